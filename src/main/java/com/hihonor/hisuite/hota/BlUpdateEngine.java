/*
 * Holds a binder to the platform update engine service. Coordination goes through two system
 * properties: a shared user count and an up flag. The constructor adds to the count, raises the
 * flag and polls for the service with growing sleeps. registerCallback binds a callback and starts
 * a heartbeat thread whose handler drives checkHeartBeatState. That method rebinds up to 5 times,
 * then restarts the engine up to 5 times, then reports an error and exits. closeUpdateEngine
 * lowers the count and drops the flag only for the last user.
 */
package com.hihonor.hisuite.hota;

import android.os.HandlerThread;
import android.os.IUpdateEngine;
import android.os.IUpdateEngineCallback;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.android.os.ServiceManagerEx;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.hisuite.utils.Logger;

public class BlUpdateEngine {

	IUpdateEngine updateEngine;

	UpdateEngineCallback engineCallback;

	IUpdateEngineCallback callback;

	private HandlerThread heartBeatThread;

	BlUpdateEngineHandler heartBeatHandler;

	String[] payloadUrls;

	long[] payloadOffsets;

	long[] payloadSizes;

	String[] payloadHeaders;

	/**
	 * Volatile because exitUpdateEngine may run on a different thread from the heartbeat thread,
	 * which checks this flag.
	 */
	volatile boolean exited = false;

	/**
	 * Consecutive checks that got no heartbeat count; any successful read resets it to 0.
	 */
	int heartBeatMissCount = 0;

	boolean restarting = false;

	int restoreCount = 0;

	int restartCount = 0;

	/**
	 * The count property reads 0 when unset. In that case the constructor first waits for any
	 * running engine to disappear, and then records itself as a user.
	 */
	public BlUpdateEngine() {
		if (updateEngine == null) {
			int times = readIntProp("mscw.hnouc.update_engine.times");
			if (times == 0) {
				waitForUpdateEngine();
			}
			addUpdateEngineTimes(times);
			Logger.i("BlUpdateEngine", "BlUpdateEngine constructor init.");
			final int retryTimes = 10;
			boolean isSuccess = false;
			int retry = 0;
			// Sleeps grow as 200, 400 … 2000 ms, up to 11 s in total over 10 tries. The retry
			// counter increments after success, so a first-try success logs retry = 1.
			for (retry = 0; retry < retryTimes && !isSuccess; retry++) {
				final boolean isUpdatesEngineUp = true;
				setUpdateEngineProp("mscw.hnouc.update_engine.up", String.valueOf(isUpdatesEngineUp));
				SystemClock.sleep((retry + 1) * 200);
				updateEngine = (IUpdateEngine) IUpdateEngine.Stub
						.asInterface(ServiceManagerEx.getService("android.os.UpdateEngineService"));
				if (updateEngine != null)
					isSuccess = true;
			}
			if (isSuccess) {
				Logger.i("BlUpdateEngine", "initUpdateEngine success retry = " + retry);
			} else {
				Logger.i("BlUpdateEngine", "initUpdateEngine failed and close UpdateEngine");
				// On failure, this undoes the count added above.
				closeUpdateEngine();
			}
		} else {
			Logger.i("BlUpdateEngine", "initUpdateEngine mIUpdateEngine is not null.");
		}
	}

	/**
	 * Returns 0 when the property is unset (default "0"). Returns -1 when the value is empty, not
	 * numeric, or the property read throws.
	 */
	private int readIntProp(String propName) {
		Logger.trace();
		int res = -1;
		try {
			String propStr = SystemPropertiesEx.get(propName, "0");
			if (!TextUtils.isEmpty(propStr)) {
				try {
					res = Integer.parseInt(propStr);
				} catch (NumberFormatException e) {
					Logger.e("BlUpdateEngine", "parse int exception:" + e.getMessage());
				}
			}
		} catch (RuntimeException e) {
			Logger.e("BlUpdateEngine", "getUpdateEngineProp->RuntimeException ");
		}
		return res;
	}

	/**
	 * Stops the heartbeat, resets all counters, drops the callback and payloads, and then gives up
	 * this instance's share of the user count.
	 */
	final void exitUpdateEngine() {
		Logger.i("BlUpdateEngine", "call exitUpdateEngine");
		exited = true;
		Logger.i("BlUpdateEngine", "call stopHeartBeatTimer");
		if (heartBeatHandler != null) {
			heartBeatHandler.removeMessages(1);
			heartBeatHandler = null;
		}
		if (heartBeatThread != null) {
			heartBeatThread.quit();
			heartBeatThread = null;
		}
		heartBeatMissCount = 0;
		restoreCount = 0;
		restartCount = 0;
		engineCallback = null;
		payloadUrls = null;
		payloadOffsets = null;
		payloadSizes = null;
		payloadHeaders = null;
		closeUpdateEngine();
	}

	/**
	 * Polls up to 5 times (200 to 1000 ms, 3 s in total) and stops early once the lookup returns
	 * null, meaning the service is gone. As a side effect it overwrites updateEngine.
	 */
	final void waitForUpdateEngine() {
		boolean isUpdateEngineStop = true;
		for (int i = 0; i < 5 && isUpdateEngineStop; i++) {
			SystemClock.sleep((i + 1) * 200);
			updateEngine = (IUpdateEngine) IUpdateEngine.Stub.asInterface(ServiceManagerEx.getService("android.os.UpdateEngineService"));
			if (updateEngine == null) {
				isUpdateEngineStop = false;
				Logger.e("BlUpdateEngine", "UpdateEngine is closed");
			}
		}
	}

	// Called by the heartbeat handler: rebinds or restarts the update engine after too many missed heartbeats.
	void checkHeartBeatState() {
		if (exited) {
			return;
		}
		// -1 covers both a missing binder and a failed remote call; any value of 0 or more counts
		// as a live heartbeat.
		int vabHeartBeatCount = -1;
		if (updateEngine != null) {
			try {
				vabHeartBeatCount = updateEngine.getVabHeartBeatCount();
			} catch (RemoteException e) {
				Logger.e("BlUpdateEngine", "getVabHeartBeatCount error:" + e.toString());
				vabHeartBeatCount = -1;
			}
		}
		Logger.i("BlUpdateEngine", "call checkHeartBeatState vabHeartBeatCount:" + vabHeartBeatCount);
		if (vabHeartBeatCount >= 0) {
			heartBeatMissCount = 0;
		} else {
			heartBeatMissCount++;
		}
		// Recovery starts only on the sixth consecutive miss.
		if (heartBeatMissCount <= 5) {
			return;
		}
		// Rebind phase: it fetches a fresh binder and unbinds the old callback, then
		// registerCallback binds a new one and restarts the heartbeat timer.
		if (restoreCount < 5) {
			Logger.i("BlUpdateEngine", "call restoreUpdateEngineBind");
			updateEngine = (IUpdateEngine) IUpdateEngine.Stub.asInterface(ServiceManagerEx.getService("android.os.UpdateEngineService"));
			if (callback != null && updateEngine != null) {
				try {
					if (!updateEngine.unbind(callback)) {
						Logger.i("BlUpdateEngine", "unBindUpdateEngineCallback failed");
					}
				} catch (RemoteException e) {
					Logger.e("BlUpdateEngine", "unBindUpdateEngineCallback error: " + e.toString());
				}
			} else {
				Logger.i("BlUpdateEngine", "mIUpdateEngineCallback or mIUpdateEngine is null");
			}
			boolean isResetSuccess = updateEngine != null;
			Logger.i("BlUpdateEngine", "resetUpdateEngine result:" + isResetSuccess);
			if (isResetSuccess) {
				restarting = true;
				restoreCount++;
				registerCallback(engineCallback);
				Logger.i("BlUpdateEngine", "restoreUpdateEngineBind success");
				heartBeatMissCount = 0;
				return;
			}
			Logger.i("BlUpdateEngine", "restoreUpdateEngineBind fail");
		}
		// Restart phase: it resets restoreCount so each restart earns 5 more rebinds. It forces
		// the count to 0 and the flag down, waits for the service to stop, and then re-adds one
		// user (0 becomes 1) after a 3 s pause before raising the flag again.
		if (restartCount < 5) {
			restoreCount = 0;
			restartCount++;
			Logger.i("BlUpdateEngine", "call reStartUpdateEngine");
			Logger.i("BlUpdateEngine", "call closeUpdateEngineForcibly");
			callback = null;
			updateEngine = null;
			setUpdateEngineProp("mscw.hnouc.update_engine.times", String.valueOf(0));
			setUpdateEngineProp("mscw.hnouc.update_engine.up", "false");
			waitForUpdateEngine();
			addUpdateEngineTimes(readIntProp("mscw.hnouc.update_engine.times"));
			SystemClock.sleep(3000L);
			boolean isSuccess = false;
			int retry = 0;
			for (retry = 0; retry < 10 && !isSuccess; retry++) {
				setUpdateEngineProp("mscw.hnouc.update_engine.up", "true");
				SystemClock.sleep((retry + 1) * 200);
				updateEngine = (IUpdateEngine) IUpdateEngine.Stub
						.asInterface(ServiceManagerEx.getService("android.os.UpdateEngineService"));
				if (updateEngine != null)
					isSuccess = true;
			}
			if (isSuccess) {
				Logger.i("BlUpdateEngine", "reStartUpdateEngine success retry = " + retry);
			} else {
				Logger.e("BlUpdateEngine", "reStartUpdateEngine failed and close UpdateEngine");
				closeUpdateEngine();
			}
			restarting = true;
			registerCallback(engineCallback);
			return;
		}
		// Reached only after 5 restarts each failed to keep the engine alive; error code 1 goes to
		// the caller's callback before teardown.
		engineCallback.onEngineError(1);
		exitUpdateEngine();
	}

	/**
	 * Builds a new binder callback on each call and tries bind twice. It returns false if the
	 * engine is null, both binds fail, or a RemoteException occurs; the heartbeat timer starts
	 * only after a successful bind.
	 */
	public boolean registerCallback(UpdateEngineCallback updateCallback) {
		this.engineCallback = updateCallback;
		this.callback = new BlUpdateEngineCallback(this);
		try {
			if (updateEngine != null) {
				Logger.i("BlUpdateEngine", "registerCallback mIUpdateEngine is not null");
				for (int i = 0; i < 2; i++) {
					if (updateEngine.bind(callback)) {
						startHeartBeatTimer();
						return true;
					}
				}
			} else {
				Logger.w("BlUpdateEngine", "registerCallback mIUpdateEngine is null");
			}
		} catch (RemoteException e) {
			Logger.e("BlUpdateEngine", "registerCallback bind error: " + e.getMessage());
		}
		return false;
	}

	/**
	 * Failures are only logged, so callers cannot tell whether a property was written.
	 */
	final void setUpdateEngineProp(String propName, String propValue) {
		try {
			SystemPropertiesEx.set(propName, propValue);
		} catch (RuntimeException e) {
			Logger.e("BlUpdateEngine", "setUpdateEngineProp error: " + e.getMessage());
		}
	}

	/**
	 * Example: a count of 3 is written back as 2 and the engine stays up for others. A count of 1,
	 * 0 or -1 writes 0, lowers the flag and waits for the service to stop.
	 */
	final void closeUpdateEngine() {
		int times = readIntProp("mscw.hnouc.update_engine.times");
		Logger.i("BlUpdateEngine", "call closeUpdateEngine->times = " + times);
		updateEngine = null;
		callback = null;
		int restTimes = times - 1;
		if (restTimes > 0) {
			Logger.i("BlUpdateEngine", "closeUpdateEngine->restTimes = " + restTimes + ", setUpdateEngineTimes - 1");
			setUpdateEngineProp("mscw.hnouc.update_engine.times", String.valueOf(restTimes));
			return;
		}
		Logger.i("BlUpdateEngine", "closeUpdateEngine->restTimes = " + restTimes + ", setUpdateEngineProp false");
		setUpdateEngineProp("mscw.hnouc.update_engine.times", String.valueOf(0));
		boolean isUpdatesEngineUp = false;
		setUpdateEngineProp("mscw.hnouc.update_engine.up", String.valueOf(isUpdatesEngineUp));
		waitForUpdateEngine();
	}

	/**
	 * A negative count from a failed read becomes 1; otherwise the count goes up by one, so 2
	 * becomes 3.
	 */
	private void addUpdateEngineTimes(int times) {
		Logger.i("BlUpdateEngine", "addUpdateEngineTimes->times = " + times);
		int restTimes = 1;
		if (times >= 0) {
			restTimes = times + 1;
			setUpdateEngineProp("mscw.hnouc.update_engine.times", String.valueOf(restTimes));
		} else {
			setUpdateEngineProp("mscw.hnouc.update_engine.times", String.valueOf(restTimes));
		}
	}

	/**
	 * A status of 6 tears everything down; every other status is ignored here.
	 */
	final void onEngineStatus(int status) {
		if (status == 6) {
			exitUpdateEngine();
		}
	}

	/**
	 * Replaces any existing thread and handler so only one timer runs. The first check is message
	 * 1, posted after 10 s, which is the message exitUpdateEngine removes.
	 */
	private void startHeartBeatTimer() {
		Logger.i("BlUpdateEngine", "call startHeartBeatTimer");
		if (heartBeatHandler != null) {
			heartBeatHandler.removeMessages(1);
			heartBeatHandler = null;
		}

		if (heartBeatThread != null) {
			heartBeatThread.quit();
			heartBeatThread = null;
		}

		heartBeatThread = new HandlerThread("heartBeatThread");
		heartBeatThread.start();

		heartBeatHandler = new BlUpdateEngineHandler(this, heartBeatThread.getLooper());
		heartBeatHandler.sendEmptyMessageDelayed(1, 10 * 1000);

		heartBeatMissCount = 0;
	}

	
	/**
	 * The arrays are stored even when the engine is null. True means only that the remote call
	 * returned without throwing, since any exception is caught and logged.
	 */
	public boolean applyPayloads(String[] payloadUrls, long[] payloadOffsets, long[] payloadSizes, String[] payloadHeaders) {
		this.payloadUrls = payloadUrls;
		this.payloadOffsets = payloadOffsets;
		this.payloadSizes = payloadSizes;
		this.payloadHeaders = payloadHeaders;
		boolean isApplyPayloadsSuccess = false;
		try {
			if (updateEngine != null) {
				updateEngine.applyMultiPayloads(payloadUrls, payloadOffsets, payloadSizes, payloadHeaders);
				isApplyPayloadsSuccess = true;
				Logger.i("BlUpdateEngine", "call applyMultiPayloads success");
			} else {
				Logger.i("BlUpdateEngine", "call applyMultiPayloads mIUpdateEngine is null"
						+ ", abort to call");
			}
		} catch (Exception e) {
			Logger.e("BlUpdateEngine", "call applyMultiPayloads error: " + e.toString());
		}
		return isApplyPayloadsSuccess;		
	}

}
