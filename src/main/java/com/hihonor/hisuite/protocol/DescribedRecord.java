/*
 * Carries seven scalar and string fields as a protobuf nano message and offers a shared empty
 * array for code that holds lists of records. mergeFrom fills fields by tag: tags 26 and 42 are
 * length-delimited strings and the rest are varints. computeSerializedSize and writeTo check the
 * same per-field defaults in the same field order, so each field is either both counted and
 * written or neither. A freshly built record therefore serializes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class DescribedRecord extends MessageNano
{
    /**
     * Zero-length array created lazily and handed out by emptyArray. It is volatile so that the
     * unlocked first read in the double-checked pattern sees a fully set reference.
     */
    private static volatile DescribedRecord[] cache;
    public int kind;
    public int priority;
    public String description;
    public int status;
    public String path;
    public long size;
    public int mode;
    
    public DescribedRecord() {
        this.kind = 249;
        // The default of -1 keeps priority off the wire. Unlike the fields that default to zero, a
        // priority of 0 is written.
        this.priority = -1;
        this.description = "";
        this.status = 0;
        this.path = "";
        this.size = 0L;
        this.mode = 0;
        this.cachedSize = -1;
    }
    
    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    this.kind = input.readInt32();
                    continue;
                }
                case 16: {
                    this.priority = input.readInt32();
                    continue;
                }
                case 26: {
                    this.description = input.readString();
                    continue;
                }
                case 32: {
                    this.status = input.readInt32();
                    continue;
                }
                case 42: {
                    this.path = input.readString();
                    continue;
                }
                case 48: {
                    this.size = input.readInt64();
                    continue;
                }
                case 56: {
                    this.mode = input.readInt32();
                    continue;
                }
                default: {
                    // Unknown fields are skipped and not kept. A false result ends parsing, as
                    // happens for an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }
    
    // shared empty array, created lazily on first use
    public static DescribedRecord[] emptyArray() {
        // Double-checked lazy creation. The volatile field together with the lock on InternalNano.LAZY_INIT_LOCK means
        // every caller gets the same zero-length array once it has been set.
        if (DescribedRecord.cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (DescribedRecord.cache == null) {
                    DescribedRecord.cache = new DescribedRecord[0];
                }
            }
        }
        return DescribedRecord.cache;
    }
    
    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.kind != 249) {
            // Worked case: kind = 1 and priority = 3 with every other field at its default gives 2
            // + 2 = 4 bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
        }
        if (this.priority != -1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.priority);
        }
        // Precondition: description and path must not be null, because equals is called on them
        // here and again in writeTo.
        if (!this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.description);
        }
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.status);
        }
        if (!this.path.equals("")) {
            // computeStringSize counts the tag, a length varint and the UTF-8 bytes: a path of
            // "ab" adds 1 + 1 + 2 = 4.
            size += CodedOutputByteBufferNano.computeStringSize(5, this.path);
        }
        if (this.size != 0L) {
            // A size of 300 needs a two-byte varint, so field 6 adds 3 bytes.
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.size);
        }
        if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.mode);
        }
        return size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.kind != 249) {
            output.writeInt32(1, this.kind);
        }
        if (this.priority != -1) {
            output.writeInt32(2, this.priority);
        }
        if (!this.description.equals("")) {
            output.writeString(3, this.description);
        }
        if (this.status != 0) {
            output.writeInt32(4, this.status);
        }
        if (!this.path.equals("")) {
            output.writeString(5, this.path);
        }
        if (this.size != 0L) {
            output.writeInt64(6, this.size);
        }
        if (this.mode != 0) {
            output.writeInt32(7, this.mode);
        }
    }
}
