/*
 * Static table of storage paths and module lookups for backup, all built once in the static
 * initializer when the class is first loaded. Loading it reads the application context through
 * HiSuiteApplication, so that context must already be available. Paths are based on external
 * storage, or on the app's external cache directory when one exists. moduleCodes maps module names
 * to integer codes, and typeLabels holds contact types; AbstractBackupServiceProxy uses both to
 * choose message kinds. The WeChat cache layout is mirrored for a main copy and a twin copy under
 * cacheRoot.
 */
package com.hihonor.hisuite.backup;

import android.os.Environment;

import com.hihonor.hisuite.utils.HiSuiteApplication;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackupPaths {
  /**
   * Index 0, "contact", is the key put into typeLabels.
   */
  static final String[] contactSources;
  /**
   * Raw maps, so callers cast values to Integer.
   */
  static final Map moduleCodes;
  static final Map typeLabels;
  private static String twinRoot;
  private static String twinAppDataDir;
  private static String microMsgTwinTxt;
  private static String microMsgTwinCacheDir;
  private static String microMsgTwinDir;
  private static String mainRoot;
  private static String cacheRoot;
  private static String mainAppDataDir;
  private static String microMsgMainTxt;
  private static String microMsgCacheDir;
  private static String microMsgMainDir;
  public static final String microMsgSdDir;
  public static final String microMsgAppDir;
  public static final String wechatPicturesDir;
  public static final String wechatDownloadDir;
  public static final String mediaTarDir;

  public static final String recorderTarDir;
  public static final String soundRecorderDir;
  public static final String callRecorderDir;

  static {
    // LinkedHashMap keeps typeLabels keys in insertion order.
    typeLabels = new LinkedHashMap(1);
    contactSources = new String[]{"contact", "contact_sim1", "contact_sim2", "contact_net"};
    moduleCodes = new HashMap(1);
    microMsgSdDir =
        Environment.getExternalStorageDirectory() + "/tencent/MicroMsg";
    microMsgAppDir =
        Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg";
    wechatPicturesDir = Environment.getExternalStorageDirectory() + "/Pictures/WeiXin";
    wechatDownloadDir = Environment.getExternalStorageDirectory() + "/Download/WeiXin";
    mainRoot =
        Environment.getExternalStorageDirectory() + "/Honor/HonorSuite/main";

    twinRoot =
        Environment.getExternalStorageDirectory() + "/Honor/HonorSuite/twin";

    // getExternalCacheDir can return null, and then the suite folder on external storage is used
    // instead.
    cacheRoot =
        HiSuiteApplication.getAppContext().getExternalCacheDir() != null
            ? HiSuiteApplication.getAppContext().getExternalCacheDir().getPath()
            : Environment.getExternalStorageDirectory() + "/Honor/HonorSuite";
    microMsgCacheDir = cacheRoot + "/MicroMsg";
    microMsgTwinCacheDir = cacheRoot + "/MicroMsg_twin";
    // For example, cacheRoot C gives C/main/Android/data/com.tencent.mm/MicroMsg.txt as the main
    // text path and C/twin/... for the twin copy.
    mainAppDataDir = cacheRoot + "/main/Android/data/com.tencent.mm";
    microMsgMainTxt = mainAppDataDir + "/MicroMsg.txt";
    microMsgMainDir = mainAppDataDir + "/MicroMsg";
    twinAppDataDir = cacheRoot + "/twin/Android/data/com.tencent.mm";
    microMsgTwinTxt = twinAppDataDir + "/MicroMsg.txt";
    microMsgTwinDir = twinAppDataDir + "/MicroMsg";
    // Built from the storage path string plus File.separator, giving <storage>/MediaTar.
    mediaTarDir = new StringBuilder().append(Environment.getExternalStorageDirectory().getPath())
        .append(File.separator).append("MediaTar").toString();


    recorderTarDir =  new StringBuilder()
        .append(Environment.getExternalStorageDirectory().getPath())
        .append(File.separator).append("RecorderTar").toString();

    // For example, <storage>/RecorderTar/soundrecorder and <storage>/RecorderTar/callrecorder.
    soundRecorderDir =  recorderTarDir + File.separator + "soundrecorder";
    callRecorderDir =  recorderTarDir + File.separator + "callrecorder";

    // typeLabels gets only this one entry, keyed by "contact".
    typeLabels.put(contactSources[0], "手机");
    // Keys are case-sensitive, for example "Memo". Codes run from 2 to 31 with no entry for 1, and
    // 14 belongs to notepad.
    moduleCodes.put("sms", 2);
    moduleCodes.put("calllog", 3);
    moduleCodes.put("calendar", 4);
    moduleCodes.put("Memo", 5);
    moduleCodes.put("notepad", 14);
    moduleCodes.put("alarm", 6);
    moduleCodes.put("email", 12);
    moduleCodes.put("phoneManager", 7);
    moduleCodes.put("wifiConfig", 8);
    moduleCodes.put("home", 9);
    moduleCodes.put("HWlanucher", 13);
    moduleCodes.put("bookmark", 10);
    moduleCodes.put("weather", 11);
    moduleCodes.put("harassment", 15);
    moduleCodes.put("baiduInput", 16);
    moduleCodes.put("wallpaper", 17);
    moduleCodes.put("smsSetting", 18);
    moduleCodes.put("systemUI", 19);
    moduleCodes.put("camera", 20);
    moduleCodes.put("phoneservice", 21);
    moduleCodes.put("smartcare", 22);
    moduleCodes.put("vdriver", 23);
    moduleCodes.put("clock", 24);
    moduleCodes.put("setting", 25);
    moduleCodes.put("sns", 26);
    moduleCodes.put("soundrecorder", 27);
    moduleCodes.put("callRecorder", 28);
    moduleCodes.put("soundrecorder_SDCARD", 29);
    moduleCodes.put("callRecorder_SDCARD", 30);
    moduleCodes.put("hwKeyChain", 31);
  }

  /**
   * Private paths are exposed through these getters, while the public finals are read directly.
   */
  public static String getMainRoot() {
    return mainRoot;
  }

  public static String getMainAppDataDir() {
    return mainAppDataDir;
  }

  public static String getMicroMsgMainDir() {
    return microMsgMainDir;
  }

  public static String getMicroMsgMainTxt() {
    return microMsgMainTxt;
  }

  public static String getMicroMsgCacheDir() {
    return microMsgCacheDir;
  }

  public static String getCacheRoot() {
    return cacheRoot;
  }

  public static String getTwinRoot() {
    return twinRoot;
  }

  public static String getTwinAppDataDir() {
    return twinAppDataDir;
  }

  public static String getMicroMsgTwinDir() {
    return microMsgTwinDir;
  }

  public static String getMicroMsgTwinTxt() {
    return microMsgTwinTxt;
  }

  public static String getMicroMsgTwinCacheDir() {
    return microMsgTwinCacheDir;
  }
}
