/*
 * Encodes an int id and a 64-bit size as protobuf nano fields 1 and 2, both varints. Parsing loops
 * over tags until the input ends (tag 0) or an end-group tag is seen. Output omits id when it is
 * 468 and size when it is 0, and computeSerializedSize and writeTo share those checks.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class IdSizeMessage extends MessageNano {

	public int id = 468;
	public long size = 0;

	public IdSizeMessage() {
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
				this.id = input.readInt32();
				continue;
			}
			case 16: {
				this.size = input.readInt64();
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

		// This local size shadows the field, so below the field is reached only through this.size.
		int size = 0;
		if (this.id != 468) {
			size += CodedOutputByteBufferNano.computeInt32Size( 1, this.id);
		}
		if (this.size != 0) {
			size += CodedOutputByteBufferNano.computeInt64Size( 2, this.size);
		}
		return size;
	}

	@Override
	public void writeTo( CodedOutputByteBufferNano output) throws IOException {

		if (this.id != 468) {
			output.writeInt32( 1, this.id);
		}
		if (this.size != 0) {
			output.writeInt64( 2, this.size);
		}
	}
}
