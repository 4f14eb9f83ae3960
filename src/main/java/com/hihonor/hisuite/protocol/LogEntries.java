/*
 * Nano message pairing an int32 field 1, left off the wire while it equals 31, with a repeated
 * string field 2 stored in lines. mergeFrom appends each run of tag-18 strings after the lines
 * already held. computeSerializedSize and writeTo both skip null entries, so the computed size
 * matches the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LogEntries extends MessageNano {

	public int level = 31;
	public String[] lines;

	public LogEntries() {
		this.lines = WireFormatNano.EMPTY_STRING_ARRAY;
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
				this.level = input.readInt32();
				continue;
			}
			case 18: {
				final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
				// Existing entries keep their positions; new strings start at index j.
				final int j = (this.lines == null) ? 0 : this.lines.length;
				final String[] newArray = new String[j + length];
				if (j != 0) {
					System.arraycopy(this.lines, 0, newArray, 0, j);
				}
				int k;
				// Every string but the last is followed by reading the next tag, which
				// getRepeatedFieldArrayLength has already counted as 18; the tag after the last
				// string is left for the outer loop.
				for (k = j; k < newArray.length - 1; ++k) {
					newArray[k] = input.readString();
					input.readTag();
				}
				newArray[k] = input.readString();
				this.lines = newArray;
				continue;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = 0;
		if (this.level != 31) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.level);
		}
		if (this.lines != null && this.lines.length > 0) {
			int dataSize = 0;
			int dataCount = 0;
			for (int i = 0; i < this.lines.length; ++i) {
				final String element = this.lines[i];
				if (element != null) {
					++dataCount;
					dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
				}
			}
			size += dataSize;
			// Example: lines {"hi", null} gives dataSize 3 and dataCount 1, so 4 bytes.
			size += 1 * dataCount;
		}
		return size;
	}

	@Override
	public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
		if (this.level != 31) {
			output.writeInt32(1, this.level);
		}
		if (this.lines != null && this.lines.length > 0) {
			for (int i = 0; i < this.lines.length; ++i) {
				final String element = this.lines[i];
				if (element != null) {
					output.writeString(2, element);
				}
			}
		}
	}
}
