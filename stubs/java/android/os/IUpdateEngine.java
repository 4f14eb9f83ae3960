/*
 * Stand-in for the vendor's update_engine binder interface (device firmware, served by no
 * registry): the AOSP methods the app calls plus the vendor's applyUpdateZip, setSlot,
 * getVabHeartBeatCount and applyMultiPayloads. Only a service in the same process is reached (no
 * transaction codes are known for the vendor methods). The test host's PhoneTestRunner makes the
 * Robolectric sandbox load this interface in place of Android's own (AOSP methods only).
 */
package android.os;

public interface IUpdateEngine extends IInterface {
    void applyPayload(String url, long offset, long size, String[] headerKeyValuePairs) throws RemoteException;

    boolean bind(IUpdateEngineCallback callback) throws RemoteException;

    boolean unbind(IUpdateEngineCallback callback) throws RemoteException;

    void applyUpdateZip() throws RemoteException;

    boolean setSlot() throws RemoteException;

    int getVabHeartBeatCount() throws RemoteException;

    void applyMultiPayloads(String[] urls, long[] offsets, long[] sizes, String[] headerKeyValuePairs) throws RemoteException;

    abstract class Stub extends Binder implements IUpdateEngine {
        public static final String DESCRIPTOR = "android.os.IUpdateEngine";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUpdateEngine asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            // Remote binders give null; AOSP's stub returns a proxy.
            return local instanceof IUpdateEngine ? (IUpdateEngine) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
