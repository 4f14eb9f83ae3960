/*
 * Wraps android.util.Log and prefixes every tag with PcSync-. The varargs forms join their
 * arguments in a per-thread StringBuilder and turn tabs and line breaks into dashes, so each
 * message stays on one log line. The short aliases (e, i, w, d, log, info, warn, error) forward to
 * the formatted methods. The no-argument forms and the enable and disable switches do nothing.
 */
package com.hihonor.hisuite.utils;

import android.util.Log;

public final class Logger
{
  /**
   * Holds one StringBuilder per thread, reused on every call, so threads logging at the same time
   * never write into the same buffer.
   */
  private static final ThreadLocal builderHolder = new StringBuilderThreadLocal();
  
  private static String joinArgs(Object... paramVarArgs)
  {
    // A null or empty argument list gives the literal text NULL.
    if ((paramVarArgs != null) && (paramVarArgs.length != 0))
    {
      StringBuilder localStringBuilder = (StringBuilder)builderHolder.get();
      if (localStringBuilder != null) {
        // The builder still holds the previous message, so it is cleared before reuse.
        localStringBuilder.setLength(0);
      }
      int j = paramVarArgs.length;
      int i = 0;
      while (i < j)
      {
        // Arguments are appended in order with no separator, and a null element appears as null.
        localStringBuilder.append(paramVarArgs[i]);
        i += 1;
      }
      // Example: the arguments "a\tb" and 3 join to "a\tb3", which is logged as a-b3.
      return localStringBuilder.toString().replaceAll("[\t\r\n]", "-");
    }
    return "NULL";
  }
  
  /**
   * These switches have empty bodies and change no state.
   */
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
    // Building the tag with String.valueOf means a null tag becomes PcSync-null instead of
    // throwing.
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

  public static void error(String paramString, Object... paramVarArgs)
  {
    logErrorFormatted(paramString, paramVarArgs);
  }
  
  public static void errorWithSource(String paramString1, String paramString2, Object paramObject)
  {
    // The message, the literal " source: " and the object are joined into one line. Example: tag
    // ZipUtils with "bad" and 5 logs bad source: 5.
    logErrorFormatted(paramString1, paramString2, " source: ", paramObject);
  }
  
  public static void e(String paramString, Object... paramVarArgs)
  {
    logErrorFormatted(paramString, paramVarArgs);
  }
  
  public static void info(String paramString, Object... paramVarArgs)
  {
    logInfoFormatted(paramString, paramVarArgs);
  }
  
  public static void i(String paramString, Object... paramVarArgs)
  {
    logInfoFormatted(paramString, paramVarArgs);
  }
  
  public static void log(String paramString, Object... paramVarArgs)
  {
    logInfoFormatted(paramString, paramVarArgs);
  }
  
  public static void warn(String paramString, Object... paramVarArgs)
  {
    logWarnFormatted(paramString, paramVarArgs);
  }
  
  public static void w(String paramString, Object... paramVarArgs)
  {
    logWarnFormatted(paramString, paramVarArgs);
  }
  
  public static void debug(String paramString, Object... paramVarArgs)
  {
    // Writes straight to debug level without consulting isDebugMode.
    Log.d("PcSync-".concat(String.valueOf(paramString)), joinArgs(paramVarArgs));
  }
  
  public static void d(String paramString, Object... paramVarArgs)
  {
    debug(paramString, paramVarArgs);
  }
  
  // The forms without arguments mark a place in the code and write nothing, like enableTrace.
  public static void error() {}
  
  public static void info() {}
  
  public static void infoBlank() {}
  
  public static void debug() {}
  
  public static void verbose() {}
  
  public static void trace() {}
  
  public static void traceEntry() {}
  
  public static void traceInfo() {}
  
  public static void traceError() {}
  
  public static void flush() {}
  
  public static void init() {}
  
  /**
   * Always returns false; nothing in this class changes that.
   */
  public static boolean isDebugMode()
  {
    return false;
  }
}
