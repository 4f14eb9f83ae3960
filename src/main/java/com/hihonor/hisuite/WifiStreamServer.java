/*
 * Listens on a server socket and gives each accepted loopback client its own named thread running
 * WifiClientHandler. The clientSockets vector is shared with those handlers, which remove their
 * socket when parsing ends, and with stop, which closes every socket still listed. run loops until
 * running is false or accept throws; stop clears the flag and closes the server socket, so a
 * blocked accept throws and run ends.
 */
package com.hihonor.hisuite;

import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.StateManager;
import com.hihonor.hisuite.utils.ThreadUtils;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.Vector;

public class WifiStreamServer implements Runnable {
    /**
     * 8 is only the initial capacity; the vector grows as needed.
     */
    private final Vector<Socket> clientSockets = new Vector<>(8);
    private final ServerSocket serverSocket;
    private volatile boolean running;

    @Override
    public void run() {
        try {
            this.running = true;
            while (this.running) {
                Socket socket = this.serverSocket.accept();
                // Only loopback peers are kept; any other address is reported to StateManager and
                // its socket closed at once.
                if (socket.getInetAddress().isLoopbackAddress()) {
                    this.clientSockets.add(socket);
                    Logger.info("WifiStreamServerListener", "connection count = ", Integer.valueOf(this.clientSockets.size()));
                    ThreadUtils.newNamedThread(new WifiClientHandler(socket, this.clientSockets)).start();
                } else {
                    StateManager.getInstance().onIllegalClient();
                    Logger.error("WifiStreamServerListener", "client is not WIFI or USB!!!");
                    socket.close();
                }
            }
        } catch (IOException e) {
            // Any IOException ends the loop, including the one accept throws after stop closes the
            // server socket.
            Logger.error("WifiStreamServerListener", "server socket exception : ", e.toString());
        }
    }

    private void closeClients() {
        // Iterating a Vector needs its lock held; otherwise a handler removing its socket at the
        // same time could cause a ConcurrentModificationException.
        synchronized (this.clientSockets) {
            Iterator<Socket> it = this.clientSockets.iterator();
            while (it.hasNext()) {
                Socket clientSocket = it.next();
                if (clientSocket != null) {
                    try {
                        if (!clientSocket.isClosed()) {
                            clientSocket.close();
                        }
                    } catch (IOException e) {
                        Logger.error("WifiStreamServerListener", "close client socket error:", e.toString());
                    }
                }
            }
            this.clientSockets.clear();
        }
        Logger.info("WifiStreamServerListener", Integer.valueOf(this.clientSockets.size()), " ClientSockets are closed!");
    }

    public void stop() {
        // Cleared first, but a thread blocked in accept only sees it after the server socket is
        // closed below.
        this.running = false;
        Logger.info("WifiStreamServerListener", "serverListener----stopServer------>");
        closeClients();
        try {
            this.serverSocket.close();
            Logger.info("WifiStreamServerListener", "serverSocket is closed!");
        } catch (IOException e) {
            Logger.error("WifiStreamServerListener", "close server socket error : ", e.toString());
        }
    }

    /**
     * The socket is bound to the given port, on every interface.
     */
    WifiStreamServer(int port) throws IOException {
        ServerSocket serverSocket = new ServerSocket(port);
        this.serverSocket = serverSocket;
    }
}
