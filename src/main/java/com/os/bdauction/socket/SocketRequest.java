/*
 * Holds one flag-tagged socket message together with its listeners, and gates their callbacks.
 * onResponse and onError reach a listener only if the request was not cancelled and a tag object
 * was set with setTag and is still reachable. The tag is held weakly, so once its object is
 * collected the request stays silent. SocketManager sets hasSend and invokes these callbacks.
 */
package com.os.bdauction.socket;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.os.bdauction.context.ResultCode;
import com.simpleguava.base.Optional;
import com.simpleguava.base.Preconditions;

import java.lang.ref.WeakReference;

/**
 *
 * 用于socket通信
 */
public class SocketRequest {

    final String flag;

    final String message;

    private final SocketResponse.Listener responseListener;

    private final SocketResponse.ErrorListener errorListener;

    /**
     * Written by SocketManager after each send attempt. A false value marks the request for
     * resending when the socket opens.
     */
    volatile boolean hasSend = false;

    private volatile boolean cancel = false;

    private volatile WeakReference<Object> weakBind;

    SocketRequest(@NonNull String flag, @NonNull String message,
                  @NonNull SocketResponse.Listener responseListener,
                  @Nullable SocketResponse.ErrorListener errorListener) {
        this.flag = Preconditions.checkNotNull(flag);
        this.message = Preconditions.checkNotNull(message);
        this.responseListener = Preconditions.checkNotNull(responseListener);
        this.errorListener = errorListener;
    }

    protected final void onResponse(SocketResponse response) {
        if (!cancel && isBindObjAlive()) {
            responseListener.onResponse(response);
        }
    }

    protected final void onError(ResultCode code) {
        if (!cancel && isBindObjAlive() && errorListener != null) {
            // The message text is the reason of the ResultCode, e.g. SocketOutTime when the
            // 30-second timeout wins.
            errorListener.onError(code, code.reason.toString());
        }
    }

    /**
     * Only silences callbacks. The request stays in SocketManager's map until a response or
     * timeout removes it.
     */
    public void cancel() {
        cancel = true;
    }

    private boolean isBindObjAlive() {
        return weakBind != null && weakBind.get() != null;
    }

    /**
     * A later call replaces the earlier binding. cancelRequestByTag matches this object with
     * equals.
     */
    public SocketRequest setTag(Object bind) {
        weakBind = new WeakReference<>(Preconditions.checkNotNull(bind));
        return this;
    }

    public Optional<Object> getTag() {
        // Empty both before setTag is called and after the tag object has been collected.
        return Optional.fromNullable(weakBind == null ? null : weakBind.get());
    }

    @Override
    public String toString() {
        return "WebSocketRequest{" +
                "hasSend=" + hasSend +
                ", message='" + message + '\'' +
                '}';
    }
}
