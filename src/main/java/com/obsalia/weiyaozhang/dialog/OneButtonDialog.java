/*
 * A dialog that loads a page into an embedded WebView through WebViewUtil.getHtml and offers a
 * confirm button and an optional cancel button. The constructors only store the strings, the
 * callback and the cancel flag. init, run from onCreate, inflates the layout, fills tv_content
 * only for non-empty content, widens the window to 80% of the screen and starts the page load.
 * Each button calls its ClickCallBack method and then dismisses the dialog.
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
import android.webkit.WebView;
import android.widget.TextView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.util.WebViewUtil;

public class OneButtonDialog extends Dialog {

    TextView tv_cancel;
    /**
     * Defaults to true. Only the four-argument constructor can set it false, which hides the
     * cancel button at the end of init.
     */
    boolean isCancel = true;
    private String title;
    private String content;
    private String tvOkString;
    private Context mContext;
    private ClickCallBack mCallBack;

    public OneButtonDialog(Context context, String title, ClickCallBack mCallBack) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mCallBack = mCallBack;
        this.title = title;
    }

    public OneButtonDialog(Context context, String title, ClickCallBack mCallBack, boolean isCancel) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mCallBack = mCallBack;
        this.title = title;
        this.isCancel = isCancel;
    }

    /**
     * This form leaves isCancel at true. A null or empty content or tvOkString keeps the layout's
     * own text.
     */
    public OneButtonDialog(Context context, String title, String content, ClickCallBack mCallBack, String tvOkString) {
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
        init();
    }

    //初始化
    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.one_button_dialog, null);
        setContentView(view);

        TextView tv_content = view.findViewById(R.id.tv_content);
        WebView webView = view.findViewById(R.id.webview);
        // Null or empty content leaves tv_content with the layout's own text.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        setCanceledOnTouchOutside(true);

        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取窗口的参数

        DisplayMetrics d = mContext.getResources().getDisplayMetrics();//获取屏幕的分辨率
        // The width is 80% of the screen's pixel width, truncated: 1080 * 0.8 = 864.
        lp.width = (int) (d.widthPixels * 0.8);

        dialogWindow.setAttributes(lp);
        // The web view always gets this fixed page, whatever content or title was passed in.
        WebViewUtil.getHtml("http://shop.example/agreement", webView);

        final TextView tv_ok = view.findViewById(R.id.tv_ok);

        // A null or empty label keeps the layout's label.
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

        // GONE removes the cancel button from the layout, so with isCancel false only the confirm
        // button remains.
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
