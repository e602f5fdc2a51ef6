// Stand-in for the app's server: the index.php/ endpoints of Service.java, computed from the
// in-memory state. Payloads use the field names of the app's bean classes.
package stubserver;

import cn.fennoto.encryption.AES256Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Function;

/** Endpoint logic over AppServer.state; answers are Bean envelopes (returnNo, returnInfo, content[, total]). */
class Api {
    private static final int SIGN_REWARD = 10, SHARE_REWARD = 20;
    /** User keys that the app reads; those from userId on are the ones userinfo/yjfedit may set. */
    private static final String[] USER = {"id", "tel", "username", "photo", "mili", "timeline", "userId", "realName",
            "certType", "certNo", "certValidTime", "certFrontPath", "certBackPath", "occupation", "address", "mobileNo",
            "yinhang", "yimg", "kahao", "sheng", "cheng", "tradeNo", "yusername"};
    private final AppServer s;
    private final Random random = new Random();

    Api(AppServer s) {
        this.s = s;
    }

    static class Fail extends RuntimeException {
        final String no;

        Fail(String no, String msg) {
            super(msg);
            this.no = no;
        }
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Fail("0001", msg);
    }

    /** The answer for path p (without index.php/), or null for an unknown path. */
    JsonObject call(String p, JsonObject q) {
        try {
            switch (p) {
                case "userinfo/createcode": return sendCode(q);
                case "userinfo/userRegist": return register(q);
                case "userinfo/userforgetpwd": return forgetPwd(q);
                case "userinfo/userLogin": return login(q);
                case "userinfo/userGetInfo": return ok(userView(user(q)), "成功");
                case "userinfo/userpwd": return changePwd(q);
                case "userinfo/qiandao": return signIn(q);
                case "userinfo/yuwan": return share(q);
                case "userinfo/yjfedit": return editPay(q);
                case "userinfo/setHeadThumb": return uploadHead(q);
                case "userinfo/yaoqin_list": return invitees(q);
                case "userinfo/feedbacklist": return list(q, all("help"), h -> pick(h, "id", "title"));
                case "userinfo/feedback": return feedback(q);
                case "userinfo/emaillist": return list(q, mine("messages", user(q), "type", str(q, "type")), m -> pick(m, "eid", "title", "time", "state"));
                case "userinfo/emailinfo": return message(q);
                case "userinfo/about": return ok(s.state.get("about"), "成功");
                case "userinfo/my_pro_list": return list(q, mine("purchases", user(q), null, null), this::purchaseView);
                case "userinfo/my_pro_info": return purchaseInfo(q);
                case "news/userinfo_welcome": return assets(q);
                case "news/version": return version();
                case "news/friend": return invite();
                case "news/home": return home();
                case "news/prolist": return list(q, where("products", "type", str(q, "type")), this::listView);
                case "news/proinfo": return productInfo(q);
                case "news/futureprolist": return upcoming();
                case "news/pro_pay": return buy(q);
                case "news/newslist": return list(q, all("news"), n -> pick(n, "newsid", "title", "time"));
                case "news/duihuanlist": return list(q, all("items"), i -> pick(i, "hid", "title", "num", "jiage"));
                case "news/duihuan": return exchange(q);
                case "news/myduihuanlist": return list(q, mine("exchanges", user(q), null, null), e -> pick(e, "title", "num", "time"));
                case "news/myhonglist": return list(q, mine("hongbao", user(q), null, null), this::packetView);
                default: return null;
            }
        } catch (Fail f) {
            return error(f.no, f.getMessage());
        }
    }

    // ---- state helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String k) {
        String v = str(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.addProperty(k, str(o, k));
        return r;
    }

    /** Yuan with at most two decimals, no trailing zeros: 10, 12.5, 0. */
    static String fmt(double v) {
        BigDecimal b = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return b.signum() == 0 ? "0" : b.toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    List<JsonObject> all(String coll) {
        List<JsonObject> r = new ArrayList<>();
        s.state.getAsJsonArray(coll).forEach(e -> r.add(e.getAsJsonObject()));
        return r;
    }

    List<JsonObject> where(String coll, String key, String value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : all(coll)) if (str(o, key).equals(value)) r.add(o);
        return r;
    }

    JsonObject find(String coll, String key, String value) {
        List<JsonObject> r = where(coll, key, value);
        return r.isEmpty() ? null : r.get(0);
    }

    /** The user's entries of coll (optionally only those with key = value), newest first. */
    List<JsonObject> mine(String coll, JsonObject u, String key, String value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : where(coll, "userid", str(u, "id"))) if (key == null || str(o, key).equals(value)) r.add(o);
        Collections.reverse(r);
        return r;
    }

    /** Page (1-based) of the given size, 10 when not a number. */
    List<JsonObject> page(List<JsonObject> items, String page, String size) {
        int p = 1, n = 10;
        try {
            p = Math.max(1, Integer.parseInt(page));
            n = Math.max(1, Integer.parseInt(size));
        } catch (RuntimeException ignored) {
        }
        int from = Math.min(items.size(), (p - 1) * n);
        return items.subList(from, Math.min(items.size(), from + n));
    }

    String nextId(String coll, String key) {
        long max = 0;
        for (JsonObject o : all(coll)) max = Math.max(max, Long.parseLong(str(o, key)));
        return String.valueOf(max + 1);
    }

    JsonObject user(JsonObject q) {
        JsonObject u = find("users", "id", str(q, "userid"));
        if (u == null) throw new Fail("0002", "用户不存在");
        return u;
    }

    private void addMili(JsonObject u, long n) {
        u.addProperty("mili", String.valueOf((long) num(u, "mili") + n));
    }

    private void notify(JsonObject u, String type, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("eid", nextId("messages", "eid"));
        m.addProperty("userid", str(u, "id"));
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("time", now());
        m.addProperty("state", "0");
        s.state.getAsJsonArray("messages").add(m);
    }

    // ---- envelopes

    static JsonObject error(String no, String info) {
        JsonObject r = new JsonObject();
        r.addProperty("returnNo", no);
        r.addProperty("returnInfo", info);
        r.addProperty("total", "0");
        return r;
    }

    static JsonObject ok(JsonElement payload, String info) {
        JsonObject r = new JsonObject();
        r.addProperty("returnNo", "0000");
        r.addProperty("returnInfo", info);
        r.addProperty("content", AES256Utils.getInstance().addSecureToStr(payload.toString()));
        return r;
    }

    private JsonObject list(JsonObject q, List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        page(items, str(q, "page"), str(q, "pagecont")).forEach(o -> a.add(view.apply(o)));
        JsonObject r = ok(a, "成功");
        r.addProperty("total", String.valueOf(items.size()));
        return r;
    }

    // ---- account

    private JsonObject userView(JsonObject u) {
        JsonObject o = pick(u, USER);
        o.addProperty("sfz", str(u, "certNo"));
        o.addProperty("num", String.valueOf(streak(u)));
        o.addProperty("nread", String.valueOf(unread(u, "1")));
        o.addProperty("sread", String.valueOf(unread(u, "2")));
        double leiji = 0;
        for (JsonObject p : mine("purchases", u, null, null)) leiji += num(p, "benjin");
        o.addProperty("leiji", fmt(leiji));
        JsonObject ref = find("users", "id", str(u, "referrer"));
        o.addProperty("ytel", ref == null ? "" : str(ref, "tel"));
        return o;
    }

    private long unread(JsonObject u, String type) {
        return mine("messages", u, "type", type).stream().filter(m -> !str(m, "state").equals("1")).count();
    }

    private JsonObject sendCode(JsonObject q) {
        String tel = str(q, "tel");
        check(tel.matches("1\\d{10}"), "手机号不正确");
        boolean known = find("users", "tel", tel) != null;
        check(!str(q, "type").equals("0") || !known, "该手机号已注册");
        check(!str(q, "type").equals("1") || known, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        s.codes.put(tel, code);
        AppServer.log("code for " + tel + ": " + code);
        return ok(new JsonObject(), "发送成功");
    }

    private void checkCode(String tel, String code) {
        check(!code.isEmpty() && code.equals(s.codes.get(tel)), "验证码错误");
        s.codes.remove(tel);
    }

    private JsonObject register(JsonObject q) {
        String tel = str(q, "tel");
        check(tel.matches("1\\d{10}"), "手机号不正确");
        check(find("users", "tel", tel) == null, "该手机号已注册");
        check(!str(q, "password").isEmpty(), "密码不能为空");
        JsonObject ref = null;
        if (!str(q, "tuijian").isEmpty()) check((ref = find("users", "tel", str(q, "tuijian"))) != null, "推荐人不存在");
        checkCode(tel, str(q, "code"));
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId("users", "id"));
        u.addProperty("tel", tel);
        u.addProperty("password", str(q, "password"));
        u.addProperty("username", "用户" + tel.substring(7));
        u.addProperty("mili", "0");
        u.addProperty("balance", 0);
        u.addProperty("referrer", ref == null ? "" : str(ref, "id"));
        u.addProperty("laiyuan", str(q, "laiyuan"));
        u.addProperty("qudao", str(q, "qudao"));
        u.addProperty("timeline", LocalDate.now().toString());
        s.state.getAsJsonArray("users").add(u);
        notify(u, "1", "注册成功", "欢迎加入有钱，开通支付账户后即可投资。");
        AppServer.log("registered user " + str(u, "id") + " tel " + tel);
        return ok(userView(u), "注册成功");
    }

    private JsonObject forgetPwd(JsonObject q) {
        JsonObject u = find("users", "tel", str(q, "tel"));
        check(u != null, "该手机号未注册");
        check(!str(q, "password").isEmpty(), "密码不能为空");
        checkCode(str(q, "tel"), str(q, "code"));
        u.addProperty("password", str(q, "password"));
        return ok(new JsonObject(), "密码已重置");
    }

    private JsonObject login(JsonObject q) {
        JsonObject u = find("users", "tel", str(q, "tel"));
        check(u != null, "该手机号未注册");
        check(str(u, "password").equals(str(q, "password")), "密码错误");
        return ok(userView(u), "登录成功");
    }

    private JsonObject changePwd(JsonObject q) {
        JsonObject u = user(q);
        check(str(u, "password").equals(str(q, "ordpwd")), "原密码错误");
        check(!str(q, "newpwd").isEmpty(), "新密码不能为空");
        u.addProperty("password", str(q, "newpwd"));
        return ok(new JsonObject(), "修改成功");
    }

    /** Days signed in a row up to today or yesterday, within this month; 0 otherwise. */
    private int streak(JsonObject u) {
        if (str(u, "qiandao").isEmpty()) return 0;
        LocalDate last = LocalDate.parse(str(u, "qiandao")), today = LocalDate.now();
        boolean alive = last.equals(today) || last.equals(today.minusDays(1)) && last.getMonth() == today.getMonth();
        return alive ? (int) num(u, "days") : 0;
    }

    private JsonObject signIn(JsonObject q) {
        JsonObject u = user(q);
        String today = LocalDate.now().toString();
        check(!today.equals(str(u, "qiandao")), "今天已经签到过了");
        u.addProperty("days", streak(u) + 1);
        u.addProperty("qiandao", today);
        addMili(u, SIGN_REWARD);
        return ok(new JsonObject(), "签到成功，获得" + SIGN_REWARD + "财宝");
    }

    private JsonObject share(JsonObject q) {
        JsonObject u = user(q);
        String today = LocalDate.now().toString();
        check(!today.equals(str(u, "shared")), "今天的分享奖励已领取");
        u.addProperty("shared", today);
        addMili(u, SHARE_REWARD);
        return ok(new JsonObject(), "分享成功，获得" + SHARE_REWARD + "财宝");
    }

    private JsonObject editPay(JsonObject q) {
        JsonObject u = user(q);
        for (int i = 6; i < USER.length; i++) if (!str(q, USER[i]).isEmpty()) u.addProperty(USER[i], str(q, USER[i]));
        return ok(new JsonObject(), "保存成功");
    }

    private JsonObject uploadHead(JsonObject q) {
        JsonObject u = user(q);
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(str(q, "imgCode").replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            img = new byte[0];
        }
        check(img.length > 0, "图片数据错误");
        String name = "head_" + str(u, "id") + "_" + (s.files.size() + 1) + ".jpg";
        s.files.put(name, img);
        u.addProperty("photo", s.root() + "uploads/" + name);
        JsonObject o = new JsonObject();
        o.addProperty("url", str(u, "photo"));
        return ok(o, "上传成功");
    }

    private JsonObject invitees(JsonObject q) {
        List<JsonObject> r = where("users", "referrer", str(user(q), "id"));
        Collections.reverse(r);
        return list(q, r, f -> {
            JsonObject o = new JsonObject();
            o.addProperty("tel", str(f, "tel").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            o.addProperty("time", str(f, "timeline"));
            return o;
        });
    }

    private JsonObject feedback(JsonObject q) {
        JsonObject u = user(q);
        check(!str(q, "title").trim().isEmpty(), "反馈内容不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("userid", str(u, "id"));
        f.addProperty("title", str(q, "title"));
        f.addProperty("time", now());
        s.state.getAsJsonArray("feedback").add(f);
        AppServer.log("feedback from user " + str(u, "id") + ": " + str(q, "title"));
        return ok(new JsonObject(), "反馈成功");
    }

    private JsonObject message(JsonObject q) {
        JsonObject m = find("messages", "eid", str(q, "eid"));
        check(m != null && str(m, "userid").equals(str(user(q), "id")), "消息不存在");
        m.addProperty("state", "1");
        return ok(pick(m, "title", "content", "time"), "成功");
    }

    private JsonObject version() {
        JsonObject v = s.state.getAsJsonObject("version"), a = new JsonObject(), o = new JsonObject();
        a.addProperty("title", "Android " + str(v, "name"));
        a.addProperty("url", s.root() + "download/havemoney.apk");
        a.addProperty("content", str(v, "content"));
        o.add("android", a);
        return ok(o, "成功");
    }

    private JsonObject invite() {
        JsonObject o = new JsonObject();
        o.addProperty("content", s.state.get("invite").getAsString());
        return ok(o, "成功");
    }

    // ---- products

    private JsonObject product(String id) {
        JsonObject p = find("products", "id", id);
        check(p != null, "产品不存在");
        return p;
    }

    private static int percent(JsonObject p) {
        return num(p, "num") == 0 ? 0 : (int) (num(p, "mai") * 100 / num(p, "num"));
    }

    private JsonObject listView(JsonObject p) {
        JsonObject o = pick(p, "id", "title", "jiage", "shouyi", "qixian", "hong", "h", "flag", "huodong");
        o.addProperty("mai", str(p, "buyers"));
        o.addProperty("xiane", num(p, "xiane"));
        o.addProperty("maibai", percent(p));
        return o;
    }

    private JsonObject homeView(JsonObject p) {
        JsonObject o = pick(p, "id", "type", "title", "titl", "shouyi", "qixian", "h", "hong", "num", "mai", "flag", "huodong");
        o.addProperty("bfb", "0");
        o.addProperty("mainum", str(p, "buyers"));
        o.addProperty("xiane", num(p, "xiane"));
        return o;
    }

    /** ProductInfoBean.Data: mai = shares sold, xiane "1" when a red packet may be used, lixi = interest per share. */
    private JsonObject infoView(JsonObject p) {
        JsonObject o = pick(p, "id", "title", "zjyt", "hong", "jiage", "qixian", "num", "mai", "qixi", "qxdz", "shouyi");
        double rate = num(p, "shouyi") / 100 * num(p, "qixian") / 365;
        o.addProperty("xiane", str(p, "hong").equals("0") || str(p, "hong").isEmpty() ? "0" : "1");
        o.addProperty("tradeNo", "HM" + str(p, "id"));
        o.addProperty("xiangou", (int) num(p, "xiangou"));
        o.addProperty("wan", fmt(10000 * rate));
        o.addProperty("lixi", fmt(num(p, "jiage") * rate));
        return o;
    }

    private JsonObject home() {
        JsonObject d = new JsonObject();
        JsonArray ban = new JsonArray();
        for (JsonObject b : all("banners")) {
            JsonObject o = new JsonObject();
            o.addProperty("photo", s.root() + str(b, "photo"));
            o.addProperty("link", s.baseUrl() + str(b, "link"));
            ban.add(o);
        }
        d.add("ban", ban);
        String[][] lists = {{"prolist", "1"}, {"noprolist", "2"}, {"huanprolist", "3"}, {"wanprolist", "4"}};
        for (String[] l : lists) {
            JsonArray a = new JsonArray();
            where("products", "type", l[1]).forEach(p -> a.add(homeView(p)));
            d.add(l[0], a);
        }
        JsonArray xin = new JsonArray();
        where("products", "type", "1").stream().filter(p -> str(p, "h").equals("1")).forEach(p -> xin.add(homeView(p)));
        d.add("xin", xin);
        return ok(d, "成功");
    }

    private JsonObject productInfo(JsonObject q) {
        JsonObject p = product(str(q, "proid"));
        check(!str(p, "type").equals("0"), "产品尚未开售");
        JsonObject r = ok(infoView(p), "成功");
        if (!str(p, "type").equals("1")) {
            r.addProperty("returnNo", "0016");
            r.addProperty("returnInfo", "产品已售罄");
        }
        return r;
    }

    private JsonObject upcoming() {
        JsonArray a = new JsonArray();
        where("products", "type", "0").forEach(p -> a.add(pick(p, "id", "shouyi", "qixian", "title", "jiage", "startime")));
        return ok(a, "成功");
    }

    private JsonObject buy(JsonObject q) {
        JsonObject u = user(q), p = product(str(q, "proid"));
        check(str(p, "type").equals("1"), str(p, "type").equals("0") ? "产品尚未开售" : "产品已售罄");
        int fene;
        try {
            fene = Integer.parseInt(str(q, "num"));
        } catch (NumberFormatException e) {
            fene = 0;
        }
        check(fene > 0, "购买份数不正确");
        check(fene <= num(p, "num") - num(p, "mai"), "剩余份额不足");
        double cost = fene * num(p, "jiage");
        check(num(p, "xiangou") == 0 || cost <= num(p, "xiangou"), "超过限购金额" + str(p, "xiangou") + "元");
        check(!str(u, "payAccount").isEmpty(), "请先开通支付账户");
        check(u.get("balance").getAsLong() >= Math.round(cost * 100), "余额不足，请充值");
        double hong = 0;
        if (str(q, "hongbao").equals("1") && num(p, "hong") > 0) {
            JsonObject packet = mine("hongbao", u, null, null).stream()
                    .filter(h -> packetState(h).equals("1")).findFirst().orElse(null);
            check(packet != null, "没有可用的红包");
            hong = Math.min(num(packet, "shen"), num(p, "hong"));
            packet.addProperty("shen", fmt(num(packet, "shen") - hong));
        }
        u.addProperty("balance", u.get("balance").getAsLong() - Math.round(cost * 100));
        p.addProperty("mai", fmt(num(p, "mai") + fene));
        p.addProperty("buyers", fmt(num(p, "buyers") + 1));
        if (num(p, "mai") >= num(p, "num")) p.addProperty("type", "2");
        JsonObject b = new JsonObject();
        b.addProperty("pid", nextId("purchases", "pid"));
        b.addProperty("userid", str(u, "id"));
        b.addProperty("proid", str(p, "id"));
        b.addProperty("fene", fene);
        b.addProperty("benjin", fmt(cost));
        b.addProperty("hong", fmt(hong));
        b.addProperty("tradeNo", str(q, "subTradeNo"));
        b.addProperty("time", now());
        s.state.getAsJsonArray("purchases").add(b);
        notify(u, "1", "投资成功", "您已成功投资" + str(p, "title") + " " + fene + "份，共" + fmt(cost) + "元。");
        AppServer.log("user " + str(u, "id") + " bought " + fene + " of product " + str(p, "id"));
        return ok(new JsonObject(), "投标成功");
    }

    // ---- investments and assets

    /** Days of interest so far: while repaying (type 3) since its start, the whole term once complete (4). */
    private static long elapsed(JsonObject p) {
        if (str(p, "type").equals("4")) return (long) num(p, "qixian");
        if (!str(p, "type").equals("3")) return 0;
        long d = ChronoUnit.DAYS.between(LocalDate.parse(str(p, "start")), LocalDate.now());
        return Math.max(0, Math.min((long) num(p, "qixian"), d));
    }

    private static double interest(JsonObject b, JsonObject p, long days) {
        return num(b, "benjin") * num(p, "shouyi") / 100 * days / 365;
    }

    private JsonObject purchaseView(JsonObject b) {
        JsonObject p = product(str(b, "proid")), o = pick(b, "pid", "benjin", "hong");
        String type = str(p, "type");
        o.addProperty("title", str(p, "title"));
        o.addProperty("lixi", fmt(interest(b, p, elapsed(p))));
        o.addProperty("audit", type.equals("4") ? "1" : "0");
        o.addProperty("time", type.equals("3") || type.equals("4") ? str(p, "start") : "0");
        o.addProperty("day", type.equals("3") ? "剩余" + ((long) num(p, "qixian") - elapsed(p)) + "天" : "");
        return o;
    }

    private JsonObject purchaseInfo(JsonObject q) {
        JsonObject b = find("purchases", "pid", str(q, "pid"));
        check(b != null && str(b, "userid").equals(str(user(q), "id")), "投资记录不存在");
        JsonObject p = product(str(b, "proid")), o = infoView(p);
        o.addProperty("mai", str(b, "fene"));
        o.addProperty("hong", str(b, "hong"));
        o.addProperty("lixi", fmt(interest(b, p, elapsed(p))));
        return ok(o, "成功");
    }

    private JsonObject assets(JsonObject q) {
        JsonObject u = user(q), o = new JsonObject();
        double yesterday = 0, total = 0, packets = 0;
        for (JsonObject b : mine("purchases", u, null, null)) {
            JsonObject p = product(str(b, "proid"));
            if (str(p, "type").equals("3") && elapsed(p) > 0) yesterday += interest(b, p, 1);
            total += interest(b, p, elapsed(p)) + num(b, "hong");
        }
        for (JsonObject h : mine("hongbao", u, null, null)) if (packetState(h).equals("1")) packets += num(h, "shen");
        o.addProperty("shouyi", fmt(yesterday));
        o.addProperty("zshouyi", fmt(total));
        o.addProperty("zong", fmt(u.get("balance").getAsLong() / 100.0));
        o.addProperty("hongbao", fmt(packets));
        o.addProperty("mili", str(u, "mili"));
        return ok(o, "成功");
    }

    // ---- red packets and caibao

    /** RedPackageBean y: 1 valid, 2 used up, 3 expired, 4 not started. */
    private static String packetState(JsonObject h) {
        String today = LocalDate.now().toString();
        if (num(h, "shen") <= 0) return "2";
        if (today.compareTo(str(h, "endtime")) > 0) return "3";
        return today.compareTo(str(h, "startime")) < 0 ? "4" : "1";
    }

    private JsonObject packetView(JsonObject h) {
        JsonObject o = pick(h, "jiage", "shen", "timeline", "startime", "endtime");
        o.addProperty("y", packetState(h));
        return o;
    }

    private JsonObject exchange(JsonObject q) {
        JsonObject u = user(q), item = find("items", "hid", str(q, "hid"));
        check(item != null, "兑换项目不存在");
        check(num(u, "mili") >= num(item, "num"), "财宝不足");
        addMili(u, -(long) num(item, "num"));
        JsonObject e = pick(item, "hid", "title", "num"), h = new JsonObject();
        e.addProperty("id", nextId("exchanges", "id"));
        e.addProperty("userid", str(u, "id"));
        e.addProperty("time", now());
        s.state.getAsJsonArray("exchanges").add(e);
        LocalDate today = LocalDate.now();
        h.addProperty("id", nextId("hongbao", "id"));
        h.addProperty("userid", str(u, "id"));
        h.addProperty("jiage", str(item, "jiage"));
        h.addProperty("shen", str(item, "jiage"));
        h.addProperty("timeline", now());
        h.addProperty("startime", today.toString());
        h.addProperty("endtime", today.plusDays(30).toString());
        s.state.getAsJsonArray("hongbao").add(h);
        return ok(new JsonObject(), "兑换成功");
    }
}
