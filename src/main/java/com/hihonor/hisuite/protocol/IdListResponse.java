package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * ids is field 2 and is accepted both as separate varints and in packed form.
 */
public final class IdListResponse extends f {

	public int flags = 413;
	public long[] ids;

	public IdListResponse() {
		this.ids = h.b;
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
				this.flags = input.g();
				continue;
			}
			// Unpacked form: each id carries its own tag, assumed to repeat 16.
			case 16: {
				final int length = h.a(input, 16);
				final int n = (this.ids == null) ? 0 : this.ids.length;
				final long[] newArray = new long[n + length];
				if (n != 0) {
					System.arraycopy(this.ids, 0, newArray, 0, n);
				}
				int j;
				for (j = n; j < newArray.length - 1; ++j) {
					newArray[j] = input.e();
					input.i();
				}
				newArray[j] = input.e();
				this.ids = newArray;
				continue;
			}
			// Packed form: a length-prefixed run of varints is appended to any ids held.
			case 18: {
				final int length2 = input.g();
				final int limit = input.c(length2);
				// Packed values: count them first, then rewind and read them.
				final int startPos = input.b();
				int arrayLength = 0;
				while (input.a() > 0) {
					input.e();
					++arrayLength;
				}
				// Rewinds to the run start so the second pass reads the values the first pass
				// counted.
				input.e(startPos);
				final int m = (this.ids == null) ? 0 : this.ids.length;
				final long[] newArray2 = new long[m + arrayLength];
				if (m != 0) {
					System.arraycopy(this.ids, 0, newArray2, 0, m);
				}
				for (int k = m; k < newArray2.length; ++k) {
					newArray2[k] = input.e();
				}
				this.ids = newArray2;
				// Restores the outer limit saved when the packed length was pushed.
				input.b(limit);
				continue;
			}
			}
		}
	}

	@Override
	protected int a() {
		int length = 0;
		if (this.flags != 413) {
			length += c.c(1, this.flags);
		}
		// Unpacked output: one tag byte per id, so three ids cost three tag bytes plus their
		// varints.
		if (this.ids != null && this.ids.length > 0) {
			int dataSize = 0;
			for (int i = 0; i < this.ids.length; ++i) {
				dataSize += c.b(this.ids[i]);
			}
			length += dataSize;
			length += 1 * this.ids.length;
		}
		return length;
	}

	@Override
	public void a(final c output) throws b_2 {
		if (this.flags != 413) {
			output.a(1, this.flags);
		}
		if (this.ids != null && this.ids.length > 0) {
			for (int i = 0; i < this.ids.length; ++i) {
				output.a(2, this.ids[i]);
			}
		}
	}
}
