/*
 * Each value is a string in one private preferences file named "data", reached through the Context
 * from x.app() on every call. The address and user data are stored as raw JSON and parsed with
 * Gson on each read, with nothing cached here.
 */
package com.obsalia.weiyaozhang.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obsalia.weiyaozhang.bean.UserInfoBean;

import org.xutils.x;

/**
 * Login and location values, kept in SharedPreferences so they survive a restart. Getters give ""
 * for a value never set.
 */
public class DATA {

    /**
     * Fetched on every call; Android returns the same cached SharedPreferences object for a given
     * name, so this does not reload the file each time.
     */
    private static SharedPreferences sp() {
        return x.app().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply() updates the in-memory values at once, so a getter called right after sees the
        // new value, while the disk write happens in the background and its failure is not
        // reported.
        sp().edit().putString(key, value).apply();
    }

    public static String getToken() {
        return get("token");
    }

    public static void setToken(String token) {
        put("token", token);
    }

    public static String getProvinceId() {
        return get("province_id");
    }

    public static void setProvinceId(String provinceId) {
        put("province_id", provinceId);
    }

    public static String getCityId() {
        return get("city_id");
    }

    public static void setCityId(String cityId) {
        put("city_id", cityId);
    }

    public static String getPharmacyId() {
        return get("pharmacy_id");
    }

    public static void setPharmacyId(String pharmacyId) {
        put("pharmacy_id", pharmacyId);
    }

    /**
     * Only a setter exists here, so is_kx is written but never read back through this class.
     */
    public static void setIsKx(String isKx) {
        put("is_kx", isKx);
    }

    /**
     * 定位所在省
     */
    public static String getLProvinceId() {
        return get("l_province_id");
    }

    public static void setLProvinceId(String provinceId) {
        put("l_province_id", provinceId);
    }

    /**
     * 定位所在市
     */
    public static String getLCityId() {
        return get("l_city_id");
    }

    public static void setLCityId(String cityId) {
        put("l_city_id", cityId);
    }

    /**
     * @param json AMapLocation.toJson(1)
     */
    public static void setAddress(String json) {
        put("address", json);
    }

    /**
     * null until a location has been stored.
     */
    public static Address getAddress() {
        String json = get("address");
        // An empty string counts as not stored. Gson fills only lon and lat and ignores other
        // keys; if one is missing it stays 0.0, and text that is not valid JSON throws
        // JsonSyntaxException.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Address.class);
    }

    /**
     * true while the guide has not been shown yet.
     */
    public static boolean isGuide() {
        // The stored flag is inverted: with no "guide" key the default false makes this return
        // true, and after saveGuide it returns false.
        return !sp().getBoolean("guide", false);
    }

    public static void saveGuide() {
        sp().edit().putBoolean("guide", true).apply();
    }

    /**
     * @param json raw /user/me reply
     */
    public static void setData(String json) {
        put("data", json);
    }

    /**
     * The stored user info, or null if none has been stored.
     */
    public static UserInfoBean.DataBean getData() {
        String json = get("data");
        // The whole reply is stored, so it is parsed as UserInfoBean and only its data part is
        // returned; an empty string returns null without parsing.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfoBean.class).getData();
    }

    /**
     * Target type for the stored location JSON; only its lon and lat fields are read.
     */
    public static class Address {

        private double lon;
        private double lat;

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }
    }
}
