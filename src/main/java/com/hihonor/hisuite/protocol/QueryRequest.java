package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.f;
import a.b.a.a.h;

/**
 * Each field has a default that is left off the wire: "" for most strings, "null" for extra, 201
 * for status, 0 for the ints, false for the booleans, and no entries for items. The write method,
 * the size method and the constructor must agree on every default, and each field number must stay
 * the same in all three methods.
 */
public final class QueryRequest extends f {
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
    public String extra;
    public boolean forced;
    public String hash;
    public boolean hidden;
    public String imei;
    public String ip;
    public VersionInfo2[] items;
    public String language;
    public String locale;
    public String mac;
    public String model;
    public String name;
    public boolean online;
    public String osVersion;
    public String packageName;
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
    public int retryCount = 0;
    public String nonce = "";

    /**
     * Writes only fields that differ from their constructor defaults, in field-number order 1 to
     * 53. Any field left null except items throws a NullPointerException at its equals call, so
     * callers must never assign null to a String field.
     */
    @Override // a.b.a.a.f
    public void a(c output) throws b_2 {
        // status defaults to 201, not 0, so an explicit 0 is written while 201 is skipped. A
        // reader that starts from the constructor gets 201 back either way.
        int i = this.status;
        if (i != 201) {
            output.a(1, i);
        }
        if (!this.name.equals("")) {
            output.a(2, this.name);
        }
        if (!this.version.equals("")) {
            output.a(3, this.version);
        }
        if (!this.type.equals("")) {
            output.a(4, this.type);
        }
        if (!this.url.equals("")) {
            output.a(5, this.url);
        }
        if (!this.title.equals("")) {
            output.a(6, this.title);
        }
        if (!this.summary.equals("")) {
            output.a(7, this.summary);
        }
        if (!this.content.equals("")) {
            output.a(8, this.content);
        }
        if (!this.author.equals("")) {
            output.a(9, this.author);
        }
        if (!this.date.equals("")) {
            output.a(10, this.date);
        }
        if (!this.region.equals("")) {
            output.a(11, this.region);
        }
        if (!this.model.equals("")) {
            output.a(12, this.model);
        }
        if (!this.brand.equals("")) {
            output.a(13, this.brand);
        }
        if (!this.osVersion.equals("")) {
            output.a(14, this.osVersion);
        }
        if (!this.packageName.equals("")) {
            output.a(15, this.packageName);
        }
        if (!this.imei.equals("")) {
            output.a(16, this.imei);
        }
        if (!this.serial.equals("")) {
            output.a(17, this.serial);
        }
        if (!this.token.equals("")) {
            output.a(18, this.token);
        }
        if (!this.sessionId.equals("")) {
            output.a(19, this.sessionId);
        }
        if (!this.language.equals("")) {
            output.a(20, this.language);
        }
        if (!this.timezone.equals("")) {
            output.a(21, this.timezone);
        }
        if (!this.channel.equals("")) {
            output.a(22, this.channel);
        }
        // extra uses the literal text "null" as its default, unlike the other strings. An empty
        // extra is therefore written as field 23, while "null" is left out.
        if (!this.extra.equals("null")) {
            output.a(23, this.extra);
        }
        if (!this.ip.equals("")) {
            output.a(24, this.ip);
        }
        if (!this.mac.equals("")) {
            output.a(25, this.mac);
        }
        if (!this.locale.equals("")) {
            output.a(26, this.locale);
        }
        if (!this.carrier.equals("")) {
            output.a(27, this.carrier);
        }
        if (!this.description.equals("")) {
            output.a(28, this.description);
        }
        boolean z = this.enabled;
        if (z) {
            output.a(29, z);
        }
        int i2 = this.pageIndex;
        if (i2 != 0) {
            output.a(30, i2);
        }
        int i3 = this.pageSize;
        if (i3 != 0) {
            output.a(31, i3);
        }
        // Each non-null element is written as its own field 32, so three entries produce three
        // field-32 records. Null slots are skipped, so the count read back can be smaller than
        // items.length.
        VersionInfo2[] versionInfo2Arr = this.items;
        if (versionInfo2Arr != null && versionInfo2Arr.length > 0) {
            int i4 = 0;
            while (true) {
                VersionInfo2[] versionInfo2Arr2 = this.items;
                if (i4 < versionInfo2Arr2.length) {
                    VersionInfo2 versionInfo2 = versionInfo2Arr2[i4];
                    if (versionInfo2 != null) {
                        output.a(32, versionInfo2);
                    }
                    i4++;
                } else {
                    break;
                }
            }
        }
        if (!this.cursor.equals("")) {
            output.a(33, this.cursor);
        }
        if (this.verified) {
            output.a(34, this.verified);
        }
        if (this.forced) {
            output.a(35, this.forced);
        }
        if (this.hidden) {
            output.a(36, this.hidden);
        }
        if (this.debug) {
            output.a(37, this.debug);
        }
        if (!this.signature.equals("")) {
            output.a(38, this.signature);
        }
        if (!this.hash.equals("")) {
            output.a(39, this.hash);
        }
        // nonce is initialised both at its declaration and in the constructor. Both set "", so it
        // is only written once a caller assigns a non-empty value.
        if (!this.nonce.equals("")) {
            output.a(40, this.nonce);
        }
        if (this.rooted) {
            output.a(41, this.rooted);
        }
        if (this.trusted) {
            output.a(42, this.trusted);
        }
        if (this.starred) {
            output.a(43, this.starred);
        }
        if (this.compressed) {
            output.a(44, this.compressed);
        }
        if (!this.path.equals("")) {
            output.a(45, this.path);
        }
        if (!this.callback.equals("")) {
            output.a(46, this.callback);
        }
        if (!this.referrer.equals("")) {
            output.a(47, this.referrer);
        }
        if (this.active) {
            output.a(48, this.active);
        }
        if (this.online) {
            output.a(49, this.online);
        }
        if (this.visible) {
            output.a(50, this.visible);
        }
        int i5 = this.retryCount;
        if (i5 != 0) {
            output.a(51, i5);
        }
        if (!this.errorMessage.equals("")) {
            output.a(52, this.errorMessage);
        }
        if (this.success) {
            output.a(53, this.success);
        }
    }

    /**
     * Sets every field to the default that the write and size methods test against. If a default
     * changes here, the matching comparisons in both methods must change too, or the computed size
     * will not match the bytes written.
     */
    public QueryRequest() {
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
        this.extra = "null";
        this.ip = "";
        this.mac = "";
        this.locale = "";
        this.carrier = "";
        this.description = "";
        this.enabled = false;
        this.pageIndex = 0;
        this.pageSize = 0;
        // Starts from the shared empty array rather than null, so the read method's append logic
        // finds a length of 0 and copies nothing.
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
        // a_3 is set to -1 here, as in every message class in this package.
        this.a_3 = -1;
    }

    /**
     * Returns the byte count for exactly the fields the write method emits. It must test the same
     * conditions in the same way, or the size will not match the bytes written.
     */
    @Override // a.b.a.a.f
    protected int a() {
        int size = 0;
        // The result is 0 for a freshly built instance, because every field equals its default.
        int i = this.status;
        if (i != 201) {
            size = 0 + c.c(1, i);
        }
        if (!this.name.equals("")) {
            size += c.b(2, this.name);
        }
        if (!this.version.equals("")) {
            size += c.b(3, this.version);
        }
        if (!this.type.equals("")) {
            size += c.b(4, this.type);
        }
        if (!this.url.equals("")) {
            size += c.b(5, this.url);
        }
        if (!this.title.equals("")) {
            size += c.b(6, this.title);
        }
        if (!this.summary.equals("")) {
            size += c.b(7, this.summary);
        }
        if (!this.content.equals("")) {
            size += c.b(8, this.content);
        }
        if (!this.author.equals("")) {
            size += c.b(9, this.author);
        }
        if (!this.date.equals("")) {
            size += c.b(10, this.date);
        }
        if (!this.region.equals("")) {
            size += c.b(11, this.region);
        }
        if (!this.model.equals("")) {
            size += c.b(12, this.model);
        }
        if (!this.brand.equals("")) {
            size += c.b(13, this.brand);
        }
        if (!this.osVersion.equals("")) {
            size += c.b(14, this.osVersion);
        }
        if (!this.packageName.equals("")) {
            size += c.b(15, this.packageName);
        }
        if (!this.imei.equals("")) {
            size += c.b(16, this.imei);
        }
        if (!this.serial.equals("")) {
            size += c.b(17, this.serial);
        }
        if (!this.token.equals("")) {
            size += c.b(18, this.token);
        }
        if (!this.sessionId.equals("")) {
            size += c.b(19, this.sessionId);
        }
        if (!this.language.equals("")) {
            size += c.b(20, this.language);
        }
        if (!this.timezone.equals("")) {
            size += c.b(21, this.timezone);
        }
        if (!this.channel.equals("")) {
            size += c.b(22, this.channel);
        }
        // This check uses the same "null" default for extra as the write method, and the two must
        // stay in step.
        if (!this.extra.equals("null")) {
            size += c.b(23, this.extra);
        }
        if (!this.ip.equals("")) {
            size += c.b(24, this.ip);
        }
        if (!this.mac.equals("")) {
            size += c.b(25, this.mac);
        }
        if (!this.locale.equals("")) {
            size += c.b(26, this.locale);
        }
        if (!this.carrier.equals("")) {
            size += c.b(27, this.carrier);
        }
        if (!this.description.equals("")) {
            size += c.b(28, this.description);
        }
        boolean z = this.enabled;
        if (z) {
            size += c.b(29, z);
        }
        int i2 = this.pageIndex;
        if (i2 != 0) {
            size += c.c(30, i2);
        }
        int i3 = this.pageSize;
        if (i3 != 0) {
            size += c.c(31, i3);
        }
        // This loop mirrors the write loop: it adds one field-32 size per non-null element and
        // skips null slots.
        VersionInfo2[] versionInfo2Arr = this.items;
        if (versionInfo2Arr != null && versionInfo2Arr.length > 0) {
            int i4 = 0;
            while (true) {
                VersionInfo2[] versionInfo2Arr2 = this.items;
                if (i4 >= versionInfo2Arr2.length) {
                    break;
                }
                VersionInfo2 versionInfo2 = versionInfo2Arr2[i4];
                if (versionInfo2 != null) {
                    size += c.b(32, versionInfo2);
                }
                i4++;
            }
        }
        if (!this.cursor.equals("")) {
            size += c.b(33, this.cursor);
        }
        if (this.verified) {
            size += c.b(34, this.verified);
        }
        if (this.forced) {
            size += c.b(35, this.forced);
        }
        if (this.hidden) {
            size += c.b(36, this.hidden);
        }
        if (this.debug) {
            size += c.b(37, this.debug);
        }
        if (!this.signature.equals("")) {
            size += c.b(38, this.signature);
        }
        if (!this.hash.equals("")) {
            size += c.b(39, this.hash);
        }
        if (!this.nonce.equals("")) {
            size += c.b(40, this.nonce);
        }
        if (this.rooted) {
            size += c.b(41, this.rooted);
        }
        if (this.trusted) {
            size += c.b(42, this.trusted);
        }
        if (this.starred) {
            size += c.b(43, this.starred);
        }
        if (this.compressed) {
            size += c.b(44, this.compressed);
        }
        if (!this.path.equals("")) {
            size += c.b(45, this.path);
        }
        if (!this.callback.equals("")) {
            size += c.b(46, this.callback);
        }
        if (!this.referrer.equals("")) {
            size += c.b(47, this.referrer);
        }
        if (this.active) {
            size += c.b(48, this.active);
        }
        if (this.online) {
            size += c.b(49, this.online);
        }
        if (this.visible) {
            size += c.b(50, this.visible);
        }
        int i5 = this.retryCount;
        if (i5 != 0) {
            size += c.c(51, i5);
        }
        if (!this.errorMessage.equals("")) {
            size += c.b(52, this.errorMessage);
        }
        if (this.success) {
            return size + c.b(53, this.success);
        }
        return size;
    }

    /**
     * Reads tagged fields until tag 0 is returned or a tag is not skipped by h.b. Each case label
     * is the field number times 8 plus a wire type: 0 for int and boolean fields, 2 for strings
     * and nested messages. For example, 8 = 1*8+0 is status, 18 = 2*8+2 is name, and 424 = 53*8+0
     * is success.
     */
    @Override // a.b.a.a.f
    public f a(a_2 input) {
        while (true) {
            int tag = input.i();
            switch (tag) {
                // A tag of 0 ends the loop and returns this with the fields read so far.
                case 0:
                    return this;
                case 8:
                    // Values are assigned as read, so a later copy of the same field overwrites an
                    // earlier one. Fields that never appear keep whatever value this instance
                    // already had.
                    this.status = input.g();
                    break;
                case 18:
                    this.name = input.h();
                    break;
                case 26:
                    this.version = input.h();
                    break;
                case 34:
                    this.type = input.h();
                    break;
                case 42:
                    this.url = input.h();
                    break;
                case 50:
                    this.title = input.h();
                    break;
                case 58:
                    this.summary = input.h();
                    break;
                case 66:
                    this.content = input.h();
                    break;
                case 74:
                    this.author = input.h();
                    break;
                case 82:
                    this.date = input.h();
                    break;
                case 90:
                    this.region = input.h();
                    break;
                case 98:
                    this.model = input.h();
                    break;
                case 106:
                    this.brand = input.h();
                    break;
                case 114:
                    this.osVersion = input.h();
                    break;
                case 122:
                    this.packageName = input.h();
                    break;
                case 130:
                    this.imei = input.h();
                    break;
                case 138:
                    this.serial = input.h();
                    break;
                case 146:
                    this.token = input.h();
                    break;
                case 154:
                    this.sessionId = input.h();
                    break;
                case 162:
                    this.language = input.h();
                    break;
                case 170:
                    this.timezone = input.h();
                    break;
                case 178:
                    this.channel = input.h();
                    break;
                case 186:
                    // The text "null" read here cannot be told apart from an absent extra when
                    // this message is written again.
                    this.extra = input.h();
                    break;
                case 194:
                    this.ip = input.h();
                    break;
                case 202:
                    this.mac = input.h();
                    break;
                case 210:
                    this.locale = input.h();
                    break;
                case 218:
                    this.carrier = input.h();
                    break;
                case 226:
                    this.description = input.h();
                    break;
                case 232:
                    this.enabled = input.c();
                    break;
                case 240:
                    this.pageIndex = input.g();
                    break;
                case 248:
                    this.pageSize = input.g();
                    break;
                // 258 = 32*8+2, which is the items field. New elements are appended after any
                // existing ones rather than replacing them, so repeated runs of field 32
                // accumulate.
                case 258:
                    int length = h.a(input, 258);
                    VersionInfo2[] versionInfo2Arr = this.items;
                    int i = versionInfo2Arr == null ? 0 : versionInfo2Arr.length;
                    // The array grows to the existing count plus length. For example, 2 existing
                    // items and a length of 3 give 5 slots, with new objects in slots 2, 3 and 4.
                    VersionInfo2[] newArray = new VersionInfo2[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Every new slot except the last is followed by input.i(). The last slot has
                    // no following call, so the loop's own input.i() at the top reads the next
                    // tag.
                    while (i < newArray.length - 1) {
                        newArray[i] = new VersionInfo2();
                        input.a(newArray[i]);
                        input.i();
                        i++;
                    }
                    newArray[i] = new VersionInfo2();
                    input.a(newArray[i]);
                    this.items = newArray;
                    break;
                case 266:
                    this.cursor = input.h();
                    break;
                case 272:
                    this.verified = input.c();
                    break;
                case 280:
                    this.forced = input.c();
                    break;
                case 288:
                    this.hidden = input.c();
                    break;
                case 296:
                    this.debug = input.c();
                    break;
                case 306:
                    this.signature = input.h();
                    break;
                case 314:
                    this.hash = input.h();
                    break;
                case 322:
                    this.nonce = input.h();
                    break;
                case 328:
                    this.rooted = input.c();
                    break;
                case 336:
                    this.trusted = input.c();
                    break;
                case 344:
                    this.starred = input.c();
                    break;
                case 352:
                    this.compressed = input.c();
                    break;
                case 362:
                    this.path = input.h();
                    break;
                case 370:
                    this.callback = input.h();
                    break;
                case 378:
                    this.referrer = input.h();
                    break;
                case 384:
                    this.active = input.c();
                    break;
                case 392:
                    this.online = input.c();
                    break;
                case 400:
                    this.visible = input.c();
                    break;
                case 408:
                    this.retryCount = input.g();
                    break;
                case 418:
                    this.errorMessage = input.h();
                    break;
                case 424:
                    this.success = input.c();
                    break;
                // Tags not listed above go to h.b. If it returns false, reading stops and this is
                // returned as it is.
                default:
                    if (h.b(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
