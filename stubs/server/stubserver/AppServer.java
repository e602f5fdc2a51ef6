// Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that keeps its
// state in memory (seeded from seed.json), answers the index.php/ paths of Service.java in the
// encrypted Bean/ListBean envelope, and the fuyou/ paths of the billing service in plain JSON/HTML.
package stubserver;

import cn.fennoto.encryption.AES256Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/** The server: HTTP plumbing, envelopes, state reset, and the fuyou/ billing stand-in. */
public class AppServer {
    private final HttpServer http;
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    JsonObject state;
    private final Api api = new Api(this);

    private AppServer(HttpServer http) {
        this.http = http;
        reset();
    }

    /** Binds a free port on 127.0.0.1, starts, and points the app at it (system property havemoney.server). */
    public static AppServer start() {
        try {
            AppServer s = new AppServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
            s.http.createContext("/", s::handle);
            s.http.start();
            System.setProperty("havemoney.server", s.baseUrl());
            log("listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return root() + "index.php/";
    }

    String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Drops all changes: state from seed.json again, no codes, no uploaded files. */
    public synchronized void reset() {
        state = (JsonObject) dates(new JsonParser().parse(new InputStreamReader(
                AppServer.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)));
        codes.clear();
        files.clear();
    }

    /** The live state (users, products, version ...), for tests that need to change it. */
    public synchronized JsonObject state() {
        return state;
    }

    public synchronized String lastCode(String tel) {
        return codes.get(tel);
    }

    static void log(String text) {
        System.out.println("[server] " + text);
    }

    /** "@-3" becomes the date 3 days ago, "@+2 10:00" the date in 2 days followed by " 10:00". */
    private static JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(dates(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, dates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("@[+-]\\d+( .*)?")) {
            String s = e.getAsString();
            int sp = s.indexOf(' ') < 0 ? s.length() : s.indexOf(' ');
            return new JsonPrimitive(LocalDate.now().plusDays(Long.parseLong(s.substring(1, sp))) + s.substring(sp));
        }
        return e;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> f = form(ex.getRequestURI().getRawQuery());
            f.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (path.startsWith("/uploads/") && files.containsKey(path.substring(9))) {
                send(ex, 200, "image/jpeg", files.get(path.substring(9)));
            } else if (path.matches("/uploads/[\\w.]+\\.png") && AppServer.class.getResource(path.substring(9)) != null) {
                send(ex, 200, "image/png", AppServer.class.getResourceAsStream(path.substring(9)).readAllBytes());
            } else if (path.equals("/download/havemoney.apk") && System.getProperty("havemoney.apk") != null) {
                send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(Path.of(System.getProperty("havemoney.apk"))));
            } else if (path.startsWith("/index.php/fuyou/")) {
                fuyou(ex, path.substring(17).replaceFirst("^fuyou/", ""), f);
            } else if (path.startsWith("/index.php/newsinfo/")) {
                JsonObject n = api.find("news", "newsid", path.substring(20));
                if (n == null) send(ex, 404, "text/plain", new byte[0]);
                else html(ex, Api.str(n, "title"), Api.str(n, "content"));
            } else if (path.startsWith("/index.php/")) {
                String p = path.substring(11).replaceAll("/$", "");
                JsonObject q;
                try {
                    q = new JsonParser().parse(AES256Utils.getInstance().decryptSecure(f.get("content"))).getAsJsonObject();
                } catch (Exception e) {
                    q = null;
                }
                JsonObject answer = api.call(p, q == null ? new JsonObject() : q);
                if (answer != null && q == null) answer = Api.error("0001", "参数错误");
                if (answer == null) send(ex, 404, "text/plain", new byte[0]);
                else sendJson(ex, answer);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> m = new HashMap<>();
        if (text == null || text.isEmpty()) return m;
        for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static void html(HttpExchange ex, String title, String text) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The billing service: plain form fields in, plain JSON (or an HTML page) out. Balances are in cents. */
    private void fuyou(HttpExchange ex, String p, Map<String, String> f) throws IOException {
        JsonObject u = api.find("users", "id", f.getOrDefault("userid", ""));
        JsonObject o = new JsonObject();
        switch (p) {
            case "banklist" -> o.add("data", state.get("banks"));
            case "tixianlist" -> {
                o = payFail(u == null ? "用户不存在" : "成功");
                if (u != null) {
                    JsonArray data = new JsonArray();
                    api.page(api.mine("records", u, "type", f.getOrDefault("type", "")), f.get("page"), f.get("pagecount"))
                            .forEach(r -> data.add(Api.pick(r, "time", "resp_desc", "jiage")));
                    o.addProperty("return_code", 0);
                    o.add("data", data);
                }
            }
            case "user_yue" -> {
                JsonObject plain = new JsonObject();
                boolean ok = u != null && !Api.str(u, "payAccount").isEmpty() && Api.str(u, "payAccount").equals(f.get("cust_no"));
                plain.addProperty("resp_code", ok ? "0000" : "5343");
                plain.addProperty("mchnt_cd", "0002900F0000001");
                plain.addProperty("mchnt_txn_ssn", "Q" + System.currentTimeMillis());
                if (ok) {
                    JsonObject r = new JsonObject(), rs = new JsonObject();
                    String cents = u.get("balance").getAsLong() + "";
                    r.addProperty("user_id", f.get("cust_no"));
                    r.addProperty("ct_balance", cents);
                    r.addProperty("ca_balance", cents);
                    r.addProperty("cf_balance", "0");
                    r.addProperty("cu_balance", "0");
                    rs.add("result", r);
                    plain.add("results", rs);
                }
                o.addProperty("signature", Integer.toHexString(plain.toString().hashCode()));
                o.add("plain", plain);
            }
            case "queryChangeCard" -> {
                o.addProperty("mchnt_cd", "0002900F0000001");
                o.addProperty("mchnt_txn_ssn", "C" + System.currentTimeMillis());
                if (u == null || Api.str(u, "examine_st").isEmpty()) {
                    o.addProperty("resp_code", "1001");
                    o.addProperty("desc_code", u == null ? "用户不存在" : "没有换卡申请");
                } else {
                    o.addProperty("resp_code", "0000");
                    o.addProperty("desc_code", Api.str(u, "examine_desc"));
                    o.addProperty("examine_st", Api.str(u, "examine_st"));
                    o.addProperty("login_id", Api.str(u, "payAccount"));
                    o.addProperty("bank_nm", Api.str(u, "yinhang"));
                    o.addProperty("card_no", Api.str(u, "kahao"));
                    o.add("txn_ssn", new JsonArray());
                }
            }
            case "reg" -> o = register(u, f);
            case "chongzhi", "tixian", "appResetPassWord" -> {
                String[] page = payPage(p, u, f);
                html(ex, page[0], page[1]);
                return;
            }
            default -> {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
        }
        sendJson(ex, o);
    }

    private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject payFail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("return_code", 1);
        o.addProperty("msg", msg);
        return o;
    }

    private JsonObject register(JsonObject u, Map<String, String> f) {
        String tel = f.getOrDefault("mobile_no", "");
        if (u == null) return payFail("用户不存在");
        if (!Api.str(u, "payAccount").isEmpty()) return payFail("该用户已开通支付账户");
        if (f.getOrDefault("certif_id", "").length() != 18) return payFail("身份证号码不正确");
        if (!tel.matches("1\\d{10}")) return payFail("手机号不正确");
        if (f.getOrDefault("capAcntNo", "").length() < 16) return payFail("银行卡号不正确");
        if (api.find("banks", "code", f.getOrDefault("parent_bank_id", "")) == null) return payFail("请选择开户银行");
        if (api.find("users", "payAccount", tel) != null) return payFail("该手机号已开户");
        u.addProperty("payAccount", tel);
        u.addProperty("payPwd", f.get("password"));
        u.addProperty("loginPwd", f.get("lpassword"));
        u.addProperty("cityId", f.get("city_id"));
        log("pay account " + tel + " opened for user " + Api.str(u, "id"));
        JsonObject o = payFail("开户成功");
        o.addProperty("return_code", 0);
        return o;
    }

    /** The pages PayWebActivity opens: {title, text}. */
    private String[] payPage(String p, JsonObject u, Map<String, String> f) {
        if (u == null || Api.str(u, "payAccount").isEmpty() || !Api.str(u, "payAccount").equals(f.get("login_id")))
            return new String[]{"操作失败", "支付账户不存在，请先开通支付账户"};
        if (p.equals("appResetPassWord")) {
            String what = Map.of("1", "修改登录密码", "2", "重置登录密码", "3", "修改支付密码").getOrDefault(f.get("busi_tp"), "密码管理");
            return new String[]{what, "支付账户 " + f.get("login_id") + " 的" + what + "请求已受理"};
        }
        long amt;
        try {
            amt = Long.parseLong(f.getOrDefault("amt", ""));
        } catch (NumberFormatException e) {
            amt = 0;
        }
        boolean in = p.equals("chongzhi");
        String name = in ? "充值" : "提现";
        long balance = u.get("balance").getAsLong();
        if (amt <= 0) return new String[]{name + "失败", "金额不正确"};
        if (!in && Api.str(u, "kahao").isEmpty()) return new String[]{name + "失败", "未绑定银行卡"};
        if (!in && amt > balance) return new String[]{name + "失败", "余额不足"};
        balance += in ? amt : -amt;
        u.addProperty("balance", balance);
        JsonObject r = new JsonObject();
        r.addProperty("id", api.nextId("records", "id"));
        r.addProperty("userid", Api.str(u, "id"));
        r.addProperty("type", in ? "1" : "2");
        r.addProperty("jiage", Api.fmt(amt / 100.0));
        r.addProperty("time", Api.now());
        r.addProperty("resp_desc", name + "成功");
        state.getAsJsonArray("records").add(r);
        log(name + " " + Api.fmt(amt / 100.0) + " for user " + Api.str(u, "id") + ", balance " + Api.fmt(balance / 100.0));
        return new String[]{name + "成功", name + "金额：" + Api.fmt(amt / 100.0) + "元，账户余额：" + Api.fmt(balance / 100.0) + "元"};
    }
}
