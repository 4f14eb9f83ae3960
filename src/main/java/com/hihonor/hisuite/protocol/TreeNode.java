package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Tree message; field 8 holds nested TreeNode children, so parsing and sizing recurse through the
 * whole subtree.
 */
public final class TreeNode extends f {
    private static volatile TreeNode[] cachedEmpty;

    public int code = 550;

    public String name = "";

    public boolean visible = false;

    public boolean locked = false;

    public boolean deleted = false;

    public long size = 0L;

    public long version = 0L;

    /**
     * Defaults to the shared empty array, so an unset children list is never null after
     * construction.
     */
    public TreeNode[] children = emptyArray();

    public String description = "";

    public TreeNode() {
        a_3 = -1;
    }

    @Override
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    code = input.g();
                    break;
                }
                case 18: {
                    name = input.h();
                    break;
                }
                case 24: {
                    visible = input.c();
                    break;
                }
                case 32: {
                    locked = input.c();
                    break;
                }
                case 40: {
                    deleted = input.c();
                    break;
                }
                case 48: {
                    size = input.e();
                    break;
                }
                case 56: {
                    version = input.e();
                    break;
                }
                case 66: {
                    // Consecutive children with the same tag are read in one pass; each new child
                    // is parsed as a nested message.
                    int length = h.a(input, 66);
                    TreeNode[] oldChildren = children;
                    int oldLength = oldChildren == null ? 0 : oldChildren.length;
                    // Children already present are kept and new ones appended, e.g. 1 existing
                    // plus 2 parsed gives 3.
                    TreeNode[] refreshed = new TreeNode[oldLength + length];
                    if (oldLength != 0) {
                        System.arraycopy(children, 0, refreshed, 0, oldLength);
                    }
                    while (oldLength < refreshed.length - 1) {
                        refreshed[oldLength] = new TreeNode();
                        input.a(refreshed[oldLength]);
                        input.i();
                        ++oldLength;
                    }
                    refreshed[oldLength] = new TreeNode();
                    input.a(refreshed[oldLength]);
                    children = refreshed;
                    break;
                }
                case 74: {
                    description = input.h();
                    break;
                }
                default: {
                    if (!h.b(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static TreeNode[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (d.b) {
                if (cachedEmpty == null) {
                    cachedEmpty = new TreeNode[0];
                }
            }
        }
        return cachedEmpty;
    }


    @Override
    protected int a() {
        int size = 0;
        if (code != 550) {
            size += c.c(1, code);
        }
        if (!name.equals("")) {
            size += c.b(2, name);
        }
        if (visible) {
            size += c.b(3, visible);
        }
        if (locked) {
            size += c.b(4, locked);
        }
        if (deleted) {
            size += c.b(5, deleted);
        }
        // this.size names the field because the local size shadows it here.
        if (this.size != 0L) {
            size += c.b(6, this.size);
        }
        if (version != 0L) {
            size += c.b(7, version);
        }
        // Null entries are skipped both in sizing and in writing, so they are dropped from the
        // output.
        if (children != null && children.length > 0) {
            for (int i = 0; i < children.length; ++i) {
                TreeNode value = children[i];
                if (value != null) {
                    size += c.b(8, value);
                }
            }
        }
        if (!description.equals("")) {
            size += c.b(9, description);
        }
        return size;
    }

    @Override
    public void a(c output) throws b_2 {
        if (code != 550) {
            output.a(1, code);
        }
        if (!name.equals("")) {
            output.a(2, name);
        }
        if (visible) {
            output.a(3, visible);
        }
        if (locked) {
            output.a(4, locked);
        }
        if (deleted) {
            output.a(5, deleted);
        }
        if (size != 0L) {
            output.a(6, size);
        }
        if (version != 0L) {
            output.a(7, version);
        }
        if (children != null && children.length > 0) {
            for (int i = 0; i < children.length; ++i) {
                TreeNode value = children[i];
                if (value != null) {
                    output.a(8, value);
                }
            }
        }
        if (!description.equals("")) {
            output.a(9, description);
        }
    }

}
