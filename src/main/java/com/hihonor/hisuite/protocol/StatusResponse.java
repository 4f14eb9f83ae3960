/*
 * Nano message with a single int32 field numbered 1, held in statusCode. writeTo leaves it out
 * while it equals 200, and mergeFrom, which reads it from tag 8, leaves it at that initializer
 * when the stream lacks the tag.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusResponse extends MessageNano {

	public int statusCode = 200;

	public StatusResponse() {
		this.cachedSize = -1;
	}

	@Override
	public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
		while (true) {
			final int tag = input.readTag();
			switch (tag) {
			default: {
				// An unknown field is skipped; a false return falls into case 0, ending the parse.
				if (WireFormatNano.parseUnknownField(input, tag)) {
					continue;
				}
			}
			case 0: {
				return this;
			}
			case 8: {
				this.statusCode = input.readInt32();
				continue;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = 0;
		if (this.statusCode != 200) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.statusCode);
		}
		return size;
	}

	@Override
	public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
		if (this.statusCode != 200) {
			output.writeInt32(1, this.statusCode);
		}
	}
}
