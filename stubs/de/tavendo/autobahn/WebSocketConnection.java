/* Stand-in for the old Autobahn Android WebSocket client (not served by any registry): only the members the app calls, handing on to Java-WebSocket; handler callbacks run on the main thread. */
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;

public class WebSocketConnection {
    private static final String TAG = "WebSocketConnection";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private URI uri;
    private WebSocketConnectionHandler handler;
    private WebSocketOptions options;
    private WebSocketClient client;
    private volatile boolean connected;
    private volatile boolean connecting;
    private volatile boolean closedByUser;
    private volatile boolean everOpened;

    public void connect(String wsUri, WebSocketConnectionHandler wsHandler, WebSocketOptions wsOptions) throws WebSocketException {
        try {
            uri = new URI(wsUri);
        } catch (URISyntaxException e) {
            throw new WebSocketException("invalid WebSocket URI " + wsUri, e);
        }
        handler = wsHandler;
        options = wsOptions;
        disconnect();
        open();
    }

    private synchronized void open() {
        closedByUser = false;
        connecting = true;
        connected = false;
        client = new WebSocketClient(uri) {
            private boolean current() {
                return client == this;
            }

            @Override
            public void onOpen(ServerHandshake handshake) {
                if (!current()) {
                    return;
                }
                connecting = false;
                connected = true;
                everOpened = true;
                mainHandler.post(handler::onOpen);
            }

            @Override
            public void onMessage(String message) {
                if (!current()) {
                    return;
                }
                mainHandler.post(() -> handler.onTextMessage(message));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (!current()) {
                    return;
                }
                connecting = false;
                connected = false;
                Log.d(TAG, "closed " + code + " " + reason);
                // Like Autobahn: a lost connection (not a normal close, not our own) is retried
                // once a connection had been open before.
                if (!closedByUser && everOpened && code != 1000 && options.getReconnectInterval() > 0) {
                    mainHandler.postDelayed(WebSocketConnection.this::reconnect, options.getReconnectInterval());
                }
            }

            @Override
            public void onError(Exception ex) {
                Log.w(TAG, "error", ex);
            }
        };
        client.connect();
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Starts a new connection unless one is open or being opened.
     */
    public boolean reconnect() {
        if (uri == null || connected || connecting) {
            return false;
        }
        open();
        return true;
    }

    public void disconnect() {
        closedByUser = true;
        connected = false;
        if (client != null) {
            client.close();
        }
    }

    /**
     * Sends only on an open connection: a closing or closed one drops the message.
     */
    public void sendTextMessage(String payload) {
        if (client != null && client.isOpen()) {
            client.send(payload);
        }
    }
}
