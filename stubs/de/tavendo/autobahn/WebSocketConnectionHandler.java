/* Stand-in for the old Autobahn Android WebSocket client (not served by any registry): only the members the app calls, handing on to Java-WebSocket; handler callbacks run on the main thread. */
package de.tavendo.autobahn;

public class WebSocketConnectionHandler {
    public void onOpen() {
    }

    public void onTextMessage(String payload) {
    }
}
