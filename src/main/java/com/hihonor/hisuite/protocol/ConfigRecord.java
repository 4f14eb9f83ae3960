package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Wire field 3 is mode and field 4 is category, unlike their declaration order.
 */
public final class ConfigRecord extends f {

	public int type = 457;
	public int count = 0;
	public int category = 0;
	public int mode = 0;

	public ConfigRecord() {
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
				this.type = input.g();
				continue;
			}
			case 16: {
				this.count = input.g();
				continue;
			}
			// Field 3 feeds mode; values 2 and 3 are ignored here though category accepts them.
			case 24: {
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
					this.mode = value;
					continue;
				}
				default: {
					continue;
				}
				}
			}
			// Field 4 feeds category, accepting every value from 0 to 12.
			case 32: {
				final int value = input.g();
				switch (value) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12: {
					this.category = value;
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
		if (this.type != 457) {
			size += c.c(1, this.type);
		}
		if (this.count != 0) {
			size += c.c(2, this.count);
		}
		// Mode is sized before category to match the field-number order of the writer.
		if (this.mode != 0) {
			size += c.c(3, this.mode);
		}
		if (this.category != 0) {
			size += c.c(4, this.category);
		}
		return size;
	}

	@Override
	public void a(final c output) throws b_2 {
		if (this.type != 457) {
			output.a(1, this.type);
		}
		if (this.count != 0) {
			output.a(2, this.count);
		}
		if (this.mode != 0) {
			output.a(3, this.mode);
		}
		if (this.category != 0) {
			output.a(4, this.category);
		}
	}
}
