package aidl.mtp.legacy.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import thirdparty.android.media.mtp.MediaMtpService;

/**
 * Stand-in for the AIDL stub of com.android.providers.media's MTP service (another app's
 * interface). The service side extends it; asInterface hands back the service the binder carries
 * in this process, or null when it carries none.
 */
public abstract class LegacyMtpServiceStub extends Binder implements MediaMtpService {
    private static final String DESCRIPTOR = "thirdparty.android.media.mtp.MediaMtpService";

    protected LegacyMtpServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static MediaMtpService asInterface(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
        // Remote binders give null here; AIDL returns a proxy.
        return local instanceof MediaMtpService ? (MediaMtpService) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
