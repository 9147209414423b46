/*
 * Wraps the server's HTTP API for the app. Each public method builds a GET URL from a template
 * with a {severip} or {inputip} host placeholder, sends it through sendWithHostFallback, and turns
 * the JSON reply into a BaseEntry, a status code or a string. sendWithHostFallback fills in the
 * stored server address, calls sendRequest, and after a transport-style failure resolves a fixed
 * host name once and retries. sendRequest adds signed headers when the URL has a query and a login
 * time is recorded, then runs checkResponseStatus, which throws ExError for any status but 1 or 6.
 * login and loginByPhone record the login time the signatures depend on; the POST methods and
 * getLoginCookie skip both fallback and signing.
 */
package com.evrinor.web.api.jsbridge;

import android.app.Activity;
import android.util.Log;

import cn.com.i77.mobileclient.upload.ProgressListener;
import cn.com.i77.mobileclient.upload.ProgressMultipartEntity;

import com.google.gson.Gson;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.ConnectionErrorListener;
import com.evrinor.dh.until.FileUtils;
import com.evrinor.dh.until.HttpUtils;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.activity.LoginActivity;
import com.evrinor.web.activity.WebApplication;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.model.AppVersion;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.LoginCookie;
import com.evrinor.web.model.MineMenuInfo;
import com.evrinor.web.model.NeedDownloadFileList;
import com.evrinor.web.model.ResponseWithCookie;
import com.evrinor.web.model.TabMenu;
import com.evrinor.web.model.Token;
import com.evrinor.web.model.User;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no cached responses of its own: shared state lives in WebApplication (server address,
 * active flag, login time) and AppPreferences (token, cookie, menus), so several instances see the
 * same values.
 */
public class ServerApiImpl implements WebApi {
    static final String TAG = ServerApiImpl.class.getSimpleName();
    /**
     * May stay null; it is only read by checkResponseStatus, which finishes it and opens
     * LoginActivity when the server reports an expired session.
     */
    private Activity activity = null;
    /**
     * Built with a reference back to this instance and handed to HttpUtils in the constructor, so
     * network errors raised inside HttpUtils are reported to it.
     */
    ConnectionErrorListener networkListener = new UnknownHostListener(this);

    /**
     * Installs the listener through HttpUtils' static setter before storing the activity, so it is
     * in place before any request this instance makes.
     */
    public ServerApiImpl(Activity activity){
        HttpUtils.setErrorListener(networkListener);
        this.activity = activity;
    }

    /**
     * Every templated request passes through here after its placeholders have been replaced, so
     * the status check below applies to all of them; the JSON body is returned as an unparsed
     * string.
     */
    private String sendRequest(String url, HttpHead request, Boolean appendCookie) throws ExError {
        // query parameters may carry passwords or session keys, so only the path is printed
        int queryIndex = url.indexOf("?");
        System.out.println("URL:" + (queryIndex == -1 ? url : url.substring(0, queryIndex)));
        String jsonData = null;
        // Callers in this class always pass null, so signing is attempted on every call;
        // addAuthHeaders still returns null when the URL has no query or no login has been
        // recorded.
        if (request == null)
            request = addAuthHeaders(request, url);

        // The reply is checked before it is returned, so callers only receive bodies whose status
        // is 1 or 6, or bodies that could not be parsed as JSON at all.
        jsonData = HttpUtils.httpGet(url, request, appendCookie);
        checkResponseStatus(jsonData);

        return jsonData;
    }

    /**
     * Signs a request by rebuilding the query parameters into a map, adding a minute-resolution
     * server timestamp and the token's secritkey, and sending the upper-cased md5Sign of that map
     * in a "sign" header next to a "publickey" header holding the shop ID.
     */
    private HttpHead addAuthHeaders(HttpHead request, String url) {
        if (request == null) {
            int index = url.indexOf("?");
            // Both conditions are required: with no query there is nothing to sign, and with no
            // login time the elapsed-seconds step below has no base; in either case the method
            // returns null and the request goes out unsigned.
            if (index != -1 && WebApplication.getInstance().getLoginTime() != null){
                request = new HttpHead();
                Token token = AppPreferences.getToken(WebApplication.getInstance());
                LoginCookie cookie = AppPreferences.getLoginCookie(WebApplication.getInstance());
                HashMap<String, String> params = new HashMap<String, String>();
                String paramStr = url.substring(index + 1, url.length());
                // the values carry passwords and session keys: only the names are logged
                Log.i(TAG, "url paramstr:" + paramStr.replaceAll("=[^&]*", "="));
                // Pairs are split on "&" and then "=", and only pieces with exactly two parts are
                // kept: "a=1&b=&c=x=y" yields only a=1, because "b=" splits to one part and
                // "c=x=y" to three. A repeated name keeps its last value.
                String[] paramList = paramStr.split("&");
                for (String str : paramList){
                    String[] param = str.split("=");
                    if (param.length == 2)
                        params.put(param[0], param[1]);
                }
                // The login time is formatted to whole seconds and parsed back, so milliseconds
                // are dropped before the elapsed seconds since login are computed.
                long loginSecond = MiscUtils.secondsFromNow(MiscUtils.formatDate(WebApplication.getInstance().getLoginTime(),"yyyy-MM-dd HH:mm:ss"),
                                                            "yyyy-MM-dd HH:mm:ss");
                Log.i(TAG, "ADDSECOND!!!!:" + loginSecond);
                Date date = null;
                // The token stores two server clocks; the public one is used only when the URL
                // contains this fixed address, and every other host is signed against the
                // enterprise server time.
                if (url.contains("203.0.113.1:8080")){
                    Log.i(TAG, "PubSrvTime:" + token.getPubSrvTime());
                    // Adding the elapsed seconds to the server time captured at login estimates
                    // the server's current clock: with 90 seconds since login, the timestamp is
                    // the stored server time plus 90 seconds.
                    date = MiscUtils.addSeconds(token.getPubSrvTime(), "yyyy-MM-dd HH:mm:ss", loginSecond);
                }
                else
                    date = MiscUtils.addSeconds(token.getEntSrvTime(), "yyyy-MM-dd HH:mm:ss", loginSecond);
                Log.i(TAG, "SRVDATETIME :" + MiscUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
                // The timestamp keeps only year through minute, so every request signed within the
                // same server minute carries the same value.
                params.put("timestamp", MiscUtils.formatDate(date, "yyyyMMddHHmm"));
                // The secret is put into the signed map only; it is never sent as a header, so the
                // signature is the only thing that depends on it.
                params.put("secritkey", token.getsecritKey());
                request.addHeader("publickey", String.valueOf(cookie.getShopID()));
                // The sign is computed after timestamp and secritkey are added, so all three parts
                // (query pairs, time and secret) feed the digest.
                String sign = MiscUtils.md5Sign(params).toUpperCase();
                request.addHeader("sign", sign);
            }
        }
        return request;
    }

    /**
     * Returns the reply body, or throws ExError when the first attempt fails and no retry is
     * allowed, or when the retry itself fails.
     */
    private String sendWithHostFallback(String urlTmpl, HttpHead request, Boolean appendCookie) throws ExError{
        String jsonData = null;
        try {
            // The template is resolved against the currently stored address on every call, so a
            // fallback address saved by an earlier call is used directly.
            String url1 = replaceHostPlaceholders(urlTmpl, WebApplication.getInstance().getServerAddress());
            jsonData = sendRequest(url1, request, appendCookie);
        }
        catch (ExError ex){
            // checkResponseStatus always puts the raw reply body in otherMsg, and it can only
            // throw after that body has parsed as JSON, so server-side status errors never reach
            // the fallback; only errors with an empty or missing otherMsg do.
            if (ex.getOtherMsg() == null || ex.getOtherMsg().equals("")) {
                System.out.println("come getIsHostToIp!!");
                // Once the active flag is set, later failures are rethrown at once, so the name
                // lookup and retry happen at most once while the flag stays true.
                if (WebApplication.getInstance().isActive())
                    throw ex;
                // An empty result means the lookup gave no address, and the original error is
                // rethrown unchanged.
                String tmp = HttpUtils.resolveHostAddress("api.example");
                if (tmp.equals(""))
                    throw ex;
                // The resolved address gets port 8080 and is stored as the server address, so
                // every later request goes to it through the replacement at the top of this
                // method.
                tmp += ":8080";
                WebApplication.getInstance().setActive(true);
                WebApplication.getInstance().setServerAddress(tmp);
                Log.i(TAG, "getInetAddress:" + tmp);
                // The retry is not wrapped in a try block, so an ExError from the second attempt
                // goes straight to the caller.
                String url1 = replaceHostPlaceholders(urlTmpl, tmp);
                jsonData = sendRequest(url1, request, appendCookie);
            }
            else {
                System.out.println("ex msg:" + ex.getMessage());
                throw ex;
            }
        }
        return jsonData;
    }

    private String replaceHostPlaceholders(String urlTmpl, String addr) {
        return urlTmpl.replace("{inputip}", addr).replace("{severip}", addr);
    }
    /**
     * Accepts a reply when status is 1 or 6. A body that cannot be parsed, or that lacks "status"
     * or "msg", raises a JSONException that is only printed, so such a body passes without any
     * error.
     */
    private void checkResponseStatus(String s) throws ExError {
        try {
            JSONObject json = new JSONObject(s);
            // The expired-session redirect happens before the status test, so an expired code that
            // is neither 1 nor 6 both opens LoginActivity and throws ExError to the caller.
            if (WebApplication.getInstance().isExpiredCode(json.getInt("status"))){
                if (activity != null) {
                    LoginActivity.launchWithMessage(activity, "", json.getString("msg"));
                    activity.finish();
                }
            }
            // Status 6 is accepted together with 1, so callers that read the status afterwards may
            // see either value.
            if (json.getInt("status") != 1 && json.getInt("status") !=6) {
                System.out.println("come ErrorNum!");
                ExError error = new ExError();
                error.setMessage(json.getString("msg"));
                // The raw body is kept in otherMsg so callers can read fields beyond msg, and this
                // non-empty value is what stops sendWithHostFallback from retrying.
                error.setOtherMsg(s);
                throw error;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns the server's status, which can only be 1 or 6 here because any other status has
     * already thrown; -1 is returned only when the reply body is null.
     */
    @Override
    public int retainSession(String url, int shopId, int userId, String sessionkey) throws ExError, JSONException {
        String tmp = "http://{severip}/I77ApiLib/I77ApiLib.LoginLogController.LoginLogClass/RetainSession?LoginTerminal=3"
                + "&ShopId="
                + shopId
                + "&UserId="
                + userId
                + "&SessionKey="
                + sessionkey;
        String result = sendWithHostFallback(tmp, null, false);
        // Values are stripped from the logged URL, leaving only the parameter names.
        Log.i(TAG, "repeat login URL: " + tmp.replaceAll("=[^&]*", "="));
        Log.i(TAG, "repeat login: " + result);
        if (result == null)
            return -1;
        JSONObject json = new JSONObject(result);
        int num = json.getInt("status");
        return num;
    }

    /**
     * Only the contact text is URL-encoded (UTF-8); the shop, user, session and imei values are
     * inserted as given and must already be valid in a query string.
     */
    @Override
    public int uploadContact(String userShopId, String userid, String contact,
                            String sessionkey, String imei) throws ExError,
            UnsupportedEncodingException, JSONException {
        String tmp = "http://{severip}/I77ApiLib/I77ApiLib.AddressBookController.AddressBookClass/EditByMobile?belongShopId="
                + userShopId
                + "&belongUserId="
                + userid
                + "&messageBody="
                + URLEncoder.encode(contact, "UTF-8")
                + "&SessionKey="
                + sessionkey
                + "&imei="
                + imei;
        Log.i(TAG, "upload contact url: " + tmp.replaceAll("=[^&]*", "="));
        String s = sendWithHostFallback(tmp, null, false);
        // The body was already checked inside sendRequest; running the check again repeats the
        // same status test on the same string.
        checkResponseStatus(s);
        Log.i(TAG, "upload contact result: " + s);
        if (s == null)
            return -1;
        JSONObject json = new JSONObject(s);
        int num = json.getInt("status");
        return num;
    }

    /**
     * Saves the raw reply with saveDefaultMenus before parsing it, so the stored copy is written
     * even if Gson then fails; a null reply returns null and stores nothing.
     */
    @Override
    public BaseEntry<ArrayList<MineMenuInfo>> getMineMenus() throws ExError {
        String tmp = "http://{severip}/I77ApiLib/I77ApiLib.MyMenuController.MyMenuClass/GetAllMenu";
        String result = sendWithHostFallback(tmp, null, false);
        BaseEntry<ArrayList<MineMenuInfo>> tm = null;
        Log.i("GetAllMenu", "getMineObj result: " + result);
        if (result != null) {
            AppPreferences.saveDefaultMenus(WebApplication.getInstance(),result);
            Gson gson = new Gson();
            MineMenuListType listType = new MineMenuListType(this);
            // The list type object supplies the generic Type that lets Gson build a BaseEntry
            // holding an ArrayList of MineMenuInfo instead of raw maps.
            Type type = listType.getType();
            tm = gson.fromJson(result, type);
        }
        return tm;
    }

    /**
     * Reads from the cache when the stored menu version equals menuVersion and stored menu info is
     * non-empty; otherwise it fetches, stores the version, menu info and menu version, and clears
     * the menu drawable directory before parsing.
     */
    @Override
    public BaseEntry<TabMenu> getTabMenu(int userid, int shopId, String loginTerminal, String version, String menuVersion,
                                String sessionkey) throws ExError {
        WebApplication ctx = WebApplication.getInstance();
        BaseEntry<TabMenu> tm = null;
        if (AppPreferences.getMenuVersion(ctx).equals(menuVersion) && !AppPreferences.getAppMenuInfo(ctx).equals("")){
            Log.i(TAG, "Read Saved MenuInfo!!!");
            TabMenuType menuType = new TabMenuType(this);
            Gson gson = new Gson();
            Type type = menuType.getType();
            Log.i(TAG, "app menu info: " + AppPreferences.getAppMenuInfo(ctx));
            // Cached menu info is parsed with TabMenuType, while a fresh reply is parsed with
            // TabMenuConfigType below, so both types must accept the same stored JSON.
            tm = gson.fromJson(AppPreferences.getAppMenuInfo(ctx), type);
        }
        else{
            String tmp = "http://{severip}/I77ApiLib/I77ApiLib.AppMenuVersionController.AppMenuVersionClass/GetAppMenuVersion_UpdateVersion?userId="
                    + userid
                    + "&shopId="
                    + shopId
                    + "&LoginTerminal="
                    + loginTerminal
                    + "&appVersion="
                    + version
                    + "&SessionKey="
                    + sessionkey;
            String  result = sendWithHostFallback(tmp, null, false);
            Log.i(TAG, "app menu info: " + result);
            // This repeats the status check already made in sendRequest, so nothing below runs for
            // a status other than 1 or 6 and the cache is left unchanged in that case.
            checkResponseStatus(result);
            TabMenuConfigType configType = new TabMenuConfigType(this);
            Gson gson = new Gson();
            Type type = configType.getType();
            // The reply is saved before it is parsed, so a reply Gson cannot map is still written
            // to the cache and will be read on the next matching call.
            AppPreferences.saveVersion(ctx, version);
            AppPreferences.saveAppMenuInfo(ctx,result);
            AppPreferences.saveMenuVersion(ctx,menuVersion);
            // Cached menu drawables are cleared every time menu data is fetched again.
            FileUtils.deleteFiles(WebApplication.getInstance().getMenuDrawableDir(),true,false);
            tm = gson.fromJson(result, type);
        }
        return tm;
    }

    /**
     * User name and password are trimmed and URL-encoded, and device info JSON is sent along; a
     * non-null reply records the login time before parsing, and that time is the base for every
     * signature addAuthHeaders computes later.
     */
    @Override
    public BaseEntry<Token> login(User user) throws ExError,
            UnsupportedEncodingException {
        String tmp = "http://{inputip}/I77ApiLib/I77Api.UserInfoController.AppUserApi/UserLogin?UserName="
                + URLEncoder.encode(user.getUserName().trim(), "utf-8")
                + "&Password="
                + URLEncoder.encode(user.getPwd().trim(), "utf-8")
                + "&LoginTerminal=3" + "&hardwareJson="
                + URLEncoder.encode(WebApplication.getInstance().getDeviceInfoJson(), "utf-8");
        // Before the first login no login time exists, so this request goes out unsigned; after a
        // login, a second login is signed with the older token.
        String result = sendWithHostFallback(tmp, null, false);
        BaseEntry<Token> tm = null;
        if (result != null) {
            Log.i("DEMOLOGIN", "login js:" + result);
            Gson gson = new Gson();
            LoginTokenType loginTokenType = new LoginTokenType(this);
            Type type = loginTokenType.getType();
            WebApplication.getInstance().setLoginTime(new Date());
            tm = gson.fromJson(result, type);
        }
        return tm;
    }


    /**
     * Fills a URL template from the token and cookie, then builds the entry by hand, reading data
     * as an int, so a reply whose data is not numeric throws JSONException.
     */
    @Override
    public BaseEntry<Integer> getUnreadCount(String url, Token token,
                                               LoginCookie cookie) throws ExError, JSONException {
        String tmp = url
                .replaceFirst("http://\\{ClientApiUrl\\}/",
                        token.getClientApiUrl())
                .replaceFirst("\\{WebUrl\\}", token.getWebUrl())
                .replaceFirst("\\{ClientUrl\\}", token.getClientUrl())
                .replaceFirst("\\{ShopIDExt\\}",
                        String.valueOf(cookie.getShopID()))
                .replaceFirst("\\{ShopID\\}", String.valueOf(cookie.getShopID()))
                .replaceFirst("\\{UserID\\}",
                        String.valueOf(cookie.getShopUID()))
                .replaceFirst("\\{EntSessionKey\\}", cookie.getEntSessionKey())
                .replaceFirst("\\{ShopType\\}",
                        String.valueOf(cookie.getShopType()))
                .replaceFirst("\\{PubSessionKey\\}", cookie.getPubSessionKey());

        Log.i(TAG, "unread request url: "+tmp.replaceAll("=[^&]*", "="));
        String result = sendWithHostFallback(tmp, null, false);
        Log.i(TAG, "unread result: "+result);
        BaseEntry<Integer> tm = null;
        if (result != null) {
            tm = new BaseEntry<Integer>();
            JSONObject json = new JSONObject(result);
            tm.setStatus(json.getInt("status"));
            tm.setMsg(json.getString("msg"));
            tm.setData(json.getInt("data"));
        }
        return tm;
    }

    /**
     * Phone and code are inserted without encoding, so the caller must pass query-safe strings.
     */
    @Override
    public BaseEntry<String> checkRegCode(String phone, String vcode) throws ExError {
        String tmp = "http://{inputip}/I77ApiLib/I77Api.UserInfoController.AppUserApi/CheckRegCode?MPhone="
                + phone + "&code=" + vcode;
        String result = sendWithHostFallback(tmp, null, false);
        Log.i(TAG, "CheckRegCode result: " + result);
        BaseEntry<String> tm = null;
        if (result != null) {
            Gson gson = new Gson();
            StringEntryType regCodeType = new StringEntryType(this);
            Type type = regCodeType.getType();

            tm = gson.fromJson(result, type);
        }
        return tm;
    }

    /**
     * The URL is built from the token's client API address, not from a placeholder template, so
     * the host fallback's retry sends to the same URL.
     */
    @Override
    public BaseEntry<Void> logout(String requestSessionKey, String otherSessionKey,
                                 Token token) throws ExError, JSONException {
        Log.i(TAG, "request session: " + requestSessionKey);
        String tmp = token.getClientApiUrl()
                + "/I77ApiLib/I77Api.UserInfoController.AppUserApi/Exit?";
        // The logged URL is rebuilt with empty session values, so the keys themselves are never
        // logged.
        Log.i(TAG, "logout http:" + tmp + "Sessionkey=&OtherServerSessionKey=");
        String url = tmp + "Sessionkey=" + requestSessionKey
                + "&OtherServerSessionKey=" + otherSessionKey;
        String result = sendWithHostFallback(url, null, false);
        Log.i(TAG, "logout result: " + result);
        BaseEntry<Void> tm = null;
        if (result != null) {
            tm = new BaseEntry<Void>();
            JSONObject json = new JSONObject(result);
            tm.setStatus(json.getInt("status"));
            tm.setMsg(json.getString("msg"));
        }
        return tm;
    }

    /**
     * Only user name and password are trimmed; address, shop name and area names are encoded as
     * given, while phone, code and the area IDs are inserted without encoding.
     */
    @Override
    public BaseEntry<Token> register(String phone, String vcode, String userName,
                                  String pwd, String areaId,
                                  String areaIds, String addr,
                                  String shopName, String areaNames)
            throws ExError, UnsupportedEncodingException, JSONException {
        String tmp = "http://{inputip}/I77ApiLib/I77Api.UserInfoController.AppUserApi/UserReg?MPhone="
                + phone
                + "&Vcode="
                + vcode
                + "&UserName="
                + URLEncoder.encode(userName.trim(), "utf-8")
                + "&LoginTerminal=3"
                + "&Password="
                + URLEncoder.encode(pwd.trim(), "utf-8")
                + "&areaId="
                + areaId
                + "&areaIds="
                + areaIds
                + "&address="
                + URLEncoder.encode(addr, "utf-8")
                + "&shopName="
                + URLEncoder.encode(shopName, "utf-8")
                + "&areaNames="
                + URLEncoder.encode(areaNames, "utf-8")
                + "&hardwareJson="
                + URLEncoder.encode(WebApplication.getInstance().getDeviceInfoJson(),
                "utf-8");
        String result = sendWithHostFallback(tmp, null, false);
        Log.i(TAG, "result: "+result);
        BaseEntry<Token> tm = null;
        if (result != null) {
            // statusEntry is filled only to log msg and status; the returned entry is the separate
            // Gson parse of the same body.
            BaseEntry<Void>  statusEntry = new BaseEntry<Void>();
            JSONObject json = new JSONObject(result);
            statusEntry.setMsg(json.getString("msg"));
            statusEntry.setStatus(json.getInt("status"));
            Log.i(TAG, "result msg : "+statusEntry.getMsg());
            Log.i(TAG, "result Status : "+statusEntry.getStatus());
            Gson gson = new Gson();
            SessionTokenType sessionType = new SessionTokenType(this);
            Type type = sessionType.getType();

            tm = gson.fromJson(result, type);
        }
        return tm;
    }

    /**
     * Posts through HttpUtils.doPost directly, with no host placeholders, signing or fallback; a
     * null reply gives null, and a checked reply is read into an entry with data taken as a
     * string.
     */
    @Override
    public BaseEntry<String> postParams(String url,
                             ArrayList<NameValuePair> params) throws JSONException, ExError {
        String result = HttpUtils.doPost(url, params);
        Log.i(TAG, "upDataImg JSON: " + result);
        if (result == null)
            return null;
        checkResponseStatus(result);
        BaseEntry<String> entry = new BaseEntry<String>();
        JSONObject json = new JSONObject(result);
        entry.setStatus(json.getInt("status"));
        entry.setMsg(json.getString("msg"));
        entry.setData(json.getString("data"));
        return entry;
    }


    /**
     * Uses a new DefaultHttpClient per call and sends every pair as a UTF-8 multipart text part;
     * ProgressMultipartEntity is given the callback for upload progress. Any Exception, such as an
     * I/O error or bad JSON, is printed and turns the result into null.
     */
    @Override
    public BaseEntry<String> postParamsWithCallback(String url, ArrayList<NameValuePair> params, ProgressListener callback) throws ExError {
        HttpClient httpClient = new DefaultHttpClient();
        HttpContext httpContext = new BasicHttpContext();
        HttpPost httpPost = new HttpPost(url);
        BaseEntry<String>  entry = null;

        try {
            ProgressMultipartEntity entity = new ProgressMultipartEntity(callback);
            for (NameValuePair value : params) {
                entity.addPart(value.getName(), new StringBody(value.getValue(), Charset.forName("UTF-8")));
            }
            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost, httpContext);
            String serverResponse = EntityUtils.toString(response.getEntity());
            entry = new BaseEntry<String>();
            // submitCapture catches Exception and ExError in separate clauses, so ExError is not
            // an Exception subtype; a status error thrown here passes the catch below and reaches
            // the caller, while the finally block still runs.
            checkResponseStatus(serverResponse);
            JSONObject json = new JSONObject(serverResponse);
            entry.setStatus(json.getInt("status"));
            entry.setMsg(json.getString("msg"));
            entry.setData(json.getString("data"));
        } catch (Exception e) {
            e.printStackTrace();
            entry = null;
        } finally {
            // The connection manager is shut down on every path, so the client is never reused
            // after this call.
            httpClient.getConnectionManager().shutdown();
        }
        return entry;
    }

    /**
     * Returns true when the server answers with status 1, otherwise null.
     **/

    @Override
    public Boolean checkExists(String id, String status, String sessionkey)
            throws ExError {
        // Session key and values are sent unencoded; a status of 6 passes the check in sendRequest
        // but fails the text match below, so it returns null.
        String tmp = "http://{severip}/I77ApiLib/I77ApiLib.ModuleController.ModuleClass/SetModuleBuyStatus?id="
                + id + "&status=" + status + "&SessionKey=" + sessionkey;
        Log.i(TAG, "setModuleBuyStatus url: " + tmp.replaceAll("=[^&]*", "="));
        String URL = sendWithHostFallback(tmp, null, false);
        Log.i(TAG, "setModuleBuyStatus JSON: " + URL);
        // The test is a plain substring search on the raw body, so it depends on the server
        // writing "status":1 with no space after the colon.
        if (URL != null && URL.contains("\"status\":1"))
            return true;
        return null;
    }


    /**
     * Returns the reply's data field as a string, or null when the body is null; the phone number
     * is inserted unencoded.
     */
    @Override
    public String getLoginVcode(String phone) throws ExError, JSONException {
        String tmp = "http://{inputip}/I77ApiLib/I77Api.UserInfoController.AppUserApi/GetLoginVcode?MPhone="
                + phone;
        String result = sendWithHostFallback(tmp, null, false);
        String str = null;
        if (result != null) {
            Log.i(TAG, "LoginVcode js:" + result);
            JSONObject json = new JSONObject(result);
            str = json.getString("data");
        }
        return str;
    }

    @Override
    public String submitCapture(String scanUrl, String userShopId, String sessionkey, int scanType) throws ExError, JSONException {

        // The one-argument URLEncoder.encode uses the platform's default charset, unlike the
        // explicit UTF-8 calls elsewhere in this class.
        try {
            String encodedUrl = URLEncoder.encode(scanUrl);
            String tmp = "http://{severip}/I77ApiLib/I77ApiLib.ShortUrlController.UrlAnalysis/Post?scanUrl="
                    + encodedUrl + "&shopId=" + userShopId + "&sessionKey=" + sessionkey + "&codeType=" + scanType;
            Log.i(TAG, "submitCapture url: " + tmp.replaceAll("=[^&]*", "="));
            String result = sendWithHostFallback(tmp, null, false);
            Log.i(TAG, "submitCapture JSON: " + result);
            // Only a body containing the exact text "status":1 is parsed; anything else falls
            // through to return null.
            if (result != null && result.contains("\"status\":1")) {
                JSONObject json = new JSONObject(result);
                return json.getString("data");
            }
        } catch (Exception e) {
            Log.i(TAG, "submitCapture Exception: "+e.getMessage());
            throw e;
        }catch (ExError er){
            Log.i(TAG, "submitCapture ExError: "+er.getMessage());
            throw er;
        }
        return null;
    }

    /**
     * Sends isEnt=0 as a fixed value; only the client API URL and password are URL-encoded, and
     * the password is not trimmed, unlike in login.
     */
    @Override
    public BaseEntry<Void> editPassword(int shopUid, int shopId, String entSessionKey,
                             String clientApiUrl, String password, String sessionkey) throws ExError,
            UnsupportedEncodingException, JSONException {
        String tmp = "http://{inputip}/I77ApiLib/I77Api.UserInfoController.AppUserApi/EditUserPass?ShopUID="
                + shopUid
                + "&ShopID="
                + shopId
                + "&EntSessionKey="
                + entSessionKey
                + "&isEnt=0"
                + "&ClientApiUrl="
                + URLEncoder.encode(clientApiUrl, "UTF-8")
                + "&Password="
                + URLEncoder.encode(password, "UTF-8")
                + "&PubSessionKey="
                + sessionkey;
        String result = sendWithHostFallback(tmp, null, false);
        Log.i(TAG, "edit pwd json: " + result);
        BaseEntry<Void> tm = null;
        if (result != null) {
            tm = new BaseEntry<Void>();
            JSONObject json = new JSONObject(result);
            tm.setStatus(json.getInt("status"));
            tm.setMsg(json.getString("msg"));
        }
        return tm;
    }


    /**
     * Follows the same path as login: a non-null reply records a new login time before parsing,
     * which resets the base for the elapsed seconds used in later signatures.
     */
    @Override
    public BaseEntry<Token> loginByPhone(String phone, String vcode)
            throws ExError, UnsupportedEncodingException {
        String tmp = "http://{inputip}/I77ApiLib/I77Api.UserInfoController.AppUserApi/UserMphoneLogin?MPhone="
                + phone
                + "&Vcode="
                + vcode
                + "&LoginTerminal=3&hardwareJson="
                + URLEncoder.encode(WebApplication.getInstance().getDeviceInfoJson(),
                "utf-8");
        String result = sendWithHostFallback(tmp, null, false);
        BaseEntry<Token> tm = null;
        if (result != null) {
            System.out.println("login js:" + result);
            Gson gson = new Gson();
            PhoneLoginTokenType tokenType = new PhoneLoginTokenType(this);
            Type type = tokenType.getType();
            WebApplication.getInstance().setLoginTime(new Date());
            tm = gson.fromJson(result, type);
        }
        return tm;
    }


    /**
     * Builds the entry by hand and reads data as a string, so a reply without a "data" field
     * throws JSONException.
     */
    @Override
    public BaseEntry<String> deleteAllContacts(String shopId, String receiveUserId,
                             String sessionKey) throws ExError, JSONException {
        String tmp = "http://{severip}/I77ApiLib/I77ApiLib.AddressBookController.AddressBookClass/DeleteAllByUserID?"
                + "receiveUserId="
                + receiveUserId
                + "&shopId="
                + shopId
                + "&"
                + "SessionKey="
                + sessionKey;
        String result = sendWithHostFallback(tmp, null, false);
        // The logged URL repeats the template with the session key value left out.
        Log.i(TAG, "DeleteAllByUserID url:http://{severip}/I77ApiLib/I77ApiLib.AddressBookController.AddressBookClass/DeleteAllByUserID?receiveUserId="
                + receiveUserId
                + "&shopId="
                + shopId
                + "&"
                + "SessionKey=");
        Log.i(TAG, "DeleteAllByUserID result: " + result);
        BaseEntry<String> tm = null;
        if (result != null
                ) {
            tm = new BaseEntry<String>();
            JSONObject json = new JSONObject(result);
            tm.setStatus(json.getInt("status"));
            tm.setMsg(json.getString("msg"));
            tm.setData(json.getString("data"));
        }
        return tm;
    }

    /**
     * Same shape as getLoginVcode, with LoginTerminal=3 added; it returns data, or null for a null
     * body.
     */
    @Override
    public String getRegVcode(String phone) throws ExError, JSONException {
        String tmp = "http://{inputip}/I77ApiLib/I77Api.UserInfoController.AppUserApi/GetRegVcode?MPhone="
                + phone + "&LoginTerminal=3";
        String result = sendWithHostFallback(tmp, null, false);
        String str = null;
        if (result != null) {
            Log.i(TAG, "GetRegVcode js:" + result);
            JSONObject json = new JSONObject(result);
            str = json.getString("data");
        }
        return str;
    }

    /**
     * Mirrors submitCapture with the barcode endpoint, but returns the reply's msg field instead
     * of data when the body contains "status":1.
     */
    @Override
    public String submitLineCode(String lineCode, String userShopId, String sessionkey,
                   int scanType) throws ExError, JSONException {

        try {
            String encodedCode = URLEncoder.encode(lineCode);
            String tmp = "http://{severip}/I77ApiLib/I77ApiLib.ShortUrlController.UrlAnalysis/PostBarcode?code="
                    + encodedCode + "&shopId=" + userShopId + "&SessionKey=" + sessionkey + "&scene=" + scanType;
            Log.i(TAG, "submitLineCode url: " + tmp.replaceAll("=[^&]*", "="));
            String result = sendWithHostFallback(tmp, null, false);
            Log.i(TAG, "submitLineCode JSON: " + result);
            if (result != null && result.contains("\"status\":1")) {
                JSONObject json = new JSONObject(result);
                return json.getString("msg");
            }
        } catch (Exception e) {
            Log.i(TAG, "submitCapture Exception: "+e.getMessage());
            throw e;
        }catch (ExError er){
            Log.i(TAG, "submitCapture ExError: "+er.getMessage());
            throw er;
        }
        return null;
    }

    /**
     * Has no null guard: the reply is checked, passed to saveSetting and then parsed in that
     * order, so settings are saved before Gson reads the body.
     */
    @Override
    public BaseEntry<AppVersion> getAppVersion(String loginTerminal)
            throws ExError {
        String tmp = "http://{severip}/I77ApiLib/I77ApiLib.AppVersionController.AppVersionClass/GetAppVersion?LoginTerminal=" + loginTerminal;
        String result = sendWithHostFallback(tmp, null, false);
        System.out.println("getAppVersionInfo result:" + result);
        Log.i(TAG, "result: " + result);
        checkResponseStatus(result);
        WebApplication.getInstance().saveSetting(result);

        Gson gson = new Gson();
        AppVersionType appVersionType = new AppVersionType(this);
        Type type = appVersionType.getType();
        BaseEntry<AppVersion> entity = gson.fromJson(result, type);
        return entity;
    }

    /**
     * Fetches with HttpUtils.fetchWithCookies instead of the fallback path, so the URL must
     * already hold a real host and no signing is done. The reply's cookie lists are copied onto
     * the parsed data only when data is present.
     */
    @Override
    public BaseEntry<LoginCookie> getLoginCookie(String url) throws ExError {
        Log.i(TAG, "url: " + url.replaceAll("=[^&]*", "="));
        ResponseWithCookie response = HttpUtils.fetchWithCookies(url, false);
        checkResponseStatus(response.getData());
        Log.i(TAG, "cookie: " + response.getData());
        Type type = new LoginCookieType(this).getType();
        BaseEntry<LoginCookie> entry = (new Gson()).fromJson(response.getData(), type);
        if ( entry.getData() != null){
            entry.getData().setCookieList(response.getCookies());
            entry.getData().setDefCookies(response.getDefCookies());
        }
        return entry;
    }

    /**
     * The request encodes LastUpgradeTime as UTF-8, while the log line above shows the raw value.
     */
    @Override
    public BaseEntry<NeedDownloadFileList> getDownloadFileList(String lastUpgradeTime)
            throws ExError, UnsupportedEncodingException {
        Log.i("getNeedDownloadFiles", "getNeedDownloadFiles url:http://{severip}/I77ApiLib/I77ApiLib.FileVersionController.FileVersionClass/GetVersion?LastUpgradeTime="
                + lastUpgradeTime);
        String tmp = "http://{severip}/I77ApiLib/I77ApiLib.FileVersionController.FileVersionClass/GetVersion?LastUpgradeTime="
                + URLEncoder.encode(lastUpgradeTime, "UTF-8");
        String result = sendWithHostFallback(tmp, null, false);
        BaseEntry<NeedDownloadFileList> tm = null;
        Log.i("getNeedDownloadFiles", "getNeedDownloadFiles result: " + result);
        if (result != null) {
            Gson gson = new Gson();
            NeedDownloadFileListType ndfType = new NeedDownloadFileListType(this);
            Type type = ndfType.getType();
            tm = gson.fromJson(result, type);
        }
        return tm;
    }

}
