package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Settings message with a type, a text and four flags. Only non-default fields are written, in
 * field-number order, and the size pass follows the same order and checks.
 */
public final class SettingInfo extends f {

    public int messageType = 551;

    public String text = "";

    public boolean firstFlag = false;

    public boolean secondFlag = false;

    public boolean thirdFlag = false;

    public boolean fourthFlag = false;

    public SettingInfo() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int size = 0;
        if (this.messageType != 551) {
            size = 0 + c.c(1, this.messageType);
        }
        if (!this.text.equals("")) {
            size += c.b(2, this.text);
        }
        if (this.firstFlag) {
            size += c.b(3, this.firstFlag);
        }
        if (this.secondFlag) {
            size += c.b(4, this.secondFlag);
        }
        if (this.thirdFlag) {
            size += c.b(5, this.thirdFlag);
        }
        return this.fourthFlag ? size + c.b(6, this.fourthFlag) : size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (this.messageType != 551) {
            output.a(1, this.messageType);
        }
        if (!this.text.equals("")) {
            output.a(2, this.text);
        }
        if (this.firstFlag) {
            output.a(3, this.firstFlag);
        }
        if (this.secondFlag) {
            output.a(4, this.secondFlag);
        }
        if (this.thirdFlag) {
            output.a(5, this.thirdFlag);
        }
        if (this.fourthFlag) {
            output.a(6, this.fourthFlag);
        }
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.messageType = input.g();
            } else if (tag == 18) {
                this.text = input.h();
            } else if (tag == 24) {
                this.firstFlag = input.c();
            } else if (tag == 32) {
                this.secondFlag = input.c();
            } else if (tag == 40) {
                this.thirdFlag = input.c();
            } else if (tag == 48) {
                this.fourthFlag = input.c();
            } else if (!h.b(input, tag)) {
                return this;
            }
        }
    }
}
