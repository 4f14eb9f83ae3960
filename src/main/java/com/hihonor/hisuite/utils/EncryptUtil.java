/*
 * Builds a credential string from a two-letter prefix followed by two fixed Base64 ciphertexts,
 * each decrypted with AES in ECB mode under a key assembled in code.
 */
package com.hihonor.hisuite.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
  private static final Charset UTF_8 = StandardCharsets.UTF_8;

  private static String aesDecryptBase64(String base64Encoded) {
    try {
      // Flag 2 is Base64.NO_WRAP, and the 2 passed to cipher.init below is Cipher.DECRYPT_MODE.
      byte[] encrypted = Base64.decode(base64Encoded, 2);
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      StringBuilder keyStr = new StringBuilder();
      keyStr.append("REPLACE_ME");
      for (int index = 0; index < 22; index++)
        keyStr.append("0");
      // The key is the UTF-8 bytes of the assembled string, so its byte length must be a valid AES
      // key size.
      byte[] keyBytes = keyStr.toString().getBytes(UTF_8);
      SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
      cipher.init(2, key);
      byte[] decrypted = cipher.doFinal(encrypted);
      return new String(decrypted, UTF_8);
    } catch (Exception exp) {
      Logger.logError("EncryptUtil", "decrypt excption");
      return null;
    }
  }

  public static String buildCredential() {
    String prefix = String.valueOf('h') + "u";
    // The prefix comes first, then the two decrypted pieces in the order shown.
    return prefix + aesDecryptBase64("3AaRuJg8zTHo4bzug1Q0yA==") + aesDecryptBase64("bfFz8kNjrlL9JnAyksemeA==");
  }
}
