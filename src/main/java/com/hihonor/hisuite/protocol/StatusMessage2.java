package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The single status field defaults to 264; a message whose status is 264 serializes to zero bytes.
 */
public final class StatusMessage2 extends f {

	public int status = 264;

	public StatusMessage2() {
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
				this.status = input.g();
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
		if (this.status != 264) {
			size += c.c( 1, this.status);
		}
		return size;
	}

	@Override
	public void a( c output) throws b_2 {

		if (this.status != 264) {
			output.a( 1, this.status);
		}
	}
}
