package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Both fields are written only when they differ from defaults of 563 and 0.
 */
public final class PageInfo extends f {

	public int pageIndex = 563;
	public int pageSize = 0;

	public PageInfo() {
		this.a_3 = -1;
	}

	@Override
	public f a(final a_2 input) {
		while (true) {
			final int tag = input.i();
			// Unskippable tags fall through to case 0 and stop the parse.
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
				this.pageIndex = input.g();
				continue;
			}
			case 16: {
				this.pageSize = input.g();
				continue;
			}
			}
		}
	}

	@Override
	protected int a() {
		int size = 0;
		if (this.pageIndex != 563) {
			size += c.c(1, this.pageIndex);
		}
		if (this.pageSize != 0) {
			size += c.c(2, this.pageSize);
		}
		return size;
	}

	@Override
	public void a(final c output) throws b_2 {
		if (this.pageIndex != 563) {
			output.a(1, this.pageIndex);
		}
		if (this.pageSize != 0) {
			output.a(2, this.pageSize);
		}
	}
}
