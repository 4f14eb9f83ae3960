/*
 * Supplies the static entry points for the resource API: the shared default implementation, and
 * conversion of a binder into a BraneTixApi.
 */
package branetix.ipc;

/**
 * Turns a binder into a BraneTixApi, either in-process or through a proxy.
 */
public abstract class BraneTixApiStub extends android.os.Binder implements BraneTixApi {
    public static BraneTixApi getDefaultImpl() {
        return BraneTixApiProxy.defaultImpl;
    }

    public static BraneTixApi asInterface(android.os.IBinder obj) {
        // A null binder yields null rather than a proxy.
        if ((obj == null)) {
            return null;
        }
        
        final String desc = "com.hihonor.android.branetix.adapter.IBraneTixApi";
        // queryLocalInterface answers only for an object attached locally under this descriptor.
        // That object is used as is, with no parceling.
        final android.os.IInterface iin = (android.os.IInterface)obj.queryLocalInterface(
            desc);
        return ((iin != null && iin instanceof BraneTixApi))
            ? ((BraneTixApi)iin)
            : new BraneTixApiProxy(obj);
    }
}
