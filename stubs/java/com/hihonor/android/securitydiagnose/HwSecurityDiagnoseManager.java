/*
 * Stand-in for the vendor framework's HwSecurityDiagnoseManager (device firmware, served by no
 * registry): hands anti-malware data to the vendor's security diagnose service. Android has no
 * such service, so nothing takes the data and setMalData reports false.
 */
package com.hihonor.android.securitydiagnose;

import android.os.Bundle;

public class HwSecurityDiagnoseManager {
    private static final HwSecurityDiagnoseManager INSTANCE = new HwSecurityDiagnoseManager();

    /**
     * Sources of anti-malware data.
     */
    public enum AntiMalDataSrcType {
        HISUITE
    }

    public static HwSecurityDiagnoseManager getInstance() {
        return INSTANCE;
    }

    public boolean setMalData(int srcType, Bundle data) {
        return false;
    }
}
