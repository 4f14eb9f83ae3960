package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The level is written only when it is not 45, and the flag only when it is true, so false is
 * never written.
 */
public final class FlagMessage2 extends f {

	public int level = 45;
	public boolean enabled = false;

	public FlagMessage2() {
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
				this.level = input.g();
				continue;
			}
			case 16: {
				this.enabled = input.c();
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
		if (this.level != 45) {
			size += c.c( 1, this.level);
		}
		if (this.enabled) {
			size += c.b( 2, this.enabled);
		}
		return size;
	}

	@Override
	public void a( c output) throws b_2 {

		if (this.level != 45) {
			output.a( 1, this.level);
		}
		if (this.enabled) {
			output.a( 2, this.enabled);
		}
	}
}
