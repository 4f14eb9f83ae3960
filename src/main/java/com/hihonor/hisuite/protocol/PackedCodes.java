/*
 * Decodes and encodes a protobuf nano message with an int version, a repeated int field codes and
 * a repeated string field tags. mergeFrom accepts codes both unpacked (tag 16, one value per tag)
 * and packed (tag 18, one length-prefixed run). It keeps only values 1 to 8 and appends them after
 * whatever codes already holds, and tags are appended the same way. writeTo emits codes unpacked
 * and skips null strings in tags, and computeSerializedSize mirrors those choices so the size
 * matches the bytes written.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class PackedCodes
        extends MessageNano {
    public int version = 20;
    public int[] codes = WireFormatNano.EMPTY_INT_ARRAY;
    public String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;

    public PackedCodes() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.version = input.readInt32();
            } else if (tag == 16) {
                // getRepeatedFieldArrayLength returns the number of consecutive tag-16 entries. The first tag has already
                // been consumed.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);

                // parsed is sized for every entry, but only values 1 to 8 are stored, so
                // parsedCount can end below count.
                int[] parsed = new int[count];
                int parsedCount = 0;
                for (int index = 0; index < count; index++) {
                    // The first entry's tag was consumed by the main loop's readTag, so every
                    // later entry must have its tag read before its value.
                    if (index != 0) {
                        input.readTag();
                    }
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            int next = parsedCount + 1;
                            parsed[parsedCount] = value;
                            parsedCount = next;
                            break;
                    }
                }
                if (parsedCount != 0) {
                    int[] current = this.codes;
                    int length = current == null ? 0 : current.length;
                    // With no existing codes and no value dropped, parsed is adopted as is.
                    // Example: entries 3, 9, 5 give count 3 and parsedCount 2; the mismatch forces
                    // a copy into a two-element array holding 3 and 5.
                    if (length == 0 && parsedCount == parsed.length) {
                        this.codes = parsed;
                    } else {

                        int[] merged = new int[(parsedCount + length)];
                        if (length != 0) {
                            System.arraycopy(this.codes, 0, merged, 0, length);
                        }
                        System.arraycopy(parsed, 0, merged, length, parsedCount);
                        this.codes = merged;
                    }
                }
            } else if (tag == 18) {
                // Packed form: count the valid values first, then rewind and copy them.
                int limit = input.pushLimit(input.readInt32());
                // The limit confines reads to the packed run, and its start is recorded so the run
                // can be scanned twice.
                int startPosition = input.getPosition();
                int validCount = 0;
                // The first pass counts only values 1 to 8, so the merged array can be allocated
                // at its exact size.
                while (input.getBytesUntilLimit() > 0) {
                    switch (input.readInt32()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            validCount++;
                    }
                }
                // When no value is valid, the run stays consumed and codes is unchanged; popLimit
                // below still restores the outer limit.
                if (validCount != 0) {
                    // The second pass replays the same bytes and copies the accepted values after
                    // the existing ones, in input order.
                    input.rewindToPosition(startPosition);
                    int[] current = this.codes;
                    int filled = current == null ? 0 : current.length;
                    int newLength = validCount + filled;
                    int[] merged = new int[newLength];
                    if (filled != 0) {
                        System.arraycopy(this.codes, 0, merged, 0, filled);
                    }
                    while (input.getBytesUntilLimit() > 0) {
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                int next = filled + 1;
                                merged[filled] = value;
                                filled = next;
                                break;
                        }
                    }
                    this.codes = merged;
                }
                input.popLimit(limit);
            } else if (tag == 26) {
                // count is the number of consecutive tag-26 entries, starting with the one just
                // read. The new strings go after the existing tags.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                String[] current = this.tags;
                int filled = current == null ? 0 : current.length;
                String[] merged = new String[(count + filled)];
                if (filled != 0) {
                    System.arraycopy(this.tags, 0, merged, 0, filled);
                }
                // Reads count strings in total. All but the last are followed by a readTag that
                // consumes the next entry's tag. The final string is read below without touching
                // the tag after it, which is left for the main loop.
                while (filled < merged.length - 1) {
                    merged[filled] = input.readString();
                    input.readTag();
                    filled++;
                }
                merged[filled] = input.readString();
                this.tags = merged;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        int version = this.version;
        if (version != 20) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, version);
        }
        int[] codes = this.codes;
        if (codes != null && codes.length > 0) {
            int dataSize = 0;
            int index = 0;
            int[] currentCodes;
            while (true) {
                currentCodes = this.codes;
                if (index >= currentCodes.length) {
                    break;
                }
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(currentCodes[index]);
                index++;
            }
            // Each element adds one tag byte because tag 16 fits in a single varint byte. Example:
            // codes 3 and 5 are one-byte varints each, giving 2 + 2 = 4 bytes.
            size = size + dataSize + (currentCodes.length * 1);
        }
        String[] tags = this.tags;
        if (tags == null || tags.length <= 0) {
            return size;
        }
        // Null entries count neither for data nor for a tag byte, matching writeTo, which skips
        // them.
        int tagCount = 0;
        int tagIndex = 0;
        int tagDataSize = 0;
        while (true) {
            String[] currentTags = this.tags;
            if (tagIndex >= currentTags.length) {
                // Example: tags holding "ab" and null give computeStringSizeNoTag("ab") = 1 length
                // byte + 2 = 3, plus 1 tag byte, so 4 bytes.
                return size + tagDataSize + (tagCount * 1);
            }
            String tag = currentTags[tagIndex];
            if (tag != null) {
                tagCount++;
                tagDataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(tag);
            }
            tagIndex++;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        int version = this.version;
        if (version != 20) {
            output.writeInt32(1, version);
        }
        int[] codes = this.codes;
        if (codes != null && codes.length > 0) {
            // Written unpacked, one tag per element, which is the one-byte-per-element tag cost
            // that computeSerializedSize assumes.
            for (int index = 0; index < this.codes.length; index++) {
                output.writeInt32(2, codes[index]);
            }
        }
        String[] tags = this.tags;
        if (tags == null || tags.length <= 0) {
            return;
        }
        for (String tag : tags) {
            if (tag != null) {
                output.writeString(3, tag);
            }
        }
    }
}
