/*
 * Nano message with an int32 result code as field 1 and a boolean as field 2. mergeFrom overwrites
 * only the fields present in the stream, and writeTo and computeSerializedSize both omit a field
 * while it holds its initializer, 426 or false.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FlagResponse extends MessageNano {

	public int resultCode = 426;
	public boolean success = false;

	public FlagResponse() {
		// -1 means the size is not yet computed, so the first getCachedSize call runs
		// computeSerializedSize.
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
				this.resultCode = input.readInt32();
				continue;
			}
			case 16: {
				this.success = input.readBool();
				continue;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = 0;
		if (this.resultCode != 426) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
		}
		if (this.success) {
			// Only true reaches this point, so the field always costs two bytes: one tag byte and
			// one varint byte.
			size += CodedOutputByteBufferNano.computeBoolSize(2, this.success);
		}
		return size;
	}

	@Override
	public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
		if (this.resultCode != 426) {
			output.writeInt32(1, this.resultCode);
		}
		if (this.success) {
			output.writeBool(2, this.success);
		}
	}
}
