/*
 * Stand-in for the obfuscated "a.b.a.a.d" of the message runtime: nano's InternalNano lock.
 */
package a.b.a.a;

import com.google.protobuf.nano.InternalNano;

public final class d {
    public static final Object b = InternalNano.LAZY_INIT_LOCK;

    private d() {
    }
}
