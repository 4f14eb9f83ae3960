/*
 * Routes backup commands by message type to the shared BackupEngine. Commands that only change
 * engine state or run a task break out of the switch and get a generic acknowledgement from
 * replyOk. Types 253, 257, 277 and 279 send their own reply and return. A payload of the wrong
 * class or an unknown type returns with no reply at all, so the peer hears nothing for it.
 */
package com.hihonor.hisuite;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.MessageNano;
import com.hihonor.hisuite.backup.BackupEngine;
import com.hihonor.hisuite.backup.BackupTask;
import com.hihonor.hisuite.protocol.ApiRequest;
import com.hihonor.hisuite.protocol.EndpointMessage;
import com.hihonor.hisuite.protocol.ModeLevelMessage;
import com.hihonor.hisuite.protocol.NamedValueMessage2;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.Record;
import com.hihonor.hisuite.protocol.RecordList2;
import com.hihonor.hisuite.protocol.ToggleMessage;
import com.hihonor.hisuite.protocol.ToggleMessage2;
import com.hihonor.hisuite.protocol.TypedText2;
import com.hihonor.hisuite.protocol.UploadTask;
import com.hihonor.hisuite.protocol.ValueHolder;
import com.hihonor.hisuite.protocol.VersionMessage;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SocketMessenger;

final class BackupModuleRequestHandler extends CmdHandler {
    private static final BackupModuleRequestHandler INSTANCE = new BackupModuleRequestHandler();

    @Override
    public void handle(@NonNull SocketMessenger transData, @NonNull ProtoEnvelope msg) {
        int messageType = msg.messageType;
        // Read once. Each case checks its class with instanceof before casting, and a null payload
        // fails that check too.
        MessageNano message = msg.message;
        switch (messageType) {
            case 206:
                if (!(message instanceof ToggleMessage)) {
                    return;
                }
                BackupEngine.getInstance().setToggle(((ToggleMessage) message).enabled);
                break;
            case 208:
                if (!(message instanceof Record)) {
                    return;
                }
                BackupEngine.getInstance().handleRecord((Record) message);
                break;
            case 215:
                if (!(message instanceof NamedValueMessage2)) {
                    return;
                }
                Logger.info("BackupModuleRequestHandler", "receive PULLBACKUPDATAFINISHED ");
                BackupEngine.getInstance().onPullBackupDataFinished((NamedValueMessage2) message);
                break;
            case 228:
                if (!(message instanceof UploadTask)) {
                    return;
                }
                BackupEngine.getInstance().handleUpload((UploadTask) message);
                break;
            // Types 237, 242, 244, 257, 259 and 268 read no payload, so they run whatever the
            // message holds.
            case 237:
                BackupEngine.getInstance().handleUpdate();
                break;
            // Stop, pause (244) and resume (259) all go to runTask as BackupTask objects.
            case 242:
                BackupEngine.getInstance().runTask(BackupTask.createStop());
                break;
            case 244:
                BackupEngine.getInstance().runTask(BackupTask.createPause());
                break;
            case 253:
                if (!(message instanceof RecordList2)) {
                    return;
                }
                Logger.info("BackupModuleRequestHandler", "receive APPRISKINFOREQUEST ");
                BackupEngine engine = BackupEngine.getInstance();
                RecordList2 request = (RecordList2) message;
                // The envelope from getAppRiskInfo replaces the generic acknowledgement.
                reply(transData, engine.getAppRiskInfo());
                return;
            case 257:
                reply(transData, BackupEngine.getInstance().buildStatusResponse());
                return;
            case 259:
                BackupEngine.getInstance().runTask(BackupTask.createResume());
                break;
            case 268:
                BackupEngine.getInstance().resetState();
                break;
            case 273:
                if (!(message instanceof EndpointMessage)) {
                    return;
                }
                BackupEngine.getInstance().setEndpoint(((EndpointMessage) message).address, ((EndpointMessage) message).port);
                break;
            case 275:
                if (!(message instanceof TypedText2)) {
                    return;
                }
                BackupEngine.getInstance().handleDescription(((TypedText2) message).description);
                break;
            case 277:
                if (!(message instanceof ApiRequest)) {
                    return;
                }
                // The name and inner message are forwarded, and a ToggleMessage2 with enabled set
                // to true is returned whatever the engine did.
                BackupEngine.getInstance().handleApiRequest(((ApiRequest) message).name, ((ApiRequest) message).message);
                ToggleMessage2 rep = new ToggleMessage2();
                rep.enabled = true;
                reply(transData, new ProtoEnvelope(rep.type, rep));
                return;
            case 279:
                if (!(message instanceof VersionMessage)) {
                    return;
                }
                // handleVersion builds the reply; if it returns null, or an envelope with a null
                // message, reply sends nothing.
                reply(transData, BackupEngine.getInstance().handleVersion((VersionMessage)message));
                return;
            case 281:
                if (!(message instanceof ModeLevelMessage)) {
                    return;
                }
                BackupEngine.getInstance().setMode(((ModeLevelMessage) message).mode);
                break;
            default:
                // No acknowledgement is sent for an unknown type.
                Logger.error("BackupModuleRequestHandler", " receive bad command in backup module ,type = ", Integer.valueOf(messageType));
                return;
        }
        // Reached only through a break, which every state-changing case takes after calling the
        // engine.
        replyOk(transData);
    }

    public static BackupModuleRequestHandler getInstance() {
        return INSTANCE;
    }

    /**
     * A fresh ValueHolder wrapped in an envelope whose type is that holder's own value field.
     */
    private void replyOk(SocketMessenger transData) {
        ValueHolder msg = new ValueHolder();
        reply(transData, new ProtoEnvelope(msg.value, msg));
    }
}
