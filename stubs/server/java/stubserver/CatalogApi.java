/*
 * Part of the server stand-in (see StubServer): the catalog — home figures, banners, categories, brands,
 * goods lists and details, shops, reviews, flash sales, group buys, search and its filters.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.J.*;

final class CatalogApi {
    private CatalogApi() {
    }

    private static final String[] CATEGORY = {"", "药品", "中药", "全球购", "医疗器械"};

    static void register(StubServer s) {
        Store st = s.store;
        s.route("GET", "/index/home", r -> {
            int sold = 0, goods = 0;
            for (JsonObject k : st.all("skus")) sold += i(k, "sold_num");
            for (JsonObject g : st.all("goods")) if (!st.skusOf(i(g, "goods_id"), 0).isEmpty()) goods++;
            return o("sale_num", sold, "customer_num", st.all("users").size(), "online_business", goods,
                    "online_merchant", st.all("shops").size(), "tips", s(st.db, "home_tips"));
        });
        s.route("GET", "/index/recommend", r -> {
            // the best-selling goods, each with its best-selling SKU
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : st.all("goods")) {
                JsonObject best = null;
                for (JsonObject k : st.skusOf(i(g, "goods_id"), 0)) if (best == null || i(k, "sold_num") > i(best, "sold_num")) best = k;
                if (best != null) l.add(o("name", s(g, "name"), "goods_id", i(g, "goods_id"), "merchant_id", i(best, "company_id"),
                        "sku_id", i(best, "sku_id"), "sold_num", st.goodsSold(i(g, "goods_id"), 0)));
            }
            l.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "sold_num")));
            return arr(l.subList(0, Math.min(l.size(), 6)));
        });
        s.route("GET", "/banner", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : st.all("banners")) if (i(b, "category") == r.num("category", 1)) l.add(b);
            return arr(l);
        });
        s.route("GET", "/classify", r -> {
            List<Integer> only = null;
            if (r.has("brand_id") || r.has("company_id")) {
                only = new ArrayList<>();
                for (JsonObject g : goodsList(st, r)) only.add(i(g, "classify_id"));
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.all("classify"))
                if ((r.num("category", 0) == 0 || i(c, "category") == r.num("category", 0)) && (only == null || only.contains(i(c, "classify_id")))) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("check", false);
                    l.add(o);
                }
            return arr(l);
        });
        s.route("GET", "/goods", r -> goodsPage(st, r, 16));
        s.route("GET", "/goods/getRecommend", r -> {
            JsonObject p = goodsPage(st, r, 16);
            p.add("sale_icon", st.db.get("sale_icons"));
            return p;
        });
        s.route("GET", "/goods/getMedicalInstruments", r -> {
            r.params.put("category", "4");
            return goodsPage(st, r, 16);
        });
        s.route("GET", "/goods/recommend", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : st.all("goods")) l.add(st.goodsItem(g, 0, r));
            l.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "sold_num")));
            return arr(l.subList(0, Math.min(l.size(), r.num("limit", 6))));
        });
        s.route("GET", "/goods/comment", r -> {
            List<JsonObject> l = new ArrayList<>();
            int[] counts = new int[4];
            for (JsonObject c : st.all("comments")) {
                if (r.has("goods_id") && i(c, "goods_id") != r.num("goods_id", 0)) continue;
                counts[Math.min(3, Math.max(0, i(c, "point")))]++;
                if (r.num("point", 0) > 0 && i(c, "point") != r.num("point", 0)) continue;
                JsonObject o = c.deepCopy();
                JsonObject u = find(st.all("users"), "user_id", i(c, "user_id"));
                o.add("user", o("user_id", i(u, "user_id"), "avatar", s(u, "avatar"), "nickname", s(u, "nickname")));
                l.add(0, o);
            }
            JsonObject p = Store.page(l, r, 16);
            p.addProperty("favorable_total", counts[1]);
            p.addProperty("medium_total", counts[2]);
            p.addProperty("negative_total", counts[3]);
            p.addProperty("total", counts[1] + counts[2] + counts[3]);
            return p;
        });
        s.route("GET", "/goods/{goods_id}/company", r -> {
            JsonObject g = st.need("goods", "goods_id", r.var("goods_id"));
            List<JsonObject> l = new ArrayList<>();
            for (int cid : st.shopsOf(i(g, "goods_id"))) {
                JsonObject item = st.goodsItem(g, cid, r), o = st.shopJson(st.shop(cid), r);
                o.add("goods", pick(g, "goods_id", "cover_url", "category", "classify_id", "name", "zhuzhi", "manufacturer", "banner"));
                for (String k : new String[]{"sku_id", "stock_num", "sold_num", "min_price", "min_original_price"}) o.add(k, item.get(k));
                o.addProperty("km", st.km(st.shop(cid), r));
                l.add(o);
            }
            l.sort(r.has("price") ? Comparator.comparingDouble((JsonObject x) -> d(x, "min_price"))
                    : r.has("sold_num") ? Comparator.comparingInt((JsonObject x) -> -i(x, "sold_num"))
                    : Comparator.comparingDouble((JsonObject x) -> d(x, "km")));
            return Store.page(l, r, 16);
        });
        s.route("GET", "/goods/{goods_id}/company/{company_id}/sku_id/{sku_id}", r -> {
            JsonObject g = st.need("goods", "goods_id", r.var("goods_id"));
            int cid = r.var("company_id");
            if (st.skusOf(i(g, "goods_id"), cid).isEmpty()) cid = i(st.goodsItem(g, 0, r), "company_id");
            return goodsInfo(st, g, cid, r.var("sku_id"), r);
        });
        s.route("GET", "/company", r -> {
            String kw = r.str("keyword");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sh : st.all("shops")) {
                int cid = i(sh, "company_id");
                boolean match = kw.isEmpty() || s(sh, "name").contains(kw);
                for (JsonObject k : st.all("skus")) if (i(k, "company_id") == cid && s(st.goods(i(k, "goods_id")), "name").contains(kw)) match = true;
                if (!match || (r.num("type", 0) > 0 && i(sh, "type") != r.num("type", 0))) continue;
                JsonObject o = st.shopJson(sh, r);
                o.addProperty("km", st.km(sh, r));
                List<JsonObject> goods = new ArrayList<>();
                for (JsonObject g : st.all("goods")) if (!st.skusOf(i(g, "goods_id"), cid).isEmpty()) goods.add(st.goodsItem(g, cid, r));
                goods.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "sold_num")));
                JsonArray rec = new JsonArray();
                for (JsonObject x : goods.subList(0, Math.min(3, goods.size())))
                    rec.add(pick(x, "cover_url", "name", "price", "original_price", "goods_id", "company_id", "sku_id"));
                o.add("recommendGoods", rec);
                l.add(o);
            }
            String sort = r.str("sort");
            if (sort.equals("sales")) l.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "sales")));
            else if (sort.equals("service_star")) l.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "score")));
            else if (sort.equals("new")) l.sort(Comparator.comparing((JsonObject x) -> s(st.shop(i(x, "company_id")), "created_at")).reversed());
            else if (r.has("distance")) l.sort(Comparator.comparingDouble((JsonObject x) -> d(x, "km")));
            else l.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "is_star")));
            if (!kw.isEmpty()) history(st, r, kw);
            return Store.page(l, r, 16);
        });
        s.route("GET", "/company/getQualification", r -> {
            JsonObject sh = st.need("shops", "company_id", r.num("company_id", 0));
            return o("qualification", AuthApi.certList(obj(sh, "certificates")), "phone", sh.get("phones"));
        });
        s.route("GET", "/company/{id}", r -> {
            JsonObject sh = st.need("shops", "company_id", r.var("id"));
            JsonObject o = st.shopJson(sh, r);
            for (String[] c : AuthApi.CERTS) o.addProperty(c[0], s(obj(sh, "certificates"), c[0]));
            JsonArray banner = new JsonArray();
            for (JsonObject b : list(sh, "banner")) {
                JsonObject x = b.deepCopy();
                x.addProperty("company_id", i(sh, "company_id"));
                x.addProperty("status", 1);
                banner.add(x);
            }
            o.add("banner", banner);
            return o;
        });
        s.route("GET", "/brand", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : st.all("brands")) l.add(brand(st, b, r));
            return Store.page(l, r, 20);
        });
        s.route("GET", "/brand/{id}", r -> brand(st, st.need("brands", "brand_id", r.var("id")), r));
        s.route("GET", "/spike", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sp : st.all("spikes")) {
                JsonObject k = st.sku(i(sp, "sku_id")), g = st.goods(i(k, "goods_id"));
                if (Store.past(s(sp, "end_at")) || (r.num("category", 0) > 0 && i(g, "category") != r.num("category", 0))) continue;
                JsonObject o = pick(sp, "spike_id", "sku_id", "price", "stock_num", "sold_num", "purchase_limit", "start_at", "end_at");
                o.addProperty("goods_id", i(g, "goods_id"));
                o.addProperty("name", s(g, "name"));
                o.addProperty("activity_name", s(sp, "name"));
                o.addProperty("cover_url", s(g, "cover_url"));
                o.addProperty("spec", s(k, "spec"));
                o.addProperty("manufacturer", s(g, "manufacturer"));
                o.addProperty("original_price", s(k, "price"));
                o.addProperty("category", i(g, "category"));
                JsonObject sh = st.shop(i(k, "company_id"));
                o.add("merchant", o("company_id", i(sh, "company_id"), "name", s(sh, "name")));
                o.add("sku", arr(List.of(st.skuJson(k))));
                l.add(o);
            }
            return Store.page(l, r, 16);
        });
        s.route("GET", "/spike/{id}", r -> {
            JsonObject sp = st.need("spikes", "spike_id", r.var("id"));
            JsonObject k = st.sku(i(sp, "sku_id"));
            JsonObject info = goodsInfo(st, st.goods(i(k, "goods_id")), i(k, "company_id"), i(k, "sku_id"), r);
            info.add("sku", arr(List.of(st.skuJson(k))));
            info.addProperty("spec", s(k, "spec"));
            int cat = i(info, "category");
            info.addProperty("category", cat == 1 || cat == 4 ? 1 : 2);
            info.add("spike", pick(sp, "spike_id", "name", "price", "stock_num", "sold_num", "purchase_limit", "start_at", "end_at"));
            return info;
        });
        s.route("GET", "/pintuan", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject pt : st.all("pintuans")) {
                JsonObject k = st.sku(i(pt, "sku_id")), g = st.goods(i(k, "goods_id"));
                if (Store.past(s(pt, "end_at")) || (r.num("category", 0) > 0 && i(g, "category") != r.num("category", 0))) continue;
                JsonObject o = pintuanJson(st, pt);
                o.addProperty("goods_name", s(g, "name"));
                o.addProperty("cover_url", s(g, "cover_url"));
                o.addProperty("spec", s(k, "spec"));
                o.addProperty("category", i(g, "category"));
                o.addProperty("company_id", i(k, "company_id"));
                o.addProperty("merchant_id", i(k, "company_id"));
                o.addProperty("merchant_name", s(st.shop(i(k, "company_id")), "name"));
                o.addProperty("group_count", waits(st, pt).size());
                l.add(o);
            }
            return Store.page(l, r, 16);
        });
        s.route("GET", "/pintuan/{id}", r -> {
            JsonObject pt = st.need("pintuans", "pintuan_id", r.var("id"));
            JsonObject k = st.sku(i(pt, "sku_id")), g = st.goods(i(k, "goods_id"));
            JsonObject o = pick(g, "goods_id", "cover_url", "category", "classify_id", "name", "zhuzhi", "manufacturer", "approval_no",
                    "bar_code", "instructions", "replenish", "warranty_time", "parameter", "detail", "banner", "tags");
            o.addProperty("description", s(g, "zhuzhi"));
            o.addProperty("like", st.liked(r.userOrNull(), "goods", i(k, "company_id"), i(g, "goods_id")) ? 1 : 0);
            o.addProperty("share_desc", share(st, g, k, s(pt, "price")));
            o.add("merchant", st.shopJson(st.shop(i(k, "company_id")), r));
            o.add("sku", st.skuJson(k));
            o.add("pintuan", pintuanJson(st, pt));
            return o;
        });
        s.route("GET", "/pintuan/{id}/waits", r -> Store.page(waits(st, st.need("pintuans", "pintuan_id", r.var("id"))), r, 16));
        s.route("GET", "/search", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> hist = new ArrayList<>();
            if (u != null) for (JsonObject h : st.mine("search_history", u)) hist.add(0, o("keyword", s(h, "keyword")));
            List<JsonObject> find = new ArrayList<>();
            for (String f : strings(st.db, "findings")) find.add(o("keyword", f));
            return o("history", arr(hist.subList(0, Math.min(10, hist.size()))), "findings", arr(find), "advertise", st.db.get("advertise"));
        });
        s.route("GET", "/search/getSearchSelect", r -> {
            List<JsonObject> l = new ArrayList<>();
            if (r.has("keyword"))
                for (JsonObject g : goodsList(st, r)) {
                    List<JsonObject> skus = new ArrayList<>();
                    for (JsonObject k : st.skusOf(i(g, "goods_id"), 0)) skus.add(st.skuJson(k));
                    l.add(o("id", i(g, "goods_id"), "type", "goods", "name", s(g, "name"), "sku_count", skus.size(), "sku", skus));
                }
            return arr(l);
        });
        s.route("GET", "/search/getFilterFactor", r -> {
            Map<Integer, List<JsonObject>> byCat = new LinkedHashMap<>();
            List<String> makers = new ArrayList<>();
            List<Integer> brands = new ArrayList<>();
            r.params.keySet().retainAll(List.of("keyword"));
            for (JsonObject g : goodsList(st, r)) {
                JsonObject c = find(st.all("classify"), "classify_id", i(g, "classify_id"));
                List<JsonObject> kids = byCat.computeIfAbsent(i(g, "category"), x -> new ArrayList<>());
                if (!kids.contains(c)) kids.add(c);
                if (!makers.contains(s(g, "manufacturer"))) makers.add(s(g, "manufacturer"));
                if (!brands.contains(i(g, "brand_id"))) brands.add(i(g, "brand_id"));
            }
            List<JsonObject> cats = new ArrayList<>(), bs = new ArrayList<>(), ms = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> e : byCat.entrySet()) {
                List<JsonObject> child = new ArrayList<>();
                for (JsonObject c : e.getValue()) child.add(o("name", s(c, "name"), "factorContent", String.valueOf(i(c, "classify_id"))));
                cats.add(o("name", CATEGORY[e.getKey()], "key", "classify_id", "factorContent", String.valueOf(e.getKey()), "child", child));
            }
            for (int b : brands) bs.add(o("name", s(find(st.all("brands"), "brand_id", b), "name"), "factorContent", String.valueOf(b)));
            for (String m : makers) ms.add(o("name", m, "factorContent", m));
            List<JsonObject> out = new ArrayList<>();
            if (!cats.isEmpty()) out.add(o("name", "分类", "key", "category", "data", cats));
            if (!bs.isEmpty()) out.add(o("name", "品牌", "key", "brand_id", "data", List.of(o("name", "品牌", "key", "brand_id", "factorContent", "", "child", bs))));
            if (!ms.isEmpty()) out.add(o("name", "生产厂家", "key", "manufacturer", "data", List.of(o("name", "生产厂家", "key", "manufacturer", "factorContent", "", "child", ms))));
            return arr(out);
        });
    }

    /** Goods matching keyword, category, classify_id, brand_id, company_id, manufacturer and kx_style. */
    static List<JsonObject> goodsList(Store st, StubServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        String kw = r.str("keyword");
        for (JsonObject g : st.all("goods")) {
            JsonObject brand = find(st.all("brands"), "brand_id", i(g, "brand_id"));
            if (!kw.isEmpty() && !(s(g, "name") + s(g, "manufacturer") + s(g, "zhuzhi") + s(brand, "name")).contains(kw)) continue;
            boolean ok = !st.skusOf(i(g, "goods_id"), r.num("company_id", 0)).isEmpty();
            for (String k : new String[]{"category", "classify_id", "brand_id", "kx_style"})
                if (r.has(k) && i(g, k) != r.num(k, -1)) ok = false;
            if (r.has("manufacturer") && !s(g, "manufacturer").equals(r.str("manufacturer"))) ok = false;
            if (ok) l.add(g);
        }
        return l;
    }

    private static JsonObject goodsPage(Store st, StubServer.Req r, int defLimit) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goodsList(st, r)) l.add(st.goodsItem(g, r.num("company_id", 0), r));
        String sort = r.has("sold_num") ? "sold_num" : r.str("sort");
        if (sort.equals("sold_num")) l.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "sold_num")));
        else if (sort.equals("price")) l.sort(Comparator.comparingDouble((JsonObject x) -> d(x, "min_price")));
        else if (sort.equals("distance")) l.sort(Comparator.comparingDouble((JsonObject x) -> st.km(st.shop(i(x, "company_id")), r)));
        if (r.has("keyword") && !r.has("company_id") && r.num("page", 1) == 1) history(st, r, r.str("keyword"));
        return Store.page(l, r, defLimit);
    }

    /** Records a searched keyword in the user's history (latest last, no repeats). */
    private static void history(Store st, StubServer.Req r, String kw) {
        JsonObject u = r.userOrNull();
        if (u == null) return;
        for (JsonObject h : st.mine("search_history", u)) if (s(h, "keyword").equals(kw)) st.remove("search_history", h);
        st.add("search_history", null, o("user_id", Store.uid(u), "keyword", kw));
    }

    private static JsonObject brand(Store st, JsonObject b, StubServer.Req r) {
        JsonObject o = b.deepCopy();
        List<Integer> cls = new ArrayList<>();
        int n = 0;
        for (JsonObject g : st.all("goods"))
            if (i(g, "brand_id") == i(b, "brand_id")) {
                n++;
                if (!cls.contains(i(g, "classify_id"))) cls.add(i(g, "classify_id"));
            }
        o.addProperty("goods_count", n);
        o.addProperty("classify_count", cls.size());
        return o;
    }

    private static String share(Store st, JsonObject g, JsonObject k, String price) {
        return "【" + s(g, "name") + "】" + s(k, "spec") + " ¥" + price + "，" + s(st.shop(i(k, "company_id")), "name") + "有售";
    }

    /** Details of a goods in one shop: that shop's SKUs (the asked one first), shop, coupons, cards and tags. */
    static JsonObject goodsInfo(Store st, JsonObject g, int cid, int skuId, StubServer.Req r) {
        JsonObject u = r.userOrNull();
        int gid = i(g, "goods_id");
        JsonObject o = pick(g, "goods_id", "name", "cover_url", "banner", "category", "classify_id", "zhuzhi", "approval_no",
                "manufacturer", "prodDate", "warranty_time", "tips", "parameter", "detail", "instructions", "bar_code", "replenish", "tags");
        List<JsonObject> skus = st.skusOf(gid, cid);
        skus.sort(Comparator.comparingInt((JsonObject k) -> i(k, "sku_id") == skuId ? 0 : 1));
        JsonArray sk = new JsonArray();
        for (JsonObject k : skus) sk.add(st.skuJson(k));
        o.add("sku", sk);
        o.addProperty("spec", s(skus.get(0), "spec"));
        o.addProperty("sold_num", st.goodsSold(gid, cid));
        o.addProperty("like", st.liked(u, "goods", cid, gid) ? 1 : 0);
        o.addProperty("share_desc", share(st, g, skus.get(0), s(skus.get(0), "price")));
        JsonObject shop = st.shopJson(st.shop(cid), r);
        o.add("merchant", shop);
        o.add("company", shop);
        JsonArray coupons = new JsonArray();
        for (JsonObject c : st.all("coupons"))
            if (i(c, "company_id") == cid && (i(c, "use_range") == 0 || i(c, "goods_id") == gid) && !Store.past(s(c, "validity_end")))
                coupons.add(CartOrderApi.couponBrief(st, c, u));
        o.add("coupon", coupons);
        JsonObject best = null;
        for (JsonObject k : st.all("skus"))
            if (i(k, "company_id") == cid && i(k, "goods_id") != gid
                    && (best == null || d(k, "original_price") - d(k, "price") > d(best, "original_price") - d(best, "price"))) best = k;
        o.add("discount", best == null ? null : card(st, best, s(best, "price")));
        JsonObject pt = null;
        for (JsonObject p : st.all("pintuans"))
            if (!Store.past(s(p, "end_at")) && (pt == null || i(st.sku(i(p, "sku_id")), "goods_id") == gid)) pt = p;
        o.add("recommend", pt == null ? null : card(st, st.sku(i(pt, "sku_id")), s(pt, "price")));
        List<JsonObject> people = new ArrayList<>();
        if (pt != null)
            for (JsonObject gr : list(st.db, "groups"))
                if (i(gr, "pintuan_id") == i(pt, "pintuan_id"))
                    for (int m = 0; m < gr.getAsJsonArray("members").size(); m++) {
                        JsonObject mu = find(st.all("users"), "user_id", gr.getAsJsonArray("members").get(m).getAsInt());
                        String ph = s(mu, "phone");
                        int num = i(pt, "pre_count");
                        for (JsonObject od : st.all("orders"))
                            if (i(od, "user_id") == i(mu, "user_id") && i(od, "group_order_id") == i(gr, "group_order_id")) num = i(list(od, "lines").get(0), "num");
                        people.add(o("name", s(mu, "nickname"), "phone", ph.length() == 11 ? ph.substring(0, 3) + "****" + ph.substring(7) : ph,
                                "num", String.valueOf(num), "time", s(gr, "created_at")));
                    }
        o.add("recommend_people", o("peopleCount", people.size(), "data", people));
        o.add("spike", null);
        return o;
    }

    private static JsonObject card(Store st, JsonObject k, String price) {
        JsonObject g = st.goods(i(k, "goods_id"));
        return o("cover_url", s(g, "cover_url"), "name", s(g, "name"), "sold_num", i(k, "sold_num"), "spec", s(k, "spec"),
                "price", price, "original_price", s(k, "original_price"), "yxq", s(k, "yxq"), "goods_id", i(g, "goods_id"),
                "merchant_id", i(k, "company_id"), "sku_id", i(k, "sku_id"));
    }

    private static JsonObject pintuanJson(Store st, JsonObject pt) {
        JsonObject k = st.sku(i(pt, "sku_id"));
        JsonObject o = pick(pt, "pintuan_id", "sku_id", "name", "price", "num", "pre_count", "stock_num", "sold_num", "start_at", "end_at");
        o.addProperty("goods_id", i(k, "goods_id"));
        o.addProperty("original_price", s(k, "price"));
        return o;
    }

    /** The open groups of a group buy: not full, not ended. */
    private static List<JsonObject> waits(Store st, JsonObject pt) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject k = st.sku(i(pt, "sku_id"));
        for (JsonObject gr : list(st.db, "groups")) {
            int joined = gr.getAsJsonArray("members").size();
            if (i(gr, "pintuan_id") != i(pt, "pintuan_id") || joined >= i(pt, "num") || Store.past(s(gr, "end_at"))) continue;
            JsonObject u = find(st.all("users"), "user_id", i(gr, "user_id"));
            l.add(o("order_pintuan_id", i(gr, "group_order_id"), "group_order_id", i(gr, "group_order_id"), "sku_id", i(k, "sku_id"),
                    "goods_id", i(k, "goods_id"), "price", s(pt, "price"), "num", i(pt, "num"), "join_num", joined, "end_at", s(gr, "end_at"),
                    "user", o("user_id", i(u, "user_id"), "avatar", s(u, "avatar"), "nickname", s(u, "nickname"))));
        }
        return l;
    }
}
