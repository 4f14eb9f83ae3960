package com.hihonor.hisuite;

import com.hihonor.hisuite.utils.AuthCrypto;
import com.hihonor.hisuite.utils.Logger;

/**
 * The per-session state of the type 21 authentication.
 */
final class SecureAuthUtil {
    /**
     * Static helpers only; the private constructor keeps the class from ever being instantiated.
     */
    private SecureAuthUtil() {
    }

    /**
     * Forgets the session keys and the sequence window once the PC has disconnected, so the next
     * PC has to authenticate again.
     */
    static void initNewMap() {
        AuthCrypto.resetSession();
    }

    static void confirmAuthentication() {
        Logger.info("SecureAuthUtil", "authentication confirmed");
    }
}
