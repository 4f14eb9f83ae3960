/*
 * Nano message with an int32 field 1 and an enumerated field 2 stored in state. mergeFrom reads
 * both from the stream, and writeTo writes each only when it differs from its initializer, 460 or
 * 0.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ModeInfo extends MessageNano {

	public int kind = 460;
	public int state = 0;

	public ModeInfo() {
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
				this.kind = input.readInt32();
				continue;
			}
			case 16: {
				// Tag 16 is field 2 as a varint. 2 and 3 are missing from the accepted list, so
				// they, like any other value outside it, leave state unchanged while the varint is
				// still consumed.
				final int value = input.readInt32();
				// Values outside the known set are ignored.
				switch (value) {
				case 0:
				case 1:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12: {
					this.state = value;
					continue;
				}
				default: {
					continue;
				}
				}
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = 0;
		if (this.kind != 460) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
		}
		// state 0 is the default and costs nothing.
		if (this.state != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(2, this.state);
		}
		return size;
	}

	@Override
	public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
		if (this.kind != 460) {
			output.writeInt32(1, this.kind);
		}
		if (this.state != 0) {
			output.writeInt32(2, this.state);
		}
	}
}
