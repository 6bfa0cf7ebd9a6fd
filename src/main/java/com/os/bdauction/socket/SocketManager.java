/*
 * Runs a single app-wide WebSocket connection that carries request/response exchanges and
 * server-pushed updates. newRequest sends a JSON message tagged with a flag, keeps the
 * SocketRequest in a map keyed by that flag, and schedules a 30-second timeout. An incoming
 * payload with a flag completes and removes the matching request. A payload without one is offered
 * to the chain of update receivers until one accepts it. On open, the manager handshakes with the
 * user's token, resends requests whose send failed, and posts a WebSocketOpenEvent. Login events
 * on the bus also trigger a handshake.
 */
package com.os.bdauction.socket;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.socket.pushreceiver.AuctionUpdateReceiver;
import com.os.bdauction.socket.pushreceiver.BidResultReceiver;
import com.os.bdauction.socket.pushreceiver.ClearFinishedAuctionReceiver;
import com.os.bdauction.socket.pushreceiver.NewCouponReceiver;
import com.os.bdauction.socket.pushreceiver.ThirdPartyPayResultReceiver;
import com.os.bdauction.socket.pushreceiver.UserDepositReceiver;
import com.os.bdauction.socket.pushreceiver.UserStatusChangeReceiver;
import com.os.bdauction.utils.Api;
import com.os.bdauction.utils.BusProvider;
import com.os.bdauction.utils.RequestParams;
import com.os.bdauction.utils.StaticHandler;
import com.simpleguava.base.Optional;
import com.simpleguava.base.Preconditions;
import com.simpleguava.base.Predicate;
import com.simpleguava.collect.FluentIterable;
import com.squareup.otto.Subscribe;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketConnectionHandler;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketOptions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class SocketManager {

    public static final String TAG = SocketManager.class.getName();

    public static SocketManager getInstance() {
        return Instance;
    }

    /**
     * Created eagerly when the class loads, and getInstance returns this same object.
     */
    public final static SocketManager Instance = new SocketManager();

    /**
     * start() registers on the bus, which lets login events trigger a handshake, and stop()
     * unregisters, so the two must come in pairs.
     */
    private SocketManager() {
    }


    /**
     * Each callback runs the base handler first and then the manager's own handling.
     */
    private WebSocketConnectionHandler socketConnectionHandler = new WebSocketConnectionHandler() {
        @Override
        public void onOpen() {
            super.onOpen();
            onSocketOpen();
            // The event is posted after the handshake and the resend of pending requests.
            BusProvider.getDefault().post(new WebSocketOpenEvent());
        }

        @Override
        public void onTextMessage(String payload) {
            super.onTextMessage(payload);
            onReceiveSocketResult(payload);
        }
    };

    /**
     * Order matters: the first receiver whose apply returns true consumes a pushed message, and
     * later receivers never see it.
     */
    private final List<Predicate<SocketResponse>> mUpdateReceiver = Arrays.asList(
            new NewCouponReceiver(),
            new AuctionUpdateReceiver(),
            new ClearFinishedAuctionReceiver(),
            new UserStatusChangeReceiver(),
            new UserDepositReceiver(),
            new ThirdPartyPayResultReceiver(),
            new BidResultReceiver()
    );

    /**
     * Holds one request per flag. A new request with the same flag replaces the old entry, and the
     * old request's own timeout then finds it no longer current and calls nothing.
     */
    private final Map<String, SocketRequest> webSocketRequestMap = new HashMap<>();

    private final WebSocketConnection mWebSocketConnection = new WebSocketConnection();

    public void start() {
        BusProvider.getDefault().register(this);
        try {
            mWebSocketConnection.connect(Api.socketRequestApi(), socketConnectionHandler, getOptions());
        } catch (WebSocketException e) {
            // A WebSocketException from connect is rethrown as an AssertionError, so start fails
            // loudly instead of returning unconnected.
            throw new AssertionError();
        }
    }

    public void stop() {
        // Disconnects only when connected, but drops the bus registration in every case.
        if (mWebSocketConnection.isConnected()) {
            mWebSocketConnection.disconnect();
        }
        BusProvider.getDefault().unregister(this);
    }

    public boolean sendMessage(String message) {
        // Sends are serialised on the connection object. When disconnected, a reconnect is started
        // and false is returned at once without waiting. The unsent request is then resent by
        // onSocketOpen.
        synchronized (mWebSocketConnection) {
            if (!mWebSocketConnection.isConnected()) {
                mWebSocketConnection.reconnect();
                return false;
            }
            try {
                mWebSocketConnection.sendTextMessage(message);
            } catch (NullPointerException e) {
                Log.e(TAG, "sendMessage: error", e);
                return false;
            }
            return true;
        }
    }

    private WebSocketOptions getOptions() {
        final WebSocketOptions options = new WebSocketOptions();
        // After a lost connection, automatic reconnect attempts are spaced 2000 ms apart.
        options.setReconnectInterval(2000);
        return options;
    }

    public static SocketRequest newRequest(@NonNull String flag, @NonNull RequestParams params,
                                                @NonNull SocketResponse.Listener listener, @Nullable SocketResponse.ErrorListener errorListener) {
        // The flag is the map key that pairs a response with its request, so it must be non-empty.
        Preconditions.checkArgument(!TextUtils.isEmpty(flag), "flag 不能为null 或者空字符串");
        // The flag goes into the JSON body so that a response carrying the same flag can be
        // matched back through the map.
        params.put("flag", flag);
        final SocketRequest result = new SocketRequest(flag, params.toJson(), listener, errorListener);
        // The request is already sent and registered when it is returned to the caller.
        getInstance().addRequestAndSend(flag, result);
        return result;
    }

    /**
     * Removing the request means a later response or timeout finds nothing and calls no listener.
     * A newer request that took over the flag is left alone.
     */
    public static void cancelRequest(@Nullable SocketRequest request) {
        if (request != null)
            getInstance().removeIfCurrent(request);
    }

    /**
     * Removes the request only while it still holds its flag, so a newer request that took over
     * the flag stays. Answers whether it was removed.
     */
    private boolean removeIfCurrent(SocketRequest request) {
        if (webSocketRequestMap.get(request.flag) != request) {
            return false;
        }
        webSocketRequestMap.remove(request.flag);
        return true;
    }

    public static void cancelRequestByTag(@NonNull Object tag) {
        final Map<String, SocketRequest> map = getInstance().webSocketRequestMap;
        // Finds the first entry whose tag object is still reachable and equals tag. Only that one
        // entry is removed even if several share the tag, and no listener is called.
        final Optional<String> key = FluentIterable.from(map.entrySet()).filter(entry -> entry.getValue().getTag().isPresent())
                .firstMatch(entry -> entry.getValue().getTag().get().equals(tag))
                .transform(entry -> entry.getKey());
        if (key.isPresent()) {
            map.remove(key.get());
        }
    }

    private void addRequestAndSend(String flag, SocketRequest request) {
        Log.d("准备发送消息：", "request: " + request + " flag: " + flag);
        final boolean send = getInstance().sendMessage(request.message);
        // Records whether the send went out, so onSocketOpen can resend failed requests after
        // reconnecting.
        request.hasSend = send;
        if (!send) {
            Log.d("发送消息失败：", "flag: " + flag + " request: " + request + " error: " + ResultCode.SocketDisconnect);
        }
        // Registered even when the send failed, so the request waits for a reconnect or for its
        // timeout.
        webSocketRequestMap.put(flag, request);
        // Each send schedules its own 30-second timeout for this request. After a resend, the
        // earlier timeout can still remove the request first.
        StaticHandler.delay(30, TimeUnit.SECONDS, () -> requestOutTime(request));
    }

    private void requestOutTime(SocketRequest request) {
        // Removing the request makes the timeout and the response mutually exclusive, so only the
        // first to arrive reaches it. A newer request that took over the flag keeps its own timeout.
        if (removeIfCurrent(request)) {
            Log.d("移除超时请求:", "flag: " + request.flag);
            request.onError(ResultCode.SocketOutTime);
        }
    }

    private void onReceiveSocketResult(String payload) {
        SocketResponse result = null;
        try {
            // Unparsable JSON is logged and dropped. No request is completed, so the pending
            // timeout still fires.
            result = SocketResponse.parse(payload);
        } catch (JSONException e) {
            Log.e("解析json 失败", payload);
        }
        if (result != null) {
            Log.d("socketResult ", result.toString());
            // A payload without a flag is a server push, not a reply to a request.
            if (result.flag == null) {
                boolean handle = false;
                for (Predicate<SocketResponse> handler : mUpdateReceiver) {
                    handle = handler.apply(result);
                    if (handle)
                        break;
                }
                // A push that no receiver accepts is only logged.
                if (!handle) {
                    Log.d("服务器推送消息 没有接收者 ：->", payload);
                }
            } else {
                // Matching is by flag alone, so a late reply meant for a replaced request is
                // delivered to the newer request now holding that flag.
                final SocketRequest request = webSocketRequestMap.remove(result.flag);
                if (request != null) {
                    request.onResponse(result);
                } else {
                    Log.d("无人接收的socketResponse ：->", payload);
                }
            }
        }
    }

    /**
     * The bus delivers this only between start and stop, and each login sends a fresh handshake.
     */
    @Subscribe
    public void onUserLogin(UserInfoBo.UserLoginSuccessEvent event) {
        handshake();
    }

    private void onSocketOpen() {
        // The handshake is queued before any resent request.
        handshake();
        // Only requests whose earlier send failed are resent. Resending puts under the same key,
        // so the key set is not structurally changed during this loop.
        for (String flag : webSocketRequestMap.keySet()) {
            final SocketRequest request = webSocketRequestMap.get(flag);
            if (!request.hasSend) {
                Log.d("重新发送消息", "request: " + request + " flag: " + flag);
                addRequestAndSend(flag, request);
            }
        }
    }

    private void handshake() {
        // Without a logged-in user nothing is sent, and a later login event sends the handshake.
        if (UserInfoBo.isLogin()) {
            sendMessage(new RequestParams().put("a", "handshake").addToken().toJson());
        }
    }

    /**
     * Posted on the bus each time the connection handler's onOpen runs.
     */
    public static class WebSocketOpenEvent {
    }

}
