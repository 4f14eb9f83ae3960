/*
 * Singleton command handler that dispatches SMS requests by envelope message type to SmsModule and
 * writes the result back through the messenger. Before any dispatch it makes sure SmsModule
 * receivers are registered, trying once to register them and dropping the request silently if that
 * still fails. Where a case checks the payload's runtime type, a mismatch sends no reply, except
 * that 419 answers a missing SMS permission before checking. Cases 417, 408 and 419 reply before
 * doing the work, so the reply acknowledges the request rather than reporting its outcome.
 */
package com.hihonor.hisuite;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.BatchRequest;
import com.hihonor.hisuite.protocol.CodeBodyStampMessage;
import com.hihonor.hisuite.protocol.CountInfo;
import com.hihonor.hisuite.protocol.FlagResponse;
import com.hihonor.hisuite.protocol.IdListResponse;
import com.hihonor.hisuite.protocol.ItemBatch;
import com.hihonor.hisuite.protocol.LongArrayMessage;
import com.hihonor.hisuite.protocol.LongListRecord;
import com.hihonor.hisuite.protocol.PriorityRecord;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.StampedKind;
import com.hihonor.hisuite.protocol.TaskRecord2;
import com.hihonor.hisuite.protocol.ValueHolder;
import com.hihonor.hisuite.sms.SmsModule;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;
import com.hihonor.hisuite.utils.SocketMessenger;

final class SmsRequestHandler extends CmdHandler {

    private static final SmsRequestHandler INSTANCE = new SmsRequestHandler();

    private SmsRequestHandler() {
    }

    public static SmsRequestHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(@NonNull SocketMessenger messenger, @NonNull ProtoEnvelope envelope) {
        // Registration is retried on every request until it succeeds; the second isRegistered call
        // reflects the attempt just made.
        boolean register = SmsModule.getInstance().isRegistered();
        if (!register) {
            SmsModule.getInstance().registerReceivers();
            register = SmsModule.getInstance().isRegistered();
        }
        if (!register) {
            return;
        }
        int type = envelope.messageType;
        switch (type) {
            case 415 :
                if (envelope.message instanceof LongArrayMessage) {
                    LongArrayMessage longs = (LongArrayMessage) envelope.message;
                    ProtoEnvelope setSmsReadDelivery = SmsModule.getInstance().setSmsRead(longs);
                    reply(messenger, setSmsReadDelivery);
                }
                break;
            case 406 :
                if (envelope.message instanceof LongListRecord) {
                    LongListRecord ids = (LongListRecord) envelope.message;
                    ProtoEnvelope deleteSmsDelivery = SmsModule.getInstance().deleteMessages(ids);
                    reply(messenger, deleteSmsDelivery);
                }
                break;
            case 404 :
                if (envelope.message instanceof CountInfo) {
                    CountInfo switchApp = (CountInfo) envelope.message;
                    ProtoEnvelope changeSmsDeliver = SmsModule.getInstance().changeDefaultSmsApp(switchApp);
                    reply(messenger, changeSmsDeliver);
                }
                break;
            case 417 :
                if (!(envelope.message instanceof StampedKind)) {
                    return;
                }
                // The acknowledgement is sent before the stamp is recorded, so the peer gets a
                // reply even though nothing from addPendingId is returned.
                ProtoEnvelope envelopePlaceholder = new ProtoEnvelope(239, new ValueHolder());
                reply(messenger, envelopePlaceholder);
                StampedKind message = (StampedKind) envelope.message;
                StampedKind info = message;
                SmsModule.getInstance().addPendingId(info.stamp);
                break;

            case 422 :
                // Type 422 needs no payload; it calls getAllSms with 0 and replies with the
                // returned envelope.
                ProtoEnvelope allSms = SmsModule.getInstance().getAllSms(0);
                reply(messenger, allSms);
                Logger.trace();
                break;

            case 419:
                BatchRequest batchRequestSend = new BatchRequest();
                // Priority 2 is the default and is what the peer gets when permission is missing
                // or nothing was prepared.
                batchRequestSend.priority = 2;

                if (!RuntimePermissionChecker.hasSmsPermission()) {
                    Logger.warn("SmsRequestHandler", "PERMISSION_sms not be granted");
                    // Without permission the reply carries no items, and the envelope's type is
                    // taken from the request's batchId field.
                    ProtoEnvelope response = new ProtoEnvelope(batchRequestSend.batchId, batchRequestSend);
                    reply(messenger, response);
                    return;
                }

                if (envelope.message instanceof CodeBodyStampMessage) {
                    CodeBodyStampMessage command = (CodeBodyStampMessage) envelope.message;
                    long[] res = SmsModule.getInstance().prepareSms(command);

                    TaskRecord2[] smsArray = SmsModule.getInstance().getSmsByIds(res);
                    // Example: if prepareSms yields ids that resolve to 3 records, priority
                    // becomes 1 and those 3 are listed; zero records keep priority 2.
                    batchRequestSend.priority = smsArray.length > 0 ? 1 : 2;
                    batchRequestSend.items = smsArray;
                    ProtoEnvelope responseSend = new ProtoEnvelope(batchRequestSend.batchId, batchRequestSend);
                    reply(messenger, responseSend);

                    // Messages are sent only after the reply is written, one by one in the order
                    // getSmsByIds returned; send results are not part of this reply.
                    for (TaskRecord2 sms : smsArray) {
                        SmsModule.getInstance().sendSmsMessage(sms);
                    }
                }
                break;

            case 408:
                if (!(envelope.message instanceof ItemBatch)) {
                    return;
                }
                ItemBatch request = (ItemBatch) envelope.message;
                PriorityRecord notify = new PriorityRecord();
                notify.priority = 1;
                // The request's total is echoed in timestampMillis and the reply type comes from
                // notify.status; the actual work then runs through startAsync after the reply.
                notify.timestampMillis = request.total;
                reply(messenger, new ProtoEnvelope(notify.status, notify));

                SmsModule.getInstance().startAsync(request);
                break;

            case 410:
                reply(messenger, SmsModule.getInstance().getAllConversations());
                break;

            case 413:
                if (envelope.message instanceof IdListResponse) {
                    reply(messenger, SmsModule.getInstance().getConversationsByIds((IdListResponse) envelope.message));
                }
                break;

            case 425:
                FlagResponse resultCode = new FlagResponse();
                resultCode.success = SmsModule.getInstance().isDefaultSmsApp();
                // The envelope type is read from the resultCode field, which this code does not
                // set, so it keeps whatever FlagResponse initialises it to.
                ProtoEnvelope response = new ProtoEnvelope(resultCode.resultCode, resultCode);
                reply(messenger, response);
                break;

            // Unknown message types are ignored without a reply.
            default :
                break;
        }
    }

}
