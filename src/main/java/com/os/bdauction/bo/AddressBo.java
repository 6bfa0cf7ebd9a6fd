/*
 * Static helpers for two kinds of address data: the region address list and the user's own
 * delivery addresses. getAddressList starts a background refresh, then returns a copy of the
 * in-memory list, or else parses the saved preference string, falling back to a bundled raw JSON
 * resource. refreshAddressList only writes the preference, so fresh server data reaches memory
 * only on a later call that finds the cache empty. Each delivery-address method builds a request
 * through RequestManager and maps its response code to onSuccess or onFail, with
 * ResultCode.VolleyError for transport errors.
 */
package com.os.bdauction.bo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.os.bdauction.R;
import com.os.bdauction.application.BDApplication;
import com.os.bdauction.context.ResultCode;
import com.os.bdauction.pojo.SimpleAddress;
import com.os.bdauction.pojo.UserDeliveryAddress;
import com.os.bdauction.utils.RequestManager;
import com.os.bdauction.utils.RequestParams;
import com.os.soft.rad.utils.SharedPreferencesUtils;
import com.simpleguava.base.Preconditions;
import com.simpleguava.collect.FluentIterable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class AddressBo {

    private static final String ADDRESS_LIST = "address_list";

    /**
     * Starts as an immutable empty list and is only replaced by a parsed list. Once it is
     * non-empty, later calls return it without reading preferences again.
     */
    private static List<SimpleAddress> simpleAddressList = Collections.emptyList();

    public static List<SimpleAddress> getAddressList() {
        // The refresh result arrives in a callback and only updates preferences, so this call
        // returns data from before that refresh.
        refreshAddressList();
        if (!simpleAddressList.isEmpty()) {
            // A copy is returned so callers can change their list without altering the shared
            // cache.
            return new ArrayList<>(simpleAddressList);
        }

        String addressString = SharedPreferencesUtils.getPreference(ADDRESS_LIST, "");
        // An empty preference means no successful refresh has been saved yet, so the bundled
        // resource is used instead.
        if (TextUtils.isEmpty(addressString)) {
            addressString = readAddressFromRaw();
        }
        simpleAddressList = JSON.parseArray(addressString, SimpleAddress.class);
        return new ArrayList<>(simpleAddressList);
    }

    private static String readAddressFromRaw() {
        Context context = BDApplication.getApplication();
        BufferedReader br = null;
        try {
            // The bundled resource is read as UTF-8 and its lines are joined without separators,
            // which keeps valid JSON parseable because line breaks there are only whitespace.
            InputStreamReader isr = new InputStreamReader(
                    context.getResources().openRawResource(R.raw.address), "utf-8");
            br = new BufferedReader(isr);

            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            // A read failure surfaces as an unchecked AssertionError, so callers never handle a
            // checked exception.
            throw new AssertionError("impossible");
        } finally {
            // Closing the BufferedReader also closes the wrapped InputStreamReader and the
            // resource stream.
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static void refreshAddressList() {
        RequestManager.newRequest("getAddress", SimpleAddress.class, new RequestParams(), response -> {
            // The preference is written only on a success code, so a failed refresh leaves the
            // earlier saved list in place.
            if (ResultCode.isSuccess(response.getCode())) {
                String addressString = JSON.toJSONString(response.getList());
                if (!TextUtils.isEmpty(addressString)) {
                    SharedPreferencesUtils.savePreference(ADDRESS_LIST, addressString);
                }
            }
        });
    }

    /**
     * 获得默认地址
     */
    public static UserDeliveryAddress getDefaultAddress(@NonNull List<UserDeliveryAddress> addresses) {
        Preconditions.checkNotNull(addresses);
        // Returns the first address whose isDefault is true, or null when none is marked,
        // including for an empty list.
        return FluentIterable.from(addresses).firstMatch(input -> input.isDefault()).orNull();
    }

    /**
     * onFail may be null; in that case failures and transport errors are silently dropped.
     */
    public static Request getMyAddressList(@NonNull Action1<List<UserDeliveryAddress>> onSuccess,
                                           @Nullable Action1<ResultCode> onFail) {
        Preconditions.checkNotNull(onSuccess);
        return RequestManager.newRequest("myAddrs", UserDeliveryAddress.class, new RequestParams().addToken(), response -> {
            ResultCode result = ResultCode.of(response.getCode());
            if (result == ResultCode.Success) {
                onSuccess.call(response.getList());
            } else if (onFail != null) {
                onFail.call(ResultCode.of(response.getCode()));
            }
        }, error -> {
            if (onFail != null) {
                onFail.call(ResultCode.VolleyError);
            }
        });
    }

    /**
     * onFail carries no annotation here, but it is null-checked the same way as in the other
     * methods.
     */
    public static Request delAddress(long addressId, Action0 onSuccess,
                                     Action1<ResultCode> onFail) {
        Preconditions.checkNotNull(onSuccess);
        // The address id is sent as addrid along with the user token; the String body type means
        // the response only needs a result code.
        return RequestManager.newRequest("deladdr", String.class, new RequestParams().put("addrid", addressId).addToken(), response -> {
            ResultCode result = ResultCode.of(response.getCode());
            if (result == ResultCode.Success) {
                onSuccess.call();
            } else if (onFail != null) {
                onFail.call(result);
            }
        }, error -> {
            if (onFail != null) {
                onFail.call(ResultCode.VolleyError);
            }
        });
    }

    public static Request addAddress(@NonNull UserDeliveryAddress address,
                                     @NonNull Action1<Long> onSuccess,
                                     @Nullable Action1<ResultCode> onFail) {
        Preconditions.checkNotNull(onSuccess);
        Preconditions.checkNotNull(address);
        // Adding and modifying send the same toParams() fields and differ only in endpoint and
        // response type.
        return RequestManager.newRequest("addaddr", Long.class, address.toParams().addToken(), response -> {
            ResultCode result = ResultCode.of(response.getCode());
            if (result == ResultCode.Success) {
                // The response body was requested as Long, so getObj() is handed to onSuccess as is.
                onSuccess.call(response.getObj());
            } else if (onFail != null) {
                onFail.call(result);
            }
        }, error -> {
            if (onFail != null) {
                onFail.call(ResultCode.VolleyError);
            }
        });
    }

    /**
     * 修改地址
     */
    public static Request modifyAddress(@NonNull UserDeliveryAddress address,
                                        @NonNull Action0 onSuccess,
                                        @Nullable Action1<ResultCode> onFail) {
        Preconditions.checkNotNull(address);
        Preconditions.checkNotNull(onSuccess);
        // Uses the same parameters as addAddress, so the address must already carry whatever id
        // toParams() includes for the server to identify it.
        return RequestManager.newRequest("addr", String.class, address.toParams().addToken(), response -> {
            ResultCode result = ResultCode.of(response.getCode());
            if (result == ResultCode.Success) {
                onSuccess.call();
            } else if (onFail != null) {
                onFail.call(result);
            }
        }, error -> {
            if (onFail != null) {
                onFail.call(ResultCode.VolleyError);
            }
        });
    }

    /**
     * 更改默认地址
     */
    public static Request changeDefaultAddress(long addressId, Action0 onSuccess,
                                               Action1<ResultCode> onFail) {
        Preconditions.checkNotNull(onSuccess);
        // Same addrid and token pair as delAddress, added in a different order.
        return RequestManager.newRequest("defaddr", String.class, new RequestParams().addToken().put("addrid", addressId), response -> {
            ResultCode result = ResultCode.of(response.getCode());
            if (result == ResultCode.Success) {
                onSuccess.call();
            } else if (onFail != null) {
                onFail.call(result);
            }
        }, error -> {
            if (onFail != null) {
                onFail.call(ResultCode.VolleyError);
            }
        });
    }
}
