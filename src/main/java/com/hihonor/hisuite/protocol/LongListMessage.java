package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Each field is written only when it differs from its declared default, so a decoded message keeps
 * the default for any field absent from the input.
 */
public final class LongListMessage extends f {

	public int code = 358;
	public int mode = 1;
	public long[] values = h.b;

	public LongListMessage() {
		super();
		this.a_3 = -1;
	}

	@Override
	public f a( a_2 input) {
		while (true) {

			int tag = input.i();
			switch (tag) {
			case 0:
				return this;

			case 8: {
				this.code = input.g();
				continue;
			}
			case 16: {
				int value = input.g();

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
				int arrayLength = h.a( input, 24);
				int index = values==null ? 0 : values.length;
				long[] newArray = new long[index + arrayLength];
				if (index != 0) {
					System.arraycopy( values, 0,
							newArray, 0, index);
				}
				while (index < newArray.length - 1) {
					newArray[index] = input.e();

					// This consumes the tag of the next element, which the count step has already
					// checked equals 24.
					input.i();

					index++;
				}

				newArray[index] =  input.e();
				values = newArray;
				continue;
			}
			case 26: {

				// packed repeated values: count them first, then rewind and read
				int length = input.g();

				// The packed block is read under a limit of its byte length; the old limit is
				// restored afterwards so the outer loop goes on reading the enclosing message.
				int limit = input.c( length);

				int startPos = input.b();
				int arrayLength = 0;
				while (input.a() > 0) {
					input.e();
					arrayLength++;
				}

				// This rewinds to the start of the block, so every value is decoded twice: once to
				// count it and once to store it.
				input.e( startPos);

				int index = values==null ? 0 : values.length;
				long[] newArray = new long[index + arrayLength];
				if (index != 0) {
					System.arraycopy( values, 0,
							newArray, 0, index);
				}
				while (index < newArray.length) {

					newArray[index] = input.e();

					index++;
				}
				values = newArray;

				input.b( limit);
				continue;
			}

			default: {
				if (!h.b( input, tag)) {

					return this;
				}
				continue;
			}
			}
		}
	}

	@Override
	protected int a() {

		int size = 0;
		if (this.code != 358) {
			size += c.c( 1, this.code);
		}
		if (this.mode != 1) {
			size += c.c( 2, this.mode);
		}
		if (this.values != null && this.values.length > 0) {

			int dataSize = 0;

			for (int i = 0; i < this.values.length; i++) {
				dataSize += c.b( this.values[i]);
			}

			// one tag byte per element
			size = size + dataSize + 1 * this.values.length;
		}
		return size;
	}

	@Override
	public void a( c output) throws b_2 {

		if (this.code != 358) {
			output.a( 1, this.code);
		}
		if (this.mode != 1) {
			output.a( 2, this.mode);
		}
		if (this.values != null && this.values.length > 0) {
			for (int i = 0; i < this.values.length; i++) {
				output.a( 3, this.values[i]);
			}
		}
	}
}
