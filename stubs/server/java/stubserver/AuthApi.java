/*
 * Part of the server stand-in (see StubServer): sign-in by SMS code, registration, regions, uploads and
 * images, the start screens' data and the user's profile.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import static stubserver.J.*;

final class AuthApi {
    private AuthApi() {
    }

    /** Certificate fields of users and shops, with their titles. */
    static final String[][] CERTS = {
            {"business_license", "营业执照"}, {"business_announcement", "企业年报公示"}, {"pharmaceutical_license", "药品经营许可证"},
            {"pharmaceutical_certificate", "药品经营质量管理规范证书"}, {"invoice_information", "开票信息"}, {"quality_agreement", "质量保证协议"},
            {"buyer_front", "采购人身份证正面"}, {"buyer_back", "采购人身份证反面"}, {"graduation_certificate", "毕业证"},
            {"legal_commission", "法人委托书"}, {"receiver_front", "收货人身份证正面"}, {"receiver_back", "收货人身份证反面"},
            {"wholesaler_permit", "批发许可证"}, {"wholesaler_seal", "批发企业印章"}, {"taxpayer_seal", "一般纳税人证明"},
            {"quality_system", "质量体系调查表"}, {"mechanism_license", "医疗机构执业许可证"}};

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int[] COLORS = {0x4A90D9, 0x50B36B, 0xE8833A, 0xC0504D, 0x8064A2, 0x2AA1A1, 0xD4A017, 0x7F8C8D};

    static void register(StubServer s) {
        Store st = s.store;
        StubServer.Handler sms = r -> {
            String phone = phone(r);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.smsCodes.put(phone, code);
            // The code is only printed to the server's console, and no SMS goes to the phone as a
            // real sign-in server would send it.
            System.out.println("SMS code for " + phone + ": " + code);
            return o("phone", phone);
        };
        s.route("GET", "/auth/sms", sms);
        s.route("POST", "/auth/sms", sms);
        s.route("POST", "/auth/login", r -> {
            String phone = phone(r);
            if (!r.has("verify_code")) throw new StubServer.ApiError("请输入验证码");
            if (!r.str("verify_code").equals(st.smsCodes.get(phone))) throw new StubServer.ApiError("验证码错误");
            JsonObject u = st.userByPhone(phone);
            if (u == null) throw new StubServer.ApiError("该手机号未注册");
            st.smsCodes.remove(phone);
            return o("token", st.newToken(u), "pharmacy_id", i(u, "pharmacy_id"), "province_id", i(u, "province_id"),
                    "city_id", i(u, "city_id"), "is_kx", i(u, "is_kx"), "j_user_name", s(u, "j_user_name"));
        });
        s.route("POST", "/auth/register", r -> {
            String phone = phone(r);
            if (!r.has("name")) throw new StubServer.ApiError("请输入名称");
            if (st.userByPhone(phone) != null) throw new StubServer.ApiError("该手机号已注册");
            JsonObject certs = new JsonObject();
            for (String[] c : CERTS) if (r.has(c[0])) certs.addProperty(c[0], r.str(c[0]));
            JsonObject u = st.add("users", "user_id", o("phone", phone, "nickname", r.str("name"), "merchant_name", r.str("name"),
                    "avatar", "", "type", r.str("type"), "province_id", r.num("province_id", 0), "city_id", r.num("city_id", 0),
                    "area_id", r.num("area_id", 0), "address", r.str("address"), "sales_code", "", "salesmen_no", r.str("salesmen_no"),
                    "j_user_name", "u" + phone, "is_kx", 0, "certificates", certs, "validity_date", r.str("validity_date")));
            u.addProperty("pharmacy_id", i(u, "user_id"));
            return o("user_id", i(u, "user_id"), "phone", phone);
        });
        s.route("GET", "/auth/city_tree", r -> st.db.get("regions"));
        s.route("GET", "/address/get_city", r -> {
            for (JsonObject p : st.all("regions"))
                for (JsonObject c : list(p, "children"))
                    if (same(s(c, "name"), r.str("city_name")))
                        return o("city_id", i(c, "id"), "name", s(c, "name"), "code", s(c, "code"), "province_id", i(p, "id"));
            throw new StubServer.ApiError("未找到该城市");
        });
        s.route("GET", "/address/get_district", r -> {
            for (JsonObject p : st.all("regions"))
                for (JsonObject c : list(p, "children"))
                    if (same(s(c, "name"), r.str("city_name")))
                        for (JsonObject a : list(c, "children"))
                            if (same(s(a, "name"), r.str("district_name")))
                                return o("province_id", i(p, "id"), "city_id", i(c, "id"), "district_id", i(a, "id"));
            throw new StubServer.ApiError("未找到该地区");
        });
        s.route("POST", "/upload", r -> {
            byte[] img = r.files.get("img");
            if (img == null || img.length == 0) throw new StubServer.ApiError("请选择图片");
            String type = r.fileTypes.get("img");
            String path = "/upload/" + (r.str("type").equals("avatar") ? "avatar" : "photo") + (st.uploads.size() + 1)
                    + (type.contains("jpeg") || type.contains("jpg") ? ".jpg" : ".png");
            st.uploads.put(path, new StubServer.Raw(img, type.startsWith("image/") ? type : "image/png"));
            return o("path", path, "full_path", s.url() + path);
        });
        s.route("GET", "/upload/{name}", r -> {
            StubServer.Raw raw = st.uploads.get("/upload/" + r.varStr("name"));
            if (raw == null) throw new StubServer.ApiError("图片不存在");
            return raw;
        });
        s.route("GET", "/img/{name}", r -> {
            String n = r.varStr("name").replaceFirst("\\.png$", "");
            // The image is drawn anew on each request from the name alone: its hash picks the
            // colour and its prefix picks the shape and size. No stored picture is looked up,
            // unlike a real image route.
            int color = COLORS[Math.floorMod(n.hashCode(), COLORS.length)];
            boolean round = n.startsWith("avatar") || n.startsWith("logo") || n.startsWith("icon");
            boolean wide = n.startsWith("banner") || n.startsWith("welcome") || n.startsWith("guide");
            return new StubServer.Raw(StubServer.png(wide ? 360 : 160, wide ? (n.startsWith("banner") ? 150 : 640) : 160, color, round), "image/png");
        });
        s.route("GET", "/index/welcome", r -> {
            List<JsonObject> pages = new ArrayList<>();
            for (String img : strings(st.db, r.str("isGuide").equals("true") ? "guide" : "welcome")) pages.add(o("banner", List.of(img)));
            return arr(pages);
        });
        s.route("GET", "/index/getServicePhone", r -> st.db.get("service_phones"));
        s.route("GET", "/user/me", r -> me(st, r.user()));
        s.route("PATCH", "/user/me", r -> {
            JsonObject u = r.user();
            if (r.has("avatar")) u.addProperty("avatar", r.str("avatar").startsWith("/") ? s.url() + r.str("avatar") : r.str("avatar"));
            if (r.has("nickname")) u.addProperty("nickname", r.str("nickname"));
            return me(st, u);
        });
    }

    private static String phone(StubServer.Req r) {
        String p = r.str("phone");
        if (p.isEmpty()) throw new StubServer.ApiError("请输入手机号");
        if (!p.matches("1\\d{10}")) throw new StubServer.ApiError("请输入正确的手机号");
        return p;
    }

    /** "广州" matches "广州市", "天河" matches "天河区". */
    private static boolean same(String name, String asked) {
        return !asked.isEmpty() && (name.equals(asked) || name.startsWith(asked) || asked.startsWith(name));
    }

    static JsonObject me(Store st, JsonObject u) {
        JsonObject o = pick(u, "user_id", "nickname", "phone", "sales_code", "merchant_name", "avatar", "type", "province_id",
                "city_id", "area_id", "address", "salesmen_no", "validity_date");
        o.addProperty("province_name", st.regionName(i(u, "province_id")));
        o.addProperty("city_name", st.regionName(i(u, "city_id")));
        o.addProperty("area_name", st.regionName(i(u, "area_id")));
        JsonObject certs = obj(u, "certificates");
        for (String[] c : CERTS) o.addProperty(c[0], s(certs, c[0]));
        return o;
    }

    /** [{name, url}] of the certificates that are set. */
    static JsonArray certList(JsonObject certs) {
        List<JsonObject> l = new ArrayList<>();
        for (String[] c : CERTS) if (!s(certs, c[0]).isEmpty()) l.add(o("name", c[1], "url", s(certs, c[0])));
        return arr(l);
    }
}
