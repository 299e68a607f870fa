/*
 * Stand-in for the vendor's account/cloud web server: accounts, login sessions, verification codes,
 * regions, OSS settings, each account's devices and the shares between accounts. In-process and in memory,
 * seeded from standin-accounts.json (stubs/, copied to the class path by the pom). Plain synchronous Java
 * calls, made off the UI thread by the app's own code (AppSettings, TaskRunner, AccountClient).
 * Every call answers a status code: 200 success, else one of the codes below.
 */
package standin;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseHeader;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.UserInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import sdk.player.core.ConnParams;

public final class AccountServer {
    public static final int OK = 200;
    /** Malformed phone/e-mail, password not 8..30 characters, sharing to oneself. */
    public static final int BAD_REQUEST = 400;
    /** No login session. */
    public static final int NO_SESSION = 401;
    /** Guest session, or a node the account does not own. */
    public static final int FORBIDDEN = 403;
    /** Unknown account, device, node, share or region. */
    public static final int NOT_FOUND = 404;
    /** Account, device or share exists already. */
    public static final int EXISTS = 409;
    /** No region chosen, or an unknown one. */
    public static final int NO_REGION = 412;
    public static final int WRONG_PASSWORD = 511;
    /** Verification code wrong or expired. */
    public static final int WRONG_CODE = 514;

    /** Verification code channels (the "type" of the app's calls). */
    public static final int BY_PHONE = 1;
    public static final int BY_EMAIL = 2;
    /** What a verification code is for. */
    public static final int FOR_REGISTER = 1;
    public static final int FOR_RESET = 2;

    public static final String DATA_FILE = "standin-accounts.json";
    public static final String GUEST = "nologinuser";

    /** A share of one node to another account. */
    public static class Share {
        public String owner;
        public String nodeId;
        public String nodeName;
        public String devId;
        public String toUser;
        public String shareTime;
    }

    /** A status code with the data of a successful call (data is null unless code is 200). */
    public static class Result<T> {
        public final int code;
        public final T data;

        public Result(int code, T data) {
            this.code = code;
            this.data = data;
        }
    }

    private static AccountServer instance;

    private final SecureRandom random = new SecureRandom();
    private List<JSONObject> regions;
    private JSONObject oss;
    private long codeTtlMillis;
    private List<JSONObject> accounts;
    private List<Share> shares;
    /** Issued codes: key (channel:target) → {code, purpose, issued}. */
    private final Map<String, Object[]> codes = new LinkedHashMap<>();
    private JSONObject session;
    private boolean guest;
    private int nextNodeId;

    public static synchronized AccountServer get() {
        if (instance == null) {
            instance = new AccountServer();
            instance.reset();
        }
        return instance;
    }

    /** Drops all changes and the session, and reloads the seed data. */
    public synchronized void reset() {
        JSONObject root = JSON.parseObject(StandInData.read(DATA_FILE), Feature.OrderedField);
        regions = root.getJSONArray("regions").toJavaList(JSONObject.class);
        oss = root.getJSONObject("oss");
        codeTtlMillis = root.getLongValue("code_ttl_seconds") * 1000L;
        accounts = root.getJSONArray("accounts").toJavaList(JSONObject.class);
        shares = new ArrayList<>();
        for (Object o : root.getJSONArray("shares")) {
            JSONObject s = (JSONObject) o;
            Share share = new Share();
            share.owner = s.getString("owner");
            share.nodeId = s.getString("node_id");
            share.toUser = s.getString("to_userid");
            share.shareTime = s.getString("share_time");
            shares.add(share);
        }
        codes.clear();
        for (Object o : root.getJSONArray("codes")) {
            JSONObject c = (JSONObject) o;
            codes.put(c.getIntValue("channel") + ":" + c.getString("target"),
                    new Object[]{c.getString("code"), c.getIntValue("purpose"), System.currentTimeMillis()});
        }
        nextNodeId = 1000;
        for (JSONObject a : accounts) {
            for (JSONObject d : devicesOf(a)) nextNodeId = Math.max(nextNodeId, Integer.parseInt(d.getString("node_id")));
        }
        session = null;
        guest = false;
    }

    // ---- regions ----

    /** ISO code → region (server) name, in the data file's order. */
    public synchronized Map<String, String> getRegions() {
        Map<String, String> map = new LinkedHashMap<>();
        for (JSONObject r : regions) map.put(r.getString("iso"), r.getString("name"));
        return map;
    }

    /** Server info of a region: h.e 200 with the pay server in b, or h.e NO_REGION and no body. */
    public synchronized ResponseServer getServerInfo(String regionIso) {
        ResponseServer response = new ResponseServer();
        JSONObject r = region(regionIso);
        response.h = new ResponseHeader(r == null ? NO_REGION : OK);
        if (r != null) {
            response.b = new ResponseServer.Body();
            response.b.pay_ip = r.getString("pay_ip");
            response.b.pay_port = r.getIntValue("pay_port");
        }
        return response;
    }

    // ---- sessions ----

    /**
     * Logs in by user name, e-mail or phone number (with or without its area code; areaCode may be "" or
     * "86"-style without '+'). Codes: NO_REGION, NOT_FOUND, WRONG_PASSWORD.
     */
    public synchronized int login(String regionIso, String account, String password, String areaCode) {
        if (region(regionIso) == null) return NO_REGION;
        JSONObject a = findAccount(account, areaCode);
        if (a == null) return NOT_FOUND;
        if (!a.getString("password").equals(password)) return WRONG_PASSWORD;
        session = a;
        guest = false;
        return OK;
    }

    /** Starts a guest session (no account, no devices). */
    public synchronized int guestLogin() {
        session = null;
        guest = true;
        return OK;
    }

    public synchronized boolean isGuest() {
        return guest;
    }

    public synchronized boolean isLoggedIn() {
        return session != null;
    }

    /** The session's user (a guest gets user name "nologinuser"); null without a session. */
    public synchronized UserInfo getUserInfo() {
        if (guest) {
            UserInfo info = new UserInfo();
            info.user_name = GUEST;
            info.guest = true;
            return info;
        }
        if (session == null) return null;
        UserInfo info = new UserInfo();
        info.user_name = session.getString("user");
        info.email = session.getString("email");
        info.area_code = session.getString("area");
        info.phone = session.getString("phone");
        return info;
    }

    /** The login's auth answer as JSON: {"user":..,"oss_cfg":{"end_point","platform_id","bucket"}}; null without a login. */
    public synchronized String getAuthJson() {
        if (session == null) return null;
        JSONObject auth = new JSONObject(true);
        auth.put("user", session.getString("user"));
        auth.put("oss_cfg", oss);
        return auth.toJSONString();
    }

    /** True when the session's account signs in through a third party (no password to change). */
    public synchronized boolean isThirdPartyLogin() {
        return session != null && session.getBooleanValue("third_party");
    }

    public synchronized int logout() {
        if (session == null && !guest) return NO_SESSION;
        session = null;
        guest = false;
        return OK;
    }

    // ---- verification codes and passwords ----

    /**
     * Issues a code by SMS (channel BY_PHONE: target = phone number, areaCode without '+') or e-mail
     * (BY_EMAIL: target = address, areaCode ignored). FOR_RESET needs an existing account, FOR_REGISTER a
     * free one. The code is readable with peekCode (what the SMS/e-mail would carry).
     */
    public synchronized int requestCode(int channel, String areaCode, String target, int purpose) {
        String key = codeKey(channel, areaCode, target);
        if (key == null) return BAD_REQUEST;
        boolean known = accountFor(channel, areaCode, target) != null;
        if (purpose == FOR_RESET && !known) return NOT_FOUND;
        if (purpose == FOR_REGISTER && known) return EXISTS;
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(key, new Object[]{code, purpose, System.currentTimeMillis()});
        return OK;
    }

    /** The last code issued to that phone/e-mail and not yet used; null if none. */
    public synchronized String peekCode(int channel, String areaCode, String target) {
        Object[] c = codes.get(codeKey(channel, areaCode, target));
        return c == null ? null : (String) c[0];
    }

    /** Creates an account named after its phone (area code + number) or e-mail. */
    public synchronized int register(int channel, String areaCode, String target, String code, String password) {
        String key = codeKey(channel, areaCode, target);
        if (key == null || !validPassword(password)) return BAD_REQUEST;
        if (accountFor(channel, areaCode, target) != null) return EXISTS;
        if (!useCode(key, code, FOR_REGISTER)) return WRONG_CODE;
        JSONObject a = new JSONObject(true);
        if (channel == BY_PHONE) {
            a.put("user", digits(areaCode) + digits(target));
            a.put("area", digits(areaCode));
            a.put("phone", digits(target));
        } else {
            a.put("user", target.trim().toLowerCase(Locale.ROOT));
            a.put("email", target.trim().toLowerCase(Locale.ROOT));
        }
        a.put("password", password);
        a.put("devices", new JSONArray());
        accounts.add(a);
        return OK;
    }

    /**
     * Sets a new password with a code. account: area code + phone (channel BY_PHONE) or e-mail (BY_EMAIL).
     * Codes: NOT_FOUND (no such account), WRONG_CODE (514: wrong or expired), BAD_REQUEST (password length).
     */
    public synchronized int resetPassword(int channel, String account, String code, String newPassword) {
        JSONObject a = accountFor(channel, "", account);
        if (a == null) return NOT_FOUND;
        if (!validPassword(newPassword)) return BAD_REQUEST;
        if (!useCode(codeKey(channel, "", account), code, FOR_RESET)) return WRONG_CODE;
        a.put("password", newPassword);
        return OK;
    }

    public synchronized int modifyPassword(String oldPassword, String newPassword) {
        if (guest) return FORBIDDEN;
        if (session == null) return NO_SESSION;
        if (!session.getString("password").equals(oldPassword)) return WRONG_PASSWORD;
        if (!validPassword(newPassword)) return BAD_REQUEST;
        session.put("password", newPassword);
        return OK;
    }

    /** Deletes the session's account (confirmed by its password) with its devices and shares; ends the session. */
    public synchronized int deleteAccount(String password) {
        if (guest) return FORBIDDEN;
        if (session == null) return NO_SESSION;
        if (!session.getString("password").equals(password)) return WRONG_PASSWORD;
        String user = session.getString("user");
        for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            if (s.owner.equals(user) || s.toUser.equals(user)) it.remove();
        }
        accounts.remove(session);
        session = null;
        return OK;
    }

    // ---- devices ----

    /** The session account's device tree (parents before their channels); empty for a guest. */
    public synchronized Result<List<DevItemInfo>> getDevices() {
        if (guest) return new Result<List<DevItemInfo>>(OK, new ArrayList<DevItemInfo>());
        if (session == null) return new Result<>(NO_SESSION, null);
        List<DevItemInfo> list = new ArrayList<>();
        for (JSONObject d : devicesOf(session)) list.addAll(nodesOf(d));
        return new Result<>(OK, list);
    }

    /**
     * Adds a device to the session account. From item: dev_id (the UMID; required), node_name, conn_mode,
     * ip, port, dev_user, dev_passaword, dev_ch_num (≥ 1), dev_stream_no, dev_type. Answers the new
     * parent node id in data.
     */
    public synchronized Result<String> addDevice(DevItemInfo item) {
        if (guest) return new Result<>(FORBIDDEN, null);
        if (session == null) return new Result<>(NO_SESSION, null);
        if (item == null || item.dev_id == null || item.dev_id.trim().isEmpty()) return new Result<>(BAD_REQUEST, null);
        for (JSONObject d : devicesOf(session)) {
            if (d.getString("dev_id").equalsIgnoreCase(item.dev_id.trim())) return new Result<>(EXISTS, null);
        }
        JSONObject d = new JSONObject(true);
        d.put("node_id", String.valueOf(++nextNodeId));
        d.put("node_name", item.node_name == null || item.node_name.isEmpty() ? item.dev_id.trim() : item.node_name);
        d.put("dev_id", item.dev_id.trim());
        d.put("vendor", 1009);
        d.put("conn_mode", item.conn_mode);
        d.put("ip", item.ip == null ? "" : item.ip);
        d.put("port", item.port);
        d.put("dev_user", item.dev_user == null ? "" : item.dev_user);
        d.put("dev_passaword", item.dev_passaword == null ? "" : item.dev_passaword);
        d.put("dev_ch_num", Math.max(1, item.dev_ch_num));
        d.put("dev_stream_no", item.dev_stream_no);
        d.put("dev_type", item.dev_type);
        session.getJSONArray("devices").add(d);
        return new Result<>(OK, d.getString("node_id"));
    }

    public synchronized int renameDevice(String nodeId, String name) {
        if (name == null || name.isEmpty()) return BAD_REQUEST;
        return editNode(nodeId, name, null, null, -1);
    }

    /** Changes name, device user, password and stream of a node (user/password/stream apply to the whole device). */
    public synchronized int modifyDevice(String nodeId, String name, String user, String password, int streamNo) {
        return editNode(nodeId, name, user, password, streamNo);
    }

    /** Removes a device (by its parent or camera node id) with its channels and their shares. */
    public synchronized int deleteDevice(String nodeId) {
        int check = ownerCheck();
        if (check != OK) return check;
        JSONObject d = deviceOfNode(session, nodeId);
        if (d == null) return NOT_FOUND;
        for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
            if (isNodeOf(d, it.next().nodeId)) it.remove();
        }
        session.getJSONArray("devices").remove(d);
        return OK;
    }

    // ---- shares ----

    /** Shares of any node of the session account's device devId. */
    public synchronized Result<List<Share>> getShareList(String devId) {
        int check = ownerCheck();
        if (check != OK) return new Result<>(check, null);
        JSONObject device = null;
        for (JSONObject d : devicesOf(session)) {
            if (d.getString("dev_id").equalsIgnoreCase(devId)) device = d;
        }
        if (device == null) return new Result<>(NOT_FOUND, null);
        List<Share> list = new ArrayList<>();
        for (Share s : shares) {
            if (s.owner.equals(session.getString("user")) && isNodeOf(device, s.nodeId)) list.add(view(s));
        }
        return new Result<>(OK, list);
    }

    /** Shares the session account made. */
    public synchronized Result<List<Share>> myShares() {
        int check = ownerCheck();
        if (check != OK) return new Result<>(check, null);
        List<Share> list = new ArrayList<>();
        for (Share s : shares) {
            if (s.owner.equals(session.getString("user"))) list.add(view(s));
        }
        return new Result<>(OK, list);
    }

    /** Shares a node the session account owns with another account (user name, e-mail or phone). */
    public synchronized int shareToAccount(String nodeId, String toAccount) {
        int check = ownerCheck();
        if (check != OK) return check;
        if (deviceOfNode(session, nodeId) == null) return FORBIDDEN;
        JSONObject to = findAccount(toAccount, "");
        if (to == null) return NOT_FOUND;
        String toUser = to.getString("user");
        if (to == session) return BAD_REQUEST;
        for (Share s : shares) {
            if (s.nodeId.equals(nodeId) && s.toUser.equals(toUser)) return EXISTS;
        }
        Share share = new Share();
        share.owner = session.getString("user");
        share.nodeId = nodeId;
        share.toUser = toUser;
        share.shareTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        shares.add(share);
        return OK;
    }

    /** Revokes the session account's shares of these nodes to toUser; NOT_FOUND when none matched. */
    public synchronized int cancelShare(List<String> nodeIds, String toUser) {
        int check = ownerCheck();
        if (check != OK) return check;
        boolean removed = false;
        for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            if (s.owner.equals(session.getString("user")) && nodeIds.contains(s.nodeId) && s.toUser.equals(toUser)) {
                it.remove();
                removed = true;
            }
        }
        return removed ? OK : NOT_FOUND;
    }

    // ---- internals ----

    private int ownerCheck() {
        if (guest) return FORBIDDEN;
        return session == null ? NO_SESSION : OK;
    }

    private int editNode(String nodeId, String name, String user, String password, int streamNo) {
        int check = ownerCheck();
        if (check != OK) return check;
        JSONObject d = deviceOfNode(session, nodeId);
        if (d == null) return NOT_FOUND;
        if (name != null && !name.isEmpty()) {
            if (nodeId.equals(d.getString("node_id"))) {
                d.put("node_name", name);
            } else {
                JSONArray names = channelNames(d);
                names.set(Integer.parseInt(nodeId.substring(nodeId.lastIndexOf('-') + 1)) - 1, name);
                d.put("channels", names);
            }
        }
        if (user != null) d.put("dev_user", user);
        if (password != null) d.put("dev_passaword", password);
        if (streamNo >= 0) d.put("dev_stream_no", streamNo);
        return OK;
    }

    private Share view(Share s) {
        Share v = new Share();
        v.owner = s.owner;
        v.nodeId = s.nodeId;
        v.toUser = s.toUser;
        v.shareTime = s.shareTime;
        JSONObject d = deviceOfNode(findAccount(s.owner, ""), s.nodeId);
        if (d != null) {
            v.devId = d.getString("dev_id");
            for (DevItemInfo n : nodesOf(d)) {
                if (n.node_id.equals(s.nodeId)) v.nodeName = n.node_name;
            }
        }
        return v;
    }

    private JSONObject region(String iso) {
        if (iso == null) return null;
        for (JSONObject r : regions) {
            if (r.getString("iso").equalsIgnoreCase(iso)) return r;
        }
        return null;
    }

    private static List<JSONObject> devicesOf(JSONObject account) {
        List<JSONObject> list = new ArrayList<>();
        if (account == null) return list;
        for (Object o : account.getJSONArray("devices")) list.add((JSONObject) o);
        return list;
    }

    /** The device of the account that holds nodeId (its parent/camera node or one of its channels). */
    private static JSONObject deviceOfNode(JSONObject account, String nodeId) {
        for (JSONObject d : devicesOf(account)) {
            if (isNodeOf(d, nodeId)) return d;
        }
        return null;
    }

    private static boolean isNodeOf(JSONObject device, String nodeId) {
        if (nodeId == null) return false;
        String id = device.getString("node_id");
        if (nodeId.equals(id)) return true;
        int chNum = device.getIntValue("dev_ch_num");
        for (int ch = 1; chNum > 1 && ch <= chNum; ch++) {
            if (nodeId.equals(id + "-" + ch)) return true;
        }
        return false;
    }

    private static JSONArray channelNames(JSONObject d) {
        JSONArray names = new JSONArray();
        JSONArray given = d.getJSONArray("channels");
        for (int ch = 0; ch < d.getIntValue("dev_ch_num"); ch++) {
            names.add(given != null && ch < given.size() ? given.getString(ch) : d.getString("node_name") + " CH" + (ch + 1));
        }
        return names;
    }

    /** A device as nodes: a camera node, or a parent node followed by one camera node per channel. */
    private static List<DevItemInfo> nodesOf(JSONObject d) {
        List<DevItemInfo> list = new ArrayList<>();
        int chNum = Math.max(1, d.getIntValue("dev_ch_num"));
        if (chNum == 1) {
            list.add(node(d, d.getString("node_id"), "0", d.getString("node_name"), DevItemInfo.NODE_CAMERA, 0));
            return list;
        }
        list.add(node(d, d.getString("node_id"), "0", d.getString("node_name"), DevItemInfo.NODE_DEVICE, 0));
        JSONArray names = channelNames(d);
        for (int ch = 0; ch < chNum; ch++) {
            list.add(node(d, d.getString("node_id") + "-" + (ch + 1), d.getString("node_id"), names.getString(ch),
                    DevItemInfo.NODE_CAMERA, ch));
        }
        return list;
    }

    private static DevItemInfo node(JSONObject d, String nodeId, String parentId, String name, int nodeType, int ch) {
        DevItemInfo n = new DevItemInfo();
        n.node_id = nodeId;
        n.parent_node_id = parentId;
        n.node_name = name;
        n.node_type = nodeType;
        n.dev_id = d.getString("dev_id");
        n.conn_mode = d.getIntValue("conn_mode");
        n.ip = d.getString("ip");
        n.port = d.getIntValue("port");
        n.dev_user = d.getString("dev_user");
        n.dev_passaword = d.getString("dev_passaword");
        n.dev_ch_num = d.getIntValue("dev_ch_num");
        n.dev_ch_no = ch;
        n.dev_stream_no = d.getIntValue("dev_stream_no");
        n.dev_type = d.getIntValue("dev_type");
        n.conn_params = ConnParams.format(d.getIntValue("vendor"), n.conn_mode == 2 ? n.dev_id : "", n.ip, n.port,
                n.dev_user, n.dev_passaword, n.dev_ch_num, n.dev_stream_no, ch);
        return n;
    }

    /** An account by user name, e-mail, or phone (bare, with its area code, or with "+" and area code). */
    private JSONObject findAccount(String name, String areaCode) {
        if (name == null || name.trim().isEmpty()) return null;
        String n = name.trim();
        for (JSONObject a : accounts) {
            if (n.equals(a.getString("user")) || n.equalsIgnoreCase(a.getString("email"))) return a;
        }
        String digits = digits(n);
        if (digits.isEmpty() || !n.replace("+", "").equals(digits)) return null;
        for (JSONObject a : accounts) {
            String phone = a.getString("phone");
            String area = a.getString("area") == null ? "" : a.getString("area");
            if (phone == null) continue;
            boolean areaOk = areaCode == null || areaCode.isEmpty() || digits(areaCode).equals(area);
            if ((digits.equals(phone) && areaOk) || digits.equals(area + phone)) return a;
        }
        return null;
    }

    private JSONObject accountFor(int channel, String areaCode, String target) {
        if (channel == BY_EMAIL) {
            for (JSONObject a : accounts) {
                if (target != null && target.trim().equalsIgnoreCase(a.getString("email"))) return a;
            }
            return null;
        }
        String full = digits(areaCode) + digits(target);
        for (JSONObject a : accounts) {
            if (a.getString("phone") != null && full.equals(a.getString("area") + a.getString("phone"))) return a;
        }
        return null;
    }

    private static String codeKey(int channel, String areaCode, String target) {
        if (target == null) return null;
        if (channel == BY_EMAIL) {
            String t = target.trim().toLowerCase(Locale.ROOT);
            return t.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? BY_EMAIL + ":" + t : null;
        }
        if (channel != BY_PHONE || !target.trim().replace("+", "").matches("[0-9]{5,15}")) return null;
        return BY_PHONE + ":" + digits(areaCode) + digits(target);
    }

    private boolean useCode(String key, String code, int purpose) {
        Object[] c = key == null ? null : codes.get(key);
        if (c == null || code == null || !c[0].equals(code.trim()) || (int) c[1] != purpose
                || System.currentTimeMillis() - (long) c[2] > codeTtlMillis) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private static boolean validPassword(String pwd) {
        return pwd != null && pwd.length() >= 8 && pwd.length() <= 30;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }
}
