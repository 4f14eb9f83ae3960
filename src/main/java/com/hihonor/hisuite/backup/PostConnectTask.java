/*
 * Calls BackupEngine.postConnect; BackupServiceConnection starts it on its own thread once a
 * service connects.
 */
package com.hihonor.hisuite.backup;

class PostConnectTask implements Runnable {
    PostConnectTask(BackupServiceConnection connection) {
    }

    @Override
    public void run() {
        BackupEngine.getInstance().postConnect();
    }
}
