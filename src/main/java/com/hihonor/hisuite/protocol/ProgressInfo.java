package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * A percent of 518 is the default and is omitted on the wire.
 */
public final class ProgressInfo extends f {

	public int percent = 518;

	public ProgressInfo() {
		this.a_3 = -1;
	}

	@Override
	public f a(final a_2 input) {
		while (true) {
			final int tag = input.i();
			// Unskippable tags fall through to case 0.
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
				this.percent = input.g();
				continue;
			}
			}
		}
	}

	@Override
	protected int a() {
		int size = 0;
		if (this.percent != 518) {
			size += c.c(1, this.percent);
		}
		return size;
	}

	@Override
	public void a(final c output) throws b_2 {
		if (this.percent != 518) {
			output.a(1, this.percent);
		}
	}
}
