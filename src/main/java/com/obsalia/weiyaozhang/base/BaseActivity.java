/*
 * Base screen for the app's activities: onCreate inflates the layout a subclass names, binds its
 * views, makes the status bar translucent with dark icons, registers the activity with AppManager
 * (handed back in onDestroy) and then calls initView. The initTopBar family finds R.id.topbar,
 * sets its title, background and buttons, and stores it in mTopBar. They use findViewById, so they
 * work only after setContentView, in practice from initView. getResources is overridden so every
 * lookup, including the colors the top bar helpers read, goes through width adaptation.
 */
package com.obsalia.weiyaozhang.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.util.AppManager;
import com.obsalia.weiyaozhang.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Top bar found by the most recent initTopBar-style call; null until one of them runs.
     */
    public QMUITopBarLayout mTopBar;
    /**
     * Static, so a single map is shared by every activity instance for the life of the process;
     * BaseFragment declares its own separate pair.
     */
    public static Map<String, Object> map = new HashMap<String, Object>();
    public static Map maps = new HashMap();

    /**
     * 获取layout
     */
    public abstract int getContentViewId();

    /**
     * Called near the end of onCreate, after ButterKnife.bind, so bound fields are usable here;
     * savedInstanceState is null on a fresh start.
     */
    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede ButterKnife.bind, which looks up the annotated views in the content just
        // set.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        AppManager.getInstance().addActivity(this);
        // Pan mode shifts the window so the focused field stays visible, instead of resizing the
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView(savedInstanceState);
        // Runs after initView, so light status bar mode (dark icons) is applied after anything
        // initView did.
        setBlackStatusBar();
    }


    @Override
    public Resources getResources() {
        // AdaptScreenUtils rescales the display metrics so that 375 design units span the full
        // screen width; on a 1080-pixel-wide screen one unit comes to 1080 / 375 = 2.88 pixels.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 375);
    }

    /**
     * 无参数跳转
     */
    public void starts(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }


    /**
     * 黑色状态栏字体
     */
    public void setBlackStatusBar() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    public void T(String msg) {
        ToastUtils.show(BaseActivity.this, msg);
    }

    public void setFullScreen() {
        Window w = getWindow();
        // NO_LIMITS lets the window extend under the system bars and FULLSCREEN hides the status
        // bar; this class never clears either flag.
        w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 初始化头部  白色背景，左边返回图标
     */

    public void initTopBar(String title) {
        // Each call adds a new back button rather than replacing one, so call one initTopBar
        // variant once per screen.
        mTopBar = findViewById(R.id.topbar);
        mTopBar.setTitle(title);
        mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTopBar.addLeftImageButton(R.mipmap.topbart_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 初始化头部  白色背景，左边按钮点击自定义
     */

    public void initTopBar(String title, View.OnClickListener listener) {
        mTopBar = findViewById(R.id.topbar);
        mTopBar.setTitle(title);
        mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The caller's listener replaces the default finish behaviour, so the back arrow only
        // closes the screen if the listener does so itself.
        mTopBar.addLeftImageButton(R.mipmap.topbart_back, R.id.qmui_topbar_item_left_back).setOnClickListener(listener);
    }


    public interface OnTopBarRighClickListener {
        void onRightImageClick(View view);
    }

    /**
     * 初始化头部  左边返回图标,右边文字按钮
     */
    public void initTopBar(String title, String rightText, OnTopBarRighClickListener onTopBarRighClickListener) {
        mTopBar = findViewById(R.id.topbar);
        mTopBar.setTitle(title);
        Button rightButton = mTopBar.addRightTextButton(rightText, QMUIViewHelper.generateViewId());
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTopBarRighClickListener.onRightImageClick(view);
            }
        });
        rightButton.setTextColor(getResources().getColor(R.color.z_hong));
        rightButton.setTextSize(12f);
        mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTopBar.addLeftImageButton(R.mipmap.topbart_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * 初始化头部  白色背景，左边返回图标,右边图标按钮
     */
    public QMUIQQFaceView initTopBar(String title, int rightIcon, OnTopBarRighClickListener onTopBarRighClickListener) {
        // Returns the title view so the caller can restyle it; Java picks this overload over
        // initTopBar(title, leftIcon, bgcolor) because the third argument is a listener, not an
        // int.
        mTopBar = findViewById(R.id.topbar);
        mTopBar.addRightImageButton(rightIcon, QMUIViewHelper.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTopBarRighClickListener.onRightImageClick(view);
            }
        });
        mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTopBar.addLeftImageButton(R.mipmap.topbart_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return mTopBar.setTitle(title);
    }

    /**
     * 初始化头部  自定义背景色，左边返回图标,右边图标按钮
     */
    public QMUIQQFaceView initTopBar(String title, int color, int rightIcon, OnTopBarRighClickListener onTopBarRighClickListener) {
        mTopBar = findViewById(R.id.topbar);
        mTopBar.addRightImageButton(rightIcon, QMUIViewHelper.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTopBarRighClickListener.onRightImageClick(view);
            }
        });
        // color is a color resource id resolved through getColor, not a raw ARGB value.
        mTopBar.setBackgroundColor(getResources().getColor(color));
        mTopBar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        return mTopBar.setTitle(title);
    }


    /**
     * 初始化头部  可选返回图标，背景色为 -1 时保持白色
     */
    public void initTopBar(String title, boolean showBack, int bgColor) {
        mTopBar = findViewById(R.id.topbar);
        // White is set first as the default, so bgColor -1 leaves a white bar; with R.color.z_hong
        // the bar is painted white, then z_hong.
        mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        if (showBack) {
            mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (bgColor != -1) {
            mTopBar.setBackgroundColor(getResources().getColor(bgColor));
        }
        mTopBar.setTitle(title);
    }

    /**
     * Like the variant above but with no white default: with bgColor -1 the bar keeps the
     * background its layout gave it, and the title view is returned.
     */
    public QMUIQQFaceView initTopBars(String title, boolean showBack, int bgColor) {
        mTopBar = findViewById(R.id.topbar);
        if (showBack) {
            mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (bgColor != -1) {
            mTopBar.setBackgroundColor(getResources().getColor(bgColor));
        }
        return mTopBar.setTitle(title);
    }

    /**
     * bgcolor is a color resource id; the title text is turned white to stay readable on it, and
     * the bar itself is returned.
     */
    public QMUITopBarLayout initTopBar(String title, int bgcolor) {
        mTopBar = findViewById(R.id.topbar);
        mTopBar.setBackgroundColor(getResources().getColor(bgcolor));
        mTopBar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopBar.setTitle(title).setTextColor(getResources().getColor(R.color.white));
        return mTopBar;
    }

    public QMUITopBarLayout initTopBarw(String title, int bgcolor) {
         mTopBar = findViewById(R.id.topbar);
        // Unlike initTopBar(title, bgcolor), the id goes to setBackgroundResource, so a drawable
        // resource works here as well as a color.
        mTopBar.setBackgroundResource(bgcolor);
        mTopBar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopBar.setTitle(title).setTextColor(getResources().getColor(R.color.white));
        return mTopBar;
    }


    /**
     * Argument order is title, left icon, background color: initTopBar("T", R.mipmap.back,
     * R.color.white) shows the back icon on white; swapping the two ints still compiles but passes
     * the wrong kind of resource.
     */
    public QMUIQQFaceView initTopBar(String title, int leftIcon, int bgcolor) {
        mTopBar = findViewById(R.id.topbar);
        mTopBar.setBackgroundColor(getResources().getColor(bgcolor));
        mTopBar.addLeftImageButton(leftIcon, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return mTopBar.setTitle(title);
    }

    public QMUIQQFaceView initTopBarFL(String title) {
        mTopBar = findViewById(R.id.topbar);
        mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        return mTopBar.setTitle(title);
    }

    public interface OnTopBarClickListener {
        void onLeftImageClick(View view);

        void onRightImageClick(View view);
    }

    /**
     * 初始化头部  自定义背景色，左右图标按钮(为 -1 时不添加)
     */
    public void initTopBar(String title, int bgcolor, int leftIcon, int rightIcon, OnTopBarClickListener onTopBarClickListener) {
        mTopBar = findViewById(R.id.topbar);
        mTopBar.setTitle(title);
        // Uses Context.getColor rather than Resources.getColor as the other helpers do; both take
        // a color resource id.
        mTopBar.setBackgroundColor(getColor(bgcolor));
        // -1 means no button; any other value is taken as a drawable id. leftIcon -1 with
        // rightIcon R.mipmap.back gives a bar with only a right button.
        if (leftIcon != -1) {
            mTopBar.addLeftImageButton(leftIcon, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTopBarClickListener.onLeftImageClick(view);
                }
            });
        }

        if (rightIcon != -1) {
            mTopBar.addRightImageButton(rightIcon, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTopBarClickListener.onRightImageClick(view);
                }
            });
        }
    }


    /**
     * 收键盘
     */
    public void closeKeybord() {
        // The decor view's window token identifies this activity's window, so the keyboard is
        // hidden whichever view has focus.
        View view = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
