/*
 * Client-side proxy that sends resource requests over a binder. requestResource writes the
 * interface token and its arguments into a Parcel and sends transaction 9. It then reads an
 * exception marker and an int result from the reply. The static defaultImpl takes over when the
 * remote side does not handle the call.
 */
package branetix.ipc;

import android.os.Parcel;

class BraneTixApiProxy implements BraneTixApi {
    private android.os.IBinder remote;

    BraneTixApiProxy(android.os.IBinder remote) {
        this.remote = remote;
    }

    public android.os.IBinder asBinder() {
        return remote;
    }

    public boolean requestResource(
        String callingPkg, boolean apply, String module, int resourceType,
        long timeoutInMS, String reason) throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        
        try {
            data.writeInterfaceToken("com.hihonor.android.branetix.adapter.IBraneTixApi");

            data.writeString(callingPkg);
            // Booleans are sent as ints: 1 for true, 0 for false.
            data.writeInt(apply == true ? 1 : 0);
            data.writeString(module);
            data.writeInt(resourceType);
            data.writeLong(timeoutInMS);
            data.writeString(reason);
            
            boolean status = remote.transact(9, data, reply, 0x0);
            // 远端未处理时交给默认实现
            if (!status && BraneTixApiStub.getDefaultImpl() != null) {
                return ((BraneTixApiProxy) BraneTixApiStub.getDefaultImpl()).requestResource(
                    callingPkg, apply, module, resourceType, timeoutInMS, reason);
            }
            
            // readException rethrows any exception the remote side wrote. Otherwise any nonzero
            // int counts as success.
            reply.readException();
            result = (0x0 != reply.readInt());
        } finally {
            // Both parcels are recycled in finally, including on the early return through the
            // default implementation.
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    public static BraneTixApi defaultImpl;
}
