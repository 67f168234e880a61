/*
 * Stands in for the app's server (which can't be had here): a small HTTP server on this machine that
 * answers every path the app's request classes (src/main/java/unnamed/*Request and kin) send, with the
 * envelope BaseApiRequest reads: {"code":"0","msg":"...","data":...}, code "0" on success, the user's
 * token in the request header "token". Answers are computed from the in-memory ServerState.
 *
 * Start: java -cp <classes>:<gson.jar>:stubs/server/data stubserver.StubServer 18080
 * Tests: StubServer s = StubServer.start(0); s.port(); s.state().user("demo@example.com"); s.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import stubserver.ServerState.ApiError;
import stubserver.ServerState.Bid;
import stubserver.ServerState.Flow;
import stubserver.ServerState.Message;
import stubserver.ServerState.Order;
import stubserver.ServerState.Period;
import stubserver.ServerState.Product;
import stubserver.ServerState.Recharge;
import stubserver.ServerState.ShopCoins;
import stubserver.ServerState.Show;
import stubserver.ServerState.Spend;
import stubserver.ServerState.Step;
import stubserver.ServerState.User;

import static stubserver.ServerState.money;
import static stubserver.ServerState.notEmpty;
import static stubserver.ServerState.secs;

public class StubServer {

    /** One request: its path, parameters (query and form body) and token. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final String token, remote;
        final ServerState st;

        Call(String path, Map<String, String> params, String token, String remote, ServerState st) {
            this.path = path;
            this.params = params;
            this.token = token;
            this.remote = remote;
            this.st = st;
        }

        String p(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String req(String name) {
            String v = p(name);
            if (v == null) throw new ApiError(ServerState.MISSING_FIELD, "Missing field: " + name);
            return v;
        }

        int num(String name, int def) {
            String v = p(name);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(ServerState.BAD_REQUEST, "Not a number: " + name);
            }
        }

        User user() {
            if (token == null) throw new ApiError(ServerState.NOT_LOGGED_IN, "Please log in first");
            User u = st.userByToken(token);
            if (u == null) throw new ApiError(ServerState.NOT_LOGGED_IN, "Your login has expired, please log in again");
            return u;
        }

        User userOrNull() {
            return st.userByToken(token);
        }
    }

    interface Route {
        Object handle(Call c);
    }

    /** A web page answer. */
    static class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private final ServerState st = new ServerState();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    /** Starts a server on the port of 127.0.0.1 (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool());
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public ServerState state() {
        return st;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stand-in server on " + s.baseUrl());
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        Object data = null;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            String path = ex.getRequestURI().getPath();
            Route r = find(path);
            synchronized (st) {
                st.tick();
                if (r == null) throw new ApiError(ServerState.NOT_FOUND, "Unknown path: " + path);
                data = r.handle(new Call(path, params, ex.getRequestHeaders().getFirst("token"),
                        ex.getRemoteAddress().getAddress().getHostAddress(), st));
            }
            answer.put("code", "0");
            answer.put("msg", "ok");
            answer.put("data", data);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", ServerState.BAD_REQUEST);
            answer.put("msg", "Server error: " + e);
        }
        if (data instanceof Html) {
            // A web page (the payment's return page), not an API answer.
            write(ex, "text/html; charset=utf-8", ((Html) data).text);
        } else {
            write(ex, "application/json; charset=utf-8", gson.toJson(answer));
        }
    }

    private static void write(HttpExchange ex, String contentType, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The route for the path; a base URL with a path prefix is allowed, so leading segments are dropped until one matches. */
    private Route find(String path) {
        String p = path;
        while (p != null) {
            Route r = routes.get(p);
            if (r != null) return r;
            int next = p.indexOf('/', 1);
            p = next < 0 ? null : p.substring(next);
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    // ---- JSON helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static <T> List<T> page(List<T> all, Call c, int defLimit) {
        int offset = Math.max(0, c.num("offset", 0));
        int limit = c.num("limit", defLimit);
        if (limit <= 0) limit = defLimit;
        if (offset >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    private Object catalogueJson(String key) {
        return gson.fromJson(st.array(key), Object.class);
    }

    // ---- views of the state, in the keys the app's models read ----

    Map<String, Object> loginResult(User u, String token) {
        return m("id", u.id, "user_id", u.id, "nickname", u.nickname, "username", u.username, "email", u.email,
                "avatar", u.avatar, "mobile_num", u.mobile,
                "real_bids", String.valueOf(u.realBids), "voucher_bids", String.valueOf(u.voucherBids),
                "shop_bids", String.valueOf(st.shopBids(u)), "integration", String.valueOf(u.integration),
                "token", token, "is_first", u.first ? 1 : 0);
    }

    Map<String, Object> loginAnswer(User u, String lat, String lon) {
        if (lat != null) u.latitude = lat;
        if (lon != null) u.longitude = lon;
        Map<String, Object> r = loginResult(u, st.issueToken(u));
        u.first = false;
        return r;
    }

    Map<String, Object> auctioneer(Product p) {
        JsonObject a = p.auctioneer;
        return m("id", ServerState.s(a, "id"), "name", ServerState.s(a, "name"), "avatar", ServerState.s(a, "avatar"),
                "license", ServerState.s(a, "license"));
    }

    int fav(User u, Product p) {
        return u != null && u.favourites.contains(p.id) ? 1 : 0;
    }

    Map<String, Object> auctionItem(Period pe, User u) {
        Product p = pe.product;
        return m("id", pe.id, "product_id", p.id, "title", p.title, "img_cover", p.img, "bid_step", p.bidStep,
                "sell_price", money(p.sellPrice), "period_code", pe.code, "is_favorite", fav(u, p),
                "auctioneer", auctioneer(p));
    }

    /**
     * A PriceInfo. The app reads its members under other names (currentPrice = period id, maxPrice = price,
     * minPrice = countdown ms, startPrice = status, sellPrice = leader's nickname, totalPrice = leader's id),
     * both in snake case (JsonUtils) and as field names (plain Gson); the readable names ride along.
     */
    Map<String, Object> priceInfo(Period pe) {
        User leader = leader(pe);
        String price = money(pe.price), remain = String.valueOf(st.remaining(pe)), status = String.valueOf(pe.status);
        String nick = leader == null ? "" : leader.nickname, uid = leader == null ? "" : leader.id;
        String avatar = leader == null ? "" : leader.avatar;
        String lock = pe.locked() ? "Only the " + pe.spend.size() + " users who already bid can bid now" : "";
        Map<String, Object> v = new LinkedHashMap<>();
        String[][] pairs = {
                {"current_price", "currentPrice", pe.id}, {"max_price", "maxPrice", price},
                {"min_price", "minPrice", remain}, {"start_price", "startPrice", status},
                {"sell_price", "sellPrice", nick}, {"total_price", "totalPrice", uid},
                {"offer_price", "offerPrice", price}, {"period_status", "periodStatus", status},
                {"remain_time", "remainTime", remain}, {"bid_price", "bidPrice", price},
                {"user_id", "userId", uid}, {"lock_message", "lockMessage", lock}, {"period_id", "periodId", pe.id}};
        for (String[] pr : pairs) {
            v.put(pr[0], pr[2]);
            v.put(pr[1], pr[2]);
        }
        v.put("step_count", pe.bids.size());
        v.put("stepCount", pe.bids.size());
        v.put("nickname", nick);
        v.put("avatar", avatar);
        v.put("bid_no", String.valueOf(pe.bids.size()));
        v.put("bidder_count", String.valueOf(pe.spend.size()));
        v.put("collect_count", String.valueOf(favCount(pe.product)));
        v.put("onlookers_count", String.valueOf(pe.onlookers));
        v.put("lock_status", pe.locked() ? 1 : 0);
        v.put("lock_user_count", String.valueOf(pe.spend.size()));
        return v;
    }

    /** The user whose bid is the period's last (its winner once it has ended); null before the first bid. */
    User leader(Period pe) {
        Bid last = pe.last();
        return last == null ? null : st.users.get(last.userId);
    }

    int favCount(Product p) {
        int n = 0;
        for (User u : st.users.values()) n += u.favourites.contains(p.id) ? 1 : 0;
        return n;
    }

    Map<String, Object> currentPriceInfo(Period pe) {
        User leader = leader(pe);
        return m("id", pe.id, "period_status", String.valueOf(pe.status), "current_price", money(pe.price),
                "countdown", String.valueOf(st.remaining(pe)), "lock_user_count", String.valueOf(pe.spend.size()),
                "lock_status", pe.locked() ? 1 : 0, "latest_bid_avatar", leader == null ? "" : leader.avatar,
                "latest_bid_nickname", leader == null ? "" : leader.nickname,
                "latest_bid_user_id", leader == null ? "" : leader.id);
    }

    Map<String, Object> auctionDetail(Period pe, User u) {
        Product p = pe.product;
        String aName = ServerState.s(p.auctioneer, "name"), aAvatar = ServerState.s(p.auctioneer, "avatar");
        String aId = ServerState.s(p.auctioneer, "id"), aLic = ServerState.s(p.auctioneer, "license");
        return m("id", pe.id, "img_cover", p.img, "is_favorite", String.valueOf(fav(u, p)),
                "auction_name", aName, "auctioneer_name", aName, "auctioneer_license", aLic,
                "auction_avatar", aAvatar, "auctioneer_avatar", aAvatar, "auction_id", aId, "auctioneer_id", aId,
                "buy_by_diff", p.buyByDiff, "default_offer", p.defaultOffer, "init_price", money(p.initPrice),
                "period_status", String.valueOf(pe.status), "product_id", p.id, "sell_price", money(p.sellPrice),
                "product_status", "1", "imgs", p.imgs, "offer_ladder", p.offerLadder,
                "countdown_length", String.valueOf(p.countdown), "period_code", pe.code,
                "price_add_length", money(p.priceAdd), "product_type", p.productType,
                "bid_step", String.valueOf(p.bidStep), "title", p.title,
                "is_voucher_bids_enable", p.voucherEnable, "current_price", money(pe.price),
                "remain_time", String.valueOf(st.remaining(pe)), "end_time", secs(pe.endAt));
    }

    Map<String, Object> bidRecord(Period pe, Bid b) {
        User bu = st.users.get(b.userId);
        return m("period_status", String.valueOf(pe.status), "bid_period_id", pe.id, "user_id", b.userId,
                "bid_no", String.valueOf(b.no), "bid_price", money(b.price), "bid_time", secs(b.time),
                "bid_avatar", bu.avatar, "bid_nickname", bu.nickname, "nickname", bu.nickname, "china", area(bu),
                "avatar", bu.avatar, "bid_type", b.proxy ? "1" : "0");
    }

    static String area(User u) {
        return u.registerArea == null ? "" : u.registerArea;
    }

    List<Object> bidRecords(Period pe, int max) {
        List<Object> list = new ArrayList<>();
        for (int i = Math.max(0, pe.bids.size() - max); i < pe.bids.size(); i++) list.add(bidRecord(pe, pe.bids.get(i)));
        return list;
    }

    Order orderOf(Period pe, User u) {
        if (u == null) return null;
        for (Order o : st.orders.values()) {
            if (o.period == pe && o.userId.equals(u.id)) return o;
        }
        return null;
    }

    Map<String, Object> expended(Period pe, User u) {
        Spend sp = u == null ? null : pe.spend.get(u.id);
        int real = sp == null ? 0 : sp.real, voucher = sp == null ? 0 : sp.voucher;
        Order o = orderOf(pe, u);
        ShopCoins c = o == null ? null : st.coinsOf(o);
        boolean diff = o != null && buyableByDiff(o);
        String diffPrice = o == null ? "0.00" : money(o.type == 4 ? st.diffPrice(o, c) : o.payPrice);
        return m("pay_status", o == null ? "0" : String.valueOf(o.payStatus),
                "need_to_bided_pay_price", diffPrice, "is_buy_differential_able", diff ? "1" : "0",
                "need_to_bided_pay", diffPrice, "buy_differential_money", diffPrice,
                "return_bids", o == null ? "0" : String.valueOf(o.returnReal),
                "used_money", money(new BigDecimal(real + voucher).divide(st.xchange(), 2, java.math.RoundingMode.HALF_UP)),
                "used_real_bids", String.valueOf(real), "used_voucher_bids", String.valueOf(voucher),
                "return_shop_bids", c == null ? "0" : String.valueOf(c.left()),
                "order_id", o == null ? "" : o.id, "order_type", o == null ? "" : String.valueOf(o.type));
    }

    Map<String, Object> proxyInfo(Period pe, User u) {
        int[] px = u == null ? null : pe.proxies.get(u.id);
        return m("bid_count", px == null ? 0 : px[0], "remain_count", px == null ? 0 : px[1]);
    }

    Map<String, Object> detailResult(Period pe, User u) {
        pe.onlookers++;
        List<Object> records = bidRecords(pe, 20);
        Map<String, Object> price = priceInfo(pe);
        Map<String, Object> detail = auctionDetail(pe, u);
        Map<String, Object> exp = expended(pe, u);
        return m("bidRecords", records, "bid_records", records, "price", price, "detail", detail, "expended", exp);
    }

    Map<String, Object> orderInfo(Order o) {
        Period pe = o.period;
        Product p = o.product;
        User u = st.users.get(o.userId);
        User leader = pe == null ? null : leader(pe);
        Spend sp = pe == null ? null : pe.spend.get(o.userId);
        ShopCoins c = st.coinsOf(o);
        Step now = o.steps.get(o.steps.size() - 1);
        return m("id", o.id, "period_id", pe == null ? "" : pe.id, "period_code", pe == null ? "" : pe.code,
                "period_status", pe == null ? 2 : pe.status, "bid_times", String.valueOf(sp == null ? 0 : sp.times),
                "bid_type", 0, "check_status", 0, "lock_status", 0, "lock_user_count", pe == null ? 0 : pe.spend.size(),
                "product_id", p.id, "product_type", p.productType, "img_cover", p.img, "title", p.title,
                "sell_price", money(p.sellPrice), "bid_step", p.bidStep, "end_time", secs(o.created),
                "delivery_id", o.id, "delivery_title", o.payStatus == 1 ? now.desc : "", "delivery_code", o.deliveryCode,
                "result_status", o.type == 1 ? 1 : 0, "pay_status", o.payStatus, "pay_product_type", o.payProductType,
                "order_type", o.type, "num", "1", "order_time", secs(o.created), "show_confirm_trans", 0,
                "current_price", money(pe == null ? o.price : pe.price), "countdown", "0",
                "settlement_bid_price", money(o.price),
                "is_purchase_enable", buyableByDiff(o) ? "1" : "0",
                "nickname", leader == null ? u.nickname : leader.nickname,
                "latest_bid_nickname", leader == null ? "" : leader.nickname,
                "latest_bid_avatar", leader == null ? "" : leader.avatar,
                "latest_bid_user_id", leader == null ? "" : leader.id,
                "pay_price", money(o.payPrice), "pay_shop_bids", String.valueOf(o.payShopBids),
                "pay_integration", String.valueOf(o.payIntegration),
                "used_voucher_bids", String.valueOf(sp == null ? 0 : sp.voucher),
                "used_real_bids", sp == null ? 0 : sp.real,
                "return_real_bids", String.valueOf(o.returnReal), "return_voucher_bids", "0",
                "return_real_bids_percent", Float.parseFloat(st.cfg("bid_return_percent")),
                "return_shop_bids", String.valueOf(c == null ? 0 : o.type == 4 && !o.returned ? c.left() : 0),
                "pay_real_bids", "0", "delivery_state", String.valueOf(now.state), "delivery_state_desc", now.desc);
    }

    /** A row for a period the user is bidding in now. */
    Map<String, Object> ongoingInfo(Period pe, User u) {
        Product p = pe.product;
        Spend sp = pe.spend.get(u.id);
        User leader = leader(pe);
        return m("id", pe.id, "period_id", pe.id, "period_code", pe.code, "period_status", pe.status,
                "bid_times", String.valueOf(sp.times), "bid_type", 0, "lock_status", pe.locked() ? 1 : 0,
                "lock_user_count", pe.spend.size(), "product_id", p.id, "product_type", p.productType,
                "img_cover", p.img, "title", p.title, "sell_price", money(p.sellPrice), "bid_step", p.bidStep,
                "order_type", 0, "pay_status", 0, "current_price", money(pe.price),
                "countdown", String.valueOf(st.remaining(pe)), "nickname", leader.nickname,
                "latest_bid_nickname", leader.nickname, "latest_bid_avatar", leader.avatar,
                "latest_bid_user_id", leader.id, "used_voucher_bids", String.valueOf(sp.voucher),
                "used_real_bids", sp.real, "order_time", secs(pe.startAt));
    }

    List<Object> bidRows(User u, int filter, boolean history) {
        List<Object> rows = new ArrayList<>();
        long cut = st.now() - 30L * 86400000L;
        if (!history && filter == 2) {
            List<Period> active = st.activePeriods();
            Collections.reverse(active);
            for (Period pe : active) {
                if (pe.spend.containsKey(u.id)) rows.add(ongoingInfo(pe, u));
            }
        }
        for (Order o : st.ordersOf(u.id)) {
            if (history != (o.created < cut)) continue;
            boolean won = o.type == 1 || o.type == 2 || o.type == 3, lost = o.type == 4;
            boolean keep;
            if (history) {
                keep = filter == 0 || filter == 1 && won || filter == 2 && lost;
            } else {
                // MyBidsActivity's tabs: 2 all, 4 unpaid, 5 won, 6 received and not yet posted, 3 not won.
                keep = filter == 2 || filter == 5 && won || filter == 4 && won && o.payStatus == 0
                        || filter == 6 && won && awaitsPost(o) || filter == 3 && lost;
            }
            if (keep) rows.add(orderInfo(o));
        }
        return rows;
    }

    Map<String, Object> bidCount(User u) {
        int ongoing = 0, got = 0, notGot = 0, toPay = 0;
        for (Period pe : st.activePeriods()) ongoing += pe.spend.containsKey(u.id) ? 1 : 0;
        for (Order o : st.ordersOf(u.id)) {
            if (o.type == 4) {
                notGot += st.returnable(o) != null ? 1 : 0;
            } else {
                got++;
                toPay += o.payStatus == 0 ? 1 : 0;
            }
        }
        return m("ongoing", ongoing, "got", got, "not_got", notGot, "pay_pendding", toPay,
                "total_count", ongoing + got + notGot + toPay);
    }

    Map<String, Object> paymentData(Order o, User u) {
        Product p = o.product;
        Map<String, Object> info = m("product_type", p.productType, "order_id", o.id, "order_type", o.type,
                "order_pay_price", money(o.payPrice),
                "order_pay_real_price", money(o.payPrice.subtract(new BigDecimal(o.pendingIntegration)).max(BigDecimal.ZERO)),
                "product_price", money(p.sellPrice), "pay_integration", String.valueOf(o.payIntegration),
                "pay_shop_bids", String.valueOf(o.type == 4 || o.type == 3 ? shopCoinsFor(o) : o.payShopBids),
                "integration", String.valueOf(u.integration), "scale_alipay", "1",
                "product_title", p.title, "product_img_cover", p.img, "deal_time", secs(o.created),
                "delivery_id", o.id, "express_company", o.expressCompany, "express_code", o.expressCode,
                "virtual_remark", "", "virtual_copy", "", "address_remark", o.info.getOrDefault("remark", ""));
        Map<String, String> source = o.info.isEmpty() && u.address != null ? u.address : o.info;
        for (String k : new String[] {"address", "address_detail", "alipay_name", "alipay_num", "apt", "city", "country",
                "mobile_num", "third_account", "true_name", "zip_code"}) {
            info.put(k, source.get(k) != null ? source.get(k) : "third_account".equals(k) ? source.getOrDefault("qq_num", "") : "");
        }
        List<Object> records = new ArrayList<>();
        for (Step s : o.steps) {
            records.add(m("code", s.code, "code_desc", s.desc, "state", s.state, "record_state", 1, "remark", s.remark,
                    "create_time", secs(s.time)));
        }
        if (o.payStatus == 0) {
            records.add(m("code", 998, "code_desc", "Awaiting payment", "state", 0, "record_state", 1, "remark",
                    "Pay " + money(o.payPrice) + " to receive the product", "create_time", secs(o.created)));
        }
        List<Object> modes = new ArrayList<>();
        modes.add(m("mode", 1, "describe", "Deliver the product to me", "remark", ""));
        return m("modes", modes, "card", null, "records", records, "info", info);
    }

    int shopCoinsFor(Order o) {
        if (o.type == 3) return o.payShopBids;
        ShopCoins c = st.coinsOf(o);
        return c == null || !c.live(st.now()) ? 0 : c.left();
    }

    /** A lost order whose product can still be bought by the difference. */
    static boolean buyableByDiff(Order o) {
        return o.type == 4 && !o.returned && "1".equals(o.product.buyByDiff);
    }

    /** A received order the user hasn't posted a share of yet. */
    boolean awaitsPost(Order o) {
        if (o.deliveryCode != 3001) return false;
        for (Show s : st.shows) {
            if (o.id.equals(s.orderId)) return false;
        }
        return true;
    }

    Map<String, Object> noticeItem(JsonElement n, User u) {
        String id = ServerState.s(n, "id");
        return m("id", id, "title", ServerState.s(n, "title"), "content", ServerState.s(n, "content"),
                "create_time", ServerState.s(n, "create_time"), "status", u != null && u.readNotices.contains(id) ? "1" : "0");
    }

    Map<String, Object> messageItem(Message msg) {
        return m("id", msg.id, "title", msg.title, "content", msg.content, "create_time", secs(msg.time),
                "status", msg.read ? "1" : "0");
    }

    Map<String, Object> showItem(Show s) {
        User u = st.users.get(s.userId);
        Product p = st.products.get(s.productId);
        return m("id", s.id, "user_id", s.userId, "nickname", u.nickname, "avatar", u.avatar, "title", s.title,
                "img_cover", s.imgCover, "content", s.content, "imgs", s.imgs, "create_time", secs(s.created),
                "show_time", secs(s.created), "update_time", secs(s.updated), "review_time", secs(s.updated),
                "status", s.status, "remark", s.remark, "product_type", p == null ? "" : p.productType,
                "delivery_id", s.orderId, "product_id", s.productId);
    }

    Map<String, Object> bidHistoryItem(Period pe) {
        User w = leader(pe);
        Product p = pe.product;
        return m("id", pe.id, "product_id", p.id, "img_cover", p.img, "title", p.title, "end_time", secs(pe.endAt),
                "sell_price", money(p.sellPrice), "bid_step", p.bidStep, "period_code", pe.code, "user_id", w.id,
                "bid_price", money(pe.price), "nickname", w.nickname, "avatar", w.avatar);
    }

    Period periodParam(Call c) {
        String id = c.p("period_id");
        Period pe = id != null ? st.period(id) : c.p("product_id") != null ? st.currentPeriod(c.p("product_id")) : null;
        if (pe == null) {
            if (id == null && c.p("product_id") == null) c.req("period_id");
            throw new ApiError(ServerState.NOT_FOUND, "No such auction");
        }
        return pe;
    }

    Product productParam(Call c) {
        Product p = st.products.get(c.req("product_id"));
        if (p == null) throw new ApiError(ServerState.NOT_FOUND, "No such product");
        return p;
    }

    /** The user's guide period: the newest one they bid on that still runs or that they won and haven't paid, else the one open now. */
    Period guidePeriod(User u) {
        for (Product p : st.products.values()) {
            if (!p.guide) continue;
            Period mine = null;
            for (Period pe : st.periods.values()) {
                if (u == null || pe.product != p || !pe.spend.containsKey(u.id)) continue;
                Order o = orderOf(pe, u);
                if (pe.status != 2 || o != null && o.type == 1 && o.payStatus == 0) mine = pe;
            }
            return mine != null ? mine : st.currentPeriod(p.id);
        }
        throw new ApiError(ServerState.NOT_FOUND, "No guide auction");
    }

    List<Period> activeFor(java.util.function.Predicate<Product> filter) {
        List<Period> list = new ArrayList<>();
        for (Period pe : st.activePeriods()) {
            if (!pe.product.guide && filter.test(pe.product)) list.add(pe);
        }
        return list;
    }

    List<Object> items(List<Period> list, User u) {
        List<Object> out = new ArrayList<>();
        for (Period pe : list) out.add(auctionItem(pe, u));
        return out;
    }

    static final String[] INFO_KEYS = {"address", "address_detail", "alipay_name", "alipay_num", "apt", "city", "country",
            "mobile_num", "third_account", "true_name", "zip_code", "remark", "qq_num"};

    Map<String, String> infoParams(Call c) {
        Map<String, String> info = new LinkedHashMap<>();
        for (String k : INFO_KEYS) {
            if (c.p(k) != null) info.put(k, c.p(k));
        }
        return info;
    }

    Map<String, Object> chargeAmounts(int base, int reward, int pay) {
        return m("charge_base_amount", base, "charge_reward_amount", reward, "charge_pay_amount", pay);
    }

    /** order_type 1 (or a recharge id) = recharge; otherwise an order. */
    Object confirmPaid(Call c, boolean recharge, String payId) {
        User u = c.user();
        String id = c.req("order_id");
        Recharge r = st.recharge(id);
        if (r != null && (recharge || st.order(id) == null)) {
            if (!r.userId.equals(u.id)) throw new ApiError(ServerState.NOT_FOUND, "Order not found");
            if (payId != null) st.confirmRecharge(r, payId);
            if (!r.paid) throw new ApiError(ServerState.NOT_PAID, "The payment hasn't arrived yet");
            return chargeAmounts(r.base, r.reward, r.amount);
        }
        Order o = st.ownOrder(u, id);
        if (payId != null) st.markPaid(o, payId);
        if (o.payStatus != 1) throw new ApiError(ServerState.NOT_PAID, "The payment hasn't arrived yet");
        int coins = o.product.infoCode == 0 ? o.product.coinValue : 0;
        return chargeAmounts(coins, 0, o.payPrice.intValue());
    }

    // ---- the route table ----

    private void route(Route r, String... paths) {
        for (String p : paths) routes.put(p, r);
    }

    StubServer() {
        // users
        route(c -> {
            String account = c.req("email"), pwd = c.req("password");
            if (st.user(account) == null && account.equals(st.validatedBy.get(c.remote)) && st.recentlyValidated(account)) {
                // Finishing a registration by mobile number (SetPasswordActivity): the verified number becomes an account.
                User u = st.register(account + "@mobile.local", account, pwd);
                u.mobile = account;
                u.nickname = account;
                return loginAnswer(u, c.p("latitude"), c.p("longitude"));
            }
            return loginAnswer(st.login(account, pwd), c.p("latitude"), c.p("longitude"));
        }, "/user/login");
        route(c -> {
            String email = c.req("email");
            if (!email.contains("@")) throw new ApiError(ServerState.BAD_REQUEST, "Please enter a valid email");
            User u = st.register(email, c.p("username"), c.req("password"));
            u.registerArea = c.p("register_area");
            return loginAnswer(u, c.p("latitude"), c.p("longitude"));
        }, "/userbase/register");
        route(c -> {
            String type = c.req("register_type"), openId = c.req("open_id");
            User u = null;
            for (User x : st.users.values()) {
                if (openId.equals(x.openId) && type.equals(x.registerType)) u = x;
            }
            if (u == null) {
                u = st.register(type + "-" + openId + "@third.local", null, null);
                u.openId = openId;
                u.registerType = type;
                u.registerArea = c.p("register_area");
                if (c.p("nickname") != null) u.nickname = c.p("nickname");
                if (c.p("avatar") != null) u.avatar = c.p("avatar");
            }
            return loginAnswer(u, c.p("latitude"), c.p("longitude"));
        }, "/user/login_third");
        route(c -> loginResult(c.user(), c.token), "/user/u/info");
        route(c -> m("token", st.issueToken(c.user())), "/user/u/refresh_token");
        route(c -> {
            String account = c.req("username"), pwd = c.req("password");
            User u = st.user(account);
            if (u == null) throw new ApiError(ServerState.NOT_FOUND, "No user with this account");
            if (u != c.userOrNull() && !st.recentlyValidated(u.mobile)) {
                throw new ApiError(ServerState.BAD_REQUEST, "Please verify your mobile number first");
            }
            u.password = pwd;
            return "Password changed";
        }, "/user/password/reset");
        route(c -> {
            User u = st.user(c.req("email"));
            if (u == null) throw new ApiError(ServerState.NOT_FOUND, "No user with this email");
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String[]> q : u.questions.entrySet()) {
                list.add(m("question_key", q.getKey(), "question_value", q.getValue()[0]));
            }
            return list;
        }, "/userbase/question");
        route(c -> {
            User u = st.user(c.req("email"));
            if (u == null) throw new ApiError(ServerState.NOT_FOUND, "No user with this email");
            String pwd = c.req("password");
            if (u.questions.isEmpty()) throw new ApiError(ServerState.BAD_REQUEST, "This account has no security questions");
            for (Map.Entry<String, String[]> q : u.questions.entrySet()) {
                String answer = c.p(q.getKey());
                if (answer == null || !answer.trim().equalsIgnoreCase(q.getValue()[1].trim())) {
                    throw new ApiError(ServerState.BAD_REQUEST, "The answers don't match");
                }
            }
            u.password = pwd;
            return "Password reset";
        }, "/userbase/repwd");
        route(c -> {
            st.sendSms(c.req("mobile_num"), c.p("sms_type"));
            return "Code sent";
        }, "/user/mobile/send_sms");
        route(c -> {
            st.checkSms(c.req("mobile_num"), c.p("sms_type"), c.req("sms_code"));
            st.validatedBy.put(c.remote, c.p("mobile_num"));
            return "Verified";
        }, "/user/mobile/validate");
        route(c -> {
            User u = st.user(c.req("mobile_num"));
            if (u == null || !c.p("mobile_num").equals(u.mobile)) throw new ApiError(ServerState.NOT_FOUND, "No user with this mobile number");
            return m("id", u.id, "nickname", u.nickname, "mobile_num", u.mobile);
        }, "/user/mobile/find");
        route(c -> {
            User u = c.user();
            if (u.mobile.isEmpty()) throw new ApiError(ServerState.BAD_REQUEST, "No mobile number is bound yet");
            st.sendSms(u.mobile, "3");
            return "Code sent";
        }, "/user/u/mobile/update/sms");
        route(c -> {
            User u = c.user();
            String mobile = c.req("mobile_num");
            st.checkSms(mobile, null, c.req("sms_code"));
            User other = st.user(mobile);
            if (other != null && other != u && mobile.equals(other.mobile)) {
                throw new ApiError(ServerState.BAD_REQUEST, "This mobile number belongs to another account");
            }
            u.mobile = mobile;
            return "Mobile number updated";
        }, "/user/u/mobile/update");
        route(c -> {
            String mobile = st.validatedBy.get(c.remote);
            if (mobile == null || !st.recentlyValidated(mobile)) {
                throw new ApiError(ServerState.BAD_REQUEST, "Please verify your mobile number first");
            }
            if (st.user(mobile) != null) throw new ApiError(ServerState.BAD_REQUEST, "This mobile number is already registered");
            return m("mobile_num", mobile, "is_first", 1);
        }, "/user/mobile/check");
        route(c -> {
            c.user().avatar = c.req("avatar");
            return "Avatar updated";
        }, "/user/u/avatar/update");
        route(c -> {
            String nick = c.req("nickname").trim();
            if (nick.length() > 20) throw new ApiError(ServerState.BAD_REQUEST, "The nickname is too long");
            c.user().nickname = nick;
            return "Nickname updated";
        }, "/user/u/nickname/update");
        route(c -> {
            User u = c.user();
            u.latitude = c.req("latitude");
            u.longitude = c.req("longitude");
            return "Location updated";
        }, "/user/u/location/update");
        route(c -> m("balance", String.valueOf(c.user().realBids)), "/userbase/balance");
        route(c -> {
            User u = c.user();
            Map<String, String> f = new LinkedHashMap<>();
            f.put("user_id", u.id);
            f.put("contact", c.p("contact"));
            f.put("content", c.req("content"));
            st.feedback.add(f);
            return "Thank you for your advice";
        }, "/userexp/advice");

        // common
        route(c -> m("token", st.cfg("qiniu_token") + "-" + c.user().id, "upload_url", st.cfg("upload_url")),
                "/common/qiniu/token");
        route(c -> m("ip", c.remote, "province", "Central", "city", "North Town"), "/common/ip");
        route(c -> gson.toJson(st.array("regions")), "/common/fulladdress");
        route(c -> {
            String code = c.p("code");
            com.google.gson.JsonArray level = st.array("regions");
            if (code != null && !"0".equals(code)) level = childrenOf(level, code);
            List<Object> list = new ArrayList<>();
            if (level != null) {
                for (JsonElement e : level) list.add(m("code", ServerState.s(e, "code"), "name", ServerState.s(e, "name")));
            }
            return list;
        }, "/address/fulladdress");
        route(c -> {
            User u = c.user();
            if (u.address == null) throw new ApiError(ServerState.NO_ADDRESS, "No address yet");
            Map<String, String> answer = new LinkedHashMap<>();
            for (String k : INFO_KEYS) answer.put(k, u.address.getOrDefault(k, "")); // a field never given is ""
            return answer;
        }, "/address/u/2/get");
        route(c -> {
            User u = c.user();
            Map<String, String> info = infoParams(c);
            if (info.isEmpty()) throw new ApiError(ServerState.MISSING_FIELD, "Missing field: address");
            if (u.address == null) u.address = new LinkedHashMap<>();
            u.address.putAll(info);
            return "Address saved";
        }, "/address/u/submit");

        // auctions
        route(c -> {
            User u = c.userOrNull();
            String step = c.p("bids_step");
            boolean favOnly = "1".equals(c.p("is_fav"));
            return page(items(activeFor(p -> (step == null || "0".equals(step) || String.valueOf(p.bidStep).equals(step))
                    && (!favOnly || fav(u, p) == 1)), u), c, 20);
        }, "/periodinfo/product/commended");
        route(c -> items(activeFor(p -> true), c.userOrNull()), "/v2/period/recommend/list");
        route(c -> {
            String cat = c.req("category_id");
            return page(items(activeFor(p -> cat.equals(p.categoryId)), c.userOrNull()), c, 20);
        }, "/category/detail");
        route(c -> catalogueJson("categories"), "/category/list");
        route(c -> gson.toJson(st.array("categories")), "/category/all");
        route(c -> auctionItem(periodParam(c), c.userOrNull()), "/PeriodInfo/bidding/list/one");
        route(c -> {
            List<Object> list = new ArrayList<>();
            for (String id : c.req("periods").split(",")) {
                Period pe = st.period(id.trim());
                if (pe != null) list.add(priceInfo(pe));
            }
            return list;
        }, "/PeriodInfo/bidding/refresh");
        route(c -> {
            List<Object> list = new ArrayList<>();
            for (String id : c.req("periods").split(",")) {
                Period pe = st.period(id.trim());
                if (pe != null) list.add(currentPriceInfo(pe));
            }
            return list;
        }, "/period/refresh");
        route(c -> m("all_num", activeFor(p -> true).size()), "/period/bidding/list/count");
        route(c -> {
            User u = c.user();
            List<Period> mine = new ArrayList<>();
            for (Period pe : st.activePeriods()) if (pe.spend.containsKey(u.id)) mine.add(pe);
            return page(items(mine, u), c, 20);
        }, "/periodinfo/biding/me");
        route(c -> {
            User u = c.user();
            return page(items(activeFor(p -> u.favourites.contains(p.id)), u), c, 20);
        }, "/UserExp/collect/list");
        route(c -> {
            User u = c.user();
            List<Object> list = new ArrayList<>();
            for (String id : c.req("product_ids").split(",")) {
                if (!id.trim().isEmpty()) list.add(m("product_id", id.trim(), "is_favorite", u.favourites.contains(id.trim()) ? 1 : 0));
            }
            return list;
        }, "/UserExp/collect/list/prod");
        route(c -> {
            c.user().favourites.add(productParam(c).id);
            return m("is_success", true);
        }, "/UserExp/collect/add");
        route(c -> {
            boolean had = c.user().favourites.remove(productParam(c).id);
            return m("is_success", had);
        }, "/UserExp/collect/cancel");
        route(c -> detailResult(periodParam(c), c.userOrNull()), "/PeriodInfo/bids/detail");
        route(c -> detailResult(guidePeriod(c.userOrNull()), c.userOrNull()), "/periodinfo/bids/detail/newguid");
        route(c -> auctionDetail(st.currentPeriod(productParam(c).id), c.userOrNull()), "/period/detail_new_user");
        route(c -> {
            Period pe = periodParam(c);
            List<Object> list = new ArrayList<>();
            for (int i = pe.bids.size() - 1; i >= 0; i--) {
                Bid b = pe.bids.get(i);
                User bu = st.users.get(b.userId);
                list.add(m("bid_type", b.proxy ? "1" : "0", "avatar", bu.avatar, "user_id", bu.id, "nickname", bu.nickname,
                        "bid_price", money(b.price), "area", area(bu), "bid_time", b.time / 1000));
            }
            // AllRecordsActivity sends the last shown bid_time as "offset" and the count it shows as "rows".
            int from = Math.min(list.size(), Math.max(0, c.num("rows", 0)));
            return new ArrayList<>(list.subList(from, Math.min(list.size(), from + c.num("limit", 20))));
        }, "/PeriodInfo/bids/list");
        route(c -> {
            Period pe = periodParam(c);
            List<Object> list = bidRecords(pe, 10);
            Collections.reverse(list);
            return list;
        }, "/PeriodInfo/bids/newest");
        route(c -> {
            Period pe = periodParam(c);
            return m("proxy", proxyInfo(pe, c.user()), "expended", expended(pe, c.user()));
        }, "/Periodinfo/bids/assistant", "/period/my_expended_proxy", "/period/2/my_expended_proxy");
        route(c -> expended(periodParam(c), c.user()), "/periodinfo/bids/user/order", "/period/u/2/expended");
        route(c -> {
            Period pe = periodParam(c);
            return m("detail", auctionDetail(pe, c.userOrNull()), "expended", expended(pe, c.userOrNull()));
        }, "/period/my_expended_detail", "/period/my_expended_detail_new_user");
        route(c -> proxyInfo(periodParam(c), c.user()), "/quickbid/proxy/query");
        route(c -> {
            Period pe = periodParam(c);
            return bidRecord(pe, st.bid(c.user(), pe, false));
        }, "/PeriodInfo/bids/add");
        route(c -> {
            Period pe = periodParam(c);
            User u = c.user();
            st.autoBid(u, pe, c.num("bid_count", 0));
            return proxyInfo(pe, u);
        }, "/quickbid/proxy/add");
        route(c -> {
            long before = c.num("end_time", 0) > 0 ? Long.parseLong(c.p("end_time")) : Long.MAX_VALUE;
            List<Object> list = new ArrayList<>();
            for (Period pe : st.endedPeriods()) if (pe.endAt / 1000 < before) list.add(bidHistoryItem(pe));
            // a cursor (end_time) already skips the rows shown, so the offset sent with it isn't applied again
            if (before != Long.MAX_VALUE) return new ArrayList<>(list.subList(0, Math.min(list.size(), c.num("limit", 20))));
            return page(list, c, 20);
        }, "/PeriodInfo/bids/dealed", "/period/deal/list");
        route(c -> {
            Product p = productParam(c);
            List<Object> list = new ArrayList<>();
            List<Period> all = new ArrayList<>(st.periods.values());
            Collections.reverse(all);
            for (Period pe : all) if (pe.product == p) list.add(auctionDetail(pe, c.userOrNull()));
            return page(list, c, 20);
        }, "/PeriodInfo/bids/dealed/periodest");
        route(c -> {
            Product p = productParam(c);
            List<Object> list = new ArrayList<>();
            for (Period pe : st.endedPeriods()) {
                if (pe.product != p) continue;
                User w = leader(pe);
                list.add(m("id", pe.id, "period_id", pe.id, "period_code", pe.code, "avatar", w.avatar,
                        "bid_nickname", w.nickname, "nickname", w.nickname, "user_id", w.id, "bid_price", money(pe.price),
                        "end_time", secs(pe.endAt), "title", p.title, "img_cover", p.img, "sell_price", money(p.sellPrice)));
            }
            return page(list, c, 20);
        }, "/Periodinfo/bids/past/dealed");
        route(c -> {
            List<Object> list = new ArrayList<>();
            for (Period pe : st.endedPeriods()) {
                User w = leader(pe);
                list.add(m("id", pe.id, "short_title", pe.product.shortTitle, "title", pe.product.title, "nickname", w.nickname,
                        "avatar", w.avatar, "img_cover", pe.product.img, "bids_price", money(pe.price)));
            }
            return page(list, c, 20);
        }, "/Periodinfo/deal/newest/scroll");

        // my bids and orders
        route(c -> page(bidRows(c.user(), c.num("order_type", 2), false), c, 20),
                "/BidOrder/bidlist", "/record/u/bid/list", "/record/u/2/bid/list");
        route(c -> page(bidRows(c.user(), c.num("order_type", 0), true), c, 20), "/v2/record/u/bid/list/history");
        route(c -> bidCount(c.user()), "/BidOrder/bidlistcnt", "/record/u/bid/count/tab", "/record/u/2/bid/count/tab");
        route(c -> {
            User u = c.user();
            int status = c.num("order_status", 0);
            List<Object> list = new ArrayList<>();
            for (Order o : st.ordersOf(u.id)) {
                if (o.type == 4 || status == 1 && o.payStatus != 0 || status == 2 && o.payStatus != 1) continue;
                Map<String, Object> row = orderInfo(o);
                row.put("pay_real_bids", "0");
                list.add(row);
            }
            return page(list, c, 20);
        }, "/record/u/buy/list");
        route(c -> {
            int all = 0, unpaid = 0;
            for (Order o : st.ordersOf(c.user().id)) {
                if (o.type == 4) continue;
                all++;
                unpaid += o.payStatus == 0 ? 1 : 0;
            }
            return m("all", all, "unpaid", unpaid, "paid", all - unpaid);
        }, "/record/u/buy/count/tab");
        route(c -> {
            User u = c.user();
            int unpaid = 0, toShow = 0;
            for (Order o : st.ordersOf(u.id)) {
                if (o.type == 4) continue;
                unpaid += o.payStatus == 0 ? 1 : 0;
                toShow += awaitsPost(o) ? 1 : 0;
            }
            return m("total_count", unpaid + toShow, "uppaid_count", unpaid, "show_count", toShow);
        }, "/userexp/bidlist/statistic");
        route(c -> {
            User u = c.user();
            st.returnBids(u, st.ownOrder(u, c.req("order_id")));
            return "Coins returned";
        }, "/order/u/bid/return");
        route(c -> m("bids", st.returnAllBids(c.user())), "/order/u/notbid/return_all_bids");
        route(c -> m("bids", st.returnableBids(c.user())), "/order/u/notbid/return_all_bids_count");
        route(c -> {
            User u = c.user();
            Order o = st.ownOrder(u, c.req("order_id"));
            if (o.type != 3 || o.payStatus != 0) throw new ApiError(ServerState.BAD_REQUEST, "This order can't be cancelled");
            o.type = 4;
            o.payShopBids = 0;
            o.payPrice = st.diffPrice(o, st.coinsOf(o));
            return "Order cancelled";
        }, "/order/u/cancel");
        route(c -> {
            User u = c.user();
            st.receive(u, st.ownOrder(u, c.req("order_id")));
            return "Receipt confirmed";
        }, "/delivery/u/signin");
        route(c -> {
            User u = c.user();
            Order o = st.ownOrder(u, c.req("order_id"));
            Map<String, String> info = infoParams(c);
            if (info.isEmpty()) throw new ApiError(ServerState.MISSING_FIELD, "Missing field: address");
            o.info.putAll(info);
            if (o.payStatus == 1 && o.deliveryCode < 0 && st.infoComplete(o)) st.infoDone(o);
            return "Delivery information saved";
        }, "/delivery/u/perfectinfo");
        route(c -> {
            User u = c.user();
            return paymentData(st.ownOrder(u, c.req("order_id")), u);
        }, "/delivery/u/detail", "/bidorder/dealed/pay/detail", "/v2/delivery/u/detail/history");

        // shop coins
        route(c -> shopCoinRows(c, true), "/usershopbids/u/shop_bids/used");
        route(c -> shopCoinRows(c, false), "/usershopbids/u/shop_bids/overtime_used");
        route(c -> {
            User u = c.user();
            Product p = productParam(c);
            int sum = 0, count = 0;
            String orderId = "";
            List<Object> infos = new ArrayList<>();
            for (ShopCoins sc : st.shopCoins) {
                if (!sc.userId.equals(u.id) || sc.product != p) continue;
                if (sc.live(st.now())) {
                    sum += sc.left();
                    count++;
                    orderId = sc.orderId;
                }
                infos.add(m("title", p.title, "return_time", secs(sc.created), "shop_bids", String.valueOf(sc.left()),
                        "over_time_day", String.valueOf(Math.max(0, (sc.expire - st.now()) / 86400000L))));
            }
            Map<String, Object> sum0 = m("sum", String.valueOf(sum), "count", String.valueOf(count), "order_id", orderId,
                    "title", p.title, "img_cover", p.img);
            return m("shop_bids", sum0, "shop_bids_infos", page(infos, c, 20));
        }, "/usershopbids/u/shop_bids/detail");
        route(c -> {
            User u = c.user();
            Product p = productParam(c);
            for (ShopCoins sc : st.shopCoins) {
                if (sc.userId.equals(u.id) && sc.product == p && sc.live(st.now())) {
                    return m("order_id", sc.orderId);
                }
            }
            throw new ApiError(ServerState.NOT_FOUND, "No shop coins for this product");
        }, "/usershopbids/u/shop_bids/ordid");

        // coins, points, bills
        route(c -> flows(c, c.user().coinFlows, true), "/bill/u/income");
        route(c -> flows(c, c.user().coinFlows, false), "/bill/u/outcome");
        route(c -> {
            User u = c.user();
            List<Flow> flows = c.num("type", 1) == 2 ? u.pointFlows : u.coinFlows;
            List<Object> list = new ArrayList<>();
            for (int i = flows.size() - 1; i >= 0; i--) {
                Flow f = flows.get(i);
                list.add(m("desc", f.desc, "amount", String.valueOf(f.amount), "create_time", secs(f.time)));
            }
            return page(list, c, 20);
        }, "/userexp/flow/list");
        route(c -> pointRows(c, true), "/integration/u/in/list");
        route(c -> pointRows(c, false), "/integration/u/out/list");
        route(c -> catalogueJson("exchange_items"), "/quickbid/integration/exchange/u/1.0/list");
        route(c -> m("count", String.valueOf(chancesLeft(c.user()))), "/quickbid/integration/exchange/u/1.0/chance");
        route(c -> {
            User u = c.user();
            String id = c.req("id");
            JsonElement item = null;
            for (JsonElement e : st.array("exchange_items")) if (id.equals(ServerState.s(e, "id"))) item = e;
            if (item == null) throw new ApiError(ServerState.NOT_FOUND, "No such exchange");
            if (chancesLeft(u) <= 0) throw new ApiError(ServerState.BAD_REQUEST, "No exchanges left today");
            int consume = item.getAsJsonObject().get("exchange_consume").getAsInt();
            int gain = item.getAsJsonObject().get("exchange_gain").getAsInt();
            if (u.integration < consume) throw new ApiError(ServerState.BAD_REQUEST, "Not enough points");
            st.addPoints(u, -consume, "Exchange");
            boolean real = "1".equals(ServerState.s(item, "exchange_product_type"));
            st.addCoins(u, real ? gain : 0, real ? 0 : gain, "Exchange of " + consume + " points");
            String day = ServerState.dayKey(st.now());
            u.exchangesPerDay.put(day, String.valueOf(Integer.parseInt(u.exchangesPerDay.getOrDefault(day, "0")) + 1));
            return "Exchanged";
        }, "/quickbid/integration/exchange/u/1.0/go");
        route(c -> {
            User u = c.user();
            int taken = 0;
            for (ServerState.Withdraw w : st.withdraws) if (w.userId.equals(u.id)) taken += w.amount;
            return m("withdraw_id", u.integration > 0 ? st.withdraws.size() + 1 : 0, "withdraw_amount", u.integration,
                    "total_amount", u.integration + taken, "remain_amount", u.integration,
                    "payment_days", st.cfg("withdraw_payment_days"), "paypal_account", u.paypalAccount);
        }, "/userexp/withdraw/detail");
        route(c -> {
            User u = c.user();
            String account = c.req("paypal_account");
            if (c.num("withdraw_id", 0) != st.withdraws.size() + 1 || u.integration <= 0) {
                throw new ApiError(ServerState.BAD_REQUEST, "Nothing to withdraw");
            }
            ServerState.Withdraw w = new ServerState.Withdraw();
            w.id = st.nextId();
            w.userId = u.id;
            w.paypalAccount = account;
            w.amount = u.integration;
            w.time = st.now();
            st.withdraws.add(w);
            u.paypalAccount = account;
            st.addPoints(u, -w.amount, "Withdraw to " + account);
            return "Withdraw submitted";
        }, "/userexp/withdraw/commit");

        // recharge and payment
        route(c -> m("money_xchange", st.cfg("money_xchange"), "switch_pay", catalogueJson("pay_channels")), "/config/detail");
        route(c -> catalogueJson("feedback_desc"), "/config/charge/feedback/desc");
        route(c -> {
            User u = c.user();
            Map<String, String> f = new LinkedHashMap<>();
            f.put("user_id", u.id);
            f.put("pay_platform", c.req("pay_platform"));
            f.put("pay_channel", c.p("pay_channel"));
            f.put("number", c.req("number"));
            st.feedback.add(f);
            return "Thank you for your feedback";
        }, "/userexp/charge/feedback");
        route(c -> catalogueJson("recharge_ladder"), "/rechargeladder/list");
        route(c -> {
            User u = c.user();
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.array("charge_activities")) {
                JsonObject a = e.getAsJsonObject();
                if (st.rechargedTotal(u) >= a.get("min_recharge").getAsInt() && !u.rewardedActivities.contains(ServerState.s(a, "activity_id"))) {
                    list.add(m("activity_id", a.get("activity_id").getAsInt(), "activity_url", ServerState.s(a, "activity_url")));
                }
            }
            return m("activity_info", list);
        }, "/usercharge/order/activity");
        route(c -> {
            User u = c.user();
            String id = c.req("activity_id");
            JsonObject act = null;
            for (JsonElement e : st.array("charge_activities")) if (id.equals(ServerState.s(e, "activity_id"))) act = e.getAsJsonObject();
            if (act == null) throw new ApiError(ServerState.NOT_FOUND, "No such activity");
            if (u.rewardedActivities.contains(id) || st.rechargedTotal(u) < act.get("min_recharge").getAsInt()) {
                throw new ApiError(ServerState.BAD_REQUEST, "This reward isn't available");
            }
            u.rewardedActivities.add(id);
            Order o = new Order();
            o.id = st.nextId();
            o.userId = u.id;
            o.product = st.products.get(ServerState.s(act, "product_id"));
            o.type = 1;
            o.payProductType = 1;
            o.created = st.now();
            o.steps.add(ServerState.step(997, 0, "Reward order created", o.created));
            st.orders.put(o.id, o);
            return m("order_id", o.id);
        }, "/usercharge/order/activity/reward");
        route(c -> {
            User u = c.user();
            Order o = st.ownOrder(u, c.req("order_id"));
            if (o.payProductType != 1) throw new ApiError(ServerState.BAD_REQUEST, "Not a reward order");
            o.info.putAll(u.address == null ? new HashMap<>() : u.address);
            st.markPaid(o, "reward");
            return "Reward confirmed";
        }, "/usercharge/order/activity/pay");
        route(c -> {
            User u = c.user();
            int amount = c.num("amount", 0);
            String platform = c.req("pay_platform");
            JsonElement channel = null;
            for (JsonElement e : st.array("pay_channels")) if (platform.equals(ServerState.s(e, "pay_platform"))) channel = e;
            if (channel == null) throw new ApiError(ServerState.BAD_REQUEST, "Unknown payment platform");
            if (amount <= 0) c.req("amount");
            float min = channel.getAsJsonObject().get("limit").getAsFloat(), max = channel.getAsJsonObject().get("limit_high").getAsFloat();
            if (amount < min || amount > max) throw new ApiError(ServerState.BAD_REQUEST, "The amount must be between " + min + " and " + max);
            Recharge r = st.newRecharge(u, amount, c.p("channel"), platform, c.p("charge_type"), c.p("activity_id"));
            // payImg: the text of the code a QR payment shows (the provider's pay link; here the order's result page).
            Map<String, Object> qr = m("orderId", r.id, "payAmount", String.valueOf(amount),
                    "payImg", baseUrl() + "/usercharge/ipay/return?order_id=" + r.id,
                    "payTime", secs(r.created), "payPlatform", Integer.parseInt(platform), "payChannel", c.num("channel", 0));
            return m("order_id", r.id, "pay_amount", String.valueOf(amount), "trans_id", gson.toJson(qr),
                    "wap_pay_url", baseUrl() + "/usercharge/ipay/return?order_id=" + r.id, "random_aid", "", "random_pid", "");
        }, "/usercharge/order/submit");
        route(c -> confirmPaid(c, "1".equals(c.p("order_type")), null), "/usercharge/order/resoult");
        route(c -> {
            User u = c.user();
            String[] ref = c.req("order_id").split("\\|");
            String amount = c.req("order_amount");
            boolean known = st.recharge(ref[0]) != null && st.recharge(ref[0]).userId.equals(u.id);
            if (!known) st.ownOrder(u, ref[0]);
            String back = c.p("return_url") != null ? c.p("return_url") : baseUrl() + "/usercharge/ipay/return";
            return "<html><head><title>iPay checkout</title></head><body><h3>" + esc(c.p("goods_name")) + "</h3>"
                    + "<p>Order " + esc(ref[0]) + ", amount " + esc(amount) + " " + esc(c.p("currency_code")) + "</p>"
                    + "<p>The payment is made with the payment provider; this page shows its result.</p>"
                    + "<a href=\"" + esc(back) + "?order_id=" + esc(ref[0]) + "\">Done</a></body></html>";
        }, "/usercharge/ipay/submit");
        route(c -> {
            String id = c.req("order_id").split("\\|")[0];
            Recharge r = st.recharge(id);
            Order o = st.order(id);
            if (r == null && o == null) throw new ApiError(ServerState.NOT_FOUND, "Order not found");
            boolean paid = r != null ? r.paid : o.payStatus == 1;
            String title = paid ? "SUCCESS" : "PROCESSING";
            return new Html("<html><head><title>" + title + "</title></head><body><p>Order " + esc(id) + ": "
                    + (paid ? "paid" : "waiting for the payment") + "</p></body></html>");
        }, "/usercharge/ipay/return");
        route(c -> confirmPaid(c, true, c.req("pay_id")), "/usercharge/order/confirm");
        route(c -> confirmPaid(c, false, c.p("pay_id")), "/usercharge/pay/confirm");
        route(c -> {
            User u = c.user();
            Order o = st.ownOrder(u, c.req("order_id"));
            if (o.payStatus == 1) throw new ApiError(ServerState.ALREADY_PAID, "This order is already paid");
            if (o.type == 4) {
                if (!buyableByDiff(o)) throw new ApiError(ServerState.BAD_REQUEST, "This order can't be bought");
                ShopCoins sc = st.coinsOf(o);
                boolean live = sc != null && sc.live(st.now());
                o.type = 3;
                o.payShopBids = live ? sc.left() : 0;
                o.payPrice = st.diffPrice(o, live ? sc : null);
            }
            o.info.putAll(infoParams(c));
            o.payIndex++;
            o.pendingIntegration = 0;
            int price = o.payPrice.setScale(0, java.math.RoundingMode.CEILING).intValue();
            if ("1".equals(c.p("is_discount")) && u.integration > 0) {
                if (u.integration >= price) {
                    o.pendingIntegration = price;
                    st.markPaid(o, "points");
                    return m("pay_index", String.valueOf(o.payIndex), "is_integration_enough", "1",
                            "user_tips", "Paid with " + price + " points");
                }
                o.pendingIntegration = u.integration;
            }
            if (o.payPrice.signum() == 0) {
                st.markPaid(o, "free");
                return m("pay_index", String.valueOf(o.payIndex), "is_integration_enough", "1", "user_tips", "Nothing to pay");
            }
            return m("pay_index", String.valueOf(o.payIndex), "is_integration_enough", "0", "user_tips", "");
        }, "/usercharge/pay/submit");
        route(c -> confirmPaid(c, "1".equals(c.p("order_type")), "stripe-" + c.req("token")), "/usercharge/pay/spripe/sumit");
        route(c -> {
            User u = c.user();
            for (Order o : st.ordersOf(u.id)) {
                if (o.product.guide && o.payStatus == 0 && o.type == 1) {
                    st.markPaid(o, "guide");
                    return m("charge_base_amount", String.valueOf(o.product.coinValue));
                }
            }
            throw new ApiError(ServerState.NOT_FOUND, "No guide order to pay");
        }, "/userexp/pay/newguid");

        // messages and notices
        route(c -> {
            User u = c.user();
            List<Object> list = new ArrayList<>();
            for (int i = st.messages.size() - 1; i >= 0; i--) {
                Message msg = st.messages.get(i);
                if (msg.userId.equals(u.id)) list.add(messageItem(msg));
            }
            return page(list, c, 20);
        }, "/message/u/list");
        route(c -> {
            User u = c.user();
            String id = c.req("id");
            for (Message msg : st.messages) {
                if (msg.id.equals(id) && msg.userId.equals(u.id)) {
                    msg.read = true;
                    return messageItem(msg);
                }
            }
            throw new ApiError(ServerState.NOT_FOUND, "No such message");
        }, "/message/u/detail");
        route(c -> {
            int unread = unreadMessages(c.user());
            return m("count", unread, "total", unread);
        }, "/message/u/unread/total");
        route(c -> {
            User u = c.user();
            int msgs = unreadMessages(u), notices = 0;
            for (JsonElement n : st.array("notices")) notices += u.readNotices.contains(ServerState.s(n, "id")) ? 0 : 1;
            // auction notices have no read state (the app reports none), so each one counts
            int auctions = st.array("auction_notices").size();
            return m("message_count", msgs, "auction_notice_count", auctions, "notice_count", notices, "count", msgs + notices);
        }, "/usermsg/classify/sum");
        route(c -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement n : st.array("notices")) list.add(0, noticeItem(n, c.userOrNull()));
            return page(list, c, 20);
        }, "/notice/list");
        route(c -> {
            String id = c.req("id");
            for (JsonElement n : st.array("notices")) {
                if (id.equals(ServerState.s(n, "id"))) {
                    User u = c.userOrNull();
                    if (u != null) u.readNotices.add(id);
                    return noticeItem(n, u);
                }
            }
            throw new ApiError(ServerState.NOT_FOUND, "No such notice");
        }, "/notice/detail");
        route(c -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement n : st.array("auction_notices")) {
                list.add(0, m("id", ServerState.s(n, "id"), "title", ServerState.s(n, "title"), "short_title", ServerState.s(n, "short_title"),
                        "auction_name", ServerState.s(n, "auction_name"), "notice_date", ServerState.s(n, "notice_date")));
            }
            return "1".equals(c.p("auction_notice_newest")) && !list.isEmpty() ? list.subList(0, 1) : list;
        }, "/notice/auction/list");

        // share posts
        route(c -> showRows(c), "/show/list", "/userexp/show/list");
        route(c -> {
            User u = c.user();
            Order o = st.ownOrder(u, c.req("delivery_id"));
            if (o.payStatus != 1) throw new ApiError(ServerState.BAD_REQUEST, "Only a paid order can be shared");
            Show s = new Show();
            s.id = st.nextId();
            s.userId = u.id;
            s.orderId = o.id;
            s.productId = o.product.id;
            s.title = o.product.title;
            s.imgCover = o.product.img;
            s.content = c.req("content");
            s.imgs = c.p("imgs");
            s.status = 1;
            s.created = s.updated = st.now();
            st.shows.add(s);
            return "Posted, waiting for review";
        }, "/show/u/add");
        route(c -> {
            Show s = ownShow(c);
            s.content = c.req("content");
            if (c.p("imgs") != null) s.imgs = c.p("imgs");
            s.status = 1;
            s.updated = st.now();
            return "Updated, waiting for review";
        }, "/show/u/update");
        route(c -> {
            st.shows.remove(ownShow(c));
            return "Deleted";
        }, "/show/u/delete");
        route(c -> {
            User u = c.user();
            // product_id names a product, or another shared thing (the web screen sends the page's url)
            String id = c.req("product_id");
            Product p = st.products.get(id);
            String key = "share|" + id + "|" + ServerState.dayKey(st.now());
            int reward = 0;
            if (!u.rewardedActivities.contains(key)) {
                u.rewardedActivities.add(key);
                reward = st.cfgInt("share_reward_voucher_bids");
                st.addCoins(u, 0, reward, "Shared " + (p != null ? p.title : id));
            }
            return m("present_voucher_bids", reward);
        }, "/userexp/share/commit");
        route(c -> {
            User u = c.user();
            String id = st.nextId();
            st.shareOuts.put(id, new String[] {u.id, c.req("product_period_id"), "0"});
            return m("id", id);
        }, "/quickbid/shareout/1.0/before");
        route(c -> {
            User u = c.user();
            String[] t = st.shareOuts.get(c.req("id"));
            if (t == null || !t[0].equals(u.id)) throw new ApiError(ServerState.NOT_FOUND, "No such share");
            int reward = 0;
            if ("0".equals(t[2])) {
                t[2] = "1";
                reward = st.cfgInt("share_reward_voucher_bids");
                st.addCoins(u, 0, reward, "Shared an auction");
            }
            return m("present_voucher_bids", reward);
        }, "/quickbid/shareout/1.0/after");
        route(c -> {
            c.req("mobile");
            c.req("token");
            return m("is_spam", 0, "result", "pass");
        }, "/quickbid/yundun/spam_check");

        // settings and content
        route(c -> catalogueJson("focus"), "/focus/list");
        route(c -> catalogueJson("entrances"), "/entrance/list");
        route(c -> catalogueJson("navigation"), "/navigation/list");
        route(c -> catalogueJson("activity_menu"), "/Activity/menu");
        route(c -> m("list", catalogueJson("start_page")), "/startpage");
        route(c -> gson.fromJson(st.config.get("version"), Object.class), "/version/newest");
        route(c -> m("key", st.cfg("qq_group_key")), "/other/qqgroup");
        route(c -> m("IS_RETURN_ALL", st.cfg("is_return_all")), "/GlobalVariable");
        route(c -> m("value", st.cfg("bid_return_percent")), "/globalvariable/bid_return_percent");
        route(c -> m("value", st.cfg("bids_rule")), "/baseconfig/bids_rule");
    }

    static com.google.gson.JsonArray childrenOf(com.google.gson.JsonArray level, String code) {
        for (JsonElement e : level) {
            JsonObject o = e.getAsJsonObject();
            if (code.equals(ServerState.s(o, "code"))) return o.has("children") ? o.getAsJsonArray("children") : new com.google.gson.JsonArray();
            if (o.has("children")) {
                com.google.gson.JsonArray found = childrenOf(o.getAsJsonArray("children"), code);
                if (found != null) return found;
            }
        }
        return null;
    }

    int unreadMessages(User u) {
        int n = 0;
        for (Message msg : st.messages) n += msg.userId.equals(u.id) && !msg.read ? 1 : 0;
        return n;
    }

    int chancesLeft(User u) {
        return st.cfgInt("exchange_chances_per_day")
                - Integer.parseInt(u.exchangesPerDay.getOrDefault(ServerState.dayKey(st.now()), "0"));
    }

    Show ownShow(Call c) {
        User u = c.user();
        Show s = st.show(c.req("id"));
        if (s == null || !s.userId.equals(u.id)) throw new ApiError(ServerState.NOT_FOUND, "No such post");
        return s;
    }

    List<Object> showRows(Call c) {
        User me = c.userOrNull();
        String userId = c.p("user_id"), productId = c.p("product_id"), status = c.p("status");
        String owner = "/userexp/show/list".equals(c.path) ? null : userId; // there user_id names who asks
        List<Object> list = new ArrayList<>();
        for (int i = st.shows.size() - 1; i >= 0; i--) {
            Show s = st.shows.get(i);
            boolean mine = me != null && me.id.equals(s.userId) && s.userId.equals(userId);
            if (owner != null && !owner.equals(s.userId) || productId != null && !productId.equals(s.productId)) continue;
            if (status != null ? !status.equals(String.valueOf(s.status)) || !mine && s.status != 2 : !mine && s.status != 2) continue;
            list.add(showItem(s));
        }
        return page(list, c, 10);
    }

    List<Object> shopCoinRows(Call c, boolean live) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (int i = st.shopCoins.size() - 1; i >= 0; i--) {
            ShopCoins sc = st.shopCoins.get(i);
            if (!sc.userId.equals(u.id) || sc.live(st.now()) != live) continue;
            long days = Math.max(0, (sc.expire - st.now()) / 86400000L);
            list.add(m("status", live ? "0" : sc.left() == 0 ? "1" : "2", "img_cover", sc.product.img,
                    "title", sc.product.title, "product_id", sc.product.id, "bids", String.valueOf(live ? sc.left() : sc.amount),
                    "will_over_shop_bids", String.valueOf(days <= 1 ? sc.left() : 0), "will_over_day", String.valueOf(days),
                    "time", secs(live ? sc.expire : sc.created), "order_id", sc.orderId));
        }
        return page(list, c, 20);
    }

    List<Object> flows(Call c, List<Flow> all, boolean in) {
        List<Object> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Flow f = all.get(i);
            if (in != f.amount > 0) continue;
            list.add(m("biz_type", f.desc, "amount", String.valueOf(Math.abs(f.amount)), "create_time", secs(f.time),
                    "type", in ? 1 : 2));
        }
        return page(list, c, 20);
    }

    List<Object> pointRows(Call c, boolean in) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (int i = u.pointFlows.size() - 1; i >= 0; i--) {
            Flow f = u.pointFlows.get(i);
            if (in != f.amount > 0) continue;
            list.add(m("integration", String.valueOf(Math.abs(f.amount)), "remark", f.desc, "create_time", secs(f.time)));
        }
        return page(list, c, 20);
    }
}
