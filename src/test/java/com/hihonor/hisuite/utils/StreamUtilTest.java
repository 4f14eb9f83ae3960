/*
 * Pins the output of StreamUtil's byte helpers: hex encoding and decoding, HMAC-SHA256, AES-CBC
 * decryption, little-endian ints and byte joining. Each test compares exact outputs for fixed
 * inputs. Decryption is checked against data sealed by the platform's own Cipher.
 */
package com.hihonor.hisuite.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The helpers the type 21 handshake and the frame checks rest on. */
@RunWith(com.hihonor.hisuite.PhoneTestRunner.class)
public class StreamUtilTest {
    @Test
    public void hexRoundTripsInUppercase() throws Exception {
        // The bytes cover 0x00, 0x7F and 0xFF. toHex must write uppercase, while hexToBytes must
        // accept lowercase.
        byte[] bytes = {0x0A, (byte) 0xFF, 0x00, 0x7F};
        assertEquals("0AFF007F", StreamUtil.toHex(bytes));
        assertArrayEquals(bytes, StreamUtil.hexToBytes("0aff007f"));
    }

    @Test
    public void badHexIsRefused() {
        try {
            // 'G' is not a hex digit, so decoding must throw DecodeHexException.
            StreamUtil.hexToBytes("0G");
            fail("not hex");
        } catch (DecodeHexException expected) {
            // The handshake answers such input with an abort.
        }
    }

    @Test
    public void hmacIsSha256KeyedBySecondArgument() {
        // The message comes first and the key second; the expected digest holds only in this
        // argument order.
        byte[] mac = StreamUtil.hmacSha256("what do ya want for nothing?".getBytes(StandardCharsets.US_ASCII),
                "Jefe".getBytes(StandardCharsets.US_ASCII));
        assertEquals("5BDCC146BF60754E6A042426089575C75A003F089D2739839DEC58B964EC3843", StreamUtil.toHex(mac));
    }

    @Test
    public void aesDecryptOpensCbcPkcs5AndFailsEmpty() throws Exception {
        // A 32-byte key selects AES-256; one byte is set in the key and one in the IV so both
        // differ from the zero case.
        byte[] key = new byte[32];
        byte[] iv = new byte[16];
        key[0] = 1;
        iv[0] = 2;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal("payload".getBytes(StandardCharsets.UTF_8));
        assertEquals("payload", new String(StreamUtil.aesDecrypt(sealed, key, iv), StandardCharsets.UTF_8));
        // With a different key, decryption is expected to give an empty array rather than throw.
        assertEquals(0, StreamUtil.aesDecrypt(sealed, new byte[32], iv).length);
    }

    @Test
    public void headerBytesAreLittleEndianAndNullsAreSkipped() {
        // Least significant byte first: 0x01020304 becomes 4, 3, 2, 1.
        assertArrayEquals(new byte[] {4, 3, 2, 1}, StreamUtil.intToBytes(0x01020304));
        // A null part adds nothing, and the other parts are joined in argument order.
        assertArrayEquals(new byte[] {1, 2, 3}, StreamUtil.concatBytes(new byte[] {1, 2}, null, new byte[] {3}));
    }
}
