/*
 * Receives resource events and state changes; the parameters match the fields StateSinkStub
 * unpacks from incoming transactions.
 */
package branetix.api;

public interface BraneTixListener {
    void onResourceEvent(String handleType, int eventType, long timeout, long duration, String bundle);

    void onStateChanged(int state, int subState, int value, String bundle, int timeout);
}
