package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with field 1, kind (default 240), and field 2, code (default 1).
 */
public final class CodeMessage extends f {
    public int code = 1;
    public int kind = 240;

    public CodeMessage() {
        this.a_3 = -1;
    }

    @Override
    protected int a() {
        int serializedSize = 0;
        int i = this.kind;
        if (i != 240) {
            serializedSize = 0 + c.c(1, i);
        }
        int i2 = this.code;
        return i2 != 1 ? serializedSize + c.c(2, i2) : serializedSize;
    }

    @Override
    public void a(c codedOutputStream) throws b_2 {
        int i = this.kind;
        if (i != 240) {
            codedOutputStream.a(1, i);
        }
        int i2 = this.code;
        if (i2 != 1) {
            codedOutputStream.a(2, i2);
        }
    }

    @Override
    public f a(a_2 codedInputStream) {
        while (true) {
            int readTag = codedInputStream.i();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.kind = codedInputStream.g();
            } else if (readTag != 16) {
                if (!h.b(codedInputStream, readTag)) {
                    break;
                }
            } else {
                // Only the listed code values are stored. These are -4 to -1, 1 to 9, 11 to 15,
                // and the individual values 23, 27, 67, 1052, 1058, 1063, 1067 and 1500.
                int readInt32 = codedInputStream.g();
                if (readInt32 == -4 || readInt32 == -3 || readInt32 == -2 || readInt32 == -1 || readInt32 == 23 || readInt32 == 27 || readInt32 == 67 || readInt32 == 1052 || readInt32 == 1058 || readInt32 == 1063 || readInt32 == 1067 || readInt32 == 1500) {
                    this.code = readInt32;
                } else {
                    // Values outside both ranges fall through every case. For example, 10 is read
                    // and ignored, so code keeps its previous value.
                    switch (readInt32) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            this.code = readInt32;
                            break;
                        default:
                            switch (readInt32) {
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                    this.code = readInt32;
                                    break;
                            }
                    }
                }
            }
        }
        return this;
    }
}
