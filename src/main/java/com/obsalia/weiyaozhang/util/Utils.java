/*
 * Static helpers for an Android app: date strings, comma-joined lists, Base64 file reading, file
 * deletion, photo picking, RecyclerView layout setup, a three-column region picker, map-app
 * navigation, gradient text and Glide image loading with rounded corners. init must run before
 * getContext or getSpUtils return anything useful. The region picker is the one stateful part.
 * showAddress stores the picker in the static pickerView, and http then fetches the region tree
 * into aData and fills the column lists. Both picker listeners read and update that shared state
 * along with index1 to index3, which carry the last selection into the next opening. Map
 * navigation goes from show through hasMap and isAvilible to one of three intent builders, chosen
 * by the sheet item tapped.
 */
package com.obsalia.weiyaozhang.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * Holds only static members; the private constructor throws, so even reflective instantiation
 * fails.
 */
public class Utils {
    /**
     * Set by init to the application context rather than the caller's context, so holding it
     * statically does not pin an Activity.
     */
    private static Context context;
    private static SPUtils spUtils;
    /**
     * Throwing here, not just being private, stops instantiation through reflection as well.
     */
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
    /**
     * Fails with NullPointerException until init has run, instead of handing callers a null.
     */
    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("u should initStatus first");
    }
    /**
     * Null until init has run; there is no guard like the one in getContext.
     */
    public static SPUtils getSpUtils() {
        return spUtils;
    }
    /**
     * Delegates to QMUI and returns the height in pixels for the given context.
     */
    public static int getStatusbarHeight(Context context){
        return QMUIStatusBarHelper.getStatusbarHeight(context);//状态栏高度
    }
    /**
     * Must run once, before getContext or getSpUtils are used; calling it again replaces both the
     * context and the SPUtils instance.
     */
    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
        spUtils = new SPUtils("utilcode");
    }

    /*
     * 获取系统时间
     * */
    public static String getTMD() {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe; the
        // result is month and day only, in the device's default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * Full timestamp down to seconds with a 24-hour clock, for example 14:05:09 rather than
     * 2:05:09.
     */
    public static String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * TMD is a SimpleDateFormat pattern, not a date; a malformed pattern makes the constructor
     * throw IllegalArgumentException, which is not caught here.
     */
    public static String getTime(String TMD) {
        SimpleDateFormat formatter = new SimpleDateFormat(TMD);
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * Date only, with zero-padded month and day.
     */
    public static String getYMD() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
    /**
     * 将列表倒序拼接为逗号分隔的字符串
     */
    public static String setListString(List<String> imges) {
        // Each element is prepended to joined, and str is joined minus its trailing comma, so the
        // list comes out reversed. For ["a","b","c"], joined goes "a," then "b,a," then "c,b,a,"
        // and str ends as "c,b,a". A one-element list returns that element, an empty list returns
        // "", and a null list throws inside the try and also returns "".
        String str = "";
        String joined = "";
        try {
            // The size checks are re-evaluated inside the loop but cannot change during it, so the
            // branch is fixed by the list's size.
            if (imges.size() != 0) {
                for (String s : imges) {
                    if (imges.size() > 1) {
                        joined = s + "," + joined;
                        str = joined.substring(0, joined.length() - 1);
                    } else if (imges.size() == 1) {
                        str = str + s;
                    }
                }
            }
        } catch (Exception e) {

        }
        return str;
    }

    /**
     * Splits on commas with the usual String.split rule that trailing empty pieces are dropped, so
     * "a,b," gives ["a","b"] while "" gives a single empty string.
     */
    public static List<String> setStringList(String mes) {
        // Stays null when mes is null, since the split then throws and the exception is swallowed;
        // callers must handle a null return.
        List<String> list = null;
        try {
            String[] str = mes.split(",");
            // Arrays.asList returns a fixed-size list backed by the array, so add or remove on the
            // result throws UnsupportedOperationException.
            list = Arrays.asList(str);
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * Reads a whole file and returns it as Base64; it returns null for an empty or null path and
     * also when opening or reading fails.
     */
    public static String imageToBase64(String path){
        if(TextUtils.isEmpty(path)){
            return null;
        }
        FileInputStream is = null;
        byte[] data = null;
        String result = null;
        // The array is sized from available() and filled by one read call, and Base64.DEFAULT
        // wraps its output into lines, so the string may contain newlines.
        try{
            is = new FileInputStream(path);
            //创建一个字节数组
            data = new byte[is.available()];
            //将文件中的内容读取到字节数组中
            is.read(data);
            //将字节数组转换为String类型的变量
            result = Base64.encodeToString(data, Base64.DEFAULT);
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            // The stream is closed in finally so it is released on both the success and the
            // failure path; a close failure is only printed.
            if(null !=is){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * The request code used by the startGallery overloads that take none, so onActivityResult must
     * compare against this value to pick up their results.
     */
    public static int REQUEST_CODE = 889;
    /**
     * The three column lists shown by the region picker; http and the change listener replace them
     * with new lists rather than clearing them.
     */
    public static List<String> provinceNames = new ArrayList<>();
    public static List<String> cityNames = new ArrayList<>();
    public static List<String> districtNames = new ArrayList<>();
    /**
     * The parsed region tree; it stays null until the first successful response in http, and the
     * select listener reads it.
     */
    public static AData aData = null;
    public static List<List<List<String>>> lists3 = new ArrayList<>();
    public static List<List<String>> lists2 = new ArrayList<>();
    public static List<String> lists1 = new ArrayList<>();
    /**
     * Assigned in showAddress before the request starts, so it is set by the time the http
     * callback or either listener uses it.
     */
    public static OptionsPickerView pickerView;
    /**
     * The last selected row in each picker column; all start at 0 and persist between openings, so
     * the next picker opens on the previous choice.
     */
    public static int index1;
    public static int index2;
    public static int index3;

    /**
     * 删除文件
     * */
    public static void deleteFile(File file) {
        // Recurses into directories and deletes only the regular files inside them; the directory
        // entries themselves are left in place.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists()) {
            // Deletion failure is not reported, since the boolean from delete is discarded.
            file.delete();
        }
    }

    /*
     * 全局通用相册 1张照片
     * */
    public static void startGallery(Activity activity, List<MediaEntity> selectAlbum) {
        // Opens the image picker for exactly one image, with camera and compression on, and
        // returns through REQUEST_CODE; selectAlbum is passed in so earlier picks show as already
        // selected.
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)//主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(1)//最大选择数量
                .minPickNumber(1)//最小选择数量
                .spanCount(5)//每行显示个数
                .enablePreview(true)//是否开启预览
                .enableCamera(true)//是否开启相机
                .enableAnimation(true)//选择界面图片点击效果
                .enableCompress(true)//是否开启压缩
                .compressPictureFilterSize(1024)//多少kb以下不压缩
                .compressVideoFilterSize(2018)//多少kb以下不压缩
                .thumbnailHeight(160)//选择界面图片高度
                .thumbnailWidth(160)//选择界面图片宽度
                .enableClickSound(false)//是否开启点击声音
                .pickedMediaList(selectAlbum)//选择图片回显
                .videoFilterTime(0)//显示多少秒以内的视频
                .mediaFilterSize(10000)//显示多少kb以下的图片/视频
                .start(activity, 1, REQUEST_CODE);
    }

    /*
     * 自定义张数相册
     * */
    public static void startGallery(Activity activity, int maxPickNumber, int minPickNumber, List<MediaEntity> selectAlbum) {
        // Same picker settings as the one-image overload, but with caller-chosen bounds on how
        // many images may be picked; results still come back under REQUEST_CODE.
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)//主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(maxPickNumber)//最大选择数量
                .minPickNumber(minPickNumber)//最小选择数量
                .spanCount(5)//每行显示个数
                .enablePreview(true)//是否开启预览
                .enableCamera(true)//是否开启相机
                .enableAnimation(true)//选择界面图片点击效果
                .enableCompress(true)//是否开启压缩
                .compressPictureFilterSize(1024)//多少kb以下不压缩
                .compressVideoFilterSize(2018)//多少kb以下不压缩
                .thumbnailHeight(160)//选择界面图片高度
                .thumbnailWidth(160)//选择界面图片宽度
                .enableClickSound(false)//是否开启点击声音
                .pickedMediaList(selectAlbum)//选择图片回显
                .videoFilterTime(0)//显示多少秒以内的视频
                .mediaFilterSize(10000)//显示多少kb以下的图片/视频
                .start(activity, 1, REQUEST_CODE);
    }

    /*
     * 自定义张数相册 以及Code
     * */
    public static void startGallery(Activity activity, int requestCode, int maxPickNumber, int minPickNumber, List<MediaEntity> selectAlbum) {
        // Identical to the previous overload except that the result arrives under the caller's
        // requestCode, which lets one screen run several pickers and tell their results apart.
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)//主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(maxPickNumber)//最大选择数量
                .minPickNumber(minPickNumber)//最小选择数量
                .spanCount(5)//每行显示个数
                .enablePreview(true)//是否开启预览
                .enableCamera(true)//是否开启相机
                .enableAnimation(true)//选择界面图片点击效果
                .enableCompress(true)//是否开启压缩
                .compressPictureFilterSize(1024)//多少kb以下不压缩
                .compressVideoFilterSize(2018)//多少kb以下不压缩
                .thumbnailHeight(160)//选择界面图片高度
                .thumbnailWidth(160)//选择界面图片宽度
                .enableClickSound(false)//是否开启点击声音
                .pickedMediaList(selectAlbum)//选择图片回显
                .videoFilterTime(0)//显示多少秒以内的视频
                .mediaFilterSize(10000)//显示多少kb以下的图片/视频
                .start(activity, 1, requestCode);
    }

    /*
     * 全局通用相册 1张照片 支持 Fragment
     * */
    public static void startGallery(Fragment fragment, List<MediaEntity> selectAlbum) {

        // Fragment form of the one-image picker, so the result is delivered to the fragment's
        // onActivityResult under REQUEST_CODE.
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)//主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(1)//最大选择数量
                .minPickNumber(1)//最小选择数量
                .spanCount(5)//每行显示个数
                .enablePreview(true)//是否开启预览
                .enableCamera(true)//是否开启相机
                .enableAnimation(true)//选择界面图片点击效果
                .enableCompress(true)//是否开启压缩
                .compressPictureFilterSize(1024)//多少kb以下不压缩
                .compressVideoFilterSize(2018)//多少kb以下不压缩
                .thumbnailHeight(160)//选择界面图片高度
                .thumbnailWidth(160)//选择界面图片宽度
                .enableClickSound(false)//是否开启点击声音
                .pickedMediaList(selectAlbum)//选择图片回显
                .videoFilterTime(0)//显示多少秒以内的视频
                .mediaFilterSize(10000)//显示多少kb以下的图片/视频
                .start(fragment, 1, REQUEST_CODE);
    }

    /**
     * Helpers that attach a layout manager, and in the overloads that take one, an adapter, to a
     * RecyclerView.
     */
    public static class RV {
        /*
         * 线性
         * */
        public static void setLMV(RecyclerView rv, Context context) {
            // Vertical list, the LinearLayoutManager default orientation.
            rv.setLayoutManager(new LinearLayoutManager(context));
        }

        /**
         * Horizontal list; the orientation is set before the manager is attached.
         */
        public static void setLMH(RecyclerView rv, Context context) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(linearLayoutManager);
        }

        /**
         * Staggered grid with span vertical columns, so item heights can differ within a row.
         */
        public static void setLMG(RecyclerView rv, int span) {
            rv.setLayoutManager(new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL));
        }
        /*
         * 网格
         * */
        public static void setGLM(RecyclerView rv, Activity context, int span, RecyclerView.Adapter adapter) {
            // Uniform grid with span columns; the adapter is attached after the layout manager.
            rv.setLayoutManager(new GridLayoutManager(context, span));
            rv.setAdapter(adapter);
        }

        /*
         * 线性
         * */
        public static void setLMV(RecyclerView rv, Context context, RecyclerView.Adapter adapter) {
            // The adapter is set after the layout manager so the first layout pass already uses
            // the vertical arrangement.
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setAdapter(adapter);
        }

        /**
         * Reverse layout fills from the end, so adapter position 0 sits at the bottom of the list.
         */
        public static void setLMVD(RecyclerView rv, Context context, RecyclerView.Adapter adapter) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setReverseLayout(true);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(adapter);
        }

        /**
         * Horizontal list with the adapter attached in the same call.
         */
        public static void setLMH(RecyclerView rv, Context context, RecyclerView.Adapter adapter) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(adapter);
        }

        /**
         * Staggered vertical grid with span columns and the adapter attached.
         */
        public static void setLMG(RecyclerView rv, int span, RecyclerView.Adapter adapter) {
            rv.setLayoutManager(new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL));
            rv.setAdapter(adapter);
        }

    }

    /**
     * Builds the picker first and then calls http, because the network callback fills and shows
     * pickerView and expects it to exist already. onPVListener receives the picked ids first, then
     * the picked names.
     */
    public static void showAddress(Activity activity, OnPVListener onPVListener) {
        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three wheel indexes are mapped back through aData to the region, its child
                // and its grandchild, so the lists shown must still match aData when the user
                // confirms.
                onPVListener.onOptionsSelect(
                        aData.getData().get(options1).getId(),
                        aData.getData().get(options1).getChildren().get(options2).getId(),
                        aData.getData().get(options1).getChildren().get(options2).getChildren().get(options3).getId(),
                        aData.getData().get(options1).getName(),
                        aData.getData().get(options1).getChildren().get(options2).getName(),
                        aData.getData().get(options1).getChildren().get(options2).getChildren().get(options3).getName());
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            // Runs on every wheel movement and rebuilds the dependent columns. Example: with
            // index1=2 and index2=3, moving the first wheel to 5 resets the other two to 0, loads
            // the children of region 5 and the grandchildren of its first child, and selects
            // (5,0,0).
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // Logs the raw indexes before any reset is applied.
                Log.i("Response", "options1: " + options1 + " options2: " + options2 + " options3: " + options3);
                try {
                    // The wheels keep their rows, so the lists below are built from the branch
                    // that the picks are reset to: a new first column starts the second and third
                    // at 0, and a new second column starts the third at 0.
                    if (index1 != options1) {
                        options2 = 0;
                        options3 = 0;
                    } else if (index2 != options2) {
                        options3 = 0;
                    }
                    // The second and third columns are rebuilt from the selected branch on every
                    // change. provinceNames, the first column, is reused as loaded.
                    cityNames = new ArrayList<>();
                    for (int i = 0; i < aData.getData().get(options1).getChildren().size(); i++) {
                        cityNames.add(aData.getData().get(options1).getChildren().get(i).getName());
                    }
                    districtNames = new ArrayList<>();
                    for (int i = 0; i < aData.getData().get(options1).getChildren().get(options2).getChildren().size(); i++) {
                        districtNames.add(aData.getData().get(options1).getChildren().get(options2).getChildren().get(i).getName());
                    }
                    // Replacing the data makes the wheels redraw, so the selection must be set
                    // again right after, as the branches below do.
                    pickerView.setNPicker(provinceNames, cityNames, districtNames);
                    if (index1 != options1) {
                        pickerView.setSelectOptions(options1, 0, 0);
                    }else if (index2 != options2) {
                        // In this branch index1 equals options1, so this selects the same first
                        // column with the moved second wheel and a reset third.
                        pickerView.setSelectOptions(index1, options2, 0);
                    } else {
                        pickerView.setSelectOptions(options1, options2, options3);
                    }
                    // The last indexes are kept so that the next change can tell which column
                    // moved, and the next picker opens on them.
                    index1 = options1;
                    index2 = options2;
                    index3 = options3;
                } catch (Exception e) {
                    LogUtils.i("showAddress BOOM");
                }
                // Runs even when the rebuild above threw, so the picker stays visible with
                // whatever data it last had.
                pickerView.show();
            }
        }).build();
        // The picker is only shown once this request succeeds; nothing is displayed before the
        // region tree arrives.
        http();

    }

    /**
     * Fetches the whole region tree each time the picker opens, then fills all three columns and
     * shows the picker on the stored indexes.
     */
    private static void http() {
        // A GET with no parameters; the response string is handed to onSuccess for parsing.
        ZHttp.getInstance().request(HttpMethod.GET, "/auth/city_tree", null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Parsed with the app's ZHttp helper into the nested AData beans; a parse
                    // failure throws into the catch below.
                    aData = ZHttp.getInstance().getRetDetail(AData.class, result);
                    // Fresh lists are created here so stale columns from a previous opening are
                    // not appended to.
                    provinceNames = new ArrayList<>();
                    cityNames = new ArrayList<>();
                    districtNames = new ArrayList<>();

                    for (int i = 0; i < aData.getData().size(); i++) {
                        provinceNames.add(aData.getData().get(i).getName());
                    }
                    // The load shows the children of the last picked entry and of its last picked
                    // child. An empty data list or empty children throws, which ends up in the
                    // catch, and the picker is never shown.
                    for (int i = 0; i < aData.getData().get(index1).getChildren().size(); i++) {
                        cityNames.add(aData.getData().get(index1).getChildren().get(i).getName());
                    }
                    for (int i = 0; i < aData.getData().get(index1).getChildren().get(index2).getChildren().size(); i++) {
                        districtNames.add(aData.getData().get(index1).getChildren().get(index2).getChildren().get(i).getName());
                    }
                    pickerView.setNPicker(provinceNames, cityNames, districtNames);
                    // index3 is used only here, to restore the third wheel; the lists above depend
                    // on index1 and index2 alone.
                    pickerView.setSelectOptions(Utils.index1, Utils.index2, Utils.index3);
                    pickerView.show();
                } catch (Exception e) {
                    LogUtils.i("QAQ");
                }
            }

            // A failed request leaves the picker unbuilt from data and never shown, and nothing is
            // reported to the caller.
            @Override
            public void onError(String ex) {

            }
        });
    }

    /**
     * Receives the ids of the chosen region, child and grandchild, followed by their display names
     * in the same order.
     */
    public interface OnPVListener {
        void onOptionsSelect(int options1, int options2, int options3, String province, String city, String district);
    }

    /**
     * Response wrapper for the region tree; data holds the top level, and each level below nests
     * one deeper through getChildren.
     */
    public static class AData {

        private int err;
        private String msg;
        private List<DataBean> data;

        public int getErr() {
            return err;
        }

        public void setErr(int err) {
            this.err = err;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Top-level region with an id, a name and its second-level children.
         */
        public static class DataBean {

            private int id;
            private String name;
            private List<ChildrenBeanX> children;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBeanX> children) {
                this.children = children;
            }

            /**
             * Second-level region whose children form the third picker column.
             */
            public static class ChildrenBeanX {

                private int id;
                private String name;
                private List<ChildrenBean> children;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public void setChildren(List<ChildrenBean> children) {
                    this.children = children;
                }

                /**
                 * Leaf region; it has no children, so it only supplies the third column's id and
                 * name.
                 */
                public static class ChildrenBean {

                    private int id;
                    private String name;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }

    /**
     * Conversions between date strings, epoch timestamps and Calendar.
     */
    public static class Time {
        public static Calendar getCalendar(String str) {
            // str must be in year-month-day form; a string that fails to parse is only printed,
            // and date stays null.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = dateFormat.parse(str);//将字符串转换为date类型
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The Calendar starts in the device's default time zone before the parsed date is set
            // on it.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        }

        //10 位时间戳转换
        public static String timeStamp2Date(long time) {
            // time is in seconds and is multiplied by 1000 because Date expects milliseconds; for
            // example, 1 becomes 1000 ms. The result carries no time of day.
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time * 1000));
        }

        //13 位时间戳转换
        public static String timeStamp2Date2(long time) {
            // time is already in milliseconds here, so it is used directly, and the output keeps
            // hours, minutes and seconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        }
    }

    /**
     * Offers one bottom-sheet item per supported map app found installed, in the order of
     * mapsList; with none installed, the sheet opens empty.
     */
    public static void show(Activity activity, String longitude, String latitude) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(activity);
        // This checks the installed packages once per candidate app, so three package-list queries
        // happen per call.
        List<String> list = hasMap(activity);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains("com.autonavi.minimap")) {
                builder.addItem("选择高德地图导航");
            } else if (list.get(i).contains("com.baidu.BaiduMap")) {
                builder.addItem("选择百度地图导航");
            } else if (list.get(i).contains("com.tencent.map")) {
                builder.addItem("选择腾讯地图导航");
            }
        }
        // The switch compares the clicked item's tag with the item text added above, so the
        // strings in the cases must stay identical to those passed to addItem.
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                switch (tag) {
                    case "选择高德地图导航":
                        toGaodeNavi(activity, longitude, latitude);
                        break;
                    case "选择百度地图导航":
                        toBaidu(activity, longitude, latitude);
                        break;
                    case "选择腾讯地图导航":
                        toTencent(activity, longitude, latitude);
                        break;
                }
                // The sheet is dismissed after any click, including one that matched no case.
                dialog.dismiss();
            }
        }).build().show();
    }

    //检测地图软件
    public static List<String> hasMap(Context context) {
        // Keeps the candidates that are installed, preserving mapsList order.
        List<String> mapsList = mapsList();
        List<String> haMapList = new ArrayList<>();
        for (int i = 0; i < mapsList.size(); i++) {
            if (isAvilible(context, mapsList.get(i))) {
                haMapList.add(mapsList.get(i));
            }
        }
        return haMapList;
    }

    //有可能有的地图列表
    public static List<String> mapsList() {
        // Only these three package names are checked; adding another app requires an entry here
        // and a matching branch in show.
        List<String> list = new ArrayList<>();
        list.add("com.baidu.BaiduMap");//百度地图
        list.add("com.autonavi.minimap");//高德地图
        list.add("com.tencent.map");//腾讯地图
        return list;
    }

    //检测手机里面是否存在地图软件
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Gathers all installed package names and then does an exact match, so a package whose
            // name only starts with the target does not count.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * The URI puts latitude before longitude, the reverse of this method's parameter order, so
     * callers must pass the arguments in the declared order.
     */
    public static void toBaidu(Context context, String longitude, String latitude) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // ACTION_VIEW with this custom scheme resolves only to the matching app, and startActivity
        // throws ActivityNotFoundException if none is installed; show only calls this after the
        // package was found.
        intent.setData(Uri.parse("baidumap://map/geocoder?location=" + latitude + "," + longitude));
        context.startActivity(intent);
    }

    /**
     * Builds a driving route whose destination is the given point; the coordinates go in as text,
     * so they must already be valid decimal strings.
     */
    public static void toGaodeNavi(Context context, String longitude, String latitude) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("androidamap://route?sourceApplication=appName&" + "slat=&slon=&sname=我的位置&dlat=" + latitude + "&dlon=" + longitude + "&dname=目的地&dev=0&t=2"));//起点写空时为我的位置
        context.startActivity(intent);
    }

    /**
     * The destination goes into tocoord as latitude then longitude, and the empty from fields
     * leave the start point to the map app.
     */
    public static void toTencent(Context context, String longitude, String latitude) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord=" + latitude + "," + longitude + "&policy=0&referer=appName"));
        context.startActivity(intent);
    }

    /*
     * 文字渐变色
     * */
    public static void setTextViewStyles(TextView textView) {
        // The gradient spans textSize times the character count, a rough width for the text; for
        // example, 40 px text with 5 characters gives a 200 px ramp. CLAMP holds the end color
        // past that width.
        LinearGradient mLinearGradient = new LinearGradient(0f, 0f,
                textView.getPaint().getTextSize() * textView.getText().length(), 0f,
                Color.parseColor("#555FE6"), Color.parseColor("#B54AFE"), Shader.TileMode.CLAMP);
        // The shader is set on the TextView's own Paint, so it stays until replaced, even if the
        // text changes later.
        textView.getPaint().setShader(mLinearGradient);
        // Invalidate forces a redraw so the new shader shows without waiting for another layout
        // change.
        textView.invalidate();
    }

    /**
     * 图片操作
     */
    public static class Image {

        /*
         * 按指定圆角加载
         * */
        public static void setImage(Activity context, String url, int radius, ImageView imageview) {
            // radius is in dp and is turned into pixels by GlideCircleTransform; the error image
            // shows when loading fails.
            Glide.with(context)
                    .load(Image.ishttp(url))
                    .error(R.mipmap.moren)
                    .apply(new RequestOptions().transform(new GlideCircleTransform(radius)).fitCenter())
                    .into(imageview);
        }

        /**
         * A radius of 0 gives square corners, so this is a fitted load with the default error
         * image.
         */
        public static void setImage(Activity context, String url, ImageView imageview) {
            Glide.with(context)
                    .load(Image.ishttp(url))
                    .error(R.mipmap.moren)
                    .apply(new RequestOptions().transform(new GlideCircleTransform(0)).fitCenter())
                    .into(imageview);
        }

        public static void preview(Activity context, ArrayList<String> urls, int position) {
            // position must be a valid index into urls. If that entry is empty, no preview is opened.
            if (TextUtils.isEmpty(urls.get(position))) {
            } else {
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context).saveImgDir(null);
                // Only the URLs are passed, and the preview opens at position.
                photoPreviewIntentBuilder.previewPhotos(urls) // 当前预览的图片路径集合
                        .currentPosition(position);
                context.startActivity(photoPreviewIntentBuilder.build());
            }
        }

        /**
         * Unlike the Context overload below, the error image here is a different resource.
         */
        public static void setImage(Activity context, File file, ImageView imageview) {
            Glide.with(context)
                    .load(file)
                    .error(R.mipmap.my_sh)
                    .apply(new RequestOptions().transform(new GlideCircleTransform(0)).fitCenter())
                    .into(imageview);
        }

        public static void setImage(Context context, File file, ImageView imageview) {
            Glide.with(context)
                    .load(file)
                    .error(R.mipmap.moren)
                    .apply(new RequestOptions().transform(new GlideCircleTransform(0)).fitCenter())
                    .into(imageview);
        }

        /**
         * Loads a drawable resource id through Glide, so it gets the same fitting and error
         * handling as the URL loads.
         */
        public static void setImage(Context context, int resource, ImageView imageview) {
            Glide.with(context)
                    .load(resource)
                    .error(R.mipmap.moren)
                    .apply(new RequestOptions().transform(new GlideCircleTransform(0)).fitCenter())
                    .into(imageview);
        }

        /**
         * Same rounded load as the Activity overload but without an error image, so a failure
         * leaves the view showing whatever it had.
         */
        public static void setImage(Context context, String url, int radius, ImageView imageview) {
            Glide.with(context)
                    .load(Image.ishttp(url))
                    .apply(new RequestOptions().transform(new GlideCircleTransform(radius)).fitCenter())
                    .into(imageview);
        }

        /**
         * Resource load with a caller-chosen corner radius in dp and no error image.
         */
        public static void setImage(Activity context, int resource, int radius, ImageView imageview) {
            Glide.with(context)
                    .load(resource)
                    .apply(new RequestOptions().transform(new GlideCircleTransform(radius)).fitCenter())
                    .into(imageview);
        }

        /**
         * File load with a caller-chosen corner radius in dp and no error image.
         */
        public static void setImage(Activity context, File file, int radius, ImageView imageview) {
            Glide.with(context)
                    .load(file)
                    .apply(new RequestOptions().transform(new GlideCircleTransform(radius)).fitCenter())
                    .into(imageview);
        }

        /*
         * 圆角加载
         * */
        public static void setImageRadius(Activity context, String url, ImageView imageview) {
            // Uses the no-argument transform, which rounds corners by 4 dp.
            Glide.with(context)
                    .load(Image.ishttp(url))
                    .apply(new RequestOptions().transform(new GlideCircleTransform()).fitCenter())
                    .into(imageview);
        }

        /**
         * File form of setImageRadius, also rounded by 4 dp.
         */
        public static void setImageRadius(Activity context, File file, ImageView imageview) {
            Glide.with(context).load(file).apply(new RequestOptions().transform(new GlideCircleTransform()).fitCenter()).into(imageview);
        }

        /**
         * Fits the bitmap into the target size, then draws it through a rounded-rectangle mask.
         */
        public static class GlideCircleTransform extends BitmapTransformation {
            /**
             * Corner radius in pixels, computed once when the transform is constructed.
             */
            private float radius = 0f;

            /**
             * The default corner radius is 4 dp.
             */
            public GlideCircleTransform() {
                this(4);
            }

            public GlideCircleTransform(int dp) {
                super();
                // Uses the system display density, so with density 3.0 a 4 dp radius becomes 12
                // px; 0 dp gives square corners.
                radius = Resources.getSystem().getDisplayMetrics().density * dp;
            }

            /**
             * The bitmap is fitted to the output size before rounding, so the corners are cut on
             * the fitted image rather than the original.
             */
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return roundCrop(pool, TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight));

            }

            private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
                // The output reuses a pooled bitmap of the source size when one is available;
                // otherwise a new one is allocated.
                Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                if (result == null) {
                    result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                }

                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                // CLAMP only matters at the edges; since the rectangle matches the source size,
                // the shader paints the source pixel for pixel.
                paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
                paint.setAntiAlias(true);
                RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
                // Pixels outside the rounded corners are never drawn and stay as the pooled or new
                // bitmap left them.
                canvas.drawRoundRect(rectF, radius, radius, paint);
                return result;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                // Each radius has its own cached result.
                messageDigest.update(("GlideCircleTransform" + radius).getBytes(CHARSET));
            }
        }

        /**
         * Same behaviour as Utils.imageToBase64: null for an empty path or any read failure, and
         * Base64 text that may contain line breaks.
         */
        public static String imageToBase64(String path){
            if(TextUtils.isEmpty(path)){
                return null;
            }
            FileInputStream is = null;
            byte[] data = null;
            String result = null;
            try{
                is = new FileInputStream(path);
                //创建一个字节数组
                data = new byte[is.available()];//返回文件的字节长度
                // A single read fills the array sized above; the return value, the number of bytes
                // actually read, is not checked.
                is.read(data); //将文件中的内容读取到字节数组中
                result = Base64.encodeToString(data, Base64.DEFAULT);
            }catch(Exception e){
                e.printStackTrace();
            }finally {
                if(null !=is){
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }


        //判断网址
        public static String ishttp(String strUrl) {
            // Returns "" for a null or empty input and otherwise returns strUrl as given, so Glide
            // receives an empty model rather than null.
            String s1;
            if (TextUtils.isEmpty(strUrl)) {
                return "";
            } else {
                try {
                    // The first four characters are compared with "http", but the result is
                    // returned unchanged either way; a string shorter than four characters throws
                    // here and the exception is swallowed.
                    s1 = strUrl.substring(0, 4);
                    if ("http".equals(s1)) {
                    }
                } catch (Exception e) {

                }
            }
            // Only reached for non-empty input, so this always returns the original string.
            return strUrl;
        }


    }

}
