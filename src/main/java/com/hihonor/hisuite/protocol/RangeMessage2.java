/*
 * Carries a channel number, a scope limited to 1 to 4, and start and end ints as protobuf nano
 * fields 1 to 4, all varints. Parsing overwrites each field it reads. Output leaves out channel at
 * 359, scope at 1, and start or end at 0, and computeSerializedSize and writeTo apply the same
 * checks in the same field order.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RangeMessage2 extends MessageNano {

	public int channel = 359;
	public int scope = 1;
	public int start = 0;
	public int end = 0;

	public RangeMessage2() {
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
				this.channel = input.readInt32();
				continue;
			}
			case 16: {
				int value = input.readInt32();

				// values outside the known range are ignored
				switch (value) {
				// For example, a wire value of 0 or 5 leaves scope unchanged, so a fresh instance
				// keeps 1.
				case 1:
				case 2:
				case 3:
				case 4:

					scope = value;
					break;
				}
				continue;
			}
			// Tags 24 and 32 are fields 3 and 4 as varints (3 << 3 and 4 << 3).
			case 24: {
				this.start = input.readInt32();
				continue;
			}
			case 32: {
				this.end = input.readInt32();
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
		if (this.channel != 359) {
			size += CodedOutputByteBufferNano.computeInt32Size( 1, this.channel);
		}
		if (this.scope != 1) {
			size += CodedOutputByteBufferNano.computeInt32Size( 2, this.scope);
		}
		if (this.start != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size( 3, this.start);
		}
		if (this.end != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size( 4, this.end);
		}
		return size;
	}

	@Override
	public void writeTo( CodedOutputByteBufferNano output) throws IOException {

		if (this.channel != 359) {
			output.writeInt32( 1, this.channel);
		}
		if (this.scope != 1) {
			output.writeInt32( 2, this.scope);
		}
		if (this.start != 0) {
			output.writeInt32( 3, this.start);
		}
		if (this.end != 0) {
			output.writeInt32( 4, this.end);
		}
	}
}
