package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Items are appended across repeated occurrences of field 3 rather than replaced; null entries are
 * skipped when sizing and writing, so they vanish on a round trip.
 */
public final class ItemListMessage extends f {

	public int kind = 583;
	public int priority = 1;
	public TreeNode[] items = TreeNode.emptyArray();
	public String name = "";

	public ItemListMessage() {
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
			case 16: {
				int value = input.g();

				// values outside the known range are ignored
				switch (value) {
				case 1:
				case 2:
				case 3:

					priority = value;
					break;
				}
				continue;
			}
			case 26: {

				// repeated messages, appended to the existing ones
				int arrayLength = h.a( input, 26);
				int index = items==null ? 0 : items.length;
				TreeNode[] newArray = new TreeNode[arrayLength + index];
				if (index != 0) {
					System.arraycopy( items, 0,
							newArray, 0, index);
				}
				while (index < newArray.length - 1) {
					newArray[index] = new TreeNode();
					input.a( newArray[index]);
					// This consumes the next element's tag, already known to be 26 from the count.
					input.i();

					index++;
				}

				newArray[index] = new TreeNode();
				input.a( newArray[index]);
				this.items = newArray;
				continue;
			}
			case 34: {
				this.name = input.h();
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

	@Override
	protected int a() {

		int size = 0;
		if (this.kind != 583) {
			size += c.c( 1, this.kind);
		}
		if (this.priority != 1) {
			size += c.c( 2, this.priority);
		}
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				TreeNode element = this.items[i];
				if (element != null) {
					size += c.b( 3, element);
				}
			}
		}
		if (!this.name.equals( "")) {
			size += c.b( 4, this.name);
		}
		return size;
	}

	@Override
	public void a( c output) throws b_2 {

		if (this.kind != 583) {
			output.a( 1, this.kind);
		}
		if (this.priority != 1) {
			output.a( 2, this.priority);
		}
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				TreeNode element = this.items[i];
				if (element != null) {
					output.a( 3, element);
				}
			}
		}
		if (!this.name.equals( "")) {
			output.a( 4, this.name);
		}
	}
}
