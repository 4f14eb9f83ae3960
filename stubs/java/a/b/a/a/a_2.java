/*
 * Stand-in for the obfuscated coded input "a.b.a.a.a" of the message runtime: wraps
 * protobuf-javanano's CodedInputByteBufferNano. Read errors leave as ReadFailure, which
 * f.mergeFrom turns back into the IOException.
 */
package a.b.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

public final class a_2 {
    final CodedInputByteBufferNano nano;

    a_2(CodedInputByteBufferNano nano) {
        this.nano = nano;
    }

    static final class ReadFailure extends RuntimeException {
        ReadFailure(IOException cause) {
            super(cause);
        }

        @Override
        public synchronized IOException getCause() {
            return (IOException) super.getCause();
        }
    }

    private interface Read<T> {
        T run() throws IOException;
    }

    private static <T> T read(Read<T> read) {
        try {
            return read.run();
        } catch (IOException ex) {
            throw new ReadFailure(ex);
        }
    }

    public int i() {
        return read(nano::readTag);
    }

    public int g() {
        return read(nano::readInt32);
    }

    public long e() {
        return read(nano::readInt64);
    }

    public boolean c() {
        return read(nano::readBool);
    }

    public String h() {
        return read(nano::readString);
    }

    public byte[] d() {
        return read(nano::readBytes);
    }

    public void a(f message) {
        read(() -> {
            nano.readMessage(message);
            return null;
        });
    }

    public int c(int limit) {
        return read(() -> nano.pushLimit(limit));
    }

    public int b() {
        return nano.getPosition();
    }

    public int a() {
        return nano.getBytesUntilLimit();
    }

    public void e(int position) {
        nano.rewindToPosition(position);
    }

    public void b(int limit) {
        nano.popLimit(limit);
    }
}
