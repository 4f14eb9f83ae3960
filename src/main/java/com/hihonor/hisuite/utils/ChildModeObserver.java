/*
 * Watches for content changes for SmsConnectionManager and, when child mode is on while the
 * HiSuite state equals 2, asks StateManager to send a disconnect report.
 */
package com.hihonor.hisuite.utils;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.Nullable;

class ChildModeObserver
  extends ContentObserver
{
  final SmsConnectionManager manager;

  ChildModeObserver(SmsConnectionManager paramSmsConnectionManager, Handler paramHandler)
  {
    super(paramHandler);
    this.manager = paramSmsConnectionManager;
  }
  
  @Override
  public void onChange(boolean paramBoolean, @Nullable Uri paramUri)
  {
    super.onChange(paramBoolean, paramUri);
    // The changed URI is not inspected; every notification triggers a fresh query through
    // isChildModeOn.
    if ((this.manager.isChildModeOn()) && (StateManager.getInstance().getHiSuiteState() == 2)) {
      StateManager.getInstance().sendDisconnectReport();
    }
  }
}
