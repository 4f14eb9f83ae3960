/*
 * Removes one path from MediaStore, then posts a LabeledFlag event that carries that path with
 * flag true. The engine argument is not stored. The event is posted only after the removal call
 * returns, so an exception thrown there skips it.
 */
package com.hihonor.hisuite.backup;

import com.hihonor.hisuite.protocol.LabeledFlag;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.mediainfo.FileDeleter;

class PathCleanupTask implements Runnable {
    final String path;

    PathCleanupTask(BackupEngine backupEngine, String path) {
        this.path = path;
    }

    @Override // java.lang.Runnable
    public void run() {
        FileDeleter.removeFromMediaStore(HiSuiteApplication.getAppContext(), this.path);
        LabeledFlag labeledFlag = new LabeledFlag();
        labeledFlag.label = this.path;
        labeledFlag.flag = true;
        EventDispatcher.getInstance()
            .postStickyEvent(new ProtoEnvelope(labeledFlag.code, labeledFlag));
    }
}
