/*
 * Uploads and loads the user's bank card over token-authenticated HTTP requests, and masks card
 * numbers and holder names for display. Each request method reports either a parsed result to
 * onSuccess or a ResultCode to an optional failure callback, with transport errors mapped to
 * VolleyError.
 */
package com.os.bdauction.bo;

import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.UserBank;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.bdauction.utils.StarString;
import com.os.soft.rad.beans.OSResponse;
import com.simpleguava.base.Preconditions;

import java.util.List;

import rx.functions.Action1;

public class BankBo {

    /**
     * Action1的call能获取到上传银行卡信息成功后的id
     */
    public static Request uploadBankCardInfo(@NonNull UserBank bank, @NonNull Action1<Long> onSuccess, Action1<ResultCode> onFailDo) {
        // Rejects a null card or success callback before any request is built; the failure
        // callback alone may be null.
        Preconditions.checkNotNull(bank);
        Preconditions.checkNotNull(onSuccess);

        return RequestManager.newRequest("bankcard", Long.class,
                new RequestParams().addToken()
                        .put("name", bank.getIdName())
                        .put("cardno", bank.getBankAccount())
                        .put("bankname", bank.getBankName())
                        .put("bankarea", bank.getBankRegion())
                        .put("bankbranch", bank.getBankBranch())
                ,
                (OSResponse response) ->
                {
                    if (ResultCode.isSuccess(response.getCode())) {
                        // A success response's obj is cast to Long and passed on as the new
                        // record's id.
                        onSuccess.call((Long) response.getObj());
                    } else {
                        if (null != onFailDo) {
                            onFailDo.call(ResultCode.of(response.getCode()));
                        }
                    }
                }, error -> {
                    if (null != onFailDo) {
                        onFailDo.call(ResultCode.VolleyError);
                    }
                });
    }

    public static Request loadMyBanks(@NonNull Action1<UserBank> onSuccess, Action1<ResultCode> onFail) {
        Preconditions.checkNotNull(onSuccess);
        // The request carries only the token, so the server selects the cards by the logged-in
        // user.
        return RequestManager.newRequest("myBanks", UserBank.class, new RequestParams().addToken(),
                (OSResponse response) -> {
                    if (ResultCode.isSuccess(response.getCode())) {
                        List<UserBank> banks = response.getList();
                        // Only the first card is delivered; an empty list passes null to
                        // onSuccess, so callers must handle null.
                        if (banks.isEmpty()) {
                            onSuccess.call(null);
                        } else {
                            onSuccess.call(banks.get(0));
                        }
                    } else {
                        if (null != onFail) {
                            onFail.call(ResultCode.of(response.getCode()));
                        }
                    }
                },
                error -> {
                    if (null != onFail) {
                        onFail.call(ResultCode.VolleyError);
                    }
                });
    }


    /**
     * 获取隐藏中间位数的银行卡
     * 如：2111****1111
     */
    public static CharSequence getHideMiddleBankNo(UserBank bank) {
        String bankAccount = bank.getBankAccount();
        // Numbers shorter than 8 characters are returned unmasked. A 16-digit number keeps its
        // first and last 4 digits with 8 stars between, and an 8-digit number gets no stars at
        // all.
        if (bankAccount.length() >= 8) {
            String pre = bankAccount.substring(0, 4);
            String post = bankAccount.substring(bankAccount.length() - 4, bankAccount.length());
            bankAccount = pre + StarString.getStarByCount(bankAccount.length() - 8) + post;
        }
        return bankAccount;
    }


    /**
     * 除第一个字外都用*来隐藏
     */
    public static CharSequence getHideEndCardHolderName(UserBank bank) {
        String cardHolderName = bank.getIdName();
        // Names of length 0 or 1 are returned unchanged; a three-character name becomes its first
        // character followed by two stars.
        if (cardHolderName.length() > 1) {
            cardHolderName = cardHolderName.substring(0, 1) + StarString.getStarByCount(cardHolderName.length() - 1);
        }
        return cardHolderName;
    }
}
