package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Channel defaults to 359 and scope to 1; start and end are plain ints and are written only when
 * non-zero.
 */
public final class RangeMessage2 extends f {

	public int channel = 359;
	public int scope = 1;
	public int start = 0;
	public int end = 0;

	public RangeMessage2() {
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
				this.channel = input.g();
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

					scope = value;
					break;
				}
				continue;
			}
			case 24: {
				this.start = input.g();
				continue;
			}
			case 32: {
				this.end = input.g();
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
		if (this.channel != 359) {
			size += c.c( 1, this.channel);
		}
		if (this.scope != 1) {
			size += c.c( 2, this.scope);
		}
		if (this.start != 0) {
			size += c.c( 3, this.start);
		}
		if (this.end != 0) {
			size += c.c( 4, this.end);
		}
		return size;
	}

	@Override
	public void a( c output) throws b_2 {

		if (this.channel != 359) {
			output.a( 1, this.channel);
		}
		if (this.scope != 1) {
			output.a( 2, this.scope);
		}
		if (this.start != 0) {
			output.a( 3, this.start);
		}
		if (this.end != 0) {
			output.a( 4, this.end);
		}
	}
}
