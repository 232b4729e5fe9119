/*
 * Wraps xUtils HTTP calls for the app. Each request method prefixes the path with APP.HOST,
 * attaches headers, puts the map entries in the query string or the body, and sends the call
 * asynchronously. Every response body is first parsed into the nested BaseEntity. An err of 0
 * hands the raw string to the caller's ZCallback.onSuccess, while any other err or a parse failure
 * goes to onError. The class is a lazily created singleton bound to the application context, and
 * upload and the dialog helpers share one static tip dialog.
 */
package com.obsalia.weiyaozhang.http;

import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.obsalia.weiyaozhang.base.BaseApplication;
import com.obsalia.weiyaozhang.util.AppManager;
import com.obsalia.weiyaozhang.util.ToastUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZHttp {

    /**
     * Only one tip dialog is tracked at a time: showDialog fills it, disDialog dismisses and
     * clears it, and errorDialog overwrites it outright.
     */
    public static QMUITipDialog tipDialog;
    private Context context;
    private static ZHttp instance;
    private Gson gson;

    private ZHttp(Context context) {
        this.context = context;
    }

    public static ZHttp getInstance() {
        if (instance == null) {
            synchronized (ZHttp.class) {
                if (instance == null) {
                    // Double-checked locking creates the instance once, bound to the context from
                    // BaseApplication, since getInstance takes no context of its own.
                    instance = new ZHttp(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Sends a request with the stored location and session headers. Province, pharmacy and city
     * ids are always added, lng/lat only when an address is stored, and token only when it is
     * non-empty.
     */
    public void request(HttpMethod method, String url, Map<String, Object> map, final ZCallback callback) {
        RequestParams params = new RequestParams(APP.HOST + url);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addHeader("province-id", DATA.getProvinceId());
        params.addHeader("pharmacy-id", DATA.getPharmacyId());
        params.addHeader("city-id", DATA.getCityId());
        if (DATA.getAddress() != null) {
            params.addHeader("lng", DATA.getAddress().getLon() + "");
            params.addHeader("lat", DATA.getAddress().getLat() + "");
        }
        if (!TextUtils.isEmpty(DATA.getToken())) {
            params.addHeader("token", DATA.getToken());
        }
        if (map != null && !map.isEmpty()) {
            // GET puts entries in the query string; every other method puts them in the body.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (method == HttpMethod.GET) {
                    params.addQueryStringParameter(entry.getKey(), entry.getValue());
                } else {
                    params.addBodyParameter(entry.getKey(), entry.getValue());
                }
            }
            // The map is turned into JSON only for the log line; the request itself uses the
            // parameters added above.
            JSONObject jsonObject = new JSONObject(map);
            LogUtils.i(url + " : " + jsonObject.toString());
        } else {
            LogUtils.i(url);
        }
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json(result);
                try {
                    BaseEntity info = getRetDetail(BaseEntity.class, result);
                    // The body is parsed twice: once here just to read err and msg, and again by
                    // the caller from the raw string passed to onSuccess. A non-zero err reaches
                    // onError with msg and is also shown as a toast.
                    if (info.getCode() == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(info.getMsg());
                        ToastUtils.show(info.getMsg());
                    }
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.d("xutlis: " + ex.getMessage());
                // Network and HTTP failures pass only the exception message on, with no toast.
                callback.onError(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Follows the same flow as request, but sends no pharmacy-id header and shows no toast for a
     * non-zero err, so the caller alone decides what to display.
     */
    public void requestNT(HttpMethod method, String url, Map<String, Object> map, final ZCallback callback) {
        RequestParams params = new RequestParams(APP.HOST + url);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addHeader("province-id", DATA.getProvinceId());
        params.addHeader("city-id", DATA.getCityId());
        if (DATA.getAddress() != null) {
            params.addHeader("lng", DATA.getAddress().getLon() + "");
            params.addHeader("lat", DATA.getAddress().getLat() + "");
        }
        if (!TextUtils.isEmpty(DATA.getToken())) {
            params.addHeader("token", DATA.getToken());
        }
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (method == HttpMethod.GET) {
                    params.addQueryStringParameter(entry.getKey(), entry.getValue());
                } else {
                    params.addBodyParameter(entry.getKey(), entry.getValue());
                }
            }
            JSONObject jsonObject = new JSONObject(map);
            LogUtils.i(url + " : " + jsonObject.toString());
        } else {
            LogUtils.i(url);
        }
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json(result);
                try {
                    BaseEntity info = getRetDetail(BaseEntity.class, result);
                    if (info.getCode() == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(info.getMsg());
                    }
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.d("xutlis: " + ex.getMessage());
                callback.onError(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Unlike request, no location or id headers come from DATA. It sends only the token plus each
     * headMap entry, turned into a string with + "", so a null value is sent as the text null.
     */
    public void requests(HttpMethod method, String url, Map<String, Object> headMap, Map<String, Object> map, final ZCallback callback) {
        RequestParams params = new RequestParams(APP.HOST + url);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        if (!TextUtils.isEmpty(DATA.getToken())) {
            params.addHeader("token", DATA.getToken());
        }
        if (headMap != null && !headMap.isEmpty()) {
            for (Map.Entry<String, Object> entry : headMap.entrySet()) {
                params.addHeader(entry.getKey(), entry.getValue() + "");
            }
        }
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (method == HttpMethod.GET) {
                    params.addQueryStringParameter(entry.getKey(), entry.getValue());
                } else {
                    params.addBodyParameter(entry.getKey(), entry.getValue());
                }
            }
            JSONObject jsonObject = new JSONObject(map);
            LogUtils.i(url + "  :  " + jsonObject.toString());
        }

        LogUtils.i(url);
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(result);
                try {
                    BaseEntity info = getRetDetail(BaseEntity.class, result);
                    if (info.getCode() == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(info.getMsg());
                        ToastUtils.show(info.getMsg());
                    }
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.d("xutlis: " + ex.getMessage());
                callback.onError(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Uploads one file as multipart form data under the field img and shows the shared loading
     * dialog until a result arrives. An imageType of 1 sends type avatar; any other value, such as
     * 2, sends photo.
     */
    public void upload(String filePath, int imageType, ZCallback callback) {
        showDialog("正在上传...");
        RequestParams params = new RequestParams(APP.HOST + APP.UPLOAD);
        params.addHeader("Content-Type", "multipart/form-data");
        params.setMultipart(true);
        params.addBodyParameter("img", new File(filePath));
        params.addBodyParameter("type", imageType == 1 ? "avatar" : "photo");
        params.setConnectTimeout(6000000);
        params.setReadTimeout(6000000);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json(result);
                try {
                    BaseEntity info = getRetDetail(BaseEntity.class, result);
                    if (info.getCode() == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(info.getMsg());
                    }
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
                // The dialog is dismissed after the callback runs, both here and on the error path
                // below.
                disDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.d("xutlis: " + ex.getMessage());
                callback.onError(ex.getMessage());
                disDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * If a dialog is already showing, the call does nothing and its message is not replaced. The
     * dialog is attached to AppManager's current activity and built with create(false), so the
     * user cannot cancel it.
     */
    public static void showDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(AppManager.getInstance().currentActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(msg)
                    .create(false);
            tipDialog.show();
        }
    }

    /**
     * Calling this with no dialog does nothing. Clearing the field lets the next showDialog create
     * a fresh dialog.
     */
    public static void disDialog() {
        if (tipDialog == null) {
            return;
        }
        tipDialog.dismiss();
        tipDialog = null;
    }

    /**
     * Builds a fail dialog on the given context and stores it in the shared field, so a later
     * disDialog dismisses it.
     */
    public static void errorDialog(Context context) {
        tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord("请求失败")
                .create();
        tipDialog.show();
    }

    public static void cachePost(String url, Map<String, String> map) {

    }

    public void setHeader(int code, int token) {

    }

    /**
     * Holds only the envelope every response shares. Gson fills err and msg from the JSON keys of
     * the same names, and getCode exposes err.
     */
    class BaseEntity {
        private int err;
        private String msg;

        public int getCode() {
            return err;
        }


        public void setCode(int err) {
            this.err = err;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Takes a java.lang.reflect.Type so generic targets, such as a list of a model class built
     * with a Gson TypeToken, can be parsed; the Class overload serves plain types.
     */
    public <T> T getRetDetail(Type type, String json) {
        return myGson().fromJson(json, type);
    }

    public <T> T getRetDetail(Class<T> type, String json) {
        return myGson().fromJson(json, type);
    }

    private Gson myGson() {
        if (gson != null) {
            return gson;
        }
        return new Gson();
    }
}
