package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * State is written only when nonzero; parsing accepts only 0, 1 and 4 to 12.
 */
public final class ModeInfo extends f {

	public int kind = 460;
	public int state = 0;

	public ModeInfo() {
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
				this.kind = input.g();
				continue;
			}
			case 16: {
				// Values 2 and 3 are outside the accepted set and leave state unchanged.
				final int value = input.g();
				// Values outside the known set are ignored.
				switch (value) {
				case 0:
				case 1:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12: {
					this.state = value;
					continue;
				}
				default: {
					continue;
				}
				}
			}
			}
		}
	}

	@Override
	protected int a() {
		int size = 0;
		if (this.kind != 460) {
			size += c.c(1, this.kind);
		}
		if (this.state != 0) {
			size += c.c(2, this.state);
		}
		return size;
	}

	@Override
	public void a(final c output) throws b_2 {
		if (this.kind != 460) {
			output.a(1, this.kind);
		}
		if (this.state != 0) {
			output.a(2, this.state);
		}
	}
}
