/*
 * Nano message of two int32 fields, numbered 1 and 2, decoded by mergeFrom and encoded by writeTo.
 * Each field is omitted on the wire while it holds its initializer, 563 or 0, so a default page
 * encodes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class PageInfo extends MessageNano {

	public int pageIndex = 563;
	public int pageSize = 0;

	public PageInfo() {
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
				this.pageIndex = input.readInt32();
				continue;
			}
			case 16: {
				// Tag 16 is field 2 with varint wire type; if it appears more than once, the last
				// value is kept.
				this.pageSize = input.readInt32();
				continue;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = 0;
		if (this.pageIndex != 563) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.pageIndex);
		}
		if (this.pageSize != 0) {
			// Example: pageSize 20 adds two bytes, one tag and one varint.
			size += CodedOutputByteBufferNano.computeInt32Size(2, this.pageSize);
		}
		return size;
	}

	@Override
	public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
		if (this.pageIndex != 563) {
			output.writeInt32(1, this.pageIndex);
		}
		if (this.pageSize != 0) {
			output.writeInt32(2, this.pageSize);
		}
	}
}
