/*
 * Routes calendar and message sync requests by message type to one of two cache modules, chosen
 * for each request by a selector field in the payload. Each case checks the payload class, calls
 * the chosen module for status, data, settings, a sync task or a pending request, and sends back
 * what it returns. Two types bypass the selector: 509 encodes ids through a fresh calendar store,
 * and 179 always queries the message provider. Unknown types and payloads of the wrong class get
 * no reply.
 */
package com.hihonor.hisuite;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.calendar.CalendarOutlookSyncImpl;
import com.hihonor.hisuite.calendar.CalendarStore;
import com.hihonor.hisuite.contact.MessageProvider;
import com.hihonor.hisuite.protocol.Batch;
import com.hihonor.hisuite.protocol.ConfigList;
import com.hihonor.hisuite.protocol.ConfigMessage;
import com.hihonor.hisuite.protocol.FlagRecord;
import com.hihonor.hisuite.protocol.IdList;
import com.hihonor.hisuite.protocol.LevelInfo;
import com.hihonor.hisuite.protocol.ModeMessage3;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SeriesMessage;
import com.hihonor.hisuite.protocol.SyncSettingsPayload;
import com.hihonor.hisuite.protocol.TypedTimestampMessage;
import com.hihonor.hisuite.utils.CacheModule;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SocketMessenger;

/**
 * the command handler for OutlookSync module
 */

final class OutlookSyncHandler extends CmdHandler {
    private OutlookSyncHandler() {
    }

    /**
     * Selector 1 picks the calendar sync singleton; every other value, including 0 and negatives,
     * falls to the message provider, so flag 2 queries MessageProvider.
     */
    private CacheModule pickHandler(int i) {
        return (i == 1) ? CalendarOutlookSyncImpl.getInstance() : MessageProvider.getInstance();
    }

    private static final OutlookSyncHandler INSTANCE = new OutlookSyncHandler();

    public static OutlookSyncHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(@NonNull SocketMessenger f1ProtobufMessenger, @NonNull ProtoEnvelope dataFrame) {
        ProtoEnvelope f1DataRequest;
        switch (dataFrame.messageType) {
            case 521:
                com.google.protobuf.nano.MessageNano messageQuery = dataFrame.message;
                if (!(messageQuery instanceof FlagRecord)) {
                    return;
                }
                FlagRecord flagRecord = (FlagRecord) messageQuery;
                // The module builds the whole envelope itself, so the message type of the reply is
                // whatever that module chooses.
                f1DataRequest = pickHandler(flagRecord.flag).queryCalendarStatus();
                reply(f1ProtobufMessenger, f1DataRequest);
                break;
            case 515:
                com.google.protobuf.nano.MessageNano messageQueryData = dataFrame.message;
                if (!(messageQueryData instanceof ConfigMessage)) {
                    return;
                }
                ConfigMessage oFMessageQueryData = (ConfigMessage) messageQueryData;
                // The full request is passed on; only its format field is read here, to pick the
                // module.
                f1DataRequest = pickHandler(oFMessageQueryData.format).queryCalendarData(oFMessageQueryData);
                reply(f1ProtobufMessenger, f1DataRequest);
                break;
            case 511:
                com.google.protobuf.nano.MessageNano messageSetSettig = dataFrame.message;
                if (!(messageSetSettig instanceof ModeMessage3)) {
                    return;
                }
                ModeMessage3 stringPairExtra = (ModeMessage3) messageSetSettig;
                f1DataRequest = pickHandler(stringPairExtra.mode).getCalendarSettings(stringPairExtra);
                reply(f1ProtobufMessenger, f1DataRequest);
                break;
            case 517:
                com.google.protobuf.nano.MessageNano msgSyncSettingsRequest = dataFrame.message;
                if (!(msgSyncSettingsRequest instanceof SyncSettingsPayload)) {
                    return;
                }
                SyncSettingsPayload syncSettings = (SyncSettingsPayload) msgSyncSettingsRequest;
                // Whatever startSyncTask returns is sent unchanged as the reply.
                reply(f1ProtobufMessenger, pickHandler(syncSettings.mode).startSyncTask(syncSettings));
                break;
            case 523:
                // The acknowledgement echoes the request's format as its level and is sent before
                // the request is queued, so the peer is answered without waiting on the module.
                // With format 1 the calendar module receives the queued request.
                LevelInfo levelInfo = new LevelInfo();
                levelInfo.level = ((TypedTimestampMessage) dataFrame.message).format;
                reply(f1ProtobufMessenger, new ProtoEnvelope(levelInfo.kind, levelInfo));
                TypedTimestampMessage msgDeleteRequest = (TypedTimestampMessage) dataFrame.message;
                CacheModule mCalendarOutlookSync = pickHandler(msgDeleteRequest.format);
                mCalendarOutlookSync.addPendingRequest(msgDeleteRequest);
                break;
            case 509:
                com.google.protobuf.nano.MessageNano msgListHold = dataFrame.message;
                if (!(msgListHold instanceof IdList)) {
                    return;
                }
                IdList getOutlookMsgData = (IdList) msgListHold;
                ConfigList MsgListEntity = new ConfigList();
                // Each request creates a new calendar store to encode the given ids, and the
                // encoded entries go out in a config list whose version field also serves as the
                // message type.
                MsgListEntity.entries = CalendarStore.create().encode(getOutlookMsgData.ids);
                reply(f1ProtobufMessenger, new ProtoEnvelope(MsgListEntity.version, MsgListEntity));
                break;
            case 179:
                com.google.protobuf.nano.MessageNano messageQueryOutlookData = dataFrame.message;
                if (!(messageQueryOutlookData instanceof SeriesMessage)) {
                    return;
                }
                SeriesMessage queryOutlookMsgData = (SeriesMessage) messageQueryOutlookData;
                Batch msgListHold2 = new Batch();
                // Ignores any selector and always asks the message provider for profiles built
                // from the request's samples.
                msgListHold2.items = MessageProvider.getInstance().queryProfiles(queryOutlookMsgData.samples);
                reply(f1ProtobufMessenger, new ProtoEnvelope(msgListHold2.version, msgListHold2));
                break;
            default:
                // Unlike the other cases, nothing is sent back here.
                Logger.warn("OutlookSyncRequestHandler", "unknown message type: ", Integer.valueOf(dataFrame.messageType));
                break;
        }
    }


}
