/*
 * Dispatches update-related requests from a socket peer by message type to OEM info, certificate,
 * update authorization, ROM size, upgrade, bootloader update and reboot routines. Cases that break
 * send their prepared envelope through the single reply at the end, while cases that return have
 * already replied or reply nothing. A payload of the wrong class is dropped with no reply. Each
 * response envelope takes its message type from a field of the response message itself, and two
 * request types can end in a device reboot through reboot2.
 */
package com.hihonor.hisuite;

import android.os.PowerManager;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.hota.OemInfoUtil;
import com.hihonor.hisuite.hota.OtaUpdateModule;
import com.hihonor.hisuite.protocol.ChargeState;
import com.hihonor.hisuite.protocol.BlUpgradeResult;
import com.hihonor.hisuite.protocol.BytesMessage;
import com.hihonor.hisuite.protocol.CategoryFlag;
import com.hihonor.hisuite.protocol.TitledPair;
import com.hihonor.hisuite.protocol.DeviceInfo2;
import com.hihonor.hisuite.protocol.IdSizeMessage;
import com.hihonor.hisuite.protocol.NameRequest;
import com.hihonor.hisuite.protocol.TextMessage;
import com.hihonor.hisuite.protocol.PeerInfo;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.QuotaInfo;
import com.hihonor.hisuite.protocol.RecordMessage2;
import com.hihonor.hisuite.protocol.StatusReportMessage;
import com.hihonor.hisuite.protocol.StateInfo;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.PkiUtil;
import com.hihonor.hisuite.utils.SocketMessenger;

/**
 * the command handler for ota module
 */

final class OtaHandler extends CmdHandler {

    private OtaHandler() {

    }

    /**
     * Single eager instance; the constructor is private, so getInstance is the only way to reach
     * the handler.
     */
    private static final OtaHandler INSTANCE = new OtaHandler();

    public static OtaHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(@NonNull SocketMessenger f1ProtobufMessenger, @NonNull ProtoEnvelope dataFrame) {
        ProtoEnvelope f1DataRequest;
        com.google.protobuf.nano.MessageNano dataEntity;
        switch (dataFrame.messageType) {
            case 461:
                dataEntity = dataFrame.message;
                if (!(dataEntity instanceof NameRequest)) {
                    return;
                }
                NameRequest oemInfoRequest = (NameRequest) dataEntity;
                TextMessage oemInfoResponse = new TextMessage();
                // The text returned for the requested name and the value 256 is sent back as the
                // reply text.
                oemInfoResponse.text = OemInfoUtil.readOemInfo(oemInfoRequest.name, 256);
                reply(f1ProtobufMessenger, new ProtoEnvelope(oemInfoResponse.kind, oemInfoResponse));
                return;
            case 469:
                TitledPair certificatePair = new TitledPair();
                // Assumes at least two entries: index 0 becomes the title and index 1 the summary,
                // and a shorter array throws out of handle without a reply.
                String[] pkiCertificates = PkiUtil.getPkiCertificates();
                certificatePair.title = pkiCertificates[0];
                certificatePair.summary = pkiCertificates[1];
                reply(f1ProtobufMessenger, new ProtoEnvelope(certificatePair.category, certificatePair));
                return;
            case 453:
                StateInfo updateAuthInfo = OtaUpdateModule.getUpdateAuthInfo();
                f1DataRequest = new ProtoEnvelope(updateAuthInfo.type, updateAuthInfo);
                break;
            case 455:
                dataEntity = dataFrame.message;
                if (!(dataEntity instanceof BytesMessage)) {
                    return;
                }
                ChargeState authCheckResult = OtaUpdateModule.verifyUpdateAuth((BytesMessage) dataEntity);
                f1DataRequest = new ProtoEnvelope(authCheckResult.code, authCheckResult);
                break;
            case 467:
                dataEntity = dataFrame.message;
                if (!(dataEntity instanceof PeerInfo)) {
                    return;
                }
                PeerInfo deviceInfo2 = (PeerInfo) dataEntity;
                IdSizeMessage sizeMessage = new IdSizeMessage();
                sizeMessage.size = OtaUpdateModule.obtainCurrentRomSize(deviceInfo2.address, deviceInfo2.port);
                reply(f1ProtobufMessenger, new ProtoEnvelope(sizeMessage.id, sizeMessage));
                return;
            case 451:
                dataEntity = dataFrame.message;
                if (dataEntity instanceof RecordMessage2) {
                    RecordMessage2 f1Petition = (RecordMessage2) dataEntity;
                    // The upgrade result is sent before any reboot so the peer receives it. A
                    // reboot into recovery follows only when kind is 1, the request is not hidden
                    // and isSupportAb returns false. For example, kind 1, hidden false and
                    // isSupportAb false reboot after a 1.5 s wait, while hidden true sends the
                    // reply and nothing more.
                    StatusReportMessage result = OtaUpdateModule.doUpgrade(f1Petition);
                    reply(f1ProtobufMessenger, new ProtoEnvelope(result.level, result));
                    if (result.kind == 1 && !f1Petition.hidden && !OtaUpdateModule.isSupportAb()) {
                        reboot2(true, "recovery");
                    }
                }
                return;
            case 458:
                CategoryFlag categoryFlag = new CategoryFlag();
                categoryFlag.enabled = OtaUpdateModule.isUpdateInProgress();
                f1DataRequest = new ProtoEnvelope(categoryFlag.category, categoryFlag);
                break;
            case 471:
                dataEntity = dataFrame.message;
                if (!(dataEntity instanceof DeviceInfo2)) {
                    return;
                }
                BlUpgradeResult blUpgradeResult = OtaUpdateModule.updateForBl((DeviceInfo2) dataEntity);
                f1DataRequest = new ProtoEnvelope(blUpgradeResult.code, blUpgradeResult);
                break;
            case 607:
                Logger.warn("CmdHandler", "Receive reboot cmd, will reboot devices.");
                dataEntity = dataFrame.message;
                if (!(dataEntity instanceof QuotaInfo)) {
                    return;
                }
                // A count of 1 selects the delayed reboot and any other count reboots at once,
                // both with reason VabUpdate; no reply is sent in either case.
                QuotaInfo versionInfo = (QuotaInfo) dataEntity;
                if (versionInfo != null) {
                    reboot2(versionInfo.count == 1, "VabUpdate");
                }
                return;
            default:
                // Unknown types are logged and get no reply.
                Logger.error("CmdHandler", "Unknown message type:", Integer.valueOf(dataFrame.messageType));
                return;
        }
        reply(f1ProtobufMessenger, f1DataRequest);
    }

    /**
     * Reboots the device through the platform power service with the given reason string. When
     * delay is true it first sleeps 1500 ms; an interrupt during that sleep is logged and the
     * reboot still happens.
     */
    private void reboot2(boolean delay, String reason) {
        if (delay) {
            try {
                Thread.sleep(1500L);
            } catch (InterruptedException e) {
                Logger.warn("CmdHandler", "thread sleep interrupted");
            }
        }
        ((PowerManager) HiSuiteApplication.getAppContext().getSystemService("power")).reboot(reason);
    }
}
