package app.backup.remote;

import android.os.IInterface;

/**
 * Stand-in for the client callback interface of the system backup app's remote service (another
 * app's interface): the service hands one along with each result; the phone side only passes it
 * through.
 */
public interface RemoteClientCallback extends IInterface {
}
