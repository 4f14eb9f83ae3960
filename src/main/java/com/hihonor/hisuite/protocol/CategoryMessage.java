/*
 * Holds one int category as protobuf nano field 1. mergeFrom reads it from tag 8, and
 * computeSerializedSize and writeTo both skip it when it equals the default 15; the two output
 * methods must keep the same check so the cached size matches the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CategoryMessage extends MessageNano {

	public int category = 15;

	public CategoryMessage() {
		super();
		// -1 marks the serialized size as not yet computed, so MessageNano computes it when it is
		// first asked for.
		this.cachedSize = -1;
	}

	@Override
	public MessageNano mergeFrom( CodedInputByteBufferNano input) throws IOException {
		while (true) {

			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;

			// Tag 8 is field 1 with varint wire type (1 << 3 | 0).
			case 8: {
				this.category = input.readInt32();
				continue;
			}

			default: {
				if (!WireFormatNano.parseUnknownField( input, tag)) {

					return this;
				}
				continue;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {

		int size = 0;
		if (this.category != 15) {
			size += CodedOutputByteBufferNano.computeInt32Size( 1, this.category);
		}
		return size;
	}

	@Override
	public void writeTo( CodedOutputByteBufferNano output) throws IOException {

		if (this.category != 15) {
			output.writeInt32( 1, this.category);
		}
	}
}
