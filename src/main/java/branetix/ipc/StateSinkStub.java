/*
 * Receiving side of the callback sink: it registers itself under its descriptor and dispatches
 * incoming transactions by code. Code 1 unpacks a resource event and code 2 a state change, and
 * each is handed to StateSinkImpl. Any other code goes to Binder's default handling.
 */
package branetix.ipc;

public abstract class StateSinkStub extends android.os.Binder implements StateSink {
    public StateSinkStub() {
        // Attaching here lets queryLocalInterface return this object to callers in the same
        // process.
        this.attachInterface(this, "com.hihonor.android.branetix.adapter.IStateSink");
    }

    public android.os.IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, android.os.Parcel data,
        android.os.Parcel reply, int flags) throws android.os.RemoteException {
        final String desc = "com.hihonor.android.branetix.adapter.IStateSink";
        switch (code) {
            case INTERFACE_TRANSACTION: {
                // The descriptor query is answered without an interface check.
                reply.writeString(desc);
                return true;
            }
            case 2: {
                // Calls whose token does not match this descriptor are rejected. The fields are
                // then read in the order the sender wrote them, and that order must not change.
                data.enforceInterface(desc);
                final int state = data.readInt();
                final int subState = data.readInt();
                final int value = data.readInt();
                final String bundle = data.readString();
                final int timeout = data.readInt();
                ((StateSinkImpl) this).onStateChanged(state, subState, value, bundle, timeout);
                // No reply data is written; returning true marks the call as handled.
                return true;
            }
            case 1: {
                data.enforceInterface(desc);
                final String handleType = data.readString();
                final int eventType = data.readInt();
                final long timeout = data.readLong();
                final long recycle = data.readLong();
                final String bundle = data.readString();
                ((StateSinkImpl) this).onResourceEvent(handleType, eventType, timeout, recycle, bundle);
                // As with code 2, nothing goes into the reply; true marks the transaction as
                // handled.
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
