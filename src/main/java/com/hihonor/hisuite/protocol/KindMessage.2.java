package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The single kind field defaults to 23, so a message whose kind is 23 serializes to zero bytes.
 */
public final class KindMessage extends f {

	public int kind = 23;

	public KindMessage() {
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
				this.kind = input.g();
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
		if (this.kind != 23) {
			size += c.c( 1, this.kind);
		}
		return size;
	}

	@Override
	public void a( c output) throws b_2 {

		if (this.kind != 23) {
			output.a( 1, this.kind);
		}
	}
}
