/*
 * Stand-in for the obfuscated message runtime base class "a.b.a.a.f". It hands the work on to
 * protobuf-javanano's MessageNano: a() is computeSerializedSize(), a(c) is writeTo(...), a(a_2) is
 * mergeFrom(...). A subclass overrides one side of each pair.
 */
package a.b.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public abstract class f extends MessageNano {
    /** The cached size, as the messages name it. */
    protected int a_3 = -1;

    protected int a() {
        return 0;
    }

    public void a(c output) throws b_2 {
    }

    public f a(a_2 input) {
        try {
            return (f) mergeFrom(input.nano);
        } catch (IOException ex) {
            throw new a_2.ReadFailure(ex);
        }
    }

    @Override
    protected int computeSerializedSize() {
        return a();
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        a(new c(output));
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        try {
            return a(new a_2(input));
        } catch (a_2.ReadFailure failure) {
            throw failure.getCause();
        }
    }

    public static <T extends f> T a(T message, byte[] data) throws e {
        try {
            return MessageNano.mergeFrom(message, data);
        } catch (IOException | RuntimeException ex) {
            throw new e(String.valueOf(ex.getMessage()));
        }
    }
}
