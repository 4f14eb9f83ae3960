/*
 * Answers APK commands by message type, calling AppManager and replying on the messenger the
 * request arrived on. Queries (30, 36, 38, 42, 44) build a reply that is sent once at the end.
 * Uninstall (32) and install (34) send an acknowledgement first and then do the work, with no
 * later reply from here. Where a payload class is checked, a mismatch ends handling with no reply;
 * unknown types are only logged.
 */
package com.hihonor.hisuite;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.apkinfo.AppManager;
import com.hihonor.hisuite.apkinfo.StateFlags;
import com.hihonor.hisuite.protocol.DeviceName;
import com.hihonor.hisuite.protocol.FlagBundle;
import com.hihonor.hisuite.protocol.FlagMessage2;
import com.hihonor.hisuite.protocol.LogEntries;
import com.hihonor.hisuite.protocol.NameInfo;
import com.hihonor.hisuite.protocol.NestedHolder;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.StatusReply2;
import com.hihonor.hisuite.protocol.TokenInfo;
import com.hihonor.hisuite.protocol.ValueHolder;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SocketMessenger;

final class ApkModuleRequestHandler extends CmdHandler {
    private static final ApkModuleRequestHandler INSTANCE = new ApkModuleRequestHandler();

    @Override
    public void handle(@NonNull SocketMessenger transData, @NonNull ProtoEnvelope msg) {
        ProtoEnvelope env;
        int messageType = msg.messageType;
        // Reading the nesting: 30 takes the final else, 32 and 34 take their own else branches, 42
        // and 44 are tested next, and 36 and 38 reach the switch.
        if (messageType != 30) {
            if (messageType != 32) {
                if (messageType != 34) {
                    if (messageType == 42) {
                        if (!(msg.message instanceof NameInfo)) {
                            return;
                        }
                        NameInfo req = (NameInfo) msg.message;
                        NestedHolder rep = new NestedHolder();
                        rep.nested = AppManager.getInstance().getApkInfo(req.label);
                        // The reply envelope's type is read from a field of the reply message
                        // itself, as in the other query branches.
                        env = new ProtoEnvelope(rep.kind, rep);
                    } else if (messageType != 44) {
                        switch (messageType) {
                            case 36:
                                if (!(msg.message instanceof TokenInfo)) {
                                    return;
                                }
                                // AppManager builds the whole envelope here, as for 38, and it
                                // goes out through the shared reply at the end.
                                env = AppManager.getInstance().getApkIcon(((TokenInfo) msg.message).token);
                                break;
                            case 38:
                                env = AppManager.getInstance().getAllApkList();
                                break;
                            default:
                                Logger.error("ApkModuleRequestHandler", "unknown message type", Integer.valueOf(messageType));
                                return;
                        }
                    } else {
                        if (!(msg.message instanceof StatusReply2)) {
                            return;
                        }
                        StatusReply2 req2 = (StatusReply2) msg.message;
                        FlagMessage2 rep2 = new FlagMessage2();
                        rep2.enabled = AppManager.getInstance().isPackageInstalled(req2.description);
                        env = new ProtoEnvelope(rep2.level, rep2);
                    }
                } else {
                    // The acknowledgement is sent before installApk runs, so the peer gets it
                    // however long the install takes.
                    ValueHolder ack = new ValueHolder();
                    reply(transData, new ProtoEnvelope(ack.value, ack));
                    FlagBundle request = (FlagBundle) msg.message;
                    StateFlags requestFlag = new StateFlags();
                    // StateFlags takes visible as enabled and hidden as active; locked, key, value
                    // and enabled go to installApk directly.
                    requestFlag.setEnabled(request.visible);
                    requestFlag.setActive(request.hidden);
                    AppManager.getInstance().installApk(request.locked, request.key, request.value, request.enabled, requestFlag);
                    return;
                }
            } else if (!(msg.message instanceof DeviceName)) {
                return;
            } else {
                ValueHolder ack2 = new ValueHolder();
                reply(transData, new ProtoEnvelope(ack2.value, ack2));
                DeviceName deviceName = (DeviceName) msg.message;
                AppManager.getInstance().uninstallApk(deviceName.name);
                return;
            }
        } else {
            LogEntries rep3 = new LogEntries();
            rep3.lines = AppManager.getInstance().getExtraPackages();
            env = new ProtoEnvelope(rep3.level, rep3);
        }
        // Reached only by 30, 36, 38, 42 and 44; reply drops a null envelope, or one with a null
        // message, without sending.
        reply(transData, env);
    }

    private ApkModuleRequestHandler() {
    }

    public static ApkModuleRequestHandler getInstance() {
        return INSTANCE;
    }
}
