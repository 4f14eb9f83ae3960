/*
 * Holds one queue of outgoing protocol envelopes and pushes them through the messenger of the last
 * handled command. Producers call enqueue or replaceMessage, which add to the deque and wake every
 * thread waiting on queueLock. start launches a named thread running heartbeatRunnable, and
 * shouldSend reports when a drain is due. Each handled command stores its messenger as the
 * transport, raises heartbeatRequest and schedules two timer tasks. flushQueue then sends
 * everything queued plus a type-203 envelope and clears both flags, and stop undoes what start set
 * up.
 */
package com.hihonor.hisuite;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.hisuite.protocol.ErrorCode;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.EventListener;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.StateManager;
import com.hihonor.hisuite.utils.SocketMessenger;
import com.hihonor.hisuite.utils.ThreadUtils;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;

public final class ApkMessagePusher extends CmdHandler implements EventListener {
    private static final ApkMessagePusher INSTANCE = new ApkMessagePusher();
    /**
     * Unbounded, because the constructor gives no capacity, so offer fails only at
     * Integer.MAX_VALUE elements; the head is polled first.
     */
    final LinkedBlockingDeque messageQueue;
    /**
     * Monitor for wait/notify: every successful add and every handle call notify all waiters on
     * it.
     */
    final Object queueLock;
    /**
     * Set by handle and cleared in flushQueue's finally; volatile so these writes are seen by
     * whichever thread calls shouldSend.
     */
    volatile boolean heartbeatRequest;
    /**
     * Reset to false by handle and flushQueue; while it is true, shouldSend returns true even for
     * an empty queue.
     */
    volatile boolean sending;
    /**
     * Current heartbeat connection; null before attachConnection and after releaseConnection.
     */
    private MessageParser connection;
    private Timer timer;
    private TimerTask heartbeatTask;
    private HeartbeatTimeoutTask timeoutTask;
    private Thread pusherThread;
    private LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(HiSuiteApplication.getAppContext());
    private BroadcastReceiver connectStateReceiver = new ConnectStateReceiver(this);
    private Runnable heartbeatRunnable = new SendTaskLoop(this);

    // true when a heartbeat request has queued messages waiting, or a send is in progress
    static boolean shouldSend(ApkMessagePusher pusher) {
        return (pusher.heartbeatRequest && pusher.messageQueue.size() > 0) || pusher.sending;
    }

    /**
     * Each call restarts the timing window. Earlier tasks are cancelled and new ones built,
     * because a cancelled TimerTask cannot be scheduled again. The timeout task fires after 15000
     * ms and the AckTimeoutTask after 2000 ms, both on one timer thread. The timer is created here
     * only if missing, since stop nulls it.
     */
    @Override
    public void handle(@NonNull SocketMessenger transData, @NonNull ProtoEnvelope msg) {
        super.setTransport(transData);
        this.heartbeatRequest = true;
        this.sending = false;
        if (this.timer == null) {
            this.timer = new Timer();
        }

        if (this.heartbeatTask != null) {
            this.heartbeatTask.cancel();
        }

        this.heartbeatTask = new AckTimeoutTask(this);
        if (this.timeoutTask != null) {
            this.timeoutTask.cancel();
        }

        this.timeoutTask = new HeartbeatTimeoutTask(null);
        this.timer.schedule(this.timeoutTask, 15000L);
        this.timer.schedule(this.heartbeatTask, 2000L);
        // Wakes every thread waiting on queueLock now that heartbeatRequest is set.
        synchronized(this.queueLock) {
            this.queueLock.notifyAll();
        }
    }

    /**
     * Empties the queue and replaces the timer, because a cancelled Timer throws
     * IllegalStateException on schedule. It then starts the pusher thread and registers the
     * connect-state receiver that stop unregisters. A second start without stop starts a second
     * thread.
     */
    public void start() {
        this.clearQueue();
        if (this.timer != null) {
            this.timer.cancel();
        }

        this.timer = new Timer();
        this.pusherThread = ThreadUtils.newNamedThread(this.heartbeatRunnable);
        this.pusherThread.start();
        IntentFilter intent = new IntentFilter("com.hihonor.hisuite.action.CONNECT_STATE_CHANGE");
        this.broadcastManager.registerReceiver(this.connectStateReceiver, intent);
    }

    public synchronized void replaceMessage(ProtoEnvelope msg) {
        String.format(Locale.ROOT, "changeMessage : %s, current messageQueue.size : %s, heatbeatRequest : %s", msg.messageType, this.messageQueue.size(), this.heartbeatRequest);
        Logger.debug();
        // Only the tail is compared. With [type 5, type 7], replacing with a type-7 message gives
        // [5, new 7]; with [type 7, type 5] nothing is removed and the result is [7, 5, 7].
        ProtoEnvelope existing = (ProtoEnvelope)this.messageQueue.peekLast();
        if (existing != null && existing.messageType == msg.messageType) {
            this.messageQueue.pollLast();
        }

        if (this.messageQueue.offer(msg)) {
            synchronized(this.queueLock) {
                this.queueLock.notifyAll();
            }
        }

    }

    void checkHeartbeatSocket() {
        // Read once into a local so the whole method uses one object even if releaseConnection
        // nulls the field meanwhile.
        MessageParser conn = this.connection;
        if (conn != null) {
            Socket heartbeatSocket = conn.getConnection().getSocket();
            // A non-loopback socket counts as Wi-Fi: that result goes to StateManager, and
            // TCP_NODELAY is set so small messages are not held back by Nagle's algorithm.
            boolean isWifi = DeviceUtils.isNonLoopbackSocket(heartbeatSocket);
            Logger.verbose();
            StateManager.getInstance().setWifiStreamConnected(isWifi);
            if (isWifi) {
                try {
                    heartbeatSocket.setTcpNoDelay(true);
                } catch (SocketException e) {
                    Logger.error("ApkMessagePusher", new Object[]{"get socket error in startParse"});
                }
            }

            // Parses only while the connection flag is set; otherwise the connection is stopped
            // and dropped.
            if (StateManager.getInstance().isConnectionFlagSet()) {
                conn.parseLoop();
            } else {
                this.releaseConnection();
            }
        }

    }

    public synchronized void enqueue(ProtoEnvelope msg) {
        String.format(Locale.ROOT, "queue message : %s, current messageQueue.size : %s, heatbeatRequest : %s", msg.messageType, this.messageQueue.size(), this.heartbeatRequest);
        Logger.debug();
        // Type 12 goes to the head, so it is polled before anything queued earlier; every other
        // type joins the tail in arrival order.
        if (msg.messageType == 12) {
            if (this.messageQueue.offerFirst(msg)) {
                synchronized(this.queueLock) {
                    this.queueLock.notifyAll();
                }
            }
        } else if (this.messageQueue.offer(msg)) {
            synchronized(this.queueLock) {
                this.queueLock.notifyAll();
            }
        }

    }

    void flushQueue() {
        ProtoEnvelope msg = null;

        try {
            // sendMessage declares no IOException; this keeps the handler below valid
            if (false) {
                throw (IOException) null;
            }
            // msg keeps the envelope being sent, so the handler below knows which one to put back.
            while((msg = (ProtoEnvelope)this.messageQueue.poll()) != null) {
                this.sendMessage(msg);
            }

            // A type-203 envelope carrying a fresh ErrorCode follows the drain, even when the
            // queue was already empty.
            this.sendMessage(new ProtoEnvelope(203, new ErrorCode()));
        } catch (IOException e) {
            Logger.error("ApkMessagePusher", new Object[]{"Heartbeat ,send message: io error " + e.toString()});
            // Puts the failed envelope back at the head so it goes first on the next flush, then
            // drops the connection.
            if (msg != null && this.messageQueue.offerFirst(msg)) {
                Logger.error("ApkMessagePusher", new Object[]{"offerFirst(msg) to heartbeat retry!!!"});
            }

            this.releaseConnection();
        } finally {
            // Runs on success and failure alike, so shouldSend stays false until the flags are set
            // again.
            this.heartbeatRequest = false;
            this.sending = false;
        }

    }

    void clearQueue() {
        Logger.verbose();
        this.messageQueue.clear();
    }

    void attachConnection(MessageParser conn) {
        this.connection = conn;
        conn.setHeartbeat(true);
    }

    /**
     * A no-op when nothing is attached, so repeated calls are harmless.
     */
    void releaseConnection() {
        if (this.connection != null) {
            this.connection.stop();
            this.connection = null;
        }

    }

    /**
     * Interrupts the pusher thread, drops the connection, cancels both tasks and the timer, and
     * unregisters the receiver. Nulled fields let a later handle or start build fresh ones.
     */
    public void stop() {
        if (this.pusherThread != null) {
            this.pusherThread.interrupt();
        }

        this.releaseConnection();
        if (this.heartbeatTask != null) {
            this.heartbeatTask.cancel();
            this.heartbeatTask = null;
        }

        if (this.timeoutTask != null) {
            this.timeoutTask.cancel();
            this.timeoutTask = null;
        }

        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        this.broadcastManager.unregisterReceiver(this.connectStateReceiver);
    }

    /**
     * Registers with EventDispatcher as soon as the single instance is built during class
     * initialization.
     */
    private ApkMessagePusher() {
        this.messageQueue = new LinkedBlockingDeque();
        this.queueLock = new Object();
        EventDispatcher.setListener(this);
    }

    public static ApkMessagePusher getInstance() {
        return INSTANCE;
    }
}
