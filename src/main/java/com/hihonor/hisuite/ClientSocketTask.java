/*
 * Runs one accepted client socket through SocketRequestParser on the calling thread, then removes
 * that socket from the listener's shared Vector. A failed removal, such as after the list was
 * already cleared, is only logged.
 */
package com.hihonor.hisuite;

import com.hihonor.hisuite.utils.Logger;

import java.net.Socket;
import java.util.Vector;

class ClientSocketTask implements Runnable {

    private final Socket socket;

    private final Vector clients;

    ClientSocketTask(Socket s, Vector clients) {
        this.socket = s;
        this.clients = clients;
    }

    @Override
    public void run() {
        Logger.i("LocalServerListener", "create new parse thread");
        new SocketRequestParser(socket).run();
        if (!clients.remove(socket)) {
            Logger.e("LocalServerListener", "remove socket from vector fail...");
        }
    }
}
