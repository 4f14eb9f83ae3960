package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Category 461 and an empty name are defaults and take no bytes.
 */
public final class NameRequest extends f {

	public int category = 461;
	public String name = "";

	public NameRequest() {
		this.a_3 = -1;
	}

	@Override
	public f a(final a_2 input) {
		while (true) {
			final int tag = input.i();
			// Fall-through from default ends the parse when a tag cannot be skipped.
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
				this.category = input.g();
				continue;
			}
			case 18: {
				this.name = input.h();
				continue;
			}
			}
		}
	}

	@Override
	protected int a() {
		int size = 0;
		if (this.category != 461) {
			size += c.c(1, this.category);
		}
		if (!this.name.equals("")) {
			size += c.b(2, this.name);
		}
		return size;
	}

	@Override
	public void a(final c output) throws b_2 {
		if (this.category != 461) {
			output.a(1, this.category);
		}
		if (!this.name.equals("")) {
			output.a(2, this.name);
		}
	}
}
