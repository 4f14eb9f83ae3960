/*
 * Carries an int flags value and a byte array payload as protobuf nano fields 1 and 2. mergeFrom
 * replaces payload with the bytes read rather than appending to it. Output omits flags at 37 and
 * any payload with no content.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

public final class PayloadMessage extends MessageNano {

	public int flags = 37;
	public byte[] payload = WireFormatNano.EMPTY_BYTES;

	public PayloadMessage() {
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
				this.flags = input.readInt32();
				continue;
			}
			// Tag 18 is field 2 as length-delimited data (2 << 3 | 2).
			case 18: {
				this.payload = input.readBytes();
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
		if (this.flags != 37) {
			size += CodedOutputByteBufferNano.computeInt32Size( 1, this.flags);
		}
		// Arrays.equals compares contents, so any zero-length payload counts as empty and is left
		// out, not only the shared EMPTY_BYTES instance.
		if (!Arrays.equals( this.payload, WireFormatNano.EMPTY_BYTES)) {
			size += CodedOutputByteBufferNano.computeBytesSize( 2, this.payload);
		}
		return size;
	}

	@Override
	public void writeTo( CodedOutputByteBufferNano output) throws IOException {

		if (this.flags != 37) {
			output.writeInt32( 1, this.flags);
		}
		if (!Arrays.equals( this.payload, WireFormatNano.EMPTY_BYTES)) {
			output.writeBytes( 2, this.payload);
		}
	}
}
