package com.hihonor.hisuite.utils;

/**
 * The header fields of a received frame that take part in the HMAC check: the message type, the
 * sequence id and the flag byte.
 */
final class AuthHeader {
    private final int version;
    private final int seqId;
    private final byte tag;

    /**
     * All three fields are final and set only here, so the HMAC check reads the values the frame
     * was parsed with.
     */
    AuthHeader(int version, int seqId, byte tag) {
        this.version = version;
        this.seqId = seqId;
        this.tag = tag;
    }

    int getVersion() {
        return this.version;
    }

    int getSeqId() {
        return this.seqId;
    }

    byte getTag() {
        return this.tag;
    }
}
