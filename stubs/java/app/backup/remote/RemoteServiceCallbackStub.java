package app.backup.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the AIDL stub of the system backup app's result callback, IRemoteServiceCallback
 * (another app's interface). The phone side extends it; the service calls onResult for each step
 * of a task. The codes are those RemoteBackupService lists.
 */
public abstract class RemoteServiceCallbackStub extends Binder implements IInterface {
    /**
     * Attaches no descriptor, unlike an AIDL-generated stub.
     */
    public RemoteServiceCallbackStub() {
    }

    public abstract void onResult(int code, int type, int status, String moduleName, Bundle bundle,
            RemoteClientCallback callback) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }
}
