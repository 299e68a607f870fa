/*
 * Stand-in for the real DVRs/cameras the vendor SDK talks to: an in-process device simulator, no sockets.
 * State is seeded from standin-devices.json (stubs/, copied to the class path by the pom) and lives in memory.
 * Reached through sdk.player.core.DeviceSdkClient; other stand-ins (BLE, AP session) may use the hooks below.
 *
 * Rules of function 66051 (body = JSON of a device bean):
 *  - unknown device, device offline, bad user/password, or a function code other than 66051: ret -1;
 *  - otherwise ret 1 and a JSON object: {"Result":1|0,"Operation":op,"Request_Type":t,"Value":{...}};
 *  - Request_Type 0 reads the stored Value; 1 (or none, for write-only beans) merges the sent Value into it
 *    (keys matched ignoring case and '_'); Result 0 for an unsupported Operation, a channel out of range,
 *    a write to a read-only block or a body that is not JSON;
 *  - behaviours: attribute (a 0 means "not set"; a changed stream.standard_ch/standard_base answers
 *    Value.reboot = 1), storage (Child is not stored; Child 2 formats: Storage_Remain = Storage_Size, Result 0
 *    without a working card), joinWifi (the device joins the given Wi-Fi: online, LAN-visible, keeps random).
 */
package standin;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.DevInfo;
import com.Player.Source.LanDevInfo;
import com.Player.web.response.DevItemInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import sdk.player.core.ConnParams;

public final class DeviceStandIn {
    public static final int FUNC_CUSTOM = 66051;
    public static final String DATA_FILE = "standin-devices.json";
    private static final int MAX_LOG = 1000;

    private static DeviceStandIn instance;
    private final List<Device> devices = new ArrayList<>();
    /** False while the phone is on a network without the devices (a LAN query then finds nothing). */
    private boolean phoneOnLan = true;
    /** Test hook: while set, each call the device answers (ret 1) carries this body instead; reset() clears it. */
    public volatile String rawReply;

    public static synchronized DeviceStandIn get() {
        if (instance == null) {
            instance = new DeviceStandIn();
            instance.reset();
        }
        return instance;
    }

    /** Drops all changes and reloads the seed data. */
    public synchronized void reset() {
        devices.clear();
        phoneOnLan = true;
        rawReply = null;
        JSONObject root = JSON.parseObject(StandInData.read(DATA_FILE), Feature.OrderedField);
        JSONObject templates = root.getJSONObject("blocks");
        for (Object o : root.getJSONArray("devices")) {
            devices.add(new Device((JSONObject) o, templates));
        }
    }

    // ---- calls made by DeviceSdkClient ----

    /** 0 when connParams name a reachable device with valid credentials, else -1. */
    public synchronized int login(String connParams) {
        return find(ConnParams.parse(connParams)) != null ? 0 : -1;
    }

    public synchronized DevResponse call(String connParams, int funcCode, byte[] body) {
        ConnParams p = ConnParams.parse(connParams);
        Device dev = find(p);
        if (dev == null || funcCode != FUNC_CUSTOM) {
            return new DevResponse(-1, "{}");
        }
        if (rawReply != null) return new DevResponse(1, rawReply);
        JSONObject reply = dev.handle(p, body);
        return new DevResponse(1, reply.toJSONString());
    }

    /** Fills info; 0 on success, -1 when the device cannot be reached. */
    public synchronized int getDevInfo(String connParams, DevInfo info) {
        Device dev = find(ConnParams.parse(connParams));
        if (dev == null || info == null) return -1;
        info.usDevVerNo = dev.firmware;
        info.sDevId = dev.id;
        info.sDevModel = dev.model;
        info.usChNum = dev.channels;
        return 0;
    }

    /** Devices that answer a LAN broadcast (online and visible on the LAN). */
    public synchronized List<LanDevInfo> searchLan() {
        List<LanDevInfo> list = new ArrayList<>();
        for (Device d : devices) {
            if (phoneOnLan && d.online && d.lanVisible) {
                LanDevInfo info = new LanDevInfo();
                info.sDevId = d.id;
                info.sDevModel = d.model;
                info.sIpaddr_1 = d.lanIp;
                info.iDevPort = d.lanPort;
                info.usChNum = d.channels;
                info.sAdapterMac_1 = d.mac;
                list.add(info);
            }
        }
        return list;
    }

    /** The device log line at index for the LAN device with this MAC; null when there is none (yet). */
    public synchronized String traceLine(String mac, int index) {
        Device d = byMac(mac);
        return d == null || index < 0 || index >= d.log.size() ? null : d.log.get(index);
    }

    /** True when a LAN-visible device has this MAC (a log trace can start). */
    public synchronized boolean hasLanMac(String mac) {
        return byMac(mac) != null;
    }

    // ---- hooks for the network set-up stand-ins (AP, BLE) ----

    /** The device joined a Wi-Fi network: it goes online on the LAN and carries random. False for an unknown id. */
    public synchronized boolean markOnline(String devId, String random) {
        Device d = byId(devId);
        if (d == null) return false;
        d.goOnline(random);
        return true;
    }

    /** The online device configured with this random, as a node ready to add to an account; null if none. */
    public synchronized DevItemInfo findOnlineByRandom(String random) {
        if (!phoneOnLan || random == null || random.isEmpty()) return null;
        for (Device d : devices) {
            if (d.online && random.equals(d.random)) return d.toItem();
        }
        return null;
    }

    /** Puts the phone on the devices' LAN (true, the default) or on a network where no device is. */
    public synchronized void setPhoneOnLan(boolean onLan) {
        phoneOnLan = onLan;
    }

    /** BLE devices as {devId, bleName, bleAddress}. */
    public synchronized List<String[]> bleDevices() {
        List<String[]> list = new ArrayList<>();
        for (Device d : devices) {
            if (d.bleAddress != null) list.add(new String[]{d.id, d.bleName, d.bleAddress});
        }
        return list;
    }

    // ---- lookup ----

    private Device find(ConnParams p) {
        if (p == null) return null;
        for (Device d : devices) {
            boolean addressed;
            if (!p.umid.isEmpty()) {
                addressed = d.online && d.id.equalsIgnoreCase(p.umid);
            } else {
                addressed = (d.online && d.lanVisible && p.ip.equals(d.lanIp) && p.port == d.lanPort)
                        || (d.apIp != null && p.ip.equals(d.apIp) && p.port == d.apPort);
            }
            if (addressed) {
                return d.accepts(p.user, p.pwd) ? d : null;
            }
        }
        return null;
    }

    private Device byMac(String mac) {
        if (mac == null) return null;
        for (Device d : devices) {
            if (d.online && d.lanVisible && mac.equalsIgnoreCase(d.mac)) return d;
        }
        return null;
    }

    private Device byId(String id) {
        for (Device d : devices) {
            if (d.id.equalsIgnoreCase(id)) return d;
        }
        return null;
    }

    // ---- JSON helpers (keys compared ignoring case and '_', as the device firmware does) ----

    static String norm(String key) {
        return key.toLowerCase(Locale.ROOT).replace("_", "");
    }

    static String findKey(JSONObject obj, String key) {
        if (obj == null) return null;
        String n = norm(key);
        for (String k : obj.keySet()) {
            if (norm(k).equals(n)) return k;
        }
        return null;
    }

    static Object getIgnoreCase(JSONObject obj, String key) {
        String k = findKey(obj, key);
        return k == null ? null : obj.get(k);
    }

    static Integer intOf(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof String) {
            try {
                return Integer.parseInt((String) v);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    private static boolean isZero(Object v) {
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue() == 0;
        }
        if (v instanceof BigInteger) return ((BigInteger) v).signum() == 0;
        return v instanceof BigDecimal && ((BigDecimal) v).signum() == 0;
    }

    /** Merges from into into; objects merge key by key, anything else (arrays too) replaces. */
    static void merge(JSONObject into, JSONObject from, boolean zeroIsUnset, Set<String> skip) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object v = e.getValue();
            if (v == null || skip.contains(norm(e.getKey())) || (zeroIsUnset && isZero(v))) continue;
            String k = findKey(into, e.getKey());
            if (v instanceof JSONObject && k != null && into.get(k) instanceof JSONObject) {
                merge(into.getJSONObject(k), (JSONObject) v, zeroIsUnset, skip);
            } else {
                Object copy = v instanceof JSONObject || v instanceof JSONArray ? JSON.parse(JSON.toJSONString(v), Feature.OrderedField) : v;
                into.put(k != null ? k : e.getKey(), copy);
            }
        }
    }

    // ---- model ----

    private static final class Block {
        final int op;
        final String behaviour;
        final String channelKey;
        final boolean readOnly;
        final JSONObject[] values;

        Block(int op, JSONObject def, JSONObject override, int channels) {
            this.op = op;
            behaviour = def.getString("behaviour");
            channelKey = def.getString("channelKey");
            readOnly = def.getBooleanValue("readOnly");
            JSONObject base = copy(def.getJSONObject("value"));
            if (override != null) merge(base, override, false, new HashSet<String>());
            values = new JSONObject[channelKey == null ? 1 : channels];
            for (int ch = 0; ch < values.length; ch++) {
                values[ch] = copy(base);
                if (channelKey != null) values[ch].put(channelKey, ch);
            }
        }
    }

    private static final class Device {
        final String id;
        final String model;
        final int channels;
        final int firmware;
        boolean online;
        final List<String[]> users = new ArrayList<>();
        final String apIp;
        final int apPort;
        final String lanIp;
        final int lanPort;
        final String mac;
        boolean lanVisible;
        final String bleName;
        final String bleAddress;
        String random;
        final List<String> log = new ArrayList<>();
        final Map<Integer, Block> blocks = new LinkedHashMap<>();

        Device(JSONObject d, JSONObject templates) {
            id = d.getString("id");
            model = d.getString("model");
            channels = d.getIntValue("channels");
            firmware = d.getIntValue("firmware");
            online = d.getBooleanValue("online");
            for (Object u : d.getJSONArray("users")) {
                users.add(new String[]{((JSONObject) u).getString("user"), ((JSONObject) u).getString("pwd")});
            }
            JSONObject ap = d.getJSONObject("ap");
            apIp = ap == null ? null : ap.getString("ip");
            apPort = ap == null ? 0 : ap.getIntValue("port");
            JSONObject lan = d.getJSONObject("lan");
            lanIp = lan.getString("ip");
            lanPort = lan.getIntValue("port");
            mac = lan.getString("mac");
            lanVisible = lan.getBooleanValue("visible");
            JSONObject ble = d.getJSONObject("ble");
            bleName = ble == null ? null : ble.getString("name");
            bleAddress = ble == null ? null : ble.getString("address");
            JSONArray seedLog = d.getJSONArray("log");
            if (seedLog != null) log.addAll(seedLog.toJavaList(String.class));

            JSONObject own = d.getJSONObject("blocks");
            JSONObject values = d.getJSONObject("values");
            JSONArray unsupported = d.getJSONArray("unsupported");
            Set<String> drop = new HashSet<>(unsupported == null ? new ArrayList<String>() : unsupported.toJavaList(String.class));
            List<JSONObject> sources = own == null ? Arrays.asList(templates) : Arrays.asList(templates, own);
            for (JSONObject src : sources) {
                for (String op : src.keySet()) {
                    if (drop.contains(op)) continue;
                    JSONObject override = values == null ? null : values.getJSONObject(op);
                    blocks.put(Integer.parseInt(op), new Block(Integer.parseInt(op), src.getJSONObject(op), override, channels));
                }
            }
        }

        boolean accepts(String user, String pwd) {
            for (String[] u : users) {
                if (u[0].equals(user) && u[1].equals(pwd)) return true;
            }
            return false;
        }

        void goOnline(String random) {
            online = true;
            lanVisible = true;
            this.random = random;
            log("net: joined Wi-Fi, online at " + lanIp);
        }

        DevItemInfo toItem() {
            String[] owner = users.get(users.size() - 1);
            for (String[] u : users) {
                if ("admin".equals(u[0])) owner = u;
            }
            DevItemInfo item = new DevItemInfo();
            item.dev_id = id;
            item.node_name = model;
            item.conn_mode = 2;
            item.ip = lanIp;
            item.port = lanPort;
            item.dev_user = owner[0];
            item.dev_passaword = owner[1];
            item.dev_ch_num = channels;
            item.dev_type = channels > 1 ? 3 : 1;
            item.node_type = channels > 1 ? DevItemInfo.NODE_DEVICE : DevItemInfo.NODE_CAMERA;
            item.conn_params = ConnParams.format(1009, id, lanIp, lanPort, owner[0], owner[1], channels, 0, 0);
            return item;
        }

        void log(String line) {
            log.add(new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date()) + " " + line);
            if (log.size() > MAX_LOG) log.remove(0);
        }

        JSONObject handle(ConnParams p, byte[] body) {
            JSONObject reply = new JSONObject(true);
            JSONObject req;
            try {
                req = JSON.parseObject(new String(body, StandardCharsets.UTF_8), Feature.OrderedField);
            } catch (RuntimeException e) {
                req = null;
            }
            Integer op = req == null ? null : intOf(getIgnoreCase(req, "Operation"));
            Block block = op == null ? null : blocks.get(op);
            reply.put("Result", 0);
            if (op != null) reply.put("Operation", op);
            if (block == null) {
                log("custom: unsupported request " + op);
                return reply;
            }
            Integer type = intOf(getIgnoreCase(req, "Request_Type"));
            int requestType = type == null ? 1 : type;
            reply.put("Request_Type", requestType);
            Object v = getIgnoreCase(req, "Value");
            JSONObject value = v instanceof JSONObject ? (JSONObject) v : new JSONObject();
            int ch = p.ch;
            if (block.channelKey != null) {
                Integer c = intOf(getIgnoreCase(value, block.channelKey));
                if (c != null) ch = c;
            }
            int slot = block.channelKey == null ? 0 : ch;
            if (slot < 0 || slot >= block.values.length || requestType < 0 || requestType > 1
                    || (requestType == 1 && block.readOnly)) {
                log("custom: op " + op + " type " + requestType + " ch " + ch + " refused");
                return reply;
            }
            JSONObject stored = block.values[slot];
            int reboot = -1;
            if (requestType == 1) {
                if ("attribute".equals(block.behaviour)) {
                    String before = standards(stored);
                    merge(stored, value, true, new HashSet<>(Arrays.asList("reboot", "channel")));
                    reboot = before.equals(standards(stored)) ? 0 : 1;
                } else if ("storage".equals(block.behaviour)) {
                    Integer child = intOf(getIgnoreCase(value, "Child"));
                    merge(stored, value, false, new HashSet<>(Arrays.asList("child")));
                    if (child != null && child == 2) {
                        if (!Integer.valueOf(1).equals(intOf(getIgnoreCase(stored, "Storage_State")))) {
                            log("disk: format refused, no card");
                            return reply;
                        }
                        stored.put(findKey(stored, "Storage_Remain"), getIgnoreCase(stored, "Storage_Size"));
                        log("disk: formatted");
                    }
                } else if ("joinWifi".equals(block.behaviour)) {
                    Object ssid = getIgnoreCase(value, "ssid");
                    if (ssid == null || ssid.toString().isEmpty()) return reply;
                    merge(stored, value, false, new HashSet<String>());
                    Object random = getIgnoreCase(value, "random");
                    goOnline(random == null ? "" : random.toString());
                } else {
                    merge(stored, value, false, new HashSet<String>());
                }
            }
            JSONObject out = copy(stored);
            if (reboot >= 0) out.put("reboot", reboot);
            reply.put("Result", 1);
            reply.put("Value", out);
            log("custom: op " + op + (requestType == 0 ? " read" : " write") + " ch " + ch + " ok");
            return reply;
        }

        private static String standards(JSONObject attr) {
            Object stream = getIgnoreCase(attr, "stream");
            if (!(stream instanceof JSONObject)) return "";
            return getIgnoreCase((JSONObject) stream, "standard_ch") + "/" + getIgnoreCase((JSONObject) stream, "standard_base");
        }
    }
}
