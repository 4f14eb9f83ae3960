/*
 * Encodes and decodes a protobuf nano message with 53 fields: int32, bool and string scalars plus
 * a repeated nested VersionInfo2 field numbered 32. writeTo emits fields in field-number order and
 * skips any field still equal to its constructor default. computeSerializedSize applies the
 * identical checks, so its byte count matches what writeTo writes. mergeFrom reads the tags back,
 * overwriting scalars and appending items. Defaults are empty strings, false, 0, an empty items
 * array, 201 for status and the text "null" for extra, so a freshly constructed message encodes to
 * zero bytes.
 */
package com.hihonor.hisuite.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Fields are public and set directly. One instance can be merged into repeatedly, since mergeFrom
 * replaces only the scalar fields present in the input.
 */
public final class QueryRequest extends MessageNano {
    /**
     * Fields are declared alphabetically; their wire field numbers come from writeTo, for example
     * active is 48, author is 9 and cursor is 33.
     */
    public boolean active;
    public String author;
    public String brand;
    public String callback;
    public String carrier;
    public String channel;
    public String content;
    public boolean compressed;
    public String cursor;
    public String date;
    public boolean debug;
    public String description;
    public boolean enabled;
    public String errorMessage;
    /**
     * Defaults to the text "null" rather than an empty string, and that default decides whether
     * field 23 is encoded.
     */
    public String extra;
    public boolean forced;
    public String hash;
    public boolean hidden;
    public String imei;
    public String ip;
    /**
     * Repeated field 32; mergeFrom appends to whatever array is already here instead of replacing
     * it.
     */
    public VersionInfo2[] items;
    public String language;
    public String locale;
    public String mac;
    public String model;
    public String name;
    public boolean online;
    public String osVersion;
    public String packageName;
    /**
     * pageIndex, pageSize and retryCount are int32 fields 30, 31 and 51, each omitted from the
     * output when 0.
     */
    public int pageIndex;
    public int pageSize;
    public String path;
    public String region;
    public String referrer;
    public boolean rooted;
    public String serial;
    public String sessionId;
    public String signature;
    public boolean starred;
    /**
     * Defaults to 201, the only int field whose omitted value is not 0.
     */
    public int status;
    public boolean success;
    public String summary;
    public String timezone;
    public String title;
    public String token;
    public boolean trusted;
    public String type;
    public String url;
    public boolean verified;
    public String version;
    public boolean visible;
    /**
     * The initializers here and the constructor both set retryCount to 0 and nonce to an empty
     * string. Field initializers run before the constructor body, so the constructor's values are
     * the ones that remain.
     */
    public int retryCount = 0;
    public String nonce = "";

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.status;
        // Status 201 is skipped, so a reader keeps 201 from its own constructor; any other value,
        // including 0, is written.
        if (i != 201) {
            output.writeInt32(1, i);
        }
        // Every string field is dereferenced with equals, so all of them must be non-null before
        // writeTo runs or a NullPointerException is thrown. The constructor makes them non-null.
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!this.version.equals("")) {
            output.writeString(3, this.version);
        }
        if (!this.type.equals("")) {
            output.writeString(4, this.type);
        }
        // writeString encodes the text as UTF-8 after a varint length prefix.
        if (!this.url.equals("")) {
            output.writeString(5, this.url);
        }
        if (!this.title.equals("")) {
            output.writeString(6, this.title);
        }
        if (!this.summary.equals("")) {
            output.writeString(7, this.summary);
        }
        if (!this.content.equals("")) {
            output.writeString(8, this.content);
        }
        if (!this.author.equals("")) {
            output.writeString(9, this.author);
        }
        if (!this.date.equals("")) {
            output.writeString(10, this.date);
        }
        if (!this.region.equals("")) {
            output.writeString(11, this.region);
        }
        if (!this.model.equals("")) {
            output.writeString(12, this.model);
        }
        if (!this.brand.equals("")) {
            output.writeString(13, this.brand);
        }
        if (!this.osVersion.equals("")) {
            output.writeString(14, this.osVersion);
        }
        if (!this.packageName.equals("")) {
            output.writeString(15, this.packageName);
        }
        if (!this.imei.equals("")) {
            // From field 16 on, each tag takes two varint bytes; for example, imei's tag is 16*8+2
            // = 130, which is above 127.
            output.writeString(16, this.imei);
        }
        if (!this.serial.equals("")) {
            output.writeString(17, this.serial);
        }
        // Fields 18 to 28 follow the same empty-string rule; only extra, at field 23, compares
        // against a different default.
        if (!this.token.equals("")) {
            output.writeString(18, this.token);
        }
        if (!this.sessionId.equals("")) {
            output.writeString(19, this.sessionId);
        }
        if (!this.language.equals("")) {
            output.writeString(20, this.language);
        }
        if (!this.timezone.equals("")) {
            output.writeString(21, this.timezone);
        }
        if (!this.channel.equals("")) {
            output.writeString(22, this.channel);
        }
        // An extra of "" passes this check and is encoded with zero length, so a reader ends up
        // with "" rather than "null".
        if (!this.extra.equals("null")) {
            output.writeString(23, this.extra);
        }
        if (!this.ip.equals("")) {
            output.writeString(24, this.ip);
        }
        if (!this.mac.equals("")) {
            output.writeString(25, this.mac);
        }
        if (!this.locale.equals("")) {
            output.writeString(26, this.locale);
        }
        if (!this.carrier.equals("")) {
            output.writeString(27, this.carrier);
        }
        if (!this.description.equals("")) {
            output.writeString(28, this.description);
        }
        boolean z = this.enabled;
        // Booleans are written only when true; false is the default and produces no bytes.
        if (z) {
            output.writeBool(29, z);
        }
        int i2 = this.pageIndex;
        // pageIndex is skipped at 0, so a reader cannot tell an explicit 0 from an absent field.
        if (i2 != 0) {
            output.writeInt32(30, i2);
        }
        int i3 = this.pageSize;
        if (i3 != 0) {
            output.writeInt32(31, i3);
        }
        VersionInfo2[] versionInfo2Arr = this.items;
        // items may be null here without failing; a null or empty array writes nothing.
        if (versionInfo2Arr != null && versionInfo2Arr.length > 0) {
            int i4 = 0;
            while (true) {
                VersionInfo2[] versionInfo2Arr2 = this.items;
                if (i4 < versionInfo2Arr2.length) {
                    VersionInfo2 versionInfo2 = versionInfo2Arr2[i4];
                    // A null slot inside items is left out, so the reader sees one fewer entry
                    // than the array length.
                    if (versionInfo2 != null) {
                        // Each element is its own length-delimited field 32, placed between
                        // pageSize (31) and cursor (33) so the output stays in field-number order.
                        output.writeMessage(32, versionInfo2);
                    }
                    i4++;
                } else {
                    break;
                }
            }
        }
        if (!this.cursor.equals("")) {
            output.writeString(33, this.cursor);
        }
        // Fields 34 to 37 are booleans, each written as three bytes when true: a two-byte tag plus
        // one value byte.
        if (this.verified) {
            output.writeBool(34, this.verified);
        }
        if (this.forced) {
            output.writeBool(35, this.forced);
        }
        if (this.hidden) {
            output.writeBool(36, this.hidden);
        }
        if (this.debug) {
            output.writeBool(37, this.debug);
        }
        if (!this.signature.equals("")) {
            output.writeString(38, this.signature);
        }
        if (!this.hash.equals("")) {
            output.writeString(39, this.hash);
        }
        if (!this.nonce.equals("")) {
            output.writeString(40, this.nonce);
        }
        if (this.rooted) {
            output.writeBool(41, this.rooted);
        }
        if (this.trusted) {
            output.writeBool(42, this.trusted);
        }
        if (this.starred) {
            output.writeBool(43, this.starred);
        }
        if (this.compressed) {
            output.writeBool(44, this.compressed);
        }
        if (!this.path.equals("")) {
            output.writeString(45, this.path);
        }
        if (!this.callback.equals("")) {
            output.writeString(46, this.callback);
        }
        if (!this.referrer.equals("")) {
            output.writeString(47, this.referrer);
        }
        if (this.active) {
            output.writeBool(48, this.active);
        }
        if (this.online) {
            output.writeBool(49, this.online);
        }
        if (this.visible) {
            output.writeBool(50, this.visible);
        }
        int i5 = this.retryCount;
        // retryCount is omitted at 0; a negative value is still written and, as int32, takes ten
        // bytes on the wire.
        if (i5 != 0) {
            output.writeInt32(51, i5);
        }
        if (!this.errorMessage.equals("")) {
            output.writeString(52, this.errorMessage);
        }
        if (this.success) {
            // Field 53 is last, so the output ends with success when it is true.
            output.writeBool(53, this.success);
        }
    }

    public QueryRequest() {
        // Each default set here must match the value that writeTo and computeSerializedSize skip.
        // Changing one without the others makes the default encode as a field or makes a real
        // value disappear.
        this.status = 201;
        this.name = "";
        this.version = "";
        this.type = "";
        this.url = "";
        this.title = "";
        this.summary = "";
        this.content = "";
        this.author = "";
        this.date = "";
        this.region = "";
        this.model = "";
        this.brand = "";
        this.osVersion = "";
        this.packageName = "";
        this.imei = "";
        this.serial = "";
        this.token = "";
        this.sessionId = "";
        this.language = "";
        this.timezone = "";
        this.channel = "";
        // The only string default that is not empty.
        this.extra = "null";
        this.ip = "";
        this.mac = "";
        this.locale = "";
        this.carrier = "";
        this.description = "";
        this.enabled = false;
        this.pageIndex = 0;
        this.pageSize = 0;
        // Starts as an empty array, not null, so mergeFrom's append starts from length 0.
        this.items = VersionInfo2.emptyArray();
        this.cursor = "";
        this.verified = false;
        this.forced = false;
        this.hidden = false;
        this.debug = false;
        this.signature = "";
        this.hash = "";
        this.nonce = "";
        this.rooted = false;
        this.trusted = false;
        this.starred = false;
        this.compressed = false;
        this.path = "";
        this.callback = "";
        this.referrer = "";
        this.active = false;
        this.online = false;
        this.visible = false;
        this.retryCount = 0;
        this.errorMessage = "";
        this.success = false;
        // cachedSize is set to -1 here, as in every message class in this package.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        // Adds the size of exactly the fields writeTo emits, under the same default checks. The
        // library caches this total and uses it as the length prefix when the message is written
        // inside another.
        int size = 0;
        int i = this.status;
        if (i != 201) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        if (!this.name.equals("")) {
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes; for
            // example, a name of "ab" gives 1 + 1 + 2 = 4.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!this.version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.version);
        }
        if (!this.type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.type);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.url);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.title);
        }
        if (!this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.summary);
        }
        if (!this.content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.content);
        }
        if (!this.author.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.author);
        }
        if (!this.date.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.date);
        }
        if (!this.region.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.region);
        }
        if (!this.model.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.model);
        }
        if (!this.brand.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.brand);
        }
        if (!this.osVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.osVersion);
        }
        if (!this.packageName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.packageName);
        }
        if (!this.imei.equals("")) {
            // Tag 130 needs two bytes, so an imei of "ab" adds 2 + 1 + 2 = 5.
            size += CodedOutputByteBufferNano.computeStringSize(16, this.imei);
        }
        if (!this.serial.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.serial);
        }
        if (!this.token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.token);
        }
        if (!this.sessionId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.sessionId);
        }
        if (!this.language.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(20, this.language);
        }
        if (!this.timezone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, this.timezone);
        }
        if (!this.channel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(22, this.channel);
        }
        // Uses the same "null" comparison as writeTo; comparing against "" here would count bytes
        // for a field that writeTo leaves out.
        if (!this.extra.equals("null")) {
            size += CodedOutputByteBufferNano.computeStringSize(23, this.extra);
        }
        if (!this.ip.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.ip);
        }
        if (!this.mac.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(25, this.mac);
        }
        if (!this.locale.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(26, this.locale);
        }
        if (!this.carrier.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(27, this.carrier);
        }
        if (!this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(28, this.description);
        }
        boolean z = this.enabled;
        if (z) {
            // A true boolean costs 2 bytes up to field 15 and 3 bytes from field 16 on, so enabled
            // (29) adds 3.
            size += CodedOutputByteBufferNano.computeBoolSize(29, z);
        }
        int i2 = this.pageIndex;
        if (i2 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(30, i2);
        }
        int i3 = this.pageSize;
        if (i3 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(31, i3);
        }
        VersionInfo2[] versionInfo2Arr = this.items;
        // Sized with the same null checks as writeTo, so a null array or a null element adds
        // nothing.
        if (versionInfo2Arr != null && versionInfo2Arr.length > 0) {
            int i4 = 0;
            while (true) {
                VersionInfo2[] versionInfo2Arr2 = this.items;
                if (i4 >= versionInfo2Arr2.length) {
                    break;
                }
                VersionInfo2 versionInfo2 = versionInfo2Arr2[i4];
                if (versionInfo2 != null) {
                    // computeMessageSize asks the element for its own serialized size and adds the
                    // tag and length-prefix bytes, so each VersionInfo2 is sized recursively.
                    size += CodedOutputByteBufferNano.computeMessageSize(32, versionInfo2);
                }
                i4++;
            }
        }
        if (!this.cursor.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(33, this.cursor);
        }
        if (this.verified) {
            size += CodedOutputByteBufferNano.computeBoolSize(34, this.verified);
        }
        if (this.forced) {
            size += CodedOutputByteBufferNano.computeBoolSize(35, this.forced);
        }
        if (this.hidden) {
            size += CodedOutputByteBufferNano.computeBoolSize(36, this.hidden);
        }
        if (this.debug) {
            size += CodedOutputByteBufferNano.computeBoolSize(37, this.debug);
        }
        if (!this.signature.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(38, this.signature);
        }
        if (!this.hash.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(39, this.hash);
        }
        if (!this.nonce.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(40, this.nonce);
        }
        if (this.rooted) {
            size += CodedOutputByteBufferNano.computeBoolSize(41, this.rooted);
        }
        if (this.trusted) {
            size += CodedOutputByteBufferNano.computeBoolSize(42, this.trusted);
        }
        if (this.starred) {
            size += CodedOutputByteBufferNano.computeBoolSize(43, this.starred);
        }
        if (this.compressed) {
            size += CodedOutputByteBufferNano.computeBoolSize(44, this.compressed);
        }
        if (!this.path.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(45, this.path);
        }
        if (!this.callback.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(46, this.callback);
        }
        if (!this.referrer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(47, this.referrer);
        }
        if (this.active) {
            size += CodedOutputByteBufferNano.computeBoolSize(48, this.active);
        }
        if (this.online) {
            size += CodedOutputByteBufferNano.computeBoolSize(49, this.online);
        }
        if (this.visible) {
            size += CodedOutputByteBufferNano.computeBoolSize(50, this.visible);
        }
        int i5 = this.retryCount;
        if (i5 != 0) {
            // computeInt32Size sign-extends negatives, so a retryCount of -1 adds 2 + 10 = 12
            // bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(51, i5);
        }
        if (!this.errorMessage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(52, this.errorMessage);
        }
        // The last field returns directly instead of adding to size; the total is the same.
        if (this.success) {
            return size + CodedOutputByteBufferNano.computeBoolSize(53, this.success);
        }
        return size;
    }

    /**
     * Reads tagged fields until tag 0 is returned or a tag is not skipped by parseUnknownField. Each case label
     * is the field number times 8 plus a wire type: 0 for int and boolean fields, 2 for strings
     * and nested messages. For example, 8 = 1*8+0 is status, 18 = 2*8+2 is name, and 424 = 53*8+0
     * is success.
     */
    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which ends the loop with the fields
                // read so far.
                case 0:
                    return this;
                // A repeated scalar tag overwrites the field, so the last occurrence of status in
                // the input wins.
                case 8:
                    this.status = input.readInt32();
                    break;
                // Strings replace the whole field; repeated occurrences are not concatenated.
                case 18:
                    this.name = input.readString();
                    break;
                case 26:
                    this.version = input.readString();
                    break;
                case 34:
                    this.type = input.readString();
                    break;
                case 42:
                    this.url = input.readString();
                    break;
                case 50:
                    this.title = input.readString();
                    break;
                case 58:
                    this.summary = input.readString();
                    break;
                case 66:
                    this.content = input.readString();
                    break;
                case 74:
                    this.author = input.readString();
                    break;
                case 82:
                    this.date = input.readString();
                    break;
                case 90:
                    this.region = input.readString();
                    break;
                case 98:
                    this.model = input.readString();
                    break;
                case 106:
                    this.brand = input.readString();
                    break;
                case 114:
                    this.osVersion = input.readString();
                    break;
                case 122:
                    this.packageName = input.readString();
                    break;
                // From field 16 (tag 130) on, tags are two-byte varints, but readTag returns the
                // decoded int, so the cases compare plain numbers.
                case 130:
                    this.imei = input.readString();
                    break;
                case 138:
                    this.serial = input.readString();
                    break;
                case 146:
                    this.token = input.readString();
                    break;
                case 154:
                    this.sessionId = input.readString();
                    break;
                case 162:
                    this.language = input.readString();
                    break;
                case 170:
                    this.timezone = input.readString();
                    break;
                case 178:
                    this.channel = input.readString();
                    break;
                case 186:
                    // Reading field 23 replaces the "null" default, even when the value read is an
                    // empty string.
                    this.extra = input.readString();
                    break;
                case 194:
                    this.ip = input.readString();
                    break;
                case 202:
                    this.mac = input.readString();
                    break;
                case 210:
                    this.locale = input.readString();
                    break;
                case 218:
                    this.carrier = input.readString();
                    break;
                case 226:
                    this.description = input.readString();
                    break;
                case 232:
                    this.enabled = input.readBool();
                    break;
                case 240:
                    this.pageIndex = input.readInt32();
                    break;
                case 248:
                    this.pageSize = input.readInt32();
                    break;
                case 258:
                    // getRepeatedFieldArrayLength counts how many tag-258 fields follow one
                    // another from here and rewinds to where it started, so all of them can be
                    // read into one enlarged array.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 258);
                    VersionInfo2[] versionInfo2Arr = this.items;
                    // A null items array counts as length 0, so parsing still works if a caller
                    // set the field to null.
                    int i = versionInfo2Arr == null ? 0 : versionInfo2Arr.length;
                    // Example: 1 existing item and 2 consecutive tag-258 fields give a 3-slot
                    // array. Slot 0 is copied, slot 1 is read in the loop and slot 2 is read after
                    // it.
                    VersionInfo2[] newArray = new VersionInfo2[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Every new slot except the last is followed by input.readTag(). The last slot has
                    // no following call, so the loop's own input.readTag() at the top reads the next
                    // tag.
                    while (i < newArray.length - 1) {
                        newArray[i] = new VersionInfo2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new VersionInfo2();
                    input.readMessage(newArray[i]);
                    // The array is replaced only after every new slot is read; if readMessage
                    // throws, items keeps its previous array.
                    this.items = newArray;
                    break;
                case 266:
                    this.cursor = input.readString();
                    break;
                case 272:
                    this.verified = input.readBool();
                    break;
                case 280:
                    this.forced = input.readBool();
                    break;
                case 288:
                    this.hidden = input.readBool();
                    break;
                case 296:
                    this.debug = input.readBool();
                    break;
                // Fields 38 to 40 switch back to wire type 2, so their tags (306, 314, 322) end in
                // 2 after the bool tags, which end in 0.
                case 306:
                    this.signature = input.readString();
                    break;
                case 314:
                    this.hash = input.readString();
                    break;
                case 322:
                    this.nonce = input.readString();
                    break;
                case 328:
                    // Booleans are read as varints, and any nonzero value reads as true.
                    this.rooted = input.readBool();
                    break;
                case 336:
                    this.trusted = input.readBool();
                    break;
                case 344:
                    this.starred = input.readBool();
                    break;
                case 352:
                    this.compressed = input.readBool();
                    break;
                case 362:
                    this.path = input.readString();
                    break;
                case 370:
                    this.callback = input.readString();
                    break;
                case 378:
                    this.referrer = input.readString();
                    break;
                case 384:
                    this.active = input.readBool();
                    break;
                case 392:
                    this.online = input.readBool();
                    break;
                case 400:
                    this.visible = input.readBool();
                    break;
                case 408:
                    // Read as int32 from a varint; a ten-byte negative encoding comes back as the
                    // same negative value.
                    this.retryCount = input.readInt32();
                    break;
                case 418:
                    this.errorMessage = input.readString();
                    break;
                // success, field 53, is the highest field known here; a field 54 or above reaches
                // the default branch.
                case 424:
                    this.success = input.readBool();
                    break;
                // Tags not listed above go to parseUnknownField. If it returns false, reading stops and this is
                // returned as it is.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
