package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Message with nine fields; fields 1 to 9 map to the protobuf tags read below (tag = field number
 * * 8 + wire type, so field 4 as varint is 32 and as length-delimited is 34).
 */
public final class ServiceConfig extends f {
    public int version = 211;
    public int sequence = 0;
    public String name = "";
    public int[] ids = h.a;
    public int kind = 1;
    public int level = 1;
    public DescribedRecord[] items = DescribedRecord.emptyArray();
    public String[] tags = h.c;
    public TimeRecord[] entries = TimeRecord.emptyArray();

    public ServiceConfig() {
        // Cached serialized size starts at -1, meaning not yet computed.
        this.a_3 = -1;
    }

    @Override // a.b.a.a.f
    public f a(a_2 codedInputStream) {
        while (true) {
            int tag = codedInputStream.i();
            if (tag != 0) {
                if (tag == 8) {
                    this.version = codedInputStream.g();
                } else if (tag == 16) {
                    this.sequence = codedInputStream.g();
                } else if (tag == 26) {
                    this.name = codedInputStream.h();
                } else if (tag == 32) {
                    // Count of consecutive field-4 entries, read ahead so the array is grown once
                    // instead of per element.
                    int count = h.a(codedInputStream, 32);
                    int[] oldIds = this.ids;
                    int index = oldIds == null ? 0 : oldIds.length;
                    int[] newIds = new int[(count + index)];
                    if (index != 0) {
                        System.arraycopy(oldIds, 0, newIds, 0, index);
                    }
                    while (true) {
                        int newLength = newIds.length;
                        // Every element but the last is followed by reading the next tag, which
                        // the count already showed to be another 32; the last tag is left for the
                        // outer loop.
                        if (index < newLength - 1) {
                            newIds[index] = codedInputStream.g();
                            codedInputStream.i();
                            index++;
                        } else {
                            newIds[index] = codedInputStream.g();
                            this.ids = newIds;
                            break;
                        }
                    }
                } else if (tag == 34) {
                    // packed encoding: count the values first, then read them
                    int limit = codedInputStream.c(codedInputStream.g());
                    int position = codedInputStream.b();
                    int count = 0;
                    while (codedInputStream.a() > 0) {
                        codedInputStream.g();
                        count++;
                    }
                    // Rewinds to the first packed value so the second pass reads the values the
                    // first pass only counted.
                    codedInputStream.e(position);
                    int[] oldIds = this.ids;
                    int index = oldIds == null ? 0 : oldIds.length;
                    int[] newIds = new int[(index + count)];
                    if (index != 0) {
                        System.arraycopy(oldIds, 0, newIds, 0, index);
                    }
                    // Appends after existing ids, so a packed block and unpacked entries of field
                    // 4 may both occur and are joined in order.
                    while (index < newIds.length) {
                        newIds[index] = codedInputStream.g();
                        index++;
                    }
                    this.ids = newIds;
                    codedInputStream.b(limit);
                } else if (tag == 40) {
                    int value = codedInputStream.g();
                    // Only 1 and 2 are accepted; any other number leaves kind unchanged rather
                    // than failing.
                    if (value == 1 || value == 2) {
                        this.kind = value;
                    }
                } else if (tag == 48) {
                    int value = codedInputStream.g();
                    if (value == 1 || value == 2) {
                        this.level = value;
                    }
                } else if (tag == 58) {
                    // Same grow-once scheme as for ids; each element is a nested message read into
                    // a fresh DescribedRecord.
                    int count = h.a(codedInputStream, 58);
                    DescribedRecord[] oldItems = this.items;
                    int index = oldItems == null ? 0 : oldItems.length;
                    DescribedRecord[] newItems = new DescribedRecord[(count + index)];
                    if (index != 0) {
                        System.arraycopy(oldItems, 0, newItems, 0, index);
                    }
                    while (true) {
                        int newLength = newItems.length;
                        if (index < newLength - 1) {
                            DescribedRecord describedRecord = new DescribedRecord();
                            newItems[index] = describedRecord;
                            codedInputStream.a(describedRecord);
                            codedInputStream.i();
                            index++;
                        } else {
                            DescribedRecord lastRecord = new DescribedRecord();
                            newItems[index] = lastRecord;
                            codedInputStream.a(lastRecord);
                            this.items = newItems;
                            break;
                        }
                    }
                } else if (tag == 66) {
                    // Strings of field 8 are appended to existing tags in wire order.
                    int count = h.a(codedInputStream, 66);
                    String[] oldTags = this.tags;
                    int index = oldTags == null ? 0 : oldTags.length;
                    String[] newTags = new String[(count + index)];
                    if (index != 0) {
                        System.arraycopy(oldTags, 0, newTags, 0, index);
                    }
                    while (true) {
                        int newLength = newTags.length;
                        if (index < newLength - 1) {
                            newTags[index] = codedInputStream.h();
                            codedInputStream.i();
                            index++;
                        } else {
                            newTags[index] = codedInputStream.h();
                            this.tags = newTags;
                            break;
                        }
                    }
                } else if (tag == 74) {
                    // Field 9 entries are nested TimeRecord messages, appended like items.
                    int count = h.a(codedInputStream, 74);
                    TimeRecord[] oldEntries = this.entries;
                    int index = oldEntries == null ? 0 : oldEntries.length;
                    TimeRecord[] newEntries = new TimeRecord[(count + index)];
                    if (index != 0) {
                        System.arraycopy(oldEntries, 0, newEntries, 0, index);
                    }
                    while (true) {
                        int newLength = newEntries.length;
                        if (index < newLength - 1) {
                            TimeRecord timeRecord = new TimeRecord();
                            newEntries[index] = timeRecord;
                            codedInputStream.a(timeRecord);
                            codedInputStream.i();
                            index++;
                        } else {
                            TimeRecord lastRecord = new TimeRecord();
                            newEntries[index] = lastRecord;
                            codedInputStream.a(lastRecord);
                            this.entries = newEntries;
                            break;
                        }
                    }
                } else if (!h.b(codedInputStream, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override // a.b.a.a.f
    protected int a() {
        int serializedSize = 0;
        int version = this.version;
        if (version != 211) {
            serializedSize += c.c(1, version);
        }
        int sequence = this.sequence;
        if (sequence != 0) {
            serializedSize += c.c(2, sequence);
        }
        if (!this.name.equals("")) {
            serializedSize += c.b(3, this.name);
        }
        int[] idsArray = this.ids;
        if (idsArray != null && idsArray.length > 0) {
            int index = 0;
            int dataSize = 0;
            while (true) {
                int[] currentIds = this.ids;
                if (index >= currentIds.length) {
                    break;
                }
                dataSize += c.c(currentIds[index]);
                index++;
            }
            // Each id costs its varint size plus one byte of tag, since field 4 with wire type 0
            // fits in one byte. Example: ids {1, 300} give 1+2 data bytes plus 2 tag bytes, 5 in
            // all.
            serializedSize += dataSize + (this.ids.length * 1);
        }
        int kind = this.kind;
        if (kind != 1) {
            serializedSize += c.c(5, kind);
        }
        int level = this.level;
        if (level != 1) {
            serializedSize += c.c(6, level);
        }
        DescribedRecord[] itemsArray = this.items;
        if (itemsArray != null && itemsArray.length > 0) {
            int index = 0;
            while (true) {
                DescribedRecord[] currentItems = this.items;
                if (index >= currentItems.length) {
                    break;
                }
                DescribedRecord describedRecord = currentItems[index];
                // Null elements are neither counted nor written, so arrays may hold gaps.
                if (describedRecord != null) {
                    serializedSize += c.b(7, describedRecord);
                }
                index++;
            }
        }
        String[] tagsArray = this.tags;
        if (tagsArray != null && tagsArray.length > 0) {
            int index = 0;
            int dataSize = 0;
            int count = 0;
            while (true) {
                String[] currentTags = this.tags;
                if (index >= currentTags.length) {
                    break;
                }
                String str = currentTags[index];
                if (str != null) {
                    count++;
                    dataSize = c.a(str) + dataSize;
                }
                index++;
            }
            // Only non-null strings get a tag byte, matching the writer, which skips nulls.
            serializedSize += dataSize + (count * 1);
        }
        TimeRecord[] entriesArray = this.entries;
        if (entriesArray != null && entriesArray.length > 0) {
            int index = 0;
            while (true) {
                TimeRecord[] currentEntries = this.entries;
                if (index >= currentEntries.length) {
                    break;
                }
                TimeRecord timeRecord = currentEntries[index];
                if (timeRecord != null) {
                    serializedSize += c.b(9, timeRecord);
                }
                index++;
            }
        }
        return serializedSize;
    }

    @Override // a.b.a.a.f
    public void a(c codedOutputStream) throws b_2 {
        int version = this.version;
        if (version != 211) {
            codedOutputStream.a(1, version);
        }
        int sequence = this.sequence;
        if (sequence != 0) {
            codedOutputStream.a(2, sequence);
        }
        if (!this.name.equals("")) {
            codedOutputStream.a(3, this.name);
        }
        int[] idsArray = this.ids;
        if (idsArray != null && idsArray.length > 0) {
            int index = 0;
            while (true) {
                int[] currentIds = this.ids;
                if (index >= currentIds.length) {
                    break;
                }
                codedOutputStream.a(4, currentIds[index]);
                index++;
            }
        }
        int kind = this.kind;
        if (kind != 1) {
            codedOutputStream.a(5, kind);
        }
        int level = this.level;
        if (level != 1) {
            codedOutputStream.a(6, level);
        }
        DescribedRecord[] itemsArray = this.items;
        if (itemsArray != null && itemsArray.length > 0) {
            int index = 0;
            while (true) {
                DescribedRecord[] currentItems = this.items;
                if (index >= currentItems.length) {
                    break;
                }
                DescribedRecord describedRecord = currentItems[index];
                if (describedRecord != null) {
                    codedOutputStream.a(7, describedRecord);
                }
                index++;
            }
        }
        String[] tagsArray = this.tags;
        if (tagsArray != null && tagsArray.length > 0) {
            int index = 0;
            while (true) {
                String[] currentTags = this.tags;
                if (index >= currentTags.length) {
                    break;
                }
                String str = currentTags[index];
                if (str != null) {
                    codedOutputStream.a(8, str);
                }
                index++;
            }
        }
        TimeRecord[] entriesArray = this.entries;
        if (entriesArray != null && entriesArray.length > 0) {
            int index = 0;
            while (true) {
                TimeRecord[] currentEntries = this.entries;
                if (index < currentEntries.length) {
                    TimeRecord timeRecord = currentEntries[index];
                    if (timeRecord != null) {
                        codedOutputStream.a(9, timeRecord);
                    }
                    index++;
                } else {
                    return;
                }
            }
        }
    }
}
