/*
 * Part of the server stand-in (see StubServer): the user's addresses, invoice titles, favourites, coupons,
 * messages and sign-in progress.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.J.*;

final class UserApi {
    private UserApi() {
    }

    private static final String[] INVOICE = {"invoice_title", "invoice_no", "invoice_bank", "invoice_bank_no", "invoice_phone", "invoice_address"};

    static void register(StubServer s) {
        Store st = s.store;
        // addresses
        s.route("GET", "/address", r -> Store.page(addresses(st, r.user()), r, 20));
        s.route("GET", "/address/default", r -> {
            List<JsonObject> l = addresses(st, r.user());
            return arr(l.isEmpty() ? l : l.subList(0, 1));
        });
        s.route("POST", "/address", r -> {
            JsonObject u = r.user();
            JsonObject a = st.add("addresses", "id", o("user_id", Store.uid(u), "is_selected", 0));
            try {
                edit(st, u, a, r, true);
            } catch (StubServer.ApiError e) {
                st.remove("addresses", a);
                throw e;
            }
            return addressJson(st, a);
        });
        s.route("PUT", "/address/{id}/edit", r -> {
            JsonObject u = r.user();
            JsonObject a = find(st.mine("addresses", u), "id", r.var("id"));
            if (a == null) throw new StubServer.ApiError("地址不存在");
            edit(st, u, a, r, false);
            return addressJson(st, a);
        });
        s.route("PATCH", "/address/{id}/default", r -> {
            JsonObject u = r.user();
            JsonObject a = find(st.mine("addresses", u), "id", r.var("id"));
            if (a == null) throw new StubServer.ApiError("地址不存在");
            for (JsonObject x : st.mine("addresses", u)) x.addProperty("is_selected", 0);
            a.addProperty("is_selected", 1);
            return addressJson(st, a);
        });
        s.route("DELETE", "/address/{id}", r -> {
            JsonObject u = r.user();
            JsonObject a = find(st.mine("addresses", u), "id", r.var("id"));
            if (a == null) throw new StubServer.ApiError("地址不存在");
            st.remove("addresses", a);
            List<JsonObject> rest = st.mine("addresses", u);
            if (i(a, "is_selected") == 1 && !rest.isEmpty()) rest.get(0).addProperty("is_selected", 1);
            return o("id", i(a, "id"));
        });
        // invoice titles
        s.route("GET", "/invoice/list", r -> arr(st.mine("invoices", r.user())));
        s.route("POST", "/invoice", r -> invoice(st, r, st.add("invoices", "id", o("user_id", Store.uid(r.user())))));
        s.route("PUT", "/invoice/{id}/edit", r -> invoice(st, r, myInvoice(st, r)));
        s.route("DELETE", "/invoice/{id}", r -> {
            JsonObject v = myInvoice(st, r);
            st.remove("invoices", v);
            return o("id", i(v, "id"));
        });
        // favourites
        s.route("PATCH", "/like/{company_id}/goods/{goods_id}", r -> like(st, r, "goods", r.var("company_id"), r.var("goods_id")));
        s.route("PATCH", "/like/{company_id}/company/{id2}", r -> like(st, r, "company", r.var("company_id"), 0));
        StubServer.Handler likes = r -> {
            JsonObject u = r.user();
            String kind = r.vars.containsKey("kind") ? r.varStr("kind") : "";
            List<JsonObject> l = new ArrayList<>();
            List<JsonObject> mine = st.mine("likes", u);
            mine.sort(Comparator.comparing((JsonObject x) -> s(x, "created_at")).reversed());
            for (JsonObject lk : mine) {
                if (!kind.isEmpty() && !s(lk, "kind").equals(kind)) continue;
                JsonObject item;
                if (s(lk, "kind").equals("company")) {
                    item = st.shopJson(st.shop(i(lk, "company_id")), r);
                    item.addProperty("category", 0);
                    item.addProperty("price", "");
                    item.addProperty("original_price", "");
                } else {
                    JsonObject g = st.goods(i(lk, "goods_id"));
                    if (r.num("category", 0) > 0 && i(g, "category") != r.num("category", 0)) continue;
                    item = st.goodsItem(g, i(lk, "company_id"), r);
                    int n = 0;
                    for (JsonObject x : st.all("likes")) if (s(x, "kind").equals("goods") && i(x, "goods_id") == i(g, "goods_id")) n++;
                    item.addProperty("likes_count", n);
                }
                l.add(item);
            }
            return Store.page(l, r, 20);
        };
        s.route("GET", "/like", likes);
        s.route("GET", "/like/", likes);
        s.route("GET", "/like/{kind}", likes);
        // coupons
        s.route("PATCH", "/user/coupon/{id}", r -> {
            JsonObject u = r.user(), c = st.need("coupons", "coupon_id", r.var("id"));
            for (JsonObject uc : st.mine("user_coupons", u))
                if (i(uc, "coupon_id") == i(c, "coupon_id")) throw new StubServer.ApiError("您已领取过该优惠券");
            if (Store.past(s(c, "validity_end"))) throw new StubServer.ApiError("优惠券已过期");
            if (i(c, "received_num") >= i(c, "num")) throw new StubServer.ApiError("优惠券已领完");
            c.addProperty("received_num", i(c, "received_num") + 1);
            st.add("user_coupons", null, o("user_id", Store.uid(u), "coupon_id", i(c, "coupon_id"), "created_at", Store.now(), "used", 0));
            return o("coupon_id", i(c, "coupon_id"), "is_has", 1);
        });
        s.route("GET", "/coupon", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.all("coupons")) {
                if (Store.past(s(c, "validity_end")) || (r.has("use_range") && i(c, "use_range") != r.num("use_range", 0))
                        || (r.has("company_id") && i(c, "company_id") != r.num("company_id", 0))) continue;
                JsonObject o = c.deepCopy();
                o.addProperty("status", u != null && CartOrderApi.couponBrief(st, c, u).get("isHas").getAsBoolean() ? 1 : 0);
                o.add("merchant", st.shopJson(st.shop(i(c, "company_id")), r));
                l.add(o);
            }
            return Store.page(l, r, 20);
        });
        s.route("GET", "/user/coupon", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject uc : st.mine("user_coupons", r.user())) {
                JsonObject c = find(st.all("coupons"), "coupon_id", i(uc, "coupon_id")).deepCopy();
                int status = i(uc, "used") == 1 ? 1 : Store.past(s(c, "validity_end")) ? 2 : 0;
                String type = r.str("type");
                if (type.equals("valid") && status != 0 || type.equals("overdue") && status != 2
                        || type.equals("company") && i(c, "use_range") != 0 || type.equals("sku") && i(c, "use_range") != 1) continue;
                c.addProperty("status", status);
                c.add("merchant", st.shopJson(st.shop(i(c, "company_id")), r));
                l.add(0, c);
            }
            return Store.page(l, r, 20);
        });
        // messages
        s.route("GET", "/user/notice", r -> {
            List<JsonObject> l = st.mine("notices", r.user());
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "created_at")).reversed());
            JsonObject p = Store.page(l, r, 20);
            p.addProperty("unread_total", unread(st, r.user()));
            return p;
        });
        s.route("POST", "/user/notice/read", r -> {
            JsonObject n = find(st.mine("notices", r.user()), "user_notice_id", r.num("user_notice_id", 0));
            if (n == null) throw new StubServer.ApiError("消息不存在");
            n.addProperty("status", 1);
            return o("user_notice_id", i(n, "user_notice_id"), "unread_total", unread(st, r.user()));
        });
        s.route("GET", "/user/push", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.all("pushes"))
                l.add(o("title", s(p, "title"), "content", s(p, "content"), "order_no", "", "created_at", s(p, "created_at"),
                        "status", 1, "user_notice_id", 0));
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "created_at")).reversed());
            JsonObject p = Store.page(l, r, 20);
            p.addProperty("unread_total", unread(st, r.user()));
            return p;
        });
        // sign-in
        s.route("GET", "/user/sign", r -> sign(st, r.user(), false));
        s.route("POST", "/user/sign", r -> sign(st, r.user(), true));
    }

    /** The user's addresses, the default one first. */
    private static List<JsonObject> addresses(Store st, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : st.mine("addresses", u)) {
            if (i(a, "is_selected") == 1) l.add(0, addressJson(st, a));
            else l.add(addressJson(st, a));
        }
        return l;
    }

    static JsonObject addressJson(Store st, JsonObject a) {
        if (a == null) return new JsonObject();
        JsonObject o = pick(a, "id", "name", "phone", "province_id", "city_id", "area_id", "address", "is_selected");
        o.addProperty("province_name", st.regionName(i(a, "province_id")));
        o.addProperty("city_name", st.regionName(i(a, "city_id")));
        o.addProperty("area_name", st.regionName(i(a, "area_id")));
        o.addProperty("is_default", i(a, "is_selected"));
        return o;
    }

    /** Sets the given fields (all required when adding); is_selected 1 makes it the default. */
    private static void edit(Store st, JsonObject u, JsonObject a, StubServer.Req r, boolean adding) {
        String[][] req = {{"name", "请输入收货人"}, {"phone", "请输入手机号"}, {"address", "请输入详细地址"}};
        for (String[] f : req) {
            if (adding && !r.has(f[0])) throw new StubServer.ApiError(f[1]);
            if (r.has(f[0])) a.addProperty(f[0], r.str(f[0]));
        }
        if (r.has("phone") && !r.str("phone").matches("1\\d{10}")) throw new StubServer.ApiError("请输入正确的手机号");
        if (r.num("area_id", 0) > 0) {
            for (String k : new String[]{"province_id", "city_id", "area_id"}) a.addProperty(k, r.num(k, 0));
        } else if (adding) {
            throw new StubServer.ApiError("请选择所在地区");
        }
        List<JsonObject> mine = st.mine("addresses", u);
        if (r.num("is_selected", 0) == 1 || mine.size() == 1) {
            for (JsonObject x : mine) x.addProperty("is_selected", 0);
            a.addProperty("is_selected", 1);
        }
    }

    private static JsonObject myInvoice(Store st, StubServer.Req r) {
        JsonObject v = find(st.mine("invoices", r.user()), "id", r.var("id"));
        if (v == null) throw new StubServer.ApiError("发票信息不存在");
        return v;
    }

    private static JsonObject invoice(Store st, StubServer.Req r, JsonObject v) {
        for (String k : INVOICE)
            if (!r.has(k)) {
                if (!v.has(k)) st.remove("invoices", v);
                throw new StubServer.ApiError("请填写完整的发票信息");
            }
        for (String k : INVOICE) v.addProperty(k, r.str(k));
        return v;
    }

    private static JsonObject like(Store st, StubServer.Req r, String kind, int companyId, int goodsId) {
        JsonObject u = r.user();
        st.need("shops", "company_id", companyId);
        if (kind.equals("goods") && st.skusOf(goodsId, companyId).isEmpty()) throw new StubServer.ApiError("商品不存在");
        for (JsonObject l : st.mine("likes", u))
            if (s(l, "kind").equals(kind) && i(l, "company_id") == companyId && i(l, "goods_id") == goodsId) {
                st.remove("likes", l);
                return o("is_like", 0);
            }
        st.add("likes", null, o("user_id", Store.uid(u), "kind", kind, "company_id", companyId, "goods_id", goodsId, "created_at", Store.now()));
        return o("is_like", 1);
    }

    private static int unread(Store st, JsonObject u) {
        int n = 0;
        for (JsonObject x : st.mine("notices", u)) if (i(x, "status") == 0) n++;
        return n;
    }

    /** Sign-in progress: consecutive days (1..4, a new round after 4), signing today when asked. */
    private static JsonObject sign(Store st, JsonObject u, boolean signNow) {
        JsonObject sg = find(st.all("signs"), "user_id", Store.uid(u));
        if (sg == null) sg = st.add("signs", null, o("user_id", Store.uid(u), "days", 0, "last", ""));
        String today = Store.today(), yesterday = Store.DATE.format(java.time.LocalDate.now().minusDays(1));
        if (!s(sg, "last").equals(today) && !s(sg, "last").equals(yesterday)) sg.addProperty("days", 0);
        if (signNow) {
            if (s(sg, "last").equals(today)) throw new StubServer.ApiError("今日已签到");
            sg.addProperty("days", i(sg, "days") % 4 + 1);
            sg.addProperty("last", today);
        }
        int days = i(sg, "days");
        JsonObject conf = obj(st.db, "sign");
        JsonArray steps = new JsonArray();
        List<JsonObject> names = list(conf, "steps");
        for (int n = 0; n < names.size(); n++)
            steps.add(o("name", s(names.get(n), "name"), "reward", s(names.get(n), "reward"), "done", n < days ? 1 : 0));
        boolean signed = s(sg, "last").equals(today);
        String msg = (signed ? "今日已签到" : "今日未签到") + "，已连续签到" + days + "天"
                + (days < names.size() ? "，再签" + (names.size() - days) + "天可领" + s(names.get(names.size() - 1), "reward") : "");
        return o("title", s(conf, "title"), "msg", msg, "days", days, "signed_today", signed ? 1 : 0, "steps", steps);
    }
}
