/*
 * Stands in for the retail backend at Constants' host (every "/ddaigo-platform/..." URL): staff logins and
 * sessions, stores, brands, activities, goods with stock per store, stock-out carts and orders, stock-in carts,
 * results, feedback and quick stock-in, till sales, customers' pickup orders, and the Qiniu upload tokens (it also
 * keeps the files the upload host accepted). All state lives in memory, loaded from seed.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

public final class Backend {

    // ---- state; the field names are those of seed.json ----
    static final class Store { String storeNo; String storeName; }
    static final class Staff { String mobilePhone; String password; String nickName; String storeNo; int userStatus; String wxUid; }
    static final class Named { int id; String name; }
    static final class Goods {
        int goodsId; int brandId; int activityId; String goodsName; String goodsColor; String specsName; String barCode;
        String goodsPic; double goodsPrice; double memberPrice; double discountPrice;
        Map<String, Integer> stock = new HashMap<>();
    }
    static final class Line { String barCode; int num; }
    static final class OutOrder {
        int id; String sendStoreNo; String receivedStoreNo; String senderName; long sendTime; List<Line> lines;
        transient LinkedHashMap<Integer, Integer> sent = new LinkedHashMap<>();
        transient InOrder in;
    }
    static final class InOrder {
        int id; OutOrder out; String receiverName; long time; String feedBack;
        LinkedHashMap<Integer, Integer> received = new LinkedHashMap<>();
        List<Map<String, Object>> lomList;
    }
    static final class PickupLine { String id; String activityName; String barCode; String goodsPrice; String originalPrice; int goodsNum; int isOffline; }
    static final class Pickup { String orderId; String contacts; String remark; String orderPrice; List<PickupLine> lines; }
    static final class Qiniu { String accessKey; String bucket; }
    static final class Seed {
        List<Store> stores; List<Staff> staff; List<Named> brands; List<Named> activities; List<Goods> goods;
        Goods replaceGoods; List<OutOrder> outOrders; List<Pickup> pickupOrders; Qiniu qiniu;
    }
    static final class Session { Staff staff; String wxSid; }

    /** A refusal: answered as {"status":false,"code":"500","message":reason,"data":null}. */
    static final class Refusal extends RuntimeException {
        Refusal(String reason) { super(reason); }
    }

    /** A whole reply (envelope included), for the endpoints whose reply has more than data. */
    static final class Envelope extends LinkedHashMap<String, Object> { }

    interface Endpoint { Object call(Session session, JsonObject d); }

    private static final String P = "/ddaigo-platform/";
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom random = new SecureRandom();
    private final Seed seed;
    private final Map<Integer, Goods> goods = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<OutOrder> outOrders = new ArrayList<>();
    private final List<InOrder> inOrders = new ArrayList<>();
    private final Map<String, LinkedHashMap<Integer, Integer>> outCarts = new HashMap<>();
    private final Map<Integer, LinkedHashMap<Integer, Integer>> inCarts = new HashMap<>();
    private final List<JsonObject> sales = new ArrayList<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private int nextGoodsId = 1;
    private int nextOutId = 1;
    private int nextInId = 1;

    Backend(JsonElement seedJson) {
        seed = new Gson().fromJson(seedJson, Seed.class);
        for (Goods g : seed.goods) {
            goods.put(g.goodsId, g);
            nextGoodsId = Math.max(nextGoodsId, g.goodsId + 1);
        }
        for (OutOrder o : seed.outOrders) {
            o.sent = new LinkedHashMap<>();
            for (Line l : o.lines) o.sent.merge(byBarCode(l.barCode).goodsId, l.num, Integer::sum);
            outOrders.add(o);
            nextOutId = Math.max(nextOutId, o.id + 1);
        }
        Map<String, Endpoint> e = endpoints;
        e.put(P + "store/storeList", this::storeList);
        e.put(P + "activity/activityList", (s, d) -> named(seed.activities, "", 1, 0));
        e.put(P + "brand/getBrandList", (s, d) -> named(seed.brands, str(d, "name"), num(d, "page"), num(d, "size")));
        e.put(P + "goods/addTempGoods", this::addGoods);
        e.put(P + "stockOut/getGoodsByBarCode", this::goodsByBarCode);
        e.put(P + "stockIn/getGoodsByBarCode", this::goodsByBarCode);
        e.put(P + "stockOut/addToTemp", this::outCartAdd);
        e.put(P + "stockOut/getTemp", this::outCartList);
        e.put(P + "stockOut/modifyGoodsInTemp", this::outCartModify);
        e.put(P + "stockOut/removeGoodsInTemp", this::outCartRemove);
        e.put(P + "stockOut/createOrderAndDetailsFromTemp", this::bookStockOut);
        e.put(P + "stockOut/list", this::stockOutList);
        e.put(P + "stockIn/getOutOrderListByReceivedStoreNo", this::stockInPending);
        e.put(P + "stockIn/list", this::stockInFinished);
        e.put(P + "stockOut/getOrder", (s, d) -> outHeader(outOrder(num(d, "stockOutOrderId"))));
        e.put(P + "stockIn/getOrder", (s, d) -> inHeader(inOrder(num(d, "stockInOrderId"))));
        e.put(P + "stockOut/detailList", (s, d) -> outDetail(outOrder(num(d, "orderId"))));
        e.put(P + "stockIn/detailList", (s, d) -> inDetail(inOrder(num(d, "orderId"))));
        e.put(P + "stockIn/addToTemp", this::inCartAdd);
        e.put(P + "stockIn/getTemp", this::inCartList);
        e.put(P + "stockIn/empty", (s, d) -> { inCarts.remove(openOrder(d).id); return null; });
        e.put(P + "stockIn/createOrderAndDetailsFromTemp", this::bookStockIn);
        e.put(P + "stockIn/feedback", this::feedback);
        e.put(P + "stockIn/quickIn", this::quickIn);
        e.put(P + "goods/getGoodsByBarCode", (s, d) -> cashBean(found(byBarCode(str(d, "barCode"))), str(d, "storeNo")));
        e.put(P + "order/cashOrderInput", this::cashOrder);
        e.put(P + "order/cashOrderInput/codelessGoods", this::codelessOrder);
        e.put(P + "goods/getReplaceGoods", (s, d) -> cashBean(seed.replaceGoods, null));
        e.put(P + "order/v2/detailList", this::pickupDetail);
        e.put(P + "order/offlineOrderDetail", this::pickupTake);
    }

    // ---- what tests read ----

    /** Stock of the goods with this barcode in the store; -1 for an unknown barcode. */
    public synchronized int stock(String storeNo, String barCode) {
        Goods g = byBarCode(barCode);
        return g == null ? -1 : stockOf(g, storeNo);
    }

    public synchronized int goodsCount() { return goods.size(); }
    public synchronized int uploadCount() { return uploads.size(); }
    public synchronized int stockOutOrderCount() { return outOrders.size(); }
    public synchronized int stockInOrderCount() { return inOrders.size(); }
    public synchronized int saleCount() { return sales.size(); }

    /** The till sales booked so far, oldest first: each the order's data as received, with orderId and time. */
    public synchronized List<JsonObject> sales() { return new ArrayList<>(sales); }

    /** Whether the line of a pickup order has been handed over. */
    public synchronized boolean handedOver(String orderId, String lineId) {
        for (PickupLine l : pickup(orderId).lines) if (l.id.equals(lineId)) return l.isOffline == 1;
        throw new IllegalArgumentException(lineId);
    }

    // ---- HTTP side (called by StubServers) ----

    /** Answers one request; the reply is always sent with HTTP status 200. */
    synchronized String handle(String method, String path, Map<String, String> query, String sessionId, String body) {
        if ((P + "multiMedia/uploadImg").equals(path)) return qiniuToken(query);
        if (!(P + "user/loginv3").equals(path) && !sessions.containsKey(sessionId)) {
            Envelope env = refusal("请先登录");
            env.put("code", "401");
            return gson.toJson(env);
        }
        try {
            JsonObject d = new JsonObject();
            if (body != null && !body.trim().isEmpty()) {
                JsonElement root = JsonParser.parseString(body);
                if (root.isJsonObject() && root.getAsJsonObject().get("data") instanceof JsonObject) {
                    d = root.getAsJsonObject().getAsJsonObject("data");
                }
            }
            Object data;
            if ((P + "user/loginv3").equals(path)) {
                data = login(d);
            } else {
                Endpoint e = endpoints.get(path);
                if (e == null) throw new Refusal("接口不存在: " + path);
                data = e.call(sessions.get(sessionId), d);
            }
            return gson.toJson(data instanceof Envelope ? data : ok(data, "成功"));
        } catch (Refusal r) {
            return gson.toJson(refusal(r.getMessage()));
        } catch (RuntimeException ex) {
            return gson.toJson(refusal("请求错误: " + ex));
        }
    }

    /** Whether we issued this upload token and it has not expired. */
    synchronized boolean tokenValid(String token) {
        Long deadline = tokens.get(token);
        return deadline != null && deadline >= System.currentTimeMillis() / 1000;
    }

    synchronized void keepUpload(String key, byte[] file) { uploads.put(key, file); }

    private String qiniuToken(Map<String, String> query) {
        Map<String, Object> reply = new LinkedHashMap<>();
        for (Session s : sessions.values()) {
            if (s.staff.wxUid.equals(query.get("wxUid")) && s.wxSid.equals(query.get("wxSid"))) {
                long deadline = System.currentTimeMillis() / 1000 + 3600;
                String policy = "{\"scope\":\"" + seed.qiniu.bucket + "\",\"deadline\":" + deadline + "}";
                // The middle part is random hex, not the URL-safe Base64 HMAC-SHA1 signature of
                // the encoded policy that a real Qiniu upload token carries, so the token can only
                // be recognised by looking it up in tokens.
                String token = seed.qiniu.accessKey + ":" + hex(20) + ":"
                        + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
                tokens.put(token, deadline);
                reply.put("code", "200");
                reply.put("uptoken", token);
                return gson.toJson(reply);
            }
        }
        reply.put("code", "401");
        return gson.toJson(reply);
    }

    // ---- login, stores, brands, activities, goods ----

    private Object login(JsonObject d) {
        Staff st = staff(str(d, "mobilePhone"));
        if (st == null || !st.password.equals(str(d, "password"))) throw new Refusal("账号或密码错误");
        Session s = new Session();
        s.staff = st;
        s.wxSid = hex(8);
        String sessionId = hex(16);
        sessions.put(sessionId, s);
        return map("sessionId", sessionId, "nickName", st.nickName, "storeNo", st.storeNo,
                "storeName", store(st.storeNo).storeName, "userStatus", st.userStatus, "wxUid", st.wxUid,
                "wxSid", s.wxSid);
    }

    private Object storeList(Session s, JsonObject d) {
        List<Object> list = new ArrayList<>();
        for (Store st : seed.stores) {
            if (!st.storeNo.equals(str(d, "storeNo"))) list.add(map("storeNo", st.storeNo, "storeName", st.storeName));
        }
        return list;
    }

    private List<Object> named(List<Named> all, String name, int page, int size) {
        List<Object> list = new ArrayList<>();
        for (Named n : all) {
            if (name == null || n.name.toLowerCase().contains(name.toLowerCase())) list.add(map("id", n.id, "name", n.name));
        }
        return page(list, page, size);
    }

    private Object addGoods(Session s, JsonObject d) {
        for (String k : new String[]{"activityId", "brandId", "goodsName", "specsName", "goodsPrice", "goodsNum", "storeNo"}) {
            String v = str(d, k);
            if (v == null || v.trim().isEmpty()) throw new Refusal("请填写完整的商品信息(" + k + ")");
        }
        if (find(seed.activities, num(d, "activityId")) == null) throw new Refusal("活动不存在");
        if (find(seed.brands, num(d, "brandId")) == null) throw new Refusal("品牌不存在");
        store(str(d, "storeNo"));
        if (num(d, "goodsNum") <= 0) throw new Refusal("商品数量必须大于0");
        Goods g = new Goods();
        g.goodsId = nextGoodsId++;
        g.barCode = String.format("2%012d", g.goodsId);
        g.activityId = num(d, "activityId");
        g.brandId = num(d, "brandId");
        g.goodsName = str(d, "goodsName");
        g.goodsColor = "";
        g.specsName = str(d, "specsName");
        g.goodsPrice = g.memberPrice = g.discountPrice = dbl(d, "goodsPrice");
        g.goodsPic = str(d, "goodsPic");
        g.stock.put(str(d, "storeNo"), num(d, "goodsNum"));
        goods.put(g.goodsId, g);
        return map("goodsId", g.goodsId, "barCode", g.barCode);
    }

    private Object goodsByBarCode(Session s, JsonObject d) {
        return goodsBean(found(byBarCode(str(d, "barCode"))), str(d, "storeNo"));
    }

    // ---- stock-out cart and orders ----

    private LinkedHashMap<Integer, Integer> outCart(JsonObject d) {
        String key = str(d, "userName") + "|" + str(d, "sendStoreNo") + "|" + str(d, "receivedStoreNo");
        LinkedHashMap<Integer, Integer> cart = outCarts.get(key);
        if (cart == null) outCarts.put(key, cart = new LinkedHashMap<>());
        return cart;
    }

    private Object outCartAdd(Session s, JsonObject d) {
        Goods g = goodsOf(d);
        LinkedHashMap<Integer, Integer> cart = outCart(d);
        int n = cart.getOrDefault(g.goodsId, 0) + num(d, "goodsNum");
        if (n > stockOf(g, str(d, "sendStoreNo"))) throw new Refusal("库存不足");
        cart.put(g.goodsId, n);
        return map("goodsId", g.goodsId, "goodsNum", n);
    }

    private Object outCartList(Session s, final JsonObject d) {
        return byBrand(outCart(d), (g, n) -> {
            Map<String, Object> row = goodsBean(g, str(d, "sendStoreNo"));
            row.put("goodsNum", n);
            row.put("userName", str(d, "userName"));
            row.put("sendStoreNo", str(d, "sendStoreNo"));
            row.put("receivedStoreNo", str(d, "receivedStoreNo"));
            return row;
        });
    }

    private Object outCartModify(Session s, JsonObject d) {
        LinkedHashMap<Integer, Integer> cart = outCart(d);
        Goods g = goodsOf(d);
        int n = num(d, "goodsNum");
        if (!cart.containsKey(g.goodsId)) throw new Refusal("出库单中没有该商品");
        if (n < 0) throw new Refusal("商品数量不能小于0");
        if (n > stockOf(g, str(d, "sendStoreNo"))) throw new Refusal("库存不足");
        cart.put(g.goodsId, n);
        return map("goodsId", g.goodsId, "goodsNum", n);
    }

    private Object outCartRemove(Session s, JsonObject d) {
        if (outCart(d).remove(goodsOf(d).goodsId) == null) throw new Refusal("出库单中没有该商品");
        return null;
    }

    private Object bookStockOut(Session s, JsonObject d) {
        LinkedHashMap<Integer, Integer> cart = outCart(d);
        String from = str(d, "sendStoreNo");
        store(str(d, "receivedStoreNo"));
        List<Object> short_ = new ArrayList<>();
        int total = 0;
        for (Map.Entry<Integer, Integer> e : cart.entrySet()) {
            Goods g = goods.get(e.getKey());
            total += e.getValue();
            if (e.getValue() > stockOf(g, from)) short_.add(shortRow(g, e.getValue(), stockOf(g, from)));
        }
        if (total == 0) throw new Refusal("出库商品为空");
        if (!short_.isEmpty()) return map("stockList", short_);
        OutOrder o = new OutOrder();
        o.id = nextOutId++;
        o.sendStoreNo = from;
        o.receivedStoreNo = str(d, "receivedStoreNo");
        Staff sender = staff(str(d, "userName"));
        o.senderName = sender != null ? sender.nickName : s.staff.nickName;
        o.sendTime = System.currentTimeMillis();
        for (Map.Entry<Integer, Integer> e : cart.entrySet()) {
            if (e.getValue() <= 0) continue;
            o.sent.put(e.getKey(), e.getValue());
            addStock(goods.get(e.getKey()), from, -e.getValue());
        }
        outOrders.add(o);
        cart.clear();
        return map("orderId", o.id, "orderGoodsNum", total);
    }

    private Object stockOutList(Session s, JsonObject d) {
        List<Object> list = new ArrayList<>();
        for (OutOrder o : newestFirst(outOrders)) if (o.sendStoreNo.equals(str(d, "sendStoreNo"))) list.add(outRow(o));
        return page(list, num(d, "page"), num(d, "size"));
    }

    private Object stockInPending(Session s, JsonObject d) {
        List<Object> list = new ArrayList<>();
        for (OutOrder o : newestFirst(outOrders)) {
            if (o.in == null && o.receivedStoreNo.equals(str(d, "receivedStoreNo"))) list.add(outRow(o));
        }
        Envelope env = ok(page(list, num(d, "page"), num(d, "size")), "成功");
        env.put("total", list.size());
        return env;
    }

    private Object stockInFinished(Session s, JsonObject d) {
        List<Object> list = new ArrayList<>();
        for (InOrder in : newestFirst(inOrders)) {
            if (!in.out.receivedStoreNo.equals(str(d, "receivedStoreNo"))) continue;
            list.add(map("stockInOrderId", in.id, "stockOutOrderId", in.out.id,
                    "sendStoreName", store(in.out.sendStoreNo).storeName, "receivedStoreName", store(in.out.receivedStoreNo).storeName,
                    "senderName", in.out.senderName, "receiverName", in.receiverName, "totalSendNum", sum(in.out.sent),
                    "totalReceivedNum", sum(in.received), "receivedTime", in.time));
        }
        return page(list, num(d, "page"), num(d, "size"));
    }

    private Map<String, Object> outRow(OutOrder o) {
        return map("stockOutOrderId", o.id, "sendStoreNo", o.sendStoreNo, "sendStoreName", store(o.sendStoreNo).storeName,
                "receivedStoreNo", o.receivedStoreNo, "receivedStoreName", store(o.receivedStoreNo).storeName,
                "senderName", o.senderName, "totalSendNum", sum(o.sent), "sendTime", o.sendTime);
    }

    private Object outHeader(OutOrder o) {
        return header(o, o.in == null ? "未入库" : o.in.feedBack);
    }

    private Object inHeader(InOrder in) {
        return header(in.out, in.feedBack);
    }

    private Object header(OutOrder o, String feedBack) {
        return map("sendStoreName", store(o.sendStoreNo).storeName, "receivedStoreName", store(o.receivedStoreNo).storeName,
                "senderName", o.senderName, "totalSendNum", sum(o.sent), "sendTime", o.sendTime, "feedBack", feedBack);
    }

    private Object outDetail(final OutOrder o) {
        return byBrand(o.sent, (g, n) -> detailRow(g, n, o.in == null ? 0 : o.in.received.getOrDefault(g.goodsId, 0)));
    }

    private Object inDetail(final InOrder in) {
        LinkedHashMap<Integer, Integer> all = new LinkedHashMap<>(in.out.sent);
        for (Integer id : in.received.keySet()) all.putIfAbsent(id, 0);
        return byBrand(all, (g, n) -> detailRow(g, n, in.received.getOrDefault(g.goodsId, 0)));
    }

    private Map<String, Object> detailRow(Goods g, int sent, int received) {
        return map("goodsName", g.goodsName, "goodsColor", g.goodsColor, "specsName", g.specsName,
                "barCode", g.barCode, "sendNum", String.valueOf(sent), "receivedNum", received);
    }

    // ---- stock-in cart, verify, feedback, quick stock-in ----

    private OutOrder openOrder(JsonObject d) {
        OutOrder o = outOrder(num(d, "stockOutOrderId"));
        if (o.in != null) throw new Refusal("该订单已入库");
        return o;
    }

    private Object inCartAdd(Session s, JsonObject d) {
        OutOrder o = openOrder(d);
        Goods g = goodsOf(d);
        LinkedHashMap<Integer, Integer> cart = inCarts.get(o.id);
        if (cart == null) inCarts.put(o.id, cart = new LinkedHashMap<>());
        int n = cart.getOrDefault(g.goodsId, 0) + num(d, "goodsNum");
        if (n < 0) throw new Refusal("商品数量不能小于0");
        cart.put(g.goodsId, n);
        return map("goodsId", g.goodsId, "goodsNum", n);
    }

    private Object inCartList(Session s, JsonObject d) {
        final OutOrder o = outOrder(num(d, "stockOutOrderId"));
        LinkedHashMap<Integer, Integer> cart = inCarts.get(o.id);
        // a cart not started yet is answered with no data
        return cart == null ? null : byBrand(cart, (g, n) -> {
            Map<String, Object> row = goodsBean(g, o.receivedStoreNo);
            row.put("goodsNum", n);
            row.put("sendStoreNo", o.sendStoreNo);
            row.put("receivedStoreNo", o.receivedStoreNo);
            return row;
        });
    }

    private Object bookStockIn(Session s, JsonObject d) {
        OutOrder o = openOrder(d);
        LinkedHashMap<Integer, Integer> cart = inCarts.get(o.id);
        if (cart == null || sum(cart) == 0) throw new Refusal("入库商品为空");
        final LinkedHashMap<Integer, Integer> diff = new LinkedHashMap<>();
        Set<Integer> ids = new LinkedHashSet<>(o.sent.keySet());
        ids.addAll(cart.keySet());
        for (Integer id : ids) {
            int n = cart.getOrDefault(id, 0) - o.sent.getOrDefault(id, 0);
            if (n != 0) diff.put(id, n);
        }
        List<String> text = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : diff.entrySet()) {
            Goods g = goods.get(e.getKey());
            text.add(g.goodsName + " " + g.specsName + (e.getValue() < 0 ? "少" : "多") + Math.abs(e.getValue()) + "件");
        }
        InOrder in = receive(s, o, cart, lomList(diff), text);
        inCarts.remove(o.id);
        return map("stockInOrderId", in.id, "lomList", in.lomList);
    }

    private List<Map<String, Object>> lomList(LinkedHashMap<Integer, Integer> diff) {
        return byBrand(diff, (g, n) -> map("goodsName", g.goodsName, "goodsColor", g.goodsColor, "specsName", g.specsName,
                "barCode", g.barCode, "lom", n < 0 ? "less" : "more", "lomNum", Math.abs(n)));
    }

    /** Books the stock-in of order o: the receiving store's stock grows by what was received. */
    private InOrder receive(Session s, OutOrder o, Map<Integer, Integer> received, List<Map<String, Object>> lomList, List<String> differences) {
        InOrder in = new InOrder();
        in.id = nextInId++;
        in.out = o;
        in.receiverName = s.staff.nickName;
        in.time = System.currentTimeMillis();
        for (Map.Entry<Integer, Integer> e : received.entrySet()) {
            if (e.getValue() <= 0) continue;
            in.received.put(e.getKey(), e.getValue());
            addStock(goods.get(e.getKey()), o.receivedStoreNo, e.getValue());
        }
        in.lomList = lomList;
        in.feedBack = differences.isEmpty() ? "无" : String.join("；", differences);
        o.in = in;
        inOrders.add(in);
        return in;
    }

    private Object feedback(Session s, JsonObject d) {
        for (InOrder in : inOrders) if (in.id == num(d, "stockInOrderId")) return in.lomList;
        InOrder in = outOrder(num(d, "stockOutOrderId")).in;
        if (in == null) throw new Refusal("订单未入库");
        return in.lomList;
    }

    private Object quickIn(Session s, JsonObject d) {
        OutOrder o = openOrder(d);
        LinkedHashMap<Integer, Integer> counted = new LinkedHashMap<>();
        Map<Integer, String> names = new HashMap<>();
        JsonArray rows = d.has("list") && d.get("list").isJsonArray() ? d.getAsJsonArray("list") : new JsonArray();
        for (JsonElement r : rows) {
            JsonObject row = r.getAsJsonObject();
            counted.merge(num(row, "brandId"), num(row, "num"), Integer::sum);
            names.put(num(row, "brandId"), str(row, "brandName"));
        }
        LinkedHashMap<Integer, Integer> sentByBrand = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> e : o.sent.entrySet()) sentByBrand.merge(goods.get(e.getKey()).brandId, e.getValue(), Integer::sum);
        Set<Integer> brands = new LinkedHashSet<>(sentByBrand.keySet());
        brands.addAll(counted.keySet());
        List<String> lines = new ArrayList<>();
        for (Integer b : brands) {
            int n = counted.getOrDefault(b, 0) - sentByBrand.getOrDefault(b, 0);
            Named brand = find(seed.brands, b);
            String name = brand != null ? brand.name : names.get(b);
            if (n != 0) lines.add(name + (n < 0 ? "少" : "多") + Math.abs(n) + "件");
        }
        // the counted number of each brand goes to that brand's sent goods in order, each capped at what was sent
        LinkedHashMap<Integer, Integer> received = new LinkedHashMap<>();
        LinkedHashMap<Integer, Integer> less = new LinkedHashMap<>();
        Map<Integer, Integer> left = new HashMap<>(counted);
        for (Map.Entry<Integer, Integer> e : o.sent.entrySet()) {
            int brandId = goods.get(e.getKey()).brandId;
            int take = Math.max(0, Math.min(e.getValue(), left.getOrDefault(brandId, 0)));
            left.put(brandId, left.getOrDefault(brandId, 0) - take);
            received.put(e.getKey(), take);
            if (take < e.getValue()) less.put(e.getKey(), take - e.getValue());
        }
        receive(s, o, received, lomList(less), lines);
        inCarts.remove(o.id);
        return map("string", String.join("\n", lines));
    }

    // ---- till ----

    private Object cashOrder(Session s, JsonObject d) {
        String storeNo = str(d, "storeNo");
        LinkedHashMap<Integer, Integer> need = new LinkedHashMap<>();
        JsonArray list = d.has("goodsList") && d.get("goodsList").isJsonArray() ? d.getAsJsonArray("goodsList") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject line = e.getAsJsonObject();
            if (num(line, "goodsNum") > 0) need.merge(found(goods.get(num(line, "goodsId"))).goodsId, num(line, "goodsNum"), Integer::sum);
        }
        if (need.isEmpty()) throw new Refusal("请先添加商品");
        for (Map.Entry<Integer, Integer> e : need.entrySet()) {
            Goods g = goods.get(e.getKey());
            if (e.getValue() > stockOf(g, storeNo)) throw new Refusal(g.goodsName + "库存不足");
        }
        for (Map.Entry<Integer, Integer> e : need.entrySet()) addStock(goods.get(e.getKey()), storeNo, -e.getValue());
        return ok(map("orderId", sale(d)), "下单成功");
    }

    private Object codelessOrder(Session s, JsonObject d) {
        JsonElement list = d.get("codelessGoodsList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new Refusal("请先添加商品");
        return ok(map("orderId", sale(d)), "下单成功");
    }

    private int sale(JsonObject d) {
        JsonObject record = d.deepCopy();
        record.addProperty("orderId", sales.size() + 1);
        record.addProperty("time", System.currentTimeMillis());
        sales.add(record);
        return sales.size();
    }

    private Map<String, Object> cashBean(Goods g, String storeNo) {
        Named brand = find(seed.brands, g.brandId);
        return map("goodsId", g.goodsId, "goodsName", g.goodsName, "brand_name", brand == null ? "" : brand.name,
                "brandId", g.brandId, "activityId", g.activityId, "goodsColor", g.goodsColor, "specsName", g.specsName,
                "barCode", g.barCode, "goodsCode", g.barCode, "goodsPic", g.goodsPic, "memberPrice", g.memberPrice,
                "goodsPrice", g.goodsPrice, "discountPrice", g.discountPrice, "storeNo", storeNo,
                "stockNum", storeNo == null ? 0 : stockOf(g, storeNo));
    }

    // ---- pickup orders ----

    private Pickup pickup(String orderId) {
        for (Pickup p : seed.pickupOrders) if (p.orderId.equals(orderId)) return p;
        return null;
    }

    private Object pickupDetail(Session s, JsonObject d) {
        Pickup p = pickup(str(d, "orderId"));
        if (p == null) throw new Refusal("订单不存在");
        LinkedHashMap<String, List<Object>> byActivity = new LinkedHashMap<>();
        int count = 0;
        for (PickupLine l : p.lines) {
            Goods g = byBarCode(l.barCode);
            byActivity.computeIfAbsent(l.activityName, k -> new ArrayList<>()).add(map("id", l.id,
                    "goods_name", g.goodsName, "goods_color", g.goodsColor, "specs_name", g.specsName, "goods_code", g.barCode,
                    "goods_price", l.goodsPrice, "original_price", l.originalPrice, "goods_num", l.goodsNum,
                    "goods_pic", g.goodsPic, "isOffline", l.isOffline, "checked", false));
            count += l.goodsNum;
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byActivity.entrySet()) list.add(map("activityName", e.getKey(), "detailList", e.getValue()));
        return map("orderId", p.orderId, "orderPrice", p.orderPrice, "orderGoodsNum", count, "contacts", p.contacts,
                "remark", p.remark, "list", list);
    }

    private Object pickupTake(Session s, JsonObject d) {
        Pickup p = pickup(str(d, "orderId"));
        if (p == null) throw new Refusal("订单不存在");
        Set<String> ids = new LinkedHashSet<>();
        if (d.get("detailIds") instanceof JsonArray) for (JsonElement e : d.getAsJsonArray("detailIds")) ids.add(e.getAsString());
        List<PickupLine> chosen = new ArrayList<>();
        for (String id : ids) {
            PickupLine line = null;
            for (PickupLine l : p.lines) if (l.id.equals(id)) line = l;
            if (line == null) throw new Refusal("订单商品不存在: " + id);
            if (line.isOffline == 0) chosen.add(line);
        }
        if (chosen.isEmpty()) throw new Refusal("请选择要提货的商品");
        String storeNo = str(d, "storeNo");
        Map<Integer, Integer> need = new HashMap<>();
        for (PickupLine l : chosen) need.merge(byBarCode(l.barCode).goodsId, l.goodsNum, Integer::sum);
        List<Object> short_ = new ArrayList<>();
        for (PickupLine l : chosen) {
            Goods g = byBarCode(l.barCode);
            if (need.get(g.goodsId) > stockOf(g, storeNo)) short_.add(shortRow(g, l.goodsNum, stockOf(g, storeNo)));
        }
        if (!short_.isEmpty()) return map("stockList", short_);
        for (PickupLine l : chosen) {
            addStock(byBarCode(l.barCode), storeNo, -l.goodsNum);
            l.isOffline = 1;
        }
        p.remark = str(d, "remark") == null ? "" : str(d, "remark");
        return null;
    }

    // ---- helpers ----

    private Envelope ok(Object data, String message) {
        Envelope env = new Envelope();
        env.put("status", true);
        env.put("code", "200");
        env.put("message", message);
        env.put("data", data);
        return env;
    }

    private Envelope refusal(String reason) {
        Envelope env = new Envelope();
        env.put("status", false);
        env.put("code", "500");
        env.put("message", reason);
        env.put("data", null);
        return env;
    }

    /** GoodsBean fields of a goods; stockNum is its stock in storeNo. */
    private Map<String, Object> goodsBean(Goods g, String storeNo) {
        Named brand = find(seed.brands, g.brandId);
        return map("goodsId", g.goodsId, "goodsName", g.goodsName, "goodsColor", g.goodsColor, "specsName", g.specsName,
                "barCode", g.barCode, "brandId", g.brandId, "brandName", brand == null ? "" : brand.name,
                "goodsPic", g.goodsPic, "stockNum", stockOf(g, storeNo));
    }

    /** A GoodsBean for a goods short of stock: wanted num, only stock left. */
    private Map<String, Object> shortRow(Goods g, int num, int stock) {
        Map<String, Object> row = goodsBean(g, null);
        row.put("goodsNum", num);
        row.put("stockNum", stock);
        row.put("goods_name", g.goodsName);
        row.put("goods_num", num);
        row.put("specs_name", g.specsName);
        row.put("goodsQty", stock);
        return row;
    }

    /** Lines (goodsId -> number) grouped by brand: [{brandId, brandName, list: [row(goods, number)]}]. */
    private List<Map<String, Object>> byBrand(Map<Integer, Integer> lines, BiFunction<Goods, Integer, Map<String, Object>> row) {
        LinkedHashMap<Integer, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> e : lines.entrySet()) {
            Goods g = goods.get(e.getKey());
            Map<String, Object> group = groups.get(g.brandId);
            if (group == null) {
                Named brand = find(seed.brands, g.brandId);
                group = map("brandId", g.brandId, "brandName", brand == null ? "" : brand.name, "list", new ArrayList<Object>());
                groups.put(g.brandId, group);
            }
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) group.get("list");
            list.add(row.apply(g, e.getValue()));
        }
        return new ArrayList<>(groups.values());
    }

    private Goods goodsOf(JsonObject d) {
        Goods g = goods.get(num(d, "goodsId"));
        return found(g != null ? g : byBarCode(str(d, "barCode")));
    }

    private Goods byBarCode(String barCode) {
        for (Goods g : goods.values()) if (g.barCode.equals(barCode)) return g;
        return null;
    }

    private static Goods found(Goods g) {
        if (g == null) throw new Refusal("商品不存在");
        return g;
    }

    private int stockOf(Goods g, String storeNo) { return g.stock.getOrDefault(storeNo, 0); }

    private void addStock(Goods g, String storeNo, int n) { g.stock.put(storeNo, stockOf(g, storeNo) + n); }

    private Store store(String storeNo) {
        for (Store s : seed.stores) if (s.storeNo.equals(storeNo)) return s;
        throw new Refusal("门店不存在");
    }

    private Staff staff(String phone) {
        for (Staff s : seed.staff) if (s.mobilePhone.equals(phone)) return s;
        return null;
    }

    private OutOrder outOrder(int id) {
        for (OutOrder o : outOrders) if (o.id == id) return o;
        throw new Refusal("订单不存在");
    }

    private InOrder inOrder(int id) {
        for (InOrder in : inOrders) if (in.id == id) return in;
        throw new Refusal("订单不存在");
    }

    private static Named find(List<Named> all, int id) {
        for (Named n : all) if (n.id == id) return n;
        return null;
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** Page page (from 1) of size rows; size 0 means all. */
    private static <T> List<T> page(List<T> list, int page, int size) {
        if (size <= 0) return list;
        int from = Math.min(list.size(), (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int sum(Map<Integer, Integer> lines) {
        int n = 0;
        for (int v : lines.values()) n += v;
        return n;
    }

    private static String str(JsonObject d, String key) {
        JsonElement e = d.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject d, String key) {
        return (int) dbl(d, key);
    }

    private static double dbl(JsonObject d, String key) {
        String v = str(d, key);
        if (v == null || v.trim().isEmpty()) return 0;
        try {
            return new BigDecimal(v.trim()).doubleValue();
        } catch (NumberFormatException e) {
            throw new Refusal("参数格式错误(" + key + ")");
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
