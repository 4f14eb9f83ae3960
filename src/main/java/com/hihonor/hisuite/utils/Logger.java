package com.hihonor.hisuite.utils;

import android.util.Log;

/**
 * Every tag gets the prefix "PcSync-". The enable and disable methods do nothing.
 */
public final class Logger
{
  private static final ThreadLocal builderHolder = new StringBuilderThreadLocal();
  
  /**
   * Joins the arguments with no separator. Tabs, CR and LF each become "-", so a message stays on
   * one log line. Null or no arguments give "NULL".
   */
  private static String joinArgs(Object... paramVarArgs)
  {
    if ((paramVarArgs != null) && (paramVarArgs.length != 0))
    {
      StringBuilder localStringBuilder = (StringBuilder)builderHolder.get();
      if (localStringBuilder != null) {
        // The builder is reused by each call on the same thread, so it has to be emptied first.
        localStringBuilder.setLength(0);
      }
      int j = paramVarArgs.length;
      int i = 0;
      while (i < j)
      {
        localStringBuilder.append(paramVarArgs[i]);
        i += 1;
      }
      return localStringBuilder.toString().replaceAll("[\t\r\n]", "-");
    }
    return "NULL";
  }
  
  public static void disableDebug() {}
  
  public static void disableTrace() {}
  
  public static void enableDebug() {}
  
  public static void enableTrace() {}
  
  public static void logError(String paramString1, String paramString2)
  {
    Log.e("PcSync-" + paramString1, paramString2);
  }
  
  public static void logErrorFormatted(String paramString, Object... paramVarArgs)
  {
    // String.valueOf turns a null tag into "PcSync-null" instead of letting concat throw.
    Log.e("PcSync-".concat(String.valueOf(paramString)), joinArgs(paramVarArgs));
  }
  
  public static void logErrorWithThrowable(String paramString1, String paramString2, Throwable paramThrowable)
  {
    Log.e("PcSync-" + paramString1, paramString2, paramThrowable);
  }
  
  public static void logInfo(String paramString1, String paramString2)
  {
    Log.i("PcSync-" + paramString1, paramString2);
  }
  
  public static void logInfoFormatted(String paramString, Object... paramVarArgs)
  {
    Log.i("PcSync-".concat(String.valueOf(paramString)), joinArgs(paramVarArgs));
  }
  
  public static void logWarn(String paramString1, String paramString2)
  {
    Log.w("PcSync-" + paramString1, paramString2);
  }
  
  public static void logWarnFormatted(String paramString, Object... paramVarArgs)
  {
    Log.w("PcSync-".concat(String.valueOf(paramString)), joinArgs(paramVarArgs));
  }
  
  public static void logWarnWithThrowable(String paramString1, String paramString2, Throwable paramThrowable)
  {
    Log.w("PcSync-" + paramString1, paramString2, paramThrowable);
  }
}
