/*
 * Dispatches file and storage requests from a socket connection by message type, mostly to
 * FileUtils2 and StorageUtils, and sends at most one reply per request on the same messenger. Each
 * case that reads a payload first checks that it is the expected protocol class; if it is not, the
 * case returns without replying. Most replies that carry a result wrap it in an envelope whose
 * type is read from one of the result's own fields. Operations with no result reply with type 239
 * and a new ValueHolder as an acknowledgement. Type 591 does its own work here: it opens
 * permissions on a file only if the file's canonical path lies under a PathAllowlist entry.
 */
package com.hihonor.hisuite;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.AccountInfo;
import com.hihonor.hisuite.protocol.AccountToken;
import com.hihonor.hisuite.protocol.BlobMessage;
import com.hihonor.hisuite.protocol.CategoryList;
import com.hihonor.hisuite.protocol.CodeInfoMessage;
import com.hihonor.hisuite.protocol.Config;
import com.hihonor.hisuite.protocol.ConfigRecord2;
import com.hihonor.hisuite.protocol.ConfigStateMessage;
import com.hihonor.hisuite.protocol.DeviceLabel;
import com.hihonor.hisuite.protocol.DeviceSyncBatch;
import com.hihonor.hisuite.protocol.ErrorDetails;
import com.hihonor.hisuite.protocol.ErrorMessage;
import com.hihonor.hisuite.protocol.ItemList4;
import com.hihonor.hisuite.protocol.LimitOffsetMessage;
import com.hihonor.hisuite.protocol.ListResponse;
import com.hihonor.hisuite.protocol.LocaleInfo;
import com.hihonor.hisuite.protocol.NameRecord;
import com.hihonor.hisuite.protocol.NamedMessage;
import com.hihonor.hisuite.protocol.NamedLabel;
import com.hihonor.hisuite.protocol.PageInfo;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.RangeMessage;
import com.hihonor.hisuite.protocol.Record2;
import com.hihonor.hisuite.protocol.ReportConfig;
import com.hihonor.hisuite.protocol.SettingInfo;
import com.hihonor.hisuite.protocol.StatusMessage5;
import com.hihonor.hisuite.protocol.StringListMessage;
import com.hihonor.hisuite.protocol.TagInfo;
import com.hihonor.hisuite.protocol.TimedCounter;
import com.hihonor.hisuite.protocol.TimestampInfo;
import com.hihonor.hisuite.protocol.TokenRequest;
import com.hihonor.hisuite.protocol.ValueHolder;
import com.hihonor.hisuite.protocol.VersionInfo;
import com.hihonor.hisuite.protocol.VersionList;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.LongRange;
import com.hihonor.hisuite.utils.MtpDatabaseUtils;
import com.hihonor.hisuite.utils.PathAllowlist;
import com.hihonor.hisuite.utils.SocketMessenger;
import com.hihonor.hisuite.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

final class FileRequestHandler extends CmdHandler {
    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final FileRequestHandler INSTANCE = new FileRequestHandler();

    private FileRequestHandler() {
    }

    public static FileRequestHandler getInstance() {
        return INSTANCE;
    }

    /**
     * An IOException thrown by a helper, or by canonical path resolution in type 591, propagates
     * to the caller before reply is reached, so no reply is sent.
     */
    @Override // com.hihonor.hisuite.CmdHandler
    public void handle(@NonNull SocketMessenger messenger, @NonNull ProtoEnvelope env) throws IOException {
        int messageType = env.messageType;
        switch (messageType) {
            case 46:
                if (env.message instanceof Record2) {
                    // The reply envelope's type comes from the result's version field. Other cases
                    // below read it from a field such as timeout, sourceType, code or kind.
                    ListResponse msg = FileUtils2.deletePath((Record2) env.message);
                    reply(messenger, new ProtoEnvelope(msg.version, msg));
                    return;
                }
                return;
            case 59:
                if (env.message instanceof DeviceLabel) {
                    BlobMessage msg2 = FileUtils2.readFileContent((DeviceLabel) env.message);
                    reply(messenger, new ProtoEnvelope(msg2.timeout, msg2));
                    return;
                }
                return;
            case 197:
                // Types 197, 584 and 589 take no payload and never inspect env.message.
                reply(messenger, StorageUtils.getStorageInfo());
                return;
            case 355:
                if (env.message instanceof ReportConfig) {
                    ConfigRecord2 msg3 = FileUtils2.resolveStoragePath((ReportConfig) env.message);
                    reply(messenger, new ProtoEnvelope(msg3.sourceType, msg3));
                    return;
                }
                return;
            case 549:
                if (env.message instanceof NamedMessage) {
                    FileUtils2.scanMediaFile(((NamedMessage) env.message).name);
                    // Acknowledgement only: the reply carries no result from the scan.
                    reply(messenger, new ProtoEnvelope(239, new ValueHolder()));
                    return;
                }
                return;
            case 551:
                if (env.message instanceof SettingInfo) {
                    ItemList4 msg4 = FileUtils2.queryFileInfo((SettingInfo) env.message);
                    reply(messenger, new ProtoEnvelope(msg4.version, msg4));
                    return;
                }
                return;
            case 553:
                if (env.message instanceof ErrorMessage) {
                    ConfigStateMessage msg5 = FileUtils2.makeGroupRwDir((ErrorMessage) env.message);
                    reply(messenger, new ProtoEnvelope(msg5.messageType, msg5));
                    return;
                }
                return;
            case 556:
                if (env.message instanceof TimedCounter) {
                    FileUtils2.addIgnoredPath((TimedCounter) env.message);
                    reply(messenger, new ProtoEnvelope(239, new ValueHolder()));
                    return;
                }
                return;
            case 557:
                if (env.message instanceof TokenRequest) {
                    CodeInfoMessage msg6 = FileUtils2.moveFile2((TokenRequest) env.message);
                    reply(messenger, new ProtoEnvelope(msg6.code, msg6));
                    return;
                }
                return;
            case 560:
                if (env.message instanceof NamedLabel) {
                    FileUtils2.startCopyTask((NamedLabel) env.message);
                    reply(messenger, new ProtoEnvelope(239, new ValueHolder()));
                    return;
                }
                return;
            case 563:
                if (env.message instanceof PageInfo) {
                    FileUtils2.addWhitelistEntry((PageInfo) env.message);
                    reply(messenger, new ProtoEnvelope(239, new ValueHolder()));
                    return;
                }
                return;
            case 570:
                if (env.message instanceof CategoryList) {
                    FileUtils2.startOperation((CategoryList) env.message);
                    reply(messenger, new ProtoEnvelope(239, new ValueHolder()));
                    return;
                }
                return;
            case 573:
                if (env.message instanceof LimitOffsetMessage) {
                    FileUtils2.addExcludedPath((LimitOffsetMessage) env.message);
                    reply(messenger, new ProtoEnvelope(239, new ValueHolder()));
                    return;
                }
                return;
            case 574:
                if (env.message instanceof NameRecord) {
                    TimestampInfo msg10 = new TimestampInfo();
                    // The name is resolved to a File first, so the size reflects that file
                    // rather than the raw string.
                    msg10.timeMillis = FileUtils2.computeSize(FileUtils.getFile(((NameRecord) env.message).name));
                    // The computed size is carried in the timeMillis field of the reply.
                    reply(messenger, new ProtoEnvelope(msg10.code, msg10));
                    return;
                }
                return;
            case 576:
                if (env.message instanceof AccountToken) {
                    // The range's end becomes the reply's length and its start becomes the offset;
                    // nothing is computed between them.
                    LongRange range = StorageUtils.getStorageSize(((AccountToken) env.message).value);
                    RangeMessage msg7 = new RangeMessage();
                    msg7.length = range.getEnd();
                    msg7.offset = range.getStart();
                    reply(messenger, new ProtoEnvelope(msg7.sequence, msg7));
                    return;
                }
                return;
            case 578:
                if (env.message instanceof VersionInfo) {
                    TagInfo msg8 = FileUtils2.computeFilesHash((VersionInfo) env.message);
                    reply(messenger, new ProtoEnvelope(msg8.category, msg8));
                    return;
                }
                return;
            case 580:
                if (env.message instanceof ErrorDetails) {
                    StringListMessage msg9 = FileUtils2.deletePaths((ErrorDetails) env.message);
                    reply(messenger, new ProtoEnvelope(msg9.kind, msg9));
                    return;
                }
                return;
            case 584:
                FileUtils2.clearPathGuard();
                reply(messenger, new ProtoEnvelope(239, new ValueHolder()));
                return;
            case 585:
                if (env.message instanceof AccountInfo) {
                    FileUtils2.protectPath(((AccountInfo) env.message).accountName);
                    reply(messenger, new ProtoEnvelope(239, new ValueHolder()));
                    return;
                }
                return;
            case 586:
                if (env.message instanceof VersionList) {
                    VersionList versionList = (VersionList) env.message;
                    DeviceSyncBatch msg11 = new DeviceSyncBatch();
                    // The records come from MtpDatabaseUtils for the requested names, and the
                    // reply type is read from the batch's status field.
                    msg11.records = MtpDatabaseUtils.getObjectInfos(versionList.names);
                    reply(messenger, new ProtoEnvelope(msg11.status, msg11));
                    return;
                }
                return;
            case 589:
                LocaleInfo msg12 = new LocaleInfo();
                // Only region is filled in; the reply's type is read from the language field of
                // the same message.
                msg12.region = FileUtils2.queryMtpStorageId();
                reply(messenger, new ProtoEnvelope(msg12.language, msg12));
                return;
            case 591:
                if (env.message instanceof Config) {
                    String path = ((Config) env.message).message;
                    Logger.debug();
                    // The allowlist check uses this File's canonical path, and the permission
                    // changes are applied to the same File object.
                    File file = FileUtils.getFile(path);
                    // 0 only when the path lies under an allowed entry and all permissions were set
                    int status = 0;
                    // Entries are tried in iteration order. The first entry that contains the file
                    // decides the outcome, and no later entry is consulted after it.
                    Iterator<String> it = PathAllowlist.entries.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            // The canonical path is recomputed for every entry. It resolves ".."
                            // segments and symbolic links, so the prefix test compares resolved
                            // locations rather than the raw string.
                            if (!isUnderDirectory(file.getCanonicalPath(), it.next())) {
                                continue;
                            }
                            // With ownerOnly set to false, each permission is granted to all
                            // users, not just the owner. All three calls run even if an earlier
                            // one fails, because their results are combined afterwards.
                            boolean readable = file.setReadable(true, false);
                            boolean writable = file.setWritable(true, false);
                            boolean executable = file.setExecutable(true, false);
                            boolean ret = readable && writable && executable;
                            Logger.debug();
                            // Success ends the search with status still 0.
                            if (ret) {
                                break;
                            }
                        }
                        // Reached when no entry contains the file and the iterator runs out, or
                        // when any permission change fails for the first containing entry.
                        // Example: with entries "/a" and "/b" and the file "/c/f", the result is
                        // -1 and no permissions are touched.
                        status = -1;
                        break;
                    }
                    StatusMessage5 retCode = new StatusMessage5();
                    // The status travels in the flag field; the envelope type is read from the
                    // code field.
                    retCode.flag = status;
                    reply(messenger, new ProtoEnvelope(retCode.code, retCode));
                    return;
                }
                return;
            default:
                // Unknown types are logged and get no reply.
                Logger.warn("FileRequestHandler", "unknown message type:", Integer.valueOf(messageType));
                return;
        }
    }

    /**
     * Returns true when canonicalPath equals the canonical form of entry or lies beneath it. The
     * entry is canonicalized here too, so both sides are compared in resolved form.
     */
    private static boolean isUnderDirectory(String canonicalPath, String entry) throws IOException {
        String root = new File(entry).getCanonicalPath();
        if (canonicalPath.equals(root)) {
            return true;
        }
        // The trailing separator makes the match work on whole directory names. With root "/a/b",
        // the path "/a/b/c" matches the prefix "/a/b/" but "/a/bc" does not. A root that already
        // ends in a separator, such as the filesystem root, is used as it is.
        String prefix = root.endsWith(File.separator) ? root : root + File.separator;
        return canonicalPath.startsWith(prefix);
    }
}
