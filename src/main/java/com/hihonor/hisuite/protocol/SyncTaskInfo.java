package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with eleven fields; each scalar is written only when it differs from its field default,
 * so a reader that meets no field keeps these defaults.
 */
public final class SyncTaskInfo extends f {

	public int version = 212;
	public String deviceName = "";
	public String accountId = "";
	public String token = "";
	public String region = "";
	public boolean forceUpdate = false;
	public String locale = "";
	public int platformType = 1;
	public int mode = 1;
	public String[] tags;
	public TimeRecord[] items;

	public SyncTaskInfo() {
		this.tags = h.c;
		this.items = TimeRecord.emptyArray();
		// Minus one marks the cached serialized size as not yet computed.
		this.a_3 = -1;
	}

	@Override
	public f a(final a_2 input) {
		while (true) {
			final int tag = input.i();
			switch (tag) {
			default: {
				// Unknown tags are skipped; a false result ends the parse like tag zero.
				if (h.b(input, tag)) {
					continue;
				}
				break;
			}
			case 0: {
				break;
			}
			// Tag 8 is field 1 with varint wire type, since tag equals field number times eight
			// plus wire type.
			case 8: {
				this.version = input.g();
				continue;
			}
			case 18: {
				this.deviceName = input.h();
				continue;
			}
			case 26: {
				this.accountId = input.h();
				continue;
			}
			case 34: {
				this.token = input.h();
				continue;
			}
			case 42: {
				this.region = input.h();
				continue;
			}
			case 48: {
				this.forceUpdate = input.c();
				continue;
			}
			case 58: {
				this.locale = input.h();
				continue;
			}
			// Field 8; only 1 and 2 are kept, any other value leaves platformType as it was.
			case 64: {
				final int value = input.g();
				// Values outside the known set are ignored.
				switch (value) {
				case 1:
				case 2: {
					this.platformType = value;
					continue;
				}
				default: {
					continue;
				}
				}
			}
			case 72: {
				final int value = input.g();
				switch (value) {
				case 1:
				case 2: {
					this.mode = value;
					continue;
				}
				default: {
					continue;
				}
				}
			}
			// Repeated strings append to any tags already present; the first element is read here,
			// the rest after each further tag read in the loop.
			case 82: {
				final int length = h.a(input, 82);
				final int i = (this.tags == null) ? 0 : this.tags.length;
				final String[] newArray = new String[i + length];
				if (i != 0) {
					System.arraycopy(this.tags, 0, newArray, 0, i);
				}
				int k;
				// Each element but the last consumes the next tag, which is assumed to repeat 82;
				// the last element's following tag is left for the outer loop.
				for (k = i; k < newArray.length - 1; ++k) {
					newArray[k] = input.h();
					input.i();
				}
				newArray[k] = input.h();
				this.tags = newArray;
				continue;
			}
			case 90: {
				// Records are read into fresh objects and appended, so parsing twice grows the
				// array.
				final int length = h.a(input, 90);
				final int i = (this.items == null) ? 0 : this.items.length;
				final TimeRecord[] newArray2 = new TimeRecord[i + length];
				if (i != 0) {
					System.arraycopy(this.items, 0, newArray2, 0, i);
				}
				int k;
				for (k = i; k < newArray2.length - 1; ++k) {
					newArray2[k] = new TimeRecord();
					input.a(newArray2[k]);
					input.i();
				}
				newArray2[k] = new TimeRecord();
				input.a(newArray2[k]);
				this.items = newArray2;
				continue;
			}
			}
			break;
		}
		return this;
	}

	@Override
	protected int a() {
		int size = 0;
		if (this.version != 212) {
			size += c.c(1, this.version);
		}
		if (!this.deviceName.equals("")) {
			size += c.b(2, this.deviceName);
		}
		if (!this.accountId.equals("")) {
			size += c.b(3, this.accountId);
		}
		if (!this.token.equals("")) {
			size += c.b(4, this.token);
		}
		if (!this.region.equals("")) {
			size += c.b(5, this.region);
		}
		if (this.forceUpdate) {
			size += c.b(6, this.forceUpdate);
		}
		if (!this.locale.equals("")) {
			size += c.b(7, this.locale);
		}
		if (this.platformType != 1) {
			size += c.c(8, this.platformType);
		}
		if (this.mode != 1) {
			size += c.c(9, this.mode);
		}
		// Null entries are skipped in both count and size, so a tags array of three with one null
		// costs two tag bytes plus two payloads.
		if (this.tags != null && this.tags.length > 0) {
			int dataSize = 0;
			int dataCount = 0;
			for (int i = 0; i < this.tags.length; ++i) {
				final String element = this.tags[i];
				if (element != null) {
					++dataCount;
					dataSize += c.a(element);
				}
			}
			size += dataSize;
			// One tag byte per element.
			size += 1 * dataCount;
		}
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; ++i) {
				final TimeRecord element2 = this.items[i];
				if (element2 != null) {
					size += c.b(11, element2);
				}
			}
		}
		return size;
	}

	@Override
	public void a(final c output) throws b_2 {
		if (this.version != 212) {
			output.a(1, this.version);
		}
		if (!this.deviceName.equals("")) {
			output.a(2, this.deviceName);
		}
		if (!this.accountId.equals("")) {
			output.a(3, this.accountId);
		}
		if (!this.token.equals("")) {
			output.a(4, this.token);
		}
		if (!this.region.equals("")) {
			output.a(5, this.region);
		}
		if (this.forceUpdate) {
			output.a(6, this.forceUpdate);
		}
		if (!this.locale.equals("")) {
			output.a(7, this.locale);
		}
		if (this.platformType != 1) {
			output.a(8, this.platformType);
		}
		if (this.mode != 1) {
			output.a(9, this.mode);
		}
		if (this.tags != null && this.tags.length > 0) {
			for (int i = 0; i < this.tags.length; ++i) {
				final String element = this.tags[i];
				if (element != null) {
					output.a(10, element);
				}
			}
		}
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; ++i) {
				final TimeRecord element2 = this.items[i];
				if (element2 != null) {
					output.a(11, element2);
				}
			}
		}
	}
}
