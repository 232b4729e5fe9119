/*
 * Shows a bottom filter panel seven eighths of the screen tall over a dimmed activity. Each show()
 * clears the list and requests filter factors for the keyword from /search/getFilterFactor; on
 * success the data is appended and a new adapter is built around the shared selectMap. Dismissal
 * restores full opacity and, unless Reset was pressed, hands adapter.getSelectItem() to the
 * listener, so Complete and the close icon both report the selection.
 */
package com.obsalia.weiyaozhang.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.adapter.ShaixuanBigListAdapter;
import com.obsalia.weiyaozhang.bean.ShaixuanListBean;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.PublicViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;
import org.xutils.http.HttpMethod;

/**
 * 筛选弹出框
 */
public class ShaixuanPopwin extends PopupWindow {
    private final Activity activity;
    private View contentView;
    private Button btn_reset, btn_complete;
    private RecyclerView rv_cate_list;
    private ShaixuanBigListAdapter adapter;

    private String keyword = "";
    private ImageView iv_close;
    private List<ShaixuanListBean.DataBean> list;
    /**
     * Shared with each adapter built and kept across shows, so earlier selections survive until
     * Reset clears it.
     */
    private final Map<String, Object> selectMap = new HashMap<>();

    private OnBtnClickListener listener;
    /**
     * Set by Reset so the dismiss listener skips onComplete; show() clears it again.
     */
    private boolean isReset = false;

    public ShaixuanPopwin(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.popwin_shaixuan, null);
        this.setContentView(contentView);

        setAnimationStyle(R.style.bottom_popwindow_anim_style);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Integer division comes first: a 1600 px screen gives 200 * 7 = 1400 px.
        this.setHeight(DensityUtil.getScreenHeight() / 8 * 7);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setOnDismissListener(() -> {
            PublicViewUtil.backgroundAlpha(activity, 1.0f);
            // the adapter only exists once the filter list has loaded
            if (!isReset && listener != null && adapter != null) {
                listener.onComplete(adapter.getSelectItem());
            }
        });

        //初始化控件
        initView();
        //初始化事件
        initClickListener();
    }

    private void initView() {
        list = new ArrayList<>();
        //筛选
        iv_close = contentView.findViewById(R.id.iv_close);
        rv_cate_list = contentView.findViewById(R.id.rv_cate_list);
        btn_reset = contentView.findViewById(R.id.btn_reset);
        btn_complete = contentView.findViewById(R.id.btn_complete);
        rv_cate_list.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Called only after a successful load, so adapter stays null until then and Complete does
     * nothing.
     */
    private void initAdapter() {
        adapter = new ShaixuanBigListAdapter(activity, list, selectMap);
        rv_cate_list.setAdapter(adapter);
    }

    private void getWidgetList() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        ZHttp.showDialog("加载中...");
        ZHttp.getInstance().request(HttpMethod.GET, "/search/getFilterFactor", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                ZHttp.disDialog();
                ShaixuanListBean entity = ZHttp.getInstance().getRetDetail(ShaixuanListBean.class, result);
                list.addAll(entity.getData());
                initAdapter();
            }

            @Override
            public void onError(String error) {
                // On failure only the loading dialog is hidden; an adapter from an earlier show
                // stays attached.
                ZHttp.disDialog();
            }
        });
    }

    public void show(View view, String keyword) {
        isReset = false;
        this.keyword = keyword;
        PublicViewUtil.backgroundAlpha(activity, 0.7f);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //初始化数据
        list.clear();
        getWidgetList();
        update();
    }

    public void setData() {
    }

    public void initClickListener() {
        // Without a listener Reset does nothing; otherwise isReset is set before dismiss() so only
        // onReset is reported, not onComplete.
        btn_reset.setOnClickListener(view -> {
            if (listener != null) {
                isReset = true;
                selectMap.clear();
                listener.onReset();
                dismiss();
            }
        });

        // Closes only once the adapter exists; the selection itself is delivered by the dismiss
        // listener.
        btn_complete.setOnClickListener(view -> {
            if (listener != null && adapter != null) {
                isReset = false;
                dismiss();
            }
        });

        // Also reports the current selection through the dismiss listener, as Complete does.
        iv_close.setOnClickListener(view -> dismiss());
    }

    public interface OnBtnClickListener {
        void onReset();

        void onComplete(Map<String, Object> selectMap);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

}
