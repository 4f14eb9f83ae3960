package aidl.mtp.service;

/**
 * Stand-in for the MTP service of the com.android.mtp app (another app's service): it answers
 * with the MTP id of the phone's primary storage, 0x00010001 (storage 1, partition 1).
 */
public class MtpServiceStandIn extends MtpServiceStub {
    private int flags;

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public int getResult() {
        return flags == 0 ? -1 : 0x00010001;
    }
}
