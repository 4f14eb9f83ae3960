package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * An interval of 204 is the default and is omitted when writing.
 */
public final class HeartbeatResponse extends f {

	public int interval = 204;

	public HeartbeatResponse() {
		this.a_3 = -1;
	}

	@Override
	public f a(final a_2 input) {
		while (true) {
			final int tag = input.i();
			// Unskippable tags fall through and end the parse.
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
				this.interval = input.g();
				continue;
			}
			}
		}
	}

	@Override
	protected int a() {
		int size = 0;
		if (this.interval != 204) {
			size += c.c(1, this.interval);
		}
		return size;
	}

	@Override
	public void a(final c output) throws b_2 {
		if (this.interval != 204) {
			output.a(1, this.interval);
		}
	}
}
