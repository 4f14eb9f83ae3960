package com.hihonor.hisuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hihonor.hisuite.utils.AuthCrypto;
import com.hihonor.hisuite.utils.StateManager;

import pc.PcSuiteClient;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * A PC connected to the started phone behind both handshakes. The session key the phone seals
 * for the real PC suite is taken from the phone's process, as only a test can.
 */
public final class PcLink {
    private PcLink() {
    }

    public static PcSuiteClient connect() throws IOException {
        // The steps run in this order: protocol line, auth code, session key request, then
        // confirmation with the key and IV.
        assertTrue(PhoneHost.waitForServer(5000));
        PcSuiteClient pc = new PcSuiteClient("127.0.0.1", 9687);
        pc.setTimeout(10000);
        assertEquals("\r\nOK\r\n", pc.sendLine("AT^SETPROTO"));
        assertTrue(pc.authenticate(StateManager.getInstance().getAuthCode(), 9687));
        assertTrue(pc.requestSessionKey().startsWith("REQ AUTHENTICRES1000"));
        // The key and IV are read from the phone's AuthCrypto, since the PC side cannot unseal
        // them here.
        assertEquals("REQ AUTHENTICCONFIRM", pc.confirmSession(sessionSecret("sessionKey"), sessionSecret("sessionIv")));
        return pc;
    }

    /**
     * This reads a static byte[] field of AuthCrypto, so the field must stay static. A missing
     * field becomes IllegalStateException, which spares callers a checked exception.
     */
    static byte[] sessionSecret(String name) {
        try {
            Field field = AuthCrypto.class.getDeclaredField(name);
            field.setAccessible(true);
            return (byte[]) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
