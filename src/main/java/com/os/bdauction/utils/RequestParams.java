/*
 * Collects POST parameters as strings, seeded with clientType 1 and version 2. Chained put
 * overloads and helpers add the device id, channel and user token. A later put with the same key
 * replaces the earlier value, defaults included.
 */
package com.os.bdauction.utils;

import com.os.bdauction.bo.UserInfoBo;
import com.simpleguava.base.Preconditions;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestParams {
    private Map<String, String> params = new HashMap<>();

    public RequestParams() {
        params.put("clientType", String.valueOf(1));
        params.put("version", String.valueOf(2));
    }

    public RequestParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * String.valueOf keeps a decimal part, so 2.0 is sent as "2.0".
     */
    public RequestParams put(String key, double value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    /**
     * toPlainString avoids exponent form, e.g. 1E+3 becomes "1000"; a null value throws instead of
     * being stored.
     */
    public RequestParams put(String key, BigDecimal value) {
        params.put(key, Preconditions.checkNotNull(value).toPlainString());
        return this;
    }

    public RequestParams put(String key, float value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public RequestParams put(String key, long value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public RequestParams put(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public RequestParams addDeviceId() {
        return put("idfa", DeviceId.getDeviceId());
    }

    public RequestParams addChannel() {
        return put("channel", Channels.getChannel());
    }

    public RequestParams addToken() {
        return put("token", UserInfoBo.getUserToken());
    }

    public Map<String, String> toMap() {
        // Returns a copy, so puts made after a request is built do not change that request's
        // parameters.
        return new HashMap<>(params);
    }

    public String toJson() {
        // Every value is serialized as a JSON string, numbers included.
        return new JSONObject(params).toString();
    }
}
