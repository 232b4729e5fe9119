/*
 * Part of the server stand-in (see StubServer): the data of data.json and the state kept while it runs
 * (both live in one JSON tree, reloaded by load()), with the lookups and JSON shapes the endpoints share.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.J.*;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final Pattern REL = Pattern.compile("@(date)?([+-]\\d+)([dhm])");

    private final StubServer server;
    JsonObject db;
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, StubServer.Raw> uploads = new HashMap<>();

    Store(StubServer server) {
        this.server = server;
    }

    /** Reads data.json (-Dstubserver.data, else stubs/server/data.json from here or a parent folder). */
    void load() {
        String path = System.getProperty("stubserver.data");
        File f = path != null ? new File(path) : null;
        for (File dir = new File("").getAbsoluteFile(); f == null && dir != null; dir = dir.getParentFile()) {
            File c = new File(dir, "stubs/server/data.json");
            if (c.exists()) f = c;
        }
        if (f == null) throw new IllegalStateException("stubs/server/data.json not found");
        try {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            db = (JsonObject) times(JsonParser.parseString(text.replace("$HOST", server.url())), LocalDateTime.now());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        smsCodes.clear();
        tokens.clear();
        uploads.clear();
    }

    private static JsonElement times(JsonElement e, LocalDateTime now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(times(m.getValue(), now));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, times(a.get(i), now));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) {
                long n = Long.parseLong(m.group(2));
                LocalDateTime t = m.group(3).equals("d") ? now.plusDays(n) : m.group(3).equals("h") ? now.plusHours(n) : now.plusMinutes(n);
                return new JsonPrimitive((m.group(1) != null ? DATE : TIME).format(t));
            }
        }
        return e;
    }

    static String now() {
        return TIME.format(LocalDateTime.now());
    }

    static String today() {
        return DATE.format(LocalDateTime.now());
    }

    static boolean past(String time) {
        return !time.isEmpty() && time.compareTo(time.length() == 10 ? today() : now()) < 0;
    }

    List<JsonObject> all(String name) {
        return list(db, name);
    }

    /** Appends o to a list of the state, giving it the next id under idKey (when not null). */
    JsonObject add(String name, String idKey, JsonObject o) {
        if (!db.has(name)) db.add(name, new JsonArray());
        if (idKey != null) {
            int max = 0;
            for (JsonObject x : all(name)) max = Math.max(max, i(x, idKey));
            o.addProperty(idKey, max + 1);
        }
        db.getAsJsonArray(name).add(o);
        return o;
    }

    void remove(String name, JsonObject o) {
        JsonArray a = db.getAsJsonArray(name);
        for (int k = 0; k < a.size(); k++) if (a.get(k) == o) a.remove(k--);
    }

    // ---- users

    JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : find(all("users"), "user_id", id);
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : all("users")) if (s(u, "phone").equals(phone)) return u;
        return null;
    }

    String newToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, i(user, "user_id"));
        return t;
    }

    static int uid(JsonObject user) {
        return i(user, "user_id");
    }

    /** A user's rows of a state list. */
    List<JsonObject> mine(String name, JsonObject user) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : all(name)) if (i(x, "user_id") == uid(user)) l.add(x);
        return l;
    }

    // ---- catalog

    JsonObject shop(int id) {
        return find(all("shops"), "company_id", id);
    }

    JsonObject goods(int id) {
        return find(all("goods"), "goods_id", id);
    }

    JsonObject sku(int id) {
        return find(all("skus"), "sku_id", id);
    }

    JsonObject need(String list, String key, int id) {
        JsonObject o = find(all(list), key, id);
        if (o == null) throw new StubServer.ApiError("数据不存在");
        return o;
    }

    /** The SKUs of a goods, of one shop (companyId > 0) or of all shops. */
    List<JsonObject> skusOf(int goodsId, int companyId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject k : all("skus"))
            if (i(k, "goods_id") == goodsId && (companyId <= 0 || i(k, "company_id") == companyId)) l.add(k);
        return l;
    }

    List<Integer> shopsOf(int goodsId) {
        List<Integer> l = new ArrayList<>();
        for (JsonObject k : skusOf(goodsId, 0)) if (!l.contains(i(k, "company_id"))) l.add(i(k, "company_id"));
        return l;
    }

    int goodsSold(int goodsId, int companyId) {
        int n = 0;
        for (JsonObject k : skusOf(goodsId, companyId)) n += i(k, "sold_num");
        return n;
    }

    int shopSold(int companyId) {
        int n = 0;
        for (JsonObject k : all("skus")) if (i(k, "company_id") == companyId) n += i(k, "sold_num");
        return n;
    }

    String regionName(int id) {
        for (JsonObject p : all("regions")) {
            if (i(p, "id") == id) return s(p, "name");
            for (JsonObject c : list(p, "children")) {
                if (i(c, "id") == id) return s(c, "name");
                for (JsonObject a : list(c, "children")) if (i(a, "id") == id) return s(a, "name");
            }
        }
        return "";
    }

    /** Kilometres from the request's lng/lat headers (else the data's default location) to a shop. */
    double km(JsonObject shop, StubServer.Req r) {
        JsonObject loc = obj(db, "location");
        double lng = d(loc, "lng"), lat = d(loc, "lat");
        try {
            if (r != null && !r.header("lng").isEmpty()) {
                lng = Double.parseDouble(r.header("lng"));
                lat = Double.parseDouble(r.header("lat"));
            }
        } catch (NumberFormatException ignored) {
        }
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(d(shop, "lat"));
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(d(shop, "lng") - lng) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    boolean liked(JsonObject user, String kind, int companyId, int goodsId) {
        if (user == null) return false;
        for (JsonObject l : mine("likes", user))
            if (s(l, "kind").equals(kind) && i(l, "company_id") == companyId && (kind.equals("company") || i(l, "goods_id") == goodsId))
                return true;
        return false;
    }

    /** {has_more, page, limit, total, list} of one page (page, limit from the request). */
    static JsonObject page(List<JsonObject> items, StubServer.Req r, int defLimit) {
        int page = Math.max(1, r.num("page", 1)), limit = Math.max(1, r.num("limit", defLimit));
        int from = Math.min(items.size(), (page - 1) * limit), to = Math.min(items.size(), from + limit);
        return o("has_more", to < items.size() ? 1 : 0, "page", page, "limit", limit, "total", items.size(),
                "list", new ArrayList<>(items.subList(from, to)));
    }

    // ---- shared shapes

    JsonObject skuJson(JsonObject k) {
        JsonObject o = pick(k, "sku_id", "goods_id", "company_id", "spec", "price", "original_price", "stock_num",
                "starting_sale", "sold_num", "scph", "scrq", "yxq", "is_jxq");
        o.addProperty("merchant_id", i(k, "company_id"));
        o.addProperty("merchant_type", "");
        o.addProperty("validity_date", s(k, "yxq"));
        return o;
    }

    /** A shop as the detail screens read it (merchant / company). */
    JsonObject shopJson(JsonObject sh, StubServer.Req r) {
        JsonObject o = pick(sh, "company_id", "name", "cover_url", "province", "city", "address", "postage", "postage_province",
                "postage_amount", "postage_province_amount", "payment_method", "lng", "lat", "score", "logistics_score",
                "goods_score", "service_score", "j_user_name", "is_star", "type", "bank");
        int cid = i(sh, "company_id");
        o.addProperty("like", liked(r == null ? null : r.userOrNull(), "company", cid, 0) ? 1 : 0);
        o.addProperty("distance", String.format("%.1fkm", km(sh, r)));
        int likes = 0;
        for (JsonObject l : all("likes")) if (s(l, "kind").equals("company") && i(l, "company_id") == cid) likes++;
        o.addProperty("like_count", likes);
        o.addProperty("likes_count", likes);
        List<Integer> goods = new ArrayList<>(), classify = new ArrayList<>();
        for (JsonObject k : all("skus"))
            if (i(k, "company_id") == cid && !goods.contains(i(k, "goods_id"))) {
                goods.add(i(k, "goods_id"));
                int c = i(goods(i(k, "goods_id")), "classify_id");
                if (!classify.contains(c)) classify.add(c);
            }
        o.addProperty("goods_count", goods.size());
        o.addProperty("classify_count", classify.size());
        o.addProperty("sales", shopSold(cid));
        return o;
    }

    /**
     * A goods as the lists read it: the offer of one shop (companyId > 0), else of the cheapest shop,
     * with that shop's SKUs, the lowest prices and the number of shops that sell it.
     */
    JsonObject goodsItem(JsonObject g, int companyId, StubServer.Req r) {
        int gid = i(g, "goods_id");
        if (companyId <= 0) {
            double best = Double.MAX_VALUE;
            for (JsonObject k : skusOf(gid, 0))
                if (d(k, "price") < best) {
                    best = d(k, "price");
                    companyId = i(k, "company_id");
                }
        }
        List<JsonObject> skus = skusOf(gid, companyId);
        skus.sort(Comparator.comparingDouble(k -> d(k, "price")));
        JsonObject sh = shop(companyId), first = skus.isEmpty() ? new JsonObject() : skus.get(0);
        JsonObject o = pick(g, "goods_id", "cover_url", "category", "classify_id", "brand_id", "name", "zhuzhi", "manufacturer",
                "kx_style", "banner", "approval_no");
        JsonObject brand = find(all("brands"), "brand_id", i(g, "brand_id"));
        o.addProperty("brand_name", s(brand, "name"));
        int stock = 0;
        JsonArray sk = new JsonArray();
        for (JsonObject k : skus) {
            stock += i(k, "stock_num");
            sk.add(skuJson(k));
        }
        o.addProperty("stock_num", stock);
        o.addProperty("sold_num", goodsSold(gid, companyId));
        o.addProperty("min_price", s(first, "price"));
        o.addProperty("min_original_price", s(first, "original_price"));
        o.addProperty("price", s(first, "price"));
        o.addProperty("original_price", s(first, "original_price"));
        o.addProperty("spec", s(first, "spec"));
        o.addProperty("sku_id", i(first, "sku_id"));
        o.addProperty("is_jxq", i(first, "is_jxq"));
        o.addProperty("starting_sale", i(first, "starting_sale"));
        o.addProperty("merchant_id", companyId);
        o.addProperty("company_id", companyId);
        o.addProperty("merchant_type", "");
        o.addProperty("merchant_name", s(sh, "name"));
        o.addProperty("company_count", shopsOf(gid).size());
        o.addProperty("distance", String.format("%.1fkm", km(sh, r)));
        for (String k : new String[]{"score", "logistics_score", "goods_score", "service_score"}) o.addProperty(k, i(sh, k));
        o.add("sku", sk);
        return o;
    }
}
