/*
 * A confirm/cancel dialog. The constructors only store the title, optional body text, optional
 * confirm label, callback and whether the cancel button shows. The view is built later in init,
 * which onCreate runs, so every stored field is in place by then. Each button calls the matching
 * ClickCallBack method and then dismisses the dialog.
 */
package com.obsalia.weiyaozhang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obsalia.weiyaozhang.R;

public class CommonDialog extends Dialog {

    TextView tv_cancel;
    /**
     * Defaults to true, so only the four-argument constructor can hide the cancel button. init
     * reads it last to set tv_cancel's visibility.
     */
    boolean isCancel = true;
    private String title;
    private String content;
    private String tvOkString;
    private Context mContext;
    private ClickCallBack mCallBack;

    public CommonDialog(Context context, String title, ClickCallBack mCallBack) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mCallBack = mCallBack;
        this.title = title;
    }

    public CommonDialog(Context context, String title, ClickCallBack mCallBack, boolean isCancel) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mCallBack = mCallBack;
        this.title = title;
        this.isCancel = isCancel;
    }

    /**
     * This form leaves isCancel at true. A null or empty content or tvOkString keeps whatever text
     * the layout already has.
     */
    public CommonDialog(Context context, String title, String content, ClickCallBack mCallBack, String tvOkString) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mCallBack = mCallBack;
        this.title = title;
        this.content = content;
        this.tvOkString = tvOkString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the view here rather than in a constructor means the window exists, so
        // getWindow in init has one to size.
        init();
    }

    //初始化
    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_dialog, null);
        setContentView(view);

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Skipped for null or empty content so the layout's own text stays.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        setCanceledOnTouchOutside(true);

        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取窗口的参数

        DisplayMetrics d = mContext.getResources().getDisplayMetrics();//获取屏幕的分辨率
        // The width is 80% of the screen's pixel width, truncated to an int: on a 1080-pixel-wide
        // screen, 1080 * 0.8 = 864.
        lp.width = (int) (d.widthPixels * 0.8);

        // setAttributes is what pushes the changed width to the window.
        dialogWindow.setAttributes(lp);

        final TextView tv_ok = view.findViewById(R.id.tv_ok);

        if (!TextUtils.isEmpty(tvOkString)) {
            tv_ok.setText(tvOkString);
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the dialog still showing.
                mCallBack.onConfirm();
                dismiss();
            }
        });

        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onCancel();
                dismiss();
            }
        });

        // GONE rather than INVISIBLE, so a hidden cancel button takes no space and only the
        // confirm button is laid out.
        if (isCancel) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
    }


    public interface ClickCallBack {
        void onConfirm();

        void onCancel();
    }

}
