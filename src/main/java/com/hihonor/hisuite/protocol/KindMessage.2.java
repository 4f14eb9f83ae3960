/*
 * Holds one int kind as protobuf nano field 1 and reads and writes it in the wire format. The
 * default 23 is never written, so decoding the output into a fresh instance yields 23 again.
 * Merging it into an instance that holds another kind keeps that other value.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class KindMessage extends MessageNano {

	public int kind = 23;

	public KindMessage() {
		super();
		this.cachedSize = -1;
	}

	@Override
	public MessageNano mergeFrom( CodedInputByteBufferNano input) throws IOException {
		while (true) {

			int tag = input.readTag();
			switch (tag) {
			// readTag returns 0 at the end of input, which ends the merge.
			case 0:
				return this;

			case 8: {
				this.kind = input.readInt32();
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
		if (this.kind != 23) {
			size += CodedOutputByteBufferNano.computeInt32Size( 1, this.kind);
		}
		return size;
	}

	@Override
	public void writeTo( CodedOutputByteBufferNano output) throws IOException {

		if (this.kind != 23) {
			output.writeInt32( 1, this.kind);
		}
	}
}
