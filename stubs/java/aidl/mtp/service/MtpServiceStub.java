package aidl.mtp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import thirdparty.android.mtp.MtpService;

/**
 * Stand-in for the AIDL stub of com.android.mtp's MTP service (another app's interface). The
 * service side extends it; asInterface hands back the service the binder carries in this
 * process, or null when it carries none.
 */
public abstract class MtpServiceStub extends Binder implements MtpService {
    private static final String DESCRIPTOR = "thirdparty.android.mtp.MtpService";

    protected MtpServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static MtpService asInterface(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
        // Remote binders give null; AIDL returns a proxy.
        return local instanceof MtpService ? (MtpService) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
