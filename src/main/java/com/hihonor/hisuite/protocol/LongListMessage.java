/*
 * Carries a code, a mode limited to 1 to 4 and a list of 64-bit values as protobuf nano fields 1
 * to 3. Field 3 is accepted unpacked (tag 24, one varint per tag) and packed (tag 26, a length
 * prefix followed by varints), and both forms append to values. Output always writes the unpacked
 * form.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LongListMessage extends MessageNano {

	public int code = 358;
	public int mode = 1;
	public long[] values = WireFormatNano.EMPTY_LONG_ARRAY;

	public LongListMessage() {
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
				this.code = input.readInt32();
				continue;
			}
			case 16: {
				int value = input.readInt32();

				// values outside the known range are ignored
				switch (value) {
				case 1:
				case 2:
				case 3:
				case 4:

					mode = value;
					break;
				}
				continue;
			}
			case 24: {
				// unpacked repeated values, appended to the existing ones
				int arrayLength = WireFormatNano.getRepeatedFieldArrayLength( input, 24);
				int index = values==null ? 0 : values.length;
				// With values holding 2 entries and a run of 3 tag-24 fields, newArray has 5
				// slots: indices 2 and 3 are read in the loop and index 4 after it.
				long[] newArray = new long[index + arrayLength];
				if (index != 0) {
					System.arraycopy( values, 0,
							newArray, 0, index);
				}
				while (index < newArray.length - 1) {
					newArray[index] = input.readInt64();

					input.readTag();

					index++;
				}

				newArray[index] =  input.readInt64();
				values = newArray;
				continue;
			}
			case 26: {

				// packed repeated values: count them first, then rewind and read
				int length = input.readInt32();

				// pushLimit makes the input report end of data after length bytes, so the counting
				// loop stops at the end of this field. The returned old limit is restored by
				// popLimit.
				int limit = input.pushLimit( length);

				int startPos = input.getPosition();
				int arrayLength = 0;
				while (input.getBytesUntilLimit() > 0) {
					input.readInt64();
					arrayLength++;
				}

				// Rewinding to startPos lets the same bytes be read again into the array once its
				// size is known.
				input.rewindToPosition( startPos);

				int index = values==null ? 0 : values.length;
				long[] newArray = new long[index + arrayLength];
				if (index != 0) {
					System.arraycopy( values, 0,
							newArray, 0, index);
				}
				// Unlike the unpacked case, every element is read inside the loop, because no tags
				// sit between packed values.
				while (index < newArray.length) {

					newArray[index] = input.readInt64();

					index++;
				}
				values = newArray;

				input.popLimit( limit);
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
		if (this.code != 358) {
			size += CodedOutputByteBufferNano.computeInt32Size( 1, this.code);
		}
		if (this.mode != 1) {
			size += CodedOutputByteBufferNano.computeInt32Size( 2, this.mode);
		}
		if (this.values != null && this.values.length > 0) {

			int dataSize = 0;

			for (int i = 0; i < this.values.length; i++) {
				dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag( this.values[i]);
			}

			// one tag byte per element
			size = size + dataSize + 1 * this.values.length;
		}
		return size;
	}

	@Override
	public void writeTo( CodedOutputByteBufferNano output) throws IOException {

		if (this.code != 358) {
			output.writeInt32( 1, this.code);
		}
		if (this.mode != 1) {
			output.writeInt32( 2, this.mode);
		}
		if (this.values != null && this.values.length > 0) {
			for (int i = 0; i < this.values.length; i++) {
				output.writeInt64( 3, this.values[i]);
			}
		}
	}
}
