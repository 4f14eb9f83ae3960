/*
 * Runs a two-step handshake with a PC peer, then supplies the keyed operations used for later
 * messages. The first request makes the phone pick a random 16-byte session key and IV and return
 * them RSA-OAEP encrypted under an embedded public key. The second proves the peer recovered them,
 * after which a header HMAC key and an AES key are derived from the session key. All state is
 * static and shared by the AES helpers, verifyHeader and the seqId replay window; resetSession
 * wipes it. Until the handshake succeeds, aesCbcEncrypt returns an empty array and verifyHeader
 * returns false.
 */
package com.hihonor.hisuite.utils;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 鉴权阶段的加密操作集中类。
 * <p>
 * 负责：会话密钥协商（RSA）、固定密钥派生、AES-CBC 加密、
 * 重放检测（seqId 滑动窗口）、消息头验证。
 */
public final class AuthCrypto {

    // ==================== 固定密钥 ====================

    private static final byte[] fixedKeyA = new byte[]{
        49, 49, 49, 49, 49, 49, 49, 49, 49, 49, 49, 49, 49, 49, 49, 49,
        49, 49, 49, 49, 49, 49, 49, 49, 49, 49, 49, 49, 49, 49, 49, 49
    };

    /**
     * Both constants are 32 bytes long: fixedKeyA is combined with the session key into the header
     * HMAC key, and fixedKeyB into the AES key.
     */
    private static final byte[] fixedKeyB = new byte[]{
        50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
        50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50
    };

    /**
     * Session key and IV from the latest first-step request; each such request overwrites them,
     * even if the RSA step then fails.
     */
    private static byte[] sessionKey = new byte[0];
    private static byte[] sessionIv = new byte[0];
    /**
     * Derived keys, empty until the second step succeeds and emptied again by resetSession; a
     * length of zero is how aesCbcEncrypt and verifyHeader detect the unauthenticated state.
     */
    private static byte[] headerHmacKey = new byte[0];
    private static byte[] aesKey = new byte[0];

    // ---- seqId 滑动窗口防重放（线程安全） ----

    private static final int SEQ_WINDOW_SIZE = 40;

    /** 环形缓冲区存放最近使用的 seqId */
    private static final int[] recentSeqIds = new int[SEQ_WINDOW_SIZE];
    /**
     * Next slot of recentSeqIds to overwrite; it only grows and is taken modulo the window size
     * when used.
     */
    private static int seqIndex = 0;
    /**
     * Highest seqId accepted since the last reset, starting at 0, so the first accepted seqId must
     * be within 40 of zero; 0 itself is refused because the window starts filled with zeros.
     */
    private static int maxSeqId = 0;
    /**
     * Failure counter read by isFailLimitReached; resetState clears it together with the window,
     * including after a successful handshake.
     */
    private static int failCount = 0;

    /**
     * 处理 PC 端发来的鉴权请求，返回相应的响应字符串。
     *
     * @param input PC 端发来的请求报文
     * @return 响应报文
     */
    public static String handleAuthRequest(String input) {
        // Null or empty input, unknown prefixes, short input, bad hex and a failed proof all get
        // the same abort string.
        if (input == null || input.length() == 0) {
            Logger.error("AuthWBV2", "Get String in params is null or length is zero.");
            return "REQ AUTHENTICEXABORT";
        } else if (input.startsWith("REQ AUTHENTICREQUSET")) {
            // Step one: a fresh random key and IV for this session, 16 bytes each, stored before
            // encryption so that step two can check against them.
            SecureRandom rng = new SecureRandom();
            byte[] keyBytes = new byte[16];
            byte[] ivBytes = new byte[16];
            rng.nextBytes(keyBytes);
            rng.nextBytes(ivBytes);
            sessionKey = keyBytes;
            sessionIv = ivBytes;

            // The RSA public key is built from this fixed modulus and the exponent 65537 (hex
            // 010001).
            BigInteger modulus = new BigInteger(
                    "9EC8B46E34A61D5990D283D8F23A3A5A4258030C163846D85AD3A057953C77E4"
                            + "088672D18D9BFFBDCE33A11122027D19CC65E0212392A301E2451FFDB58429FD"
                            + "FBE6A8E4A2FB3C4AE71FFAF4B2E22347CF2601A1C57D3AB9458C5858055F4BF2"
                            + "360F6E6526CF1EB1BFFE834671DD5BA92964B82B4DB91004FA9316BBB3554766C"
                            + "B5C798C36CF80CA1551E8C0C3BE060B750896A67ACF2360C0D8CA9EC93411C9C"
                            + "F770B4A4E2C82F923964C58DD52476148285755A6C3A3433D9979ED6F4DAF4D4"
                            + "52A51EAE6DE275A658DF14F2AFD84E66EAAFAADA82D9C3274B1DBD3C8ECBE71C"
                            + "AE244EE8A9859D0C7E672862FD0EAED98ABE20F9601799F8C3C0D3F665DACF3", 16);

            BigInteger publicExponent = new BigInteger("010001", 16);

            // If the key cannot be built, encryption is skipped and encryptedResult stays empty,
            // yet the response prefix is still returned.
            PublicKey rsaPublicKey = null;
            try {
                KeyFactory keyFact = KeyFactory.getInstance("RSA");
                RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, publicExponent);
                rsaPublicKey = keyFact.generatePublic(keySpec);
            } catch (NoSuchAlgorithmException e) {
                Logger.error("CipherUtils", "No RSA Algorithm Exception");
            } catch (InvalidKeySpecException e) {
                Logger.error("CipherUtils", "InvalidKeySpecException");
            }

            // The 32-byte plaintext is the key followed by the IV, so the peer must split it at
            // byte 16.
            byte[] concatenated = StreamUtil.concatBytes(keyBytes, ivBytes);

            byte[] encryptedResult = new byte[0];
            if (rsaPublicKey != null) {
                try {
                    // OAEP with SHA-1 and MGF1; the peer must decrypt with the matching private
                    // key and the same padding.
                    Cipher c = Cipher.getInstance("RSA/NONE/OAEPWithSHA1AndMGF1Padding");
                    c.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
                    encryptedResult = c.doFinal(concatenated);
                } catch (NoSuchAlgorithmException e) {
                    Logger.error("CipherUtils", "No RSA Algorithm Exception");
                } catch (NoSuchPaddingException e) {
                    Logger.error("CipherUtils", "No OAEPPadding Exception");
                } catch (InvalidKeyException e) {
                    Logger.error("CipherUtils", "InvalidKeyException");
                } catch (IllegalBlockSizeException e) {
                    Logger.error("CipherUtils", "IllegalBlockSizeException");
                } catch (BadPaddingException e) {
                    Logger.error("CipherUtils", "BadPaddingException");
                }
            }

            return "REQ AUTHENTICRES1000" + StreamUtil.toHex(encryptedResult);
        } else if (input.startsWith("REQ AUTHENTICPCIDENT")) {
            // The 20-character prefix is followed by 64 hex characters of token (32 bytes) and 32
            // hex characters of IV (16 bytes), hence the 116-character minimum; anything after
            // index 116 is ignored.
            if (input.length() < 116) {
                Logger.error("AuthWBV2", "input req AUTHENTICPCIDENT length verify failed.");
                return "REQ AUTHENTICEXABORT";
            }
            String hexToken = input.substring(20, 84);
            String hexIv = input.substring(84, 116);

            try {
                byte[] inputToken = StreamUtil.hexToBytes(hexToken);
                byte[] inputIv = StreamUtil.hexToBytes(hexIv);

                // The token is decrypted with the session key and the peer's IV; a result equal to
                // the stored session IV shows the peer recovered the session key.
                byte[] decrypted = StreamUtil.aesDecrypt(inputToken, sessionKey, inputIv);
                if (Arrays.equals(sessionIv, decrypted)) {
                    // Resetting before deriving the keys gives the new session an empty seqId
                    // window and a zero failure count.
                    resetState();
                    // Two different constants turn one session key into two separate keys through
                    // StreamUtil.hmacSha256: one for header hashes and one for message encryption.
                    headerHmacKey = StreamUtil.hmacSha256(fixedKeyA, sessionKey);
                    aesKey = StreamUtil.hmacSha256(fixedKeyB, sessionKey);
                    Logger.info("AuthWBV2", "input req AUTHENTICPCIDENT success.");
                    return "REQ AUTHENTICCONFIRM";
                } else {
                    return "REQ AUTHENTICEXABORT";
                }
            } catch (DecodeHexException e) {
                Logger.error("AuthWBV2", "getString DecodeHexStrException");
                return "REQ AUTHENTICEXABORT";
            }
        } else {
            Logger.info("AuthWBV2", "input startsWith not know");
            return "REQ AUTHENTICEXABORT";
        }
    }

    // ==================== AES-CFB 模式 ====================

    /**
     * 创建 AES-CFB 解密用的 Cipher，失败时抛出 IllegalStateException
     */
    static Cipher createDecryptCipher(byte[] iv) {
        // Reads aesKey at call time, so a cipher made before resetSession keeps the old key. With
        // an empty key, SecretKeySpec throws IllegalArgumentException, which is not caught here.
        byte[] key = aesKey;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // CFB without padding keeps the ciphertext the same length as the plaintext, so the
            // cipher can process data in pieces through update.
            Cipher c = Cipher.getInstance("AES/CFB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return c;
        } catch (NoSuchAlgorithmException e) {
            Logger.error("CipherUtils", "NoSuchAlgorithmException");
        } catch (NoSuchPaddingException e) {
            Logger.error("CipherUtils", "NoSuchPaddingException");
        } catch (InvalidKeyException e) {
            Logger.error("CipherUtils", "InvalidKeyException");
        } catch (InvalidAlgorithmParameterException e) {
            Logger.error("CipherUtils", "InvalidAlgorithmParameterException");
        }
        // Reached only after a checked exception has been logged; callers get an unchecked
        // exception instead of a null cipher.
        throw new IllegalStateException("decrypt cipher init failed");
    }

    /**
     * 创建 AES-CFB 加密用的 Cipher，失败时抛出 IllegalStateException
     */
    static Cipher createEncryptCipher(byte[] iv) {
        // Same as createDecryptCipher in encrypt mode; the peer needs the same key and IV to
        // decrypt.
        byte[] key = aesKey;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher c = Cipher.getInstance("AES/CFB/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return c;
        } catch (NoSuchAlgorithmException e) {
            Logger.error("CipherUtils", "NoSuchAlgorithmException");
        } catch (NoSuchPaddingException e) {
            Logger.error("CipherUtils", "NoSuchPaddingException");
        } catch (InvalidKeyException e) {
            Logger.error("CipherUtils", "InvalidKeyException");
        } catch (InvalidAlgorithmParameterException e) {
            Logger.error("CipherUtils", "InvalidAlgorithmParameterException");
        }
        throw new IllegalStateException("encrypt cipher init failed");
    }

    // ==================== AES-CBC 模式 ====================

    /**
     * 用 AES-CBC 模式加密数据
     */
    static byte[] aesCbcEncrypt(byte[] plainData, byte[] iv) {
        byte[] result = new byte[0];
        byte[] key = aesKey;
        // Without a derived key nothing is encrypted; the same empty array is returned for every
        // caught failure below, so callers cannot tell the cases apart.
        if (key == null || key.length == 0) {
            return result;
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // PKCS5 padding rounds the output up to the next 16-byte block and always adds at
            // least one byte, e.g. 20 plaintext bytes give 32 and 16 bytes also give 32. An IV
            // that is not 16 bytes ends in InvalidAlgorithmParameterException and an empty result.
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            result = c.doFinal(plainData);
        } catch (NoSuchAlgorithmException e) {
            Logger.error("CipherUtils", "NoSuchAlgorithmException");
        } catch (NoSuchPaddingException e) {
            Logger.error("CipherUtils", "NoSuchPaddingException");
        } catch (InvalidKeyException e) {
            Logger.error("CipherUtils", "InvalidKeyException");
        } catch (InvalidAlgorithmParameterException e) {
            Logger.error("CipherUtils", "InvalidAlgorithmParameterException");
        } catch (IllegalBlockSizeException e) {
            Logger.error("CipherUtils", "IllegalBlockSizeException");
        } catch (BadPaddingException e) {
            Logger.error("CipherUtils", "BadPaddingException");
        }
        return result;
    }

    // ==================== 重放检测与状态管理 ====================

    /** Forgets the session keys and resets the seqId window. */
    public static synchronized void resetSession() {
        // The keys become empty arrays rather than null, so the length checks in aesCbcEncrypt and
        // verifyHeader treat the session as unauthenticated.
        sessionKey = new byte[0];
        sessionIv = new byte[0];
        headerHmacKey = new byte[0];
        aesKey = new byte[0];
        resetState();
    }

    /** 重置鉴权状态（重置 seqId 窗口） */
    private static synchronized void resetState() {
        for (int i = 0; i < recentSeqIds.length; i++) {
            recentSeqIds[i] = 0;
        }
        seqIndex = 0;
        maxSeqId = 0;
        failCount = 0;
    }

    /**
     * 校验报文头的 seqId（滑动窗口防重放）。
     *
     * @param seqId 当前消息的序号
     * @return true 表示 seqId 已使用过或过旧（拒绝请求）
     */
    static synchronized boolean isReplayedSeqId(int seqId) {
        // First refuses any seqId among the last 40 recorded ids, then any seqId more than 40 away
        // from the highest accepted one, in either direction.
        for (int usedSeqId : recentSeqIds) {
            if (seqId == usedSeqId) {
                Logger.traceInfo();
                return true;
            }
        }
        // Example: with maxSeqId 100, seqId 141 (distance 41) and seqId 59 are refused, while 140
        // is accepted and becomes the new maximum.
        int distance = Math.abs(seqId - maxSeqId);
        if (distance > SEQ_WINDOW_SIZE) {
            Logger.traceError();
            return true;
        }
        // Older ids inside the window are accepted and recorded but do not lower the maximum.
        if (seqId > maxSeqId) {
            maxSeqId = seqId;
        }
        // Once all 40 slots are used this overwrites the oldest id, so an id accepted more than 40
        // acceptances ago is caught only by the distance check.
        recentSeqIds[seqIndex % SEQ_WINDOW_SIZE] = seqId;
        seqIndex++;
        return false;
    }

    // ==================== 报文头验证 ====================

    /**
     * 验证报文头的 token hash 是否匹配。
     *
     * 将报文头字段与两段数据拼接后，用 token 计算摘要并转十六进制，
     * 与报文中下发的 token hash 比对。
     *
     * @param header    报文头
     * @param countData 参与校验的第一段数据
     * @param request   参与校验的第二段数据
     * @param responseTokenHex 报文中下发的 token hash（十六进制）
     * @return 校验是否通过
     */
    static boolean verifyHeader(AuthHeader header, byte[] countData, byte[] request,
            String responseTokenHex) {
        int version = header.getVersion();
        int seqId = header.getSeqId();
        byte tagByte = header.getTag();

        byte[] versionBytes = StreamUtil.intToBytes(version);
        byte[] seqIdBytes = StreamUtil.intToBytes(seqId);
        byte[] tagBytes = StreamUtil.intToBytes(version);
        byte[] tagByteWrapper = new byte[]{tagByte};

        // The sender must concatenate the same header fields, countData and request in the same
        // order, or the hashes will differ.
        byte[] hashInput = StreamUtil.concatBytes(
                versionBytes,
                seqIdBytes,
                tagBytes,
                tagByteWrapper,
                countData,
                request
        );

        // Before the handshake succeeds, or after resetSession, this key is empty and every header
        // is refused.
        byte[] token = headerHmacKey;
        if (token.length == 0) {
            Logger.warn("AuthWBV2", "token1 length is 0");
            return false;
        }

        byte[] hash = StreamUtil.hmacSha256(hashInput, token);
        String hashHex = StreamUtil.toHex(hash);
        // The computed hex must match the received string exactly, including letter case;
        // TextUtils.equals is null-safe, so a null received value does not throw.
        if (TextUtils.equals(responseTokenHex, hashHex)) {
            return true;
        } else {
            Logger.warn("AuthWBV2", "check msg header fail!");
            return false;
        }
    }

    static byte[] aesCbcDecrypt(byte[] data, byte[] iv) {
        // Uses the current derived AES key through StreamUtil.aesDecrypt.
        return StreamUtil.aesDecrypt(data, aesKey, iv);
    }

    static synchronized void incrementFailCount() {
        // Counts failures until the next resetState.
        failCount++;
    }

    static synchronized boolean isFailLimitReached() {
        // E.g. after five incrementFailCount calls since the last reset this returns true, and it
        // stays true until the next reset.
        return failCount >= 5;
    }
}
