/*
 * Nano message with an int32 field 1 and a repeated int64 field 2 held in ids. mergeFrom accepts
 * field 2 both unpacked (tag 16, one value per tag) and packed (tag 18, one length-prefixed run),
 * and appends either form to the existing array. writeTo always emits the unpacked form, one tag
 * per value, and computeSerializedSize mirrors it by adding one tag byte per element.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class IdListResponse extends MessageNano {

	public int flags = 413;
	public long[] ids;

	public IdListResponse() {
		this.ids = WireFormatNano.EMPTY_LONG_ARRAY;
		this.cachedSize = -1;
	}

	@Override
	public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
		while (true) {
			final int tag = input.readTag();
			switch (tag) {
			default: {
				if (WireFormatNano.parseUnknownField(input, tag)) {
					continue;
				}
			}
			case 0: {
				return this;
			}
			case 8: {
				this.flags = input.readInt32();
				continue;
			}
			case 16: {
				// Run length of consecutive tag-16 values; the loop consumes the tag between
				// values and leaves the tag after the last value for the outer readTag.
				final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
				final int n = (this.ids == null) ? 0 : this.ids.length;
				final long[] newArray = new long[n + length];
				if (n != 0) {
					System.arraycopy(this.ids, 0, newArray, 0, n);
				}
				int j;
				for (j = n; j < newArray.length - 1; ++j) {
					newArray[j] = input.readInt64();
					input.readTag();
				}
				newArray[j] = input.readInt64();
				this.ids = newArray;
				continue;
			}
			case 18: {
				final int length2 = input.readInt32();
				// Restricts reads to the packed payload so getBytesUntilLimit reaches zero at its
				// end; popLimit below restores the outer limit.
				final int limit = input.pushLimit(length2);
				// Packed values: count them first, then rewind and read them.
				final int startPos = input.getPosition();
				int arrayLength = 0;
				while (input.getBytesUntilLimit() > 0) {
					input.readInt64();
					++arrayLength;
				}
				input.rewindToPosition(startPos);
				final int m = (this.ids == null) ? 0 : this.ids.length;
				final long[] newArray2 = new long[m + arrayLength];
				if (m != 0) {
					System.arraycopy(this.ids, 0, newArray2, 0, m);
				}
				for (int k = m; k < newArray2.length; ++k) {
					newArray2[k] = input.readInt64();
				}
				this.ids = newArray2;
				input.popLimit(limit);
				continue;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int length = 0;
		if (this.flags != 413) {
			length += CodedOutputByteBufferNano.computeInt32Size(1, this.flags);
		}
		if (this.ids != null && this.ids.length > 0) {
			int dataSize = 0;
			for (int i = 0; i < this.ids.length; ++i) {
				dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.ids[i]);
			}
			length += dataSize;
			// Field 2's tag fits in one byte, so for example ids {1, 300} cost 1+1 plus 2+1, 5
			// bytes in all.
			length += 1 * this.ids.length;
		}
		return length;
	}

	@Override
	public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
		if (this.flags != 413) {
			output.writeInt32(1, this.flags);
		}
		if (this.ids != null && this.ids.length > 0) {
			for (int i = 0; i < this.ids.length; ++i) {
				output.writeInt64(2, this.ids[i]);
			}
		}
	}
}
