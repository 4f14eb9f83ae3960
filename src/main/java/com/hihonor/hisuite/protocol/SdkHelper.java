/*
 * Gathers static helpers for two jobs: decoding a numeric message type plus protobuf-nano bytes
 * into a freshly filled message object, and working with the user that the platform flags as a
 * cloned profile. getCloneProfileUserId finds that user through the UserManagerEx extension API.
 * replaceUserIdPlaceholder and getTwinAppPackages each call it again on every use, to rewrite a
 * path or to query launcher activities in that user. The two start-activity wrappers do nothing
 * when given null arguments, and they log instead of throwing when no activity resolves. No value
 * is cached between calls, so the methods can be used in any order.
 */
package com.hihonor.hisuite.protocol;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.UserManager;

import com.hihonor.android.content.pm.UserInfoEx;
import com.hihonor.android.os.UserManagerEx;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Declares no fields and only static methods, so callers use it without an instance and no call
 * can see state left by another.
 */
public class SdkHelper {
    /**
     * Returns the id of the last user in UserManagerEx.getUsers whose isClonedProfile() is true,
     * or -1 when no user is flagged or the lookup fails first. The context is dereferenced before
     * the try block, so a null context throws NullPointerException to the caller instead of being
     * logged. The two other callers in this class pass the result straight on, so they work with
     * -1 whenever no cloned profile exists.
     */
    public static int getCloneProfileUserId(Context context) {
        // The typed getSystemService overload supplies the UserManager that UserManagerEx.getUsers
        // reads the user list through.
        UserManager userManager = context.getSystemService(UserManager.class);
        // -1 is what comes back when the loop finds no cloned profile or the try block fails
        // before any match. If a failure happens after a match, the id already found is kept and
        // returned.
        int cloneProfileUserId = -1;
        try {
            // UserManagerEx and UserInfoEx are not part of the android.* API. On a device where
            // these classes can't be loaded, this call fails with NoClassDefFoundError, which the
            // catch below handles.
            List<UserInfoEx> users = UserManagerEx.getUsers(userManager);
            for (UserInfoEx userInfoEx : users) {
                // No break follows a match, so every user is checked and the last flagged one in
                // list order wins. With users 0, 10 and 11 where both 10 and 11 are cloned
                // profiles, the result is 11.
                if (userInfoEx.isClonedProfile()) {
                    cloneProfileUserId = userInfoEx.getUserInfoId();
                }
            }
        } catch (NoClassDefFoundError | Exception e) {
            // NoClassDefFoundError is an Error, not an Exception, so it has to be named in the
            // multi-catch; catching Exception alone would let a class that can't be loaded escape
            // to the caller. After logging, the method goes on and returns the current value,
            // normally -1.
            Logger.error("MagicSdkApiAdapter", "getCloneProfileUserId error：" + e);
        }
        // The same id is logged twice, under two tags, once through the local string. Both lines
        // show -1 when nothing was found, which makes a missing cloned profile visible in either
        // log.
        String str = "cloneUserId: " + cloneProfileUserId;
        Logger.info("MagicSdkApiAdapter", str);
        Logger.info("AppTwinUtil", "clone user id : " + cloneProfileUserId);
        return cloneProfileUserId;
    }

    /**
     * 根据消息类型，解析byte数组，返回对应的对象
     *
     * @param type 消息类型
     * @param data byte数组
     */
    public static MessageNano parseMessageByType(int type, byte[] data) {
        // The try wraps the whole switch, so a decode failure in any case ends in the single catch
        // below and the caller gets null instead of an exception.
        try {
            // Type codes are sparse, for example 5, 7, 10, 13. A code without a case label, such
            // as 6, 606 plus one gap, or any negative value, falls to default and returns null
            // without reading data. Java rejects duplicate case labels at compile time, so a newly
            // added type must use a code not already listed.
            switch (type) {
                case 5:
                    // Each case creates a new message, so fields from an earlier parse can never
                    // carry over. mergeFrom only adds to the object it is given and does not clear
                    // it.
                    RetryMessage retryMessage = new RetryMessage();
                    // MessageNano.mergeFrom(message, data) decodes the whole array as one message
                    // and returns the same object it was given, so returning the local variable is
                    // equivalent. A zero-length array is a valid protobuf encoding and yields a
                    // message with every field at its default, not null.
                    MessageNano.mergeFrom(retryMessage, data);
                    // The result is typed as MessageNano. The caller has to cast it to the class
                    // that matches the code it passed; a cast to any other class throws
                    // ClassCastException.
                    return retryMessage;
                // Every case follows the same three steps: create, merge, return. A new type is
                // added by copying this pattern with its own code and class, because the switch
                // gives no shared place to hook into.
                case 7:
                    ProtocolMessage7 protocolMessage7 = new ProtocolMessage7();
                    MessageNano.mergeFrom(protocolMessage7, data);
                    return protocolMessage7;
                case 10:
                    LimitOption limitOption = new LimitOption();
                    MessageNano.mergeFrom(limitOption, data);
                    return limitOption;
                case 13:
                    CredentialsMessage credentialsMessage = new CredentialsMessage();
                    MessageNano.mergeFrom(credentialsMessage, data);
                    return credentialsMessage;
                case 15:
                    CategoryMessage categoryMessage = new CategoryMessage();
                    MessageNano.mergeFrom(categoryMessage, data);
                    return categoryMessage;
                case 16:
                    LimitInfo limitInfo = new LimitInfo();
                    MessageNano.mergeFrom(limitInfo, data);
                    return limitInfo;
                case 17:
                    FileChunkMessage fileChunkMessage = new FileChunkMessage();
                    MessageNano.mergeFrom(fileChunkMessage, data);
                    return fileChunkMessage;
                case 18:
                    TransferRecord transferRecord = new TransferRecord();
                    MessageNano.mergeFrom(transferRecord, data);
                    return transferRecord;
                case 19:
                    ErrorInfo errorInfo = new ErrorInfo();
                    MessageNano.mergeFrom(errorInfo, data);
                    return errorInfo;
                case 20:
                    PackedCodes packedCodes = new PackedCodes();
                    MessageNano.mergeFrom(packedCodes, data);
                    return packedCodes;
                case 21:
                    // TokenInfo2 is a different class from the TokenInfo decoded under code 36.
                    // The numeric suffix does not make them interchangeable, and each code stays
                    // bound to exactly one class.
                    TokenInfo2 tokenInfo2 = new TokenInfo2();
                    MessageNano.mergeFrom(tokenInfo2, data);
                    return tokenInfo2;
                case 22:
                    ValueRecord valueRecord = new ValueRecord();
                    MessageNano.mergeFrom(valueRecord, data);
                    return valueRecord;
                case 24:
                    KindMessage kindMessage = new KindMessage();
                    MessageNano.mergeFrom(kindMessage, data);
                    return kindMessage;
                case 25:
                    TypedDetail typedDetail = new TypedDetail();
                    MessageNano.mergeFrom(typedDetail, data);
                    return typedDetail;
                case 26:
                    LevelEnabledMessage levelEnabledMessage = new LevelEnabledMessage();
                    MessageNano.mergeFrom(levelEnabledMessage, data);
                    return levelEnabledMessage;
                case 30:
                    HeartbeatMessage heartbeatMessage = new HeartbeatMessage();
                    MessageNano.mergeFrom(heartbeatMessage, data);
                    return heartbeatMessage;
                case 32:
                    DeviceName deviceName = new DeviceName();
                    MessageNano.mergeFrom(deviceName, data);
                    return deviceName;
                case 34:
                    FlagBundle flagBundle = new FlagBundle();
                    MessageNano.mergeFrom(flagBundle, data);
                    return flagBundle;
                case 36:
                    TokenInfo tokenInfo = new TokenInfo();
                    MessageNano.mergeFrom(tokenInfo, data);
                    return tokenInfo;
                case 38:
                    // VersionMessage2 here, VersionMessage under 279 and VersionMessage3 under 425
                    // are three separate classes. Protobuf bytes carry no schema, so decoding them
                    // with the wrong class can succeed and still give meaningless fields.
                    VersionMessage2 versionMessage2 = new VersionMessage2();
                    MessageNano.mergeFrom(versionMessage2, data);
                    return versionMessage2;
                case 42:
                    NameInfo nameInfo = new NameInfo();
                    MessageNano.mergeFrom(nameInfo, data);
                    return nameInfo;
                case 43:
                    NestedHolder nestedHolder = new NestedHolder();
                    MessageNano.mergeFrom(nestedHolder, data);
                    return nestedHolder;
                case 44:
                    StatusReply2 statusReply2 = new StatusReply2();
                    MessageNano.mergeFrom(statusReply2, data);
                    return statusReply2;
                case 45:
                    // FlagMessage2 differs from FlagMessage under 237, FlagMessage under 237
                    // differs from FlagsMessage under 151, and both differ from FlagResponse,
                    // FlagRecord, FlagOption, FlagInfo and FlagInfo2. Each case has to keep the
                    // exact class it uses now.
                    FlagMessage2 flagMessage2 = new FlagMessage2();
                    MessageNano.mergeFrom(flagMessage2, data);
                    return flagMessage2;
                case 46:
                    Record2 record2 = new Record2();
                    MessageNano.mergeFrom(record2, data);
                    return record2;
                case 47:
                    ListResponse listResponse = new ListResponse();
                    MessageNano.mergeFrom(listResponse, data);
                    return listResponse;
                case 48:
                    // RetryPolicy under 48 and RetryPolicy2 under 465 are separate classes, with
                    // their own field layouts decided by their generated code.
                    RetryPolicy retryPolicy = new RetryPolicy();
                    MessageNano.mergeFrom(retryPolicy, data);
                    return retryPolicy;
                case 49:
                    Metrics metrics = new Metrics();
                    MessageNano.mergeFrom(metrics, data);
                    return metrics;
                case 50:
                    TimeoutConfig timeoutConfig = new TimeoutConfig();
                    MessageNano.mergeFrom(timeoutConfig, data);
                    return timeoutConfig;
                case 51:
                    DataChunk dataChunk = new DataChunk();
                    MessageNano.mergeFrom(dataChunk, data);
                    return dataChunk;
                case 52:
                    ChannelRecord channelRecord = new ChannelRecord();
                    MessageNano.mergeFrom(channelRecord, data);
                    return channelRecord;
                case 53:
                    QuotaMessage quotaMessage = new QuotaMessage();
                    MessageNano.mergeFrom(quotaMessage, data);
                    return quotaMessage;
                case 55:
                    LimitMessage limitMessage = new LimitMessage();
                    MessageNano.mergeFrom(limitMessage, data);
                    return limitMessage;
                case 56:
                    PayloadBlock payloadBlock = new PayloadBlock();
                    MessageNano.mergeFrom(payloadBlock, data);
                    return payloadBlock;
                case 57:
                    TagList tagList = new TagList();
                    MessageNano.mergeFrom(tagList, data);
                    return tagList;
                case 59:
                    DeviceLabel deviceLabel = new DeviceLabel();
                    MessageNano.mergeFrom(deviceLabel, data);
                    return deviceLabel;
                case 61:
                    ModeMessage modeMessage = new ModeMessage();
                    MessageNano.mergeFrom(modeMessage, data);
                    return modeMessage;
                case 71:
                    InfoMessage infoMessage = new InfoMessage();
                    MessageNano.mergeFrom(infoMessage, data);
                    return infoMessage;
                case 73:
                    StatusMessage3 statusMessage3 = new StatusMessage3();
                    MessageNano.mergeFrom(statusMessage3, data);
                    return statusMessage3;
                case 151:
                    // Codes from 151 upward keep the same create, merge, return pattern. The
                    // ordering of the labels has no effect on matching, because a switch on an int
                    // picks its case by value and not by position.
                    FlagsMessage flagsMessage = new FlagsMessage();
                    MessageNano.mergeFrom(flagsMessage, data);
                    return flagsMessage;
                case 153:
                    LongValueList2 longValueList2 = new LongValueList2();
                    MessageNano.mergeFrom(longValueList2, data);
                    return longValueList2;
                case 154:
                    CapabilityInfo capabilityInfo = new CapabilityInfo();
                    MessageNano.mergeFrom(capabilityInfo, data);
                    return capabilityInfo;
                case 155:
                    WrappedMessage wrappedMessage = new WrappedMessage();
                    MessageNano.mergeFrom(wrappedMessage, data);
                    return wrappedMessage;
                case 157:
                    DeviceLimit deviceLimit = new DeviceLimit();
                    MessageNano.mergeFrom(deviceLimit, data);
                    return deviceLimit;
                case 159:
                    // ItemList under 159 sits beside ItemList2 (254), ItemList3 (241) and
                    // ItemList5 (516). These are four classes, each tied to one code.
                    ItemList itemList = new ItemList();
                    MessageNano.mergeFrom(itemList, data);
                    return itemList;
                case 160:
                    PackageListMessage packageListMessage = new PackageListMessage();
                    MessageNano.mergeFrom(packageListMessage, data);
                    return packageListMessage;
                case 161:
                    LongValueList longValueList = new LongValueList();
                    MessageNano.mergeFrom(longValueList, data);
                    return longValueList;
                case 162:
                    TypedPriority typedPriority = new TypedPriority();
                    MessageNano.mergeFrom(typedPriority, data);
                    return typedPriority;
                case 163:
                    ListContainer listContainer = new ListContainer();
                    MessageNano.mergeFrom(listContainer, data);
                    return listContainer;
                case 164:
                    PriorityOption priorityOption = new PriorityOption();
                    MessageNano.mergeFrom(priorityOption, data);
                    return priorityOption;
                case 165:
                    LevelMessage levelMessage = new LevelMessage();
                    MessageNano.mergeFrom(levelMessage, data);
                    return levelMessage;
                case 166:
                    VersionEntriesMessage versionEntriesMessage = new VersionEntriesMessage();
                    MessageNano.mergeFrom(versionEntriesMessage, data);
                    return versionEntriesMessage;
                case 167:
                    Quota quota = new Quota();
                    MessageNano.mergeFrom(quota, data);
                    return quota;
                case 168:
                    EntryList entryList = new EntryList();
                    MessageNano.mergeFrom(entryList, data);
                    return entryList;
                case 179:
                    SeriesMessage seriesMessage = new SeriesMessage();
                    MessageNano.mergeFrom(seriesMessage, data);
                    return seriesMessage;
                case 180:
                    Batch batch = new Batch();
                    MessageNano.mergeFrom(batch, data);
                    return batch;
                case 181:
                    // TypedText under 181 and TypedText2 under 275 are distinct classes. The local
                    // variable name in the 275 case has no effect on which class is built.
                    TypedText typedText = new TypedText();
                    MessageNano.mergeFrom(typedText, data);
                    return typedText;
                case 197:
                    ModeInfo2 modeInfo2 = new ModeInfo2();
                    MessageNano.mergeFrom(modeInfo2, data);
                    return modeInfo2;
                case 198:
                    DeviceSyncRequest deviceSyncRequest = new DeviceSyncRequest();
                    MessageNano.mergeFrom(deviceSyncRequest, data);
                    return deviceSyncRequest;
                case 200:
                    StatusResponse statusResponse = new StatusResponse();
                    MessageNano.mergeFrom(statusResponse, data);
                    return statusResponse;
                case 201:
                    QueryRequest queryRequest = new QueryRequest();
                    MessageNano.mergeFrom(queryRequest, data);
                    return queryRequest;
                case 202:
                    StatusCode statusCode = new StatusCode();
                    MessageNano.mergeFrom(statusCode, data);
                    return statusCode;
                case 203:
                    ErrorCode errorCode = new ErrorCode();
                    MessageNano.mergeFrom(errorCode, data);
                    return errorCode;
                case 204:
                    HeartbeatResponse heartbeatResponse = new HeartbeatResponse();
                    MessageNano.mergeFrom(heartbeatResponse, data);
                    return heartbeatResponse;
                case 205:
                    CategoryRecord categoryRecord = new CategoryRecord();
                    MessageNano.mergeFrom(categoryRecord, data);
                    return categoryRecord;
                case 206:
                    ToggleMessage toggleMessage = new ToggleMessage();
                    MessageNano.mergeFrom(toggleMessage, data);
                    return toggleMessage;
                case 207:
                    SyncConfig syncConfig = new SyncConfig();
                    MessageNano.mergeFrom(syncConfig, data);
                    return syncConfig;
                case 208:
                    Record record = new Record();
                    MessageNano.mergeFrom(record, data);
                    return record;
                case 211:
                    ServiceConfig serviceConfig = new ServiceConfig();
                    MessageNano.mergeFrom(serviceConfig, data);
                    return serviceConfig;
                case 212:
                    SyncTaskInfo syncTaskInfo = new SyncTaskInfo();
                    MessageNano.mergeFrom(syncTaskInfo, data);
                    return syncTaskInfo;
                case 213:
                    // DeviceInfo under 213 and DeviceInfo2 under 471 are decoded as different
                    // classes, so a caller that handles one code can't assume the other has the
                    // same fields.
                    DeviceInfo deviceInfo = new DeviceInfo();
                    MessageNano.mergeFrom(deviceInfo, data);
                    return deviceInfo;
                case 214:
                    ListQueryMessage listQueryMessage = new ListQueryMessage();
                    MessageNano.mergeFrom(listQueryMessage, data);
                    return listQueryMessage;
                case 215:
                    NamedValueMessage2 namedValueMessage2 = new NamedValueMessage2();
                    MessageNano.mergeFrom(namedValueMessage2, data);
                    return namedValueMessage2;
                case 228:
                    UploadTask uploadTask = new UploadTask();
                    MessageNano.mergeFrom(uploadTask, data);
                    return uploadTask;
                case 235:
                    AckMessage ackMessage = new AckMessage();
                    MessageNano.mergeFrom(ackMessage, data);
                    return ackMessage;
                case 236:
                    StatusInfo2 statusInfo2 = new StatusInfo2();
                    MessageNano.mergeFrom(statusInfo2, data);
                    return statusInfo2;
                case 237:
                    FlagMessage flagMessage = new FlagMessage();
                    MessageNano.mergeFrom(flagMessage, data);
                    return flagMessage;
                case 239:
                    ValueHolder valueHolder = new ValueHolder();
                    MessageNano.mergeFrom(valueHolder, data);
                    return valueHolder;
                case 241:
                    ItemList3 itemList3 = new ItemList3();
                    MessageNano.mergeFrom(itemList3, data);
                    return itemList3;
                case 242:
                    PriorityRecord2 priorityRecord2 = new PriorityRecord2();
                    MessageNano.mergeFrom(priorityRecord2, data);
                    return priorityRecord2;
                case 244:
                    ModeRecord modeRecord = new ModeRecord();
                    MessageNano.mergeFrom(modeRecord, data);
                    return modeRecord;
                case 245:
                    LevelKindMessage levelKindMessage = new LevelKindMessage();
                    MessageNano.mergeFrom(levelKindMessage, data);
                    return levelKindMessage;
                case 253:
                    RecordList2 recordList2 = new RecordList2();
                    MessageNano.mergeFrom(recordList2, data);
                    return recordList2;
                case 254:
                    ItemList2 itemList2 = new ItemList2();
                    MessageNano.mergeFrom(itemList2, data);
                    return itemList2;
                case 257:
                    ValueCode valueCode = new ValueCode();
                    MessageNano.mergeFrom(valueCode, data);
                    return valueCode;
                case 258:
                    ToggleConfig toggleConfig = new ToggleConfig();
                    MessageNano.mergeFrom(toggleConfig, data);
                    return toggleConfig;
                case 259:
                    PortMessage portMessage = new PortMessage();
                    MessageNano.mergeFrom(portMessage, data);
                    return portMessage;
                case 263:
                    StatusReport statusReport = new StatusReport();
                    MessageNano.mergeFrom(statusReport, data);
                    return statusReport;
                case 268:
                    LimitRecord limitRecord = new LimitRecord();
                    MessageNano.mergeFrom(limitRecord, data);
                    return limitRecord;
                case 269:
                    RangeRecord rangeRecord = new RangeRecord();
                    MessageNano.mergeFrom(rangeRecord, data);
                    return rangeRecord;
                case 273:
                    EndpointMessage endpointMessage = new EndpointMessage();
                    MessageNano.mergeFrom(endpointMessage, data);
                    return endpointMessage;
                case 275:
                    TypedText2 typedText22 = new TypedText2();
                    MessageNano.mergeFrom(typedText22, data);
                    return typedText22;
                case 277:
                    ApiRequest apiRequest = new ApiRequest();
                    MessageNano.mergeFrom(apiRequest, data);
                    return apiRequest;
                case 279:
                    VersionMessage versionMessage = new VersionMessage();
                    MessageNano.mergeFrom(versionMessage, data);
                    return versionMessage;
                case 281:
                    ModeLevelMessage modeLevelMessage = new ModeLevelMessage();
                    MessageNano.mergeFrom(modeLevelMessage, data);
                    return modeLevelMessage;
                case 352:
                    ConfigPayload configPayload = new ConfigPayload();
                    MessageNano.mergeFrom(configPayload, data);
                    return configPayload;
                case 353:
                    ClientInfo clientInfo = new ClientInfo();
                    MessageNano.mergeFrom(clientInfo, data);
                    return clientInfo;
                case 354:
                    TaskRequestMessage taskRequestMessage = new TaskRequestMessage();
                    MessageNano.mergeFrom(taskRequestMessage, data);
                    return taskRequestMessage;
                case 355:
                    ReportConfig reportConfig = new ReportConfig();
                    MessageNano.mergeFrom(reportConfig, data);
                    return reportConfig;
                case 356:
                    ConfigRecord2 configRecord2 = new ConfigRecord2();
                    MessageNano.mergeFrom(configRecord2, data);
                    return configRecord2;
                case 357:
                    ListMessage listMessage = new ListMessage();
                    MessageNano.mergeFrom(listMessage, data);
                    return listMessage;
                case 358:
                    LongListMessage longListMessage = new LongListMessage();
                    MessageNano.mergeFrom(longListMessage, data);
                    return longListMessage;
                case 359:
                    RangeMessage2 rangeMessage2 = new RangeMessage2();
                    MessageNano.mergeFrom(rangeMessage2, data);
                    return rangeMessage2;
                case 360:
                    TimedMessage timedMessage = new TimedMessage();
                    MessageNano.mergeFrom(timedMessage, data);
                    return timedMessage;
                case 361:
                    CounterMessage counterMessage = new CounterMessage();
                    MessageNano.mergeFrom(counterMessage, data);
                    return counterMessage;
                case 365:
                    TimeSeries timeSeries = new TimeSeries();
                    MessageNano.mergeFrom(timeSeries, data);
                    return timeSeries;
                case 366:
                    NetworkMode networkMode = new NetworkMode();
                    MessageNano.mergeFrom(networkMode, data);
                    return networkMode;
                case 367:
                    TagSet tagSet = new TagSet();
                    MessageNano.mergeFrom(tagSet, data);
                    return tagSet;
                case 369:
                    DeviceReport deviceReport = new DeviceReport();
                    MessageNano.mergeFrom(deviceReport, data);
                    return deviceReport;
                case 371:
                    TagList2 tagList2 = new TagList2();
                    MessageNano.mergeFrom(tagList2, data);
                    return tagList2;
                case 373:
                    FileInfoMessage fileInfoMessage = new FileInfoMessage();
                    MessageNano.mergeFrom(fileInfoMessage, data);
                    return fileInfoMessage;
                case 401:
                    // StatusMessage under 401 and StatusMessage3 under 73 are separate classes, as
                    // are the other Status-named classes in this switch.
                    StatusMessage statusMessage = new StatusMessage();
                    MessageNano.mergeFrom(statusMessage, data);
                    return statusMessage;
                case 402:
                    RequestEnvelope requestEnvelope = new RequestEnvelope();
                    MessageNano.mergeFrom(requestEnvelope, data);
                    return requestEnvelope;
                case 403:
                    SyncStatus syncStatus = new SyncStatus();
                    MessageNano.mergeFrom(syncStatus, data);
                    return syncStatus;
                case 404:
                    CountInfo countInfo = new CountInfo();
                    MessageNano.mergeFrom(countInfo, data);
                    return countInfo;
                case 405:
                    CounterRecord counterRecord = new CounterRecord();
                    MessageNano.mergeFrom(counterRecord, data);
                    return counterRecord;
                case 406:
                    LongListRecord longListRecord = new LongListRecord();
                    MessageNano.mergeFrom(longListRecord, data);
                    return longListRecord;
                case 407:
                    TaskRecord taskRecord = new TaskRecord();
                    MessageNano.mergeFrom(taskRecord, data);
                    return taskRecord;
                case 408:
                    ItemBatch itemBatch = new ItemBatch();
                    MessageNano.mergeFrom(itemBatch, data);
                    return itemBatch;
                case 409:
                    PriorityRecord priorityRecord = new PriorityRecord();
                    MessageNano.mergeFrom(priorityRecord, data);
                    return priorityRecord;
                case 410:
                    TimeoutMessage2 timeoutMessage2 = new TimeoutMessage2();
                    MessageNano.mergeFrom(timeoutMessage2, data);
                    return timeoutMessage2;
                case 411:
                    RecordList recordList = new RecordList();
                    MessageNano.mergeFrom(recordList, data);
                    return recordList;
                case 413:
                    IdListResponse idListResponse = new IdListResponse();
                    MessageNano.mergeFrom(idListResponse, data);
                    return idListResponse;
                case 414:
                    MessageListMessage messageListMessage = new MessageListMessage();
                    MessageNano.mergeFrom(messageListMessage, data);
                    return messageListMessage;
                case 415:
                    LongArrayMessage longArrayMessage = new LongArrayMessage();
                    MessageNano.mergeFrom(longArrayMessage, data);
                    return longArrayMessage;
                case 416:
                    OptionedMessage optionedMessage = new OptionedMessage();
                    MessageNano.mergeFrom(optionedMessage, data);
                    return optionedMessage;
                case 417:
                    StampedKind stampedKind = new StampedKind();
                    MessageNano.mergeFrom(stampedKind, data);
                    return stampedKind;
                case 418:
                    FiveIntRecord fiveIntRecord = new FiveIntRecord();
                    MessageNano.mergeFrom(fiveIntRecord, data);
                    return fiveIntRecord;
                case 419:
                    CodeBodyStampMessage codeBodyStampMessage = new CodeBodyStampMessage();
                    MessageNano.mergeFrom(codeBodyStampMessage, data);
                    return codeBodyStampMessage;
                case 420:
                    BatchRequest batchRequest = new BatchRequest();
                    MessageNano.mergeFrom(batchRequest, data);
                    return batchRequest;
                case 421:
                    MetricsRecord metricsRecord = new MetricsRecord();
                    MessageNano.mergeFrom(metricsRecord, data);
                    return metricsRecord;
                case 422:
                    CountMessage countMessage = new CountMessage();
                    MessageNano.mergeFrom(countMessage, data);
                    return countMessage;
                case 423:
                    RecordBatchMessage recordBatchMessage = new RecordBatchMessage();
                    MessageNano.mergeFrom(recordBatchMessage, data);
                    return recordBatchMessage;
                case 425:
                    VersionMessage3 versionMessage3 = new VersionMessage3();
                    MessageNano.mergeFrom(versionMessage3, data);
                    return versionMessage3;
                case 426:
                    FlagResponse flagResponse = new FlagResponse();
                    MessageNano.mergeFrom(flagResponse, data);
                    return flagResponse;
                case 450:
                    AuthToken authToken = new AuthToken();
                    MessageNano.mergeFrom(authToken, data);
                    return authToken;
                case 451:
                    // RecordMessage2 is decoded for both 451 and 453. The returned object alone
                    // can't show which of the two codes arrived, so a caller that must tell them
                    // apart has to keep the code itself.
                    RecordMessage2 recordMessage2 = new RecordMessage2();
                    MessageNano.mergeFrom(recordMessage2, data);
                    return recordMessage2;
                case 452:
                    StatusReportMessage statusReportMessage = new StatusReportMessage();
                    MessageNano.mergeFrom(statusReportMessage, data);
                    return statusReportMessage;
                case 453:
                    // This second RecordMessage2 case gets its own fresh instance, just like the
                    // case for 451, so the two codes never share an object.
                    RecordMessage2 recordMessage22 = new RecordMessage2();
                    MessageNano.mergeFrom(recordMessage22, data);
                    return recordMessage22;
                case 455:
                    BytesMessage bytesMessage = new BytesMessage();
                    MessageNano.mergeFrom(bytesMessage, data);
                    return bytesMessage;
                case 458:
                    SimpleIntMessage simpleIntMessage = new SimpleIntMessage();
                    MessageNano.mergeFrom(simpleIntMessage, data);
                    return simpleIntMessage;
                case 461:
                    NameRequest nameRequest = new NameRequest();
                    MessageNano.mergeFrom(nameRequest, data);
                    return nameRequest;
                case 463:
                    ResultInfo resultInfo = new ResultInfo();
                    MessageNano.mergeFrom(resultInfo, data);
                    return resultInfo;
                case 465:
                    RetryPolicy2 retryPolicy2 = new RetryPolicy2();
                    MessageNano.mergeFrom(retryPolicy2, data);
                    return retryPolicy2;
                case 467:
                    PeerInfo peerInfo = new PeerInfo();
                    MessageNano.mergeFrom(peerInfo, data);
                    return peerInfo;
                case 469:
                    CodeHolder codeHolder = new CodeHolder();
                    MessageNano.mergeFrom(codeHolder, data);
                    return codeHolder;
                case 471:
                    DeviceInfo2 deviceInfo2 = new DeviceInfo2();
                    MessageNano.mergeFrom(deviceInfo2, data);
                    // DeviceInfo2 under 471 is the last case below 509. Codes 472 through 508 have
                    // no labels and return null.
                    return deviceInfo2;
                case 509:
                    IdList idList = new IdList();
                    MessageNano.mergeFrom(idList, data);
                    return idList;
                case 510:
                    ConfigList configList = new ConfigList();
                    MessageNano.mergeFrom(configList, data);
                    return configList;
                case 511:
                    ModeMessage3 modeMessage3 = new ModeMessage3();
                    MessageNano.mergeFrom(modeMessage3, data);
                    return modeMessage3;
                case 512:
                    ConnectionConfig connectionConfig = new ConnectionConfig();
                    MessageNano.mergeFrom(connectionConfig, data);
                    return connectionConfig;
                case 515:
                    ConfigMessage configMessage = new ConfigMessage();
                    MessageNano.mergeFrom(configMessage, data);
                    return configMessage;
                case 516:
                    ItemList5 itemList5 = new ItemList5();
                    MessageNano.mergeFrom(itemList5, data);
                    return itemList5;
                case 517:
                    SyncSettingsPayload syncSettingsPayload = new SyncSettingsPayload();
                    MessageNano.mergeFrom(syncSettingsPayload, data);
                    return syncSettingsPayload;
                case 518:
                    ProgressInfo progressInfo = new ProgressInfo();
                    MessageNano.mergeFrom(progressInfo, data);
                    return progressInfo;
                case 519:
                    DetailedMessage detailedMessage = new DetailedMessage();
                    MessageNano.mergeFrom(detailedMessage, data);
                    return detailedMessage;
                case 521:
                    FlagRecord flagRecord = new FlagRecord();
                    MessageNano.mergeFrom(flagRecord, data);
                    return flagRecord;
                case 522:
                    BatchRequest2 batchRequest2 = new BatchRequest2();
                    MessageNano.mergeFrom(batchRequest2, data);
                    return batchRequest2;
                case 523:
                    TypedTimestampMessage typedTimestampMessage = new TypedTimestampMessage();
                    MessageNano.mergeFrom(typedTimestampMessage, data);
                    return typedTimestampMessage;
                case 524:
                    LevelInfo levelInfo = new LevelInfo();
                    MessageNano.mergeFrom(levelInfo, data);
                    return levelInfo;
                case 549:
                    NamedMessage namedMessage = new NamedMessage();
                    MessageNano.mergeFrom(namedMessage, data);
                    return namedMessage;
                case 551:
                    SettingInfo settingInfo = new SettingInfo();
                    MessageNano.mergeFrom(settingInfo, data);
                    return settingInfo;
                case 553:
                    ErrorMessage errorMessage = new ErrorMessage();
                    MessageNano.mergeFrom(errorMessage, data);
                    return errorMessage;
                case 556:
                    TimedCounter timedCounter = new TimedCounter();
                    MessageNano.mergeFrom(timedCounter, data);
                    return timedCounter;
                case 557:
                    TokenRequest tokenRequest = new TokenRequest();
                    MessageNano.mergeFrom(tokenRequest, data);
                    return tokenRequest;
                case 560:
                    NamedLabel namedLabel = new NamedLabel();
                    MessageNano.mergeFrom(namedLabel, data);
                    return namedLabel;
                case 563:
                    PageInfo pageInfo = new PageInfo();
                    MessageNano.mergeFrom(pageInfo, data);
                    return pageInfo;
                case 570:
                    CategoryList categoryList = new CategoryList();
                    MessageNano.mergeFrom(categoryList, data);
                    return categoryList;
                case 573:
                    LimitOffsetMessage limitOffsetMessage = new LimitOffsetMessage();
                    MessageNano.mergeFrom(limitOffsetMessage, data);
                    return limitOffsetMessage;
                case 574:
                    NameRecord nameRecord = new NameRecord();
                    MessageNano.mergeFrom(nameRecord, data);
                    return nameRecord;
                case 576:
                    AccountToken accountToken = new AccountToken();
                    MessageNano.mergeFrom(accountToken, data);
                    return accountToken;
                case 578:
                    VersionInfo versionInfo = new VersionInfo();
                    MessageNano.mergeFrom(versionInfo, data);
                    return versionInfo;
                case 580:
                    ErrorDetails errorDetails = new ErrorDetails();
                    MessageNano.mergeFrom(errorDetails, data);
                    return errorDetails;
                case 584:
                    FlagInfo flagInfo = new FlagInfo();
                    MessageNano.mergeFrom(flagInfo, data);
                    return flagInfo;
                case 585:
                    AccountInfo accountInfo = new AccountInfo();
                    MessageNano.mergeFrom(accountInfo, data);
                    return accountInfo;
                case 586:
                    VersionList versionList = new VersionList();
                    MessageNano.mergeFrom(versionList, data);
                    return versionList;
                case 589:
                    IntervalMessage intervalMessage = new IntervalMessage();
                    MessageNano.mergeFrom(intervalMessage, data);
                    return intervalMessage;
                case 591:
                    Config config = new Config();
                    MessageNano.mergeFrom(config, data);
                    return config;
                case 601:
                    ResultCode resultCode = new ResultCode();
                    MessageNano.mergeFrom(resultCode, data);
                    return resultCode;
                case 602:
                    FlagOption flagOption = new FlagOption();
                    MessageNano.mergeFrom(flagOption, data);
                    return flagOption;
                case 603:
                    FlagInfo2 flagInfo2 = new FlagInfo2();
                    MessageNano.mergeFrom(flagInfo2, data);
                    return flagInfo2;
                case 604:
                    StatusRecord statusRecord = new StatusRecord();
                    MessageNano.mergeFrom(statusRecord, data);
                    return statusRecord;
                case 605:
                    ResultInfo2 resultInfo2 = new ResultInfo2();
                    MessageNano.mergeFrom(resultInfo2, data);
                    return resultInfo2;
                case 606:
                    TextEntry textEntry = new TextEntry();
                    MessageNano.mergeFrom(textEntry, data);
                    return textEntry;
                case 607:
                    // Code 607 is the highest one handled. Every code above it reaches the default
                    // branch.
                    QuotaInfo quotaInfo = new QuotaInfo();
                    MessageNano.mergeFrom(quotaInfo, data);
                    return quotaInfo;
                // Null also comes from the catch, so a caller receiving null can't tell an unknown
                // code from bytes that failed to decode. To tell the two apart, the caller has to
                // check the code against the listed cases itself.
                default:
                    return null;
            }
        } catch (InvalidProtocolBufferNanoException | RuntimeException unused) {
            // A length that runs past the data makes the reader throw a RuntimeException; such
            // bytes give the same null as any other failed parse.
            return null;
        }
    }

    /**
     * Replaces every non-overlapping "/0/" in path with the cloned-profile user id between
     * slashes, looking the id up again through the application context on each call. For example,
     * with id 11, "/data/user/0/app/files" becomes "/data/user/11/app/files". With no cloned
     * profile the id is -1, giving "/data/user/-1/app/files". String.replace scans left to right
     * without overlap, so "/0/0/" becomes "/11/0/". A null path throws NullPointerException.
     */
    public static String replaceUserIdPlaceholder(String path) {
        return path.replace("/0/", "/" + getCloneProfileUserId(HiSuiteApplication.getAppContext()) + "/");
    }

    /**
     * Starts the activity for a result only when both activity and intent are non-null; otherwise
     * it returns without logging anything. Only ActivityNotFoundException is caught here, so any
     * other exception thrown by startActivityForResult, such as a SecurityException, reaches the
     * caller. startActivitySafe, by contrast, also catches general exceptions. requestCode is
     * passed unchanged and comes back to that activity's onActivityResult. The caller gets no
     * return value, so a failed launch shows only in the log.
     */
    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        if (activity != null && intent != null) {
            try {
                // When this throws ActivityNotFoundException, meaning no installed activity
                // matches the intent, the catch logs it and the method returns normally.
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                Logger.error("IntentSafeUtils", "not found activity.");
            }
        }
    }

    /**
     * Applies the same null guard as startActivityForResultSafe and starts the activity without
     * expecting a result. Every Exception thrown by startActivity is logged and swallowed, so the
     * caller never sees a failure. Errors are not Exceptions, so they still propagate.
     */
    public static void startActivitySafe(Context context, Intent intent) {
        if (context != null && intent != null) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.error("IntentSafeUtils", "not found activity.");
            } catch (Exception e2) {
                Logger.error("IntentSafeUtils", "Safe start activity exception.");
            }
        }
    }

    /**
     * Returns the package name of each launcher activity that the package manager resolves for the
     * cloned-profile user. Names appear in the order the query returns them. A package with two
     * launcher activities is added twice, because nothing removes duplicates. The context is used
     * both for the package manager and for the user lookup, so it must be non-null. The raw
     * ArrayList holds only Strings.
     */
    public static ArrayList getTwinAppPackages(Context context) {
        // Matching both action MAIN and category LAUNCHER limits the query to activities a home
        // screen would list as app entry points.
        Intent launcherLauncherIntent = new Intent("android.intent.action.MAIN");
        launcherLauncherIntent.addCategory("android.intent.category.LAUNCHER");
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 applies no extra match flags such as MATCH_DEFAULT_ONLY. The user id comes from
        // getCloneProfileUserId and is passed through even when it is -1.
        List queryIntentActivitiesAsUser = packageManager
                .queryIntentActivitiesAsUser(launcherLauncherIntent, 0,
                        getCloneProfileUserId(context));
        // Sizing the list to the number of results means each add fits without the backing array
        // growing, since exactly one name is added per resolved activity.
        ArrayList packages = new ArrayList(queryIntentActivitiesAsUser.size());
        Iterator it = queryIntentActivitiesAsUser.iterator();
        while (it.hasNext()) {
            // For an activity query, each ResolveInfo carries an activityInfo, and its packageName
            // names the app that owns the activity.
            ActivityInfo activityInfo = ((ResolveInfo) it.next()).activityInfo;
            packages.add(activityInfo.packageName);
            // Each package is logged as it is added, so a duplicate from several launcher
            // activities shows up as repeated log lines.
            Logger.info("AppTwinUtil", "twin app is " + activityInfo.packageName);
        }
        // The list is built here and is never null. It is empty when the query resolves no
        // launcher activity.
        return packages;
    }
}
