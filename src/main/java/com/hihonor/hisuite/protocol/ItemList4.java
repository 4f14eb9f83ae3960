package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message holding a version, repeated TreeNode items and a limit.
 */
public final class ItemList4 extends f {
    public int version;
    public TreeNode[] items;
    public int limit;

    public ItemList4() {
        this.version = 552;
        this.items = TreeNode.emptyArray();
        this.limit = 0;
        this.a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while(true) {
            int tag = input.i();
            switch(tag) {
            case 0:
                return this;
            case 8:
                this.version = input.g();
                break;
            case 18:
                // Appends the run of tag-18 items to any already present; reading twice
                // accumulates items.
                int arrayLength = h.a(input, 18);
                int i = this.items == null ? 0 : this.items.length;
                TreeNode[] newArray = new TreeNode[arrayLength + i];
                if(i != 0) {
                    System.arraycopy(this.items, 0, newArray, 0, i);
                }

                // The last element is read outside the loop so the tag following the run is left
                // for the outer switch.
                while(i < newArray.length - 1) {
                    newArray[i] = new TreeNode();
                    input.a(newArray[i]);
                    input.i();
                    ++i;
                }

                newArray[i] = new TreeNode();
                input.a(newArray[i]);
                this.items = newArray;
                break;
            case 24:
                this.limit = input.g();
                break;
            default:
                if(!h.b(input, tag)) {
                    return this;
                }
            }
        }
    }

    @Override
    protected int a() {
        int size = 0;
        // A version of 552 is the default and is omitted from both size and output.
        if(this.version != 552) {
            size += c.c(1, this.version);
        }

        int i;
        if(this.items != null && this.items.length > 0) {
            for(i = 0; i < this.items.length; ++i) {
                TreeNode element = this.items[i];
                if(element != null) {
                    size += c.b(2, element);
                }
            }
        }

        if(this.limit != 0) {
            size += c.c(3, this.limit);
        }

        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if(this.version != 552) {
            output.a(1, this.version);
        }

        if(this.items != null && this.items.length > 0) {
            for(int i = 0; i < this.items.length; ++i) {
                TreeNode element = this.items[i];
                if(element != null) {
                    output.a(2, element);
                }
            }
        }

        if(this.limit != 0) {
            output.a(3, this.limit);
        }

    }
}
