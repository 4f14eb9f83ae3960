/*
 * Thin wrappers over ProtectAreaEx reads and writes of a protected area path. They turn error
 * codes into return values and log lines, and they catch NoClassDefFoundError for devices lacking
 * that class.
 */
package com.hihonor.hisuite.hota;

import androidx.annotation.NonNull;

import com.hihonor.android.os.ProtectAreaEx;
import com.hihonor.hisuite.utils.Logger;

import java.util.Arrays;

public class OemInfoUtil {

	/**
	 * Returns "" for a null path or a missing class. On code 0 it returns the string the call
	 * placed in the one-element out-array; any other code returns "OEM_INFO_READ_FAILED" and logs
	 * the errno.
	 */
	public static String readOemInfo(String path, int readLen) {
		Logger.i("OemInfoUtil", "readOemInfo");
		String readSuccess = "";
		if (path == null) {
			return readSuccess;
		}
		try {
			String[] readBuf = new String[1];
			readBuf[0] = "AAA";
			int[] errorNum = new int[1];
			int interfaceCode = ProtectAreaEx.readProtectArea(path, readLen, readBuf, errorNum);
			logReadResult(path, interfaceCode, readLen, readBuf, errorNum);
			if (interfaceCode == 0) {
				if (readBuf.length >= 1) {
					readSuccess = readBuf[0];
				} else {
					Logger.e("OemInfoUtil", new Object[] { "readOemInfo ", path, " readBuf is null or empty!" });
				}
			} else {
				readSuccess = "OEM_INFO_READ_FAILED";
				Logger.e("OemInfoUtil", new Object[] { "readOemInfo ", path, " read failed, errno is ", Arrays.toString(errorNum) });
			}
		} catch (NoClassDefFoundError noClassDefFoundError) {
			Logger.e("OemInfoUtil", "readOemInfo exception:NoClassDefFoundError");
		}
		return readSuccess;
	}

	/**
	 * Always writes with a fixed length of 128. It returns the interface code, or -1 when the
	 * class is missing, and the errno out-array is logged on any non-zero code.
	 */
	public static int writeOemInfo(@NonNull String path, String systemVersion) {
		Logger.traceInfo();
		
		int interfaceCode = -1;
		try {
			int[] errorNo = new int[1];
			int writeLen = 128;
			interfaceCode = ProtectAreaEx.writeProtectArea(path, writeLen, systemVersion, errorNo);
			if (interfaceCode != 0) {
				Logger.e("OemInfoUtil", new Object[] { "writeOemInfo ", path, " write failed, errno is ", Arrays.toString(errorNo) });
			}
		} catch (NoClassDefFoundError e) {
			Logger.e("OemInfoUtil", "writeOemInfo exception:NoClassDefFoundError");
		}
		return interfaceCode;
	}

	private static void logReadResult(String path, int interfaceCode, int readLen, String[] readBuf, int[] errorNum) {
		Logger.traceInfo();
	}

	private OemInfoUtil() {
	}
	
}
