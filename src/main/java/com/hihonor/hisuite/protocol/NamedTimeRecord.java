package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Kind defaults to 199; the label, start time and end time are skipped when they are empty or
 * zero.
 */
public final class NamedTimeRecord extends f {

	public int kind = 199;
	public String label = "";
	public long startTime = 0;
	public long endTime = 0;

	public NamedTimeRecord() {
		super();
		this.a_3 = -1;
	}

	@Override
	public f a( a_2 input) {
		while (true) {

			int tag = input.i();
			switch (tag) {
			case 0:
				return this;

			case 8: {
				this.kind = input.g();
				continue;
			}
			case 18: {
				this.label = input.h();
				continue;
			}
			case 24: {
				this.startTime = input.e();
				continue;
			}
			case 32: {
				this.endTime = input.e();
				continue;
			}

			default: {
				if (!h.b( input, tag)) {

					return this;
				}
				continue;
			}
			}
		}
	}

	private static volatile NamedTimeRecord[] emptyArrayCache;

	// shared empty array, created lazily
	public static NamedTimeRecord[] emptyArray() {

		if (emptyArrayCache == null) {
			synchronized (d.b) {
				if (emptyArrayCache == null) {
					emptyArrayCache = new NamedTimeRecord[0];
				}
			}
		}
		return emptyArrayCache;
	}

	@Override
	protected int a() {

		int size = 0;
		if (this.kind != 199) {
			size += c.c( 1, this.kind);
		}
		if (!this.label.equals( "")) {
			size += c.b( 2, this.label);
		}
		if (this.startTime != 0) {
			size += c.b( 3, this.startTime);
		}
		if (this.endTime != 0) {
			size += c.b( 4, this.endTime);
		}
		return size;
	}

	@Override
	public void a( c output) throws b_2 {

		if (this.kind != 199) {
			output.a( 1, this.kind);
		}
		if (!this.label.equals( "")) {
			output.a( 2, this.label);
		}
		if (this.startTime != 0) {
			output.a( 3, this.startTime);
		}
		if (this.endTime != 0) {
			output.a( 4, this.endTime);
		}
	}
}
