/*
 * Stand-in for the app's backend server (see BackendServer): its in-memory state and the rules of every HTTP
 * endpoint and WebSocket action. Every answer is computed from the request and this state.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

public class Store {

    static final int SUCCESS = 0, FAIL = 2001, PARAMS_ERROR = 2002, RELOGIN = 2003, PASSWORD_ERROR = 2004,
            USER_EXIST = 2006, NO_REGISTER = 2007, CELLPHONE_EXIST = 2010, SMS_CODE_ERROR = 2011,
            INSUFFICIENT_BALANCE = 2013, PAY_PWD_ERROR = 2014, GUESS_TIME_OVERFLOW = 2015, NICK_EXIST = 2016,
            USER_NOT_EXIST = 2017, ACCOUNT_FROZEN = 2018, NO_VERIFICATION_CODE = 2019, SMS_TOO_OFTEN = 2020,
            AUTH_TIMES_OVERFLOW = 2021, REPEAT_REMIND = 2022, CODE_EXPIRED = 2023, WRONG_PAY_TYPE = 2025,
            FACTORAGE_MISMATCH = 2026;
    static final int REBATE = 2, GUESS = 3, TREASURE = 1;
    private static final long SMS_INTERVAL = 60_000L, SMS_VALIDITY = 10 * 60_000L;

    /** An answer: code, message and payload, and the pushes to send once it has been delivered. */
    public static class Reply {
        final int code;
        final String message;
        final Object obj;
        final List<Object[]> pushes = new ArrayList<>();

        Reply(int code, String message, Object obj) {
            this.code = code;
            this.message = message;
            this.obj = obj;
        }

        Reply push(String key, Object payload) {
            pushes.add(new Object[]{key, payload});
            return this;
        }
    }

    static class User {
        long uid;
        String mobile, pwd, token, nikcy, paypwd = "", realname = "", idcardno = "";
        boolean identified, frozen;
        double available, freeze, heapRebate;
        int newCoupons, identifyTries;
        final List<JSONObject> coupons = new ArrayList<>();
        final List<JSONObject> addresses = new ArrayList<>();
        final List<JSONObject> banks = new ArrayList<>();
        final List<JSONObject> cashflow = new ArrayList<>();
        final List<JSONObject> withdraws = new ArrayList<>();
        final List<JSONObject> deposits = new ArrayList<>();
        final List<JSONObject> rewards = new ArrayList<>();
        final Set<Long> concerns = new LinkedHashSet<>();
    }

    /** A bid of a Rebate or Treasure auction, or a guess of a Guess auction. */
    static class Record {
        long id, uid, aid, createdAt;
        double price, rebate, deposit;
        int result, number;
        boolean deal, byCoupon;
        String description;
    }

    static class Sms {
        String code;
        long sentAt;
    }

    private final SecureRandom random = new SecureRandom();
    private final String base;
    private final JSONObject config;
    private final JSONArray banks, addressTree, bannerSeed;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<Long, JSONObject> auctions = new LinkedHashMap<>();
    private final Map<Long, JSONArray> properties = new HashMap<>();
    private final Map<Long, List<Record>> records = new HashMap<>();
    private final Map<Long, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Set<Long> finished = new LinkedHashSet<>();
    private final List<String> openReports = new ArrayList<>();
    private final List<String> handshakes = new ArrayList<>();
    private long nextId = 1000;
    BiConsumer<String, Object> pusher = (key, payload) -> { };

    Store(JSONObject seed, String base) {
        this.base = base;
        this.config = seed.getJSONObject("sysconfig");
        this.banks = seed.getJSONArray("banks");
        this.addressTree = seed.getJSONArray("address");
        this.bannerSeed = seed.getJSONArray("banners");
        config.put("pushConfig", seed.getJSONObject("pushConfig"));
        long now = System.currentTimeMillis();
        for (Object o : seed.getJSONArray("auctions")) {
            JSONObject a = (JSONObject) o;
            JSONObject auction = new JSONObject(true);
            for (String key : new String[]{"type", "pid", "imgs", "title", "subtitle", "timePerExtend", "price", "startPrice",
                    "step", "p", "deposit", "useCouponConstraint"}) {
                auction.put(key, a.get(key));
            }
            auction.put("startTime", now + a.getLongValue("startMinutes") * 60_000L);
            auction.put("endTime", now + a.getLongValue("endMinutes") * 60_000L);
            auction.put("status", a.getLongValue("startMinutes") > 0 ? 0 : 1);
            auction.put("extendCount", 0);
            auction.put("visitCnt", 0);
            auction.put("bidCnt", 0);
            auction.put("userCnt", 0);
            auction.put("curUid", 0);
            auction.put("curPrice", 0);
            auctions.put(auction.getLongValue("pid"), auction);
            properties.put(auction.getLongValue("pid"), a.getJSONArray("properties"));
            records.put(auction.getLongValue("pid"), new ArrayList<>());
        }
        for (Object o : seed.getJSONArray("accounts")) {
            JSONObject a = (JSONObject) o;
            User u = newUser(a.getString("mobile"), a.getString("pwd"));
            u.nikcy = a.getString("nikcy");
            u.paypwd = a.getString("paypwd");
            u.available = a.getDoubleValue("balance");
            u.identified = a.getBooleanValue("identified");
            u.realname = a.getString("realname");
            u.idcardno = a.getString("idcardno");
            if (a.getJSONArray("coupons") != null) {
                for (Object c : a.getJSONArray("coupons")) {
                    JSONObject coupon = (JSONObject) c;
                    grantCoupon(u, coupon.getIntValue("type"), coupon.getDoubleValue("amount"), coupon.getIntValue("days"));
                }
            }
            if (a.getJSONArray("orders") != null) {
                for (Object c : a.getJSONArray("orders")) {
                    JSONObject order = (JSONObject) c;
                    newOrder(u, order.getLongValue("pid"), order.getDoubleValue("price"), order.getDoubleValue("deposit"), order.getIntValue("depositType"));
                }
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private synchronized long id() {
        return ++nextId;
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    private static Reply ok(Object obj) {
        return new Reply(SUCCESS, "成功", obj);
    }

    private static Reply fail(int code) {
        return new Reply(code, "失败", null);
    }

    private static double num(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(p.get(key));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static long lng(Map<String, String> p, String key) {
        double value = num(p, key);
        return Double.isNaN(value) ? -1 : (long) value;
    }

    private User newUser(String mobile, String pwd) {
        User u = new User();
        u.uid = id();
        u.mobile = mobile;
        u.pwd = pwd;
        u.token = "t" + u.uid + "-" + Long.toHexString(random.nextLong());
        u.nikcy = "拍友" + u.uid;
        users.put(u.uid, u);
        return u;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private User byToken(String token) {
        for (User u : users.values()) {
            if (u.token.equals(token) && !u.frozen) {
                return u;
            }
        }
        return null;
    }

    private JSONObject userInfo(User u) {
        JSONObject json = new JSONObject(true);
        json.put("uid", u.uid);
        json.put("token", u.token);
        json.put("mobile", u.mobile);
        json.put("nikcy", u.nikcy);
        json.put("paypwd", u.paypwd.isEmpty() ? "" : "******");
        json.put("identified", u.identified);
        json.put("realname", u.realname);
        json.put("idcardno", u.idcardno);
        return json;
    }

    private void grantCoupon(User u, int type, double amount, int days) {
        JSONObject coupon = new JSONObject(true);
        long now = System.currentTimeMillis();
        coupon.put("id", id());
        coupon.put("amount", amount);
        coupon.put("type", type);
        coupon.put("startDate", now - 60_000L);
        coupon.put("endDate", now + days * 86_400_000L);
        coupon.put("used", false);
        u.coupons.add(coupon);
        u.newCoupons++;
    }

    private JSONObject flow(User u, List<JSONObject> list, int type, int useType, double amount, String title) {
        JSONObject record = new JSONObject(true);
        record.put("id", id());
        record.put("uid", u.uid);
        record.put("orderNo", "BD" + System.currentTimeMillis() + record.getLongValue("id"));
        record.put("payAccount", "余额");
        record.put("type", type);
        record.put("useType", useType);
        record.put("amount", amount);
        record.put("title", title);
        record.put("createdDate", date(System.currentTimeMillis()));
        record.put("availableBalance", u.available);
        record.put("freezeBalance", u.freeze);
        list.add(0, record);
        if (list != u.cashflow) {
            u.cashflow.add(0, record);
        }
        return record;
    }

    /** Status as the app derives it: past the (extended) end it is over, from the start it runs. */
    private int status(JSONObject a) {
        long now = System.currentTimeMillis();
        long end = a.getLongValue("endTime") + a.getLongValue("extendCount") * a.getLongValue("timePerExtend") * 1000L;
        int status = a.getIntValue("status");
        if (status >= 2) {
            return status;
        }
        if (now >= end) {
            return 3;
        }
        return now >= a.getLongValue("startTime") ? 1 : status;
    }

    private JSONObject newOrder(User u, long pid, double price, double deposit, int depositType) {
        JSONObject order = new JSONObject(true);
        order.put("id", id());
        order.put("uid", u.uid);
        order.put("pid", pid);
        order.put("status", 1);
        order.put("price", price);
        order.put("deposit", deposit);
        order.put("depositType", depositType);
        order.put("orderNo", "DD" + order.getLongValue("id"));
        order.put("createdDate", date(System.currentTimeMillis()));
        order.put("payTime", "");
        order.put("closeTime", "");
        order.put("refundTime", "");
        for (JSONObject address : u.addresses) {
            if (address.getBooleanValue("isDefault")) {
                setOrderAddress(order, address);
            }
        }
        orders.put(order.getLongValue("id"), order);
        return order;
    }

    private static void setOrderAddress(JSONObject order, JSONObject address) {
        order.put("deliverName", address.getString("name"));
        order.put("deliverPhone", address.getString("phone"));
        order.put("deliverAddress", address.getString("region") + " " + address.getString("address"));
        order.put("deliveryZipCode", address.getString("zipCode"));
    }

    private JSONObject orderJson(JSONObject order) {
        JSONObject json = new JSONObject(true);
        json.putAll(order);
        json.put("auction", auctions.get(order.getLongValue("pid")));
        return json;
    }

    private static JSONObject wrap(JSONObject auction) {
        JSONObject json = new JSONObject(true);
        json.put("auction", auction);
        return json;
    }

    synchronized String smsCode(String mobile) {
        Sms s = sms.get(mobile);
        return s == null ? null : s.code;
    }

    /** 0 when the code is the one sent to this phone and still valid; it is then used up. */
    private int checkCode(String mobile, String code) {
        Sms s = sms.get(mobile);
        if (s == null) {
            return NO_VERIFICATION_CODE;
        }
        if (System.currentTimeMillis() - s.sentAt > SMS_VALIDITY) {
            return CODE_EXPIRED;
        }
        if (!s.code.equals(code)) {
            return SMS_CODE_ERROR;
        }
        sms.remove(mobile);
        return SUCCESS;
    }

    private JSONObject couponById(User u, String id) {
        for (JSONObject c : u.coupons) {
            if (String.valueOf(c.getLongValue("id")).equals(id)) {
                return c;
            }
        }
        return null;
    }

    private boolean usable(JSONObject coupon, int type) {
        long now = System.currentTimeMillis();
        return coupon.getIntValue("type") == type && !coupon.getBooleanValue("used")
                && now >= coupon.getLongValue("startDate") && now < coupon.getLongValue("endDate");
    }

    private List<JSONObject> userRecords(User u, long pid) {
        List<JSONObject> list = new ArrayList<>();
        for (Record r : records.get(pid)) {
            if (u != null && r.uid == u.uid) {
                JSONObject json = new JSONObject(true);
                json.put("uid", r.uid);
                json.put("aid", r.aid);
                json.put("result", r.result);
                json.put("description", r.description);
                json.put("price", r.price);
                json.put("rebate", r.rebate);
                list.add(json);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ HTTP

    synchronized Reply http(String path, Map<String, String> p) {
        if (path.startsWith("sysconfig/")) {
            String value = config.getString(path.substring("sysconfig/".length()));
            return value == null ? fail(PARAMS_ERROR) : ok(value);
        }
        switch (path) {
            case "smscode": return smscode(p);
            case "login": return login(p);
            case "regist": return regist(p);
            case "resetpwd": return resetpwd(p);
            case "paypwd": return paypwd(p);
            case "getAddress": return ok(addressTree);
            case "banklist": return ok(banks);
            case "indexpic": return indexpic();
            case "indexStatistics": return indexStatistics();
            case "getPushConfig": return ok(config.getJSONObject("pushConfig"));
            case "guessrecord": return records(lng(p, "aid"), GUESS);
            case "retrecord": return records(lng(p, "aid"), REBATE);
            case "reportOpenTime":
                openReports.add(p.get("cellphone") + ":" + p.get("pushId"));
                return ok(null);
            default:
                break;
        }
        User u = byToken(p.get("token"));
        if (u == null) {
            return fail(RELOGIN);
        }
        switch (path) {
            case "identify": return identify(u, p);
            case "nicky": return nicky(u, p.get("nicky"));
            case "myAddrs": return ok(u.addresses);
            case "addaddr": return saveAddress(u, p, null);
            case "addr": {
                JSONObject address = address(u, lng(p, "addrid"));
                return address == null ? fail(PARAMS_ERROR) : saveAddress(u, p, address);
            }
            case "deladdr": return deladdr(u, lng(p, "addrid"));
            case "defaddr": return defaddr(u, lng(p, "addrid"));
            case "myorders": return myorders(u);
            case "myorder": return myorder(u, lng(p, "orderId"));
            case "orderaddr": return orderaddr(u, lng(p, "oid"), lng(p, "addrid"));
            case "payorder": return payorder(u, lng(p, "orderId"), p.get("payPwd"));
            case "thirdPartyPay": return paymentOrder(u, p.get("payType"), num(p, "amount"));
            case "recharge": return paymentOrder(u, p.get("t"), num(p, "money"));
            case "insertDepositRecord": return paymentOrder(u, p.get("t"), num(p, "deposit"));
            case "myaccount": return myaccount(u);
            case "bankcard": return bankcard(u, p);
            case "myBanks": return ok(u.banks);
            case "getcash": return getcash(u, p);
            case "deposit": return deposit(u, p);
            case "mycoupon": return mycoupon(u, p);
            case "myCouponList": return ok(u.newCoupons);
            case "concernit": return concernit(u, p);
            case "myconcerns": return myAuctions(u, 0, true);
            case "myretbid": return myAuctions(u, REBATE, false);
            case "myguess": return myAuctions(u, GUESS, false);
            case "mybid": return myAuctions(u, TREASURE, false);
            case "mycashflow": return ok(u.cashflow);
            case "mycashes": return ok(u.withdraws);
            case "mybidret": return ok(u.rewards);
            case "mydeposits": return ok(u.deposits);
            default: return fail(PARAMS_ERROR);
        }
    }

    private Reply smscode(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail(PARAMS_ERROR);
        }
        boolean registered = byMobile(mobile) != null;
        if ("1".equals(p.get("smsCodeType")) && registered) {
            return fail(CELLPHONE_EXIST);
        }
        if ("2".equals(p.get("smsCodeType")) && !registered) {
            return fail(USER_NOT_EXIST);
        }
        Sms last = sms.get(mobile);
        if (last != null && System.currentTimeMillis() - last.sentAt < SMS_INTERVAL) {
            return fail(SMS_TOO_OFTEN);
        }
        Sms s = new Sms();
        s.code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        s.sentAt = System.currentTimeMillis();
        sms.put(mobile, s);
        System.out.println("[backend] SMS to " + mobile + ": " + s.code);
        return new Reply(SUCCESS, "验证码已发送", null);
    }

    private Reply login(Map<String, String> p) {
        User u = byMobile(String.valueOf(p.get("mobile")));
        if (u == null) {
            return fail(NO_REGISTER);
        }
        if (!u.pwd.equals(p.get("pwd"))) {
            return fail(PASSWORD_ERROR);
        }
        if (u.frozen) {
            return fail(ACCOUNT_FROZEN);
        }
        return ok(userInfo(u));
    }

    private Reply regist(Map<String, String> p) {
        String mobile = p.get("mobile"), pwd = p.get("pwd");
        if (byMobile(mobile) != null) {
            return fail(USER_EXIST);
        }
        if (pwd == null || !pwd.matches("[a-zA-Z0-9]{6,}")) {
            return fail(PARAMS_ERROR);
        }
        int check = checkCode(mobile, p.get("validcode"));
        if (check != SUCCESS) {
            return fail(check);
        }
        User u = newUser(mobile, pwd);
        // New users get one deposit-free coupon for each live auction kind.
        grantCoupon(u, REBATE, 20, 30);
        grantCoupon(u, GUESS, 20, 30);
        return ok(userInfo(u)).push("addCoupon", u.uid);
    }

    private Reply resetpwd(Map<String, String> p) {
        User u = byMobile(p.get("mobile"));
        if (u == null) {
            return fail(USER_NOT_EXIST);
        }
        int check = checkCode(u.mobile, p.get("validcode"));
        if (check != SUCCESS) {
            return fail(check);
        }
        String pwd = p.get("newPwd");
        if (pwd == null || pwd.length() < 6) {
            return fail(PARAMS_ERROR);
        }
        u.pwd = pwd;
        return ok(userInfo(u));
    }

    private Reply paypwd(Map<String, String> p) {
        User u = byMobile(p.get("mobile"));
        if (u == null) {
            return fail(USER_NOT_EXIST);
        }
        String paypwd = p.get("paypwd");
        if (paypwd == null || !paypwd.matches("\\d{6}")) {
            return fail(PARAMS_ERROR);
        }
        int check = checkCode(u.mobile, p.get("validcode"));
        if (check != SUCCESS) {
            return fail(check);
        }
        u.paypwd = paypwd;
        return ok(null);
    }

    private Reply identify(User u, Map<String, String> p) {
        if (++u.identifyTries > 3) {
            return fail(AUTH_TIMES_OVERFLOW);
        }
        String name = p.get("realname"), card = p.get("cardno");
        if (name == null || name.trim().isEmpty() || card == null || !card.matches("\\d{17}[\\dXx]")) {
            return fail(FAIL);
        }
        u.realname = name.trim();
        u.idcardno = card;
        u.identified = true;
        return ok(null);
    }

    private Reply nicky(User u, String nicky) {
        if (nicky == null || !nicky.matches("[a-zA-Z0-9\\u4e00-\\u9fa5]{3,16}")) {
            return fail(PARAMS_ERROR);
        }
        for (User other : users.values()) {
            if (other != u && nicky.equals(other.nikcy)) {
                return fail(NICK_EXIST);
            }
        }
        u.nikcy = nicky;
        return ok(null);
    }

    private JSONObject address(User u, long id) {
        for (JSONObject a : u.addresses) {
            if (a.getLongValue("id") == id) {
                return a;
            }
        }
        return null;
    }

    private Reply saveAddress(User u, Map<String, String> p, JSONObject existing) {
        String name = p.get("name");
        if (name == null || name.isEmpty() || p.get("address") == null || p.get("region") == null) {
            return fail(PARAMS_ERROR);
        }
        if (name.length() > 20) {
            return fail(2024);
        }
        if (p.get("phone") == null || !p.get("phone").matches("1\\d{10}") || p.get("zipCode") == null || !p.get("zipCode").matches("\\d{6}")) {
            return fail(PARAMS_ERROR);
        }
        JSONObject a = existing == null ? new JSONObject(true) : existing;
        if (existing == null) {
            a.put("id", id());
            a.put("uid", u.uid);
            u.addresses.add(a);
        }
        for (String key : new String[]{"name", "phone", "region", "address", "zipCode"}) {
            a.put(key, p.get(key));
        }
        a.put("isDefault", false);
        if ("1".equals(p.get("isDefault")) || u.addresses.size() == 1) {
            defaddr(u, a.getLongValue("id"));
        }
        return ok(existing == null ? a.getLongValue("id") : null);
    }

    private Reply deladdr(User u, long id) {
        JSONObject a = address(u, id);
        if (a == null) {
            return fail(PARAMS_ERROR);
        }
        u.addresses.remove(a);
        return ok(null);
    }

    private Reply defaddr(User u, long id) {
        if (address(u, id) == null) {
            return fail(PARAMS_ERROR);
        }
        for (JSONObject a : u.addresses) {
            a.put("isDefault", a.getLongValue("id") == id);
        }
        return ok(null);
    }

    private Reply myorders(User u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (order.getLongValue("uid") == u.uid) {
                list.add(0, orderJson(order));
            }
        }
        return ok(list);
    }

    private JSONObject order(User u, long id) {
        JSONObject order = orders.get(id);
        return order != null && order.getLongValue("uid") == u.uid ? order : null;
    }

    private Reply myorder(User u, long id) {
        JSONObject order = order(u, id);
        return order == null ? fail(PARAMS_ERROR) : ok(orderJson(order));
    }

    private Reply orderaddr(User u, long orderId, long addressId) {
        JSONObject order = order(u, orderId), address = address(u, addressId);
        if (order == null || address == null || order.getIntValue("status") != 1) {
            return fail(PARAMS_ERROR);
        }
        setOrderAddress(order, address);
        return ok(null);
    }

    private static double due(JSONObject order) {
        return order.getIntValue("depositType") == 0 ? order.getDoubleValue("price") - order.getDoubleValue("deposit") : order.getDoubleValue("price");
    }

    private Reply payorder(User u, long orderId, String payPwd) {
        JSONObject order = order(u, orderId);
        if (order == null) {
            return fail(PARAMS_ERROR);
        }
        if (order.getIntValue("status") != 1) {
            return ok(false);
        }
        if (u.paypwd.isEmpty() || !u.paypwd.equals(payPwd)) {
            return fail(PAY_PWD_ERROR);
        }
        double due = due(order);
        if (u.available < due) {
            return fail(INSUFFICIENT_BALANCE);
        }
        u.available -= due;
        order.put("status", 2);
        order.put("payTime", date(System.currentTimeMillis()));
        flow(u, u.cashflow, 2, due >= 0 ? 2 : 4, Math.abs(due), auctions.get(order.getLongValue("pid")).getString("title"));
        return ok(true);
    }

    /** The order text that a payment SDK is handed; the payment itself is the SDK's business. */
    private Reply paymentOrder(User u, String channel, double amount) {
        if (Double.isNaN(amount) || amount <= 0) {
            return fail(PARAMS_ERROR);
        }
        String tradeNo = "P" + id();
        if ("zfb".equals(channel)) {
            return ok(String.format(Locale.US, "out_trade_no=\"%s\"&total_fee=\"%.2f\"&uid=\"%d\"", tradeNo, amount, u.uid));
        }
        if ("yl".equals(channel)) {
            return ok(tradeNo);
        }
        return fail(WRONG_PAY_TYPE);
    }

    private Reply myaccount(User u) {
        JSONObject json = new JSONObject(true);
        json.put("account", u.available + u.freeze);
        json.put("availablebalance", u.available);
        json.put("freezebalance", u.freeze);
        json.put("heaprebate", u.heapRebate);
        return ok(json);
    }

    private Reply bankcard(User u, Map<String, String> p) {
        for (String key : new String[]{"name", "cardno", "bankname", "bankarea", "bankbranch"}) {
            if (p.get(key) == null || p.get(key).trim().isEmpty()) {
                return fail(PARAMS_ERROR);
            }
        }
        JSONObject bank = new JSONObject(true);
        bank.put("id", id());
        bank.put("idName", p.get("name"));
        bank.put("bankAccount", p.get("cardno"));
        bank.put("bankName", p.get("bankname"));
        bank.put("bankRegion", p.get("bankarea"));
        bank.put("bankBranch", p.get("bankbranch"));
        u.banks.add(0, bank);
        return ok(bank.getLongValue("id"));
    }

    private Reply getcash(User u, Map<String, String> p) {
        if (lng(p, "factorage") != config.getLongValue("Factorage")) {
            return fail(FACTORAGE_MISMATCH);
        }
        if (u.paypwd.isEmpty() || !u.paypwd.equals(p.get("paycode"))) {
            return fail(PAY_PWD_ERROR);
        }
        double money = num(p, "money");
        JSONObject bank = null;
        for (JSONObject b : u.banks) {
            if (b.getLongValue("id") == lng(p, "bankid")) {
                bank = b;
            }
        }
        if (bank == null || Double.isNaN(money) || money < config.getDoubleValue("MinimumWithdrawalAmount")) {
            return fail(PARAMS_ERROR);
        }
        if (money > u.available) {
            return fail(INSUFFICIENT_BALANCE);
        }
        u.available -= money;
        JSONObject record = new JSONObject(true);
        record.put("amount", money);
        record.put("bankName", bank.getString("bankName"));
        record.put("bankNumber", bank.getString("bankAccount"));
        record.put("status", 0);
        record.put("createdDate", System.currentTimeMillis());
        u.withdraws.add(0, record);
        flow(u, u.cashflow, 2, 6, money, "提现");
        return ok(null);
    }

    private Record lastGuess(User u, long pid) {
        Record last = null;
        for (Record r : records.get(pid)) {
            if (r.uid == u.uid) {
                last = r;
            }
        }
        return last;
    }

    private Reply deposit(User u, Map<String, String> p) {
        JSONObject auction = auctions.get(lng(p, "aucId"));
        if (auction == null || auction.getIntValue("type") != GUESS) {
            return fail(PARAMS_ERROR);
        }
        long pid = auction.getLongValue("pid");
        Record last = lastGuess(u, pid);
        if (last == null || !(last.result == 0 || last.result == 1) || last.deal) {
            return ok(false);
        }
        double money = auction.getDoubleValue("deposit");
        int depositType;
        if ("yue".equals(p.get("payType"))) {
            if (u.paypwd.isEmpty() || !u.paypwd.equals(p.get("info"))) {
                return fail(PAY_PWD_ERROR);
            }
            if (u.available < money) {
                return fail(INSUFFICIENT_BALANCE);
            }
            u.available -= money;
            flow(u, u.cashflow, 2, 2, money, auction.getString("title"));
            depositType = 0;
        } else if ("quan".equals(p.get("payType"))) {
            JSONObject coupon = couponById(u, p.get("info"));
            if (coupon == null || !usable(coupon, GUESS)) {
                return ok(false);
            }
            coupon.put("used", true);
            depositType = 1;
        } else {
            return fail(WRONG_PAY_TYPE);
        }
        last.deal = true;
        newOrder(u, pid, last.price, depositType == 0 ? money : 0, depositType);
        return ok(true);
    }

    private Reply mycoupon(User u, Map<String, String> p) {
        u.newCoupons = 0;
        if (!p.containsKey("type")) {
            return ok(u.coupons);
        }
        int type = (int) lng(p, "type");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : u.coupons) {
            if (usable(c, type)) {
                list.add(c);
            }
        }
        return ok(list);
    }

    private Reply concernit(User u, Map<String, String> p) {
        JSONObject auction = auctions.get(lng(p, "aid"));
        if (auction == null) {
            return fail(PARAMS_ERROR);
        }
        long pid = auction.getLongValue("pid");
        if ("1".equals(p.get("isAdd"))) {
            return u.concerns.add(pid) ? ok(null) : fail(REPEAT_REMIND);
        }
        u.concerns.remove(pid);
        return ok(null);
    }

    private Reply myAuctions(User u, int type, boolean concerns) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject auction : auctions.values()) {
            long pid = auction.getLongValue("pid");
            boolean mine = concerns ? u.concerns.contains(pid) : auction.getIntValue("type") == type && lastGuess(u, pid) != null;
            if (mine) {
                list.add(wrap(auction));
            }
        }
        return ok(list);
    }

    private Reply indexpic() {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : bannerSeed) {
            JSONObject banner = new JSONObject(true);
            banner.putAll((JSONObject) o);
            String url = banner.getString("url");
            if (url != null && url.startsWith("/")) {
                banner.put("url", base + url);
            }
            if (banner.getLongValue("auctionId") != -1) {
                banner.put("auction", auctions.get(banner.getLongValue("auctionId")));
            }
            list.add(banner);
        }
        return ok(list);
    }

    private Reply indexStatistics() {
        int auctionCount = 0;
        Set<Long> earned = new LinkedHashSet<>();
        double rebates = 0;
        int rebateAuctions = 0;
        for (JSONObject auction : auctions.values()) {
            if (auction.getIntValue("type") != REBATE) {
                continue;
            }
            rebateAuctions++;
            if (status(auction) <= 1) {
                auctionCount++;
            }
            for (Record r : records.get(auction.getLongValue("pid"))) {
                earned.add(r.uid);
                rebates += r.rebate;
            }
        }
        JSONObject json = new JSONObject(true);
        json.put("auctionCount", auctionCount);
        json.put("rebateCount", earned.size());
        json.put("avgRebate", rebateAuctions == 0 ? 0 : rebates / rebateAuctions);
        return ok(json);
    }

    private Reply records(long pid, int type) {
        JSONObject auction = auctions.get(pid);
        if (auction == null || auction.getIntValue("type") != type) {
            return fail(PARAMS_ERROR);
        }
        List<JSONObject> list = new ArrayList<>();
        for (Record r : records.get(pid)) {
            JSONObject json = new JSONObject(true);
            json.put("id", r.id);
            json.put("aid", r.aid);
            json.put("uid", r.uid);
            json.put("uname", users.get(r.uid).nikcy);
            json.put("number", r.number);
            json.put("isDeal", r.deal);
            json.put("result", r.result);
            json.put("price", r.price);
            json.put("rebate", r.rebate);
            json.put("createdDate", date(r.createdAt));
            list.add(0, json);
        }
        return ok(list);
    }

    // ------------------------------------------------------------------ WebSocket

    public synchronized Reply socket(String action, Map<String, String> p) {
        String t = p.get("t");
        switch (String.valueOf(action)) {
            case "handshake":
                handshakes.add(String.valueOf(p.get("token")));
                return ok(null);
            case "auclist": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject auction : auctions.values()) {
                    int type = auction.getIntValue("type");
                    if ("index".equals(t) ? type == REBATE || type == GUESS : type == typeOf(t)) {
                        list.add(auction);
                    }
                }
                return ok(list);
            }
            case "auction": {
                JSONObject auction = auctions.get(lng(p, "pid"));
                return auction == null ? fail(PARAMS_ERROR) : ok(auction);
            }
            case "aucdetail":
                return aucdetail(p);
            default:
                break;
        }
        User u = byToken(p.get("token"));
        if (u == null) {
            return fail(RELOGIN);
        }
        switch (action) {
            case "guessprice": return guessprice(u, p);
            case "retbid": return retbid(u, p);
            case "bid": return treasureBid(u, p);
            default: return fail(PARAMS_ERROR);
        }
    }

    private static int typeOf(String t) {
        return "retbid".equals(t) ? REBATE : "guess".equals(t) ? GUESS : "bid".equals(t) ? TREASURE : -1;
    }

    private Reply aucdetail(Map<String, String> p) {
        JSONObject auction = auctions.get(lng(p, "pid"));
        if (auction == null) {
            return fail(PARAMS_ERROR);
        }
        long pid = auction.getLongValue("pid");
        User u = byToken(p.get("token"));
        JSONObject json = new JSONObject(true);
        json.put("aucType", auction.getIntValue("type"));
        json.put("pid", pid);
        json.put("properties", properties.get(pid));
        json.put("images", auction.get("imgs"));
        Record last = u == null ? null : lastGuess(u, pid);
        json.put("userDeposit", last != null && last.deal);
        json.put("userRecords", userRecords(u, pid));
        return ok(json);
    }

    private void join(JSONObject auction, User u) {
        Set<Long> bidders = new LinkedHashSet<>();
        for (Record r : records.get(auction.getLongValue("pid"))) {
            bidders.add(r.uid);
        }
        bidders.add(u.uid);
        auction.put("userCnt", bidders.size());
    }

    private Reply guessprice(User u, Map<String, String> p) {
        JSONObject auction = auctions.get(lng(p, "pid"));
        double money = num(p, "money");
        if (auction == null || auction.getIntValue("type") != GUESS || status(auction) != 1 || Double.isNaN(money) || money <= 0) {
            return fail(FAIL);
        }
        long pid = auction.getLongValue("pid");
        int count = userRecords(u, pid).size();
        if (count >= 5) {
            return fail(GUESS_TIME_OVERFLOW);
        }
        double ratio = (money - auction.getDoubleValue("price")) / auction.getDoubleValue("price");
        int result = ratio < -0.5 ? -3 : ratio < -0.2 ? -2 : ratio < 0 ? -1 : ratio <= 0.05 ? 0 : ratio <= 0.2 ? 1 : ratio <= 0.5 ? 2 : 3;
        String[] hints = {"价格太低了，再往高里猜", "价格偏低，再高一些", "价格稍低，差一点点", "猜中了！可以付定金成交",
                "价格稍高，也可以付定金成交", "价格偏高，再低一些", "价格太高了，再往低里猜"};
        Record r = new Record();
        r.id = id();
        r.uid = u.uid;
        r.aid = pid;
        r.price = money;
        r.result = result;
        r.number = count + 1;
        r.description = hints[result + 3];
        r.createdAt = System.currentTimeMillis();
        join(auction, u);
        records.get(pid).add(r);
        auction.put("bidCnt", auction.getIntValue("bidCnt") + 1);
        JSONObject record = userRecords(u, pid).get(count);
        List<JSONObject> changed = new ArrayList<>();
        changed.add(auction);
        return ok(record).push("auctionlist", changed);
    }

    private Reply retbid(User u, Map<String, String> p) {
        JSONObject auction = auctions.get(lng(p, "pid"));
        double money = num(p, "money");
        if (auction == null || auction.getIntValue("type") != REBATE || status(auction) != 1 || Double.isNaN(money)) {
            return fail(FAIL);
        }
        long pid = auction.getLongValue("pid");
        double startPrice = auction.getDoubleValue("startPrice"), step = auction.getDoubleValue("step");
        int bidCnt = auction.getIntValue("bidCnt");
        double curPrice = Math.max(auction.getDoubleValue("curPrice"), startPrice);
        double minPrice = bidCnt < 1 ? Math.ceil(startPrice) : Math.ceil(curPrice + step);
        if (money < minPrice) {
            return fail(PARAMS_ERROR);
        }
        double deposit = money - startPrice + step;
        boolean byCoupon;
        if ("yue".equals(p.get("payType"))) {
            if (u.paypwd.isEmpty() || !u.paypwd.equals(p.get("info"))) {
                return fail(PAY_PWD_ERROR);
            }
            if (u.available < deposit) {
                return fail(INSUFFICIENT_BALANCE);
            }
            u.available -= deposit;
            u.freeze += deposit;
            flow(u, u.deposits, 3, 0, deposit, auction.getString("title"));
            byCoupon = false;
        } else if ("quan".equals(p.get("payType"))) {
            JSONObject coupon = couponById(u, p.get("info"));
            if (coupon == null || !usable(coupon, REBATE)) {
                return fail(PARAMS_ERROR);
            }
            coupon.put("used", true);
            byCoupon = true;
        } else {
            return fail(WRONG_PAY_TYPE);
        }
        // The leader that is outbid gets the deposit back.
        List<Record> list = records.get(pid);
        if (!list.isEmpty()) {
            Record previous = list.get(list.size() - 1);
            User leader = users.get(previous.uid);
            if (!previous.byCoupon) {
                leader.freeze -= previous.deposit;
                leader.available += previous.deposit;
                flow(leader, leader.deposits, 4, 1, previous.deposit, auction.getString("title"));
            }
        }
        Record r = new Record();
        r.id = id();
        r.uid = u.uid;
        r.aid = pid;
        r.price = money;
        r.deposit = deposit;
        r.byCoupon = byCoupon;
        r.number = bidCnt + 1;
        r.rebate = deposit * auction.getDoubleValue("p") / 100 * 6 * r.number / ((r.number + 1.0) * (2 * r.number + 1));
        r.createdAt = System.currentTimeMillis();
        join(auction, u);
        list.add(r);
        u.heapRebate += r.rebate;
        u.available += r.rebate;
        flow(u, u.rewards, 1, 3, r.rebate, auction.getString("title"));
        auction.put("bidCnt", bidCnt + 1);
        auction.put("curPrice", money);
        auction.put("curUid", u.uid);
        List<JSONObject> changed = new ArrayList<>();
        changed.add(auction);
        JSONObject result = new JSONObject(true);
        result.put("uid", u.uid);
        result.put("aid", pid);
        result.put("type", REBATE);
        result.put("result", true);
        return ok(true).push("auctionlist", changed).push("userRecords", userRecords(u, pid)).push("bidResult", result);
    }

    private Reply treasureBid(User u, Map<String, String> p) {
        JSONObject auction = auctions.get(lng(p, "pid"));
        double money = num(p, "money");
        if (auction == null || auction.getIntValue("type") != TREASURE || status(auction) != 1) {
            return fail(FAIL);
        }
        double min = auction.getIntValue("bidCnt") < 1 ? auction.getDoubleValue("startPrice")
                : auction.getDoubleValue("curPrice") + auction.getDoubleValue("step");
        if (Double.isNaN(money) || money < min) {
            return ok(false);
        }
        Record r = new Record();
        r.id = id();
        r.uid = u.uid;
        r.aid = auction.getLongValue("pid");
        r.price = money;
        r.createdAt = System.currentTimeMillis();
        join(auction, u);
        records.get(r.aid).add(r);
        auction.put("bidCnt", auction.getIntValue("bidCnt") + 1);
        auction.put("curPrice", money);
        auction.put("curUid", u.uid);
        List<JSONObject> changed = new ArrayList<>();
        changed.add(auction);
        return ok(true).push("auctionlist", changed);
    }

    void afterReply(Reply reply) {
        for (Object[] push : reply.pushes) {
            pusher.accept((String) push[0], push[1]);
        }
    }

    // ------------------------------------------------------------------ server-side events

    /** Marks auctions past their end as dealt (with bids) or passed in, and tells the clients to clear them. */
    void finishEndedAuctions() {
        List<JSONObject> cleared = endedAuctions();
        if (!cleared.isEmpty()) {
            pusher.accept("auctionclear", cleared);
        }
    }

    private synchronized List<JSONObject> endedAuctions() {
        List<JSONObject> cleared = new ArrayList<>();
        for (JSONObject auction : auctions.values()) {
            long pid = auction.getLongValue("pid");
            if (!finished.contains(pid) && status(auction) >= 2) {
                finished.add(pid);
                if (auction.getIntValue("status") < 2) {
                    auction.put("status", auction.getIntValue("bidCnt") > 0 ? 2 : 3);
                }
                JSONObject item = new JSONObject(true);
                item.put("type", auction.getIntValue("type"));
                item.put("aucId", pid);
                cleared.add(item);
            }
        }
        return cleared;
    }

    /** Freezes the account of this phone and tells the clients. */
    public void freeze(String mobile) {
        JSONObject status = new JSONObject(true);
        synchronized (this) {
            User u = byMobile(mobile);
            u.frozen = true;
            status.put("status", 1);
            status.put("userId", u.uid);
        }
        pusher.accept("userStatus", status);
    }

    /** Grants this phone's user a coupon and tells the clients. */
    public void grantCoupon(String mobile, int type, double amount) {
        long uid;
        synchronized (this) {
            User u = byMobile(mobile);
            grantCoupon(u, type, amount, 30);
            uid = u.uid;
        }
        pusher.accept("addCoupon", uid);
    }

    /** Makes every token of this phone's user invalid, as when the session expires. */
    public synchronized void expireSession(String mobile) {
        byMobile(mobile).token = "t-expired-" + Long.toHexString(random.nextLong());
    }

    /** The delivery address of this phone's user's order, newest first. */
    public synchronized String orderAddress(String mobile, int index) {
        User u = byMobile(mobile);
        List<JSONObject> own = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (order.getLongValue("uid") == u.uid) {
                own.add(0, order);
            }
        }
        return String.valueOf(own.get(index).getString("deliverAddress"));
    }

    public synchronized List<Long> couponIds(String mobile) {
        List<Long> ids = new ArrayList<>();
        for (JSONObject c : byMobile(mobile).coupons) {
            if (c.getIntValue("type") == REBATE) {
                ids.add(c.getLongValue("id"));
            }
        }
        return ids;
    }

    public synchronized Set<Long> concerns(String mobile) {
        return new LinkedHashSet<>(byMobile(mobile).concerns);
    }

    public synchronized boolean passwordIs(String mobile, String pwd) {
        return byMobile(mobile).pwd.equals(pwd);
    }

    public synchronized String token(String mobile) {
        return byMobile(mobile).token;
    }

    public synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    public synchronized List<String> handshakes() {
        return new ArrayList<>(handshakes);
    }

    public synchronized List<String> openReports() {
        return new ArrayList<>(openReports);
    }

    public synchronized double available(String mobile) {
        return byMobile(mobile).available;
    }

    public synchronized JSONObject auction(long pid) {
        return (JSONObject) auctions.get(pid).clone();
    }

    /** Moves an auction's start to now plus the given seconds. */
    public synchronized void startIn(long pid, int seconds) {
        auctions.get(pid).put("startTime", System.currentTimeMillis() + seconds * 1000L);
    }

    /** Moves an auction's end to now plus the given seconds. */
    public synchronized void endIn(long pid, int seconds) {
        auctions.get(pid).put("endTime", System.currentTimeMillis() + seconds * 1000L);
    }
}
