/*
 * Process-wide entry point that forwards resource requests to a BraneTixClient. getInstance builds
 * the single instance lazily with double-checked locking on a volatile field. Later calls return
 * that instance and ignore their arguments, so the first caller's context and callback are the
 * ones kept.
 */
package branetix.api;

import branetix.ipc.BraneTixClient;

import android.content.Context;
import android.os.RemoteException;

public class BraneTixManager {

    private static volatile BraneTixManager instance = null;

    private BraneTixClient client = null;

    private Context context = null;

    private BraneTixManager(Context context, BraneTixCallback pkConnection) {
        this.context = context;
        client = new BraneTixClient(context, pkConnection);
    }

    public static BraneTixManager getInstance(Context context, BraneTixCallback pkConnection) {
        if (instance == null) {
            synchronized (BraneTixManager.class) {
                if (instance == null) {
                    instance = new BraneTixManager(context, pkConnection);
                }
            }
        }
        return instance;
    }

    public boolean requestResource(String module, int resourceType, long timeoutInMs, String reason)
        throws RemoteException {
        // The stored context and true for the apply flag are passed on; a RemoteException from the
        // client is thrown on to the caller.
        return client.requestResource(context, true, module, resourceType, timeoutInMs, reason);
    }
}
