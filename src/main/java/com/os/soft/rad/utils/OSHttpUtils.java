/*
 * Wraps one shared Volley RequestQueue for string and FastJsonRequest calls, adding a clientType=1
 * marker to query strings or form parameters. The queue is built from AppContext.appContext when
 * the class loads, so that context must exist before first use. Each call takes optional error
 * listeners: the first one given handles failures, and without any, the error is passed to every
 * globally registered observer.
 */
package com.os.soft.rad.utils;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.os.soft.rad.beans.FastJsonRequest;
import com.os.soft.rad.beans.OSResponse;
import com.os.soft.rad.context.AppContext;

import java.util.ArrayList;
import java.util.Map;

/**
 * http请求方式类
 */
public class OSHttpUtils {
	/**
	 * Global observers, notified only for requests made without their own error listener; kept in
	 * registration order, and duplicates are allowed.
	 */
	private static ArrayList<Response.ErrorListener> errorObservers = new ArrayList<Response.ErrorListener>();
	private static RequestQueue queue = Volley.newRequestQueue(AppContext.appContext);
	
	private OSHttpUtils(){
		
	}
	
	public static StringRequest getString(final String url,
			final Map<String, String> params,
			final Response.Listener<String> callback,
			final Response.ErrorListener... errorCallback) {
        // The query string, beginning with '?', is appended directly to url; with null or empty
        // params nothing is appended, not even clientType.
        StringRequest request = new StringRequest(Request.Method.GET, url+buildGetParamsByMap(params), callback, buildErrorListener(errorCallback));
        queue.add(request);
        return request;
	}
	
	public static StringRequest postReturnString(final String url,final Map<String, String> params, Response.Listener<String> callback,
			final Response.ErrorListener... errorCallback) {
		StringRequest request = new StringRequest(Request.Method.POST, url, callback, buildErrorListener(errorCallback)) {
			@Override
            protected Map<String, String> getParams() {
            	// The clientType entry is written into the caller's map, so that map must be
            	// mutable and keeps the entry afterwards; null params stay null.
            	if(params != null){
            		// 标识客户端类型
            		params.put("clientType", "1");
            	}
                return params;
            }
		};
		queue.add(request);
		return request;
	}
	
	public static <T> FastJsonRequest<T> get(final String url, final Class<T> clazz,
			final Map<String, String> params,
			final Response.Listener<OSResponse<T>> callback,
			final Response.ErrorListener... errorCallback) {
		// Sends Request.Method.POST with params encoded into the URL query and null passed as
		// FastJsonRequest's parameter map.
		FastJsonRequest<T> request = new FastJsonRequest<T>(Request.Method.POST, url+buildGetParamsByMap(params), clazz, null, callback,
				buildErrorListener(errorCallback));
		queue.add(request);
		return request;
	}
	
	public static <T> FastJsonRequest<T> post(final String url, final Class<T> clazz,
			final Map<String, String> params,
			final Response.Listener<OSResponse<T>> callback,
			final Response.ErrorListener... errorCallback) {
		// Here params go to FastJsonRequest unchanged, without the clientType marker.
		FastJsonRequest<T> request = new FastJsonRequest<T>(Request.Method.POST, url, clazz, params, callback,
				buildErrorListener(errorCallback));
		queue.add(request);
		return request;
	}
	
	public static <T> Request<T> executeByVolley(Request<T> request) {
		// Returns what queue.add returns; no clientType or error listener is added to this
		// request.
		return queue.add(request);
	}

	/**
	 * 通知所有的接口出错
	 * 
	 * @param error
	 */
	private static void notifyObserver(final VolleyError error) {
		// Observers are called in registration order for each failure of a request built without
		// its own listener.
		for (int i = 0; i < errorObservers.size(); i++) {
			Response.ErrorListener observer = errorObservers.get(i);
			observer.onErrorResponse(error);
		}
	}

	/**
	 * 注册全局的接口出错监听
	 * 
	 * @param observer
	 */
	public static void registerObserver(final Response.ErrorListener observer) {
		errorObservers.add(observer);
	}

	public static void removeRegisterObserver(final Response.ErrorListener observer) {
		errorObservers.remove(observer);
	}

	/**
	 * 构造GET请求的参数
	 * 
	 * @param params
	 * @return
	 */
	private static String buildGetParamsByMap(final Map<String, String> params) {
		// Example: {"a":"x y"} gives "?clientType=1&a=x%20y"; each value is encoded with
		// Uri.encode, pairs are joined by "&", the trailing "&" is cut and the marker is prefixed.
		// Keys are not encoded, and their order follows the map's iteration.
		String paramString = "";
		if (params != null && !params.isEmpty()) {
			for (String key : params.keySet()) {
				paramString += key + "=" + Uri.encode(params.get(key)) + "&";
			}
			if (paramString.length() > 0) {
				// 标识客户端类型
				paramString = "?clientType=1&" + paramString.substring(0, paramString.length() - 1);
			}
		}
		return paramString;
	}

	/**
	 * 构造出错监听，未指定时通知所有全局出错监听
	 * 
	 * @param errorListeners
	 * @return
	 */
	private static Response.ErrorListener buildErrorListener(
			final Response.ErrorListener... errorListeners) {
		Response.ErrorListener errorListener;
		// Only the first listener is used and any extra ones are ignored; an empty array gets a
		// listener that forwards to notifyObserver.
		if (errorListeners != null && errorListeners.length > 0) {
			errorListener = errorListeners[0];
		} else {
			errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(final VolleyError error) {
					notifyObserver(error);
				}
			};
		}
		return errorListener;
	}
}
