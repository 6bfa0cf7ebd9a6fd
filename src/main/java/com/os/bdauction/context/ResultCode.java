/*
 * Maps result codes to a message for the user and a separate debug message. The negative codes
 * name local failures such as JSON parsing, Volley and socket problems; 0 means success, and 2001
 * upward are error codes. Lookups fall back to Fail, so callers always get a constant and never
 * null.
 */
package com.os.bdauction.context;

import com.os.soft.rad.beans.OSResponse;
import com.simpleguava.collect.FluentIterable;

public enum ResultCode {

    ParseError(-5, "网络不畅，请重试", "json 解析失败"),
    VolleyError(-4, "网络不畅，请重试", "volley error"),
    SocketOutTime(-3, "网络不畅，请重试", "socket 超时"),
    SocketDisconnect(-2, "网络不畅，请重试", "socket 未连接"),
    ServerException(-1, "服务器错误", "服务器内部错误"),

    Success(0, "成功", "ok"),
    Fail(2001, "失败", "失败，具体原因不明"),
    ParamsError(2002, "参数错误", "参数错误!!! 不应该出现"),
    ReLogin(2003, "您的登录已失效，请重新登录", "需要重新登录"),
    PasswordError(2004, "账号或密码错误", "密码错误"),
    UserNameError(2005, "账户或密码错误", "用户名错误，谁知道是啥"),
    UserExist(2006, "该手机已被注册", "用户已经存在"),
    NoRegister(2007, "账号或密码错误", "该账号还没有注册"),
    @Deprecated NewPWDNotMatchOld(2008, "确认密码和新密码不匹配", "确认密码和新密码不匹配"),
    @Deprecated PWDFormatError(2009, "账号或密码错误", "密码格式错误"),
    CellPhoneExist(2010, "该手机已被注册", "该手机已被注册"),
    SmsCodeError(2011, "您输入的验证码有误", "您输入的验证码有误"),
    @Deprecated SignError(2012, "签名错误", "签名错误!!! 用不到"),
    InsufficientBalance(2013, "余额不足", "余额不足"),
    PayPWDError(2014, "支付密码错误", "支付密码错误"),
    GuessTimeOverFlow(2015, "已经猜价5次,猜价失败", "已经猜价5次,猜价失败"),
    NickAlreadyExist(2016, "昵称已被使用", "昵称已经存在"),
    UserNotExist(2017, "账号或密码错误", "用户不存在"),
    AccountFrozen(2018, "账户冻结", "账户冻结"),
    NoVerificationCode(2019, "您输入的验证码有误", "没有获取验证码"),
    SmsExcessiveFrequently(2020, "发送短信间隔小于1分钟", "发送短信间隔小于1分钟"),
    RealNameAuthTimesOverFlow(2021, "每天认证次数不能超过三次", "实名认证当天超过三次"),
    RepeatRemindCode(2022, "重复添加提醒", "重复添加提醒"),
    InvalidVerificationCode(2023, "验证码失效，请重新获取", "短信验证码失效"),
    TooLongUserName(2024, "昵称过长，请重新设置", "收件人姓名过长"),
    WrongPayType(2025, "支付失败", "支付类型错误"),
    WithdrawalFactorageMismatch(2026, "申请失败，请重试", "提现手续费和服务器不一致");

    /**
     * Matched by of; no two constants share a code, so firstMatch can find at most one.
     */
    public final int code;
    public final CharSequence reason; // 抛给 UI 的内容
    public final String debugMessage; // 使用 code 根本就不会出现的异常, 其实是 debug 是看的

    ResultCode(int code, CharSequence reason, String debugMessage) {
        this.code = code;
        this.reason = reason;
        this.debugMessage = debugMessage;
    }

    /**
     * Any unlisted code, for example 9999, maps to Fail rather than null, so callers need no null
     * check.
     */
    public static ResultCode of(final int code) {
        return FluentIterable
                .of(values())
                .firstMatch(resultCode -> resultCode.code == code)
                .or(Fail);
    }

    /**
     * Reads the numeric code from the response, so a code missing from the table also becomes
     * Fail.
     */
    public static ResultCode fromResponse(OSResponse response) {
        return ResultCode.of(response.getCode());
    }

    /**
     * True only for code 0; every unknown code resolves to Fail and so counts as a failure.
     */
    public static boolean isSuccess(int code) {
        return ResultCode.of(code) == Success;
    }
}
