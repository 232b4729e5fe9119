/*
 * Sets up process-wide services once at app start: crash reporting, the JMessage IM client with a
 * global event listener, and shared preferences, and then runs the static init. init records the
 * Application for getInstance, makes Phoenix's picker load images through Glide, and configures
 * LogUtils output.
 */
package com.obsalia.weiyaozhang.base;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import cn.jpush.im.android.api.JMessageClient;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.core.listener.ImageLoader;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.tencent.bugly.Bugly;
import com.obsalia.weiyaozhang.chatting.GlobalEventListener;
import com.obsalia.weiyaozhang.chatting.utils.SharePreferenceManager;
import com.obsalia.weiyaozhang.util.Utils;

import org.xutils.BuildConfig;
import org.xutils.x;

/**
 * 功能:Application
 */

public class BaseApplication extends Application {

    private static Application instance;

    /**
     * Returns null until init has run, which onCreate does as its last step.
     */
    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        x.Ext.init(this);
        x.Ext.setDebug(BuildConfig.DEBUG);
        //初始化sdk
        JMessageClient.setDebugMode(true);
        JMessageClient.init(getApplicationContext());
        JMessageClient.registerEventReceiver(new GlobalEventListener(getApplicationContext()));
        JMessageClient.setNotificationFlag(0x80000000);
        SharePreferenceManager.init(this, "jcha");
        init(this);
    }

    public static void init(Application instance) {
        BaseApplication.instance = instance;
        Utils.init(BaseApplication.instance);
        Phoenix.config().imageLoader(new ImageLoader() {
            @Override
            public void loadImage(Context context, ImageView imageView, String imagePath, int mediaType) {
                // mediaType is ignored; every item is loaded from its path with Glide whatever its
                // type.
                Glide.with(context)
                        .load(imagePath)
                        .into(imageView);
            }
        });
        // Log tags start with QAQ and carry time, thread and class name, and output is drawn with
        // borders.
        LogUtils.getLogConfig()
                .configAllowLog(BuildConfig.DEBUG)//是否输出日志
                .configTagPrefix("QAQ")
                .configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}")// 显示哪些信息(时,线程,类名)
                .configShowBorders(true) // 边框样式
                .configLevel(1);
    }

}
