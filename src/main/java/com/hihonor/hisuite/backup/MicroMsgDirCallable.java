/*
 * Returns the size of the WeChat folder on shared storage when called; the receiver passed to the
 * constructor is not kept.
 */
package com.hihonor.hisuite.backup;

import com.hihonor.hisuite.utils.FileUtils2;

import java.util.concurrent.Callable;

class MicroMsgDirCallable implements Callable {
    MicroMsgDirCallable(UserPresentReceiver userPresentReceiver) {
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return FileUtils2.getDirectorySize(BackupPaths.microMsgSdDir);
    }
}
