/*
 * Nano message of eleven fields: int32 field 1, strings in fields 2 to 5 and 7, a boolean field 6,
 * enumerated fields 8 and 9, repeated strings in field 10 and repeated TimeRecord messages in
 * field 11. mergeFrom reads tags until the stream ends, overwriting scalars and appending to the
 * two arrays. writeTo emits fields in number order, each only when it differs from its
 * initializer, and computeSerializedSize applies the same tests so the size matches the bytes
 * written. Both skip null entries in either array.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class SyncTaskInfo extends MessageNano {

	public int version = 212;
	public String deviceName = "";
	public String accountId = "";
	public String token = "";
	public String region = "";
	public boolean forceUpdate = false;
	public String locale = "";
	/**
	 * The initial value 1 for this field and for mode is the value writeTo omits, so a decoder
	 * starting from a fresh object reads it back as 1 when the field is absent.
	 */
	public int platformType = 1;
	public int mode = 1;
	public String[] tags;
	public TimeRecord[] items;

	public SyncTaskInfo() {
		this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
		this.items = TimeRecord.emptyArray();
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
				// A false return from parseUnknownField leaves the switch here, and the break
				// after it ends the loop, the same exit case 0 takes.
				break;
			}
			case 0: {
				break;
			}
			case 8: {
				this.version = input.readInt32();
				continue;
			}
			case 18: {
				this.deviceName = input.readString();
				continue;
			}
			case 26: {
				this.accountId = input.readString();
				continue;
			}
			case 34: {
				this.token = input.readString();
				continue;
			}
			case 42: {
				this.region = input.readString();
				continue;
			}
			case 48: {
				this.forceUpdate = input.readBool();
				continue;
			}
			case 58: {
				this.locale = input.readString();
				continue;
			}
			case 64: {
				final int value = input.readInt32();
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
				// Field 9 follows the same rule as field 8: only 1 or 2 replace mode.
				final int value = input.readInt32();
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
			case 82: {
				// Counts consecutive tag-82 entries and rewinds, so the array grows once per run
				// rather than once per string.
				final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
				final int i = (this.tags == null) ? 0 : this.tags.length;
				final String[] newArray = new String[i + length];
				if (i != 0) {
					System.arraycopy(this.tags, 0, newArray, 0, i);
				}
				int k;
				for (k = i; k < newArray.length - 1; ++k) {
					newArray[k] = input.readString();
					input.readTag();
				}
				newArray[k] = input.readString();
				this.tags = newArray;
				continue;
			}
			case 90: {
				final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
				final int i = (this.items == null) ? 0 : this.items.length;
				final TimeRecord[] newArray2 = new TimeRecord[i + length];
				if (i != 0) {
					System.arraycopy(this.items, 0, newArray2, 0, i);
				}
				int k;
				for (k = i; k < newArray2.length - 1; ++k) {
					// Each element is a fresh TimeRecord; readMessage reads its length prefix and
					// decodes the nested bytes into it.
					newArray2[k] = new TimeRecord();
					input.readMessage(newArray2[k]);
					// Consumes the next tag-90 so the next iteration reads the following message;
					// the last element skips this step so the outer loop reads the tag after the
					// run.
					input.readTag();
				}
				newArray2[k] = new TimeRecord();
				input.readMessage(newArray2[k]);
				this.items = newArray2;
				continue;
			}
			}
			break;
		}
		return this;
	}

	@Override
	protected int computeSerializedSize() {
		int size = 0;
		if (this.version != 212) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
		}
		if (!this.deviceName.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(2, this.deviceName);
		}
		if (!this.accountId.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(3, this.accountId);
		}
		if (!this.token.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(4, this.token);
		}
		if (!this.region.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(5, this.region);
		}
		if (this.forceUpdate) {
			// forceUpdate costs two bytes when true and nothing when false.
			size += CodedOutputByteBufferNano.computeBoolSize(6, this.forceUpdate);
		}
		if (!this.locale.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(7, this.locale);
		}
		if (this.platformType != 1) {
			size += CodedOutputByteBufferNano.computeInt32Size(8, this.platformType);
		}
		if (this.mode != 1) {
			size += CodedOutputByteBufferNano.computeInt32Size(9, this.mode);
		}
		if (this.tags != null && this.tags.length > 0) {
			int dataSize = 0;
			int dataCount = 0;
			for (int i = 0; i < this.tags.length; ++i) {
				final String element = this.tags[i];
				if (element != null) {
					++dataCount;
					dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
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
					// Each item costs a tag byte, a varint length and the nested message's own
					// serialized size.
					size += CodedOutputByteBufferNano.computeMessageSize(11, element2);
				}
			}
		}
		return size;
	}

	@Override
	public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
		if (this.version != 212) {
			output.writeInt32(1, this.version);
		}
		if (!this.deviceName.equals("")) {
			output.writeString(2, this.deviceName);
		}
		if (!this.accountId.equals("")) {
			output.writeString(3, this.accountId);
		}
		if (!this.token.equals("")) {
			output.writeString(4, this.token);
		}
		if (!this.region.equals("")) {
			output.writeString(5, this.region);
		}
		if (this.forceUpdate) {
			output.writeBool(6, this.forceUpdate);
		}
		if (!this.locale.equals("")) {
			output.writeString(7, this.locale);
		}
		if (this.platformType != 1) {
			output.writeInt32(8, this.platformType);
		}
		if (this.mode != 1) {
			output.writeInt32(9, this.mode);
		}
		if (this.tags != null && this.tags.length > 0) {
			for (int i = 0; i < this.tags.length; ++i) {
				final String element = this.tags[i];
				if (element != null) {
					// Null entries are skipped here just as computeSerializedSize skips them,
					// keeping the cached size and the written bytes equal.
					output.writeString(10, element);
				}
			}
		}
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; ++i) {
				final TimeRecord element2 = this.items[i];
				if (element2 != null) {
					// Items are written after all tags, in array order.
					output.writeMessage(11, element2);
				}
			}
		}
	}
}
