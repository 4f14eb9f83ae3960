/*
 * Nano message with a single int32 field numbered 1. mergeFrom reads it from tag 8, and writeTo
 * writes it back only when it differs from 204, so an encoded default occupies zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class HeartbeatResponse extends MessageNano {

	public int interval = 204;

	public HeartbeatResponse() {
		this.cachedSize = -1;
	}

	@Override
	public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
		while (true) {
			final int tag = input.readTag();
			switch (tag) {
			default: {
				// Unknown fields are skipped; a false return, as for an end-group tag, falls into
				// case 0 and ends the parse.
				if (WireFormatNano.parseUnknownField(input, tag)) {
					continue;
				}
			}
			case 0: {
				return this;
			}
			case 8: {
				this.interval = input.readInt32();
				continue;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = 0;
		if (this.interval != 204) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.interval);
		}
		return size;
	}

	@Override
	public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
		if (this.interval != 204) {
			output.writeInt32(1, this.interval);
		}
	}
}
