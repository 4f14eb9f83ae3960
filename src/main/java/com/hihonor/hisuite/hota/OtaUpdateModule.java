/*
 * Turns host requests into device update actions and answers each with a small result message.
 * doUpgrade picks one of three paths: a flagged request goes straight to an UpdateEngine package
 * apply; on virtual A/B devices the payload settings are stored in preferences and read back as
 * header lines for applyPayload; otherwise the update files are checked and written as lines of
 * the recovery command file under /cache/recovery. updateForBl sends several payloads through
 * BlUpdateEngine in one call. The remaining static methods check update state, store and read
 * update authorization through HnOucNativeAccessor, and read partition sizes by reflection.
 */
package com.hihonor.hisuite.hota;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.hihonor.hisuite.protocol.BlUpgradeResult;
import com.hihonor.hisuite.protocol.CodeMessage;
import com.hihonor.hisuite.protocol.BytesMessage;
import com.hihonor.hisuite.protocol.ChargeState;
import com.hihonor.hisuite.protocol.RecordMessage2;
import com.hihonor.hisuite.protocol.StatusReportMessage;
import com.hihonor.hisuite.protocol.StateInfo;
import com.hihonor.hisuite.protocol.DeviceInfo2;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.FileUtils;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.FileUtils2;
import com.hihonor.hisuite.utils.StorageUtils;

import support.text.log.builder.LogMessage;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static entry points, so the private constructor keeps it from being instantiated.
 */
public class OtaUpdateModule {
    private OtaUpdateModule() {
    }

    /**
     * Returns kind 1 when the update was handed off and kind 2 otherwise, with detail.code set on
     * most failures; a null request returns an untouched StatusReportMessage.
     */
    public static StatusReportMessage doUpgrade(RecordMessage2 request) {
        Logger.info("OtaUpdateModule", "OTAUpdateResponse doUpgrade start.");
        StatusReportMessage response = new StatusReportMessage();
        if (request == null) {
            Logger.error("OtaUpdateModule", "OTAUpdateResponse doUpgrade is null.");
            return response;
        }
        Logger.info("OtaUpdateModule", "OTAUpdateResponse update type:", Integer.valueOf(request.status));
        // The hidden flag is checked before the A/B property, so a flagged request takes this path
        // on any device.
        if (request.hidden) {
            StatusReportMessage otaUpdateResultMsg = new StatusReportMessage();
            UpdateEngine updateEngine = new UpdateEngine();
            if (!updateEngine.bindCallback(new UpdateEventCallback())) {
                otaUpdateResultMsg.kind = 2;
            } else if (request.entries.length > 1) {
                updateEngine.applyUpdatePackage(request.entries[0]);
                otaUpdateResultMsg.kind = 1;
                return otaUpdateResultMsg;
            } else {
                otaUpdateResultMsg.kind = 2;
                otaUpdateResultMsg.detail = new CodeMessage();
                otaUpdateResultMsg.detail.code = 7;
            }
            return otaUpdateResultMsg;
        }
        Logger.info("OtaUpdateModule", LogMessage.buildMessage("OTAUpdateResponse isSupportAb: ").append(isSupportAb()).toString());
        if (isSupportAb()) {
            Logger.info("OtaUpdateModule", "OTAUpdateResponse updateForVab start.");
            StatusReportMessage otaUpdateResultMsg2 = new StatusReportMessage();
            int supportType = request.priority;
            // On an A/B device only priority 1 is accepted; any other value ends the request as
            // kind 2 with no detail code.
            if (supportType != 1) {
                otaUpdateResultMsg2.kind = 2;
                Logger.error("OtaUpdateModule", "OTAUpdateResponse0: Device support vab，but package do not support.");
            } else {
                Context applicationContext = HiSuiteApplication.getAppContext();
                if (applicationContext == null) {
                    Logger.error("OtaUpdateModule", "Save data to sp : param is null.");
                } else {
                    // The request fields are stored before the engine is bound because the header
                    // lines built below are read back from these same preference keys. If the
                    // context is null nothing is stored.
                    StreamUtil.putIntPref(applicationContext, "support", supportType);
                    StreamUtil.putLongPref(applicationContext, "payloadOffset", request.startTime);
                    StreamUtil.putStringPref(applicationContext, "fileHash", request.label);
                    StreamUtil.putLongPref(applicationContext, "fileSize", request.endTime);
                    StreamUtil.putStringPref(applicationContext, "metadataHash", request.owner);
                    StreamUtil.putLongPref(applicationContext, "metadataSize", request.size);
                    StreamUtil.putIntPref(applicationContext, "powerWash", request.retries);
                    StreamUtil.putIntPref(applicationContext, "switchSlotOnReboot", request.maxRetries);
                    StreamUtil.putIntPref(applicationContext, "runPostInstall", request.errorCode);
                }
                UpdateEngine updateEngine2 = new UpdateEngine();
                if (!updateEngine2.bindCallback(new UpdateEventCallback())) {
                    Logger.info("OtaUpdateModule", "OTAUpdateResponse:update for vab bind fail.");
                    otaUpdateResultMsg2.kind = 2;
                } else if (request.entries.length > 0) {
                    Logger.info("OtaUpdateModule", "OTAUpdateResponse:update for vab.");
                    Context context = HiSuiteApplication.getAppContext();
                    // Each header is a KEY=value string, for example "FILE_SIZE=1048576" when
                    // endTime was 1048576. With no context the header array is empty, and values
                    // that were never stored fall back to 0.
                    String[] args = context == null ? new String[0] : new String[]{LogMessage.buildMessage("FILE_HASH=").append(StreamUtil.getStringPref(context, "fileHash")).toString(), LogMessage.buildMessage("FILE_SIZE=").append(StreamUtil.getLongPref(context, "fileSize", 0L)).toString(), LogMessage.buildMessage("METADATA_HASH=").append(StreamUtil.getStringPref(context, "metadataHash")).toString(), LogMessage.buildMessage("METADATA_SIZE=").append(StreamUtil.getLongPref(context, "metadataSize", 0L)).toString(), LogMessage.buildMessage("POWERWASH=").append(StreamUtil.getIntPref(context, "powerWash", 0)).toString(), LogMessage.buildMessage("SWITCH_SLOT_ON_REBOOT=").append(StreamUtil.getIntPref(context, "switchSlotOnReboot", 0)).toString(), LogMessage.buildMessage("RUN_POST_INSTALL=").append(StreamUtil.getIntPref(context, "runPostInstall", 0)).toString()};
                    updateEngine2.applyPayload(LogMessage.buildMessage("file://").append(request.entries[0]).toString(), request.startTime, 0L, args);
                    otaUpdateResultMsg2.kind = 1;
                } else {
                    otaUpdateResultMsg2.kind = 2;
                    otaUpdateResultMsg2.detail = new CodeMessage();
                    otaUpdateResultMsg2.detail.code = 7;
                }
            }
            return otaUpdateResultMsg2;
        }
        String[] otaFiles = request.entries;
        // errorCode starts at 7, which is what remains for a null or empty entry list and for a
        // file that fails the name check.
        int errorCode = 7;
        boolean isRollback = request.locked;
        if (otaFiles != null && otaFiles.length != 0) {
            StringBuilder command = new StringBuilder(16);
            int length = otaFiles.length;
            int index = 0;
            // Each file is checked in order and the scan stops at the first one that fails. It
            // reaches the end, setting errorCode to -1, only when every entry is an existing .zip
            // file.
            while (true) {
                if (index >= length) {
                    errorCode = -1;
                    break;
                }
                String otaFile = otaFiles[index];
                // A line break in a path would split it into extra lines of the command file, so
                // such a path is rejected, as is any name not ending in .zip or .app in any letter
                // case.
                if (containsLineBreak(otaFile) || (!otaFile.toLowerCase(Locale.getDefault()).endsWith(".zip") && !otaFile.toLowerCase(Locale.getDefault()).endsWith(".app"))) {
                    break;
                } else if (!FileUtils.toFile(otaFile).exists()) {
                    errorCode = 6;
                    break;
                } else {
                    String cmdStr = "";
                    if (otaFile.toLowerCase(Locale.getDefault()).endsWith(".app")) {
                        // The command flag depends on the exact device model string; every other
                        // model uses --user_sd_update.
                        if (Build.MODEL.equalsIgnoreCase("HONOR G716-L070") || Build.MODEL.contains("G716-L070")) {
                            cmdStr = "--sd_update";
                        } else {
                            cmdStr = "--user_sd_update";
                        }
                        // an SD card package is written to recovery at once and ends the scan
                        errorCode = upgradeSDCard(cmdStr) ? -1 : 8;
                        // Breaking here leaves index below length, so no rollback line is added
                        // and no .zip lines collected so far are written. For ["a.zip", "b.app"],
                        // only the SD command for b.app reaches the command file.
                        break;
                    } else {
                        String filePath = LogMessage.concat("--update_package=", otaFile);
                        String sdCardDir = null;
                        List<String> sdCardPaths = StorageUtils.getSdCardPaths();
                        // Only the first SD card path is considered.
                        if (sdCardPaths.size() > 0) {
                            sdCardDir = sdCardPaths.get(0);
                        }
                        String primaryStorageDir = StorageUtils.getPrimaryStoragePath();
                        // The storage root is replaced by a fixed prefix. With sdCardDir
                        // "/storage/ABCD-1234" and otaFile "/storage/ABCD-1234/ota/u.zip", indexOf
                        // is 0 and the remainder "/ota/u.zip" gives
                        // "--update_package=/sdcard/ota/u.zip". The check is contains, not
                        // startsWith, so the text kept is whatever follows the first occurrence of
                        // the root.
                        if (sdCardDir != null && sdCardDir.length() > 0 && otaFile.contains(sdCardDir)) {
                            filePath = "--update_package=/sdcard" + otaFile.substring(sdCardDir.length() + otaFile.indexOf(sdCardDir));
                        } else if (primaryStorageDir != null && primaryStorageDir.length() > 0) {
                            if (otaFile.contains(primaryStorageDir)) {
                                filePath = "--update_package=/HWUserData" + otaFile.substring(primaryStorageDir.length() + otaFile.indexOf(primaryStorageDir));
                            }
                        } else {
                            Logger.trace();
                        }
                        // Each file becomes its own line, so several .zip files produce a
                        // multi-line command.
                        command.append(filePath);
                        command.append(System.lineSeparator());
                    }
                    index++;
                }
            }
            // The rollback flag is appended only when the scan reached the end. The command is
            // then written if any lines were collected, and a write failure replaces the
            // errorCode with 8.
            if (isRollback && index >= length) {
                command.append("--hota_rollback_update");
                command.append(System.lineSeparator());
            }
            if (index >= length && command.toString().length() > 0 && !bootCommand(command.toString())) {
                errorCode = 8;
            }
        }
        Logger.info("OtaUpdateModule", "OTAUpdateResponse errorCode:", errorCode + "");
        // Anything other than -1 is reported as kind 2 with the error code (6, 7 or 8); -1 is
        // reported as kind 1 with no detail.
        if (errorCode != -1) {
            response.kind = 2;
            response.detail = new CodeMessage();
            response.detail.code = errorCode;
        } else {
            response.kind = 1;
        }
        return response;
    }

    /**
     * Every parallel array in deviceInfo (tags, offsets, labels, values, codes, indexes, ranks) is
     * read at each index of names, so each must be at least as long as names. Only mode 1 is
     * accepted.
     */
    public static BlUpgradeResult updateForBl(DeviceInfo2 deviceInfo) {
        Logger.info("OtaUpdateModule", "updateForBl start.");
        BlUpgradeResult blUpgradeResult = new BlUpgradeResult();
        if (deviceInfo.mode != 1) {
            blUpgradeResult.mode = 2;
            Logger.error("OtaUpdateModule", "updateForBl: Device support vab，but package do not support.");
            return blUpgradeResult;
        }
        // The support mode is stored before callback registration, so it is kept even when
        // registration fails.
        StreamUtil.putIntPref(HiSuiteApplication.getAppContext(), "support", deviceInfo.mode);
        BlUpdateEngine blUpdateEngine = new BlUpdateEngine();
        if (!blUpdateEngine.registerCallback(new UpdateEventCallback())) {
            Logger.info("OtaUpdateModule", "updateForBl registerCallback fail.");
            blUpgradeResult.mode = 2;
            return blUpgradeResult;
        } else if (deviceInfo.names.length <= 0) {
            Logger.info("OtaUpdateModule", "updateForBl bad param fail");
            blUpgradeResult.mode = 2;
            blUpgradeResult.payload = new CodeMessage();
            blUpgradeResult.payload.code = 7;
            return blUpgradeResult;
        } else {
            // Each file adds eight header strings, seven KEY=value pairs and a closing "MULTI", so
            // two files give sixteen entries in file order.
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < deviceInfo.names.length; i++) {
                arrayList.add(LogMessage.buildMessage("FILE_HASH=").append(deviceInfo.tags[i]).toString());
                arrayList.add("FILE_SIZE=" + deviceInfo.offsets[i]);
                arrayList.add("METADATA_HASH=" + deviceInfo.labels[i]);
                arrayList.add("METADATA_SIZE=" + deviceInfo.values[i]);
                arrayList.add("POWERWASH=" + deviceInfo.codes[i]);
                arrayList.add("SWITCH_SLOT_ON_REBOOT=" + deviceInfo.indexes[i]);
                arrayList.add("RUN_POST_INSTALL=" + deviceInfo.ranks[i]);
                arrayList.add("MULTI");
            }
            String[] headerKeyValuePairs = (String[]) arrayList.toArray(new String[0]);
            // All payload offsets are 0, and deviceInfo.sizes is passed through unchanged as the
            // sizes array.
            long[] offset = new long[deviceInfo.names.length];
            Arrays.fill(offset, 0L);
            String[] fileURLs = new String[deviceInfo.names.length];
            for (int j = 0; j < fileURLs.length; j++) {
                fileURLs[j] = LogMessage.buildMessage("file://").append(deviceInfo.names[j]).toString();
            }
            blUpdateEngine.applyPayloads(fileURLs, deviceInfo.sizes, offset, headerKeyValuePairs);
            blUpgradeResult.mode = 1;
            Logger.info("OtaUpdateModule", "updateForBl success");
            return blUpgradeResult;
        }
    }

    /**
     * Checks for both \n and \r, since either one would start a new command line.
     */
    private static boolean containsLineBreak(String value) {
        return value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0;
    }

    /**
     * Replaces the recovery command file with the given text plus a trailing line separator, and
     * returns true only when both writes finish without an IOException.
     */
    static boolean bootCommand(String command) {
        OutputStreamWriter out = null;
        boolean commandStatus = false;
        File filePath = FileUtils.toFile("/cache/recovery");
        File commandFile = FileUtils.childFile(filePath, "command");
        // A failed mkdirs is only logged; the open below then fails and the method returns false.
        if (!filePath.exists() && !filePath.mkdirs()) {
            Logger.error("OtaUpdateModule", "mkdir failed");
        }
        // delete returns false when no file exists, which is the usual case on a first write, so
        // this is only a warning.
        if (!commandFile.delete()) {
            Logger.warn("OtaUpdateModule", "delete commandFile failed");
        }
        try {
            out = new OutputStreamWriter(FileUtils.openOutput(commandFile), Charset.defaultCharset());
            out.write(command);
            out.write(System.lineSeparator());
            // Success is set before close, and close errors are ignored, so a close failure does
            // not change the result.
            commandStatus = true;
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        } catch (IOException e) {
            Logger.error("OtaUpdateModule", "bootCommand: io error");
            if (out != null) {
                try {
                    out.close();
                } catch (IOException closeError) {
                }
            }
        } catch (Throwable th) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException closeError) {
                }
            }
            // Errors other than IOException still close the writer and are then rethrown to the
            // caller.
            throw th;
        }
        return commandStatus;
    }

    /**
     * Writes the given SD update flag, a line break and a locale line such as "--local=en_US" to
     * the same recovery command file that bootCommand uses.
     */
    private static boolean upgradeSDCard(String cmd) {
        boolean success = false;
        HiSuiteApplication.getAppContext();
        File updateCleFile = FileUtils.toFile("/cache/recovery".trim());
        File file = FileUtils.childFile(updateCleFile, "command");
        // An existing command file is deleted only when the directory already exists; a new
        // directory cannot hold an old file.
        if (!updateCleFile.exists()) {
            if (!updateCleFile.mkdirs()) {
                Logger.error("OtaUpdateModule", "when onResume,mkdirs failures");
            }
        } else if (file.exists() && !file.delete()) {
            Logger.error("OtaUpdateModule", "when onResume,delete failures");
        }
        OutputStreamWriter outputStreamWriter = null;
        try {
            outputStreamWriter = new OutputStreamWriter(FileUtils.openOutput(file), Charset.defaultCharset());
            outputStreamWriter.write(cmd);
            outputStreamWriter.write(System.lineSeparator());
            outputStreamWriter.write("--local=" + Locale.getDefault().toString());
            outputStreamWriter.flush();
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException e) {
                    Logger.error("OtaUpdateModule", "close OutputStreamWriter(command) failed!");
                }
            }
            // success is set only after flush and close run, but a close failure is only logged
            // and still counts as success.
            success = true;
        } catch (IOException e) {
            Logger.error("OtaUpdateModule", "upgradeSDCard: io error");
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException closeError) {
                    Logger.error("OtaUpdateModule", "close OutputStreamWriter(command) failed!");
                }
            }
        } catch (Throwable th) {
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException closeError) {
                    Logger.error("OtaUpdateModule", "close OutputStreamWriter(command) failed!");
                }
            }
            throw th;
        }
        return success;
    }

    /**
     * Creates a short-lived engine, takes the result of setSlot as the in-progress answer, and
     * releases the engine before returning.
     */
    public static boolean isUpdateInProgress() {
        UpdateEngine updateEngine = new UpdateEngine();
        boolean inProgress = updateEngine.setSlot();
        updateEngine.release();
        return inProgress;
    }

    public static boolean isSupportAb() {
        // Reads the virtual A/B system property; if it is missing the device is treated as not
        // supporting A/B.
        boolean isSupportVab = SystemProperties.getBoolean("ro.virtual_ab.enabled", false);
        return isSupportVab;
    }

    /**
     * A null message returns a default ChargeState. Otherwise level holds the native save result,
     * and the payload bytes are decoded with the platform default charset.
     */
    public static ChargeState verifyUpdateAuth(BytesMessage authMessage) {
        ChargeState result = new ChargeState();
        if (authMessage == null) {
            return result;
        }
        result.level = HnOucNativeAccessor.saveUpdateAuth(new String(authMessage.payload, Charset.defaultCharset()), authMessage.label);
        // Permission and group changes happen only when the save returned 0 and the label lies
        // under the crypt directory. For label "/data/x" they apply to "/data/x/updateauth" and
        // "/data/x/updateauth/update_auth.sa".
        if (result.level == 0 && FileUtils2.isUnderCryptDir(authMessage.label)) {
            String authDir = authMessage.label + File.separator + "updateauth";
            FileUtils2.setGroupSharePermission(authDir);
            FileUtils2.setGroupOwner(authDir, "cache");
            String authFile = LogMessage.buildMessage(authDir).append(File.separator).append("update_auth.sa").toString();
            FileUtils2.setGroupSharePermission(authFile);
            FileUtils2.setGroupOwner(authFile, "cache");
        }
        return result;
    }

    public static StateInfo getUpdateAuthInfo() {
        StateInfo authInfo = new StateInfo();
        // An empty or null parameter string becomes "", which JSONObject rejects, so the method
        // then returns an empty StateInfo.
        String authParam = HnOucNativeAccessor.getUpdateAuthParams();
        if (TextUtils.isEmpty(authParam)) {
            authParam = "";
        }
        try {
            JSONObject mParamJson = new JSONObject(authParam);
            // getString throws on a missing key, so fields are filled in order: without
            // "updateToken" only title is set, and the OEM write happens only after both fields
            // were read.
            authInfo.title = mParamJson.getString("deviceId");
            authInfo.content = mParamJson.getString("updateToken");
            int result = OemInfoUtil.writeOemInfo("SYSTEM_UPDATE_AUTH_TOKEN", mParamJson.getString("TokenHmac"));
            // A nonzero write result is neither logged nor reported; the returned StateInfo does
            // not reflect it.
            if (result == 0) {
                Logger.info("OtaUpdateModule", "write oem info success");
            }
        } catch (JSONException e) {
            Logger.error("OtaUpdateModule", "getUpdateAuthInfo JSONException");
        }
        return authInfo;
    }

    /**
     * Returns 0 for a null disk name. A specialArea of 0 sums areas 1 and 2; any other value
     * queries that single area.
     */
    public static long obtainCurrentRomSize(String diskName, int specialArea) {
        if (diskName == null) {
            return 0L;
        }
        long partitionInfo = 0;
        if (specialArea == 0) {
            partitionInfo = getPartitionInfo(diskName, 1) + getPartitionInfo(diskName, 2);
        } else {
            partitionInfo = getPartitionInfo(diskName, specialArea);
        }
        // A zero result from getPartitionInfo means failure or no data, so even a real size of 0
        // falls through to the StorageManager fallback.
        if (partitionInfo != 0) {
            return partitionInfo;
        }
        String message = "obtainCurrentRomSizeOld InvocationTargetException";
        try {
            StorageManager sm = (StorageManager) HiSuiteApplication.getAppContext().getSystemService("storage");
            Class<?> storage = Class.forName("android.os.storage.StorageManager");
            Method getPartitionStartPos = storage.getMethod("getPartitionStartPos", String.class);
            Method getPartitionSize = storage.getMethod("getPartitionSize", String.class);
            // The fallback returns start position plus size, for example start 100 and size 50
            // give 150.
            long partitionstart = ((Long) getPartitionStartPos.invoke(sm, diskName)).longValue();
            return ((Long) getPartitionSize.invoke(sm, diskName)).longValue() + partitionstart;
        } catch (ClassNotFoundException e) {
            message = "obtainCurrentRomSizeOld ClassNotFoundException";
        } catch (NoSuchMethodException e) {
            message = "obtainCurrentRomSizeOld NoSuchMethodException";
        } catch (IllegalAccessException e) {
            message = "obtainCurrentRomSizeOld IllegalAccessException";
        } catch (InvocationTargetException e) {
        }
        Logger.error("OtaUpdateModule", message);
        return 0L;
    }

    /**
     * Calls getInstance and then getPartitionInfo(name, index) through reflection. Any lookup,
     * access or invocation failure returns 0, which obtainCurrentRomSize treats as missing data.
     */
    private static long getPartitionInfo(String partitionName, int index) {
        try {
            Class[] parameterType = {String.class, Integer.TYPE};
            Class classManager = Class.forName("hihonor.android.os.HwGeneralManager");
            Method methodInstance = classManager.getDeclaredMethod("getInstance");
            Method methodGetPartitionInfo = classManager.getDeclaredMethod("getPartitionInfo", parameterType);
            // getInstance is called as a static method, so the class object passed as the receiver
            // has no effect on the call.
            Object objectInstance = methodInstance.invoke(classManager);
            return ((Long) methodGetPartitionInfo.invoke(objectInstance, partitionName, Integer.valueOf(index))).longValue();
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | SecurityException e) {
            Logger.error("OtaUpdateModule", " RomSizeInfoUtil-> getPartitionInfo wrong ");
            return 0L;
        }
    }
}
