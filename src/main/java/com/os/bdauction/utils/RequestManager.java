/*
 * Builds Volley POST requests for the app's API and post-processes each response before the caller
 * sees it. newRequest logs the URL with its parameters. In the response callback it syncs the
 * client clock to the server time and patches successful responses that carry neither obj nor
 * list. It then either forwards the response to the listener or, for a re-login code while a user
 * is logged in, clears the stored user and sends them to the login screen instead. Error listeners
 * are passed straight through to OSHttpUtils.post.
 */
package com.os.bdauction.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.os.bdauction.activity.LoginActivity;
import com.os.bdauction.activity.SplashActivity;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.dialog.NotifyDialog;
import com.os.soft.rad.beans.OSResponse;
import com.os.soft.rad.context.AppContext;
import com.os.soft.rad.utils.OSHttpUtils;
import com.simpleguava.base.Joiner;
import com.simpleguava.base.Preconditions;
import com.simpleguava.collect.FluentIterable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RequestManager {

    public static <T> Request newRequest(@NonNull String relativeUrl,
                                         @NonNull final Class<T> clazz,
                                         @NonNull RequestParams params,
                                         @NonNull final Response.Listener<? super OSResponse<T>> listener,
                                         Response.ErrorListener... errorListeners) {
        Preconditions.checkNotNull(params, "params == null");
        Preconditions.checkNotNull(relativeUrl);
        Preconditions.checkNotNull(clazz);
        Preconditions.checkNotNull(listener);

        // Taken once so that the logged string and the posted body come from the same snapshot of
        // the params.
        final Map<String, String> mParams = params.toMap();
        // the user token is masked in the logged query string
        List<String> strings = FluentIterable.from(mParams.keySet()).transform(s -> "token".equals(s) ? s + "=***" : s + "=" + mParams.get(s)).toList();
        Log.d("API 请求：", Api.httpRequestApi(relativeUrl) + "/?" + Joiner.on("&").join(strings));
        return OSHttpUtils.post(Api.httpRequestApi(relativeUrl), clazz, mParams, response -> {
            Log.d("API 请求结果：", response.toString());
            // Runs before any code check, so the clock is synced on error and re-login responses
            // too.
            SysTime.syncTime(response.getSystime());

            ResultCode code = ResultCode.of(response.getCode());

            // A success with both obj and list null is filled with a new instance of clazz and an
            // empty list, so listeners can read either without a null check. If clazz cannot be
            // instantiated, obj stays null.
            if (response.getObj() == null && response.getList() == null && ResultCode.fromResponse(response) == ResultCode.Success) {
                Log.e("TAG", "invalid api result: " + response);
                response.setObj(getNewInstance(clazz));
                response.setList(Collections.emptyList());
            }

            // On a re-login code with no logged-in user the response goes to the listener like any
            // other. With a logged-in user the listener is never called.
            if (code == ResultCode.ReLogin && UserInfoBo.isLogin()) {
                reLogin(response, code);
            } else {
                listener.onResponse(response);
            }
        }, errorListeners);
    }

    /**
     * The stored user is deleted even when no dialog can be shown; with no active activity, or
     * while the splash screen is active, it returns without redirecting.
     */
    private static <T> void reLogin(OSResponse<T> response, ResultCode code) {
        Log.d("身份认证失效，用户需要重新登录", response.toString());
        UserInfoBo.deleteUserInfo();
        Activity activeActivity = AppContext.activeActivity;
        if (activeActivity == null) {
            return;
        }

        if (activeActivity instanceof SplashActivity) {
            return;
        }

        new NotifyDialog.Builder(activeActivity)
                .message(code.reason)
                .confirmBtnName("确定")
                .cancelOnTouchOutSide(false)
                .onDismiss(dialog -> LoginActivity.startForLogin(activeActivity))
                .show();
    }

    /**
     * Needs an accessible no-argument constructor; any failure is printed and null is returned.
     */
    private static <T> T getNewInstance(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
