package thirdparty.android.media.mtp;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the interface of the MTP service of the com.android.providers.media app (another
 * app's AIDL interface, not served by any registry). Only the members the phone side calls.
 */
public interface MediaMtpService extends IInterface {
    void setFlags(int flags) throws RemoteException;

    int getResult() throws RemoteException;
}
