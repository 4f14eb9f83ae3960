/*
 * Stand-in for the obfuscated parse error "a.b.a.a.e" of the message runtime (nano's
 * InvalidProtocolBufferNanoException).
 */
package a.b.a.a;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

public class e extends InvalidProtocolBufferNanoException {
    public e(String description) {
        super(description);
    }
}
