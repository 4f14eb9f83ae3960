/*
 * Decodes and encodes a nano message holding an int32 code as field 1 and a repeated string list
 * as field 2. mergeFrom appends incoming strings to any already in messages rather than replacing
 * them. writeTo skips the code while it equals 580 and skips null array entries;
 * computeSerializedSize leaves out the same entries, so the two stay in step.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ErrorDetails extends MessageNano {

	public int code = 580;
	public String[] messages;

	public ErrorDetails() {
		this.messages = WireFormatNano.EMPTY_STRING_ARRAY;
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
				this.code = input.readInt32();
				continue;
			}
			case 18: {
				// Counts how many tag-18 entries follow in a row, then rewinds. The loop reads a
				// string and then the next tag for all but the last entry, so the outer readTag
				// picks up the tag after the run. Example: 1 string held and 3 incoming give an
				// array of 4, filled at indexes 1 to 3.
				final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
				final int m = (this.messages == null) ? 0 : this.messages.length;
				final String[] newArray = new String[m + length];
				if (m != 0) {
					System.arraycopy(this.messages, 0, newArray, 0, m);
				}
				int j;
				for (j = m; j < newArray.length - 1; ++j) {
					newArray[j] = input.readString();
					input.readTag();
				}
				newArray[j] = input.readString();
				this.messages = newArray;
				continue;
			}
			}
		}
	}

	@Override
	protected int computeSerializedSize() {
		int size = 0;
		if (this.code != 580) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
		}
		if (this.messages != null && this.messages.length > 0) {
			int dataSize = 0;
			int dataCount = 0;
			for (int i = 0; i < this.messages.length; ++i) {
				final String element = this.messages[i];
				if (element != null) {
					++dataCount;
					dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
				}
			}
			size += dataSize;
			size += 1 * dataCount;
		}
		return size;
	}

	@Override
	public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
		if (this.code != 580) {
			output.writeInt32(1, this.code);
		}
		if (this.messages != null && this.messages.length > 0) {
			for (int i = 0; i < this.messages.length; ++i) {
				final String element = this.messages[i];
				if (element != null) {
					output.writeString(2, element);
				}
			}
		}
	}
}
