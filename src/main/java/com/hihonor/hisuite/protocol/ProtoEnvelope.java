/*
 * Pairs an int message type with a protobuf-nano message so both travel as one value.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.MessageNano;

public class ProtoEnvelope {
    public int messageType;
    public MessageNano message;

    public ProtoEnvelope() {
    }

    public ProtoEnvelope(int messageType, MessageNano message) {
        this.messageType = messageType;
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("message type : ").append(this.messageType).append("\n");
        // The message must be non-null here, because its toString is called directly.
        sb.append(this.message.toString());
        return sb.toString();
    }
}
