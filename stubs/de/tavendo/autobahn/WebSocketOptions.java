/* Stand-in for the old Autobahn Android WebSocket client (not served by any registry): only the members the app calls, handing on to Java-WebSocket; handler callbacks run on the main thread. */
package de.tavendo.autobahn;

public class WebSocketOptions {
    private int reconnectInterval = 0;

    /**
     * Milliseconds to wait before reconnecting a lost connection; 0 means no automatic reconnect.
     */
    public void setReconnectInterval(int reconnectInterval) {
        this.reconnectInterval = reconnectInterval;
    }

    int getReconnectInterval() {
        return reconnectInterval;
    }
}
