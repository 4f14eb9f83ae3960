/*
 * One-shot listener for the wallpaper-changed broadcast, registered on the application context
 * just before MediaTaskUtil sets a wallpaper bitmap.
 */
package com.hihonor.hisuite.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.hisuite.protocol.CounterMessage;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.HiSuiteApplication;

/**
 * 广播接收器，监听壁纸更改事件并处理相关逻辑
 */
class WallpaperChangeReceiver extends BroadcastReceiver {
    /**
     * 构造方法
     *
     * @param receiver 标记参数，未使用
     */
    WallpaperChangeReceiver(ReceiverToken receiver) {
    }

    /**
     * 处理接收到的广播，注销接收器并在壁纸更改时发布事件
     *
     * @param context 当前的上下文环境
     * @param intent 接收到的广播意图
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistering before the null check means the receiver handles at most one broadcast,
        // whatever it carries.
        HiSuiteApplication.getAppContext().unregisterReceiver(this);
        if (intent == null) {
            return;
        }
        if ("android.intent.action.WALLPAPER_CHANGED".equals(intent.getAction())) {
            // The posted sticky event has only retries set, to 1.
            CounterMessage bean = new CounterMessage();
            bean.retries = 1;
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(bean.tag, bean));
        }
    }
}
