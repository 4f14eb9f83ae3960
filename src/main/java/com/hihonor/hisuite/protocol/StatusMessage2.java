/*
 * Holds one int status as protobuf nano field 1. mergeFrom takes the last value seen for tag 8 and
 * skips unknown fields. The output methods write nothing when status equals 264, so a message at
 * its default serializes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StatusMessage2 extends MessageNano {

	public int status = 264;

	public StatusMessage2() {
		super();
		this.cachedSize = -1;
	}

	@Override
	public MessageNano mergeFrom( CodedInputByteBufferNano input) throws IOException {
		while (true) {

			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;

			case 8: {
				this.status = input.readInt32();
				continue;
			}

			default: {
				// parseUnknownField skips the field and returns true, or returns false on an
				// end-group tag, which ends parsing here.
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
		if (this.status != 264) {
			size += CodedOutputByteBufferNano.computeInt32Size( 1, this.status);
		}
		return size;
	}

	@Override
	public void writeTo( CodedOutputByteBufferNano output) throws IOException {

		if (this.status != 264) {
			output.writeInt32( 1, this.status);
		}
	}
}
