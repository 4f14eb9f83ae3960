package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;
import java.util.Arrays;

/**
 * The payload is compared by content against the shared empty array, so any non-empty payload is
 * written, even one equal to an earlier value.
 */
public final class PayloadMessage extends f {

	public int flags = 37;
	public byte[] payload = h.d;

	public PayloadMessage() {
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
				this.flags = input.g();
				continue;
			}
			case 18: {
				this.payload = input.d();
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
		if (this.flags != 37) {
			size += c.c( 1, this.flags);
		}
		if (!Arrays.equals( this.payload, h.d)) {
			size += c.b( 2, this.payload);
		}
		return size;
	}

	@Override
	public void a( c output) throws b_2 {

		if (this.flags != 37) {
			output.a( 1, this.flags);
		}
		if (!Arrays.equals( this.payload, h.d)) {
			output.a( 2, this.payload);
		}
	}
}
