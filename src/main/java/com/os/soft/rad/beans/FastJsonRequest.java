/*
 * Volley request that decodes a JSON envelope into an OSResponse. It reads the body with the
 * charset named in the response headers, takes code, message and systime from the top level, and
 * turns the "obj" field into a single T or a List<T> with fastjson, depending on whether its text
 * starts with "[". Parsing happens in parseNetworkResponse, and the resulting envelope is then
 * passed to the listener in deliverResponse. When a params map is supplied, getParams adds a
 * clientType entry to it before the request is sent.
 */
package com.os.soft.rad.beans;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.os.soft.rad.utils.AlgorithmicUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

/**
 * 使用fastjson解析json的封装类
 */
public class FastJsonRequest<T> extends Request<OSResponse<T>> {

    private final Response.Listener<OSResponse<T>> mListener;

    private final Map<String, String> params;
    private final Class<T> mClazz;
    private String url;

    public FastJsonRequest(String url, Class<T> clazz, Response.Listener<OSResponse<T>> listener, Response.ErrorListener errListener) {
        // Uses GET with null params, so no body parameters and no clientType entry are sent.
        this(Method.GET, url, clazz, null, listener, errListener);
    }

    public FastJsonRequest(int method, String url, Class<T> clazz, Map<String, String> params,
                           Response.Listener<OSResponse<T>> listener, Response.ErrorListener errListener) {
        super(method, url, errListener);
        this.mClazz = clazz;
        this.params = params;
        this.mListener = listener;
        this.url = url;
    }

    @Override
    protected Map<String, String> getParams() {
        if (params != null) {
            // Writes into the caller's own map, so the entry stays in it afterwards, and a map
            // that rejects put throws here.
            params.put("clientType", "1");
        }
        return params;
    }

    @Override
    protected void deliverResponse(OSResponse<T> response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<OSResponse<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            OSResponse<T> jsonBean = new OSResponse<>();
            if (!AlgorithmicUtils.isEmpty(jsonString)) {
                try {
                    // A syntax error from org.json's JSONObject falls through to the generic
                    // catch, because the first catch names fastjson's JSONException, which comes
                    // from parseArray or parseObject; both paths return a ParseError.
                    JSONObject o = new JSONObject(jsonString);
                    jsonBean = parseJsonBean(o);
                } catch (JSONException jsonEx) {
                    Log.e("FastJsonRequest", "解析json出错," + url, jsonEx);
                    return Response.error(new ParseError(jsonEx));
                } catch (Exception ex) {
                    Log.e("FastJsonRequest", "解析json的过程中出错," + url, ex);
                    return Response.error(new ParseError(ex));
                }
            }

            // An empty body yields success with an empty OSResponse; a JSON parse failure or an
            // unknown charset becomes a ParseError.
            return Response.success(jsonBean,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * 根据JSONObject获取对象
     *
     * @param jsonObj
     * @throws org.json.JSONException
     */
    private OSResponse<T> parseJsonBean(JSONObject jsonObj) throws org.json.JSONException {
        OSResponse<T> jsonBean = new OSResponse<>();

        // A missing or null code gives an empty envelope, and no other field is read.
        if (jsonObj == null || jsonObj.isNull("code")) {
            return jsonBean;
        }

        // -->1.set Code
        jsonBean.setCode(jsonObj.getInt("code"));

        // -->2.set message
        if (!(jsonObj.isNull("message") || jsonObj.getString("message") == null)) {
            jsonBean.setMessage(jsonObj.getString("message"));
        }

        // -->3.setsystime
        if (jsonObj.has("systime") && !jsonObj.isNull("systime")) {
            // The has check is redundant with isNull, which is also true for an absent key.
            jsonBean.setSystime(jsonObj.getLong("systime"));
        }

        // --> 4.set 对象
        if (jsonObj.isNull("obj") || jsonObj.getString("obj") == null || jsonObj.getString("obj").length() <= 0) {
            // An absent, null or empty obj returns the envelope with only code, message and
            // systime set.
            return jsonBean;
        }

        // getString returns the JSON text of a nested value; for example,
        // {"code":0,"obj":[{"id":1}]} gives "[{\"id\":1}]", which the check below sends to
        // parseArray, so it fills the list instead of obj.
        String result = jsonObj.getString("obj");
        // When T is String, the raw text is stored unparsed, so a nested object arrives as its
        // JSON text.
        if (String.class.equals(mClazz)) {
            //字符串
            try {
                @SuppressWarnings("unchecked")
                T value = (T) result;
                jsonBean.setObj(value);
            } catch (Exception ex) {
                Log.e("FastJsonRequest", "返回的结果是字符串的时候通过反射创建字符串类型的时候出错");
            }
        } else {
            //其它对象
            if (result.substring(0, 1).equals("[")) {
                jsonBean.setList(JSON.parseArray(result, mClazz));
            } else {
                jsonBean.setObj(JSON.parseObject(result, mClazz));
            }
        }
        return jsonBean;
    }

}
