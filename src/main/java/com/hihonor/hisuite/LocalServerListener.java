/*
 * Listens on a fixed local port and hands each accepted connection to its own ClientSocketTask
 * thread, keeping the open sockets in a Vector shared with those tasks. run binds only while USB
 * is connected, then loops in acceptClients until running is cleared or accept throws. stopServer
 * clears the flag, closes every client and closes the server socket, which makes the blocked
 * accept throw and sends run into its finally block. closeServer runs at the end of every path
 * through run, including the early returns, and turns off the StateManager setting that a
 * successful bind turned on.
 */
package com.hihonor.hisuite;

import com.hihonor.android.honorsuite.R;
import com.hihonor.hisuite.utils.ThreadUtils;
import com.hihonor.hisuite.utils.StateManager;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class LocalServerListener
        implements Runnable {

    private void acceptClients()
            throws IOException {
        running = true;

        while (running) {
            // Blocks until a client connects; once stopServer closes serverSocket this throws, and
            // that is how the loop leaves while it is blocked here.
            Socket newClientSocket = serverSocket.accept();

            // only one client address may be connected at a time; the Vector stays locked from
            // the check to the add, so a ClientSocketTask cannot remove the first socket between
            // the size and the get.
            synchronized (clients) {
                if (clients.size() > 0 && !((Socket) clients.get(0)).getInetAddress()
                        .equals(newClientSocket.getInetAddress())) {
                    newClientSocket.close();
                    Logger.e("LocalServerListener", "a client already connected");
                } else {
                    // Further sockets from the same address as the first one are accepted, so one
                    // host can hold several entries at once.
                    clients.add(newClientSocket);
                    Logger.i("LocalServerListener", "connection count = ", clients.size());
                    ThreadUtils.newNamedThread(new ClientSocketTask(newClientSocket, clients)).start();
                }
            }
        }

        return;
    }

    /**
     * Declares IOException because the serverSocket field initializer, which creates the unbound
     * ServerSocket, can throw it.
     */
    LocalServerListener()
            throws IOException {
        this.port = 9687;
    }

    private void closeClients() {
        // Holding the Vector's lock makes a ClientSocketTask that calls remove wait until the loop
        // and clear finish; it then finds nothing and logs its removal failure.
        synchronized (clients) {
            for (Object clientSocket : clients) {
                Socket listen = (Socket) clientSocket;
                try {
                    if (listen != null && !listen.isClosed()) {
                        listen.close();
                    }
                } catch (IOException ex) {
                    Logger.e("LocalServerListener", "close client socket error:", ex.toString());
                }
            }

            Logger.i("LocalServerListener", clients.size(), " ClientSockets are closed!");
            clients.clear();
        }
        return;
    }

    private void closeServer() {
        running = false;
        try {
            serverSocket.close();
            // Only reached when close succeeded; an IOException skips resetting the ignored
            // setting.
            StateManager.getInstance().setIgnoredSetting(false);
        } catch (IOException ex) {
            Logger.e("LocalServerListener", "server socket is closed : ", ex.toString());
        }
        // StateRequestHandler sets this state value when the PC sends its disconnect message, so
        // the auth map is reinitialised after such a disconnect.
        if (StateManager.getInstance().getHiSuiteState() == 3) {
            SecureAuthUtil.initNewMap();
        }
    }

    private void retryListen() {
        Logger.i("LocalServerListener", "retry listen, serverSocket state:", serverSocket.isClosed());

        return;
    }

    public boolean isRunning() {
        return running;
    }

    void stopServer() {
        running = false;
        Logger.i("LocalServerListener", "serverListener----stopServer------>");
        closeClients();
        try {
            serverSocket.close();
            Logger.i("LocalServerListener", "serverSocket is closed!");
        } catch (IOException ex) {
            Logger.e("LocalServerListener", "close server socket error : ", ex.toString());
        }
        return;
    }

    @Override
    public void run() {
        try {
            // Must come before bind to take effect; it lets the port be bound again while an
            // earlier connection on it is still in TIME_WAIT.
            serverSocket.setReuseAddress(true);
            try {
                if (StateManager.getInstance().isUsbConnected()) {
                    Logger.i("LocalServerListener",
                            "OVE version Or WiFi No Connect allow adbd or hdbd connect");
                    serverSocket.bind(new InetSocketAddress(StreamUtil.getString(R.string.local_ip_address), port));
                    StateManager.getInstance().setIgnoredOption(true);
                    StateManager.getInstance().setIgnoredSetting(true);
                } else {
                    Logger.e("LocalServerListener",
                            "usb not connected, must not listen loopback address");
                    // The finally block still runs on this return, so closeServer closes the
                    // never-bound socket.
                    return;
                }
            } catch (IOException e) {
                Logger.e("LocalServerListener", "server socket listen exception : " + e.getMessage());
                // A bind failure is logged and the method returns without accepting; the finally
                // block still closes the socket.
                retryListen();
                return;
            }
            acceptClients();
        } catch (IOException e) {
            Logger.e("LocalServerListener", "server socket exception : " + e.getMessage());
        } finally {
            closeServer();
        }
    }

    /**
     * volatile because stopServer writes it from another thread while acceptClients reads it.
     */
    private volatile boolean running;

    /**
     * The 8 is only an initial capacity; acceptClients limits entries to one remote address, not
     * to a count.
     */
    private final Vector clients = new Vector(8);

    private final ServerSocket serverSocket = new ServerSocket();

    private final int port;

}
