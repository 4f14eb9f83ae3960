/*
 * Turns WeChat backup and restore report broadcasts into events and updates the engine's tar
 * counters. Restore reports become a NamedOptionMessage with the tar path and status. Backup
 * reports become a ReportRequest with the tar path and its MTP object info. For a backup report,
 * status 3 marks the backup finished and records the expected tar count, and status 2 counts one
 * more finished tar. Every backup report ends with checkCompletion on the engine.
 */
package com.hihonor.hisuite.backup;

import android.content.Context;

import com.hihonor.hisuite.protocol.NamedOptionMessage;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.ReportRequest;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.MtpDatabaseUtils;
import com.hihonor.hisuite.utils.SecureBroadcastReceiver;
import com.hihonor.hisuite.utils.SecureIntent;

class WechatReportReceiver extends SecureBroadcastReceiver {
    final BackupEngine owner;

    WechatReportReceiver(BackupEngine backupEngine) {
        this.owner = backupEngine;
    }

    @Override // com.hihonor.hisuite.utils.SecureBroadcastReceiver
    public void onSecureReceive(Context context, SecureIntent secureIntent) {
        String action = secureIntent.getAction();
        String tarPath = secureIntent.getStringExtra("tar_path");
        // Status is -1 when the extra is missing.
        int status = secureIntent.getIntExtra("status", -1);
        Logger.info("BackupModule", "action:", action, ", tarPath:", tarPath, ", status:",
            Integer.valueOf(status));
        if ("com.hihonor.hisuite.WECHAT_RESTORE_REPORT".equals(action)) {
            NamedOptionMessage namedOptionMessage = new NamedOptionMessage();
            // With no tar path, the label keeps its default value.
            if (tarPath != null) {
                namedOptionMessage.label = tarPath;
            }
            namedOptionMessage.option = status;
            EventDispatcher.getInstance()
                .postStickyEvent(
                    new ProtoEnvelope(namedOptionMessage.index, namedOptionMessage));
        } else if ("com.hihonor.hisuite.WECHAT_BACKUP_REPORT".equals(action)) {
            ReportRequest reportRequest = new ReportRequest();
            reportRequest.type = status;
            if (tarPath != null) {
                reportRequest.message = tarPath;
                reportRequest.payload = MtpDatabaseUtils.getObjectInfo(tarPath);
            }
            // Status 3 returns before any event is posted, so the final report is never sent as a
            // ReportRequest. The total comes from all_tar_count, or 0 when that extra is missing.
            if (status == 3) {
                this.owner.backupFinished = true;
                this.owner.totalTarCount = secureIntent.getIntExtra("all_tar_count", 0);
                this.owner.checkCompletion();
                return;
            }
            // For example, three status-2 reports followed by a status-3 report with all_tar_count
            // 3 leave completedTarCount 3 and totalTarCount 3 at the last check.
            if (status == 2) {
                this.owner.completedTarCount++;
            }
            EventDispatcher.getInstance()
                .postStickyEvent(new ProtoEnvelope(reportRequest.code, reportRequest));
            // Called after every backup report, so the check runs after each counter change.
            this.owner.checkCompletion();
        } else {
            // Any other action is only logged.
            Logger.error("BackupModule", "error action.");
        }
    }
}
