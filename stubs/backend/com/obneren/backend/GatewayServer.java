// Stand-in for the app's HTTP gateway (USER-SERVICE, EQUIPMENT-SERVICE, OPERATOR-SERVICE): answers every
// call of the app's UserService and RentService from the request it gets and keeps its state in memory.
// Plain JVM code (com.sun.net.httpserver + Gson), listening on 127.0.0.1 only.
package com.obneren.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The gateway stand-in. Start it with {@code new GatewayServer().start(0)} and point the app at
 * {@link #url()}. Responses use the app's BaseResponse envelope {codeId, codeDes, resData}; codeId 1
 * is success, -99 an unknown session (the app logs out), -147 a bike in temporary stop, -244 an
 * unpaid order, -245 a real-name check that needs the card issued under that identity, -2 a bad sign, -1 any other refusal.
 */
public final class GatewayServer {

    /** Receives each push message the gateway sends (the payload is the app's ReceivePushBean JSON). */
    public interface PushListener {
        /** clientId is the push client id the account last logged in with (null if unknown). */
        void onPush(String clientId, String mobile, String payload);
    }

    static final int OK = 1, FAIL = -1, BAD_SIGN = -2, EXPIRED = -99, TEMP_STOP = -147, UNPAID = -244,
            VERIFY_FAILED = -245;

    private enum Auth { NONE, SESSION, SIGNED }

    private interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final Auth auth;
        final Handler handler;

        Route(Auth auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** A refusal: its code and message go into the envelope. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Reply {
        final int code;
        final String des;
        final Object data;

        Reply(int code, String des, Object data) {
            this.code = code;
            this.des = des;
            this.data = data;
        }
    }

    private static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;
    }

    /** One parsed request. */
    private static final class Req {
        String method;
        Map<String, String> query = new HashMap<>();
        JsonObject body;
        String sign;            // sign of a wrapped POST body
        String signedText;      // the JSON the sign covers
        List<Part> parts = new ArrayList<>();
        Model.User user;
        String sessionId;

        String str(String key) {
            if (body != null && body.has(key) && !body.get(key).isJsonNull()) {
                JsonElement e = body.get(key);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(key);
        }

        String need(String key) {
            String v = str(key);
            if (v == null) throw new ApiError(FAIL, "请求参数错误: 缺少" + key);
            return v;
        }

        double dbl(String key) {
            try {
                return Double.parseDouble(need(key));
            } catch (NumberFormatException e) {
                throw new ApiError(FAIL, "请求参数错误: " + key);
            }
        }

        int integer(String key, int fallback) {
            String v = str(key);
            if (v == null) return fallback;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(FAIL, "请求参数错误: " + key);
            }
        }

        List<Long> longs(String key) {
            List<Long> out = new ArrayList<>();
            if (body != null && body.has(key) && body.get(key).isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray(key)) out.add(e.getAsLong());
            }
            return out;
        }
    }

    // ------------------------------------------------------------------ configuration (charge rule)
    private final double timeCharge = 2.0;      // yuan per started hour after the first
    private final double maxCharge = 20.0;      // cap per day
    private final double minBalance = 2.0;      // balance needed to rent
    private final int shortRentMinutes = 2;     // rides shorter than this ask "was there a problem"
    private final double standardDeposit = 99.0;
    private final double nearbyRadius = 5000;   // metres
    private final String wechatAppId = "YOUR_WECHAT_APP_ID";
    private final String wechatMerchantId = "stand-in-merchant";
    /**
     * The key is drawn afresh for each gateway and is not sent out in any reply. A WeChat Pay
     * merchant key is set on the merchant account and known to WeChat's servers, so the sign that
     * wechatResp builds with this key matches no key WeChat Pay holds.
     */
    private final String merchantKey = UUID.randomUUID().toString().replace("-", "");

    // ------------------------------------------------------------------ state
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Model.User> users = new LinkedHashMap<>();      // by mobile
    private final Map<String, Model.User> sessions = new HashMap<>();
    private final Map<String, Model.SmsCode> codes = new HashMap<>();
    private final List<Model.Site> sites = new ArrayList<>();
    private final List<Model.Bike> bikes = new ArrayList<>();
    private final List<Model.Rent> rents = new ArrayList<>();
    private final Map<String, Model.Order> orders = new LinkedHashMap<>();
    private final List<Model.Card> cards = new ArrayList<>();
    private final Map<String, Model.Picture> pictures = new HashMap<>();
    private final Map<String, List<String>> submitted = new HashMap<>();
    private final Map<Integer, String[]> versions = new HashMap<>();         // appOs -> version, content, url, force
    private final Map<Long, String> faultTypes = new LinkedHashMap<>();
    private final Map<Long, String> reportTypes = new LinkedHashMap<>();
    private final Map<Integer, String> refundReasons = new LinkedHashMap<>();
    private final List<String[]> outbox = new ArrayList<>();                  // pushes waiting for delivery
    private final List<String> pushLog = new CopyOnWriteArrayList<>();
    private volatile PushListener pushListener;
    private boolean autoLock = true;
    private long clockOffset;
    private long seq = 1000;
    private String lastSmsCode;
    private String lastOrderId;
    private HttpServer http;

    /** A gateway whose docking sites lie around a default centre. */
    public GatewayServer() {
        this(30.2741, 120.1551);
    }

    /** A gateway whose seeded docking sites lie around (lat, lng). */
    public GatewayServer(double lat, double lng) {
        seedSites(lat, lng);
        seedLists();
        routes();
    }

    // ================================================================== public API (tests, start command)

    /** Listens on 127.0.0.1:port (0 = any free port). */
    public GatewayServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "gateway-stand-in");
                t.setDaemon(true);
                return t;
            }
        }));
        // Threads inherit daemon status: started from a daemon thread, the server's dispatcher does
        // not keep a test JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        log("listening on " + url());
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for the app, with a trailing slash and no path. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code issued (no SMS goes out; the code is also logged). */
    public String lastSmsCode() {
        synchronized (lock) {
            return lastSmsCode;
        }
    }

    /** The last SMS code issued to this mobile number, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (lock) {
            Model.SmsCode last = null;
            for (Model.SmsCode c : codes.values()) {
                if (c.mobile.equals(mobile) && (last == null || c.expires >= last.expires)) last = c;
            }
            return last == null ? null : last.code;
        }
    }

    /** Id of the last Alipay/WeChat order created (also the WeChat prepay_id and the Alipay out_trade_no). */
    public String lastOrderId() {
        synchronized (lock) {
            return lastOrderId;
        }
    }

    /** The payment channel reports the order paid: credits the balance or deposit, or settles the ride. */
    public boolean markPaid(String orderId) {
        boolean done;
        synchronized (lock) {
            Model.Order o = orders.get(orderId);
            done = o != null && !o.paid;
            if (done) settleOrder(o);
        }
        flush();
        return done;
    }

    public void setPushListener(PushListener listener) {
        this.pushListener = listener;
    }

    /** Every push payload sent so far, in order. */
    public List<String> pushes() {
        return new ArrayList<>(pushLog);
    }

    /** Registers an account directly (not verified, no deposit, no balance). Returns its accountId. */
    public String addUser(String mobile, String password) {
        synchronized (lock) {
            if (users.containsKey(mobile)) throw new IllegalStateException("registered: " + mobile);
            Model.User u = newUser(mobile);
            u.passwordHash = Crypto.sha256(password);
            return u.accountId;
        }
    }

    /** A top-up paid at the counter (trade channel "0", not refundable). */
    public void offlineTopUp(String mobile, double amount) {
        synchronized (lock) {
            Model.User u = user(mobile);
            u.balance += amount;
            u.offlineCredit += amount;
            trade(u, 1, amount, "0");
        }
    }

    /** The standard deposit paid at the counter (channel 0). */
    public void offlineDeposit(String mobile) {
        synchronized (lock) {
            Model.User u = user(mobile);
            u.deposit = standardDeposit;
            u.depositChannel = 0;
        }
    }

    /**
     * When true (the default) the lock closes as soon as a temporary stop is applied for; when false
     * the stop stays applied until {@link #lockClosed(String)}.
     */
    public void setAutoLock(boolean autoLock) {
        synchronized (lock) {
            this.autoLock = autoLock;
        }
    }

    /** The rider closed the lock of this bike after applying for a temporary stop. */
    public boolean lockClosed(String bicycleNo) {
        boolean done;
        synchronized (lock) {
            Model.Bike b = bike(bicycleNo);
            done = b != null && b.rent != null && b.rent.stopApplied;
            if (done) closeLock(b.rent);
        }
        flush();
        return done;
    }

    /** The bike is pushed into a free pile of the site: the ride ends and its fee is settled. */
    public void dock(String bicycleNo, String docksiteNo) {
        synchronized (lock) {
            Model.Bike b = bike(bicycleNo);
            if (b == null || b.rent == null) throw new IllegalStateException("not on a ride: " + bicycleNo);
            if (b.rent.forceLocked) throw new IllegalStateException("force-locked, staff ends it: " + bicycleNo);
            Model.Site s = site(docksiteNo);
            if (s == null) throw new IllegalStateException("no site " + docksiteNo);
            if (s.bikes.size() >= s.piles) throw new IllegalStateException("no free pile at " + docksiteNo);
            settleRide(b.rent, s, now());
        }
        flush();
    }

    /** Staff end a force-locked ride; it is charged up to the moment of the forced lock. */
    public void staffEndRide(String bicycleNo) {
        synchronized (lock) {
            Model.Bike b = bike(bicycleNo);
            if (b == null || b.rent == null || !b.rent.forceLocked) {
                throw new IllegalStateException("no force-locked ride: " + bicycleNo);
            }
            settleRide(b.rent, null, b.rent.lockedAt);
        }
        flush();
    }

    /** Staff review a deposit-free application (pending status 1) and the user is told by push 49. */
    public void reviewFreeApply(String mobile, boolean approve, String refusalCause) {
        synchronized (lock) {
            Model.User u = user(mobile);
            if (u.freeApply == null || u.freeApply.status != 1) throw new IllegalStateException("no pending application");
            u.freeApply.status = approve ? 2 : 3;
            u.freeApply.isShow = 0;
            u.freeApply.refusalCause = approve ? null : refusalCause;
            if (approve) u.isFree = 1;
            String text = approve ? "免押骑行申请已通过审核" : "免押骑行申请未通过审核";
            addMessage(u, "免押申请", text);
            push(u, pushBean(49, "免押申请", text));
        }
        flush();
    }

    /** The balance refunds in progress are paid out. */
    public void finishRefunds(String mobile) {
        synchronized (lock) {
            user(mobile).refunding = 0;
        }
    }

    /** An operator message: stored in the message centre and pushed (type 45). */
    public int sendMessage(String mobile, String title, String content) {
        int id;
        synchronized (lock) {
            Model.User u = user(mobile);
            id = addMessage(u, title, content).id;
            JsonObject bean = pushBean(45, title, content);
            bean.addProperty("stringId", String.valueOf(id));
            push(u, bean);
        }
        flush();
        return id;
    }

    /** Publishes a version for appOs (1 = Android); older apps are offered it by upgrade_info. */
    public void publishVersion(int appOs, String version, String content, String downloadUrl, boolean force) {
        synchronized (lock) {
            versions.put(appOs, new String[]{version, content, downloadUrl, force ? "1" : "0"});
        }
    }

    /** Moves the gateway's clock forward (rides get longer). */
    public void advanceClock(long millis) {
        synchronized (lock) {
            clockOffset += millis;
        }
    }

    /** Numbers of the docking sites, nearest the centre first. */
    public List<String> siteNos() {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            for (Model.Site s : sites) out.add(s.no);
            return out;
        }
    }

    /** bicycleNo of the bikes docked at a site. */
    public List<String> bikesAt(String docksiteNo) {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            Model.Site s = site(docksiteNo);
            if (s != null) for (Model.Bike b : s.bikes) out.add(b.bicycleNo);
            return out;
        }
    }

    /** The lock QR number of a bike. */
    public String lockQrNo(String bicycleNo) {
        synchronized (lock) {
            Model.Bike b = bike(bicycleNo);
            return b == null ? null : b.lockQrNo;
        }
    }

    /** Reports received, as the JSON the app sent: kind "fault", "violation", "suggestion" or "depositRefund". */
    public List<String> submitted(String kind) {
        synchronized (lock) {
            List<String> list = submitted.get(kind);
            return list == null ? Collections.<String>emptyList() : new ArrayList<>(list);
        }
    }

    /** A card issued at the counter to the holder of identityCard (cardType 1 member, 2 group, 3 VIP). */
    public void issueCard(String cardNo, int cardType, String mobile, String identityCard, String name) {
        synchronized (lock) {
            addCard(cards.size() + 1, cardNo, cardType, mobile, identityCard, name);
        }
    }

    /** Standalone: {@code java com.obneren.backend.GatewayServer [port]}. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        GatewayServer server = new GatewayServer().start(port);
        System.out.println(server.url());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    // ================================================================== HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = normalise(ex.getRequestURI().getPath());
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            if (method.equals("GET") && path.startsWith("pictures/")) {
                servePicture(ex, path.substring("pictures/".length()));
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex, method);
            Reply reply;
            synchronized (lock) {
                reply = run(route, r);
            }
            log(method + " " + path + " -> " + reply.code + (reply.code == OK ? "" : " " + reply.des));
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("codeId", reply.code);
            envelope.put("codeDes", reply.des);
            envelope.put("resData", reply.data);
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            flush();
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Reply run(Route route, Req r) {
        try {
            if (route.auth != Auth.NONE) {
                r.sessionId = r.str("sessionId");
                r.user = r.sessionId == null ? null : sessions.get(r.sessionId);
                if (r.user == null) return new Reply(EXPIRED, "登录过期,请重新登录", null);
                if (route.auth == Auth.SIGNED && !signOk(r)) return new Reply(BAD_SIGN, "签名校验失败", null);
            }
            Object out = route.handler.handle(r);
            return out instanceof Reply ? (Reply) out : new Reply(OK, "操作成功", out);
        } catch (ApiError e) {
            return new Reply(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            // A value of the wrong type in the request (Gson or number parsing).
            e.printStackTrace();
            return new Reply(FAIL, "请求参数错误", null);
        }
    }

    /**
     * A POST body is signed over the JSON of its params (as Gson wrote it); a GET over the query
     * without sign, as CommonUtils.getLegalJsonStr writes it: keys sorted, every value a string.
     */
    private boolean signOk(Req r) {
        java.security.PublicKey key = r.user.keys.getPublic();
        if (r.method.equals("GET")) {
            JsonObject legal = new JsonObject();
            for (String k : new TreeMap<>(r.query).keySet()) {
                if (!k.equals("sign")) legal.add(k, new JsonPrimitive(r.query.get(k)));
            }
            return Crypto.verify(key, legal.toString(), r.query.get("sign"));
        }
        return Crypto.verify(key, r.signedText, r.sign);
    }

    private Req parse(HttpExchange ex, String method) throws IOException {
        Req r = new Req();
        r.method = method;
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                r.query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        byte[] raw = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            r.parts = parseMultipart(raw, boundary(contentType));
        } else if (raw.length > 0) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                JsonElement el;
                try {
                    el = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    el = null;
                }
                if (el != null && el.isJsonObject()) {
                    JsonObject obj = el.getAsJsonObject();
                    // The app's converter wraps a logged-in POST body as BaseRequest(params, sign).
                    if (obj.has("params") && obj.get("params").isJsonObject() && obj.has("sign")) {
                        r.body = obj.getAsJsonObject("params");
                        r.sign = obj.get("sign").isJsonNull() ? null : obj.get("sign").getAsString();
                        r.signedText = gson.toJson(r.body);
                    } else {
                        r.body = obj;
                    }
                }
            }
        }
        return r;
    }

    private static String normalise(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.replaceAll("/+", "/");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private void servePicture(HttpExchange ex, String id) throws IOException {
        Model.Picture p;
        synchronized (lock) {
            p = pictures.get(id);
        }
        if (p == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, p.contentType, p.bytes);
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            String t = piece.trim();
            if (t.startsWith("boundary=")) {
                String b = t.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            Part part = new Part();
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.fileName = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            part.bytes = Arrays.copyOfRange(body, headerEnd + blank.length, Math.max(headerEnd + blank.length, next - 2));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String line, String key) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void log(String line) {
        System.out.println("[gateway] " + line);
    }

    // ================================================================== route table

    private void route(String method, String path, Auth auth, Handler handler) {
        routes.put(method + " " + normalise(path), new Route(auth, handler));
    }

    private void routes() {
        // ---- UserService
        route("POST", "USER-SERVICE/login/login", Auth.NONE, this::passwordLogin);
        route("POST", "USER-SERVICE/user/change_account", Auth.SIGNED, this::changeAccount);
        route("POST", "USER-SERVICE/login/sms_login", Auth.NONE, this::smsLogin);
        route("GET", "USER-SERVICE/sms/sendValidCode", Auth.NONE, this::sendValidCode);
        route("GET", "USER-SERVICE/user/getRsaKeyResponse", Auth.SESSION, this::rsaKey);
        route("POST", "USER-SERVICE/user/replayPassword", Auth.NONE, this::resetPassword);
        route("POST", "USER-SERVICE/register/save", Auth.NONE, this::register);
        route("GET", "USER-SERVICE/user/getLoginInfo", Auth.SIGNED, r -> loginInfo(r.user));
        route("GET", "USER-SERVICE/user/wallet_info", Auth.SIGNED, this::walletInfo);
        route("GET", "USER-SERVICE/register/getInfoByCardNo", Auth.NONE, this::cardInfo);
        route("POST", "USER-SERVICE/app/pic/uploads", Auth.SESSION, this::uploadPictures);
        route("POST", "USER-SERVICE/certification/idenAuthentication", Auth.SIGNED, this::verifyName);
        route("GET", "USER-SERVICE/login/loginOut", Auth.SESSION, this::logout);
        route("GET", "USER-SERVICE/recharge/getForegift", Auth.SIGNED, r -> standardDeposit);
        route("POST", "USER-SERVICE/user/balance", Auth.SIGNED,
                r -> r.integer("type", 1) == 1 ? r.user.balance : r.user.deposit);
        route("GET", "USER-SERVICE/trade/list", Auth.SIGNED, this::tradeList);
        route("POST", "USER-SERVICE/recharge/save_pay_ment/wechat", Auth.SIGNED, r -> wechatResp(rechargeOrder(r, "2")));
        route("POST", "USER-SERVICE/recharge/save_pay_ment/alipay", Auth.SIGNED, r -> alipayOrderString(rechargeOrder(r, "1")));
        route("GET", "USER-SERVICE/free_apply/select", Auth.SIGNED, r -> freeApplyBen(r.user));
        route("POST", "USER-SERVICE/free_apply/submit", Auth.SIGNED, this::freeApplySubmit);
        route("POST", "USER-SERVICE/free_apply/audit_pass", Auth.SIGNED, this::auditPass);
        route("POST", "USER-SERVICE/user/updatePassword", Auth.SIGNED, this::updatePassword);
        route("GET", "USER-SERVICE/journey/list", Auth.SIGNED, this::journeyList);
        route("GET", "USER-SERVICE/journey/detail", Auth.SIGNED, this::journeyDetail);
        route("POST", "USER-SERVICE/user/updateHeadImage", Auth.SESSION, this::headImage);
        route("POST", "USER-SERVICE/refund/balance", Auth.SIGNED, this::refundBalance);
        route("POST", "USER-SERVICE/refund/foregift", Auth.SIGNED, this::refundDeposit);
        route("GET", "USER-SERVICE/refund/getBalanceMsg", Auth.SIGNED, this::balanceMsg);
        route("GET", "OPERATOR-SERVICE/user_refund_reason/list", Auth.SIGNED, r -> refundReasonList());
        route("POST", "OPERATOR-SERVICE/feedback/save", Auth.SIGNED, this::suggestion);
        route("POST", "USER-SERVICE/pay/wechat", Auth.SIGNED, r -> wechatResp(rentOrder(r, "2")));
        route("POST", "USER-SERVICE/pay/alipay", Auth.SIGNED, r -> alipayOrderString(rentOrder(r, "1")));
        route("GET", "USER-SERVICE/universalCard/get", Auth.SIGNED, this::universalCard);
        route("POST", "USER-SERVICE/pay/balance", Auth.SIGNED, this::balancePay);
        // ---- RentService
        route("GET", "OPERATOR-SERVICE/user_report_fault/select", Auth.SIGNED, r -> faultTypeList());
        route("GET", "OPERATOR-SERVICE/report_type/select", Auth.SIGNED, r -> reportTypeList());
        route("GET", "USER-SERVICE/user/charger_rule", Auth.SIGNED, this::chargeRule);
        route("GET", "OPERATOR-SERVICE/app_version/upgrade_info", Auth.SIGNED, this::upgradeInfo);
        route("GET", "OPERATOR-SERVICE/message/page", Auth.SIGNED, this::messagePage);
        route("GET", "OPERATOR-SERVICE/message/unread_count", Auth.SIGNED, r -> unread(r.user));
        route("GET", "OPERATOR-SERVICE/message/detail", Auth.SIGNED, this::messageDetail);
        route("POST", "EQUIPMENT-SERVICE/bicycle/scan_bicycle", Auth.SIGNED, this::scanBicycle);
        route("GET", "EQUIPMENT-SERVICE/docksite/nearby_site", Auth.NONE, this::nearbySites);
        route("POST", "USER-SERVICE/rent_bicycle/lend", Auth.SIGNED, this::lend);
        route("POST", "USER-SERVICE/rent_bicycle/temporaryStop", Auth.SIGNED, this::temporaryStop);
        route("POST", "USER-SERVICE/rent_bicycle/unlock", Auth.SIGNED, this::unlockStop);
        route("POST", "USER-SERVICE/rent_bicycle/forceLock", Auth.SIGNED, this::forceLock);
        route("POST", "USER-SERVICE/rent_bicycle/upload_distance", Auth.SIGNED, this::uploadDistance);
        route("POST", "OPERATOR-SERVICE/user_report_fault/save", Auth.SIGNED, this::reportFault);
        route("POST", "OPERATOR-SERVICE/user_report/save", Auth.SIGNED, this::reportViolation);
        route("POST", "USER-SERVICE/app/pic/upload", Auth.NONE, this::uploadPicture);
        route("POST", "USER-SERVICE/bicycle_short_rent/update_status", Auth.SIGNED, this::shortRentStatus);
    }

    // ================================================================== accounts and sessions

    private Object sendValidCode(Req r) {
        String mobile = r.need("mobileNo");
        String type = r.need("reqType");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(FAIL, "手机号格式不正确");
        boolean registered = users.containsKey(mobile);
        if (type.equals("Regist") && registered) throw new ApiError(FAIL, "该手机号已注册");
        if ((type.equals("Login") || type.equals("Back")) && !registered) throw new ApiError(FAIL, "该手机号未注册");
        Model.SmsCode c = new Model.SmsCode();
        c.id = UUID.randomUUID().toString().replace("-", "");
        c.mobile = mobile;
        c.type = type;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = now() + 5 * 60 * 1000L;
        codes.put(c.id, c);
        lastSmsCode = c.code;
        log("SMS code for " + mobile + " (" + type + "): " + c.code);
        return c.id;
    }

    /** Checks and uses up an SMS code; type null accepts a code of any purpose. */
    private void useCode(Req r, String mobile, String type) {
        Model.SmsCode c = codes.get(r.need("verifyCodeId"));
        if (c == null || !c.mobile.equals(mobile) || (type != null && !c.type.equals(type)) || c.used) {
            throw new ApiError(FAIL, "验证码无效,请重新获取");
        }
        if (c.expires < now()) throw new ApiError(FAIL, "验证码已过期,请重新获取");
        if (!c.code.equals(r.need("verifyCode"))) throw new ApiError(FAIL, "验证码错误");
        c.used = true;
    }

    private Object passwordLogin(Req r) {
        String mobile = r.need("mobileNo");
        Model.User u = users.get(mobile);
        if (u == null) throw new ApiError(FAIL, "该手机号未注册");
        String plain = Crypto.decrypt3Des(mobile, r.need("password"));
        if (u.passwordHash == null || plain == null || !u.passwordHash.equals(Crypto.sha256(plain))) {
            throw new ApiError(FAIL, "账号或密码错误");
        }
        return login(u, r.str("deviceId"));
    }

    private Object smsLogin(Req r) {
        String mobile = r.need("mobileNo");
        Model.User u = users.get(mobile);
        if (u == null) throw new ApiError(FAIL, "该手机号未注册");
        useCode(r, mobile, "Login");
        return login(u, r.str("deviceId"));
    }

    private Object register(Req r) {
        String mobile = r.need("mobileNo");
        if (users.containsKey(mobile)) throw new ApiError(FAIL, "该手机号已注册");
        String plain = Crypto.decrypt3Des(mobile, r.need("password"));
        if (plain == null || plain.length() < 6) throw new ApiError(FAIL, "密码不能少于6位");
        Model.Card card = null;
        String cardId = r.str("cardId");
        if (cardId != null) {
            for (Model.Card c : cards) if (String.valueOf(c.cardId).equals(cardId.replaceAll("\\.0$", ""))) card = c;
            if (card == null || !card.identityCard.equals(r.str("identityCard")) || !card.name.equals(r.str("name"))) {
                throw new ApiError(FAIL, "卡信息不符");
            }
            if (card.owner != null) throw new ApiError(FAIL, "该卡已被绑定");
        }
        useCode(r, mobile, "Regist");
        Model.User u = newUser(mobile);
        u.passwordHash = Crypto.sha256(plain);
        if (card != null) {
            card.owner = u;
            u.card = card;
            u.name = card.name;
            u.idNo = card.identityCard;
            u.cert = true;
            u.sex = sexOf(card.identityCard);
        }
        return login(u, null);
    }

    private Object resetPassword(Req r) {
        String mobile = r.need("mobileNo");
        Model.User u = users.get(mobile);
        if (u == null) throw new ApiError(FAIL, "该手机号未注册");
        String plain = Crypto.decrypt3Des(mobile, r.need("password"));
        if (plain == null || plain.length() < 6) throw new ApiError(FAIL, "密码不能少于6位");
        useCode(r, mobile, "Back");
        u.passwordHash = Crypto.sha256(plain);
        return map("accountId", u.accountId, "name", u.name);
    }

    private Object changeAccount(Req r) {
        Model.User u = r.user;
        String oldMobile = r.need("oldMobileNo");
        String newMobile = r.need("newMobileNo");
        if (!oldMobile.equals(u.mobile)) throw new ApiError(FAIL, "原手机号不正确");
        String plain = Crypto.decrypt3Des(oldMobile, r.need("password"));
        if (u.passwordHash == null || plain == null || !u.passwordHash.equals(Crypto.sha256(plain))) {
            throw new ApiError(FAIL, "密码错误");
        }
        if (!newMobile.matches("1\\d{10}")) throw new ApiError(FAIL, "手机号格式不正确");
        if (users.containsKey(newMobile)) throw new ApiError(FAIL, "该手机号已注册");
        useCode(r, newMobile, null);
        users.remove(oldMobile);
        u.mobile = newMobile;
        users.put(newMobile, u);
        return login(u, u.deviceId);
    }

    /** A new session; the account's earlier sessions end and another device is told by push 4. */
    private Map<String, Object> login(Model.User u, String deviceId) {
        sessions.values().removeIf(x -> x == u);
        if (deviceId != null && !deviceId.isEmpty()) {
            if (u.deviceId != null && !u.deviceId.equals(deviceId)) push(u, pushBean(4, "下线通知", "您的账号已在其他设备登录"));
            u.deviceId = deviceId;
        }
        String sessionId = "S" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, u);
        return map("accountId", u.accountId, "name", u.name, "sessionId", sessionId);
    }

    private Object logout(Req r) {
        sessions.remove(r.sessionId);
        return null;
    }

    private Object rsaKey(Req r) {
        if (!r.user.mobile.equals(r.need("mobileNo"))) throw new ApiError(FAIL, "手机号与登录账号不符");
        return map("rsaPrivateKey", Crypto.encrypt3Des(r.user.mobile, Crypto.privateKeyText(r.user.keys)));
    }

    private Object updatePassword(Req r) {
        Model.User u = r.user;
        String old = Crypto.decrypt3Des(u.mobile, r.need("oldPassword"));
        String fresh = Crypto.decrypt3Des(u.mobile, r.need("newPassword"));
        if (u.passwordHash == null || old == null || !u.passwordHash.equals(Crypto.sha256(old))) {
            throw new ApiError(FAIL, "原密码错误");
        }
        if (fresh == null || fresh.length() < 6) throw new ApiError(FAIL, "新密码不能少于6位");
        u.passwordHash = Crypto.sha256(fresh);
        return new Reply(OK, "密码修改成功", null);
    }

    private Object cardInfo(Req r) {
        String no = r.need("cardNo");
        for (Model.Card c : cards) {
            if (c.cardNo.equals(no) || c.identityCard.equalsIgnoreCase(no)) {
                // The number and the ID go out without their last four digits, which the user completes.
                return map("cardId", c.cardId, "cardMobile", c.mobile.substring(0, c.mobile.length() - 4),
                        "identityCard", c.identityCard.substring(0, c.identityCard.length() - 4), "name", c.name);
            }
        }
        throw new ApiError(FAIL, "未查询到卡信息");
    }

    private Object universalCard(Req r) {
        Model.Card c = r.user.card;
        return c == null ? null : map("cardType", c.cardType, "cardNo", c.cardNo);
    }

    private Object verifyName(Req r) {
        Model.User u = r.user;
        if (u.cert) throw new ApiError(FAIL, "已完成实名认证");
        String name = r.need("name").trim();
        String idNo = r.need("idNo").trim().toUpperCase(Locale.ROOT);
        if (name.length() < 2) throw new ApiError(FAIL, "姓名不正确");
        if (!validIdNo(idNo)) throw new ApiError(FAIL, "身份证号码不正确");
        for (Model.User other : users.values()) {
            if (other != u && idNo.equals(other.idNo)) throw new ApiError(FAIL, "该身份证已被认证");
        }
        // A card issued under this identity must be bound (its number given) to complete the check.
        for (Model.Card c : cards) {
            if (c.owner == null && c.identityCard.equals(idNo)) {
                if (!c.cardNo.equals(r.str("cardNo")) || !c.name.equals(name)) {
                    throw new ApiError(VERIFY_FAILED, "该身份证下办理了卡,请绑定卡");
                }
                c.owner = u;
                u.card = c;
            }
        }
        u.cert = true;
        u.name = name;
        u.idNo = idNo;
        u.sex = sexOf(idNo);
        return new Reply(OK, "实名认证成功", map("isFree", depositWaived(u) ? 1 : 0));
    }

    /** GB 11643 check digit of an 18-character resident ID number. */
    private static boolean validIdNo(String id) {
        // Only the pattern and the check character are tested. The address code and birth date
        // that GB 11643 fixes in the first 14 digits are not checked, so any 17 digits followed by
        // their matching check character pass.
        if (!id.matches("\\d{17}[0-9X]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static Integer sexOf(String idNo) {
        return idNo == null || idNo.length() < 17 ? null : ((idNo.charAt(16) - '0') % 2 == 1 ? 1 : 2);
    }

    private Object loginInfo(Model.User u) {
        Map<String, Object> info = new LinkedHashMap<>();
        Model.Rent rent = u.rent;
        if (rent != null) {
            Model.Bike b = rent.bike;
            info.put("bicycleRent", map("bicycleNo", b.bicycleNo, "createdAt", rent.begin,
                    "docksiteLatitude", rent.from.lat, "docksiteLongitude", rent.from.lng,
                    "docksiteName", rent.from.name, "docksiteNo", rent.from.no, "id", rent.id, "lockQrNo", b.lockQrNo));
            info.put("bicycleStauts", rent.faultReported ? "5" : rent.stopped ? "8" : "2");
            info.put("unlockStatus", rent.forceLocked ? 2 : 1);
            info.put("rentStatus", 1);
        }
        info.put("isRentBicycle", rent != null ? 2 : 1);
        info.put("maxCharge", maxCharge);
        info.put("shortRentTime", String.valueOf(shortRentMinutes));
        info.put("timeCharge", timeCharge);
        info.put("minBalance", minBalance);
        info.put("userInfo", map("accountId", u.accountId, "headImage", u.headImage, "isCert", u.cert ? "1" : "0",
                "loginAccount", u.mobile, "cardNo", u.card == null ? null : u.card.cardNo,
                "cardType", u.card == null ? null : u.card.cardType, "mobileNo", u.mobile, "name", u.name,
                "sex", u.sex, "balance", u.balance, "foregift", u.deposit, "isFree", u.isFree));
        if (u.unpaid != null) info.put("unpayOrderResp", unpaidOrder(u));
        return info;
    }

    private Map<String, Object> unpaidOrder(Model.User u) {
        return map("rentMoney", u.unpaid.money, "rentTime", u.unpaid.minutes(now()),
                "returnTime", String.valueOf(u.unpaid.end), "minBalance", u.balance);
    }

    private Object headImage(Req r) {
        Part p = firstFile(r);
        if (p == null) throw new ApiError(FAIL, "请选择图片");
        r.user.headImage = url() + "pictures/" + storePicture(p);
        return new Reply(OK, "头像修改成功", null);
    }

    // ================================================================== free application

    private Object freeApplyBen(Model.User u) {
        Model.FreeApply f = u.freeApply;
        return map("certNo", u.idNo, "isShow", f == null ? null : f.isShow, "realName", u.name,
                "status", f == null ? null : f.status, "isFree", u.isFree, "refusalCause", f == null ? null : f.refusalCause,
                "sex", u.sex, "headImage", u.headImage);
    }

    private Object freeApplySubmit(Req r) {
        Model.User u = r.user;
        if (!u.cert) throw new ApiError(FAIL, "请先实名认证");
        if (u.freeApply != null && u.freeApply.status == 1) throw new ApiError(FAIL, "申请审核中,请耐心等待");
        if (u.isFree == 1) throw new ApiError(FAIL, "已通过免押审核");
        String face = r.str("faceImage");
        String back = r.str("backImage");
        if (face == null || face.isEmpty() || back == null || back.isEmpty()) throw new ApiError(FAIL, "请上传证件照片");
        Model.FreeApply f = new Model.FreeApply();
        f.status = 1;
        f.faceImage = face;
        f.backImage = back;
        u.freeApply = f;
        return freeApplyBen(u);
    }

    private Object auditPass(Req r) {
        Model.FreeApply f = r.user.freeApply;
        if (f == null || f.status == 1) throw new ApiError(FAIL, "暂无审核结果");
        f.isShow = 1;
        return null;
    }

    // ================================================================== wallet, orders, refunds

    private boolean depositWaived(Model.User u) {
        return u.isFree == 1;
    }

    private Object chargeRule(Req r) {
        return map("isFree", depositWaived(r.user) ? 1 : 0, "timeCharge", timeCharge, "maxCharge", maxCharge,
                "minBalance", minBalance, "shortRentTime", shortRentMinutes, "foregift", standardDeposit);
    }

    private Object walletInfo(Req r) {
        Model.User u = r.user;
        return map("balance", u.balance, "deposit", u.deposit, "isFree", u.isFree, "channel", u.depositChannel,
                "cardNo", u.card == null ? "" : u.card.cardNo, "isBalanceRefund", u.refunding > 0 ? 1 : 0,
                "refundBalance", u.refunding, "isCert", u.cert ? 1 : 0);
    }

    private double refundable(Model.User u) {
        return Math.max(0, u.balance - Math.min(u.balance, u.offlineCredit));
    }

    private Object balanceMsg(Req r) {
        Model.User u = r.user;
        return map("balance", u.balance, "originalAmount", refundable(u),
                "noneRefundAmount", Math.min(u.balance, u.offlineCredit));
    }

    private Object tradeList(Req r) {
        int type = r.integer("type", 1);
        List<Map<String, Object>> all = new ArrayList<>();
        List<Model.Trade> trades = new ArrayList<>(r.user.trades);
        Collections.reverse(trades);
        for (Model.Trade t : trades) {
            if (t.type == type) all.add(map("amount", t.amount, "channel", t.channel, "createdAt", t.createdAt));
        }
        return page(all, r.integer("pageNo", 1), r.integer("pageSize", 10));
    }

    private Model.Order rechargeOrder(Req r, String channel) {
        Model.User u = r.user;
        double amount = r.dbl("txnAmt");
        boolean deposit = r.integer(channel.equals("2") ? "tradeType" : "type", 0) == 1;
        if (deposit) {
            if (u.deposit > 0) throw new ApiError(FAIL, "押金已缴纳");
            if (Math.abs(amount - standardDeposit) > 0.001) throw new ApiError(FAIL, "押金金额不正确");
        } else if (amount <= 0) {
            throw new ApiError(FAIL, "充值金额不正确");
        }
        return newOrder(u, channel, deposit ? "DEPOSIT" : "BALANCE", amount, 0, null);
    }

    private Model.Order rentOrder(Req r, String channel) {
        Model.User u = r.user;
        if (u.unpaid == null) throw new ApiError(FAIL, "没有待支付的订单");
        double fromBalance = r.integer("useBalance", 0) == 1 ? Math.min(Math.max(0, u.balance), u.unpaid.money) : 0;
        double amount = round2(u.unpaid.money - fromBalance);
        if (amount <= 0) throw new ApiError(FAIL, "余额足够支付,请使用余额支付");
        return newOrder(u, channel, "RENT", amount, fromBalance, u.unpaid);
    }

    private Model.Order newOrder(Model.User u, String channel, String purpose, double amount, double fromBalance, Model.Rent rent) {
        Model.Order o = new Model.Order();
        o.id = "O" + (++seq) + String.format("%04d", random.nextInt(10000));
        o.user = u;
        o.channel = channel;
        o.purpose = purpose;
        o.amount = amount;
        o.balancePart = fromBalance;
        o.rent = rent;
        o.createdAt = now();
        orders.put(o.id, o);
        lastOrderId = o.id;
        log("order " + o.id + " " + purpose + " " + amount + " via " + (channel.equals("1") ? "Alipay" : "WeChat") + " (unpaid)");
        return o;
    }

    /**
     * WeChat Pay issues the prepay id from its unified-order call. Here no such call is made: the
     * gateway's own order id is sent as prepay_id, and the order is paid only through markPaid.
     */
    private Object wechatResp(Model.Order o) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(now() / 1000);
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("appid", wechatAppId);
        fields.put("noncestr", nonce);
        fields.put("package", "Sign=WXPay");
        fields.put("partnerid", wechatMerchantId);
        fields.put("prepayid", o.id);
        fields.put("timestamp", timestamp);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(merchantKey);
        return map("appid", wechatAppId, "partnerid", wechatMerchantId, "prepay_id", o.id, "nonce_str", nonce,
                "timestamp", timestamp, "sign", Crypto.md5Upper(sb.toString()));
    }

    /**
     * An Alipay app order string carries app_id, method, biz_content and an RSA sign, with the
     * timestamp as a date-time text. This string has four plain fields and no sign, and its
     * timestamp is the gateway clock in epoch milliseconds.
     */
    private Object alipayOrderString(Model.Order o) {
        String subject = o.purpose.equals("DEPOSIT") ? "押金" : o.purpose.equals("RENT") ? "骑行费用" : "余额充值";
        try {
            return "out_trade_no=" + o.id + "&total_amount=" + String.format(Locale.ROOT, "%.2f", o.amount)
                    + "&subject=" + java.net.URLEncoder.encode(subject, "UTF-8") + "&timestamp=" + o.createdAt;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void settleOrder(Model.Order o) {
        Model.User u = o.user;
        o.paid = true;
        if (o.purpose.equals("BALANCE")) {
            u.balance += o.amount;
            u.onlineTopUps += o.amount;
            trade(u, 1, o.amount, o.channel);
            addMessage(u, "充值成功", "余额充值" + money(o.amount) + "元");
            JsonObject bean = pushBean(2, "充值成功", "余额充值" + money(o.amount) + "元");
            bean.addProperty("tradeAmount", o.amount);
            push(u, bean);
        } else if (o.purpose.equals("DEPOSIT")) {
            u.deposit = o.amount;
            u.depositChannel = Integer.parseInt(o.channel);
            addMessage(u, "押金缴纳成功", "押金" + money(o.amount) + "元");
            JsonObject bean = pushBean(2, "押金缴纳成功", "押金" + money(o.amount) + "元");
            bean.addProperty("tradeAmount", o.amount);
            push(u, bean);
        } else {
            u.balance = Math.max(0, u.balance - o.balancePart);
            payRent(u, o.rent);
        }
        log("order " + o.id + " paid");
    }

    private void payRent(Model.User u, Model.Rent rent) {
        rent.consumeStatus = 2;
        if (u.unpaid == rent) u.unpaid = null;
        trade(u, 2, rent.money, null);
    }

    private Object balancePay(Req r) {
        Model.User u = r.user;
        if (u.unpaid == null) throw new ApiError(FAIL, "没有待支付的订单");
        if (u.balance + 1e-9 < u.unpaid.money) throw new ApiError(FAIL, "余额不足");
        u.balance = round2(u.balance - u.unpaid.money);
        payRent(u, u.unpaid);
        return new Reply(OK, "支付成功", null);
    }

    private Object refundBalance(Req r) {
        Model.User u = r.user;
        double amount = r.dbl("amount");
        if (u.rent != null) throw new ApiError(FAIL, "骑行中不能退款");
        if (amount <= 0 || amount > refundable(u) + 1e-9) throw new ApiError(FAIL, "退款金额超出可退金额");
        u.balance = round2(u.balance - amount);
        u.onlineTopUps = Math.max(0, u.onlineTopUps - amount);
        // No refund request goes to Alipay or WeChat Pay. The amount stays counted in refunding
        // until finishRefunds sets it back to zero.
        u.refunding += amount;
        addMessage(u, "退款申请成功", "余额退款" + money(amount) + "元,将原路退回");
        push(u, pushBean(5, "退款申请成功", "余额退款" + money(amount) + "元"));
        return new Reply(OK, "退款申请成功", null);
    }

    private Object refundDeposit(Req r) {
        Model.User u = r.user;
        List<Long> reasons = r.longs("refundReason");
        for (Long id : reasons) {
            if (!refundReasons.containsKey(id.intValue())) throw new ApiError(FAIL, "退款原因不正确");
        }
        if (u.deposit <= 0) throw new ApiError(FAIL, "没有可退的押金");
        if (u.rent != null) throw new ApiError(FAIL, "骑行中不能退押金");
        if (u.unpaid != null) throw new ApiError(UNPAID, "存在未支付订单,请先支付");
        double amount = u.deposit;
        u.deposit = 0;
        // The deposit is cleared at once and no payout is made through any payment channel. Only
        // the request body is kept, for submitted("depositRefund").
        record("depositRefund", r.body);
        addMessage(u, "押金退款", "押金" + money(amount) + "元已申请退回");
        push(u, pushBean(5, "退款申请成功", "押金" + money(amount) + "元"));
        return new Reply(OK, "退款成功", null);
    }

    private Object suggestion(Req r) {
        String remark = r.str("remark");
        if (remark == null || remark.trim().isEmpty()) throw new ApiError(FAIL, "请填写反馈内容");
        record("suggestion", r.body);
        return new Reply(OK, "提交成功", null);
    }

    // ================================================================== sites, bikes, rides

    private Object nearbySites(Req r) {
        final double lat = r.dbl("gpsLatitude");
        final double lng = r.dbl("gpsLongitude");
        List<Model.Site> near = new ArrayList<>();
        for (Model.Site s : sites) if (distance(lat, lng, s.lat, s.lng) <= nearbyRadius) near.add(s);
        near.sort(Comparator.comparingDouble(s -> distance(lat, lng, s.lat, s.lng)));
        List<Object> out = new ArrayList<>();
        for (Model.Site s : near) {
            out.add(map("actualPileNum", s.piles, "address", s.address, "bikeTotalNum", s.bikes.size(),
                    "docksiteName", s.name, "docksiteNo", s.no, "freePileNum", s.piles - s.bikes.size(), "id", s.id,
                    "latitude", s.lat, "longitude", s.lng, "status", 1, "vitualPileNum", 0));
        }
        return out;
    }

    private Object scanBicycle(Req r) {
        Model.Bike b = bike(r.need("code"));
        if (b == null) throw new ApiError(FAIL, "车辆不存在");
        if (b.rent != null && b.rent.user != r.user) throw new ApiError(FAIL, "该车辆正在使用中");
        return map("lockQrNo", b.lockQrNo, "bicycleNo", b.bicycleNo);
    }

    private Object lend(Req r) {
        Model.User u = r.user;
        if (!u.cert) throw new ApiError(FAIL, "请先实名认证");
        if (u.unpaid != null) throw new ApiError(UNPAID, "存在未支付订单,请先支付");
        if (u.rent != null) {
            if (u.rent.stopped || u.rent.stopApplied) throw new ApiError(TEMP_STOP, "您有临停中的车辆");
            throw new ApiError(FAIL, "您已有正在骑行的车辆");
        }
        if (u.deposit <= 0 && !depositWaived(u)) throw new ApiError(FAIL, "押金未充值,请先充值");
        if (u.balance < minBalance) throw new ApiError(FAIL, "余额不足,请先充值");
        Model.Bike b = bike(r.need("bicycleNo"));
        if (b == null) throw new ApiError(FAIL, "车辆不存在");
        if (b.rent != null) throw new ApiError(FAIL, "该车辆正在使用中");
        if (b.site == null) throw new ApiError(FAIL, "车辆不在站点,无法租用");
        Model.Rent rent = new Model.Rent();
        rent.id = ++seq;
        rent.user = u;
        rent.bike = b;
        rent.from = b.site;
        rent.begin = now();
        b.site.bikes.remove(b);
        b.site = null;
        b.rent = rent;
        u.rent = rent;
        rents.add(rent);
        JsonObject bean = pushBean(7, "租车成功", "车辆" + b.bicycleNo + "已开锁,开始计费");
        bean.addProperty("stringId", String.valueOf(rent.id));
        push(u, bean);
        return new Reply(OK, "租车成功", null);
    }

    private Model.Rent currentRent(Req r) {
        if (r.user.rent == null) throw new ApiError(FAIL, "当前没有骑行中的车辆");
        return r.user.rent;
    }

    private Object temporaryStop(Req r) {
        Model.Rent rent = currentRent(r);
        if (rent.stopped || rent.stopApplied) throw new ApiError(FAIL, "车辆已在临停中");
        if (rent.faultReported) throw new ApiError(FAIL, "车辆已上报故障,不能临停");
        rent.stopApplied = true;
        push(rent.user, pushBean(20, "临停申请成功", "申请成功,请关锁"));
        if (autoLock) closeLock(rent);
        return new Reply(OK, "申请成功,请关锁", null);
    }

    private void closeLock(Model.Rent rent) {
        rent.stopApplied = false;
        rent.stopped = true;
        push(rent.user, pushBean(21, "临停成功", "车辆已临时停车"));
    }

    private Object unlockStop(Req r) {
        Model.Rent rent = currentRent(r);
        if (!rent.stopped) throw new ApiError(FAIL, "车辆不在临停中");
        String no = r.str("bicycleNo") != null ? r.str("bicycleNo") : r.need("bikeNo");
        if (bike(no) != rent.bike) throw new ApiError(FAIL, "车辆编号不符");
        rent.stopped = false;
        push(rent.user, pushBean(22, "临停解锁成功", "车辆已开锁,继续计费"));
        return new Reply(OK, "开锁成功", null);
    }

    private Object forceLock(Req r) {
        Model.Rent rent = currentRent(r);
        if (!rent.faultReported) throw new ApiError(FAIL, "请先上报故障");
        if (rent.forceLocked) throw new ApiError(FAIL, "已发起强制锁车,请等待工作人员审核");
        rent.forceLocked = true;
        rent.lockedAt = now();
        return new Reply(OK, "发起强制锁车成功", null);
    }

    private Object uploadDistance(Req r) {
        Model.Rent rent = currentRent(r);
        if (rent.id != r.integer("rentId", -1)) throw new ApiError(FAIL, "行程不存在");
        rent.distance = Math.max(rent.distance, r.integer("distance", 0));
        return null;
    }

    private Object shortRentStatus(Req r) {
        Model.Rent rent = userRent(r, r.integer("rentId", -1));
        int status = r.integer("status", 0);
        if (rent.end == 0) throw new ApiError(FAIL, "行程未结束");
        if (status != 1 && status != 2) throw new ApiError(FAIL, "状态不正确");
        rent.shortRentStatus = status;
        return new Reply(OK, "反馈成功", null);
    }

    /** Ends a ride at a site (null: where it was force-locked) and charges it by the charge rule. */
    private void settleRide(Model.Rent rent, Model.Site to, long end) {
        Model.User u = rent.user;
        Model.Bike b = rent.bike;
        rent.end = end;
        rent.to = to;
        rent.stopApplied = false;
        rent.stopped = false;
        b.rent = null;
        if (to != null) {
            to.bikes.add(b);
            b.site = to;
            b.lat = to.lat;
            b.lng = to.lng;
        }
        u.rent = null;
        int minutes = rent.minutes(end);
        rent.money = fee(u, minutes);
        int isCost;
        if (rent.money <= 0) {
            rent.consumeStatus = 2;
            isCost = 1;
        } else if (u.balance + 1e-9 >= rent.money) {
            u.balance = round2(u.balance - rent.money);
            payRent(u, rent);
            isCost = 1;
        } else {
            rent.consumeStatus = 1;
            u.unpaid = rent;
            isCost = 0;
        }
        String text = "骑行" + minutes + "分钟,费用" + money(rent.money) + "元" + (isCost == 1 ? "" : ",余额不足,请支付");
        addMessage(u, "还车成功", text);
        JsonObject bean = pushBean(3, "还车成功", text);
        bean.addProperty("isCost", isCost);
        bean.addProperty("tradeAmount", rent.money);
        bean.addProperty("term", minutes);
        bean.addProperty("balance", u.balance);
        bean.addProperty("returnTime", String.valueOf(end));
        bean.addProperty("stringId", String.valueOf(rent.id));
        push(u, bean);
    }

    /**
     * The charge rule: started hours (a part hour counts as a whole one), the first hour free, then
     * timeCharge per hour, at most maxCharge per day; full days cost maxCharge each. Card type 3
     * rides free.
     */
    double fee(Model.User u, int minutes) {
        if (u.card != null && u.card.cardType == 3) return 0;
        int hours = minutes % 60 == 0 ? minutes / 60 : minutes / 60 + 1;
        if (hours <= 1) return 0;
        if (hours < 24) return dayFee(hours);
        return (hours / 24) * maxCharge + dayFee(hours % 24);
    }

    private double dayFee(int hours) {
        if (hours > maxCharge / timeCharge) return maxCharge;
        if (hours > 1) return (hours - 1) * timeCharge;
        return 0;
    }

    private Model.Rent userRent(Req r, long rentId) {
        for (Model.Rent rent : rents) if (rent.id == rentId && rent.user == r.user) return rent;
        throw new ApiError(FAIL, "行程不存在");
    }

    private Object journeyList(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = rents.size() - 1; i >= 0; i--) {
            Model.Rent rent = rents.get(i);
            if (rent.user != r.user) continue;
            all.add(map("rentId", rent.id, "beginTime", rent.begin, "consumeStatus", rent.consumeStatus,
                    "returnStatus", returnStatus(rent), "rentDocksiteName", rent.from.name,
                    "returnDocksiteName", rent.to == null ? null : rent.to.name, "rentMoney", rent.end == 0 ? null : rent.money));
        }
        return page(all, r.integer("pageNo", 1), r.integer("pageSize", 10));
    }

    private Object journeyDetail(Req r) {
        Model.Rent rent = userRent(r, Long.parseLong(r.need("rentId").replaceAll("\\.0$", "")));
        return map("lockQrNo", rent.bike.lockQrNo, "beginTime", rent.begin, "consumeStatus", rent.consumeStatus,
                "returnStatus", returnStatus(rent), "unlockStatus", rent.forceLocked && rent.end == 0 ? 2 : 1,
                "rentDocksiteName", rent.from.name, "returnDocksiteName", rent.to == null ? null : rent.to.name,
                "rentMoney", rent.end == 0 ? null : rent.money, "rentTime", rent.minutes(now()), "distance", rent.distance);
    }

    private static int returnStatus(Model.Rent rent) {
        return rent.end != 0 ? 2 : rent.stopped ? 3 : 1;
    }

    // ================================================================== reports, pictures, messages, upgrade

    private Object reportFault(Req r) {
        Model.Bike b = bike(r.need("bicycleNo"));
        if (b == null) throw new ApiError(FAIL, "车辆不存在");
        List<Long> types = r.longs("faultTypeIds");
        if (types.isEmpty()) throw new ApiError(FAIL, "请选择故障类型");
        for (Long t : types) if (!faultTypes.containsKey(t)) throw new ApiError(FAIL, "故障类型不正确");
        record("fault", r.body);
        Model.Rent rent = r.user.rent;
        if (rent != null && rent.bike == b) rent.faultReported = true;
        return new Reply(OK, "上报成功", null);
    }

    private Object reportViolation(Req r) {
        List<Long> types = r.longs("reportTypeIds");
        if (types.isEmpty()) throw new ApiError(FAIL, "请选择违规类型");
        for (Long t : types) if (!reportTypes.containsKey(t)) throw new ApiError(FAIL, "违规类型不正确");
        String no = r.str("bicycleNo");
        if (no != null && !no.isEmpty() && bike(no) == null) throw new ApiError(FAIL, "车辆不存在");
        record("violation", r.body);
        return new Reply(OK, "上报成功", null);
    }

    private Object uploadPictures(Req r) {
        List<Object> out = new ArrayList<>();
        for (Part p : r.parts) {
            if (p.fileName != null) out.add(map("imageBaseUrl", url() + "pictures/", "picUri", storePicture(p)));
        }
        if (out.isEmpty()) throw new ApiError(FAIL, "请选择图片");
        return out;
    }

    private Object uploadPicture(Req r) {
        Part p = firstFile(r);
        if (p == null) throw new ApiError(FAIL, "请选择图片");
        return map("imageBaseUrl", url() + "pictures/", "picUri", storePicture(p));
    }

    private static Part firstFile(Req r) {
        for (Part p : r.parts) if (p.fileName != null) return p;
        return null;
    }

    private String storePicture(Part p) {
        String name = p.fileName == null ? "" : p.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "") : ".jpg";
        String id = "p" + (++seq) + ext;
        Model.Picture pic = new Model.Picture();
        pic.bytes = p.bytes;
        pic.contentType = p.contentType != null && p.contentType.startsWith("image/") ? p.contentType
                : ext.equals(".png") ? "image/png" : "image/jpeg";
        pictures.put(id, pic);
        return id;
    }

    private Object messagePage(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = r.user.messages.size() - 1; i >= 0; i--) all.add(messageBean(r.user.messages.get(i)));
        Map<String, Object> page = page(all, r.integer("pageNo", 1), r.integer("pageSize", 10));
        return map("list", page.get("list"), "hasNextPage", page.get("hasNextPage"));
    }

    private Object messageDetail(Req r) {
        int id = r.integer("id", -1);
        for (Model.Message m : r.user.messages) {
            if (m.id == id) {
                m.read = true;
                return messageBean(m);
            }
        }
        throw new ApiError(FAIL, "消息不存在");
    }

    private static Map<String, Object> messageBean(Model.Message m) {
        return map("id", m.id, "isRead", m.read ? 1 : 0, "title", m.title, "content", m.content,
                "pushedTime", String.valueOf(m.time));
    }

    private static int unread(Model.User u) {
        int n = 0;
        for (Model.Message m : u.messages) if (!m.read) n++;
        return n;
    }

    private Model.Message addMessage(Model.User u, String title, String content) {
        Model.Message m = new Model.Message();
        m.id = (int) (++seq);
        m.title = title;
        m.content = content;
        m.time = now();
        u.messages.add(m);
        return m;
    }

    private Object upgradeInfo(Req r) {
        String[] latest = versions.get(r.integer("appOs", 1));
        String current = r.str("appVersion");
        if (latest == null || compareVersions(latest[0], current == null ? "0" : current) <= 0) return null;
        return map("appVersion", latest[0], "content", latest[1], "downloadUrl", latest[2], "isForce", Integer.parseInt(latest[3]));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private Object faultTypeList() {
        List<Object> out = new ArrayList<>();
        int sort = 0;
        for (Map.Entry<Long, String> e : faultTypes.entrySet()) {
            out.add(map("createdAt", "2024-01-01 00:00:00", "creatorName", "运营", "id", e.getKey(), "name", e.getValue(),
                    "sort", ++sort, "type", e.getKey() <= 4 ? 1 : 2));
        }
        return out;
    }

    private Object reportTypeList() {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, String> e : reportTypes.entrySet()) out.add(map("id", e.getKey(), "name", e.getValue()));
        return out;
    }

    private Object refundReasonList() {
        List<Object> out = new ArrayList<>();
        int sort = 0;
        for (Map.Entry<Integer, String> e : refundReasons.entrySet()) {
            out.add(map("createdAt", "2024-01-01 00:00:00", "createrName", "运营", "id", String.valueOf(e.getKey()),
                    "name", e.getValue(), "sort", ++sort));
        }
        return out;
    }

    // ================================================================== helpers

    private long now() {
        // Unlike a server's wall clock, this time can be moved ahead by advanceClock. Ride
        // lengths, SMS code expiry and the times of trades and messages all follow it.
        return System.currentTimeMillis() + clockOffset;
    }

    private Model.User newUser(String mobile) {
        Model.User u = new Model.User();
        u.accountId = "U" + (++seq);
        u.mobile = mobile;
        u.keys = Crypto.newKeyPair();
        users.put(mobile, u);
        return u;
    }

    private Model.User user(String mobile) {
        Model.User u = users.get(mobile);
        if (u == null) throw new IllegalStateException("no account " + mobile);
        return u;
    }

    private Model.Bike bike(String code) {
        for (Model.Bike b : bikes) if (b.bicycleNo.equals(code) || b.lockQrNo.equals(code)) return b;
        return null;
    }

    private Model.Site site(String no) {
        for (Model.Site s : sites) if (s.no.equals(no)) return s;
        return null;
    }

    private void trade(Model.User u, int type, double amount, String channel) {
        Model.Trade t = new Model.Trade();
        t.type = type;
        t.amount = amount;
        t.channel = channel;
        t.createdAt = now();
        u.trades.add(t);
    }

    private void record(String kind, JsonObject body) {
        List<String> list = submitted.get(kind);
        if (list == null) submitted.put(kind, list = new ArrayList<>());
        list.add(body == null ? "{}" : body.toString());
    }

    private JsonObject pushBean(int type, String title, String text) {
        JsonObject bean = new JsonObject();
        bean.addProperty("pushType", type);
        bean.addProperty("title", title);
        bean.addProperty("text", text);
        return bean;
    }

    /** Queues a push to the account's device; delivered by flush() once the state lock is released. */
    private void push(Model.User u, JsonObject bean) {
        bean.addProperty("unReadNum", unread(u));
        outbox.add(new String[]{u.deviceId, u.mobile, bean.toString()});
    }

    /**
     * No push service is contacted. Each queued message is only logged, appended to pushLog and
     * handed to the listener on the calling thread, after the state lock has been released.
     */
    private void flush() {
        List<String[]> ready;
        synchronized (lock) {
            ready = new ArrayList<>(outbox);
            outbox.clear();
        }
        for (String[] p : ready) {
            pushLog.add(p[2]);
            log("push to " + p[1] + " (client " + p[0] + "): " + p[2]);
            PushListener listener = pushListener;
            if (listener != null) listener.onPush(p[0], p[1], p[2]);
        }
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, int pageNo, int pageSize) {
        int no = Math.max(1, pageNo);
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = Math.min(all.size(), (no - 1) * size);
        int to = Math.min(all.size(), from + size);
        return map("list", new ArrayList<>(all.subList(from, to)), "hasNextPage", to < all.size(),
                "pageNum", no, "pageSize", size, "total", all.size());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ================================================================== seed data

    /** Five sites within about 1.5 km of the centre, 10 piles each, 22 bikes in all. */
    private void seedSites(double lat, double lng) {
        double[][] offsets = {{0.0015, 0.0010}, {-0.0030, 0.0040}, {0.0060, -0.0050}, {-0.0080, -0.0070}, {0.0100, 0.0090}};
        String[] names = {"中心广场站", "人民路站", "火车站东站", "图书馆站", "体育中心站"};
        String[] addresses = {"中心广场北侧", "人民路与解放路交叉口", "火车站东广场", "图书馆正门", "体育中心南门"};
        int[] bikeCounts = {6, 4, 5, 2, 5};
        int bikeNo = 0;
        for (int i = 0; i < offsets.length; i++) {
            Model.Site s = new Model.Site();
            s.id = i + 1;
            s.no = String.format("D%04d", i + 1);
            s.name = names[i];
            s.address = addresses[i];
            s.lat = Math.round((lat + offsets[i][0]) * 1e6) / 1e6;
            s.lng = Math.round((lng + offsets[i][1]) * 1e6) / 1e6;
            s.piles = 10;
            for (int k = 0; k < bikeCounts[i]; k++) {
                bikeNo++;
                Model.Bike b = new Model.Bike();
                b.bicycleNo = String.format("1%07d", bikeNo);
                b.lockQrNo = String.format("2%07d", bikeNo);
                b.site = s;
                b.lat = s.lat;
                b.lng = s.lng;
                s.bikes.add(b);
                bikes.add(b);
            }
            sites.add(s);
        }
    }

    private void seedLists() {
        String[] faults = {"车铃损坏", "刹车失灵", "链条脱落", "轮胎漏气", "车锁无法关闭", "车锁无法打开", "二维码损坏"};
        for (int i = 0; i < faults.length; i++) faultTypes.put((long) (i + 1), faults[i]);
        String[] reports = {"乱停乱放", "私自上锁", "损坏车辆", "其他"};
        for (int i = 0; i < reports.length; i++) reportTypes.put((long) (i + 1), reports[i]);
        String[] reasons = {"不再使用", "押金太高", "车辆太少", "服务不满意", "其他原因"};
        for (int i = 0; i < reasons.length; i++) refundReasons.put(i + 1, reasons[i]);
        // The card registry that register/getInfoByCardNo looks up.
        addCard(1, "C10000001", 1, "13800000001", "110101199003074514", "张三");
        addCard(2, "C10000002", 3, "13800000002", "110101198807155024", "李四");
    }

    private void addCard(int id, String cardNo, int type, String mobile, String identityCard, String name) {
        Model.Card c = new Model.Card();
        c.cardId = id;
        c.cardNo = cardNo;
        c.cardType = type;
        c.mobile = mobile;
        c.identityCard = identityCard;
        c.name = name;
        cards.add(c);
    }
}
