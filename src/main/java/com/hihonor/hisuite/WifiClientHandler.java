/*
 * Runs a SocketRequestParser on the accepted socket in the current thread and, once it returns,
 * removes that socket from the server's shared vector, so stop no longer counts or closes it.
 */
package com.hihonor.hisuite;

import com.hihonor.hisuite.utils.Logger;

import java.net.Socket;
import java.util.Vector;

class WifiClientHandler implements Runnable {
    private final Vector<Socket> clients;
    private final Socket socket;

    WifiClientHandler(Socket socket, Vector<Socket> clients) {
        this.socket = socket;
        this.clients = clients;
    }

    @Override
    public void run() {
        Logger.info("WifiStreamServerListener", "create new parse thread");
        new SocketRequestParser(this.socket).run();
        if (!this.clients.remove(this.socket)) {
            Logger.error("WifiStreamServerListener", "remove socket from vector fail...");
        }
    }
}
