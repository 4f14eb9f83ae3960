package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Code 580 is the default and is never written; messages are repeated field 2.
 */
public final class ErrorDetails extends f {

	public int code = 580;
	public String[] messages;

	public ErrorDetails() {
		this.messages = h.c;
		this.a_3 = -1;
	}

	@Override
	public f a(final a_2 input) {
		while (true) {
			final int tag = input.i();
			// Falls through to case 0 when a tag cannot be skipped, returning what was read so
			// far.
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
				this.code = input.g();
				continue;
			}
			case 18: {
				// Appends to existing messages; with three already held and a run of two, the new
				// array holds five.
				final int length = h.a(input, 18);
				final int m = (this.messages == null) ? 0 : this.messages.length;
				final String[] newArray = new String[m + length];
				if (m != 0) {
					System.arraycopy(this.messages, 0, newArray, 0, m);
				}
				int j;
				// Reads the tag between elements and assumes it is 18 again.
				for (j = m; j < newArray.length - 1; ++j) {
					newArray[j] = input.h();
					input.i();
				}
				newArray[j] = input.h();
				this.messages = newArray;
				continue;
			}
			}
		}
	}

	@Override
	protected int a() {
		int size = 0;
		if (this.code != 580) {
			size += c.c(1, this.code);
		}
		if (this.messages != null && this.messages.length > 0) {
			int dataSize = 0;
			int dataCount = 0;
			for (int i = 0; i < this.messages.length; ++i) {
				final String element = this.messages[i];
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
		if (this.code != 580) {
			output.a(1, this.code);
		}
		if (this.messages != null && this.messages.length > 0) {
			for (int i = 0; i < this.messages.length; ++i) {
				final String element = this.messages[i];
				if (element != null) {
					output.a(2, element);
				}
			}
		}
	}
}
