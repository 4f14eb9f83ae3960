package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Single-field message; a status of 200 is never written and reads back as 200.
 */
public final class StatusResponse extends f {

	public int statusCode = 200;

	public StatusResponse() {
		this.a_3 = -1;
	}

	@Override
	public f a(final a_2 input) {
		while (true) {
			final int tag = input.i();
			switch (tag) {
			default: {
				if (h.b(input, tag)) {
					continue;
				}
			}
			case 0: {
				return this;
			}
			case 8: {
				this.statusCode = input.g();
				continue;
			}
			}
		}
	}

	@Override
	protected int a() {
		int size = 0;
		if (this.statusCode != 200) {
			size += c.c(1, this.statusCode);
		}
		return size;
	}

	@Override
	public void a(final c output) throws b_2 {
		if (this.statusCode != 200) {
			output.a(1, this.statusCode);
		}
	}
}
