/*
 * Receives connection and disconnection notices; the manager passes it to its BraneTixClient.
 */
package branetix.api;

public interface BraneTixCallback {
    void onConnected();

    void onDisconnected();
}
