/*
 * Stand-in for the obfuscated "a.b.a.a.h" of the message runtime: nano's WireFormatNano.
 */
package a.b.a.a;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class h {
    public static final int[] a = WireFormatNano.EMPTY_INT_ARRAY;
    public static final long[] b = WireFormatNano.EMPTY_LONG_ARRAY;
    public static final String[] c = WireFormatNano.EMPTY_STRING_ARRAY;
    public static final byte[] d = WireFormatNano.EMPTY_BYTES;

    private h() {
    }

    public static int a(a_2 input, int tag) {
        try {
            return WireFormatNano.getRepeatedFieldArrayLength(input.nano, tag);
        } catch (IOException ex) {
            throw new a_2.ReadFailure(ex);
        }
    }

    public static boolean b(a_2 input, int tag) {
        try {
            return WireFormatNano.parseUnknownField(input.nano, tag);
        } catch (IOException ex) {
            throw new a_2.ReadFailure(ex);
        }
    }
}
