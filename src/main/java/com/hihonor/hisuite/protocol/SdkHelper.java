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

import a.b.a.a.e;
import a.b.a.a.f;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers for the cloned ("twin") profile, launching activities without crashing, and building
 * protocol message objects from a numeric type code.
 */
public class SdkHelper {
    /**
     * Returns the user id of the cloned profile, or -1 when none is found or the lookup fails. If
     * several users report isClonedProfile(), the last one in the list wins. Every call queries
     * UserManagerEx again; nothing is cached.
     */
    public static int getCloneProfileUserId(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        // -1 stays the result when no cloned profile exists, when the user list is empty, or when
        // the lookup throws.
        int cloneProfileUserId = -1;
        try {
            // UserManagerEx and UserInfoEx come from the device framework library. On a device
            // without them, the call throws NoClassDefFoundError instead of an Exception, so both
            // are caught below.
            List<UserInfoEx> users = UserManagerEx.getUsers(userManager);
            for (UserInfoEx userInfoEx : users) {
                if (userInfoEx.isClonedProfile()) {
                    // The loop does not break, so a later cloned profile overwrites an earlier
                    // match.
                    cloneProfileUserId = userInfoEx.getUserInfoId();
                }
            }
        } catch (NoClassDefFoundError | Exception e) {
            Logger.error("MagicSdkApiAdapter", "getCloneProfileUserId error：" + e);
        }
        // Both tags are logged for the same value. Log filters on either "MagicSdkApiAdapter" or
        // "AppTwinUtil" will see the resolved id.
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
    public static f parseMessageByType(int type, byte[] data) {
        try {
            // Each case builds a fresh object, so no instance is shared between calls. A new type
            // code needs its own case here, or it silently yields null.
            switch (type) {
                case 5:
                    RetryMessage retryMessage = new RetryMessage();
                    f.a(retryMessage, data);
                    return retryMessage;
                case 7:
                    ProtocolMessage7 protocolMessage7 = new ProtocolMessage7();
                    f.a(protocolMessage7, data);
                    return protocolMessage7;
                case 10:
                    LimitOption limitOption = new LimitOption();
                    f.a(limitOption, data);
                    return limitOption;
                case 13:
                    CredentialsMessage credentialsMessage = new CredentialsMessage();
                    f.a(credentialsMessage, data);
                    return credentialsMessage;
                case 15:
                    CategoryMessage categoryMessage = new CategoryMessage();
                    f.a(categoryMessage, data);
                    return categoryMessage;
                case 16:
                    LimitInfo limitInfo = new LimitInfo();
                    f.a(limitInfo, data);
                    return limitInfo;
                case 17:
                    FileChunkMessage fileChunkMessage = new FileChunkMessage();
                    f.a(fileChunkMessage, data);
                    return fileChunkMessage;
                case 18:
                    TransferRecord transferRecord = new TransferRecord();
                    f.a(transferRecord, data);
                    return transferRecord;
                case 19:
                    ErrorInfo errorInfo = new ErrorInfo();
                    f.a(errorInfo, data);
                    return errorInfo;
                case 20:
                    PackedCodes packedCodes = new PackedCodes();
                    f.a(packedCodes, data);
                    return packedCodes;
                case 21:
                    TokenInfo2 tokenInfo2 = new TokenInfo2();
                    f.a(tokenInfo2, data);
                    return tokenInfo2;
                case 22:
                    ValueRecord valueRecord = new ValueRecord();
                    f.a(valueRecord, data);
                    return valueRecord;
                case 24:
                    KindMessage kindMessage = new KindMessage();
                    f.a(kindMessage, data);
                    return kindMessage;
                case 25:
                    TypedDetail typedDetail = new TypedDetail();
                    f.a(typedDetail, data);
                    return typedDetail;
                case 26:
                    LevelEnabledMessage levelEnabledMessage = new LevelEnabledMessage();
                    f.a(levelEnabledMessage, data);
                    return levelEnabledMessage;
                case 30:
                    HeartbeatMessage heartbeatMessage = new HeartbeatMessage();
                    f.a(heartbeatMessage, data);
                    return heartbeatMessage;
                case 32:
                    DeviceName deviceName = new DeviceName();
                    f.a(deviceName, data);
                    return deviceName;
                case 34:
                    FlagBundle flagBundle = new FlagBundle();
                    f.a(flagBundle, data);
                    return flagBundle;
                case 36:
                    TokenInfo tokenInfo = new TokenInfo();
                    f.a(tokenInfo, data);
                    return tokenInfo;
                case 38:
                    VersionMessage2 versionMessage2 = new VersionMessage2();
                    f.a(versionMessage2, data);
                    return versionMessage2;
                case 42:
                    NameInfo nameInfo = new NameInfo();
                    f.a(nameInfo, data);
                    return nameInfo;
                case 43:
                    NestedHolder nestedHolder = new NestedHolder();
                    f.a(nestedHolder, data);
                    return nestedHolder;
                case 44:
                    StatusReply2 statusReply2 = new StatusReply2();
                    f.a(statusReply2, data);
                    return statusReply2;
                case 45:
                    FlagMessage2 flagMessage2 = new FlagMessage2();
                    f.a(flagMessage2, data);
                    return flagMessage2;
                case 46:
                    Record2 record2 = new Record2();
                    f.a(record2, data);
                    return record2;
                case 47:
                    ListResponse listResponse = new ListResponse();
                    f.a(listResponse, data);
                    return listResponse;
                case 48:
                    RetryPolicy retryPolicy = new RetryPolicy();
                    f.a(retryPolicy, data);
                    return retryPolicy;
                case 49:
                    Metrics metrics = new Metrics();
                    f.a(metrics, data);
                    return metrics;
                case 50:
                    TimeoutConfig timeoutConfig = new TimeoutConfig();
                    f.a(timeoutConfig, data);
                    return timeoutConfig;
                case 51:
                    DataChunk dataChunk = new DataChunk();
                    f.a(dataChunk, data);
                    return dataChunk;
                case 52:
                    ChannelRecord channelRecord = new ChannelRecord();
                    f.a(channelRecord, data);
                    return channelRecord;
                case 53:
                    QuotaMessage quotaMessage = new QuotaMessage();
                    f.a(quotaMessage, data);
                    return quotaMessage;
                case 55:
                    LimitMessage limitMessage = new LimitMessage();
                    f.a(limitMessage, data);
                    return limitMessage;
                case 56:
                    PayloadBlock payloadBlock = new PayloadBlock();
                    f.a(payloadBlock, data);
                    return payloadBlock;
                case 57:
                    TagList tagList = new TagList();
                    f.a(tagList, data);
                    return tagList;
                case 59:
                    DeviceLabel deviceLabel = new DeviceLabel();
                    f.a(deviceLabel, data);
                    return deviceLabel;
                case 61:
                    ModeMessage modeMessage = new ModeMessage();
                    f.a(modeMessage, data);
                    return modeMessage;
                case 71:
                    InfoMessage infoMessage = new InfoMessage();
                    f.a(infoMessage, data);
                    return infoMessage;
                case 73:
                    StatusMessage3 statusMessage3 = new StatusMessage3();
                    f.a(statusMessage3, data);
                    return statusMessage3;
                case 151:
                    FlagsMessage flagsMessage = new FlagsMessage();
                    f.a(flagsMessage, data);
                    return flagsMessage;
                case 153:
                    LongValueList2 longValueList2 = new LongValueList2();
                    f.a(longValueList2, data);
                    return longValueList2;
                case 154:
                    CapabilityInfo capabilityInfo = new CapabilityInfo();
                    f.a(capabilityInfo, data);
                    return capabilityInfo;
                case 155:
                    WrappedMessage wrappedMessage = new WrappedMessage();
                    f.a(wrappedMessage, data);
                    return wrappedMessage;
                case 157:
                    DeviceLimit deviceLimit = new DeviceLimit();
                    f.a(deviceLimit, data);
                    return deviceLimit;
                case 159:
                    ItemList itemList = new ItemList();
                    f.a(itemList, data);
                    return itemList;
                case 160:
                    PackageListMessage packageListMessage = new PackageListMessage();
                    f.a(packageListMessage, data);
                    return packageListMessage;
                case 161:
                    LongValueList longValueList = new LongValueList();
                    f.a(longValueList, data);
                    return longValueList;
                case 162:
                    TypedPriority typedPriority = new TypedPriority();
                    f.a(typedPriority, data);
                    return typedPriority;
                case 163:
                    ListContainer listContainer = new ListContainer();
                    f.a(listContainer, data);
                    return listContainer;
                case 164:
                    PriorityOption priorityOption = new PriorityOption();
                    f.a(priorityOption, data);
                    return priorityOption;
                case 165:
                    LevelMessage levelMessage = new LevelMessage();
                    f.a(levelMessage, data);
                    return levelMessage;
                case 166:
                    VersionEntriesMessage versionEntriesMessage = new VersionEntriesMessage();
                    f.a(versionEntriesMessage, data);
                    return versionEntriesMessage;
                case 167:
                    Quota quota = new Quota();
                    f.a(quota, data);
                    return quota;
                case 168:
                    EntryList entryList = new EntryList();
                    f.a(entryList, data);
                    return entryList;
                case 179:
                    SeriesMessage seriesMessage = new SeriesMessage();
                    f.a(seriesMessage, data);
                    return seriesMessage;
                case 180:
                    Batch batch = new Batch();
                    f.a(batch, data);
                    return batch;
                case 181:
                    TypedText typedText = new TypedText();
                    f.a(typedText, data);
                    return typedText;
                case 197:
                    ModeInfo2 modeInfo2 = new ModeInfo2();
                    f.a(modeInfo2, data);
                    return modeInfo2;
                case 198:
                    DeviceSyncRequest deviceSyncRequest = new DeviceSyncRequest();
                    f.a(deviceSyncRequest, data);
                    return deviceSyncRequest;
                case 200:
                    StatusResponse statusResponse = new StatusResponse();
                    f.a(statusResponse, data);
                    return statusResponse;
                case 201:
                    QueryRequest queryRequest = new QueryRequest();
                    f.a(queryRequest, data);
                    return queryRequest;
                case 202:
                    StatusCode statusCode = new StatusCode();
                    f.a(statusCode, data);
                    return statusCode;
                case 203:
                    ErrorCode errorCode = new ErrorCode();
                    f.a(errorCode, data);
                    return errorCode;
                case 204:
                    HeartbeatResponse heartbeatResponse = new HeartbeatResponse();
                    f.a(heartbeatResponse, data);
                    return heartbeatResponse;
                case 205:
                    CategoryRecord categoryRecord = new CategoryRecord();
                    f.a(categoryRecord, data);
                    return categoryRecord;
                case 206:
                    ToggleMessage toggleMessage = new ToggleMessage();
                    f.a(toggleMessage, data);
                    return toggleMessage;
                case 207:
                    SyncConfig syncConfig = new SyncConfig();
                    f.a(syncConfig, data);
                    return syncConfig;
                case 208:
                    Record record = new Record();
                    f.a(record, data);
                    return record;
                case 211:
                    ServiceConfig serviceConfig = new ServiceConfig();
                    f.a(serviceConfig, data);
                    return serviceConfig;
                case 212:
                    SyncTaskInfo syncTaskInfo = new SyncTaskInfo();
                    f.a(syncTaskInfo, data);
                    return syncTaskInfo;
                case 213:
                    DeviceInfo deviceInfo = new DeviceInfo();
                    f.a(deviceInfo, data);
                    return deviceInfo;
                case 214:
                    ListQueryMessage listQueryMessage = new ListQueryMessage();
                    f.a(listQueryMessage, data);
                    return listQueryMessage;
                case 215:
                    NamedValueMessage2 namedValueMessage2 = new NamedValueMessage2();
                    f.a(namedValueMessage2, data);
                    return namedValueMessage2;
                case 228:
                    UploadTask uploadTask = new UploadTask();
                    f.a(uploadTask, data);
                    return uploadTask;
                case 235:
                    AckMessage ackMessage = new AckMessage();
                    f.a(ackMessage, data);
                    return ackMessage;
                case 236:
                    StatusInfo2 statusInfo2 = new StatusInfo2();
                    f.a(statusInfo2, data);
                    return statusInfo2;
                case 237:
                    FlagMessage flagMessage = new FlagMessage();
                    f.a(flagMessage, data);
                    return flagMessage;
                case 239:
                    ValueHolder valueHolder = new ValueHolder();
                    f.a(valueHolder, data);
                    return valueHolder;
                case 241:
                    ItemList3 itemList3 = new ItemList3();
                    f.a(itemList3, data);
                    return itemList3;
                case 242:
                    PriorityRecord2 priorityRecord2 = new PriorityRecord2();
                    f.a(priorityRecord2, data);
                    return priorityRecord2;
                case 244:
                    ModeRecord modeRecord = new ModeRecord();
                    f.a(modeRecord, data);
                    return modeRecord;
                case 245:
                    LevelKindMessage levelKindMessage = new LevelKindMessage();
                    f.a(levelKindMessage, data);
                    return levelKindMessage;
                case 253:
                    RecordList2 recordList2 = new RecordList2();
                    f.a(recordList2, data);
                    return recordList2;
                case 254:
                    ItemList2 itemList2 = new ItemList2();
                    f.a(itemList2, data);
                    return itemList2;
                case 257:
                    ValueCode valueCode = new ValueCode();
                    f.a(valueCode, data);
                    return valueCode;
                case 258:
                    ToggleConfig toggleConfig = new ToggleConfig();
                    f.a(toggleConfig, data);
                    return toggleConfig;
                case 259:
                    PortMessage portMessage = new PortMessage();
                    f.a(portMessage, data);
                    return portMessage;
                case 263:
                    StatusReport statusReport = new StatusReport();
                    f.a(statusReport, data);
                    return statusReport;
                case 268:
                    LimitRecord limitRecord = new LimitRecord();
                    f.a(limitRecord, data);
                    return limitRecord;
                case 269:
                    RangeRecord rangeRecord = new RangeRecord();
                    f.a(rangeRecord, data);
                    return rangeRecord;
                case 273:
                    EndpointMessage endpointMessage = new EndpointMessage();
                    f.a(endpointMessage, data);
                    return endpointMessage;
                case 275:
                    TypedText2 typedText22 = new TypedText2();
                    f.a(typedText22, data);
                    return typedText22;
                case 277:
                    ApiRequest apiRequest = new ApiRequest();
                    f.a(apiRequest, data);
                    return apiRequest;
                case 279:
                    VersionMessage versionMessage = new VersionMessage();
                    f.a(versionMessage, data);
                    return versionMessage;
                case 281:
                    ModeLevelMessage modeLevelMessage = new ModeLevelMessage();
                    f.a(modeLevelMessage, data);
                    return modeLevelMessage;
                case 352:
                    ConfigPayload configPayload = new ConfigPayload();
                    f.a(configPayload, data);
                    return configPayload;
                case 353:
                    ClientInfo clientInfo = new ClientInfo();
                    f.a(clientInfo, data);
                    return clientInfo;
                case 354:
                    TaskRequestMessage taskRequestMessage = new TaskRequestMessage();
                    f.a(taskRequestMessage, data);
                    return taskRequestMessage;
                case 355:
                    ReportConfig reportConfig = new ReportConfig();
                    f.a(reportConfig, data);
                    return reportConfig;
                case 356:
                    ConfigRecord2 configRecord2 = new ConfigRecord2();
                    f.a(configRecord2, data);
                    return configRecord2;
                case 357:
                    ListMessage listMessage = new ListMessage();
                    f.a(listMessage, data);
                    return listMessage;
                case 358:
                    LongListMessage longListMessage = new LongListMessage();
                    f.a(longListMessage, data);
                    return longListMessage;
                case 359:
                    RangeMessage2 rangeMessage2 = new RangeMessage2();
                    f.a(rangeMessage2, data);
                    return rangeMessage2;
                case 360:
                    TimedMessage timedMessage = new TimedMessage();
                    f.a(timedMessage, data);
                    return timedMessage;
                case 361:
                    CounterMessage counterMessage = new CounterMessage();
                    f.a(counterMessage, data);
                    return counterMessage;
                case 365:
                    TimeSeries timeSeries = new TimeSeries();
                    f.a(timeSeries, data);
                    return timeSeries;
                case 366:
                    NetworkMode networkMode = new NetworkMode();
                    f.a(networkMode, data);
                    return networkMode;
                case 367:
                    TagSet tagSet = new TagSet();
                    f.a(tagSet, data);
                    return tagSet;
                case 369:
                    DeviceReport deviceReport = new DeviceReport();
                    f.a(deviceReport, data);
                    return deviceReport;
                case 371:
                    TagList2 tagList2 = new TagList2();
                    f.a(tagList2, data);
                    return tagList2;
                case 373:
                    FileInfoMessage fileInfoMessage = new FileInfoMessage();
                    f.a(fileInfoMessage, data);
                    return fileInfoMessage;
                case 401:
                    StatusMessage statusMessage = new StatusMessage();
                    f.a(statusMessage, data);
                    return statusMessage;
                case 402:
                    RequestEnvelope requestEnvelope = new RequestEnvelope();
                    f.a(requestEnvelope, data);
                    return requestEnvelope;
                case 403:
                    SyncStatus syncStatus = new SyncStatus();
                    f.a(syncStatus, data);
                    return syncStatus;
                case 404:
                    CountInfo countInfo = new CountInfo();
                    f.a(countInfo, data);
                    return countInfo;
                case 405:
                    CounterRecord counterRecord = new CounterRecord();
                    f.a(counterRecord, data);
                    return counterRecord;
                case 406:
                    LongListRecord longListRecord = new LongListRecord();
                    f.a(longListRecord, data);
                    return longListRecord;
                case 407:
                    TaskRecord taskRecord = new TaskRecord();
                    f.a(taskRecord, data);
                    return taskRecord;
                case 408:
                    ItemBatch itemBatch = new ItemBatch();
                    f.a(itemBatch, data);
                    return itemBatch;
                case 409:
                    PriorityRecord priorityRecord = new PriorityRecord();
                    f.a(priorityRecord, data);
                    return priorityRecord;
                case 410:
                    TimeoutMessage2 timeoutMessage2 = new TimeoutMessage2();
                    f.a(timeoutMessage2, data);
                    return timeoutMessage2;
                case 411:
                    RecordList recordList = new RecordList();
                    f.a(recordList, data);
                    return recordList;
                case 413:
                    IdListResponse idListResponse = new IdListResponse();
                    f.a(idListResponse, data);
                    return idListResponse;
                case 414:
                    MessageListMessage messageListMessage = new MessageListMessage();
                    f.a(messageListMessage, data);
                    return messageListMessage;
                case 415:
                    LongArrayMessage longArrayMessage = new LongArrayMessage();
                    f.a(longArrayMessage, data);
                    return longArrayMessage;
                case 416:
                    OptionedMessage optionedMessage = new OptionedMessage();
                    f.a(optionedMessage, data);
                    return optionedMessage;
                case 417:
                    StampedKind stampedKind = new StampedKind();
                    f.a(stampedKind, data);
                    return stampedKind;
                case 418:
                    FiveIntRecord fiveIntRecord = new FiveIntRecord();
                    f.a(fiveIntRecord, data);
                    return fiveIntRecord;
                case 419:
                    CodeBodyStampMessage codeBodyStampMessage = new CodeBodyStampMessage();
                    f.a(codeBodyStampMessage, data);
                    return codeBodyStampMessage;
                case 420:
                    BatchRequest batchRequest = new BatchRequest();
                    f.a(batchRequest, data);
                    return batchRequest;
                case 421:
                    MetricsRecord metricsRecord = new MetricsRecord();
                    f.a(metricsRecord, data);
                    return metricsRecord;
                case 422:
                    CountMessage countMessage = new CountMessage();
                    f.a(countMessage, data);
                    return countMessage;
                case 423:
                    RecordBatchMessage recordBatchMessage = new RecordBatchMessage();
                    f.a(recordBatchMessage, data);
                    return recordBatchMessage;
                case 425:
                    VersionMessage3 versionMessage3 = new VersionMessage3();
                    f.a(versionMessage3, data);
                    return versionMessage3;
                case 426:
                    FlagResponse flagResponse = new FlagResponse();
                    f.a(flagResponse, data);
                    return flagResponse;
                case 450:
                    AuthToken authToken = new AuthToken();
                    f.a(authToken, data);
                    return authToken;
                case 451:
                    RecordMessage2 recordMessage2 = new RecordMessage2();
                    f.a(recordMessage2, data);
                    return recordMessage2;
                case 452:
                    StatusReportMessage statusReportMessage = new StatusReportMessage();
                    f.a(statusReportMessage, data);
                    return statusReportMessage;
                case 453:
                    RecordMessage2 recordMessage22 = new RecordMessage2();
                    f.a(recordMessage22, data);
                    return recordMessage22;
                case 455:
                    BytesMessage bytesMessage = new BytesMessage();
                    f.a(bytesMessage, data);
                    return bytesMessage;
                case 458:
                    SimpleIntMessage simpleIntMessage = new SimpleIntMessage();
                    f.a(simpleIntMessage, data);
                    return simpleIntMessage;
                case 461:
                    NameRequest nameRequest = new NameRequest();
                    f.a(nameRequest, data);
                    return nameRequest;
                case 463:
                    ResultInfo resultInfo = new ResultInfo();
                    f.a(resultInfo, data);
                    return resultInfo;
                case 465:
                    RetryPolicy2 retryPolicy2 = new RetryPolicy2();
                    f.a(retryPolicy2, data);
                    return retryPolicy2;
                case 467:
                    PeerInfo peerInfo = new PeerInfo();
                    f.a(peerInfo, data);
                    return peerInfo;
                case 469:
                    CodeHolder codeHolder = new CodeHolder();
                    f.a(codeHolder, data);
                    return codeHolder;
                case 471:
                    DeviceInfo2 deviceInfo2 = new DeviceInfo2();
                    f.a(deviceInfo2, data);
                    return deviceInfo2;
                case 509:
                    IdList idList = new IdList();
                    f.a(idList, data);
                    return idList;
                case 510:
                    ConfigList configList = new ConfigList();
                    f.a(configList, data);
                    return configList;
                case 511:
                    ModeMessage3 modeMessage3 = new ModeMessage3();
                    f.a(modeMessage3, data);
                    return modeMessage3;
                case 512:
                    ConnectionConfig connectionConfig = new ConnectionConfig();
                    f.a(connectionConfig, data);
                    return connectionConfig;
                case 515:
                    ConfigMessage configMessage = new ConfigMessage();
                    f.a(configMessage, data);
                    return configMessage;
                case 516:
                    ItemList5 itemList5 = new ItemList5();
                    f.a(itemList5, data);
                    return itemList5;
                case 517:
                    SyncSettingsPayload syncSettingsPayload = new SyncSettingsPayload();
                    f.a(syncSettingsPayload, data);
                    return syncSettingsPayload;
                case 518:
                    ProgressInfo progressInfo = new ProgressInfo();
                    f.a(progressInfo, data);
                    return progressInfo;
                case 519:
                    DetailedMessage detailedMessage = new DetailedMessage();
                    f.a(detailedMessage, data);
                    return detailedMessage;
                case 521:
                    FlagRecord flagRecord = new FlagRecord();
                    f.a(flagRecord, data);
                    return flagRecord;
                case 522:
                    BatchRequest2 batchRequest2 = new BatchRequest2();
                    f.a(batchRequest2, data);
                    return batchRequest2;
                case 523:
                    TypedTimestampMessage typedTimestampMessage = new TypedTimestampMessage();
                    f.a(typedTimestampMessage, data);
                    return typedTimestampMessage;
                case 524:
                    LevelInfo levelInfo = new LevelInfo();
                    f.a(levelInfo, data);
                    return levelInfo;
                case 549:
                    NamedMessage namedMessage = new NamedMessage();
                    f.a(namedMessage, data);
                    return namedMessage;
                case 551:
                    SettingInfo settingInfo = new SettingInfo();
                    f.a(settingInfo, data);
                    return settingInfo;
                case 553:
                    ErrorMessage errorMessage = new ErrorMessage();
                    f.a(errorMessage, data);
                    return errorMessage;
                case 556:
                    TimedCounter timedCounter = new TimedCounter();
                    f.a(timedCounter, data);
                    return timedCounter;
                case 557:
                    TokenRequest tokenRequest = new TokenRequest();
                    f.a(tokenRequest, data);
                    return tokenRequest;
                case 560:
                    NamedLabel namedLabel = new NamedLabel();
                    f.a(namedLabel, data);
                    return namedLabel;
                case 563:
                    PageInfo pageInfo = new PageInfo();
                    f.a(pageInfo, data);
                    return pageInfo;
                case 570:
                    CategoryList categoryList = new CategoryList();
                    f.a(categoryList, data);
                    return categoryList;
                case 573:
                    LimitOffsetMessage limitOffsetMessage = new LimitOffsetMessage();
                    f.a(limitOffsetMessage, data);
                    return limitOffsetMessage;
                case 574:
                    NameRecord nameRecord = new NameRecord();
                    f.a(nameRecord, data);
                    return nameRecord;
                case 576:
                    AccountToken accountToken = new AccountToken();
                    f.a(accountToken, data);
                    return accountToken;
                case 578:
                    VersionInfo versionInfo = new VersionInfo();
                    f.a(versionInfo, data);
                    return versionInfo;
                case 580:
                    ErrorDetails errorDetails = new ErrorDetails();
                    f.a(errorDetails, data);
                    return errorDetails;
                case 584:
                    FlagInfo flagInfo = new FlagInfo();
                    f.a(flagInfo, data);
                    return flagInfo;
                case 585:
                    AccountInfo accountInfo = new AccountInfo();
                    f.a(accountInfo, data);
                    return accountInfo;
                case 586:
                    VersionList versionList = new VersionList();
                    f.a(versionList, data);
                    return versionList;
                case 589:
                    IntervalMessage intervalMessage = new IntervalMessage();
                    f.a(intervalMessage, data);
                    return intervalMessage;
                case 591:
                    Config config = new Config();
                    f.a(config, data);
                    return config;
                case 601:
                    ResultCode resultCode = new ResultCode();
                    f.a(resultCode, data);
                    return resultCode;
                case 602:
                    FlagOption flagOption = new FlagOption();
                    f.a(flagOption, data);
                    return flagOption;
                case 603:
                    FlagInfo2 flagInfo2 = new FlagInfo2();
                    f.a(flagInfo2, data);
                    return flagInfo2;
                case 604:
                    StatusRecord statusRecord = new StatusRecord();
                    f.a(statusRecord, data);
                    return statusRecord;
                case 605:
                    ResultInfo2 resultInfo2 = new ResultInfo2();
                    f.a(resultInfo2, data);
                    return resultInfo2;
                case 606:
                    TextEntry textEntry = new TextEntry();
                    f.a(textEntry, data);
                    return textEntry;
                case 607:
                    QuotaInfo quotaInfo = new QuotaInfo();
                    f.a(quotaInfo, data);
                    return quotaInfo;
                // An unknown type is not an error here; it returns the same null as a failed
                // parse.
                default:
                    return null;
            }
        } catch (e unused) {
            return null;
        }
    }

    /**
     * Replaces every "/0/" segment with the cloned profile's user id, not just the first. For
     * example, "/data/user/0/pkg/" becomes "/data/user/10/pkg/" when the id is 10. With no cloned
     * profile the id is -1, giving "/data/user/-1/pkg/". The path must not be null.
     */
    public static String replaceUserIdPlaceholder(String path) {
        // This uses the application context, so it works without a caller context. It repeats the
        // user lookup on every call.
        return path.replace("/0/", "/" + getCloneProfileUserId(HiSuiteApplication.getAppContext()) + "/");
    }

    /**
     * Starts the activity for a result only when both activity and intent are non-null; otherwise
     * nothing happens and nothing is logged. Only ActivityNotFoundException is absorbed; any other
     * exception propagates, unlike startActivitySafe.
     */
    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        if (activity != null && intent != null) {
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                Logger.error("IntentSafeUtils", "not found activity.");
            }
        }
    }

    /**
     * Starts the activity only when context and intent are non-null. Every Exception from
     * startActivity is logged and swallowed, so the caller never learns that the launch failed.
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
     * Lists the package name of every launcher activity installed in the cloned profile. A package
     * with several launcher activities appears once per activity, so the list can hold duplicates.
     */
    public static ArrayList getTwinAppPackages(Context context) {
        Intent launcherLauncherIntent = new Intent("android.intent.action.MAIN");
        launcherLauncherIntent.addCategory("android.intent.category.LAUNCHER");
        PackageManager packageManager = context.getPackageManager();
        // The user id comes from getCloneProfileUserId. When no cloned profile exists, -1 is
        // passed as the user id.
        List queryIntentActivitiesAsUser = packageManager
                .queryIntentActivitiesAsUser(launcherLauncherIntent, 0,
                        getCloneProfileUserId(context));
        // The list is pre-sized to the number of resolved activities, which is also its final
        // size.
        ArrayList packages = new ArrayList(queryIntentActivitiesAsUser.size());
        Iterator it = queryIntentActivitiesAsUser.iterator();
        while (it.hasNext()) {
            ActivityInfo activityInfo = ((ResolveInfo) it.next()).activityInfo;
            packages.add(activityInfo.packageName);
            Logger.info("AppTwinUtil", "twin app is " + activityInfo.packageName);
        }
        return packages;
    }
}
