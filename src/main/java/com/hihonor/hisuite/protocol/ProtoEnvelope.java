package com.hihonor.hisuite.protocol;

import a.b.a.a.f;

/**
 * Pairs a message type number with its message.
 */
public class ProtoEnvelope {
    public int messageType;
    public f message;

    public ProtoEnvelope() {
    }

    public ProtoEnvelope(int messageType, f message) {
        this.messageType = messageType;
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("message type : ").append(this.messageType).append("\n");
        // message must be non-null here, or toString throws.
        sb.append(this.message.toString());
        return sb.toString();
    }
}
