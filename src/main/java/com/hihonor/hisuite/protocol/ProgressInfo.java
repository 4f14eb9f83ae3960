/*
 * Nano message with one int32 field numbered 1. mergeFrom reads it from tag 8, and writeTo writes
 * it only when it differs from 518; computeSerializedSize uses the same test, so both agree.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ProgressInfo extends MessageNano {

	public int percent = 518;

	public ProgressInfo() {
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
				this.percent = input.readInt32();
				continue;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = 0;
		if (this.percent != 518) {
			// Example: 50 takes two bytes, while a negative value takes eleven, since int32
			// negatives are sign-extended to a ten-byte varint.
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.percent);
		}
		return size;
	}

	@Override
	public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
		if (this.percent != 518) {
			output.writeInt32(1, this.percent);
		}
	}
}
