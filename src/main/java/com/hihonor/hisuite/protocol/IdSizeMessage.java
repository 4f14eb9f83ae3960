package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The id defaults to 468 and the size to 0; either field is left out of the output while it holds
 * its default.
 */
public final class IdSizeMessage extends f {

	public int id = 468;
	public long size = 0;

	public IdSizeMessage() {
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
				this.id = input.g();
				continue;
			}
			case 16: {
				this.size = input.e();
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
		if (this.id != 468) {
			size += c.c( 1, this.id);
		}
		if (this.size != 0) {
			size += c.b( 2, this.size);
		}
		return size;
	}

	@Override
	public void a( c output) throws b_2 {

		if (this.id != 468) {
			output.a( 1, this.id);
		}
		if (this.size != 0) {
			output.a( 2, this.size);
		}
	}
}
