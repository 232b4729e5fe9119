/*
 * Base fragment that inflates the layout named by getLayoutResId, optionally wraps it in a
 * QMUIWindowInsetLayout for translucent screens, binds ButterKnife views and then calls initUI.
 * mBaseView, the view returned to the system, doubles as an attached flag: it is set in
 * onCreateView, cleared in onDetach, and checked before startFragment forwards to the host
 * BaseFragmentActivity. The top bar helpers search parentView, the inflated layout, so they work
 * only from initUI onward.
 */
package com.obsalia.weiyaozhang.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ColorUtils;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.obsalia.weiyaozhang.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Activity对象
     */
    protected Activity mActivity;
    // 标识fragment视图已初始化完毕
    private View mBaseView;
    /**
     * The inflated layout itself; when wrapped it is the child of mBaseView, otherwise both fields
     * hold the same view.
     */
    private View parentView;
    Unbinder unbinder;

    public QMUITopBarLayout mTopBar;


    /**
     * Static and shared by all fragments for the process lifetime, separate from BaseActivity's
     * maps.
     */
    public static Map<String, Object> map = new HashMap<String, Object>();
    public static Map maps = new HashMap();

    public final BaseFragmentActivity getBaseFragmentActivity() {
        // Plain cast: null when there is no host, ClassCastException when the host is not a
        // BaseFragmentActivity.
        return (BaseFragmentActivity) getActivity();
    }

    public boolean isAttachedToActivity() {
        // True from onCreateView until onDetach, except while the fragment is being removed.
        return !isRemoving() && mBaseView != null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mBaseView = null;
    }

    protected void startFragment(BaseFragment fragment) {
        BaseFragmentActivity baseFragmentActivity = getBaseFragmentActivity();
        // Logs instead of navigating when there is no host, or when this fragment is detached or
        // being removed.
        if (baseFragmentActivity != null) {
            if (isAttachedToActivity()) {
                baseFragmentActivity.startFragment(fragment);
            } else {
                Log.e("obsalia", "fragment not attached:" + this);
            }
        } else {
            Log.e("obsalia", "startFragment null:" + this);
        }
    }

    public void initTopBar(String title) {
        mTopBar = parentView.findViewById(R.id.topbar);
        mTopBar.setTitle(title);
        mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
    }


    public QMUITopBarLayout initTopBar(String title,int color) {
        mTopBar = parentView.findViewById(R.id.topbar);
        mTopBar.setBackgroundColor(getResources().getColor(color));
        mTopBar.setTitle(title).setTextColor(getResources().getColor(R.color.white));

        return mTopBar;
    }


    public interface OnTopBarRighClickListener {
        void onRightImageClick(View view);
    }

    public interface OnTopBarClickListener {
        void onLeftImageClick(View view);

        void onRightImageClick(View view);
    }

    /**
     * 初始化头部  自定义背景色，左右图标按钮(为 -1 时不添加)
     */
    public void initTopBar(String title, int bgcolor, int leftIcon, int rightIcon, OnTopBarClickListener onTopBarClickListener) {
        mTopBar = parentView.findViewById(R.id.topbar);
        mTopBar.setTitle(title);
        // ColorUtils.getColor resolves a color resource id; -1 for either icon skips that button,
        // as in BaseActivity's five-argument version.
        mTopBar.setBackgroundColor(ColorUtils.getColor(bgcolor));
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

    public static final class TransitionConfig {

        public final int enter;
        public final int exit;
        public final int popenter;
        public final int popout;

        /**
         * Short form for enter and pop-out only: new TransitionConfig(a, b) gives enter = a, exit
         * = 0, popenter = 0, popout = b.
         */
        public TransitionConfig(int enter, int popout) {
            this(enter, 0, 0, popout);
        }

        public TransitionConfig(int enter, int exit, int popenter, int popout) {
            this.enter = enter;
            this.exit = exit;
            this.popenter = popenter;
            this.popout = popout;
        }
    }

    protected void showKeyBoard() {
        // toggleSoftInput flips the current state, so calling this while the keyboard is already
        // open closes it.
        InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示或者隐藏输入法
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected boolean hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns whether a keyboard was actually hidden, using the window token of the activity's
        // content view.
        return imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content)
                .getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        parentView = inflater.inflate(getLayoutResId(), container, false);

        // translucentFull defaults to false, which sets fitsSystemWindows to true so the layout is
        // padded clear of the system bars.
        if (translucentFull()) {
            if (parentView instanceof QMUIWindowInsetLayout) {
                parentView.setFitsSystemWindows(false);
                mBaseView = parentView;
            } else {
                // A plain root is wrapped in a full-size QMUIWindowInsetLayout, so the view
                // returned differs from the one holding the bound widgets.
                mBaseView = new QMUIWindowInsetLayout(getActivity());
                ((QMUIWindowInsetLayout) mBaseView).addView(parentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ));
            }
        } else {
            parentView.setFitsSystemWindows(true);
            mBaseView = parentView;
        }
        // Asks the window to dispatch insets again so the new or changed view receives them.
        QMUIViewHelper.requestApplyInsets(getActivity().getWindow());
        // Binds against parentView, where the layout's widgets live, even when mBaseView is a
        // wrapper.
        unbinder = ButterKnife.bind(this, parentView);
        initUI(parentView);
        return mBaseView;
    }


    protected boolean translucentFull() {
        return false;
    }

    protected void popBackStack() {
        getBaseFragmentActivity().popBackStack();
    }

    public void T(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract int getLayoutResId();

    protected abstract void initUI(View contentView);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * 无参数跳转
     */
    public void starts(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * 当最后一个 fragment 完成以后的事件,默认返回 null
     */
    public Object onLastFragmentFinish() {
        // Default for subclasses to override; the base returns null.
        return null;
    }

}
