/*
 * Carries one article entry (an integer identifier, a 64-bit timestamp and three strings) and
 * moves it to and from the protocol buffer wire format through the nano runtime. mergeFrom reads
 * tagged fields into the public fields until the input ends. writeTo emits a field only when it
 * differs from its initial value. computeSerializedSize adds up exactly the bytes writeTo would
 * produce, so both must test the same conditions. emptyArray hands out one shared zero-length
 * array.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ArticleInfo extends MessageNano {
    /**
     * Shared zero-length array. It is volatile so that the array built under the lock in
     * emptyArray is seen fully by other threads.
     */
    private static volatile ArticleInfo[] instances;
    public int ident = 177;
    public long timestamp = 0;
    public String title = "";
    public String author = "";
    public String url = "";

    public ArticleInfo() {
        // -1 marks the serialized size as not yet computed, so the runtime calls
        // computeSerializedSize on first use.
        this.cachedSize = -1;
    }

    public static ArticleInfo[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second null test, made under the lock, stops two racing threads from each
                // installing their own array.
                if (instances == null) {
                    instances = new ArticleInfo[0];
                }
            }
        }
        return instances;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano reader) throws IOException {
        while (true) {
            int tag = reader.readTag();
            if (tag == 0) {
                return this;
            }
            // Each tag is the field number times eight plus the wire type. 8 is field 1 as a
            // varint, 16 is field 2 as a varint, and 26, 34 and 42 are fields 3 to 5,
            // length-delimited.
            if (tag == 8) {
                this.ident = reader.readInt32();
            } else if (tag == 16) {
                this.timestamp = reader.readInt64();
            } else if (tag == 26) {
                this.title = reader.readString();
            } else if (tag == 34) {
                this.author = reader.readString();
            } else if (tag == 42) {
                this.url = reader.readString();
            } else if (!WireFormatNano.parseUnknownField(reader, tag)) {
                return this;
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        // A field still at its initial value, such as ident 177 or an empty string, costs no bytes
        // and reads back as that same value.
        if (this.ident != 177) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.ident);
        }
        if (this.timestamp != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp);
        }
        // The three string fields must be non-null, because equals is called on them here and in
        // writeTo.
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        }
        if (!this.author.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.author);
        }
        if (!this.url.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(5, this.url);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.ident != 177) {
            output.writeInt32(1, this.ident);
        }
        if (this.timestamp != 0) {
            output.writeInt64(2, this.timestamp);
        }
        if (!this.title.equals("")) {
            output.writeString(3, this.title);
        }
        if (!this.author.equals("")) {
            output.writeString(4, this.author);
        }
        if (!this.url.equals("")) {
            output.writeString(5, this.url);
        }
    }
}
