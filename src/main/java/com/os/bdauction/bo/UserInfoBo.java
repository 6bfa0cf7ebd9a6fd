/*
 * Keeps the signed-in user's profile as one JSON string in shared preferences and answers session
 * questions (logged in, id, token, identity and pay-password state) by re-reading and parsing it
 * on every call. save and deleteUserInfo are the only writers; they bind or unbind push by mobile
 * number and post a login or logout event on the bus. The network methods build requests through
 * RequestManager, map the response code to ResultCode, and call the success or failure callback; a
 * transport error becomes ResultCode.VolleyError. login and register store the returned profile
 * before their success callback runs.
 */
package com.os.bdauction.bo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.os.bdauction.application.BDApplication;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.UserInfo;
import com.os.bdauction.push.Push;
import com.os.bdauction.utils.BusProvider;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.bdauction.utils.StarString;
import com.os.soft.rad.utils.SharedPreferencesUtils;
import com.simpleguava.base.Preconditions;

import rx.functions.Action0;
import rx.functions.Action1;

public class UserInfoBo {

    /**
     * Preference key for the stored profile; an empty value under this key means no user is logged
     * in.
     */
    public static final String USER_INFO = "user_info";
    public static final String TAG = UserInfoBo.class.getName();

    /**
     * Private constructor: the class is used only through its static members.
     */
    private UserInfoBo() {
    }

    public static boolean isMySelf(long userID) {
        // When logged out getUserId returns -1, so this is false for every real id but true if -1
        // itself is passed.
        return getUserId() == userID;
    }

    public static String getUserToken() {
        UserInfo userInfo = getUserInfo();
        // Returns an empty string when nothing is stored; with a stored profile it returns
        // whatever token that profile holds.
        return userInfo == null ? "" : userInfo.getToken();
    }

    public static long getUserId() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? -1 : userInfo.getUid();
    }

    /**
     * Login state depends only on a non-empty stored string; deleteUserInfo writes an empty
     * string, which getUserInfo maps to null.
     */
    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static boolean isIdentified() {
        final UserInfo userInfo = getUserInfo();
        return userInfo != null && userInfo.isIdentified();
    }
    public static boolean hasSetPayPwd() {
        final UserInfo userInfo = getUserInfo();
        // A pay password counts as set only when the stored value is neither null nor empty.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getPaypwd());
    }

    public static String getUserNicky() {
        final UserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.getNikcy();
    }

    /**
     * info must be non-null because it is dereferenced at once; an empty token is only logged, and
     * the profile is still stored, bound to push and announced as a login.
     */
    public static void save(UserInfo info) {
        if (TextUtils.isEmpty(info.getToken()))
            Log.d(TAG, "save() called with: uid = [" + info.getUid() + "]");
        SharedPreferencesUtils.savePreference(USER_INFO, JSON.toJSONString(info));
        Push.bindUser(BDApplication.getApplication(), info.getMobile());
        Log.d("发布登录成功消息", "登录成功");
        BusProvider.getDefault().post(new UserLoginSuccessEvent());
    }

    @Nullable
    public static UserInfo getUserInfo() {
        // Missing and cleared keys both give the empty default and so null; each call parses a
        // fresh object, so changes to it are not kept unless passed back to save.
        String userInfoJson = SharedPreferencesUtils.getPreference(USER_INFO, "");
        return TextUtils.isEmpty(userInfoJson) ? null : JSON.parseObject(userInfoJson, UserInfo.class);
    }

    /**
     * Does nothing when no profile is stored, so no unbind call and no logout event.
     */
    public static void deleteUserInfo() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            Push.unbindUser(BDApplication.getApplication(), userInfo.getMobile());
            // Clears by overwriting with an empty string instead of removing the key; getUserInfo
            // treats both the same way.
            SharedPreferencesUtils.savePreference(USER_INFO, "");
            BusProvider.getDefault().post(new UserLogoutEvent());
            Log.d(TAG, "deleteUserInfo: uid = " + userInfo.getUid());
        }
    }

    /**
     * Keeps the first three and last three characters and stars the rest, so an 18-character
     * number shows 12 stars; numbers shorter than 6 characters are returned unchanged.
     */
    public static CharSequence getHideMiddleIDNumber(UserInfo info) {
        String idNumber = info.getIdcardno();
        if (idNumber.length() >= 6) {
            String pre = idNumber.substring(0, 3);
            String post = idNumber.substring(idNumber.length() - 3, idNumber.length());
            idNumber = pre + StarString.getStarByCount(idNumber.length() - 6) + post;
        }
        return idNumber;
    }

    /**
     * Keeps only the first character, so a four-character name becomes the first character plus
     * three stars; names of zero or one character are returned unchanged.
     */
    public static CharSequence getHideEndRealName(UserInfo info) {
        String name = info.getRealname();
        if (name.length() > 1) {
            name = name.substring(0, 1) + StarString.getStarByCount(name.length() - 1);
        }
        return name;
    }

    public static Request realNameAuth(@NonNull String name, @NonNull String idNumber,
                                       @NonNull Action0 onSuccess, Action1<ResultCode> onFail) {
        // onSuccess is required, while onFail may be null and is then skipped on both failure
        // paths.
        Preconditions.checkNotNull(onSuccess);
        return RequestManager.newRequest("identify", String.class, new RequestParams()
                        .addToken()
                        .put("realname", name)
                        .put("cardno", idNumber),
                response -> {
                    // Only the response code is read; any code other than Success goes to onFail
                    // with that code.
                    ResultCode code = ResultCode.of(response.getCode());
                    if (code == ResultCode.Success) {
                        onSuccess.call();
                    } else {
                        if (onFail != null)
                            onFail.call(code);
                    }
                }, error -> {
                    if (onFail != null)
                        onFail.call(ResultCode.VolleyError);
                });
    }

    /**
     * Carries no data; subscribers read the new state through getUserInfo.
     */
    public static class UserLoginSuccessEvent {
        public UserLoginSuccessEvent() {
        }
    }

    /**
     * Posted only after the stored profile has been cleared.
     */
    public static class UserLogoutEvent {
        public UserLogoutEvent() {
        }
    }

    /**
     * 忘记密码-重置密码
     */
    public static Request resetLoginPassword(@NonNull String phoneNumber, @NonNull String verificationCode, @NonNull String newPassword,
                                             @NonNull Action1<UserInfo> onSuccess, @Nullable Action1<ResultCode> onFail) {
        // onFail is not checked and may be null.
        Preconditions.checkNotNull(phoneNumber);
        Preconditions.checkNotNull(verificationCode);
        Preconditions.checkNotNull(onSuccess);
        Preconditions.checkNotNull(newPassword);
        // The returned profile is handed to onSuccess but not saved, so this call does not change
        // the stored login state.
        return RequestManager.newRequest("resetpwd", UserInfo.class,
                new RequestParams().put("mobile", phoneNumber)
                        .put("validcode", verificationCode)
                        .put("newPwd", newPassword),
                response -> {
                    ResultCode code = ResultCode.of(response.getCode());
                    if (code == ResultCode.Success) {
                        onSuccess.call(response.getObj());
                    } else {
                        if (onFail != null)
                            onFail.call(code);
                    }
                }, error -> {
                    if (onFail != null)
                        onFail.call(ResultCode.VolleyError);
                });
    }

    /**
     * 重置支付密码
     */
    public static Request resetPayPassword(@NonNull String phoneNumber, @NonNull String verificationCode, @NonNull String newPayPWD,
                                           @NonNull Action0 onSuccess, @Nullable Action1<ResultCode> onFail) {
        // Success carries no payload, and the stored profile is not updated here, so hasSetPayPwd
        // keeps reading the old value until the next save.
        return RequestManager.newRequest("paypwd", String.class,
                new RequestParams().put("mobile", phoneNumber)
                        .put("validcode", verificationCode)
                        .put("paypwd", newPayPWD),
                response -> {
                    ResultCode code = ResultCode.of(response.getCode());
                    if (code == ResultCode.Success) {
                        onSuccess.call();
                    } else {
                        if (onFail != null)
                            onFail.call(code);
                    }
                }, error -> {
                    if (onFail != null)
                        onFail.call(ResultCode.VolleyError);
                });
    }


    /**
     * 获取注册用的验证码
     */
    public static Request sendVerificationCodeForRegister(String phoneNumber, Action1<ResultCode> action) {
        // Type 1 is the code kind passed for registration.
        return sendVerificationCode(phoneNumber, 1, action);
    }

    /**
     * 获取重置密码用的验证码
     */
    public static Request sendVerificationCodeForResetPassword(String phoneNumber, Action1<ResultCode> action) {
        // Type 2 is the code kind passed for password reset.
        return sendVerificationCode(phoneNumber, 2, action);
    }

    /**
     * Unlike the other requests, one callback receives every outcome, Success included, so callers
     * must compare the code themselves.
     */
    private static Request sendVerificationCode(@NonNull String phoneNumber, int smsCodeType, @NonNull Action1<ResultCode> action) {
        return RequestManager.newRequest("smscode", String.class,
                new RequestParams().put("mobile", phoneNumber).put("smsCodeType", smsCodeType),
                response -> {
                    Log.d("发送验证码", response.getMessage());
                    action.call(ResultCode.of(response.getCode()));
                }, error -> action.call(ResultCode.VolleyError));
    }

    /**
     * 登录
     */
    public static Request login(@NonNull String phoneNumber, @NonNull String password,
                                @NonNull Action1<UserInfo> onSuccess, @Nullable Action1<ResultCode> onFail) {
        // Sends the mobile number and password; the response body is parsed as a UserInfo.
        return RequestManager.newRequest("login", UserInfo.class,
                new RequestParams().put("mobile", phoneNumber).put("pwd", password),
                response -> {
                    ResultCode code = ResultCode.of(response.getCode());
                    if (code == ResultCode.Success) {
                        // save stores the profile, binds push and posts the login event, all
                        // before onSuccess runs.
                        UserInfoBo.save(response.getObj());
                        onSuccess.call(response.getObj());
                    } else {
                        if (onFail != null)
                            onFail.call(code);
                    }
                }, error -> {
                    if (onFail != null)
                        onFail.call(ResultCode.VolleyError);
                });
    }

    /**
     * 注册
     */
    public static Request register(@NonNull String phoneNumber, @NonNull String verificationCode, @NonNull String password,
                                   @NonNull Action1<UserInfo> onSuccess, @Nullable Action1<ResultCode> onFail) {
        // Adds channel and device id to the parameters; on success the profile is saved before
        // onSuccess, as in login.
        return RequestManager.newRequest("regist", UserInfo.class,
                new RequestParams().addChannel().addDeviceId()
                        .put("mobile", phoneNumber)
                        .put("pwd", password)
                        .put("validcode", verificationCode),
                response -> {
                    ResultCode code = ResultCode.of(response.getCode());
                    if (code == ResultCode.Success) {
                        UserInfoBo.save(response.getObj());
                        onSuccess.call(response.getObj());
                    } else {
                        if (onFail != null)
                            onFail.call(code);
                    }
                }, error -> {
                    if (onFail != null)
                        onFail.call(ResultCode.VolleyError);
                });
    }
}
