package app.backup.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the AIDL stub of the system backup app's remote service (another app's
 * interface). The service side extends it; asInterface hands back the service the binder carries
 * in this process, or null when it carries none.
 */
public abstract class RemoteBackupServiceStub extends Binder implements RemoteBackupService {
    private static final String DESCRIPTOR = "app.backup.remote.RemoteBackupService";

    protected RemoteBackupServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static RemoteBackupService asInterface(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
        // Remote binders give null; AIDL returns a proxy.
        return local instanceof RemoteBackupService ? (RemoteBackupService) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
