/*
 * Checks the phone's Wi-Fi commands over a fresh PC link per test: the band and state queries, and
 * a join request whose saved network and stream server are then checked.
 */
package com.hihonor.hisuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.hihonor.hisuite.protocol.FlagInfo2;
import com.hihonor.hisuite.protocol.FlagOption;
import com.hihonor.hisuite.protocol.ResultCode;
import com.hihonor.hisuite.protocol.ResultInfo2;
import com.hihonor.hisuite.protocol.TextEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import pc.PcSuiteClient;

import java.net.Socket;

@RunWith(PhoneTestRunner.class)
public class WifiCommandTest {
    /**
     * Started before each test and stopped after it, so every test gets its own server.
     */
    private PhoneHost host;

    @Before
    public void setUp() {
        host = PhoneHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void bandAndStateQueriesAreAnswered() throws Exception {
        // Robolectric's WifiManager shadow reports 5 GHz support, so the band reply must have
        // enabled set to 1.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setIs5GHzBandSupported(true);
        try (PcSuiteClient pc = PcLink.connect()) {
            pc.send(601, new ResultCode(), true);
            PcSuiteClient.Frame band = pc.receive();
            assertEquals(602, band.type);
            assertEquals(1, band.parse(new FlagOption()).enabled);
            pc.send(603, new FlagInfo2(), true);
            assertEquals(604, pc.receive().type);
        }
    }

    @Test
    public void joiningTheNetworkStartsTheWifiStreamServer() throws Exception {
        try (PcSuiteClient pc = PcLink.connect()) {
            ResultInfo2 join = new ResultInfo2();
            join.message = "HomeNet";
            join.detail = "secret12";
            pc.send(605, join, true);
            PcSuiteClient.Frame reply = pc.receive();
            assertEquals(606, reply.type);
            // The join reply must carry the text 0.0.0.0.
            assertEquals("0.0.0.0", reply.parse(new TextEntry()).text);
            WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
            boolean added = false;
            for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
                // SSID and key are stored in double quotes, as WifiConfiguration expects.
                added |= "\"HomeNet\"".equals(config.SSID) && "\"secret12\"".equals(config.preSharedKey);
            }
            assertTrue(added);
            // Lets the main looper run so the stream server can start before the socket connects.
            PhoneHost.idle();
            try (Socket stream = new Socket("127.0.0.1", 9988)) {
                // An AT^SETPROTO line to port 9988 must be answered with exactly six bytes, CR LF
                // OK CR LF.
                stream.getOutputStream().write("AT^SETPROTO\r\n".getBytes("UTF-8"));
                byte[] answer = new byte[6];
                new java.io.DataInputStream(stream.getInputStream()).readFully(answer);
                assertEquals("\r\nOK\r\n", new String(answer, "UTF-8"));
            }
        }
    }
}
