// Local server: a working replacement for the app's backend. It serves every endpoint of
// rest/*Service.java over in-memory state, the dictionaries from dicts.json, an SMS outbox that
// stands in for the phone, stored pictures, and mounts the IM relay (ImRelay) on /im/.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalServer implements HttpHandler {

    static final int PAGE_SIZE = 20;
    static final List<String> NOT_FIELDS = Arrays.asList("userId", "platform", "ver", "qd", "tagIds", "cognizeUserId");
    static final List<String> SHOW_KEYS = Arrays.asList("height", "weight", "profession", "income");

    static class U {
        long id;
        String phone, pw, gender = "", hx, hxPw, desc = "", head = "", myTags = "", destTags = "";
        String sysmsg = "1", contacts = "", realName = "", identity = "";
        boolean visitor, vip, certified, praised, resetOk, feePaid;
        int flowers, logins, shares;
        double lat, lng;
        Map<String, String> base = fields("showId", "age", "nickName", "birthday", "height", "weight",
                "bloodType", "education", "profession", "income", "maritalStatus", "province", "city");
        Map<String, String> extend = fields("charmPart", "hobby", "house", "premaritalSex", "livingWithParents", "kids", "ldlelationship");
        Map<String, String> target = fields("ageMin", "ageMax", "height", "education", "income", "province", "city", "gender");
        List<String> album = new ArrayList<>();
        Set<Long> collects = new LinkedHashSet<>(), friends = new LinkedHashSet<>();
        List<Map<String, Object>> feedbacks = new ArrayList<>();
    }

    static class D {
        long id, creator;
        String subject, fee, dateTime, address, desc, dateType;
        int state; // 0 open, 1 started, 2 ended, 3 cancelled
        List<Long> joined = new ArrayList<>();
        Map<Long, String> requests = new LinkedHashMap<>();
    }

    static class Sms {
        String phone, captcha;
        boolean reset, ok;
    }

    static class Reply {
        int http;
        String type;
        byte[] body;

        Reply(int http, String type, byte[] body) {
            this.http = http;
            this.type = type;
            this.body = body;
        }
    }

    final Gson gson = new Gson();
    final Random random = new Random();
    final ImRelay relay = new ImRelay();
    final JsonObject dicts;
    HttpServer server;
    ExecutorService executor;

    final Map<Long, U> users = new LinkedHashMap<>();
    final Map<Long, D> dates = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> outbox = new HashMap<>();
    final Map<String, String> cognizes = new LinkedHashMap<>();   // "from>to" -> message
    final Map<String, Set<String>> showInfos = new HashMap<>();   // "from>to" -> shown keys
    final Map<String, byte[]> pics = new HashMap<>();
    final Map<String, String> picTypes = new HashMap<>();
    final List<Map<String, String>> orders = new ArrayList<>(), complaints = new ArrayList<>();
    final List<Map<String, Object>> dateAds = new ArrayList<>();
    long nextId = 10001, nextDateId = 1, nextPicId = 1, nextSmsId = 1;
    /** Every request's URL, as a server's access log keeps it. */
    public final List<String> accessLog = new java.util.concurrent.CopyOnWriteArrayList<>();

    LocalServer() throws Exception {
        InputStream in = LocalServer.class.getResourceAsStream("dicts.json");
        dicts = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        in.close();
    }

    public static LocalServer start(int port) throws Exception {
        LocalServer s = new LocalServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).endpoint());
    }

    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last captcha sent to this phone number, or null. */
    public synchronized String lastSms(String phone) {
        return outbox.get(phone);
    }

    /**
     * Test seeding: a registered user with this phone, password and gender ("5" male, "6" female),
     * whose first login is behind them.
     */
    public synchronized String addUser(String phone, String password, String gender) {
        U u = newUser(false, gender);
        u.phone = phone;
        u.pw = password;
        u.logins = 1;
        return String.valueOf(u.id);
    }

    /** Test seeding: the purchase the app itself cannot make here (payment always fails). */
    public synchronized void grant(String userId, int flowers, boolean vip) {
        U u = users.get(Long.parseLong(userId));
        u.flowers += flowers;
        u.vip |= vip;
    }

    /** Test only: the payment provider's notice that this user's orders are paid; each is credited once. */
    public synchronized void paid(String userId) {
        U u = users.get(Long.parseLong(userId));
        for (Map<String, String> order : orders) {
            if (userId.equals(order.get("userId")) && order.put("paid", "1") == null) {
                String flowers = String.valueOf(order.get("flowerNum"));
                u.flowers += flowers.matches("\\d+") ? Integer.parseInt(flowers) : 0;
                u.vip |= String.valueOf(order.get("vipTime")).matches("\\d+");
                u.feePaid = true;
            }
        }
    }

    /** Test seeding: an ad row (dataType "2") that tops the open date list. */
    public synchronized void addDateAd(String adPic, String adUrl) {
        dateAds.add(m("dataType", "2", "adPic", adPic, "adUrl", adUrl));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    @Override
    public void handle(HttpExchange ex) {
        try {
            if (relay.handle(ex)) {
                return;
            }
            accessLog.add(ex.getRequestURI().toString());
            byte[] body = read(ex.getRequestBody());
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, "UTF-8"), p);
            }
            Object r;
            synchronized (this) {
                r = route(ex.getRequestURI().getPath(), p, ct, body);
            }
            send(ex, r);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, json(500, res(500, String.valueOf(e))));
            } catch (Exception ignored) {
            }
        }
    }

    void send(HttpExchange ex, Object r) throws Exception {
        Reply reply = r instanceof Reply ? (Reply) r : json(200, r);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.http, reply.body.length == 0 ? -1 : reply.body.length);
        ex.getResponseBody().write(reply.body);
        ex.close();
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parse(String s, Map<String, String> p) throws Exception {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, String> fields(String... keys) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String k : keys) {
            map.put(k, "");
        }
        return map;
    }

    static Map<String, Object> res(int code, String message, Object... kv) {
        Map<String, Object> map = m(kv);
        map.put("status", m("code", code, "message", message));
        return map;
    }

    static Map<String, Object> ok(Object... kv) {
        return res(200, "成功", kv);
    }

    Reply json(int http, Object body) throws Exception {
        return new Reply(http, "application/json; charset=utf-8", gson.toJson(body).getBytes("UTF-8"));
    }

    /** HTTP 404 with code 101: the client's RestErrorHandler turns it into UnAuthorizedErrorEvent. */
    Reply unauthorized(String message) throws Exception {
        Map<String, Object> map = res(101, message);
        map.put("code", 101);
        return json(404, map);
    }

    // ---------------------------------------------------------------- router

    Object route(String path, Map<String, String> p, String contentType, byte[] body) throws Exception {
        if (path.startsWith("/pics/")) {
            byte[] data = pics.get(path.substring(6));
            return data == null ? new Reply(404, "text/plain", new byte[0]) : new Reply(200, picTypes.get(path.substring(6)), data);
        }
        if (path.startsWith("/share/")) {
            U u = users.get(Long.parseLong(path.substring(7)));
            return new Reply(200, "text/html; charset=utf-8", ("<html><body><img src=\"" + u.head + "\"><h1>"
                    + u.base.get("nickName") + "</h1><p>" + u.desc + "</p></body></html>").getBytes("UTF-8"));
        }
        if (path.equals("/registerLaw")) {
            return new Reply(200, "text/html; charset=utf-8",
                    "<html><body><h1>用户协议</h1><p>注册即表示同意本协议。</p></body></html>".getBytes("UTF-8"));
        }
        if (!path.startsWith("/api/v1/")) {
            return json(404, res(404, "未知接口"));
        }
        String api = path.substring(8);
        switch (api) {
            case "user/login": {
                for (U u : users.values()) {
                    if (!u.visitor && p.get("phoneNumber").equals(u.phone) && u.pw.equals(p.get("passwd"))) {
                        return login(u);
                    }
                }
                return unauthorized("手机号或密码错误");
            }
            case "user/login/visitor":
                return login(newUser(true, p.get("gender")));
            case "reg/phone":
            case "reset/phone": {
                boolean reset = api.startsWith("reset");
                if (byPhone(p.get("phoneNumber")) == null ? reset : !reset) {
                    return reset ? res(104, "该手机号未注册") : res(102, "该手机号已注册");
                }
                Sms s = new Sms();
                s.phone = p.get("phoneNumber");
                s.captcha = String.valueOf(100000 + random.nextInt(900000));
                s.reset = reset;
                String smsid = String.valueOf(nextSmsId++);
                sms.put(smsid, s);
                outbox.put(s.phone, s.captcha);
                return ok("smsid", smsid);
            }
            case "reg/validate":
            case "reset": {
                Sms s = sms.get(p.get("smsid"));
                if (s == null || s.reset != api.equals("reset") || !s.captcha.equals(p.get("captcha"))) {
                    return res(103, "验证码错误");
                }
                s.ok = true;
                if (!s.reset) {
                    return ok();
                }
                U u = byPhone(s.phone);
                u.resetOk = true;
                return ok("userId", String.valueOf(u.id));
            }
            case "reg": {
                Sms s = sms.get(p.get("smsid"));
                if (s == null || s.reset || !s.ok) {
                    return res(105, "请先验证手机号");
                }
                if (byPhone(s.phone) != null) {
                    return res(102, "该手机号已注册");
                }
                sms.remove(p.get("smsid"));
                U u = newUser(false, "");
                u.phone = s.phone;
                u.pw = p.get("passwd");
                locate(u, p);
                return ok("userId", String.valueOf(u.id), "username_hx", u.hx, "passwd_hx", u.hxPw);
            }
            case "user/passwdreset": {
                U u = users.get(Long.parseLong(p.get("userId")));
                if (u == null || !u.resetOk) {
                    return res(105, "请先验证手机号");
                }
                u.resetOk = false;
                u.pw = p.get("newPasswd");
                return ok();
            }
            case "dict/options":
                if (p.containsKey("optionType")) {
                    JsonObject one = new JsonObject();
                    one.add(p.get("optionType"), dicts.get(p.get("optionType")));
                    return ok("dicts", one);
                }
                return ok("dicts", dicts);
            case "user/msguser":
                for (U u : users.values()) {
                    if (u.hx.equals(p.get("hxUserName"))) {
                        return ok("user", brief(u));
                    }
                }
                return res(404, "用户不存在");
            default:
                break;
        }

        U me = p.get("userId") == null ? null : users.get(Long.parseLong(p.get("userId")));
        if (me == null) {
            return unauthorized("请先登录");
        }
        U dest = p.containsKey("destUserId") ? users.get(Long.parseLong(p.get("destUserId")))
                : p.containsKey("cognizeUserId") ? users.get(Long.parseLong(p.get("cognizeUserId")))
                : p.containsKey("collectUserId") ? users.get(Long.parseLong(p.get("collectUserId")))
                : p.containsKey("fromUserId") ? users.get(Long.parseLong(p.get("fromUserId"))) : me;
        if (dest == null) {
            return res(404, "用户不存在");
        }
        D date = p.containsKey("dateId") ? dates.get(Long.parseLong(p.get("dateId"))) : null;
        if (p.containsKey("dateId") && date == null) {
            return res(404, "约会不存在");
        }
        switch (api) {
            case "buy/options":
                return ok("options", Arrays.asList(
                        buyOption(1, "1朵鲜花", "2", "1", ""),
                        buyOption(2, "包月会员", "30", "", "30"),
                        buyOption(4, "年度会员", "198", "", "365"),
                        buyOption(5, "给个好评", "0", "1", ""),
                        buyOption(6, "分享到微信群", "0", "1", ""),
                        buyOption(7, "分享到朋友圈", "0", "1", "")));
            case "order/create":
            case "order/create/wx": {
                Map<String, String> order = new HashMap<>(p);
                order.put("channel", api.endsWith("wx") ? "wx" : "ali");
                orders.add(order);
                return ok();
            }
            case "user/update1":
                me.base.put("nickName", p.get("nickName"));
                locate(me, p);
                return ok();
            case "user/update2":
                me.gender = p.get("gender");
                if (p.containsKey("age")) {
                    me.base.put("age", p.get("age"));
                    me.base.put("birthday", p.get("birthday"));
                    me.identity = p.get("identity");
                }
                return ok();
            case "user/update3":
                for (String k : Arrays.asList("height", "weight", "profession", "income", "education")) {
                    me.base.put(k, p.get(k));
                }
                return ok();
            case "user/update4":
                me.myTags = p.get("tagIds");
                return ok();
            case "user/update5":
                me.destTags = p.get("tagIds");
                me.target.put("gender", p.get("gender"));
                me.target.put("ageMin", p.get("ageMin"));
                me.target.put("ageMax", p.get("ageMax"));
                return ok();
            case "user/update":
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (!NOT_FIELDS.contains(e.getKey())) {
                        (me.extend.containsKey(e.getKey()) ? me.extend : me.base).put(e.getKey(), e.getValue());
                    }
                }
                return ok();
            case "user/updateDesc":
                me.desc = p.get("newDesc");
                return ok();
            case "user/info": {
                Map<String, String> base = new LinkedHashMap<>(dest.base), target = new LinkedHashMap<>(dest.target);
                Set<String> shown = showInfos.get(dest.id + ">" + me.id);
                if (shown != null) {
                    for (String k : SHOW_KEYS) {
                        if (!shown.contains(k)) {
                            base.put(k, "-1");
                        }
                    }
                    if (!shown.contains("destAge")) {
                        target.put("ageMin", "-1");
                        target.put("ageMax", "-1");
                    }
                }
                return ok("base", base, "extend", dest.extend, "target", target);
            }
            case "user/target":
                return ok("tags", dest.destTags, "target", dest.target);
            case "user/target/update":
                if (!p.get("tagIds").isEmpty()) {
                    me.destTags = p.get("tagIds");
                }
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (!NOT_FIELDS.contains(e.getKey())) {
                        me.target.put(e.getKey(), e.getValue());
                    }
                }
                return ok();
            case "user/index": {
                List<Map<String, Object>> album = new ArrayList<>(), tags = new ArrayList<>();
                for (String picId : dest.album) {
                    album.add(pic(picId));
                }
                Set<String> shown = showInfos.get(dest.id + ">" + me.id);
                if (shown == null || shown.contains("myTags")) {
                    for (String tagId : dest.myTags.split(",")) {
                        if (!tagId.isEmpty()) {
                            tags.add(m("id", tagId, "name", optionName("maleTags", tagId)));
                        }
                    }
                }
                return ok("user", user(dest, me), "album", album, "tags", tags,
                        "cognizeFlag", me.friends.contains(dest.id) ? "1" : "0",
                        "collectFlag", me.collects.contains(dest.id) ? "1" : "0");
            }
            case "user/account":
                return ok("user", user(me, me));
            case "user/addCollect":
                me.collects.add(dest.id);
                return ok();
            case "user/unCollect":
                me.collects.remove(dest.id);
                return ok();
            case "user/addContact":
                me.contacts = p.get("contact");
                return ok();
            case "user/addressBook": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (U u : users.values()) {
                    String type = p.containsKey("userType") ? p.get("userType") : "1";
                    if (type.equals("1") && me.friends.contains(u.id) || type.equals("2") && me.collects.contains(u.id)
                            || type.equals("3") && u.collects.contains(me.id)) {
                        Map<String, Object> contact = brief(u);
                        contact.put("username_hx", u.hx);
                        list.add(contact);
                    }
                }
                return ok("users", list);
            }
            case "user/uploadPic": {
                String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
                int head = indexOf(body, "\r\n\r\n".getBytes("UTF-8"), indexOf(body, "name=\"picFile\"".getBytes("UTF-8"), 0));
                int end = indexOf(body, ("\r\n" + boundary).getBytes("UTF-8"), head + 4);
                String headers = new String(body, 0, head, "UTF-8");
                int ctAt = headers.toLowerCase().lastIndexOf("content-type:");
                String type = ctAt < 0 ? "null" : headers.substring(ctAt + 13).split("\r\n")[0].trim();
                String picId = String.valueOf(nextPicId++);
                pics.put(picId, Arrays.copyOfRange(body, head + 4, end));
                picTypes.put(picId, type.startsWith("image/") ? type : "image/jpeg");
                if ("3".equals(p.get("picType"))) {
                    me.album.add(picId);
                } else {
                    me.head = pic(picId).get("picUrl").toString();
                }
                return ok("pic", pic(picId));
            }
            case "user/delPic":
                me.album.remove(p.get("picId"));
                pics.remove(p.get("picId"));
                return ok();
            case "user/praise":
                if (me.praised) {
                    return res(805, "已经好评过了");
                }
                me.praised = true;
                return ok();
            case "user/share":
                me.shares++;
                return ok();
            case "user/showInfoSet": {
                Set<String> shown = new HashSet<>(p.keySet());
                shown.removeAll(NOT_FIELDS);
                showInfos.put(me.id + ">" + dest.id, shown);
                return ok();
            }
            case "user/passwdUpdate":
                if (!me.pw.equals(p.get("oldPasswd"))) {
                    return res(106, "原密码错误");
                }
                me.pw = p.get("newPasswd");
                return ok();
            case "user/sysmsg":
                me.sysmsg = p.get("sysmsgFlag");
                return ok();
            case "match/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (U u : users.values()) {
                    if (u != me && !u.visitor && (wanted(me).isEmpty() || wanted(me).equals(u.gender))) {
                        Map<String, Object> mu = brief(u);
                        mu.put("twoWay", wanted(u).equals(me.gender));
                        list.add(0, mu);
                    }
                }
                return ok("users", list);
            }
            case "msg/cognize":
                if (me.friends.contains(dest.id)) {
                    return ok();
                }
                if (!pay(me)) {
                    return res(901, "余额不足，请先购买鲜花或会员");
                }
                cognizes.put(me.id + ">" + dest.id, p.get("msg"));
                notice(me, dest, "cognize", "", p.get("msg"), me.base.get("nickName") + "想认识你：" + p.get("msg"));
                return ok();
            case "msg/uncognize":
                cognizes.remove(me.id + ">" + dest.id);
                me.friends.remove(dest.id);
                dest.friends.remove(me.id);
                return ok();
            case "msg/agree":
            case "msg/refuse":
                if (cognizes.remove(dest.id + ">" + me.id) == null) {
                    return res(404, "请求不存在");
                }
                if (api.equals("msg/agree")) {
                    me.friends.add(dest.id);
                    dest.friends.add(me.id);
                }
                return ok();
            case "date/create": {
                D d = new D();
                d.id = nextDateId++;
                d.creator = me.id;
                d.subject = p.get("subject");
                d.fee = p.get("fee");
                d.dateTime = p.get("dateTime");
                d.address = p.get("address");
                d.desc = p.get("desc");
                d.dateType = p.get("dateType");
                dates.put(d.id, d);
                return ok();
            }
            case "date/list":
            case "date/my": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (D d : dates.values()) {
                    boolean mine = d.creator == me.id || d.joined.contains(me.id);
                    if (api.equals("date/list") ? d.state < 2 : mine && d.state != 3) {
                        list.add(0, dateJson(d));
                    }
                }
                if (api.equals("date/list")) {
                    list.addAll(0, dateAds);
                }
                int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
                return ok("dates", list.subList(Math.min(list.size(), (page - 1) * PAGE_SIZE), Math.min(list.size(), page * PAGE_SIZE)));
            }
            case "date/show":
                return ok("date", dateJson(date));
            case "date/join":
                if (date.creator == me.id) {
                    return res(403, "不能参加自己发起的约会");
                }
                if (date.state != 0) {
                    return res(403, "约会已不能参加");
                }
                if (date.joined.contains(me.id)) {
                    return ok();
                }
                if (!pay(me)) {
                    return res(901, "需要充值，请先购买鲜花或会员");
                }
                date.requests.put(me.id, p.get("msg"));
                notice(me, users.get(date.creator), "joinDate", String.valueOf(date.id), p.get("msg"),
                        me.base.get("nickName") + "想参加你的约会：" + p.get("msg"));
                return ok();
            case "date/agree":
            case "date/refuse":
                if (date.creator != me.id) {
                    return res(403, "只有发起人可以处理");
                }
                if (date.requests.remove(dest.id) == null) {
                    return res(404, "请求不存在");
                }
                if (api.equals("date/agree")) {
                    date.joined.add(dest.id);
                }
                return ok();
            case "date/cancel":
                if (date.creator == me.id) {
                    date.state = 3;
                } else if (!date.joined.remove(me.id)) {
                    return res(403, "你没有参加这个约会");
                }
                return ok();
            case "date/start":
            case "date/end":
                if (date.creator != me.id) {
                    return res(403, "只有发起人可以操作");
                }
                date.state = api.equals("date/start") ? 1 : 2;
                return ok();
            case "feedback/add":
                me.feedbacks.add(m("content", p.get("content"), "replay", ""));
                return ok();
            case "feedback":
                return ok("helps", Arrays.asList(
                        m("content", "怎样认识新朋友？", "replay", "打开对方的资料点“认识”，对方同意后就可以聊天。"),
                        m("content", "鲜花有什么用？", "replay", "发送认识请求、参加约会各需一朵鲜花，会员不限次数。")),
                        "feedbacks", me.feedbacks);
            case "complaint/add": {
                Map<String, String> c = new HashMap<>(p);
                complaints.add(c);
                return ok();
            }
            case "id/req":
                return me.certified ? res(601, "已经实名认证") : !(me.vip || me.flowers > 0 || me.feePaid) ? res(602, "需要支付认证费用") : ok();
            case "id/validate":
                if (me.certified) {
                    return res(601, "已经实名认证");
                }
                if (!(me.vip || me.flowers > 0 || me.feePaid)) {
                    return res(602, "需要支付认证费用");
                }
                me.realName = p.get("name");
                me.identity = p.get("identity");
                me.certified = true;
                return ok();
            default:
                return json(404, res(404, "未知接口"));
        }
    }

    // ---------------------------------------------------------------- helpers

    U newUser(boolean visitor, String gender) {
        U u = new U();
        u.id = nextId++;
        u.visitor = visitor;
        u.gender = gender;
        u.hx = "u" + u.id;
        u.hxPw = Long.toHexString(random.nextLong());
        u.base.put("showId", String.valueOf(u.id));
        u.base.put("nickName", (visitor ? "游客" : "用户") + u.id);
        users.put(u.id, u);
        relay.register(u.hx, u.hxPw);
        return u;
    }

    Map<String, Object> login(U u) {
        return ok("userId", String.valueOf(u.id), "username_hx", u.hx, "passwd_hx", u.hxPw, "nickname", u.base.get("nickName"),
                "headSculpture", u.head, "gender", u.gender, "loginFirst", u.logins++ == 0);
    }

    U byPhone(String phone) {
        for (U u : users.values()) {
            if (!u.visitor && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    static void locate(U u, Map<String, String> p) {
        if (p.containsKey("latitude")) {
            u.lat = Double.parseDouble(p.get("latitude"));
            u.lng = Double.parseDouble(p.get("longitude"));
        }
    }

    /** The gender a user looks for: the target gender, else the other one. */
    static String wanted(U u) {
        String g = u.target.get("gender");
        return !g.isEmpty() && !g.equals("0") ? g : "5".equals(u.gender) ? "6" : "6".equals(u.gender) ? "5" : "";
    }

    /** Cognize and date join cost one flower; a VIP pays nothing. */
    static boolean pay(U u) {
        if (u.vip) {
            return true;
        }
        if (u.flowers == 0) {
            return false;
        }
        u.flowers--;
        return true;
    }

    /** A request for another user arrives as an IM message from the notice account. */
    void notice(U from, U to, String action, String dateId, String msg, String text) {
        relay.send("item_new_friends", to.hx, text, m("action", action, "fromUserId", String.valueOf(from.id),
                "fromUserName", from.base.get("nickName"), "dateId", dateId, "msg", msg));
    }

    Map<String, Object> brief(U u) {
        return m("userId", u.id, "nickName", u.base.get("nickName"), "headSculpture", u.head);
    }

    Map<String, Object> user(U u, U viewer) {
        String distance = "";
        if (u != viewer && (u.lat != 0 || u.lng != 0) && (viewer.lat != 0 || viewer.lng != 0)) {
            double dLat = Math.toRadians(viewer.lat - u.lat), dLng = Math.toRadians(viewer.lng - u.lng);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(u.lat)) * Math.cos(Math.toRadians(viewer.lat)) * Math.pow(Math.sin(dLng / 2), 2);
            distance = String.format("%.1f", 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
        }
        return m("nickName", u.base.get("nickName"), "headSculpture", u.head, "desc", u.desc, "birthday", u.base.get("birthday"),
                "height", u.base.get("height"), "weight", u.base.get("weight"), "distance", distance,
                "shareUrl", endpoint() + "/share/" + u.id, "sharePic", u.head, "shareInfo", u.base.get("nickName") + "：" + u.desc,
                "flowerNum", String.valueOf(u.flowers));
    }

    Map<String, Object> pic(String picId) {
        return m("picId", picId, "picUrl", endpoint() + "/pics/" + picId);
    }

    Map<String, Object> dateJson(D d) {
        List<Map<String, Object>> joined = new ArrayList<>();
        for (long id : d.joined) {
            joined.add(brief(users.get(id)));
        }
        return m("dataType", "1", "dateId", d.id, "subject", d.subject, "createUser", brief(users.get(d.creator)), "joinUsers", joined,
                "fee", d.fee, "dateTime", d.dateTime, "address", d.address, "desc", d.desc, "dateType", d.dateType);
    }

    static Map<String, Object> buyOption(int type, String title, String fee, String flowers, String vipDays) {
        return m("optionType", type, "perFee", fee, "optionTitle", title, "multiple", type == 1, "flowerNum", flowers,
                "vipTimep", vipDays, "groupType", "", "actId", String.valueOf(type));
    }

    String optionName(String dict, String id) {
        JsonArray options = dicts.getAsJsonArray(dict);
        for (JsonElement e : options) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
