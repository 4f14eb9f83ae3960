/*
 * Carries a type number, a format limited to 1 or 2, and a 64-bit timestamp as protobuf nano
 * fields 1 to 3. Parsing overwrites each field it reads. Output omits type at 523, format at 1 and
 * a zero timestamp, and computeSerializedSize and writeTo apply the same checks.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TypedTimestampMessage extends MessageNano {

	public int type = 523;
	public int format = 1;
	public long timestamp = 0;

	public TypedTimestampMessage() {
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
				this.type = input.readInt32();
				continue;
			}
			case 16: {
				int value = input.readInt32();

				// values outside the known range are ignored
				switch (value) {
				// A wire value of 3 leaves format as it was, so parsing alone never sets format
				// outside 1 and 2.
				case 1:
				case 2:

					format = value;
					break;
				}
				continue;
			}
			case 24: {
				// Read as a 64-bit varint; a negative timestamp takes ten bytes on the wire.
				this.timestamp = input.readInt64();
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
		if (this.type != 523) {
			size += CodedOutputByteBufferNano.computeInt32Size( 1, this.type);
		}
		if (this.format != 1) {
			size += CodedOutputByteBufferNano.computeInt32Size( 2, this.format);
		}
		if (this.timestamp != 0) {
			size += CodedOutputByteBufferNano.computeInt64Size( 3, this.timestamp);
		}
		return size;
	}

	@Override
	public void writeTo( CodedOutputByteBufferNano output) throws IOException {

		if (this.type != 523) {
			output.writeInt32( 1, this.type);
		}
		if (this.format != 1) {
			output.writeInt32( 2, this.format);
		}
		if (this.timestamp != 0) {
			output.writeInt64( 3, this.timestamp);
		}
	}
}
