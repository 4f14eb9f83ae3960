package thirdparty.android.mtp;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the interface of the MTP service of the com.android.mtp app (another app's AIDL
 * interface, not served by any registry). Only the members the phone side calls.
 */
public interface MtpService extends IInterface {
    void setFlags(int flags) throws RemoteException;

    int getResult() throws RemoteException;
}
