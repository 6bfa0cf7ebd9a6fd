/*
 * Parses one server push into an immutable SocketResponse: code, message, an optional flag, and
 * one method name with its value as JSON text. Parsing also syncs the local clock to the server
 * time.
 */
package com.os.bdauction.socket;

import com.os.bdauction.context.ResultCode;
import com.os.bdauction.utils.SysTime;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器透传过来的参数
 * {
 * 	code: xx,
 * 	message:aa,
 * 	obj：{
 *      flag: 1,
 * 		xxpush: json,
 *    }
 *
 * }
 *
 */
public class SocketResponse {

	public static final String CODE = "code";

	public static final String MESSAGE = "message";

	public static final String SYS_TIME = "systime";

	public static final String OBJ = "obj";

	public static final String FLAG = "flag";

	public final ResultCode code;

	public final String message;

	public final String flag;

	public final String json;

	public final String method;

	public SocketResponse(ResultCode code, String message, String flag, String method, String json) {
		this.code = code;
		this.message = message;
		this.flag = flag;
		this.json = json;
		this.method = method;
	}

	static SocketResponse parse(String string) throws JSONException {
		JSONObject jsonObject = new JSONObject(string);

		// getInt, getString and getLong throw JSONException on a missing or mistyped key, so all
		// three keys are required.
		int code = jsonObject.getInt(CODE);
		String message = jsonObject.getString(MESSAGE);
		long systime = jsonObject.getLong(SYS_TIME);

		// Runs before obj is read, so the clock syncs even if parse then throws on a missing obj.
		SysTime.syncTime(systime);

		JSONObject objJson = jsonObject.getJSONObject(OBJ);

		String flag = objJson.optString(FLAG, null);

		// Method is the last obj key, in iteration order, other than flag and systime, and stays
		// empty if there is none. Example: obj {"flag":"1","addCoupon":42} gives method addCoupon
		// and json 42.
		String method = "";
		Iterator<String> keys = objJson.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (!key.equals(FLAG) && !key.equals(SYS_TIME)) {
				method = key;
			}
		}

		String json = "";
		// A missing or JSON-null value leaves json empty rather than null.
		if (objJson.has(method) && !objJson.isNull(method)) {
			json = objJson.get(method).toString();
		}

		return new SocketResponse(ResultCode.of(code), message, flag, method, json);
	}

	@Override
	public String toString() {
		return "SocketResult{" +
				"code=" + code +
				", message='" + message + '\'' +
				", flag='" + flag + '\'' +
				", json='" + json + '\'' +
				", method='" + method + '\'' +
				'}';
	}

	public interface Listener {

		void onResponse(SocketResponse response);

	}

	public interface ErrorListener {

		void onError(ResultCode code, String message);

	}

}
