/*
 * Stand-in for the obfuscated coded output "a.b.a.a.c" of the message runtime: wraps
 * protobuf-javanano's CodedOutputByteBufferNano.
 */
package a.b.a.a;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public final class c {
    private final CodedOutputByteBufferNano nano;

    c(CodedOutputByteBufferNano nano) {
        this.nano = nano;
    }

    private interface Write {
        void run() throws IOException;
    }

    private static void write(Write write) throws b_2 {
        try {
            write.run();
        } catch (b_2 ex) {
            throw ex;
        } catch (IOException ex) {
            throw new b_2(ex);
        }
    }

    public void a(int field, int value) throws b_2 {
        write(() -> nano.writeInt32(field, value));
    }

    public void a(int field, long value) throws b_2 {
        write(() -> nano.writeInt64(field, value));
    }

    public void a(int field, boolean value) throws b_2 {
        write(() -> nano.writeBool(field, value));
    }

    public void a(int field, String value) throws b_2 {
        write(() -> nano.writeString(field, value));
    }

    public void a(int field, byte[] value) throws b_2 {
        write(() -> nano.writeBytes(field, value));
    }

    public void a(int field, f value) throws b_2 {
        write(() -> nano.writeMessage(field, value));
    }

    public static int c(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    public static int b(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    public static int b(int field, boolean value) {
        return CodedOutputByteBufferNano.computeBoolSize(field, value);
    }

    public static int b(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int b(int field, byte[] value) {
        return CodedOutputByteBufferNano.computeBytesSize(field, value);
    }

    public static int b(int field, f value) {
        return CodedOutputByteBufferNano.computeMessageSize(field, value);
    }

    public static int a(String value) {
        return CodedOutputByteBufferNano.computeStringSizeNoTag(value);
    }

    public static int b(long value) {
        return CodedOutputByteBufferNano.computeInt64SizeNoTag(value);
    }

    public static int c(int value) {
        return CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
    }
}
