/*
 * Decodes and encodes a protocol-buffer nano message of four int32 fields numbered 1 to 4.
 * mergeFrom reads tags until the stream ends. writeTo writes each field only when it differs from
 * its initializer, and computeSerializedSize must count exactly the bytes writeTo emits. mergeFrom
 * changes only the fields present in the input, so merging into a used object keeps the other
 * values.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ConfigRecord extends MessageNano {

	public int type = 457;
	public int count = 0;
	public int category = 0;
	public int mode = 0;

	public ConfigRecord() {
		this.cachedSize = -1;
	}

	@Override
	public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
		while (true) {
			final int tag = input.readTag();
			switch (tag) {
			// Unknown tags are skipped; if parseUnknownField returns false, as for an end-group
			// tag, control falls through into case 0 and parsing stops.
			default: {
				if (WireFormatNano.parseUnknownField(input, tag)) {
					continue;
				}
			}
			case 0: {
				return this;
			}
			case 8: {
				this.type = input.readInt32();
				continue;
			}
			case 16: {
				this.count = input.readInt32();
				continue;
			}
			case 24: {
				// Tag 24 is field 3 with varint wire type and is stored in mode, which writeTo
				// also writes as field 3.
				final int value = input.readInt32();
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
			case 32: {
				final int value = input.readInt32();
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
	protected int computeSerializedSize() {
		int size = 0;
		if (this.type != 457) {
			// Example: type 300 costs one tag byte plus two varint bytes, 3 in all.
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
		}
		if (this.count != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
		}
		if (this.mode != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(3, this.mode);
		}
		if (this.category != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(4, this.category);
		}
		return size;
	}

	@Override
	public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
		if (this.type != 457) {
			output.writeInt32(1, this.type);
		}
		if (this.count != 0) {
			output.writeInt32(2, this.count);
		}
		if (this.mode != 0) {
			output.writeInt32(3, this.mode);
		}
		if (this.category != 0) {
			output.writeInt32(4, this.category);
		}
	}
}
