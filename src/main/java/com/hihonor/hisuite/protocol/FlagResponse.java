package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * A false success and a result code of 426 are the defaults and take no bytes.
 */
public final class FlagResponse extends f {

	public int resultCode = 426;
	public boolean success = false;

	public FlagResponse() {
		this.a_3 = -1;
	}

	@Override
	public f a(final a_2 input) {
		while (true) {
			final int tag = input.i();
			// Fall-through from default returns early when a tag cannot be skipped.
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
				this.resultCode = input.g();
				continue;
			}
			case 16: {
				this.success = input.c();
				continue;
			}
			}
		}
	}

	@Override
	protected int a() {
		int size = 0;
		if (this.resultCode != 426) {
			size += c.c(1, this.resultCode);
		}
		if (this.success) {
			size += c.b(2, this.success);
		}
		return size;
	}

	@Override
	public void a(final c output) throws b_2 {
		if (this.resultCode != 426) {
			output.a(1, this.resultCode);
		}
		if (this.success) {
			output.a(2, this.success);
		}
	}
}
