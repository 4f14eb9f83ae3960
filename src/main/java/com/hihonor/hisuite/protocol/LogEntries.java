package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Level 31 is the default; lines are repeated field 2 and never cleared by parsing.
 */
public final class LogEntries extends f {

	public int level = 31;
	public String[] lines;

	public LogEntries() {
		this.lines = h.c;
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
				this.level = input.g();
				continue;
			}
			case 18: {
				// New lines are appended after those already held.
				final int length = h.a(input, 18);
				final int j = (this.lines == null) ? 0 : this.lines.length;
				final String[] newArray = new String[j + length];
				if (j != 0) {
					System.arraycopy(this.lines, 0, newArray, 0, j);
				}
				int k;
				// Each element but the last reads the following tag, assumed to repeat 18.
				for (k = j; k < newArray.length - 1; ++k) {
					newArray[k] = input.h();
					input.i();
				}
				newArray[k] = input.h();
				this.lines = newArray;
				continue;
			}
			}
		}
	}

	@Override
	protected int a() {
		int size = 0;
		if (this.level != 31) {
			size += c.c(1, this.level);
		}
		// Size counts one tag byte plus the length-prefixed payload per non-null line.
		if (this.lines != null && this.lines.length > 0) {
			int dataSize = 0;
			int dataCount = 0;
			for (int i = 0; i < this.lines.length; ++i) {
				final String element = this.lines[i];
				if (element != null) {
					++dataCount;
					dataSize += c.a(element);
				}
			}
			size += dataSize;
			size += 1 * dataCount;
		}
		return size;
	}

	@Override
	public void a(final c output) throws b_2 {
		if (this.level != 31) {
			output.a(1, this.level);
		}
		if (this.lines != null && this.lines.length > 0) {
			for (int i = 0; i < this.lines.length; ++i) {
				final String element = this.lines[i];
				if (element != null) {
					output.a(2, element);
				}
			}
		}
	}
}
