/*
 * Checks the generic parts under com.os.soft.rad. The first is how FastJsonRequest turns an answer
 * envelope into an OSResponse; the second is how OSNetworkStateReceiver reports one connectivity
 * broadcast to a registered observer. Item is a plain bean that fastjson fills through its
 * setters.
 */
package com.os.soft.rad.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.os.soft.rad.context.AppContext;
import com.os.soft.rad.context.Enums;
import com.os.soft.rad.receiver.OSNetworkStateReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class FrameworkTest {

    public static class Item {
        private int id;
        private String name;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /**
     * Unlike the helper in AppRulesTest, this one takes the whole body, so envelopes without obj,
     * or bodies that are not JSON, can be tried.
     */
    private static <T> OSResponse<T> parse(Class<T> clazz, String body) {
        FastJsonRequest<T> request = new FastJsonRequest<>(Request.Method.POST, "http://127.0.0.1/x", clazz, null, r -> { }, e -> { });
        NetworkResponse response = new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Type", "application/json;charset=UTF-8"), false);
        return request.parseNetworkResponse(response).result;
    }

    @Test
    public void answersBecomeObjectListOrNothing() {
        // An obj that is an object fills getObj and leaves getList null; code, message and systime
        // are copied from the envelope.
        OSResponse<Item> one = parse(Item.class, "{\"code\":0,\"message\":\"成功\",\"systime\":1466000000000,\"obj\":{\"id\":3,\"name\":\"拍品\"}}");
        assertEquals(0, one.getCode());
        assertEquals("成功", one.getMessage());
        assertEquals(1466000000000L, one.getSystime());
        assertEquals("拍品", one.getObj().getName());
        assertNull(one.getList());

        // An obj that is an array fills getList instead and leaves getObj null.
        OSResponse<Item> list = parse(Item.class, "{\"code\":0,\"message\":\"\",\"obj\":[{\"id\":1},{\"id\":2}]}");
        assertNull(list.getObj());
        assertEquals(2, list.getList().size());
        assertEquals(2, list.getList().get(1).getId());

        // For String the array is not split: getObj holds the array's JSON text.
        OSResponse<String> text = parse(String.class, "{\"code\":0,\"message\":\"\",\"obj\":[\"工商银行\"]}");
        assertEquals("[\"工商银行\"]", text.getObj());

        // With no obj, as in this wrong-password answer, the code is kept and both getObj and
        // getList are null.
        OSResponse<Item> absent = parse(Item.class, "{\"code\":2004,\"message\":\"账号或密码错误\"}");
        assertEquals(2004, absent.getCode());
        assertNull(absent.getObj());
        assertNull(absent.getList());

        // A body that is not JSON yields a null result, the mark of a parse error, rather than an
        // empty OSResponse.
        assertNull("a broken answer is an error, not an empty success", parse(Item.class, "not json"));
    }

    @Test
    public void networkChangesReachTheObserver() {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        List<Object> seen = new ArrayList<>();
        OSNetworkStateReceiver.registerObserver(new INetChangeObserver() {
            @Override
            public void onNetConnect(Enums.NetType type) {
                seen.add(type);
            }

            @Override
            public void onNetDisconnect() {
                seen.add("down");
            }
        });
        // One connectivity broadcast must give exactly one callback. When networkState ends up
        // NoneNet, that is onNetDisconnect, recorded as down; otherwise it is onNetConnect with
        // that same NetType, so the test holds whatever network Robolectric reports.
        new OSNetworkStateReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(seen.toString(), seen.size() == 1 && seen.get(0) != null);
        assertEquals(AppContext.networkState == Enums.NetType.NoneNet ? "down" : AppContext.networkState, seen.get(0));
    }
}
