package app.util;

import java.io.UnsupportedEncodingException;

/**
 * Encodes string as US-ASCII and matches it at startIndex; endIndex is the expected length, so
 * true only on equal length. Bytes needs startIndex plus min entries.
 */
public final class ByteMatcher {

    /**
     * string内容编码为US-ASCII格式并与bytes匹配
     *
     * @param string 待匹配内容
     * @param bytes 数据源
     * @param startIndex 开始下标
     * @param endIndex 期望的字节长度
     * @return true/false 是否匹配
     */
    public static boolean startsWithAt(String string, byte[] bytes, int startIndex, int endIndex) {
        byte[] stringBytes;
        try {
            stringBytes = string.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        int min = Math.min(stringBytes.length, endIndex);
        for (int i = 0; i < min; i++) {
            if (stringBytes[0 + i] != bytes[startIndex + i]) {
                return false;
            }
        }
        return stringBytes.length == endIndex;
    }
}
