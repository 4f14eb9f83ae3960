/*
 * Nano message carrying an int32 field 1 and a string field 2. mergeFrom replaces each field when
 * its tag appears. writeTo and computeSerializedSize omit the int while it equals 461 and the
 * string while it is empty.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NameRequest extends MessageNano {

	public int category = 461;
	public String name = "";

	public NameRequest() {
		this.cachedSize = -1;
	}

	@Override
	public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
		while (true) {
			final int tag = input.readTag();
			switch (tag) {
			default: {
				if (WireFormatNano.parseUnknownField(input, tag)) {
					continue;
				}
			}
			case 0: {
				return this;
			}
			case 8: {
				this.category = input.readInt32();
				continue;
			}
			case 18: {
				// Tag 18 is field 2, length-delimited; a later occurrence overwrites an earlier
				// one.
				this.name = input.readString();
				continue;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = 0;
		if (this.category != 461) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.category);
		}
		// The string costs one tag byte, its varint length and its UTF-8 bytes, so "abc" takes 5
		// bytes.
		if (!this.name.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
		}
		return size;
	}

	@Override
	public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
		if (this.category != 461) {
			output.writeInt32(1, this.category);
		}
		if (!this.name.equals("")) {
			output.writeString(2, this.name);
		}
	}
}
