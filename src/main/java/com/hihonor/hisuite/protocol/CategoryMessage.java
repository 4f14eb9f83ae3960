package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * The single category field defaults to 15; a category of 15 produces no output bytes.
 */
public final class CategoryMessage extends f {

	public int category = 15;

	public CategoryMessage() {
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
				this.category = input.g();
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
		if (this.category != 15) {
			size += c.c( 1, this.category);
		}
		return size;
	}

	@Override
	public void a( c output) throws b_2 {

		if (this.category != 15) {
			output.a( 1, this.category);
		}
	}
}
