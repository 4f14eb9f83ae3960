/*
 * Carries a kind number, a label string and two 64-bit times as protobuf nano fields 1 to 4.
 * Parsing overwrites each field it meets. Output skips kind at 199, an empty label and zero times,
 * with the same checks in both output methods. A lazily created, shared zero-length
 * NamedTimeRecord array is offered through emptyArray.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NamedTimeRecord extends MessageNano {

	public int kind = 199;
	public String label = "";
	public long startTime = 0;
	public long endTime = 0;

	public NamedTimeRecord() {
		super();
		this.cachedSize = -1;
	}

	@Override
	public MessageNano mergeFrom( CodedInputByteBufferNano input) throws IOException {
		while (true) {

			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;

			case 8: {
				this.kind = input.readInt32();
				continue;
			}
			// Tag 18 is field 2 with length-delimited wire type (2 << 3 | 2), which carries the
			// string's bytes.
			case 18: {
				this.label = input.readString();
				continue;
			}
			case 24: {
				this.startTime = input.readInt64();
				continue;
			}
			case 32: {
				this.endTime = input.readInt64();
				continue;
			}

			default: {
				if (!WireFormatNano.parseUnknownField( input, tag)) {

					return this;
				}
				continue;
			}
			}
		}
	}

	/**
	 * volatile makes the array written inside the lock visible to threads that read it on the
	 * unlocked fast path.
	 */
	private static volatile NamedTimeRecord[] emptyArrayCache;

	// shared empty array, created lazily
	public static NamedTimeRecord[] emptyArray() {

		if (emptyArrayCache == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				// The check is repeated inside the lock, so two threads racing past the first
				// check still create only one array.
				if (emptyArrayCache == null) {
					emptyArrayCache = new NamedTimeRecord[0];
				}
			}
		}
		return emptyArrayCache;
	}

	@Override
	protected int computeSerializedSize() {

		int size = 0;
		if (this.kind != 199) {
			size += CodedOutputByteBufferNano.computeInt32Size( 1, this.kind);
		}
		if (!this.label.equals( "")) {
			size += CodedOutputByteBufferNano.computeStringSize( 2, this.label);
		}
		if (this.startTime != 0) {
			size += CodedOutputByteBufferNano.computeInt64Size( 3, this.startTime);
		}
		if (this.endTime != 0) {
			size += CodedOutputByteBufferNano.computeInt64Size( 4, this.endTime);
		}
		return size;
	}

	@Override
	public void writeTo( CodedOutputByteBufferNano output) throws IOException {

		if (this.kind != 199) {
			output.writeInt32( 1, this.kind);
		}
		if (!this.label.equals( "")) {
			output.writeString( 2, this.label);
		}
		if (this.startTime != 0) {
			output.writeInt64( 3, this.startTime);
		}
		if (this.endTime != 0) {
			output.writeInt64( 4, this.endTime);
		}
	}
}
