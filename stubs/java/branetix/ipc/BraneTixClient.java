/*
 * Stand-in for BraneTixClient, the client of the vendor's BraneTix power service (device
 * firmware, served by no registry; its binder interface is BraneTixApi). The stand-in plays a
 * service that is always there: it reports the connection once on the main thread, as a bound
 * service would, and grants every resource request.
 */
package branetix.ipc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import branetix.api.BraneTixCallback;

public class BraneTixClient {
    private static final String TAG = "BraneTixClient";

    public BraneTixClient(Context context, BraneTixCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onConnected);
        }
    }

    public boolean requestResource(Context context, boolean apply, String module, int resourceType,
            long timeoutInMs, String reason) throws RemoteException {
        Log.i(TAG, (apply ? "apply " : "release ") + module + " type " + resourceType + " for "
                + timeoutInMs + " ms: " + reason);
        return true;
    }
}
