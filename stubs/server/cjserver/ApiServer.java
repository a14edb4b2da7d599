// Stand-in for the app's backend, which cannot be had: a small working server on 127.0.0.1:18080
// with every route of com.zenranor.cjtask.data.api, plus plain stand-ins for the ad task list
// (/v2/cpa-advert-list/index) and WeChat's code-for-token exchange (/sns/oauth2/access_token).
// It keeps its state in memory, seeded from stubs/server/data.json, and serves its own files.
package cjserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The server replacement. Answers are {"code":200,"message":..,"data":..}; a refused request is
 * HTTP 200 with code 400 and a message the app shows. A protected route without a valid
 * "Authorization: Bearer token" answers HTTP 401 {"code":401,"message":..}. WeChat log-in of an
 * openid that no user is linked to answers code {@link #NO_PHONE} (HTTP 200).
 */
public class ApiServer {

    public static final int PORT = 18080;
    public static final String HOST = "http://127.0.0.1:" + PORT;
    /** WeChat log-in answer code: the openid has no phone bound yet (bind it with wechat-bind-tel). */
    public static final int NO_PHONE = 1002;
    static final Path DATA = Paths.get("stubs", "server", "data.json");
    static final Path UPLOADS = Paths.get("target", "uploads");
    static final String[] STATUS_NAMES = {"未领取", "进行中", "已完成", "已放弃", "已超时", "审核中", "审核失败"};
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mP43yOFFTEMLQkAWW9pQRvlFTQAAAAASUVORK5CYII=");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static State state;

    public static class User {
        public int id, score, inviter_id;
        public String tel, password, username, avatar, code, balance, openid;
        public long created_st;
    }

    public static class UserTask {
        public int id, user_id, task_id, status;
        public long created_st;
        public String no;
        public JsonArray answers;
    }

    /** One balance change: genre "income" (from_user_id set when an invitee earned it) or "withdraw". */
    public static class Entry {
        public int user_id, from_user_id;
        public String genre, descr, amount;
        public long created_st;
    }

    public static class Withdrawal {
        public int id, user_id, status;
        public String money, status_name, account, name, type;
        public long created_st;
    }

    /** The live state; tests may read and change it. */
    public static class State {
        public List<User> users;
        public JsonObject classifies, upgrade_reward, config, version;
        public JsonArray tasks, statuses, withdraw_options, grades, banners, announces, broadcasts, yw_tasks;
        public List<UserTask> user_tasks;
        public List<Entry> ledger;
        public List<Withdrawal> withdrawals;
        /** WeChat authorization code to openid; a code is used up by the exchange. */
        public Map<String, String> wechat_codes;
        public Map<String, Integer> tokens = new HashMap<>();
        public Map<String, String> wechat_tokens = new HashMap<>();
        public Map<String, String> sms = new HashMap<>();
        public Map<String, String> last_sms = new HashMap<>();
        public int boots;
    }

    static class Unauthorized extends RuntimeException {
    }

    static class Req {
        String method, path, contentType, auth;
        Map<String, String> query, form;
        byte[] body;

        String q(String key) {
            return query.get(key);
        }

        String f(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("API server on " + HOST + " (seed " + DATA.toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    /**
     * Starts the server once. Another copy of this class (another Robolectric sandbox, or another
     * process) holding the port is asked to stop first, so the copy started last serves.
     */
    public static synchronized void start() {
        if (server != null) return;
        reset();
        try {
            for (int i = 0; server == null; i++) {
                try {
                    server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                } catch (BindException e) {
                    if (i == 0) askToStop();
                    if (i > 60) throw e;
                    Thread.sleep(50);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot listen on port " + PORT, e);
        }
        server.createContext("/", ApiServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "cjserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static void askToStop() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HOST + "/__stop").openConnection();
            c.setRequestMethod("POST");
            c.getResponseCode();
            c.disconnect();
        } catch (IOException ignored) {
        }
    }

    /** Re-seeds the whole state from data.json. */
    public static synchronized void reset() {
        try {
            state = GSON.fromJson(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8), State.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA.toAbsolutePath(), e);
        }
        state.users.forEach(u -> u.created_st = rel(u.created_st));
        state.user_tasks.forEach(t -> t.created_st = rel(t.created_st));
        state.ledger.forEach(e -> e.created_st = rel(e.created_st));
        state.withdrawals.forEach(w -> w.created_st = rel(w.created_st));
        for (JsonElement t : state.tasks) {
            JsonObject o = t.getAsJsonObject();
            o.addProperty("created_st", rel(o.get("created_st").getAsLong()));
            o.addProperty("end_st", rel(o.get("end_st").getAsLong()));
        }
    }

    /** The last SMS code sent to this phone, of any kind. */
    public static synchronized String smsCode(String tel) {
        return state.last_sms.get(tel);
    }

    public static synchronized State state() {
        return state;
    }

    /** Wall-clock seconds (Instant, not System.currentTimeMillis, which Robolectric fakes in its sandbox). */
    static long now() {
        return Instant.now().getEpochSecond();
    }

    static long rel(long st) {
        return Math.abs(st) < 1_000_000_000L ? now() + st : st;
    }

    // ---- HTTP plumbing ----

    static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            r.body = ex.getRequestBody().readAllBytes();
            r.query = parseForm(ex.getRequestURI().getRawQuery());
            r.form = r.contentType.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(r.body, StandardCharsets.UTF_8)) : new HashMap<>();
            if (r.path.equals("/__stop")) {
                send(ex, 200, "text/plain", new byte[0]);
                stopServer();
                return;
            }
            if (r.path.startsWith("/files/") || r.path.startsWith("/uploads/")) {
                serveFile(ex, r.path);
                return;
            }
            Object answer;
            synchronized (ApiServer.class) {
                answer = route(r);
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", json(map("code", 404, "message", "no such route")));
            } else {
                send(ex, 200, "application/json; charset=utf-8", json(answer));
            }
        } catch (Unauthorized u) {
            send(ex, 401, "application/json; charset=utf-8", json(map("code", 401, "message", "请先登录")));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(map("code", 500, "message", String.valueOf(e))));
        }
    }

    private static synchronized void stopServer() {
        HttpServer s = server;
        server = null;
        if (s != null) new Thread(() -> s.stop(0)).start();
    }

    static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Images are one small generated PNG, the app file a few bytes, pages a line of HTML. */
    static void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/uploads/")) {
            Path p = UPLOADS.resolve(path.substring("/uploads/".length())).normalize();
            if (p.startsWith(UPLOADS) && Files.isRegularFile(p)) send(ex, 200, "image/png", Files.readAllBytes(p));
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith(".png")) {
            send(ex, 200, "image/png", PNG);
        } else if (path.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", "stand-in app file".getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith(".html")) {
            send(ex, 200, "text/html; charset=utf-8", "<html><body><h3>活动页</h3></body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> m = map("code", 200, "message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return ok("ok", data);
    }

    static Map<String, Object> fail(String message) {
        return map("code", 400, "message", message);
    }

    // ---- routes ----

    static final Pattern TASK = Pattern.compile("/api/app/v1/tasks/cpa/(\\d+)(/receive)?");
    static final Pattern USER_TASK = Pattern.compile("/api/app/v1/user-tasks/(cpa/)?(\\d+)/(cancel|commit)");

    static Object route(Req r) throws IOException {
        String p = r.path;
        Matcher m = TASK.matcher(p);
        if (m.matches()) {
            int id = Integer.parseInt(m.group(1));
            return m.group(2) == null ? taskDetail(me(r), id) : receive(me(r), id);
        }
        m = USER_TASK.matcher(p);
        if (m.matches()) {
            int id = Integer.parseInt(m.group(2));
            return m.group(3).equals("cancel") ? cancel(me(r), id) : commit(me(r), id, r);
        }
        if (p.endsWith("/") && p.length() > 1) p = p.substring(0, p.length() - 1);
        switch (r.method + " " + p) {
            case "POST /api/app/v1/sms-codes/signup":
                return sendSms("signup", r.f("tel"));
            case "POST /api/app/v1/sms-codes/forgot-pwd-reset":
                if (byTel(r.f("tel")) == null) return fail("该手机号未注册");
                return sendSms("reset", r.f("tel"));
            case "POST /api/app/v1/sms-codes/wechat-bind-tel":
                return sendSms("wechat", r.f("tel"));
            case "POST /api/app/v1/signup/using-tel":
                return signup(r);
            case "POST /api/app/v1/login/using-password": {
                User u = byTel(r.f("tel"));
                if (u == null || u.password == null || !u.password.equals(r.f("password"))) return fail("手机号或密码错误");
                return loginAnswer(u);
            }
            case "POST /api/app/v1/forgot-passwords/reset":
                return resetPassword(r);
            case "POST /api/app/v1/login/using-wechat":
                return loginWechat(r);
            case "POST /api/app/v1/login/wechat-bind-tel":
                return bindTel(r);
            case "GET /api/app/v1/me": {
                User u = me(r);
                return ok(map("user", map("id", u.id, "username", u.username, "avatar", u.avatar, "code", u.code, "score", u.score)));
            }
            case "GET /api/app/v1/task-classifies/cpa":
                return ok(map("classifies", state.classifies.get("cpa")));
            case "GET /api/app/v1/task-classifies/cpl":
                return ok(map("classifies", state.classifies.get("cpl")));
            case "GET /api/app/v1/tasks/cpa":
                return taskList("cpa", r.q("classify_id"));
            case "GET /api/app/v1/tasks/cpl":
                return taskList("cpl", r.q("classify_id"));
            case "GET /api/app/v1/user-tasks/statuses":
                return ok(map("statuses", state.statuses));
            case "GET /api/app/v1/user-tasks":
                return userTasks(me(r), r);
            case "POST /api/app/v1/upload-images":
                return upload(me(r), r);
            case "GET /api/app/v1/me-incomes":
                return incomes(me(r));
            case "GET /api/app/v1/withdrawals/create":
                me(r);
                return ok(map("amount_options", state.withdraw_options));
            case "GET /api/app/v1/balance/detail":
                return balance(me(r));
            case "GET /api/app/v1/balance/history/index": {
                User u = me(r);
                String genre = r.q("genre");
                List<Object> list = page(state.ledger, e -> e.user_id == u.id && (genre == null || genre.equals(e.genre)), e -> e.created_st, r)
                        .stream().map(e -> map("descr", e.descr, "amount", e.amount, "created_st", e.created_st)).collect(Collectors.toList());
                return ok(map("userBalanceHistories", list));
            }
            case "GET /api/app/v1/withdrawals/index": {
                User u = me(r);
                List<Object> list = page(state.withdrawals, w -> w.user_id == u.id, w -> w.created_st, r).stream()
                        .map(w -> map("status", w.status, "status_name", w.status_name, "money", w.money, "created_st", w.created_st))
                        .collect(Collectors.toList());
                return ok(map("userBalanceHistories", list));
            }
            case "POST /api/app/v1/withdrawals/pull-money":
                return withdraw(me(r), r);
            case "GET /api/app/v1/me-invites":
                return invites(me(r));
            case "GET /api/app/v1/grades":
                return grades(me(r));
            case "GET /api/app/v1/grades/upgrade-reward": {
                JsonObject o = state.upgrade_reward.deepCopy();
                o.addProperty("invitee_earnings_total", fmt(inviteEarnings(me(r).id, 0)));
                return ok(o);
            }
            case "GET /api/app/v1/config":
                return ok(state.config);
            case "GET /api/app/v1/front-ends/app-version":
                return ok(map("version", state.version));
            case "POST /api/app/v1/boots":
                state.boots++;
                return ok(null);
            case "GET /api/app/v1/banners/home-page":
                return ok(map("banners", state.banners));
            case "GET /api/app/v1/announces":
                return ok(map("announces", state.announces));
            case "GET /api/app/v1/broadcasts":
                return ok(map("broadcasts", state.broadcasts));
            case "GET /v2/cpa-advert-list/index": {
                boolean first = r.q("page") == null || r.q("page").equals("1");
                return map("code", 200, "msg", "success", "data", first ? state.yw_tasks : new JsonArray());
            }
            case "GET /sns/oauth2/access_token":
                return wechatToken(r.q("code"));
            default:
                return null;
        }
    }

    // ---- accounts ----

    static User me(Req r) {
        Integer id = r.auth != null && r.auth.startsWith("Bearer ") ? state.tokens.get(r.auth.substring(7).trim()) : null;
        User u = id == null ? null : byId(id);
        if (u == null) throw new Unauthorized();
        return u;
    }

    static User byTel(String tel) {
        return state.users.stream().filter(u -> u.tel.equals(tel)).findFirst().orElse(null);
    }

    static User byId(int id) {
        return state.users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    static String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, u.id);
        return token;
    }

    static Object loginAnswer(User u) {
        return ok("登录成功", map("tokens", map("token", newToken(u)),
                "user", map("id", u.id, "username", u.username, "avatar", u.avatar)));
    }

    static Object sendSms(String kind, String tel) {
        if (tel.isEmpty()) return fail("请输入手机号");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        state.sms.put(kind + ":" + tel, code);
        state.last_sms.put(tel, code);
        System.out.println("[sms] " + kind + " code for " + tel + ": " + code);
        return ok("验证码已发送", null);
    }

    /** Checks the code of this kind for this phone; a good code is used up. */
    static boolean useSms(String kind, String tel, String code) {
        boolean good = !code.isEmpty() && code.equals(state.sms.get(kind + ":" + tel));
        if (good) state.sms.remove(kind + ":" + tel);
        return good;
    }

    static Object signup(Req r) {
        String tel = r.f("tel"), pwd = r.f("password"), invite = r.f("invite_cod");
        if (byTel(tel) != null) return fail("该手机号已注册");
        if (pwd.isEmpty() || !pwd.equals(r.f("password_confirmation"))) return fail("两次输入的密码不一致");
        User inviter = invite.isEmpty() ? null : state.users.stream().filter(u -> invite.equalsIgnoreCase(u.code)).findFirst().orElse(null);
        if (!invite.isEmpty() && inviter == null) return fail("邀请码不存在");
        if (!useSms("signup", tel, r.f("sms_code"))) return fail("验证码错误");
        User u = newUser(tel);
        u.password = pwd;
        u.inviter_id = inviter == null ? 0 : inviter.id;
        return ok("注册成功", map("token", newToken(u)));
    }

    static User newUser(String tel) {
        User u = new User();
        u.id = state.users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.tel = tel;
        u.username = "";
        u.balance = "0.00";
        u.created_st = now();
        do {
            u.code = "CJ" + (1000 + RANDOM.nextInt(9000));
        } while (state.users.stream().anyMatch(x -> x.code.equals(u.code)));
        state.users.add(u);
        return u;
    }

    static Object resetPassword(Req r) {
        User u = byTel(r.f("tel"));
        String pwd = r.f("password");
        if (u == null) return fail("该手机号未注册");
        if (pwd.isEmpty() || !pwd.equals(r.f("password_confirmation"))) return fail("两次输入的密码不一致");
        if (!useSms("reset", u.tel, r.f("sms_code"))) return fail("验证码错误");
        u.password = pwd;
        return ok("密码已重置", map("token", newToken(u)));
    }

    /** WeChat's code-for-token exchange (stand-in): answers like WeChat, errcode 40029 for a bad code. */
    static Object wechatToken(String code) {
        // Only the code query parameter is read. WeChat's own endpoint also checks appid, secret
        // and grant_type, and turns a code down once five minutes have passed. Here a bad appid or
        // secret is accepted, and an unused code in wechat_codes stays good until it is exchanged.
        String openid = code == null ? null : state.wechat_codes.remove(code);
        if (openid == null) return map("errcode", 40029, "errmsg", "invalid code");
        String token = UUID.randomUUID().toString().replace("-", "");
        // The access token is kept with no expiry, so loginWechat accepts it however long ago it
        // was issued. The answer still reports expires_in 7200, as WeChat does, and WeChat's own
        // tokens stop working after that many seconds.
        state.wechat_tokens.put(token, openid);
        return map("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                "openid", openid, "scope", "snsapi_userinfo", "unionid", "union-" + openid);
    }

    static Object loginWechat(Req r) {
        String openid = r.f("openid");
        if (openid.isEmpty() || !openid.equals(state.wechat_tokens.get(r.f("access_token")))) return fail("微信授权已失效");
        User u = state.users.stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
        return u == null ? map("code", NO_PHONE, "message", "请先绑定手机号") : loginAnswer(u);
    }

    static Object bindTel(Req r) {
        String openid = r.f("openid"), tel = r.f("tel");
        if (openid.isEmpty()) return fail("微信授权已失效");
        if (!useSms("wechat", tel, r.f("sms_code"))) return fail("验证码错误");
        User u = byTel(tel);
        if (u == null) u = newUser(tel);
        state.users.forEach(x -> {
            if (openid.equals(x.openid)) x.openid = null;
        });
        u.openid = openid;
        return loginAnswer(u);
    }

    // ---- tasks ----

    static JsonObject task(int id) {
        for (JsonElement t : state.tasks) if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject();
        return null;
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) c.add(k, o.get(k));
        return c;
    }

    static Object taskList(String genre, String classifyId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.tasks) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("genre").getAsString().equals(genre) && (classifyId == null || t.get("classify_id").getAsString().equals(classifyId)))
                list.add(pick(t, "id", "title", "descr", "surplus_stock", "reward_amount", "icon", "tags"));
        }
        return ok(map("tasks", list));
    }

    /** A task in progress past its time limit becomes timed out. */
    static UserTask refresh(UserTask ut) {
        if (ut != null && ut.status == 1 && now() - ut.created_st >= task(ut.task_id).get("time_limit").getAsLong()) ut.status = 4;
        return ut;
    }

    static UserTask latest(User u, int taskId) {
        UserTask last = null;
        for (UserTask ut : state.user_tasks) if (ut.user_id == u.id && ut.task_id == taskId) last = ut;
        return refresh(last);
    }

    static boolean canReceive(JsonObject t, UserTask ut) {
        return t.get("surplus_stock").getAsInt() > 0 && (ut == null || ut.status == 3 || ut.status == 4 || ut.status == 6);
    }

    static Object taskDetail(User u, int id) {
        JsonObject t = task(id);
        if (t == null) return fail("任务不存在");
        UserTask ut = latest(u, id);
        Object userTask = ut == null ? null : map("id", ut.id, "status", ut.status,
                "time_limit", Math.max(0, t.get("time_limit").getAsLong() - (now() - ut.created_st)));
        return ok(map("task", pick(t, "type", "time_limit", "created_st", "end_st", "icon", "title", "descr", "reward_amount",
                "surplus_stock", "stat", "cpa_steps", "commit_messages"), "is_can_receive", canReceive(t, ut), "user_task", userTask));
    }

    static Object receive(User u, int id) {
        JsonObject t = task(id);
        if (t == null) return fail("任务不存在");
        if (!canReceive(t, latest(u, id))) return fail(t.get("surplus_stock").getAsInt() > 0 ? "你已领取过该任务" : "任务已被领完");
        UserTask ut = new UserTask();
        ut.id = state.user_tasks.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        ut.user_id = u.id;
        ut.task_id = id;
        ut.status = 1;
        ut.created_st = now();
        ut.no = String.format("%d%04d", ut.created_st, ut.id);
        state.user_tasks.add(ut);
        t.addProperty("surplus_stock", t.get("surplus_stock").getAsInt() - 1);
        return ok("领取成功", null);
    }

    static UserTask mine(User u, int userTaskId) {
        for (UserTask ut : state.user_tasks) if (ut.id == userTaskId && ut.user_id == u.id) return refresh(ut);
        return null;
    }

    /** The body is the JSON array of commit items; every item the task asks for needs a desc. */
    static Object commit(User u, int userTaskId, Req r) {
        UserTask ut = mine(u, userTaskId);
        if (ut == null) return fail("任务不存在");
        if (ut.status != 1) return fail(ut.status == 4 ? "任务已超时" : "当前状态不能提交");
        Map<Integer, String> given = new HashMap<>();
        for (JsonElement e : GSON.fromJson(new String(r.body, StandardCharsets.UTF_8), JsonArray.class)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("desc") && !o.get("desc").isJsonNull()) given.put(o.get("id").getAsInt(), o.get("desc").getAsString().trim());
        }
        JsonArray answers = new JsonArray();
        for (JsonElement e : task(ut.task_id).getAsJsonArray("commit_messages")) {
            JsonObject cm = e.getAsJsonObject();
            String desc = given.get(cm.get("id").getAsInt());
            if (desc == null || desc.isEmpty()) {
                String title = cm.get("type").getAsInt() == 2 ? cm.get("img_title").getAsString() : cm.get("title").getAsString();
                return fail("请提交" + title);
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", cm.get("id").getAsInt());
            a.addProperty("desc", desc);
            answers.add(a);
        }
        ut.answers = answers;
        ut.status = 5;
        return ok("提交成功，等待审核", null);
    }

    static Object cancel(User u, int userTaskId) {
        UserTask ut = mine(u, userTaskId);
        if (ut == null) return fail("任务不存在");
        if (ut.status == 2 || ut.status == 3) return fail("当前状态不能放弃");
        ut.status = 3;
        JsonObject t = task(ut.task_id);
        t.addProperty("surplus_stock", t.get("surplus_stock").getAsInt() + 1);
        return ok("已放弃", null);
    }

    /** Status "0" (or none) lists all; a page at a time, newest first. */
    static Object userTasks(User u, Req r) {
        String status = r.q("status");
        int st = status == null || status.isEmpty() ? 0 : Integer.parseInt(status);
        List<Object> list = new ArrayList<>();
        for (UserTask ut : page(state.user_tasks, ut -> ut.user_id == u.id && (refresh(ut).status == st || st == 0), ut -> ut.created_st, r)) {
            JsonObject t = task(ut.task_id);
            list.add(map("task", map("id", ut.task_id, "title", t.get("title").getAsString()), "status_name", STATUS_NAMES[ut.status],
                    "amount", t.get("reward_amount").getAsString(), "created_st", ut.created_st, "no", ut.no));
        }
        return ok(map("user_tasks", list));
    }

    /** Multipart with a "dir" part and a "file" part; the file goes to target/uploads/dir/. */
    static Object upload(User u, Req r) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        if (!b.find()) return fail("请上传图片");
        String dir = "images", name = null;
        byte[] content = null;
        for (String part : new String(r.body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (fn.find()) {
                name = fn.group(1);
                content = value.getBytes(StandardCharsets.ISO_8859_1);
            } else if (n.find() && n.group(1).equals("dir")) {
                dir = value;
            }
        }
        if (content == null || content.length == 0) return fail("请上传图片");
        dir = dir.replaceAll("[^A-Za-z0-9_-]", "");
        String file = Instant.now().toEpochMilli() + "_" + u.id + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
        Files.createDirectories(UPLOADS.resolve(dir));
        Files.write(UPLOADS.resolve(dir).resolve(file), content);
        return ok("上传成功", map("path", "/uploads/" + dir + "/" + file));
    }

    // ---- money ----

    static String fmt(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static BigDecimal sum(Predicate<Entry> which) {
        return state.ledger.stream().filter(which).map(e -> new BigDecimal(e.amount)).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static Object incomes(User u) {
        ZoneId zone = ZoneId.systemDefault();
        long today = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
        long yesterday = LocalDate.now(zone).minusDays(1).atStartOfDay(zone).toEpochSecond();
        long month = LocalDate.now(zone).withDayOfMonth(1).atStartOfDay(zone).toEpochSecond();
        Predicate<Entry> mine = e -> e.user_id == u.id && e.genre.equals("income");
        return ok(map("balance", u.balance,
                "day_income", fmt(sum(mine.and(e -> e.created_st >= today))),
                "yesterday_income", fmt(sum(mine.and(e -> e.created_st >= yesterday && e.created_st < today))),
                "current_month_income", fmt(sum(mine.and(e -> e.created_st >= month))),
                "total_income", fmt(sum(mine))));
    }

    static BigDecimal withdrawn(User u, int status) {
        return state.withdrawals.stream().filter(w -> w.user_id == u.id && w.status == status)
                .map(w -> new BigDecimal(w.money)).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static Object balance(User u) {
        return ok(map("pullMoneySuccess", fmt(withdrawn(u, 2)), "userAmount", u.balance, "pullMoneyWait", fmt(withdrawn(u, 1))));
    }

    /** Page "page" of "page_size" (default 15) items, newest first (by created_st, then latest added). */
    static <T> List<T> page(List<T> all, Predicate<T> which, ToLongFunction<T> createdSt, Req r) {
        int pg = r.q("page") == null ? 1 : Math.max(1, Integer.parseInt(r.q("page")));
        int size = r.q("page_size") == null ? 15 : Math.max(1, Integer.parseInt(r.q("page_size")));
        List<T> list = all.stream().filter(which).collect(Collectors.toList());
        Collections.reverse(list);
        return list.stream().sorted(Comparator.comparingLong(createdSt).reversed())
                .skip((long) (pg - 1) * size).limit(size).collect(Collectors.toList());
    }

    static Object withdraw(User u, Req r) {
        BigDecimal money;
        try {
            money = new BigDecimal(r.f("money"));
        } catch (NumberFormatException e) {
            return fail("提现金额无效");
        }
        if (money.signum() <= 0) return fail("提现金额无效");
        if (r.f("account").isEmpty() || r.f("name").isEmpty()) return fail("请填写提现账号和姓名");
        BigDecimal balance = new BigDecimal(u.balance);
        if (money.compareTo(balance) > 0) return fail("余额不足");
        u.balance = fmt(balance.subtract(money));
        Withdrawal w = new Withdrawal();
        w.id = state.withdrawals.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        w.user_id = u.id;
        w.money = fmt(money);
        w.status = 1;
        w.status_name = "审核中";
        w.account = r.f("account");
        w.name = r.f("name");
        w.type = r.f("type");
        w.created_st = now();
        state.withdrawals.add(w);
        Entry e = new Entry();
        e.user_id = u.id;
        e.genre = "withdraw";
        e.descr = "提现";
        e.amount = fmt(money.negate());
        e.created_st = w.created_st;
        state.ledger.add(e);
        return ok("提现申请已提交", null);
    }

    // ---- invites and grades ----

    /** What invitees earned this user: from one invitee, or from all when fromId is 0. */
    static BigDecimal inviteEarnings(int userId, int fromId) {
        return sum(e -> e.user_id == userId && e.genre.equals("income") && e.from_user_id != 0 && (fromId == 0 || e.from_user_id == fromId));
    }

    static Object invites(User u) {
        List<Object> accepts = state.users.stream().filter(x -> x.inviter_id == u.id)
                .map(x -> map("avatar", x.avatar, "username", x.username, "created_st", x.created_st,
                        "invite_earnings_total", fmt(inviteEarnings(u.id, x.id)))).collect(Collectors.toList());
        return ok(map("invitee_earnings_total", fmt(inviteEarnings(u.id, 0)), "invite_total", accepts.size(), "accepts", accepts));
    }

    /** Each condition gets finish_total: invited friends for "invite", finished tasks otherwise. */
    static Object grades(User u) {
        long invited = state.users.stream().filter(x -> x.inviter_id == u.id).count();
        long finished = state.user_tasks.stream().filter(ut -> ut.user_id == u.id && ut.status == 2).count();
        JsonArray grades = state.grades.deepCopy();
        for (JsonElement g : grades) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("conditions")) {
                JsonObject o = c.getAsJsonObject();
                o.addProperty("finish_total", o.get("type").getAsString().equals("invite") ? invited : finished);
            }
        }
        return ok(map("grades", grades));
    }
}
