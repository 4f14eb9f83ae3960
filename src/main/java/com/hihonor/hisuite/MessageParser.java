/*
 * Runs the receive loop for one socket connection. It reads envelopes, drops empty ones, checks
 * the state manager's connection flag, and hands each message to the CmdHandler registered for its
 * type in HandlerRegistry. A handler that throws does not end the loop: the error is logged and a
 * crash report goes back to the peer. An IOException or a disallowed connection ends the loop, and
 * the connection is closed on every exit.
 */
package com.hihonor.hisuite;

import com.hihonor.hisuite.protocol.AuthToken;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SocketMessenger;
import com.hihonor.hisuite.utils.StateManager;

import java.io.IOException;

class MessageParser {
    /**
     * Owned by this parser and closed whenever parseLoop exits.
     */
    private final SocketMessenger connection;
    private boolean heartbeat = false;
    /**
     * When false, messages still pass the state check but are never dispatched.
     */
    private boolean isCommand;
    /**
     * Cleared by stop(). It is checked only before each receive, so a receive already in progress
     * finishes first.
     */
    private boolean running;

    private void reportError(SocketMessenger socketMessenger, Throwable th) {
        AuthToken authToken = new AuthToken();
        // The crash report is logged before the exception message is appended, so the log holds
        // only the report while the peer gets both. A throwable with no message appends the text
        // null.
        authToken.tokenValue = DeviceUtils.buildCrashReport();
        Logger.error("MessageParser", authToken.tokenValue);
        if (th != null) {
            authToken.tokenValue += System.lineSeparator() + th.getMessage();
        }
        try {
            socketMessenger.send(new ProtoEnvelope(authToken.tokenType, authToken), 1);
        } catch (IOException e) {
            // A failed send is only logged and does not end the receive loop.
            Logger.error("MessageParser", "send error report fail: " + e.toString());
        }
    }

    void parseLoop() {
        boolean isNonLoopbackSocket = DeviceUtils.isNonLoopbackSocket(this.connection.getSocket());
        Logger.debug();
        // Records whether the socket is non-loopback before any message is read.
        StateManager.getInstance().setWifiStreamConnected(isNonLoopbackSocket);
        this.running = true;
        try {
            if (this.heartbeat) {
                StateManager.getInstance().setHiSuiteState(2);
            }
            while (this.running) {
                ProtoEnvelope receive = this.connection.receive();
                // A null envelope or a null payload is skipped without ending the loop.
                if (receive == null || receive.message == null) {
                    continue;
                }
                int i9 = receive.messageType;
                // Messages 71 and 73 pass even when the state manager disallows the connection
                if (i9 != 71 && i9 != 73 && !StateManager.getInstance().isConnectionFlagSet()) {
                    Logger.warn("MessageParser", "StateManager disallow connect");
                    // Leaving here still runs the finally block, which closes the connection and
                    // sets state 3 when heartbeat is on.
                    break;
                }
                if (!this.isCommand) {
                    continue;
                }
                int i10 = receive.messageType;
                // Handlers are looked up by message type; unregistered types are logged and
                // skipped.
                CmdHandler cmdHandler = (CmdHandler) HandlerRegistry.handlers.get(i10);
                if (cmdHandler == null) {
                    Logger.error("MessageParser", "not supported cmd: ", Integer.valueOf(receive.messageType));
                    continue;
                }
                try {
                    cmdHandler.handle(this.connection, receive);
                } catch (Exception e) {
                    Logger.error("MessageParser", "message parse type: " + receive.messageType + " error: " + e.toString());
                    reportError(this.connection, e);
                }
            }
        } catch (IOException e9) {
            Logger.error("MessageParser", "IO error in MessageParser, is heartbeat:" + this.heartbeat + " error:" + e9.toString());
        } finally {
            this.connection.close();
            if (this.heartbeat) {
                StateManager.getInstance().setHiSuiteState(3);
            }
        }
    }

    SocketMessenger getConnection() {
        return this.connection;
    }

    /**
     * z8 sets isCommand. heartbeat starts false until setHeartbeat is called.
     */
    MessageParser(SocketMessenger socketMessenger, boolean z8) {
        this.connection = socketMessenger;
        this.isCommand = z8;
    }

    /**
     * Read when parseLoop starts and again in its finally block, so it must be set before
     * parseLoop for state 2 to be recorded.
     */
    void setHeartbeat(boolean z8) {
        this.heartbeat = z8;
    }

    void stop() {
        this.running = false;
    }
}
