/*
 * Reads handshake lines from a new socket until one selects a mode, answers it with an OK line,
 * and hands the connection to a protocol parser, a registered stream handler or the APK push path.
 * run returns when that handler finishes. Unrecognized lines are logged and skipped, and an
 * IOException ends the run with a warning.
 */
package com.hihonor.hisuite;

import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SocketMessenger;
import com.hihonor.hisuite.utils.StateManager;
import com.hihonor.hisuite.utils.StreamHandler;
import com.hihonor.hisuite.utils.StreamHandlerManager;

import java.io.IOException;
import java.net.Socket;

class SocketRequestParser {

    private Socket socket;
    private int port;
    /**
     * Shared by all parsers: false until the first bare push handshake, and from then on each
     * later one resets the session before starting it again.
     */
    private static volatile boolean resetDone = false;

    SocketRequestParser(Socket socket) {
        this.socket = socket;
        this.port = socket.getPort();
    }

    void run() {
        try {
            String firstLine;
            SocketMessenger socketMessenger = new SocketMessenger(socket);
            while (true) {
                firstLine = socketMessenger.readLine();
                Logger.infoBlank();
                if ("socketIsClosed".equalsIgnoreCase(firstLine)) {
                    Logger.warn("ProcessCommand", "SOCKET_IS_CLOSED,port = ", Integer.valueOf(port));
                    break;
                } else if ("AT^SETPROTO".equalsIgnoreCase(firstLine)) {
                    socketMessenger.writeRaw("\r\nOK\r\n".getBytes("UTF-8"));
                    new MessageParser(socketMessenger, true).parseLoop();
                    break;
                } else if ("AT^SETSTREAM".equalsIgnoreCase(firstLine)) {
                    socketMessenger.writeRaw("\r\nOK\r\n".getBytes("UTF-8"));
                    StreamHandler streamHandler = new StreamHandler(socketMessenger);
                    StreamHandlerManager.getInstance().register(streamHandler);
                    streamHandler.processRequests();
                    break;
                } else if (firstLine.startsWith("AT^SETAPKPUSH")) {
                    handleApkPush(socketMessenger, firstLine);
                    break;
                } else {
                    Logger.warn("ProcessCommand", "firstLine not know ");
                }
            }
        } catch (IOException e) {
            Logger.warn("ProcessCommand", "IOException : ", e.toString());
        }
    }

    private void handleApkPush(SocketMessenger socketMessenger, String firstLine) throws IOException {
        ApkMessagePusher.getInstance().releaseConnection();
        // Only the bare command resets and starts the session; a line with anything after the
        // prefix only sets the state to 3. For example, a second bare handshake runs unInit,
        // sleeps 1 s, clears the queue and then calls init. Without the unInit, init would return
        // early because the initialized flag is still set.
        if ("AT^SETAPKPUSH".equalsIgnoreCase(firstLine)) {
            if (resetDone) {
                Logger.info("ModuleInitializer", "reset");
                AuthSession.unInit();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Logger.warn("ModuleInitializer", "reset InterruptedException");
                }
                ApkMessagePusher.getInstance().clearQueue();
            }
            // Every push channel, the first one too, starts the session's modules.
            AuthSession.init();
            resetDone = true;
        } else {
            StateManager.getInstance().setHiSuiteState(3);
        }
        socketMessenger.writeRaw("\r\nOK\r\n".getBytes("UTF-8"));

        ApkMessagePusher.getInstance().setTransport(socketMessenger);
        ApkMessagePusher.getInstance().attachConnection(new MessageParser(socketMessenger, true));
        ApkMessagePusher.getInstance().checkHeartbeatSocket();
    }

}
