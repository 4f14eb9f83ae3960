package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The type defaults to 523, the format to 1 and the timestamp to 0; fields holding their default
 * are not written.
 */
public final class TypedTimestampMessage extends f {

	public int type = 523;
	public int format = 1;
	public long timestamp = 0;

	public TypedTimestampMessage() {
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
				this.type = input.g();
				continue;
			}
			case 16: {
				int value = input.g();

				// values outside the known range are ignored
				switch (value) {
				case 1:
				case 2:

					format = value;
					break;
				}
				continue;
			}
			case 24: {
				this.timestamp = input.e();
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
		if (this.type != 523) {
			size += c.c( 1, this.type);
		}
		if (this.format != 1) {
			size += c.c( 2, this.format);
		}
		if (this.timestamp != 0) {
			size += c.b( 3, this.timestamp);
		}
		return size;
	}

	@Override
	public void a( c output) throws b_2 {

		if (this.type != 523) {
			output.a( 1, this.type);
		}
		if (this.format != 1) {
			output.a( 2, this.format);
		}
		if (this.timestamp != 0) {
			output.a( 3, this.timestamp);
		}
	}
}
