/*
 * Carries a kind number, a priority limited to 1 to 3, a list of TreeNode sub-messages and a name
 * string as protobuf nano fields 1 to 4. mergeFrom appends each incoming run of field 3 to items,
 * while a scalar read twice keeps its last value. The output methods skip fields at their defaults
 * and null slots in items, and they must stay in step.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ItemListMessage extends MessageNano {

	public int kind = 583;
	public int priority = 1;
	public TreeNode[] items = TreeNode.emptyArray();
	public String name = "";

	public ItemListMessage() {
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
			case 16: {
				int value = input.readInt32();

				// values outside the known range are ignored
				switch (value) {
				// For example, a wire value of 7 leaves priority at whatever it held before, which
				// is 1 on a fresh instance.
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
				int arrayLength = WireFormatNano.getRepeatedFieldArrayLength( input, 26);
				// getRepeatedFieldArrayLength counts the consecutive field-3 tags, starting with
				// the one just read, and then rewinds. So with two existing items and three tags
				// in a row, the new array has five slots.
				int index = items==null ? 0 : items.length;
				TreeNode[] newArray = new TreeNode[arrayLength + index];
				if (index != 0) {
					System.arraycopy( items, 0,
							newArray, 0, index);
				}
				// The loop reads every element except the last and consumes the tag after each
				// one. The last element is read after the loop, which leaves the tag following the
				// run for the outer readTag.
				while (index < newArray.length - 1) {
					newArray[index] = new TreeNode();
					input.readMessage( newArray[index]);
					input.readTag();

					index++;
				}

				newArray[index] = new TreeNode();
				input.readMessage( newArray[index]);
				this.items = newArray;
				continue;
			}
			case 34: {
				this.name = input.readString();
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

	@Override
	protected int computeSerializedSize() {

		int size = 0;
		if (this.kind != 583) {
			size += CodedOutputByteBufferNano.computeInt32Size( 1, this.kind);
		}
		if (this.priority != 1) {
			size += CodedOutputByteBufferNano.computeInt32Size( 2, this.priority);
		}
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				TreeNode element = this.items[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize( 3, element);
				}
			}
		}
		if (!this.name.equals( "")) {
			size += CodedOutputByteBufferNano.computeStringSize( 4, this.name);
		}
		return size;
	}

	@Override
	public void writeTo( CodedOutputByteBufferNano output) throws IOException {

		if (this.kind != 583) {
			output.writeInt32( 1, this.kind);
		}
		if (this.priority != 1) {
			output.writeInt32( 2, this.priority);
		}
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				TreeNode element = this.items[i];
				if (element != null) {
					output.writeMessage( 3, element);
				}
			}
		}
		if (!this.name.equals( "")) {
			output.writeString( 4, this.name);
		}
	}
}
