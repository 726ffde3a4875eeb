/*
 * ApiServer: a stand-in for the app's backend (the api.example, backend.example and
 * images.example hosts). It is not the real service. It is a small server written from what the
 * app sends and reads, on the JDK alone (com.sun.net.httpserver). All state lives in memory, per
 * instance, and starts fresh on every start.
 *
 * Run:   java stubs/backend/ApiServer.java 8080 [isReferCode]
 * Reach: plain HTTP; the app's hosts are https, so the tests put a TLS-ending CONNECT proxy in
 *        front of it (com.jalvoro.latestidea.TlsProxy in src/test). Requests arrive in origin form:
 *        POST /m4/image-post/api/v1/login (absolute form, as from an HTTP proxy, works too).
 * Calls: dispatched on the last path segment. Images live under /m4/image-post/images/<name>.
 * Tests: ApiServer s = ApiServer.start(0); ... s.port() ... s.stop();
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class ApiServer {

    // ---------------------------------------------------------------------------------------
    // Settings: every fixed value the stub answers with, in one place.
    // ---------------------------------------------------------------------------------------

    /** "1": sign-up needs a referral code that some user holds. Settable (field or 2nd arg). */
    public volatile String isReferCode = "0";
    static final String IS_COMPULSORY = "0";
    static final String TERM_CONDITION = "<h3>Terms and Conditions</h3>"
            + "<p>Coins are earned by completing tasks and can be redeemed for vouchers.</p>"
            + "<p>One account per person. Abuse leads to a blocked account.</p>";
    static final String PRIVACY_POLICY = "<h3>Privacy Policy</h3><p>This test server keeps data in memory only.</p>";
    static final String TASK_SCREEN_DESC = "Complete today's tasks to earn coins.";
    static final String VIDEO_SCREEN_DESC = "Watch a full video to earn coins.";
    static final String ADS_SDK_ID = "stub-ads-sdk-id";
    static final String BANNER_UNIT = "stub-banner-unit";
    static final String FULL_UNIT = "stub-full-unit";
    static final String VIDEO_UNIT = "stub-video-unit";
    static final String SHARE_MESSAGE = "Join Image Idea and earn coins. Use my referral code %s when you sign up.";

    static final int WELCOME_COINS = 50;   // credited to every new user ("welcome")
    static final int REFERRAL_BONUS = 20;  // credited to the referrer on each sign-up ("referral")
    static final int TEAM_BONUS = 1;       // see credit(): the parent's share of each task ("team")

    /** Task kinds; the same index in TASK_COINS / DAILY_TOTAL. */
    static final String[] TASK_KINDS = {"Impression", "Video", "Install"};
    static final int[] TASK_COINS = {2, 5, 10};
    static final int[] DAILY_TOTAL = {5, 5, 3};

    static final String IMAGE_HOST = "https://images.example";
    static final String IMAGE_PATH = "/m4/image-post/images/";

    /** Seed categories: id, title. */
    static final String[][] CATEGORIES = {{"1", "Nature"}, {"2", "Food"}};
    /** Seed items: id, category id, title, short description, image colours (one image each). */
    static final String[][] ITEMS = {
            {"1", "1", "Mountain Lake", "A calm lake below snowy peaks.", "3A7BD5 6DD5ED"},
            {"2", "1", "Forest Path", "A quiet trail through tall pines.", "2E7D32"},
            {"3", "1", "Desert Sunset", "Warm dunes at the end of the day.", "F57C00 FFB74D"},
            {"4", "2", "Fruit Bowl", "Fresh fruit for a bright table.", "E53935"},
            {"5", "2", "Breakfast Ideas", "Simple plates to start the day.", "FDD835 8D6E63"},
    };
    /** Seed vouchers: name, icon colour, rate, currency, point (coins per rate unit), charge, charge_type. */
    static final String[][] INTER_VOUCHERS = {
            {"Paypal", "1565C0", "1", "USD", "100", "2", "percentage"},
            {"Amazon Gift Card", "FF9800", "1", "USD", "120", "1", "flat"},
    };
    static final String[][] DOMESTIC_VOUCHERS = {
            {"Paytm", "00B9F1", "1", "INR", "10", "0", "flat"},
            {"Google Play Recharge", "43A047", "1", "INR", "12", "5", "percentage"},
    };
    static final String[][] FAQ = {
            {"How do I earn coins?", "Open Tasks and complete the impression, video and install tasks."},
            {"How many tasks can I do?", "Each task has a daily limit. Counts start again the next day."},
            {"How do I redeem?", "Open Redeem, pick a voucher and enter the coins to exchange."},
    };

    // ---------------------------------------------------------------------------------------
    // State (per instance)
    // ---------------------------------------------------------------------------------------

    static class Credit {
        final String kind; // welcome, referral, team, Impression, Video, Install
        final int coins;
        Credit(String kind, int coins) { this.kind = kind; this.coins = coins; }
    }

    static class User {
        int id, parentId, versionCode;
        long imei;
        String username, email, mobile, password, referralCode, gcmId;
        String transferNumber = "0", lastLogin, createdAt, updatedAt;
        final List<Credit> credits = new ArrayList<>();
        String day = "";                         // the date the counts below belong to
        final int[] today = new int[TASK_KINDS.length];
        final List<Map<String, Object>> interRequests = new ArrayList<>();
        final List<Map<String, Object>> domesticRequests = new ArrayList<>();
        final List<Map<String, Object>> uploads = new ArrayList<>();
        final List<Map<String, Object>> tickets = new ArrayList<>();
        final Map<String, String> location = new LinkedHashMap<>();
    }

    static class Part {
        final String name, filename;
        final byte[] data;
        Part(String name, String filename, byte[] data) { this.name = name; this.filename = filename; this.data = data; }
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final List<String> USER_CALLS = Arrays.asList("reset_password", "faq", "getCategoryList",
            "getInfoList", "addInfo", "get_user_video", "support_request", "support_history", "network",
            "update_location", "update_number", "impression", "ads_app_install", "wallet", "exchanges",
            "domestic_exchanges", "inter_transfer_request", "domestic_transfer_request",
            "transfer_history", "domestic_transfer_history");

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final String seededAt = now();
    private int uploadSeq, transactionSeq;
    private HttpServer server;

    // ---------------------------------------------------------------------------------------
    // Start / stop
    // ---------------------------------------------------------------------------------------

    public static ApiServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ApiServer s = new ApiServer();
        for (String[] item : ITEMS) {
            String[] colours = item[4].split(" ");
            for (int i = 0; i < colours.length; i++) s.images.put("info" + item[0] + "_" + (i + 1) + ".png", png(colours[i]));
        }
        for (String[] v : INTER_VOUCHERS) s.images.put(iconName(v[0]), png(v[1]));
        for (String[] v : DOMESTIC_VOUCHERS) s.images.put(iconName(v[0]), png(v[1]));
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 1) s.isReferCode = args[1];
        System.out.println("Backend stand-in on 127.0.0.1:" + s.port() + " (isReferCode=" + s.isReferCode + ")");
    }

    // ---------------------------------------------------------------------------------------
    // HTTP
    // ---------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith(IMAGE_PATH)) {
                byte[] img;
                synchronized (this) { img = images.get(last); }
                if (img == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, imageType(last), img);
                return;
            }
            Map<String, String> p = new HashMap<>();
            List<Part> files = new ArrayList<>();
            readParams(ex, p, files);
            Object answer;
            synchronized (this) { answer = dispatch(last, p, files); }
            if (answer == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
    }

    /** Query parameters, then the form body (urlencoded) or multipart parts (text parts to p). */
    private static void readParams(HttpExchange ex, Map<String, String> p, List<Part> files) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) return;
        if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        } else if (type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!m.find()) return;
            for (Part part : multipart(body, m.group(1))) {
                if (part.filename == null) p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                else files.add(part);
            }
        }
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart body on its boundary; each part is headers, a blank line, then bytes. */
    static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = Math.max(dataStart, next - 2); // CRLF before delimiter
            parts.add(new Part(headerParam(headers, "name"), headerParam(headers, "filename"),
                    Arrays.copyOfRange(body, dataStart, dataEnd)));
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------------------------------
    // Calls
    // ---------------------------------------------------------------------------------------

    /** The answer for one call, or null for an unknown call (HTTP 404). */
    private Object dispatch(String call, Map<String, String> p, List<Part> files) {
        User u = null;
        if (USER_CALLS.contains(call)) {
            u = findUser(p.get("user_id"));
            if (u == null) return fail("Unknown user, please log in again");
        }
        switch (call) {
            case "generalsetting": return generalSetting();
            case "registration": return registration(p);
            case "login": return login(p);
            case "forgot_password": return forgotPassword(p);
            case "reset_password": return resetPassword(u, p);
            case "impression": {
                String type = str(p.get("type"));
                if (!type.equals("Impression") && !type.equals("Video")) return fail("Unknown task type");
                Map<String, Object> a = task(u, type, p);
                if (a.get("status").equals("success")) {
                    putCounts(a, u, 0, "total_impression", "today_impression", "is_impression_enable");
                    putCounts(a, u, 1, "total_video", "today_video", "is_video_enable");
                }
                return a;
            }
            case "ads_app_install": {
                Map<String, Object> a = task(u, "Install", p);
                if (a.get("status").equals("success")) putCounts(a, u, 2, "total_click", "today_click", "is_adsclick_enable");
                return a;
            }
            case "wallet": return wallet(u);
            case "exchanges": return obj("status", "success", "message", "Vouchers", "content", vouchers(INTER_VOUCHERS));
            case "domestic_exchanges": return obj("status", "success", "message", "Vouchers", "content", vouchers(DOMESTIC_VOUCHERS));
            case "inter_transfer_request": return transfer(u, u.interRequests, p);
            case "domestic_transfer_request": return transfer(u, u.domesticRequests, p);
            case "transfer_history": return list("Redeem history", u.interRequests);
            case "domestic_transfer_history": return list("Redeem history", u.domesticRequests);
            case "update_number": {
                String number = str(p.get("transfer_number")).trim();
                if (number.isEmpty() || number.equals("0")) return fail("Enter a number");
                if (!u.transferNumber.equals("0")) return fail("Your number is already saved and cannot be changed");
                u.transferNumber = number;
                return obj("status", "success", "message", "Number saved");
            }
            case "getCategoryList": {
                List<Object> out = new ArrayList<>();
                for (String[] c : CATEGORIES) out.add(obj("id", Integer.parseInt(c[0]), "title", c[1]));
                return list("Categories", out);
            }
            case "getInfoList": {
                String category = str(p.get("category_id"));
                if (categoryTitle(category) == null) return fail("Unknown category");
                List<Object> out = new ArrayList<>();
                for (String[] item : ITEMS) if (item[1].equals(category)) out.add(info(item));
                return list("Info list", out);
            }
            case "getSingleInfo": {
                for (String[] item : ITEMS) {
                    if (item[0].equals(str(p.get("info_id")))) return list("Info", Arrays.<Object>asList(info(item)));
                }
                return fail("Unknown item");
            }
            case "addInfo": return addInfo(u, p, files);
            case "get_user_video": return list("Upload history", u.uploads);
            case "faq": {
                List<Object> out = new ArrayList<>();
                for (String[] f : FAQ) out.add(obj("title", f[0], "answer", f[1]));
                return list("FAQ", out);
            }
            case "support_request": {
                String title = str(p.get("title")).trim(), question = str(p.get("question")).trim();
                if (title.isEmpty() && question.isEmpty()) return fail("Enter a title or a question");
                u.tickets.add(obj("title", title, "question", question, "answer", "", "status", "Pending"));
                return obj("status", "success", "message", "Your request has been sent");
            }
            case "support_history": return list("Support history", u.tickets);
            case "network": {
                List<Object> out = new ArrayList<>();
                int all = downline(u);
                for (User c : users.values()) {
                    if (c.parentId != u.id) continue;
                    out.add(obj("id", String.valueOf(c.id), "mobile_no", c.mobile, "username", c.username,
                            "block_status", "0", "user_count", children(c), "total_user_count", downline(c),
                            "all_total_user", all));
                }
                return list("Network", out);
            }
            case "update_location": {
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (!e.getKey().equals("user_id")) u.location.put(e.getKey(), e.getValue());
                }
                return obj("status", "success", "message", "Location updated");
            }
            default: return null;
        }
    }

    private Object generalSetting() {
        return obj("status", "success", "message", "Settings",
                "isReferCode", isReferCode, "isCompulsory", IS_COMPULSORY,
                "term_condition", TERM_CONDITION, "privacy_policy", PRIVACY_POLICY,
                "task_screen_desc", TASK_SCREEN_DESC, "video_screen_desc", VIDEO_SCREEN_DESC,
                "ads_sdk_id", ADS_SDK_ID, "banner", adUnits(BANNER_UNIT), "full", adUnits(FULL_UNIT),
                "video_banner", adUnits(VIDEO_UNIT));
    }

    private Object registration(Map<String, String> p) {
        String mobile = str(p.get("mobile_no")).trim(), password = str(p.get("password"));
        String code = str(p.get("referral_code")).trim();
        if (mobile.isEmpty() || password.isEmpty()) return fail("Enter mobile number and password");
        for (User x : users.values()) if (x.mobile.equals(mobile)) return fail("This mobile number is already registered");
        User referrer = null;
        if (!code.isEmpty()) {
            for (User x : users.values()) if (x.referralCode.equalsIgnoreCase(code)) referrer = x;
            if (referrer == null) return fail("Invalid referral code");
        } else if (isReferCode.equals("1")) {
            return fail("Enter a referral code");
        }
        User u = new User();
        u.id = users.size() + 1;
        u.referralCode = "IMG" + (1000 + u.id);
        u.parentId = referrer == null ? 0 : referrer.id;
        u.username = str(p.get("username")).trim();
        u.email = str(p.get("email")).trim();
        u.mobile = mobile;
        u.password = password;
        u.createdAt = now();
        deviceInfo(u, p);
        users.put(u.id, u);
        u.credits.add(new Credit("welcome", WELCOME_COINS));
        if (referrer != null) referrer.credits.add(new Credit("referral", REFERRAL_BONUS));
        return account(u, "Registration successful");
    }

    private Object login(Map<String, String> p) {
        String mobile = str(p.get("mobile_no")).trim(), password = str(p.get("password"));
        for (User u : users.values()) {
            if (u.mobile.equals(mobile) && u.password.equals(password)) {
                deviceInfo(u, p);
                return account(u, "Login successful");
            }
        }
        return fail("Wrong mobile number or password");
    }

    /** Stores what login and registration send about the device. */
    private static void deviceInfo(User u, Map<String, String> p) {
        String imei = str(p.get("imei_no")).trim();
        u.imei = imei.matches("[0-9]{1,18}") ? Long.parseLong(imei) : 0;
        String version = str(p.get("version_code")).trim();
        u.versionCode = version.matches("[0-9]{1,9}") ? Integer.parseInt(version) : 1;
        u.gcmId = str(p.get("gcm_id"));
        u.lastLogin = now();
        u.updatedAt = u.lastLogin;
    }

    /** The login / registration answer: every field the app stores, none null. */
    private Map<String, Object> account(User u, String message) {
        rollDay(u);
        int own = sum(u, "Impression") + sum(u, "Video") + sum(u, "Install");
        int allDone = 1;
        for (int k = 0; k < TASK_KINDS.length; k++) if (u.today[k] < DAILY_TOTAL[k]) allDone = 0;
        Map<String, Object> c = obj("id", String.valueOf(u.id), "username", u.username, "name", u.username,
                "email", u.email, "password", "", "imei_no", u.imei, "my_pin", String.valueOf(1000 + u.id),
                "parent_id", u.parentId, "referral_code", u.referralCode,
                "parent_code_verify", u.parentId == 0 ? 0 : 1, "mobile_no", u.mobile,
                "transfer_number", u.transferNumber, "upi_id", "",
                "total_earn_amount", sum(u, null), "my_credit", own, "welcome_coin", sum(u, "welcome"),
                "total_referral_amount", sum(u, "referral"), "self_coin", own,
                "total_child_earn", sum(u, "team"), "total_install_earn", sum(u, "Install"),
                "total_transfer", withdrawn(u, false), "total_pending", withdrawn(u, true),
                "user_count", children(u), "total_user_count", downline(u), "is_today_close", allDone,
                "out_click", 0, "total_invalid_click", 0, "total_invalid_impression", 0, "logo", "",
                "contact_status", 0, "profile_status", 0, "zipcode", str(u.location.get("zipcode")),
                "city_id", 0, "block_status", "0", "mobile_status", 0, "click_block", "0", "reason", "",
                "wifi_block", 0, "version_code", u.versionCode, "gcm_id", u.gcmId,
                "last_login_time", u.lastLogin, "created_at", u.createdAt, "updated_at", u.updatedAt);
        Map<String, Object> a = obj("status", "success", "message", message,
                "share_message", String.format(SHARE_MESSAGE, u.referralCode), "content", c,
                "banner", adUnits(BANNER_UNIT), "full", adUnits(FULL_UNIT), "video_banner", adUnits(VIDEO_UNIT),
                "ads_sdk_id", ADS_SDK_ID, "notification", "1", "user_status", "1", "current_status", "1",
                "app_ads", "1", "balance", String.valueOf(balance(u)), "income_type", "coins",
                "referral_point", String.valueOf(REFERRAL_BONUS), "isGameMode", "0", "click_block_time", "0");
        putCounts(a, u, 0, "total_impression", "today_impression", "is_impression_enable");
        putCounts(a, u, 1, "total_video", "today_video", "is_video_enable");
        putCounts(a, u, 2, "total_click", "today_click", "is_adsclick_enable");
        return a;
    }

    private Object forgotPassword(Map<String, String> p) {
        String mobile = str(p.get("mobile_no")).trim(), email = str(p.get("email")).trim();
        String name = str(p.get("name")).trim();
        for (User u : users.values()) {
            if (u.mobile.equals(mobile) && u.email.equalsIgnoreCase(email) && u.username.equalsIgnoreCase(name)) {
                return obj("status", "success", "message", "Account found, set a new password",
                        "user_id", String.valueOf(u.id));
            }
        }
        return fail("No account matches these details");
    }

    private Object resetPassword(User u, Map<String, String> p) {
        String password = str(p.get("password"));
        if (password.isEmpty()) return fail("Enter a password");
        u.password = password;
        u.updatedAt = now();
        return obj("status", "success", "message", "Password changed");
    }

    /** Credits one task of the given kind while today's count is under the daily total. */
    private Map<String, Object> task(User u, String kind, Map<String, String> p) {
        int k = Arrays.asList(TASK_KINDS).indexOf(kind);
        if (!"1".equals(p.get("click_status"))) return fail("The task was not completed");
        rollDay(u);
        if (u.today[k] >= DAILY_TOTAL[k]) return fail("Your tasks for today is over");
        u.today[k]++;
        credit(u, kind, TASK_COINS[k]);
        return obj("status", "success", "message", "You earned " + TASK_COINS[k] + " coins",
                "balance", String.valueOf(balance(u)));
    }

    /**
     * Credits a user's own task coins. Team rule: each time a user with a parent earns task
     * coins, the parent (one level up only) is credited TEAM_BONUS coins as a "team" credit.
     */
    private void credit(User u, String kind, int coins) {
        u.credits.add(new Credit(kind, coins));
        User parent = users.get(u.parentId);
        if (parent != null) parent.credits.add(new Credit("team", TEAM_BONUS));
    }

    /** Daily total (string), today's count (number) and the flag (1 = today's total reached). */
    private void putCounts(Map<String, Object> a, User u, int k, String total, String today, String flag) {
        rollDay(u);
        a.put(total, String.valueOf(DAILY_TOTAL[k]));
        a.put(today, u.today[k]);
        a.put(flag, u.today[k] >= DAILY_TOTAL[k] ? 1 : 0);
    }

    private static void rollDay(User u) {
        String today = LocalDate.now().toString();
        if (!today.equals(u.day)) {
            u.day = today;
            Arrays.fill(u.today, 0);
        }
    }

    private Object wallet(User u) {
        int media = 0;
        for (Map<String, Object> up : u.uploads) media += (Integer) up.get("point");
        int own = sum(u, "Impression") + sum(u, "Video") + sum(u, "Install");
        return obj("status", "success", "message", "Wallet",
                "total_credit", String.valueOf(sum(u, null)), "welcome_credit", String.valueOf(sum(u, "welcome")),
                "friend_credit", String.valueOf(sum(u, "team")), "referral_credit", String.valueOf(sum(u, "referral")),
                "install_credit", String.valueOf(sum(u, "Install")), "total_impression", String.valueOf(sum(u, "Impression")),
                "total_video", String.valueOf(sum(u, "Video")), "my_credit", String.valueOf(own),
                "total_media", String.valueOf(media), "pending_withdrawal", String.valueOf(withdrawn(u, true)),
                "total_withdrawal", String.valueOf(withdrawn(u, false)));
    }

    private static List<Object> vouchers(String[][] seed) {
        List<Object> out = new ArrayList<>();
        for (String[] v : seed) {
            out.add(obj("name", v[0], "app_icon", IMAGE_HOST + IMAGE_PATH + iconName(v[0]), "rate", Integer.parseInt(v[2]),
                    "currency", v[3], "point", Integer.parseInt(v[4]), "charge", v[5], "charge_type", v[6]));
        }
        return out;
    }

    private Object transfer(User u, List<Map<String, Object>> requests, Map<String, String> p) {
        String point = str(p.get("point")).trim();
        if (!point.matches("[0-9]{1,9}") || Integer.parseInt(point) <= 0) return fail("Enter the coins as a whole number above 0");
        int points = Integer.parseInt(point);
        if (points > balance(u)) return fail("You do not have enough coins");
        requests.add(0, obj("name", str(p.get("name")), "transaction_id", "TXN" + (100000 + ++transactionSeq),
                "mobile_no", str(p.get("mobile_no")), "point", String.valueOf(points), "amount", str(p.get("amount")),
                "charge_amount", str(p.get("charge_amount")), "charge", str(p.get("charge")),
                "charge_type", str(p.get("charge_type")), "status", "Pending", "request_date", now(),
                "final_amount", "", "reason", ""));
        return obj("status", "success", "message", "Your redeem request has been sent",
                "balance", String.valueOf(balance(u)));
    }

    private Object addInfo(User u, Map<String, String> p, List<Part> files) {
        String category = categoryTitle(str(p.get("category_id")));
        if (category == null) return fail("Unknown category");
        List<byte[]> pictures = new ArrayList<>();
        for (Part f : files) if ("images[]".equals(f.name) && f.data.length > 0) pictures.add(f.data);
        if (pictures.isEmpty()) return fail("Select at least one image");
        for (byte[] data : pictures) if (extension(data) == null) return fail("Only PNG, JPEG, GIF or WebP images can be uploaded");
        for (byte[] data : pictures) images.put("upload" + (++uploadSeq) + extension(data), data);
        u.uploads.add(0, obj("title", str(p.get("title")), "category_name", category, "point", 0, "status", "Pending"));
        return obj("status", "success", "message", "Image uploaded, waiting for review");
    }

    // ---------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------

    private User findUser(String id) {
        String s = str(id).trim();
        return s.matches("[0-9]{1,9}") ? users.get(Integer.parseInt(s)) : null;
    }

    /** Coins credited to u of one kind, or of all kinds when kind is null. */
    private static int sum(User u, String kind) {
        int total = 0;
        for (Credit c : u.credits) if (kind == null || c.kind.equals(kind)) total += c.coins;
        return total;
    }

    /** Points of u's redeem requests: the pending ones only, or all of them. */
    private static int withdrawn(User u, boolean pendingOnly) {
        int total = 0;
        List<Map<String, Object>> all = new ArrayList<>(u.interRequests);
        all.addAll(u.domesticRequests);
        for (Map<String, Object> r : all) {
            if (!pendingOnly || r.get("status").equals("Pending")) total += Integer.parseInt((String) r.get("point"));
        }
        return total;
    }

    private static int balance(User u) { return sum(u, null) - withdrawn(u, false); }

    private int children(User u) {
        int n = 0;
        for (User c : users.values()) if (c.parentId == u.id) n++;
        return n;
    }

    private int downline(User u) {
        int n = 0;
        for (User c : users.values()) if (c.parentId == u.id) n += 1 + downline(c);
        return n;
    }

    private static String categoryTitle(String id) {
        for (String[] c : CATEGORIES) if (c[0].equals(id)) return c[1];
        return null;
    }

    /** One info item; its related content is the other items of the same category. */
    private Map<String, Object> info(String[] item) {
        List<Object> related = new ArrayList<>();
        for (String[] other : ITEMS) {
            if (other[1].equals(item[1]) && !other[0].equals(item[0])) {
                related.add(obj("content_id", Integer.parseInt(other[0]), "title", other[2], "images", imageUrls(other).get(0)));
            }
        }
        return obj("id", Integer.parseInt(item[0]), "title", item[2], "images", imageUrls(item), "sort_desc", item[3],
                "created_at", seededAt, "related_content", related);
    }

    private static List<Object> imageUrls(String[] item) {
        List<Object> urls = new ArrayList<>();
        int n = item[4].split(" ").length;
        for (int i = 1; i <= n; i++) urls.add(IMAGE_HOST + IMAGE_PATH + "info" + item[0] + "_" + i + ".png");
        return urls;
    }

    private static String iconName(String voucher) {
        return "voucher_" + voucher.toLowerCase().replaceAll("[^a-z0-9]+", "_") + ".png";
    }

    /** A 64x64 PNG of one colour (hex RRGGBB). */
    private static byte[] png(String hex) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(hex, 16);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** File extension from the image's first bytes, or null when it is not a known image. */
    private static String extension(byte[] d) {
        if (d.length >= 4 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return ".png";
        if (d.length >= 3 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) return ".jpg";
        if (d.length >= 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return ".gif";
        if (d.length >= 12 && d[0] == 'R' && d[1] == 'I' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B') return ".webp";
        return null;
    }

    private static String imageType(String name) {
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".webp")) return "image/webp";
        return "image/png";
    }

    private static String now() { return LocalDateTime.now().format(TIME); }

    private static String str(Object o) { return o == null ? "" : o.toString(); }

    private static Map<String, Object> fail(String message) { return obj("status", "failed", "message", message); }

    private static Map<String, Object> list(String message, List<?> content) {
        return obj("status", "success", "message", message, "content", content);
    }

    private static List<Object> adUnits(String unit) { return Arrays.<Object>asList(obj("value", unit)); }

    /** An ordered JSON object from key, value, key, value, ... */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------------------------------
    // JSON writer: maps, lists, strings, numbers, booleans, null
    // ---------------------------------------------------------------------------------------

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                quote(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object o : (List<?>) v) {
                if (!first) sb.append(',');
                first = false;
                write(sb, o);
            }
            sb.append(']');
        } else {
            quote(sb, v.toString());
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }
}
