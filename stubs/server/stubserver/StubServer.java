/*
 * Stand-in for the app's HTTP backend, which cannot be had here: the I77ApiLib API that ServerApiImpl,
 * HttpUtils, UploadTask, ImageUploadBase and ImageUploader call, the token's ClientUrl page that
 * getLoginCookie reads (JSON body plus Set-Cookie), the tab menus' unread-count ApiUrls, and the page,
 * icon, file, upload and APK URLs its answers hand out. Written from the app's callers; all state
 * (accounts, sessions, SMS codes, uploads, unread counts, contacts) is kept in memory.
 * Run: java stubserver.StubServer [port, default 8080] [settings file | key=value ...]
 * Tests: StubServer.start(0) listens on a free loopback port.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer implements HttpHandler {
    static final String USER_API = "I77Api.UserInfoController.AppUserApi/";
    static final String ADDRESS_BOOK_UPLOAD = "I77ApiLib.AddressBookController.AddressBookClass/UploadImage";
    static final String DATE = "yyyy-MM-dd HH:mm:ss";
    /** Tab menus: Name, Title, page, unread API (controller/method, null for none) and its query template. */
    static final String[][] TABS = {
        {"home", "Home", "home", "I77ApiLib.PromotionsController.PromotionsClass/GetNewPromotionsCnt",
            "SessionKey={EntSessionKey}&shopId={ShopID}&userId={UserID}"},
        {"message", "Messages", "message", "I77ApiLib.PriceBrowserHistoryController.PriceBrowserHistoryClass/GetUnreadCnt",
            "SessionKey={EntSessionKey}"},
        {"CustomOrder", "Orders", "order", "I77Api.ReserveOrderController.ReserveOrderClass/GetOrderNumByStatus",
            "shopId={ShopID}&SessionKey={EntSessionKey}"},
        {"addressbook", "Contacts", "contacts", "I77ApiLib.FollowLogController.FollowLogClass/GetFollowLogRequireCnt",
            "shopId={ShopID}&SessionKey={PubSessionKey}"},
        {"mine", "Mine", "mine", null, null}};
    static final List<String> API = new ArrayList<String>(Arrays.asList(
        USER_API + "GetRegVcode", USER_API + "CheckRegCode", USER_API + "UserReg", USER_API + "UserLogin",
        USER_API + "GetLoginVcode", USER_API + "UserMphoneLogin", USER_API + "EditUserPass", USER_API + "Exit",
        "I77ApiLib.LoginLogController.LoginLogClass/RetainSession",
        "I77ApiLib.AppVersionController.AppVersionClass/GetAppVersion",
        "I77ApiLib.AppMenuVersionController.AppMenuVersionClass/GetAppMenuVersion_UpdateVersion",
        "I77ApiLib.MyMenuController.MyMenuClass/GetAllMenu",
        "I77ApiLib.FileVersionController.FileVersionClass/GetVersion",
        "I77ApiLib.ShortUrlController.UrlAnalysis/Post", "I77ApiLib.ShortUrlController.UrlAnalysis/PostBarcode",
        "I77ApiLib.ModuleController.ModuleClass/SetModuleBuyStatus",
        "I77ApiLib.AddressBookController.AddressBookClass/EditByMobile",
        "I77ApiLib.AddressBookController.AddressBookClass/DeleteAllByUserID"));
    static final String[] PAGES = {"home", "message", "order", "contacts", "mine", "profile", "qrcode", "uploads",
        "agent", "shop", "goods"};

    static {
        for (String[] t : TABS) if (t[3] != null) API.add(t[3]);
    }

    static class Account {
        int userId, shopId, shopType = 1, agentType = 0;
        String userName, phone, password, shopName, address = "", face;
        boolean mustChange;
        Map<String, Integer> unread = new HashMap<String, Integer>();
        List<String> contacts = new ArrayList<String>(), uploads = new ArrayList<String>();
        Map<String, String> modules = new HashMap<String, String>();
    }

    static class Session {
        Account acc;
        String pubKey, entKey, secritKey, loginTime;
        long lastSeen;
        int state; // 0 live, 1 replaced by a later login of the same account, 2 ended or timed out
    }

    /** A refusal: answered as {"status":status,"msg":msg,"data":null}. */
    static class Reply extends RuntimeException {
        final int status;
        Reply(int status, String msg) { super(msg, null, false, false); this.status = status; }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private final long startTime = System.currentTimeMillis();
    private final Properties settings = new Properties();
    private final List<Account> accounts = new ArrayList<Account>();
    private final Map<String, Session> sessions = new HashMap<String, Session>(); // by PubSessionKey and EntSessionKey
    private final Map<String, String> codes = new HashMap<String, String>(); // "purpose:phone" -> code not yet checked
    private final Map<String, String> verifiedRegCodes = new HashMap<String, String>(); // phone -> code passed CheckRegCode
    private final Map<String, String> lastCodes = new HashMap<String, String>();
    private final Map<String, String> qrCodes = new HashMap<String, String>(); // QR text -> URL
    private final Map<String, String> goods = new LinkedHashMap<String, String>(); // barcode -> goods name
    private final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>(); // "uploads/n.ext" -> bytes
    private final Map<String, String> files = new LinkedHashMap<String, String>(); // "files/..." -> content
    private final Map<String, Long> fileTimes = new HashMap<String, Long>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private volatile boolean down;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        settings.setProperty("version", "1.0");
        settings.setProperty("menuVersion", "1.0.1.8");
        settings.setProperty("myMenuVersion", "1.0.1");
        settings.setProperty("versionDetail", "Bug fixes.");
        settings.setProperty("reloginTimespan", "60");
        settings.setProperty("sessionMinutes", "30");
        putFile("files/css/app.css", "body{font-family:sans-serif;margin:12px}img{max-width:100%}\n");
        putFile("files/js/app.js", "function show(id){document.getElementById(id).style.display='block';}\n");
        addGoods("6901234567892", "Green tea 250g");
        addGoods("6909876543210", "Notebook A5");
        addAccount("demo", "13800000000", "demo123", false);
        http.createContext("/", this);
        http.setExecutor(pool);
        http.start();
    }

    // ---------------------------------------------------------------- public API for runs and tests

    /** Starts on 127.0.0.1:port (0 = a free port) with the built-in settings and the demo account. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        System.out.println("Stub server on " + s.base + "/ ; demo account: user demo or phone 13800000000, password demo123");
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        File file = new File("stubs/server/settings.properties");
        for (int i = 1; i < args.length; i++) if (!args[i].contains("=")) file = new File(args[i]);
        if (file.isFile()) {
            Properties p = new Properties();
            InputStream in = new FileInputStream(file);
            try { p.load(in); } finally { in.close(); }
            for (String k : p.stringPropertyNames()) s.setting(k, p.getProperty(k));
            System.out.println("Settings read from " + file);
        }
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq > 0) s.setting(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        System.out.println("Offering app version " + s.settings.getProperty("version"));
    }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:port", no trailing slash. */
    public String baseUrl() { return base; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** While down, requests get no answer (the connection is closed), as with an unreachable backend; state is kept. */
    public void down(boolean down) { this.down = down; }

    /** Settings: version, menuVersion, myMenuVersion, versionDetail, reloginTimespan (s), sessionMinutes. */
    public synchronized void setting(String key, String value) { settings.setProperty(key, value); }

    /** Adds an account (its own shop) and returns its user id; user name or phone logs in. */
    public synchronized int addAccount(String userName, String phone, String password, boolean mustChangePassword) {
        Account a = new Account();
        a.userId = accounts.size() + 1;
        a.shopId = 1000 + a.userId;
        a.userName = userName;
        a.phone = phone;
        a.password = password;
        a.shopName = userName + "'s shop";
        a.mustChange = mustChangePassword;
        accounts.add(a);
        qrCodes.put(qrText(a), base + "/pages/shop.html?ShopID=" + a.shopId);
        return a.userId;
    }

    /** The last SMS code made for this phone (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) { return lastCodes.get(phone); }

    /** Raises the unread count of a tab menu (its Name, e.g. "home", "message") for a user; returns the new count. */
    public synchronized int raiseUnread(String user, String menuName, int by) {
        Account a = account(user);
        Integer n = a.unread.get(menuName);
        a.unread.put(menuName, (n == null ? 0 : n) + by);
        return a.unread.get(menuName);
    }

    public synchronized List<String> contacts(String user) { return new ArrayList<String>(account(user).contacts); }

    /** URLs of the images this user uploaded, oldest first. */
    public synchronized List<String> uploads(String user) { return new ArrayList<String>(account(user).uploads); }

    /** The stored bytes behind an upload URL, or null. */
    public synchronized byte[] uploadedBytes(String url) {
        return url.contains("uploads/") ? uploads.get(uploadKey(url.substring(url.indexOf("uploads/")))) : null;
    }

    /** The text of a user's shop QR code (what UrlAnalysis/Post resolves). */
    public synchronized String qrText(String user) { return qrText(account(user)); }

    public synchronized void addQrCode(String text, String url) { qrCodes.put(text, url); }

    public synchronized void addGoods(String barcode, String name) { goods.put(barcode, name); }

    /** Adds or changes a cached file ("files/..."), so GetVersion lists it as changed from now on. */
    public synchronized void putFile(String path, String content) {
        files.put(path, content);
        fileTimes.put(path, System.currentTimeMillis());
    }

    public synchronized String moduleStatus(String user, String id) { return account(user).modules.get(id); }

    public synchronized int liveSessions(String user) {
        Account a = account(user);
        int n = 0;
        for (Session s : new HashSet<Session>(sessions.values())) if (s.acc == a && s.state == 0) n++;
        return n;
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            if (down) return;
            String rawQuery = ex.getRequestURI().getRawQuery();
            Map<String, String> q = parse(rawQuery);
            byte[] body = readAll(ex.getRequestBody());
            // ClientApiUrl + "/I77ApiLib/..." gives "//", which may arrive as an authority: route on the last two segments
            List<String> seg = new ArrayList<String>();
            for (String s : ex.getRequestURI().getPath().split("/")) if (!s.isEmpty()) seg.add(s);
            String api = seg.size() >= 2 ? seg.get(seg.size() - 2) + "/" + seg.get(seg.size() - 1) : "";
            String first = seg.isEmpty() ? "" : seg.get(0);
            synchronized (this) {
                try {
                    if (API.contains(api)) {
                        checkSign(ex, rawQuery);
                        json(ex, api(api.substring(api.indexOf('/') + 1), api, q));
                    } else if (first.equals("client") && seg.size() == 2 && seg.get(1).equals("login")) {
                        clientPage(ex, q);
                    } else if ((first.equals("upload") || api.equals(ADDRESS_BOOK_UPLOAD)) && ex.getRequestMethod().equals("POST")) {
                        json(ex, upload(form(ex, body)));
                    } else if (first.equals("admin") && seg.size() == 2 && seg.get(1).equals("unread")) {
                        json(ex, entry(1, "", raiseUnread(q.get("user"), q.get("menu"), Integer.parseInt(q.get("add")))));
                    } else if (seg.size() == 2 && first.equals("pages") && seg.get(1).endsWith(".html")) {
                        String html = page(seg.get(1).replace(".html", ""), q, cookieSession(ex));
                        send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "Not found" : html).getBytes(UTF_8));
                    } else if (first.equals("icons") && seg.size() == 2 && seg.get(1).matches("\\w+\\.png")) {
                        send(ex, 200, "image/png", Content.icon(seg.get(1).replace(".png", "")));
                    } else if (first.equals("files") && files.containsKey(join(seg))) {
                        String p = join(seg);
                        send(ex, 200, p.endsWith(".css") ? "text/css" : "application/javascript", files.get(p).getBytes(UTF_8));
                    } else if (first.equals("uploads") && uploads.containsKey(uploadKey(join(seg)))) {
                        String k = uploadKey(join(seg));
                        send(ex, 200, k.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(k));
                    } else if (first.equals("download") && join(seg).equals(apkPath())) {
                        send(ex, 200, "application/vnd.android.package-archive", Content.apk(settings.getProperty("version"),
                                settings.getProperty("versionDetail")));
                    } else {
                        send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
                    }
                } catch (Reply r) {
                    json(ex, entry(r.status, r.getMessage(), null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object api(String method, String api, Map<String, String> q) {
        for (String[] t : TABS) {
            if (api.equals(t[3])) {
                Integer n = session(q.get("SessionKey")).acc.unread.get(t[0]);
                return entry(1, "", n == null ? 0 : n);
            }
        }
        if (method.equals("GetRegVcode")) {
            String phone = need(q, "MPhone");
            if (find(phone) != null) throw new Reply(0, "This phone number is already registered");
            sendCode("reg", phone);
            return entry(1, "The code has been sent", phone);
        } else if (method.equals("CheckRegCode")) {
            String phone = need(q, "MPhone");
            checkCode("reg", phone, q.get("code"));
            verifiedRegCodes.put(phone, q.get("code"));
            return entry(1, "Code accepted", phone);
        } else if (method.equals("UserReg")) {
            String phone = need(q, "MPhone"), name = need(q, "UserName"), pwd = need(q, "Password");
            String code = verifiedRegCodes.get(phone);
            if (code == null || !code.equals(q.get("Vcode"))) throw new Reply(0, "Check the SMS code first");
            if (find(phone) != null || find(name) != null)
                throw new Reply(0, "This phone number or user name is already registered");
            verifiedRegCodes.remove(phone);
            Account a = accounts.get(addAccount(name, phone, pwd, false) - 1);
            if (q.get("shopName") != null && !q.get("shopName").isEmpty()) a.shopName = q.get("shopName");
            a.address = (q.get("areaNames") == null ? "" : q.get("areaNames") + " ") + (q.get("address") == null ? "" : q.get("address"));
            return login(a, 1, "Registered");
        } else if (method.equals("UserLogin")) {
            Account a = find(need(q, "UserName"));
            if (a == null || !a.password.equals(q.get("Password"))) throw new Reply(0, "Wrong user name or password");
            return a.mustChange ? login(a, 6, "Please change your password") : login(a, 1, "Logged in");
        } else if (method.equals("GetLoginVcode")) {
            String phone = need(q, "MPhone");
            if (find(phone) == null) throw new Reply(0, "No account has this phone number");
            sendCode("login", phone);
            return entry(1, "The code has been sent", phone);
        } else if (method.equals("UserMphoneLogin")) {
            String phone = need(q, "MPhone");
            Account a = find(phone);
            if (a == null) throw new Reply(0, "No account has this phone number");
            checkCode("login", phone, q.get("Vcode"));
            return login(a, 1, "Logged in");
        } else if (method.equals("EditUserPass")) {
            Session s = session(q.get("PubSessionKey"));
            if (s != session(q.get("EntSessionKey")) || !String.valueOf(s.acc.userId).equals(q.get("ShopUID"))
                    || !String.valueOf(s.acc.shopId).equals(q.get("ShopID")))
                throw new Reply(0, "The session keys do not belong to this account");
            s.acc.password = need(q, "Password");
            s.acc.mustChange = false;
            return entry(1, "Password changed", null);
        } else if (method.equals("Exit")) {
            Session s = session(q.get("Sessionkey"));
            if (q.get("OtherServerSessionKey") != null && sessions.get(q.get("OtherServerSessionKey")) != s)
                throw new Reply(0, "The session keys do not belong together");
            s.state = 2;
            return entry(1, "Logged out", null);
        } else if (method.equals("RetainSession")) {
            Session s = session(q.get("SessionKey"));
            if (!String.valueOf(s.acc.shopId).equals(q.get("ShopId"))) throw new Reply(0, "The session belongs to another shop");
            return entry(1, "Session kept", null);
        } else if (method.equals("GetAppVersion")) {
            return entry(1, "", appVersion());
        } else if (method.equals("GetAppMenuVersion_UpdateVersion")) {
            session(q.get("SessionKey"));
            List<Object> items = new ArrayList<Object>();
            for (int i = 0; i < TABS.length; i++) {
                String[] t = TABS[i];
                items.add(map("menuId", i + 1, "menuVerId", 1, "Name", t[0], "Title", t[1],
                        "Image", base + "/icons/tab_" + t[2] + ".png", "ActiveImage", base + "/icons/tab_" + t[2] + "_on.png",
                        "WebUrl", "{0}/pages/" + t[2] + ".html", "ApiTime", t[3] == null ? 0 : 6,
                        "ApiUrl", t[3] == null ? "" : "http://{ClientApiUrl}/I77ApiLib/" + t[3] + "?" + t[4],
                        "GoBack", false, "AddUrl", "", "MenuType", 0, "Sort", i + 1));
            }
            return entry(1, "", map("version", appVersion(), "menuItem", items));
        } else if (method.equals("GetAllMenu")) {
            return entry(1, "", mineMenus());
        } else if (method.equals("GetVersion")) {
            long since = 0;
            try {
                since = new SimpleDateFormat(DATE).parse(q.get("LastUpgradeTime")).getTime();
            } catch (Exception e) {
                // no valid time: every file is new
            }
            List<String> items = new ArrayList<String>();
            for (String p : files.keySet()) if (fileTimes.get(p) > since) items.add(base + "/" + p);
            return entry(1, "", map("time", fmt(System.currentTimeMillis(), DATE), "items", items));
        } else if (method.equals("Post")) {
            session(q.get("sessionKey"));
            String url = qrCodes.get(q.get("scanUrl"));
            if (url == null) throw new Reply(0, "Unknown QR code");
            return entry(1, "", url);
        } else if (method.equals("PostBarcode")) {
            session(q.get("SessionKey"));
            String name = goods.get(q.get("code"));
            if (name == null) throw new Reply(0, "Unknown barcode");
            // the app loads msg: a script that opens the goods page
            return entry(1, "javascript:window.location.href='" + base + "/pages/goods.html?code=" + q.get("code") + "';", name);
        } else if (method.equals("SetModuleBuyStatus")) {
            Session s = session(q.get("SessionKey"));
            s.acc.modules.put(need(q, "id"), need(q, "status"));
            return entry(1, "Module status saved", q.get("id"));
        } else if (method.equals("EditByMobile")) {
            Session s = sessionOf(q.get("SessionKey"), q.get("belongShopId"), q.get("belongUserId"));
            String contact = need(q, "messageBody");
            if (!s.acc.contacts.contains(contact)) s.acc.contacts.add(contact);
            return entry(1, "Contact saved", s.acc.contacts.size());
        } else { // DeleteAllByUserID
            Session s = sessionOf(q.get("SessionKey"), q.get("shopId"), q.get("receiveUserId"));
            int n = s.acc.contacts.size();
            s.acc.contacts.clear();
            return entry(1, "Contacts deleted", String.valueOf(n));
        }
    }

    /** The request signature of ServerApiImpl.addAuthHeaders, checked against the keys issued to the shop. */
    private void checkSign(HttpExchange ex, String rawQuery) {
        String publicKey = ex.getRequestHeaders().getFirst("publickey"), sign = ex.getRequestHeaders().getFirst("sign");
        if (publicKey == null || sign == null) return;
        TreeMap<String, String> p = new TreeMap<String, String>();
        for (String kv : (rawQuery == null ? "" : rawQuery).split("&")) {
            String[] a = kv.split("=");
            if (a.length == 2) p.put(a[0], a[1]);
        }
        long now = System.currentTimeMillis();
        for (Session s : new HashSet<Session>(sessions.values())) {
            if (!String.valueOf(s.acc.shopId).equals(publicKey)) continue;
            p.put("secritkey", s.secritKey);
            for (int m = -1; m <= 1; m++) { // server time to the minute, either side of a minute's turn
                p.put("timestamp", fmt(now + m * 60000L, "yyyyMMddHHmm"));
                StringBuilder b = new StringBuilder();
                for (Map.Entry<String, String> e : p.entrySet()) b.append(b.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                if (md5(b.toString()).equalsIgnoreCase(sign)) return;
            }
        }
        throw new Reply(0, "The request signature is wrong");
    }

    /** The token's ClientUrl: the LoginCookie as JSON, and the session's cookies. */
    private void clientPage(HttpExchange ex, Map<String, String> q) throws IOException {
        Session s = session(q.get("SessionKey"));
        Account a = s.acc;
        String[][] cookies = {{"PubSessionKey", s.pubKey}, {"EntSessionKey", s.entKey},
            {"ShopID", String.valueOf(a.shopId)}, {"UserID", String.valueOf(a.userId)}};
        for (String[] c : cookies) ex.getResponseHeaders().add("Set-Cookie", c[0] + "=" + c[1] + "; Path=/");
        json(ex, entry(1, "", map("uID", a.userId, "ShopID", a.shopId, "ShopUID", a.userId, "ShopName", a.shopName,
                "UserName", a.userName, "PubSessionKey", s.pubKey, "EntSessionKey", s.entKey, "UpdateSysMsgTime", s.loginTime,
                "ShopType", a.shopType, "isSupAdmin", 1, "isShopID", 1)));
    }

    /**
     * Form POSTs of UploadTask (multipart) and ImageUploadBase (url-encoded): Base64 image in "file"; ImageUploader's
     * ADDRESS_BOOK_UPLOAD: ownerId, sessionKey and "image". The answer splits the stored name from its extension with
     * '$' ("uploads/3$.jpg"): the editor (HtmlImageGetter) cuts there and appends its thumbnail suffix "_120x120.jpg".
     */
    private Object upload(Map<String, String> f) {
        Session s = session(f.containsKey("sessionKey") ? f.get("sessionKey") : f.get("SessionKey"));
        if (f.get("shopId") != null && !f.get("shopId").equals(String.valueOf(s.acc.shopId)))
            throw new Reply(0, "The session belongs to another shop");
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(need(f, f.containsKey("image") ? "image" : "file"));
        } catch (IllegalArgumentException e) {
            throw new Reply(0, "The image is not Base64");
        }
        if (img.length == 0) throw new Reply(0, "The image is empty");
        boolean png = img.length > 4 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
        String stem = "uploads/" + (uploads.size() + 1), ext = png ? ".png" : ".jpg";
        uploads.put(stem + ext, img);
        s.acc.uploads.add(base + "/" + stem + ext);
        return entry(1, "Image stored", base + "/" + stem + "$" + ext);
    }

    /** The stored upload a path names: "uploads/n.ext", the answer's "uploads/n$.ext" or the thumbnail "uploads/n_120x120.jpg". */
    private String uploadKey(String path) {
        String stem = path.replace("$", "").replaceFirst("(_120x120)?\\.(jpg|png)$", "");
        return uploads.containsKey(stem + ".png") ? stem + ".png" : stem + ".jpg";
    }

    // ---------------------------------------------------------------- accounts, sessions, codes

    private Account account(String user) {
        Account a = find(user);
        if (a == null) throw new IllegalArgumentException("no account " + user);
        return a;
    }

    private Account find(String nameOrPhone) {
        for (Account a : accounts) if (a.userName.equals(nameOrPhone) || a.phone.equals(nameOrPhone)) return a;
        return null;
    }

    private Object login(Account a, int status, String msg) {
        for (Session o : sessions.values()) if (o.acc == a && o.state == 0) o.state = 1;
        Session s = new Session();
        s.acc = a;
        s.pubKey = key();
        s.entKey = key();
        s.secritKey = key();
        s.lastSeen = System.currentTimeMillis();
        s.loginTime = fmt(s.lastSeen, DATE);
        sessions.put(s.pubKey, s);
        sessions.put(s.entKey, s);
        return entry(status, msg, map("ClientUrl", base + "/client/login?SessionKey=" + s.pubKey,
                "ClientApiUrl", base + "/", "WebUrl", base + "/", "ShopID", a.shopId, "UserID", a.userId,
                "ShopType", a.shopType, "AgentType", a.agentType, "PubSrvTime", s.loginTime, "EntSrvTime", s.loginTime,
                "secritKey", s.secritKey, "UserName", a.userName, "ShopName", a.shopName,
                "UserFace", a.face != null ? a.face : base + "/icons/face.png",
                "FaceUrl", base + "/pages/profile.html", "QrCodeUrl", base + "/pages/qrcode.html"));
    }

    /** A live session for the key; otherwise the expired status the app checks (<= -9000). */
    private Session session(String key) {
        Session s = key == null ? null : sessions.get(key);
        long now = System.currentTimeMillis();
        if (s != null && s.state == 0 && now - s.lastSeen > Long.parseLong(settings.getProperty("sessionMinutes")) * 60000L)
            s.state = 2;
        if (s == null || s.state == 2) throw new Reply(-9000, "Your session has expired, please log in again");
        if (s.state == 1) throw new Reply(-9001, "Your account has logged in on another device");
        s.lastSeen = now;
        return s;
    }

    private Session sessionOf(String key, String shopId, String userId) {
        Session s = session(key);
        if (!String.valueOf(s.acc.shopId).equals(shopId) || !String.valueOf(s.acc.userId).equals(userId))
            throw new Reply(0, "The shop or user does not match the session");
        return s;
    }

    private Session cookieSession(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        Matcher m = Pattern.compile("PubSessionKey=([0-9a-f]+)").matcher(cookie == null ? "" : cookie);
        try {
            return m.find() ? session(m.group(1)) : null;
        } catch (Reply r) {
            return null;
        }
    }

    private void sendCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        lastCodes.put(phone, code);
        System.out.println("[SMS to " + phone + "] " + purpose + " code: " + code);
    }

    /** Each code is checked once: a right or wrong attempt uses it up. */
    private void checkCode(String purpose, String phone, String code) {
        String c = codes.remove(purpose + ":" + phone);
        if (c == null || !c.equals(code)) throw new Reply(0, "The SMS code is wrong or used up, please ask for a new one");
    }

    private String qrText(Account a) { return base + "/qr/" + a.shopId; }

    private String key() { return new java.math.BigInteger(128, random).toString(16); }

    // ---------------------------------------------------------------- menus, versions, pages

    private String apkPath() { return "download/app-" + settings.getProperty("version") + ".apk"; }

    private Object appVersion() {
        return map("verId", 1, "menuVerId", 1, "version", settings.getProperty("version"),
                "MenuVersion", settings.getProperty("menuVersion"), "MyMenuVersion", settings.getProperty("myMenuVersion"),
                "DownloadUrl", base + "/" + apkPath(), "VersionDetail", settings.getProperty("versionDetail"),
                "TermialType", "3", "UpdateTime", fmt(startTime, DATE), "SupportAppVersion", "1.0",
                "reloginTimespan", Long.parseLong(settings.getProperty("reloginTimespan")));
    }

    /** The mine menus: groups of page links (one for agents only) and a local ClearCache command. */
    private Object mineMenus() {
        String[][] groups = {{"account", "Account", "profile:My profile", "qrcode:My QR code", "uploads:My images"},
            {"business", "Business", "order:Orders", "contacts:Contacts", "agent:Agent center"}};
        List<Object> list = new ArrayList<Object>();
        for (String[] g : groups) {
            List<Object> children = new ArrayList<Object>();
            for (int i = 2; i < g.length; i++) {
                String[] p = g[i].split(":");
                children.add(mineMenu(p[0], p[1], base + "/pages/" + p[0] + ".html", p[0].equals("agent") ? 1 : 0));
            }
            Map<String, Object> group = mineMenu(g[0], g[1], "", 0);
            group.put("childMenus", children);
            list.add(group);
        }
        list.add(mineMenu("clearcache", "Clear cache", "ClearCache", 0));
        return list;
    }

    private Map<String, Object> mineMenu(String name, String title, String event, int agentType) {
        return map("Name", name, "Title", title, "Event", event, "Img", base + "/icons/mine_" + name + ".png",
                "ShopType", 0, "AgentType", agentType, "MyMenuVersion", settings.getProperty("myMenuVersion"),
                "childMenus", new ArrayList<Object>());
    }

    /** Small HTML pages; their content comes from the state of the session in the cookie. */
    private String page(String name, Map<String, String> q, Session s) {
        if (!Arrays.asList(PAGES).contains(name)) return null;
        Account a = s == null ? null : s.acc;
        StringBuilder b = new StringBuilder();
        if (name.equals("shop")) {
            for (Account o : accounts) if (String.valueOf(o.shopId).equals(q.get("ShopID"))) b.append("<h1>").append(esc(o.shopName)).append("</h1>");
            if (b.length() == 0) return null;
        } else if (name.equals("goods")) {
            if (goods.get(q.get("code")) == null) return null;
            b.append("<h1>").append(esc(goods.get(q.get("code")))).append("</h1><p>Barcode ").append(esc(q.get("code"))).append("</p>");
        } else if (a == null) {
            b.append("<p>Please log in.</p>");
        } else {
            b.append("<p id=\"user\">").append(esc(a.userName)).append(" - ").append(esc(a.shopName)).append("</p>");
            for (String[] t : TABS) {
                if (t[2].equals(name) && t[3] != null) {
                    Integer n = a.unread.get(t[0]);
                    b.append("<p id=\"unread\">Unread: ").append(n == null ? 0 : n).append("</p>");
                }
            }
            if (name.equals("contacts")) {
                b.append("<ul>");
                for (String c : a.contacts) b.append("<li>").append(esc(c)).append("</li>");
                b.append("</ul>");
            } else if (name.equals("profile") || name.equals("mine")) {
                b.append("<img id=\"face\" src=\"").append(a.face != null ? a.face : base + "/icons/face.png").append("\"/><p>")
                        .append(esc(a.phone)).append("</p><p id=\"upload\" data-url=\"").append(base)
                        .append("/upload/image?shopId={shopId}&amp;SessionKey={PubSessionKey}&amp;file={file}\"></p>");
            } else if (name.equals("qrcode")) {
                b.append("<p id=\"qr\">").append(esc(qrText(a))).append("</p>");
            } else if (name.equals("uploads")) {
                for (String u : a.uploads) b.append("<img src=\"").append(u).append("\"/>");
            } else if (name.equals("agent") && a.agentType == 0) {
                b.append("<p>Agents only.</p>");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title>"
                + "<link rel=\"stylesheet\" href=\"/files/css/app.css\"><script src=\"/files/js/app.js\"></script></head><body>"
                + b + "</body></html>";
    }

    // ---------------------------------------------------------------- plumbing

    private void json(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    static Map<String, Object> entry(int status, String msg, Object data) {
        return map("status", status, "msg", msg, "data", data);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String need(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.trim().isEmpty()) throw new Reply(0, "Missing " + key);
        return v;
    }

    static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<String, String>();
        for (String kv : (s == null ? "" : s).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Url-encoded or multipart/form-data fields; a multipart file part is given as Base64. */
    private static Map<String, String> form(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.toLowerCase().startsWith("multipart/")) return parse(new String(body, UTF_8));
        Map<String, String> f = new HashMap<String, String>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            String v = part.substring(h + 4);
            byte[] raw = (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(ISO_8859_1);
            f.put(n.group(1), part.substring(0, h).contains("filename=") ? Base64.getEncoder().encodeToString(raw) : new String(raw, UTF_8));
        }
        return f;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String join(List<String> seg) {
        StringBuilder b = new StringBuilder();
        for (String s : seg) b.append(b.length() == 0 ? "" : "/").append(s);
        return b.toString();
    }

    static String fmt(long time, String pattern) { return new SimpleDateFormat(pattern).format(new Date(time)); }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
