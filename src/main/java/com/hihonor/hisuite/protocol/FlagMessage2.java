/*
 * Carries an int level and a boolean enabled flag as protobuf nano fields 1 and 2. mergeFrom
 * overwrites whichever fields appear in the input. The two output methods leave out any field
 * still at its default (45 and false), so a fresh, unchanged instance serializes to zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class FlagMessage2 extends MessageNano {

	public int level = 45;
	public boolean enabled = false;

	public FlagMessage2() {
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
				this.level = input.readInt32();
				continue;
			}
			// Tag 16 is field 2 as a varint (2 << 3 | 0), and readBool treats any nonzero varint
			// as true.
			case 16: {
				this.enabled = input.readBool();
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
		if (this.level != 45) {
			size += CodedOutputByteBufferNano.computeInt32Size( 1, this.level);
		}
		if (this.enabled) {
			size += CodedOutputByteBufferNano.computeBoolSize( 2, this.enabled);
		}
		return size;
	}

	@Override
	public void writeTo( CodedOutputByteBufferNano output) throws IOException {

		if (this.level != 45) {
			output.writeInt32( 1, this.level);
		}
		if (this.enabled) {
			output.writeBool( 2, this.enabled);
		}
	}
}
