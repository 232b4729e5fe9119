/*
 * Part of the server stand-in (see StubServer): the cart, orders (from cart lines, one line, a flash sale
 * or a group buy), payment, receipt, refunds, reviews and the tracking records.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.J.*;

/**
 * Registers handlers on the stub server that read and change the Store's carts, orders, coupons,
 * group buys, comments and tracking records. The cart, spike and group-buy order routes all pass
 * through create, which checks the address, invoice and coupons, updates stock and sold counts,
 * and adds the order. orderJson then rebuilds an order's amounts and postage from its lines each
 * time the order is read.
 */
final class CartOrderApi {
    private CartOrderApi() {
    }

    static final String[] STATUS = {"全部", "待付款", "待发货", "已取消", "待收货", "待评价", "已完成", "售后中"};

    static void register(StubServer s) {
        Store st = s.store;
        s.route("POST", "/cart", r -> {
            JsonObject u = r.user();
            JsonObject k = st.sku(r.num("sku_id", 0));
            if (k == null) throw new StubServer.ApiError("商品不存在");
            int type = r.num("activity_type", 0), act = type == 1 ? r.num("activity_id", 0) : 0, num = r.num("num", 0);
            JsonObject line = null;
            for (JsonObject c : st.mine("carts", u))
                if (i(c, "sku_id") == i(k, "sku_id") && i(c, "activity_type") == type && i(c, "activity_id") == act) line = c;
            int total = num + (line == null ? 0 : i(line, "num"));
            check(st, u, k, type, act, num, total);
            if (line == null)
                line = st.add("carts", "cart_id", o("user_id", Store.uid(u), "sku_id", i(k, "sku_id"), "num", total,
                        "activity_type", type, "activity_id", act));
            line.addProperty("num", total);
            return o("cart_id", i(line, "cart_id"), "num", total);
        });
        s.route("GET", "/cart", r -> Store.page(cartGroups(st, r.user(), r), r, 16).get("list"));
        s.route("PATCH", "/cart/{id}/edit", r -> {
            JsonObject c = cartLine(st, r);
            int num = r.num("num", 0);
            check(st, r.user(), st.sku(i(c, "sku_id")), i(c, "activity_type"), i(c, "activity_id"), num, num);
            c.addProperty("num", num);
            return o("cart_id", i(c, "cart_id"), "num", num);
        });
        s.route("DELETE", "/cart/{id}", r -> {
            st.remove("carts", cartLine(st, r));
            return o("cart_id", r.var("id"));
        });
        s.route("GET", "/cart/{company_id}/coupon", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.all("coupons"))
                if (i(c, "company_id") == r.var("company_id") && !Store.past(s(c, "validity_end"))) {
                    JsonObject o = couponBrief(st, c, u);
                    o.addProperty("coupon_type", o.get("isHas").getAsBoolean() ? 1 : 0);
                    l.add(o);
                }
            return arr(l);
        });
        s.route("POST", "/order", r -> {
            JsonObject u = r.user();
            List<JsonObject> lines = new ArrayList<>(), fromCart = new ArrayList<>();
            List<Integer> coupons = new ArrayList<>();
            JsonArray shops;
            try {
                shops = JsonParser.parseString(r.str("goods_json")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new StubServer.ApiError("请选择商品");
            }
            for (JsonElement e : shops) {
                if (i(e.getAsJsonObject(), "coupon_id") > 0) coupons.add(i(e.getAsJsonObject(), "coupon_id"));
                for (JsonObject l : list(e.getAsJsonObject(), "list")) {
                    if (!s(l, "cart_id").isEmpty()) {
                        JsonObject c = find(st.mine("carts", u), "cart_id", i(l, "cart_id"));
                        if (c == null) throw new StubServer.ApiError("购物车商品不存在");
                        fromCart.add(c);
                    }
                    lines.add(o("sku_id", i(l, "sku_id"), "num", i(l, "num"), "activity_type", i(l, "activity_type"), "activity_id", i(l, "activity_id")));
                }
            }
            if (lines.isEmpty()) throw new StubServer.ApiError("请选择商品");
            boolean spike = true; // an order of flash-sale lines only is a flash-sale order
            for (JsonObject l : lines) {
                JsonObject k = st.sku(i(l, "sku_id"));
                if (k == null) throw new StubServer.ApiError("商品不存在");
                check(st, u, k, i(l, "activity_type"), i(l, "activity_id"), i(l, "num"), i(l, "num"));
                JsonObject sp = i(l, "activity_type") == 1 ? find(st.all("spikes"), "spike_id", i(l, "activity_id")) : null;
                l.addProperty("price", sp != null ? s(sp, "price") : s(k, "price"));
                spike &= sp != null;
            }
            JsonObject order = create(st, r, u, spike ? "M" : "O", spike ? 1 : 0, lines, coupons);
            for (JsonObject c : fromCart) st.remove("carts", c);
            return order;
        });
        s.route("POST", "/spike/{id}/order", r -> {
            JsonObject u = r.user();
            JsonObject sp = st.need("spikes", "spike_id", r.var("id"));
            int num = r.num("num", 0);
            check(st, u, st.sku(i(sp, "sku_id")), 1, i(sp, "spike_id"), num, num);
            JsonObject order = create(st, r, u, "M", 1, List.of(o("sku_id", i(sp, "sku_id"), "num", num, "price", s(sp, "price"),
                    "activity_type", 1, "activity_id", i(sp, "spike_id"))), List.of());
            return order;
        });
        s.route("POST", "/pintuan/{id}/order", r -> {
            JsonObject u = r.user();
            JsonObject pt = st.need("pintuans", "pintuan_id", r.var("id"));
            int num = r.num("num", 0);
            if (num < Math.max(1, i(pt, "pre_count"))) throw new StubServer.ApiError("购买数量不能小于" + Math.max(1, i(pt, "pre_count")));
            if (num > i(pt, "stock_num")) throw new StubServer.ApiError("库存不足");
            if (Store.past(s(pt, "end_at"))) throw new StubServer.ApiError("拼团已结束");
            JsonObject group = null;
            if (r.num("group_order_id", -1) > 0) {
                group = st.need("groups", "group_order_id", r.num("group_order_id", 0));
                JsonArray members = group.getAsJsonArray("members");
                if (i(group, "pintuan_id") != i(pt, "pintuan_id")) throw new StubServer.ApiError("拼团不存在");
                if (Store.past(s(group, "end_at"))) throw new StubServer.ApiError("该团已结束");
                if (members.size() >= i(pt, "num")) throw new StubServer.ApiError("该团已满员");
                if (members.contains(el(Store.uid(u)))) throw new StubServer.ApiError("您已参加该团");
            }
            JsonObject order = create(st, r, u, "P", 2, List.of(o("sku_id", i(pt, "sku_id"), "num", num, "price", s(pt, "price"),
                    "activity_type", 2, "activity_id", i(pt, "pintuan_id"))), List.of());
            if (group == null) {
                String end = Store.TIME.format(LocalDateTime.now().plusHours(24));
                group = st.add("groups", "group_order_id", o("pintuan_id", i(pt, "pintuan_id"), "user_id", Store.uid(u),
                        "members", new JsonArray(), "created_at", Store.now(), "end_at", end.compareTo(s(pt, "end_at")) < 0 ? end : s(pt, "end_at")));
            }
            group.getAsJsonArray("members").add(Store.uid(u));
            pt.addProperty("stock_num", i(pt, "stock_num") - num);
            pt.addProperty("sold_num", i(pt, "sold_num") + num);
            for (JsonObject x : st.all("orders"))
                if (s(x, "order_no").equals(s(order, "order_no"))) x.addProperty("group_order_id", i(group, "group_order_id"));
            order.addProperty("group_order_id", i(group, "group_order_id"));
            order.addProperty("group_order_no", "G" + i(group, "group_order_id"));
            return order;
        });
        s.route("GET", "/user/order", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject od : st.mine("orders", r.user()))
                if (i(od, "category") == r.num("category", 0) && (r.num("status", 0) == 0 || i(od, "status") == r.num("status", 0)))
                    l.add(orderJson(st, od));
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "created_at")).reversed());
            return Store.page(l, r, 10).get("list");
        });
        s.route("GET", "/user/order/{order_no}", r -> orderJson(st, order(st, r)));
        s.route("POST", "/user/order/pay", r -> {
            JsonObject od = order(st, r);
            if (i(od, "status") != 1) throw new StubServer.ApiError("订单状态不可支付");
            String type = r.str("pay_type"), total = s(orderJson(st, od), "amount_total");
            String ret;
            if (type.equals("ali")) {
                // This order string carries no sign or sign_type parameter, unlike the signed
                // order strings that Alipay's app payment expects.
                ret = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + s(od, "order_no") + "&total_amount=" + total;
            } else if (type.equals("wechat")) {
                // The sign here is only the hex of a Java string hash of the order number and
                // total. It is not a signature computed with a merchant key as WeChat Pay
                // requires, so the WeChat SDK would not accept these parameters for a real
                // payment.
                ret = o("appid", "stub", "partnerid", "1000000", "prepayid", "wx" + s(od, "order_no"), "package", "Sign=WXPay",
                        "noncestr", Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", Integer.toHexString((s(od, "order_no") + total).hashCode())).toString();
            } else {
                throw new StubServer.ApiError("请选择支付方式");
            }
            return o("return", ret);
        });
        s.route("PATCH", "/user/order/{order_no}/receive", r -> {
            JsonObject od = order(st, r);
            if (i(od, "status") != 4) throw new StubServer.ApiError("订单未发货");
            od.addProperty("status", 5);
            return orderJson(st, od);
        });
        s.route("POST", "/user/order/{order_no}/refund", r -> {
            JsonObject od = order(st, r);
            int status = i(od, "status");
            if (status != 2 && status != 4 && status != 5) throw new StubServer.ApiError("该订单不能申请退款");
            if (!r.has("reason")) throw new StubServer.ApiError("请选择退款原因");
            od.addProperty("refund_status", status);
            od.addProperty("status", 7);
            od.addProperty("refund_reason", r.str("reason"));
            od.addProperty("refund_content", r.str("content"));
            return orderJson(st, od);
        });
        s.route("POST", "/user/comment", r -> {
            JsonObject u = r.user(), od = order(st, r);
            if (i(od, "status") != 5) throw new StubServer.ApiError("该订单不能评价");
            JsonArray in;
            try {
                in = JsonParser.parseString(r.str("comment_json")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new StubServer.ApiError("评价内容错误");
            }
            List<JsonObject> lines = lines(od);
            List<JsonObject> add = new ArrayList<>();
            for (JsonElement e : in) {
                JsonObject c = e.getAsJsonObject(), l = find(lines, "order_sku_id", i(c, "order_sku_id"));
                if (l == null) throw new StubServer.ApiError("评价的商品不在订单中");
                int g = i(c, "goods_score"), point = i(c, "point");
                if (g == 0 && point == 0) throw new StubServer.ApiError("请为商品评分");
                if (point == 0) point = g >= 4 ? 1 : g == 3 ? 2 : 3;
                JsonObject k = st.sku(i(l, "sku_id"));
                add.add(o("user_id", Store.uid(u), "goods_id", i(k, "goods_id"), "sku_id", i(k, "sku_id"), "order_no", s(od, "order_no"),
                        "point", point, "score", g == 0 ? (point == 1 ? 5 : point == 2 ? 3 : 1) : g, "goods_score", g,
                        "logistics_score", i(c, "logistics_score"), "service_score", i(c, "service_score"),
                        "content", s(c, "content"), "created_at", Store.now()));
            }
            if (add.isEmpty()) throw new StubServer.ApiError("请填写评价");
            for (JsonObject c : add) st.add("comments", "sku_comment_id", c);
            od.addProperty("status", 6);
            return o("order_no", s(od, "order_no"), "count", add.size());
        });
        s.route("GET", "/kaidi/find", r -> {
            for (JsonObject t : st.all("tracks"))
                if (s(t, "en_number").equals(r.str("enNumber"))) {
                    JsonObject od = null;
                    for (JsonObject x : st.all("orders")) if (s(x, "en_number").equals(s(t, "en_number"))) od = x;
                    boolean signed = !list(t, "data").isEmpty() && s(list(t, "data").get(0), "context").contains("签收");
                    JsonArray data = new JsonArray();
                    for (JsonObject d : list(t, "data")) data.add(o("time", s(d, "time"), "ftime", s(d, "time"), "context", s(d, "context")));
                    return o("id", 1, "order_id", od == null ? 0 : orderIndex(st, od), "en_number", s(t, "en_number"), "com", s(t, "com"),
                            "content", o("message", "ok", "status", "200", "state", signed ? "3" : "0", "nu", s(t, "en_number"),
                                    "ischeck", signed ? "1" : "0", "com", s(t, "com"), "condition", "F00", "data", data),
                            "last_query_time", (int) (System.currentTimeMillis() / 1000), "created_at", s(od, "created_at"));
                }
            throw new StubServer.ApiError("暂无物流信息");
        });
    }

    /** Quantity rules of a line: at least 1 and the minimum sale, within stock (and a flash sale's limit). */
    private static void check(Store st, JsonObject u, JsonObject k, int type, int act, int num, int total) {
        if (num < 1) throw new StubServer.ApiError("购买数量不能小于1");
        if (num < i(k, "starting_sale")) throw new StubServer.ApiError("购买数量不能小于起购数量" + i(k, "starting_sale"));
        int stock = i(k, "stock_num");
        if (type == 1) {
            JsonObject sp = find(st.all("spikes"), "spike_id", act);
            if (sp == null || i(sp, "sku_id") != i(k, "sku_id")) throw new StubServer.ApiError("秒杀活动不存在");
            if (Store.past(s(sp, "end_at"))) throw new StubServer.ApiError("秒杀已结束");
            int bought = 0;
            for (JsonObject od : st.mine("orders", u))
                if (i(od, "status") != 3)
                    for (JsonObject l : list(od, "lines")) if (i(l, "activity_type") == 1 && i(l, "activity_id") == act) bought += i(l, "num");
            if (i(sp, "purchase_limit") > 0 && total + bought > i(sp, "purchase_limit")) throw new StubServer.ApiError("超出限购数量" + i(sp, "purchase_limit"));
            stock = i(sp, "stock_num");
        }
        if (total > stock) throw new StubServer.ApiError("库存不足");
    }

    private static JsonObject cartLine(Store st, StubServer.Req r) {
        JsonObject c = find(st.mine("carts", r.user()), "cart_id", r.var("id"));
        if (c == null) throw new StubServer.ApiError("购物车商品不存在");
        return c;
    }

    /** The user's cart lines grouped by shop, each group with the shop and the best claimed coupon for it. */
    static List<JsonObject> cartGroups(Store st, JsonObject u, StubServer.Req r) {
        Map<Integer, List<JsonObject>> groups = new LinkedHashMap<>();
        List<JsonObject> carts = st.mine("carts", u);
        for (int n = carts.size() - 1; n >= 0; n--) {
            JsonObject c = carts.get(n), k = st.sku(i(c, "sku_id")), g = st.goods(i(k, "goods_id"));
            JsonObject sp = i(c, "activity_type") == 1 ? find(st.all("spikes"), "spike_id", i(c, "activity_id")) : null;
            JsonObject sku = st.skuJson(k);
            if (sp != null) {
                sku.addProperty("price", s(sp, "price"));
                sku.addProperty("stock_num", i(sp, "stock_num"));
            }
            sku.add("goods", o("goods_id", i(g, "goods_id"), "name", s(g, "name")));
            groups.computeIfAbsent(i(k, "company_id"), x -> new ArrayList<>()).add(o("cart_id", i(c, "cart_id"), "num", i(c, "num"),
                    "activity_type", i(c, "activity_type"), "activity_id", i(c, "activity_id"), "sku", sku,
                    "goods", pick(g, "goods_id", "name", "cover_url", "approval_no", "manufacturer")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> e : groups.entrySet()) {
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject l : e.getValue())
                lines.add(o("sku_id", i(obj(l, "sku"), "sku_id"), "num", i(l, "num"), "price", s(obj(l, "sku"), "price")));
            JsonObject best = null;
            double save = 0;
            for (JsonObject c : usableCoupons(st, u, e.getKey()))
                if (saving(st, c, lines) > save) {
                    save = saving(st, c, lines);
                    best = c;
                }
            out.add(o("company", st.shopJson(st.shop(e.getKey()), r), "list", e.getValue(),
                    "coupon_id", best == null ? 0 : i(best, "coupon_id"), "coupon_title", best == null ? "" : s(best, "name")));
        }
        return out;
    }

    static JsonObject couponBrief(Store st, JsonObject c, JsonObject u) {
        boolean has = false;
        if (u != null) for (JsonObject uc : st.mine("user_coupons", u)) if (i(uc, "coupon_id") == i(c, "coupon_id")) has = true;
        String disc = i(c, "type") == 1 ? String.valueOf(i(c, "discount") / 10.0).replaceAll("\\.0$", "") : String.valueOf(i(c, "discount"));
        return o("id", i(c, "coupon_id"), "coupon_id", i(c, "coupon_id"), "name", s(c, "name"), "validity", s(c, "validity_end"),
                "type", i(c, "type"), "discount", disc, "min_amount", s(c, "min_amount"), "use_range", i(c, "use_range"), "isHas", has);
    }

    /** The user's claimed, unused, unexpired coupons of a shop. */
    private static List<JsonObject> usableCoupons(Store st, JsonObject u, int companyId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject uc : st.mine("user_coupons", u)) {
            JsonObject c = find(st.all("coupons"), "coupon_id", i(uc, "coupon_id"));
            if (c != null && i(uc, "used") == 0 && i(c, "company_id") == companyId && !Store.past(s(c, "validity_end"))) l.add(c);
        }
        return l;
    }

    /** What a coupon takes off these lines (0 when its minimum is not reached). */
    private static double saving(Store st, JsonObject c, List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject l : lines) {
            JsonObject k = st.sku(i(l, "sku_id"));
            if (i(k, "company_id") == i(c, "company_id") && (i(c, "use_range") == 0 || i(k, "goods_id") == i(c, "goods_id")))
                sum += d(l, "price") * i(l, "num");
        }
        if (sum == 0 || sum < d(c, "min_amount")) return 0;
        return i(c, "type") == 1 ? Math.round(sum * (100 - i(c, "discount"))) / 100.0 : Math.min(sum, i(c, "discount"));
    }

    /** Creates an order of these lines (sku_id, num, price, activity_*) with the address, invoice and message of the request. */
    private static JsonObject create(Store st, StubServer.Req r, JsonObject u, String prefix, int category, List<JsonObject> lines, List<Integer> coupons) {
        JsonObject addr = find(st.mine("addresses", u), "id", r.num("address_id", 0));
        if (addr == null) throw new StubServer.ApiError("请选择收货地址");
        boolean inv = r.num("is_invoice", 0) == 1;
        if (inv && !r.has("invoice_title")) throw new StubServer.ApiError("请填写发票抬头");
        if (inv && !r.has("invoice_no")) throw new StubServer.ApiError("请填写税号");
        double couponOff = 0;
        List<Integer> used = new ArrayList<>();
        for (int cid : coupons) {
            JsonObject c = null;
            for (JsonObject k : lines)
                for (JsonObject x : usableCoupons(st, u, i(st.sku(i(k, "sku_id")), "company_id"))) if (i(x, "coupon_id") == cid) c = x;
            if (c == null || saving(st, c, lines) == 0) throw new StubServer.ApiError("优惠券不可用");
            couponOff += saving(st, c, lines);
            used.add(cid);
        }
        for (int cid : used)
            for (JsonObject uc : st.mine("user_coupons", u)) if (i(uc, "coupon_id") == cid) uc.addProperty("used", 1);
        int n = 1;
        JsonArray ls = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject k = st.sku(i(l, "sku_id"));
            k.addProperty("stock_num", i(k, "stock_num") - (i(l, "activity_type") == 0 ? i(l, "num") : 0));
            k.addProperty("sold_num", i(k, "sold_num") + i(l, "num"));
            if (i(l, "activity_type") == 1) {
                JsonObject sp = find(st.all("spikes"), "spike_id", i(l, "activity_id"));
                sp.addProperty("stock_num", i(sp, "stock_num") - i(l, "num"));
                sp.addProperty("sold_num", i(sp, "sold_num") + i(l, "num"));
            }
            ls.add(o("order_sku_id", n++, "sku_id", i(l, "sku_id"), "num", i(l, "num"), "price", s(l, "price"),
                    "activity_type", i(l, "activity_type"), "activity_id", i(l, "activity_id")));
        }
        JsonObject od = o("order_no", prefix + (20240001 + st.all("orders").size()), "user_id", Store.uid(u), "category", category,
                "status", 1, "activity_id", category == 0 ? 0 : i(lines.get(0), "activity_id"), "address_id", i(addr, "id"),
                "receiver", UserApi.addressJson(st, addr), "created_at", Store.now(), "message", r.str("message"),
                "is_invoice", inv ? 1 : 0, "invoice_type", inv ? r.num("invoice_type", 1) : 0, "lines", ls,
                "amount_coupon", couponOff, "coupon_ids", arr(used));
        for (String k : new String[]{"invoice_title", "invoice_no", "invoice_bank", "invoice_bank_no", "invoice_phone", "invoice_address"})
            od.addProperty(k, inv ? r.str(k) : "");
        st.add("orders", null, od);
        JsonObject j = orderJson(st, od);
        JsonObject out = pick(j, "order_no", "category", "merchant_id", "is_invoice", "invoice_type", "invoice_title", "invoice_no",
                "amount_sku", "amount_express", "amount_total", "created_at", "activity_id");
        out.addProperty("id", orderIndex(st, od));
        out.addProperty("user_id", Store.uid(u));
        out.addProperty("merchant_type", "");
        out.addProperty("group_order_no", "");
        out.addProperty("group_order_id", 0);
        out.addProperty("receiver_info", j.get("receiverInfo").toString());
        out.addProperty("amount_coupon", (int) Math.round(d(od, "amount_coupon")));
        return out;
    }

    private static int orderIndex(Store st, JsonObject od) {
        return st.all("orders").indexOf(od) + 1;
    }

    private static JsonObject order(Store st, StubServer.Req r) {
        String no = r.vars.containsKey("order_no") ? r.varStr("order_no") : r.str("order_no");
        for (JsonObject od : st.mine("orders", r.user())) if (s(od, "order_no").equals(no)) return od;
        throw new StubServer.ApiError("订单不存在");
    }

    private static List<JsonObject> lines(JsonObject od) {
        List<JsonObject> l = list(od, "lines");
        for (int n = 0; n < l.size(); n++) if (!l.get(n).has("order_sku_id")) l.get(n).addProperty("order_sku_id", n + 1);
        return l;
    }

    /** An order as the order screens read it: receiver, lines (orderSkus), amounts with postage per shop, invoice, state. */
    static JsonObject orderJson(Store st, JsonObject od) {
        JsonObject recv = od.has("receiver") ? obj(od, "receiver")
                : UserApi.addressJson(st, find(st.all("addresses"), "id", i(od, "address_id")));
        JsonArray skus = new JsonArray();
        Map<Integer, Double> perShop = new LinkedHashMap<>();
        double sum = 0;
        int count = 0;
        for (JsonObject l : lines(od)) {
            JsonObject k = st.sku(i(l, "sku_id")), g = st.goods(i(k, "goods_id"));
            String price = l.has("price") ? s(l, "price") : s(k, "price");
            double amount = Double.parseDouble(price) * i(l, "num");
            sum += amount;
            count += i(l, "num");
            perShop.merge(i(k, "company_id"), amount, Double::sum);
            skus.add(o("order_sku_id", i(l, "order_sku_id"), "goods_id", i(g, "goods_id"), "sku_id", i(k, "sku_id"),
                    "company_id", i(k, "company_id"), "goods_cover", s(g, "cover_url"), "goods_name", s(g, "name"),
                    "goods_spec", s(k, "spec"), "price", price, "num", i(l, "num"), "goods_score", 0, "logistics_score", 0,
                    "service_score", 0, "point", 0, "content", ""));
        }
        double express = 0;
        for (Map.Entry<Integer, Double> e : perShop.entrySet()) {
            JsonObject sh = st.shop(e.getKey());
            boolean near = s(sh, "province").equals(s(recv, "province_name"));
            if (e.getValue() < i(sh, near ? "postage_amount" : "postage_province_amount")) express += i(sh, near ? "postage" : "postage_province");
        }
        double off = d(od, "amount_coupon");
        int firstShop = perShop.isEmpty() ? 0 : perShop.keySet().iterator().next();
        List<String> names = new ArrayList<>();
        for (int cid : perShop.keySet()) names.add(s(st.shop(cid), "name"));
        JsonObject o = o("order_no", s(od, "order_no"), "category", i(od, "category"), "status", i(od, "status"),
                "status_text", STATUS[i(od, "status")], "activity_id", i(od, "activity_id"), "group_order_id", i(od, "group_order_id"),
                "merchant_id", firstShop, "merchant_name", String.join("，", names),
                "created_at", s(od, "created_at"), "pay_at", s(od, "pay_at"), "message", s(od, "message"), "num", count,
                "amount_sku", money(sum), "amount_express", money(express), "amount_coupon", money(off),
                "amount_total", money(Math.max(0, sum - off) + express), "en_number", s(od, "en_number"), "com", s(od, "com"),
                "refund_reason", s(od, "refund_reason"), "refund_content", s(od, "refund_content"),
                "is_invoice", i(od, "is_invoice"), "invoice_type", i(od, "invoice_type"), "receiverInfo", recv, "orderSkus", skus);
        for (String k : new String[]{"invoice_title", "invoice_no", "invoice_bank", "invoice_bank_no", "invoice_phone", "invoice_address"})
            o.addProperty(k, s(od, k));
        return o;
    }

    static JsonArray orders(Store st, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject od : st.mine("orders", u)) a.add(orderJson(st, od));
        return a;
    }
}
