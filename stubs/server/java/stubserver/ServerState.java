/*
 * Stands in for the state behind the app's server (users, coins, auctions, orders, payments, messages),
 * held in memory for the stand-in server StubServer. Its starting catalogue comes from the class-path
 * file stubserver/catalogue.json (stubs/server/data). Every answer of the server is computed from this
 * state; time comes from now(), which tests move with advance(ms).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class ServerState {

    /** An answer with an error code; the server sends it as {"code":code,"msg":message}. */
    public static class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    // Error codes the app's screens act on, and the stand-in's own for everything else.
    public static final String NO_ADDRESS = "9993";
    public static final String PERIOD_LOCKED = "020001";
    public static final String PERIOD_ENDED = "020002";
    public static final String BID_BALANCE_LOW = "020003";
    public static final String PROXY_BALANCE_LOW = "070003";
    public static final String ALREADY_PAID = "050009";
    public static final String NOT_PAID = "050010";
    public static final String NOT_LOGGED_IN = "10001";
    public static final String MISSING_FIELD = "10002";
    public static final String BAD_LOGIN = "10003";
    public static final String BAD_REQUEST = "10004";
    public static final String NOT_FOUND = "10005";

    public static class User {
        public String id, email, username, nickname, password, avatar = "", mobile = "";
        public String latitude, longitude, registerArea, openId, registerType, paypalAccount;
        public int realBids, voucherBids, integration;
        public boolean first = true;
        public long created;
        /** question_key -> {question, answer}. */
        public final Map<String, String[]> questions = new LinkedHashMap<>();
        /** Saved address (AddressEntity keys), null until one is submitted. */
        public Map<String, String> address;
        public final Set<String> favourites = new LinkedHashSet<>();
        public final List<Flow> coinFlows = new ArrayList<>();
        public final List<Flow> pointFlows = new ArrayList<>();
        public final Set<String> readNotices = new LinkedHashSet<>();
        public final Map<String, String> exchangesPerDay = new HashMap<>();
        public final Set<String> rewardedActivities = new LinkedHashSet<>();
    }

    /** A movement of coins or points: amount > 0 in, < 0 out. */
    public static class Flow {
        public String desc;
        public int amount;
        public long time;

        Flow(String desc, int amount, long time) {
            this.desc = desc;
            this.amount = amount;
            this.time = time;
        }
    }

    public static class Product {
        public String id, categoryId, title, shortTitle, img, imgs, productType, buyByDiff, offerLadder, defaultOffer;
        public BigDecimal sellPrice, priceAdd, initPrice;
        public int bidStep, countdown, firstCountdown, infoCode, voucherEnable, lockBids, coinValue, periods;
        public boolean guide;
        public JsonObject auctioneer;
    }

    public static class Bid {
        public int no;
        public String userId;
        public BigDecimal price;
        public long time;
        public boolean proxy;
    }

    /** What one user spent in one period. */
    public static class Spend {
        public int real, voucher, times;
    }

    public static class Period {
        public String id, code;
        public Product product;
        /** 0 started (no bid yet), 1 bidding, 2 ended. */
        public int status;
        public BigDecimal price;
        public long startAt, endAt;
        public final List<Bid> bids = new ArrayList<>();
        public final Map<String, Spend> spend = new LinkedHashMap<>();
        /** userId -> {bids asked, bids left} of an automatic (proxy) bid. */
        public final Map<String, int[]> proxies = new LinkedHashMap<>();
        public int onlookers;

        public Bid last() {
            return bids.isEmpty() ? null : bids.get(bids.size() - 1);
        }

        public boolean locked() {
            return product.lockBids > 0 && bids.size() >= product.lockBids;
        }
    }

    /** A delivery step reached by an order. */
    public static class Step {
        public int code, state;
        public String desc, remark = "";
        public long time;
    }

    public static class Order {
        public String id, userId;
        public Period period;
        public Product product;
        /** 1 won, 2 bought at a fixed price, 3 bought by the difference, 4 not won. */
        public int type;
        public int payStatus, payProductType;
        public BigDecimal price = BigDecimal.ZERO, payPrice = BigDecimal.ZERO;
        public int payShopBids, payIntegration, pendingIntegration, payIndex;
        public int returnReal, returnShop;
        public boolean returned;
        public long created, paidAt;
        /** Delivery code shown in lists: 0 unpaid, info code (-1001..-1004) info missing, 1001, 2005, 3001. */
        public int deliveryCode;
        public final Map<String, String> info = new LinkedHashMap<>();
        public final List<Step> steps = new ArrayList<>();
        public String expressCompany, expressCode, payId;
    }

    public static class Recharge {
        public String id, userId, channel, platform, chargeType, activityId, payId;
        public int amount, base, reward;
        public boolean paid;
        public long created;
    }

    /** Shop coins given back for one lost order, usable on its product until they expire. */
    public static class ShopCoins {
        public String orderId, userId;
        public Product product;
        public int amount, used;
        public long created, expire;
        public boolean returned;

        public int left() {
            return returned ? 0 : amount - used;
        }

        /** True while some of them are left and they haven't expired. */
        public boolean live(long now) {
            return expire > now && left() > 0;
        }
    }

    public static class Message {
        public String id, userId, title, content;
        public long time;
        public boolean read;
    }

    public static class Show {
        public String id, userId, orderId, productId, title, imgCover, content, imgs, remark = "";
        /** 1 under review, 2 approved, -1 rejected. */
        public int status;
        public long created, updated;
    }

    public static class Withdraw {
        public String id, userId, paypalAccount;
        public int amount;
        public long time;
    }

    final JsonObject catalogue;
    final JsonObject config;
    private long offset;
    private long seq = 1000;
    private final Random random = new Random(7);

    public final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    public final Map<String, Product> products = new LinkedHashMap<>();
    public final Map<String, Period> periods = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Recharge> recharges = new LinkedHashMap<>();
    public final List<ShopCoins> shopCoins = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Show> shows = new ArrayList<>();
    public final List<Withdraw> withdraws = new ArrayList<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    /** mobile + "|" + sms type -> code last sent. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** mobile -> time of the last successful code check. */
    final Map<String, Long> validatedMobiles = new HashMap<>();
    /** client address -> mobile number it verified last. */
    final Map<String, String> validatedBy = new HashMap<>();
    final Map<String, String[]> shareOuts = new HashMap<>();

    public ServerState() {
        Reader reader = new InputStreamReader(ServerState.class.getResourceAsStream("/stubserver/catalogue.json"),
                StandardCharsets.UTF_8);
        catalogue = new Gson().fromJson(reader, JsonObject.class);
        config = catalogue.getAsJsonObject("config");
        Map<String, JsonObject> auctioneers = new HashMap<>();
        for (JsonElement e : catalogue.getAsJsonArray("auctioneers")) {
            auctioneers.put(s(e, "id"), e.getAsJsonObject());
        }
        long now = now();
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = s(o, "id");
            p.categoryId = s(o, "category_id");
            p.title = s(o, "title");
            p.shortTitle = s(o, "short_title");
            p.img = s(o, "img_cover");
            p.imgs = s(o, "imgs");
            p.sellPrice = new BigDecimal(s(o, "sell_price"));
            p.priceAdd = new BigDecimal(s(o, "price_add_length"));
            p.initPrice = new BigDecimal(s(o, "init_price"));
            p.bidStep = i(o, "bid_step");
            p.countdown = i(o, "countdown_length");
            p.firstCountdown = i(o, "first_countdown");
            p.productType = s(o, "product_type");
            p.infoCode = i(o, "info_code");
            p.coinValue = i(o, "coin_value");
            p.buyByDiff = s(o, "buy_by_diff");
            p.offerLadder = s(o, "offer_ladder");
            p.defaultOffer = s(o, "default_offer");
            p.voucherEnable = i(o, "is_voucher_bids_enable");
            p.lockBids = i(o, "lock_bids");
            p.guide = o.has("guide") && o.get("guide").getAsBoolean();
            p.auctioneer = auctioneers.get(s(o, "auctioneer_id"));
            products.put(p.id, p);
            newPeriod(p, now);
        }
        for (JsonElement e : catalogue.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = s(o, "id");
            u.email = s(o, "email");
            u.username = s(o, "username");
            u.nickname = s(o, "nickname");
            u.password = s(o, "password_md5");
            u.realBids = i(o, "real_bids");
            u.voucherBids = i(o, "voucher_bids");
            u.integration = i(o, "integration");
            u.created = now;
            u.first = false;
            for (JsonElement q : o.getAsJsonArray("questions")) {
                u.questions.put(s(q, "question_key"), new String[] {s(q, "question_value"), s(q, "answer")});
            }
            users.put(u.id, u);
        }
        for (JsonElement e : catalogue.getAsJsonArray("shows")) {
            Show sh = new Show();
            sh.id = nextId();
            sh.userId = s(e, "user_id");
            sh.productId = s(e, "product_id");
            sh.title = s(e, "title");
            sh.imgCover = s(e, "img_cover");
            sh.content = s(e, "content");
            sh.imgs = s(e, "imgs");
            sh.status = i(e.getAsJsonObject(), "status");
            sh.created = sh.updated = e.getAsJsonObject().get("create_time").getAsLong() * 1000;
            shows.add(sh);
        }
    }

    // ---- clock ----

    public synchronized long now() {
        return System.currentTimeMillis() + offset;
    }

    /** Publishes a new app version: /version/newest then answers it with status "1". */
    public synchronized void publishVersion(int code, String name, String describe, boolean mustUpgrade) {
        JsonObject v = new JsonObject();
        v.addProperty("code", String.valueOf(code));
        v.addProperty("name", name);
        v.addProperty("url", "http://127.0.0.1/app-" + name + ".apk");
        v.addProperty("describe", describe);
        v.addProperty("status", "1");
        v.addProperty("is_must_upgrade", mustUpgrade ? "1" : "0");
        config.add("version", v);
    }

    /** Moves the server's clock on by ms and settles what that ends. */
    public synchronized void advance(long ms) {
        offset += ms;
        tick();
    }

    // ---- helpers ----

    static String s(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static int i(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    public String cfg(String key) {
        return s(config, key);
    }

    public int cfgInt(String key) {
        return i(config, key);
    }

    /** Replaces one config entry with the given JSON (e.g. a newer "version"). */
    public void setConfig(String key, String json) {
        config.add(key, new Gson().fromJson(json, JsonElement.class));
    }

    /** Coins per currency unit. */
    BigDecimal xchange() {
        return new BigDecimal(cfg("money_xchange"));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String secs(long millis) {
        return String.valueOf(millis / 1000);
    }

    static String dayKey(long millis) {
        return String.valueOf(millis / 86400000L);
    }

    // ---- users ----

    public synchronized User user(String idOrEmail) {
        User u = users.get(idOrEmail);
        if (u != null) return u;
        for (User x : users.values()) {
            if (idOrEmail != null && (idOrEmail.equalsIgnoreCase(x.email) || idOrEmail.equals(x.username)
                    || idOrEmail.equals(x.mobile) && !x.mobile.isEmpty())) {
                return x;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    synchronized User register(String email, String username, String md5Password) {
        if (user(email) != null || username != null && user(username) != null) {
            throw new ApiError(BAD_REQUEST, "This email is already registered");
        }
        User u = new User();
        u.id = nextId();
        u.email = email;
        u.username = username != null ? username : email;
        u.nickname = u.username;
        u.password = md5Password;
        u.created = now();
        int gift = cfgInt("register_voucher_bids");
        if (gift > 0) addCoins(u, 0, gift, "Welcome gift");
        users.put(u.id, u);
        return u;
    }

    synchronized User login(String account, String md5Password) {
        User u = user(account);
        if (u == null || u.password == null || !u.password.equalsIgnoreCase(md5Password)) {
            throw new ApiError(BAD_LOGIN, "Wrong account or password");
        }
        return u;
    }

    synchronized void addCoins(User u, int real, int voucher, String desc) {
        u.realBids += real;
        u.voucherBids += voucher;
        if (real != 0 || voucher != 0) u.coinFlows.add(new Flow(desc, real + voucher, now()));
    }

    synchronized void addPoints(User u, int points, String desc) {
        u.integration += points;
        u.pointFlows.add(new Flow(desc, points, now()));
    }

    /** Shop coins of the user that are neither spent, returned nor expired. */
    public synchronized int shopBids(User u) {
        int sum = 0;
        for (ShopCoins c : shopCoins) {
            if (c.userId.equals(u.id) && c.live(now())) sum += c.left();
        }
        return sum;
    }

    synchronized String sendSms(String mobile, String type) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile + "|" + type, code);
        return code;
    }

    /** The code last sent to this mobile (any type), for tests. */
    public synchronized String smsCode(String mobile) {
        for (Map.Entry<String, String> e : smsCodes.entrySet()) {
            if (e.getKey().startsWith(mobile + "|")) return e.getValue();
        }
        return null;
    }

    synchronized void checkSms(String mobile, String type, String code) {
        String sent = type == null ? smsCode(mobile) : smsCodes.get(mobile + "|" + type);
        if (sent == null || !sent.equals(code)) throw new ApiError(BAD_REQUEST, "Wrong verification code");
        validatedMobiles.put(mobile, now());
    }

    synchronized boolean recentlyValidated(String mobile) {
        Long t = validatedMobiles.get(mobile);
        return t != null && now() - t < 30 * 60 * 1000L;
    }

    synchronized void message(User u, String title, String content) {
        Message m = new Message();
        m.id = nextId();
        m.userId = u.id;
        m.title = title;
        m.content = content;
        m.time = now();
        messages.add(m);
    }

    // ---- auctions ----

    public synchronized Period newPeriod(Product p, long start) {
        Period pe = new Period();
        pe.id = nextId();
        pe.product = p;
        pe.code = p.id + String.format("%04d", ++p.periods);
        pe.price = p.initPrice;
        pe.startAt = start;
        pe.endAt = start + p.firstCountdown * 1000L;
        periods.put(pe.id, pe);
        return pe;
    }

    public synchronized Period period(String id) {
        return id == null ? null : periods.get(id);
    }

    /** The period of the product that is open now (the newest one). */
    public synchronized Period currentPeriod(String productId) {
        Period found = null;
        for (Period p : periods.values()) {
            if (p.product.id.equals(productId)) found = p;
        }
        return found;
    }

    public synchronized List<Period> activePeriods() {
        List<Period> list = new ArrayList<>();
        for (Period p : periods.values()) {
            if (p.status != 2) list.add(p);
        }
        return list;
    }

    public synchronized List<Period> endedPeriods() {
        List<Period> list = new ArrayList<>();
        for (Period p : periods.values()) {
            if (p.status == 2) list.add(p);
        }
        Collections.sort(list, (a, b) -> Long.compare(b.endAt, a.endAt));
        return list;
    }

    public synchronized long remaining(Period p) {
        return p.status == 2 ? 0 : Math.max(0, p.endAt - now());
    }

    /** Proxy bids, then ends every period whose countdown has run out. */
    public synchronized void tick() {
        for (Period p : new ArrayList<>(periods.values())) {
            if (p.status == 2) continue;
            if (p.endAt > now()) {
                proxyStep(p);
            }
            if (p.endAt <= now()) {
                if (p.bids.isEmpty()) {
                    // Nobody has bid yet: the period keeps waiting for its first bid.
                    while (p.endAt <= now()) p.endAt += p.product.firstCountdown * 1000L;
                } else {
                    settle(p);
                }
            }
        }
    }

    int usable(User u, Product p) {
        return u.realBids + (p.voucherEnable == 1 ? u.voucherBids : 0);
    }

    /** Refuses a bid of the user on a period that has ended, or that is locked to the users who already bid. */
    private void checkOpen(User u, Period p) {
        if (p.status == 2 || p.endAt <= now()) throw new ApiError(PERIOD_ENDED, "This auction has ended");
        if (p.locked() && !p.spend.containsKey(u.id)) {
            throw new ApiError(PERIOD_LOCKED, "This auction is locked to the " + p.spend.size() + " users who already bid");
        }
    }

    /** One bid of the user: costs bid_step coins, raises the price and resets the countdown. */
    public synchronized Bid bid(User u, Period p, boolean proxy) {
        checkOpen(u, p);
        Product pr = p.product;
        if (usable(u, pr) < pr.bidStep) throw new ApiError(BID_BALANCE_LOW, "Your coin balance is too low");
        int voucher = pr.voucherEnable == 1 ? Math.min(u.voucherBids, pr.bidStep) : 0;
        int real = pr.bidStep - voucher;
        addCoins(u, -real, -voucher, "Bid on " + pr.title);
        Spend sp = p.spend.get(u.id);
        if (sp == null) p.spend.put(u.id, sp = new Spend());
        sp.real += real;
        sp.voucher += voucher;
        sp.times++;
        Bid b = new Bid();
        b.no = p.bids.size() + 1;
        b.userId = u.id;
        p.price = p.price.add(pr.priceAdd);
        b.price = p.price;
        b.time = now();
        b.proxy = proxy;
        p.bids.add(b);
        p.status = 1;
        p.endAt = now() + pr.countdown * 1000L;
        return b;
    }

    /** Sets up count automatic bids of the user on the period; one is placed at once unless the user leads. */
    public synchronized int[] autoBid(User u, Period p, int count) {
        if (count <= 0) throw new ApiError(BAD_REQUEST, "Choose how many bids to place");
        checkOpen(u, p);
        if (usable(u, p.product) < p.product.bidStep * count) {
            throw new ApiError(PROXY_BALANCE_LOW, "Your coin balance is too low");
        }
        int[] px = p.proxies.get(u.id);
        if (px == null) p.proxies.put(u.id, px = new int[2]);
        px[0] += count;
        px[1] += count;
        proxyStep(p);
        return px;
    }

    /** One automatic bid for the first proxy holder who isn't leading. */
    synchronized void proxyStep(Period p) {
        Bid last = p.last();
        for (Map.Entry<String, int[]> e : p.proxies.entrySet()) {
            int[] px = e.getValue();
            if (px[1] <= 0 || last != null && last.userId.equals(e.getKey())) continue;
            User u = users.get(e.getKey());
            try {
                bid(u, p, true);
                px[1]--;
            } catch (ApiError err) {
                px[1] = 0;
                continue;
            }
            return;
        }
    }

    /** Ends the period: its last bidder wins an order, the other bidders get their coins back as shop coins. */
    synchronized void settle(Period p) {
        p.status = 2;
        Bid last = p.last();
        for (int[] px : p.proxies.values()) px[1] = 0;
        for (Map.Entry<String, Spend> e : p.spend.entrySet()) {
            User u = users.get(e.getKey());
            Spend sp = e.getValue();
            Order o = new Order();
            o.id = nextId();
            o.userId = u.id;
            o.period = p;
            o.product = p.product;
            o.price = p.price;
            o.created = p.endAt;
            if (u.id.equals(last.userId)) {
                o.type = 1;
                o.payPrice = p.price;
                message(u, "You won " + p.product.title, "You won period " + p.code + " at " + money(p.price)
                        + ". Pay for it under My bids.");
            } else {
                o.type = 4;
                ShopCoins c = new ShopCoins();
                c.orderId = o.id;
                c.userId = u.id;
                c.product = p.product;
                c.amount = sp.real + sp.voucher;
                c.created = p.endAt;
                c.expire = p.endAt + cfgInt("shop_bids_valid_days") * 86400000L;
                shopCoins.add(c);
                o.returnShop = c.amount;
                o.payPrice = diffPrice(o, c);
                message(u, "Auction ended: " + p.product.title, "Period " + p.code + " went to another bidder. "
                        + c.amount + " coins came back to you as shop coins for this product.");
            }
            o.steps.add(step(997, 0, "Order created", o.created));
            orders.put(o.id, o);
        }
        newPeriod(p.product, now());
    }

    BigDecimal diffPrice(Order o, ShopCoins c) {
        BigDecimal coins = new BigDecimal(c == null ? 0 : c.left()).divide(xchange(), 2, RoundingMode.HALF_UP);
        BigDecimal v = o.product.sellPrice.subtract(coins);
        return v.signum() < 0 ? BigDecimal.ZERO : v;
    }

    synchronized ShopCoins coinsOf(Order o) {
        for (ShopCoins c : shopCoins) {
            if (c.orderId.equals(o.id)) return c;
        }
        return null;
    }

    // ---- orders ----

    static Step step(int code, int state, String desc, long time) {
        Step s = new Step();
        s.code = code;
        s.state = state;
        s.desc = desc;
        s.time = time;
        return s;
    }

    public synchronized Order order(String id) {
        return id == null ? null : orders.get(id);
    }

    public synchronized List<Order> ordersOf(String userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId.equals(userId)) list.add(o);
        }
        Collections.reverse(list);
        return list;
    }

    Order ownOrder(User u, String id) {
        Order o = order(id);
        if (o == null || !o.userId.equals(u.id)) throw new ApiError(NOT_FOUND, "Order not found");
        return o;
    }

    boolean infoComplete(Order o) {
        switch (o.product.infoCode) {
            case -1001: return notEmpty(o.info.get("true_name")) && notEmpty(o.info.get("mobile_num"))
                    && (notEmpty(o.info.get("address")) || notEmpty(o.info.get("address_detail")));
            case -1002: return notEmpty(o.info.get("mobile_num"));
            case -1003: return notEmpty(o.info.get("alipay_num"));
            case -1004: return notEmpty(o.info.get("third_account"));
            default: return true;
        }
    }

    static boolean notEmpty(String v) {
        return v != null && !v.isEmpty();
    }

    /** A payment for the order has been confirmed. */
    public synchronized void markPaid(Order o, String payId) {
        if (o.payStatus == 1) throw new ApiError(ALREADY_PAID, "This order is already paid");
        User u = users.get(o.userId);
        if (o.pendingIntegration > 0) {
            int use = Math.min(o.pendingIntegration, u.integration);
            addPoints(u, -use, "Paid order " + o.id);
            o.payIntegration += use;
            o.pendingIntegration = 0;
        }
        if (o.type == 3) {
            ShopCoins c = coinsOf(o);
            if (c != null) {
                c.used += o.payShopBids;
            }
        }
        o.payStatus = 1;
        o.payId = payId;
        o.paidAt = now();
        o.steps.add(step(999, 1, "Paid", o.paidAt));
        if (o.product.infoCode == 0) {
            // A coin product: its coins are credited at once.
            if (o.product.coinValue > 0) addCoins(u, o.product.coinValue, 0, "Won " + o.product.title);
            o.deliveryCode = 3001;
            o.steps.add(step(3001, 3, "Coins credited", o.paidAt));
        } else if (infoComplete(o)) {
            infoDone(o);
        } else {
            o.deliveryCode = o.product.infoCode;
            o.steps.add(step(o.product.infoCode, -1, "Please complete the delivery information", o.paidAt));
        }
        message(u, "Payment received", "Order " + o.id + " (" + o.product.title + ") is paid.");
    }

    synchronized void infoDone(Order o) {
        o.deliveryCode = 1001;
        o.steps.add(step(1001, 1, "Delivery information received", now()));
    }

    /** The seller ships a paid order (for tests: the stand-in has no warehouse). */
    public synchronized void shipOrder(String orderId, String company, String code) {
        Order o = order(orderId);
        if (o == null || o.payStatus != 1 || o.deliveryCode != 1001) {
            throw new ApiError(BAD_REQUEST, "Only a paid order with its delivery information can ship");
        }
        o.expressCompany = company;
        o.expressCode = code;
        o.deliveryCode = 2005;
        o.steps.add(step(2005, 2, "Shipped", now()));
        message(users.get(o.userId), "Your order has shipped", o.product.title + " shipped with " + company + ", " + code + ".");
    }

    synchronized void receive(User u, Order o) {
        if (o.deliveryCode != 2005) throw new ApiError(BAD_REQUEST, "This order hasn't shipped yet");
        o.deliveryCode = 3001;
        o.steps.add(step(3001, 3, "Received", now()));
    }

    /** The shop coins of a lost order if they can still be given back as coins instead, else null. */
    synchronized ShopCoins returnable(Order o) {
        ShopCoins c = o.type == 4 && !o.returned ? coinsOf(o) : null;
        return c != null && c.live(now()) ? c : null;
    }

    /** bid_return_percent of the real coins the user spent on the order's period. */
    int returnAmount(User u, Order o) {
        return o.period.spend.get(u.id).real * Integer.parseInt(cfg("bid_return_percent")) / 100;
    }

    /** Gives back bid_return_percent of the real coins spent on a lost order, instead of its shop coins. */
    synchronized int returnBids(User u, Order o) {
        ShopCoins c = returnable(o);
        if (c == null) throw new ApiError(BAD_REQUEST, "Nothing to return for this order");
        int back = returnAmount(u, o);
        c.returned = true;
        o.returned = true;
        o.returnReal = back;
        o.returnShop = 0;
        addCoins(u, back, 0, "Coins returned for period " + o.period.code);
        return back;
    }

    synchronized int returnableBids(User u) {
        int sum = 0;
        for (Order o : ordersOf(u.id)) {
            if (returnable(o) != null) sum += returnAmount(u, o);
        }
        return sum;
    }

    /** Gives back the coins of every lost order of the user that still can; the sum given back. */
    synchronized int returnAllBids(User u) {
        int sum = 0;
        for (Order o : ordersOf(u.id)) {
            if (returnable(o) != null) sum += returnBids(u, o);
        }
        return sum;
    }

    // ---- recharges ----

    /** The payment channels that /config/detail offers (for tests: another region offers others). */
    public synchronized JsonArray payChannels() {
        return array("pay_channels");
    }

    public synchronized Recharge recharge(String id) {
        return id == null ? null : recharges.get(id);
    }

    synchronized Recharge newRecharge(User u, int amount, String channel, String platform, String chargeType, String activityId) {
        Recharge r = new Recharge();
        r.id = nextId();
        r.userId = u.id;
        r.amount = amount;
        r.channel = channel;
        r.platform = platform;
        r.chargeType = chargeType;
        r.activityId = activityId;
        r.created = now();
        r.base = new BigDecimal(amount).multiply(xchange()).intValue();
        for (JsonElement e : catalogue.getAsJsonArray("recharge_ladder")) {
            if (e.getAsJsonObject().get("account_limit").getAsInt() == amount) {
                r.base = e.getAsJsonObject().get("base_amount").getAsInt();
                r.reward = e.getAsJsonObject().get("reward_amount").getAsInt();
            }
        }
        recharges.put(r.id, r);
        return r;
    }

    /** A payment for the recharge order has been confirmed: its coins are credited once. */
    public synchronized void confirmRecharge(Recharge r, String payId) {
        if (r.paid) throw new ApiError(ALREADY_PAID, "This order is already paid");
        User u = users.get(r.userId);
        r.paid = true;
        r.payId = payId;
        addCoins(u, r.base, 0, "Recharge " + r.amount);
        if (r.reward > 0) addCoins(u, 0, r.reward, "Recharge reward");
        message(u, "Recharge received", r.base + " coins" + (r.reward > 0 ? " and " + r.reward + " gift coins" : "")
                + " were added to your account.");
    }

    /** Confirms the payment of a recharge or of an order by its id (for tests: the payment provider's notice). */
    public synchronized void confirmPayment(String orderId) {
        Recharge r = recharge(orderId);
        if (r != null) {
            confirmRecharge(r, "test");
        } else {
            Order o = order(orderId);
            if (o == null) throw new ApiError(NOT_FOUND, "Order not found");
            markPaid(o, "test");
        }
    }

    synchronized int rechargedTotal(User u) {
        int sum = 0;
        for (Recharge r : recharges.values()) {
            if (r.userId.equals(u.id) && r.paid) sum += r.amount;
        }
        return sum;
    }

    // ---- shares ----

    public synchronized Show show(String id) {
        for (Show s : shows) {
            if (s.id.equals(id)) return s;
        }
        return null;
    }

    /** Reviews a share post (for tests: the stand-in has no reviewer). */
    public synchronized void reviewShow(String id, boolean approve) {
        Show s = show(id);
        if (s == null) throw new ApiError(NOT_FOUND, "Post not found");
        s.status = approve ? 2 : -1;
        s.updated = now();
    }

    JsonArray array(String key) {
        return catalogue.getAsJsonArray(key);
    }
}
