package app.backup.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the interface of the system backup app's remote service (another app's
 * interface, absent from the tree): the members the phone side calls. A task is a BackupTask id
 * with its arguments in a Bundle ("modules", "mode", "root", "name", "password", "salt",
 * "encrypt", "flag", "address", "port"). The service answers through the registered callback with
 * these codes: 0 task taken, 1 module status (status 1 failed, 2 started, 3 done), 2 module data
 * ready (bundle "paths", "extraPaths", "otherPaths"), 3 module query, 4 task finished,
 * 5 the user must unlock the phone first.
 */
public interface RemoteBackupService extends IInterface {
    void registerCallback(RemoteServiceCallbackStub callback) throws RemoteException;

    void unregisterCallback(RemoteServiceCallbackStub callback) throws RemoteException;

    void execute(int taskId, Bundle args) throws RemoteException;

    void callApi(String name, String message) throws RemoteException;
}
