/*
 * Shows a confirm/cancel dialog 80% of the screen wide that reports the tapped button to a
 * ClickCallBack and then closes.
 */
package com.obsalia.weiyaozhang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obsalia.weiyaozhang.R;

/**
 * 自定义两边按钮弹窗
 */
public class TwoButtonDialog extends Dialog {
    private Context mContext;
    private ClickCallBack mCallBack;
    TextView tv_cancel;

    /**
     * Read only when init() runs in onCreate on first show, so it must be set before then to hide
     * the cancel button.
     */
    boolean isCancel = true;

    /**
     * callBack must be non-null, since both buttons call it without a check.
     */
    public TwoButtonDialog(Context context ,ClickCallBack callBack) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mCallBack = callBack;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Views are built here rather than in the constructor, so tv_cancel stays null until the
     * dialog is first shown.
     */
    public void init(){
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.two_button_dialog, null);
        setContentView(dialogView);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        double screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.width = (int) (screenWidth * 0.8);
        dialogWindow.setAttributes(lp);

        TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        //确定点击事件
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss(), so it sees the dialog still showing.
                mCallBack.onConfirm();
                dismiss();
            }
        });

        tv_cancel = dialogView.findViewById(R.id.tv_cancel);

        //取消的点击事件
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.onCancel();
                dismiss();
            }
        });

        if(isCancel){
            tv_cancel.setVisibility(View.VISIBLE);
        }else{
            tv_cancel.setVisibility(View.GONE);
        }


    }

    public interface ClickCallBack {
        void onConfirm();
        void onCancel();

    }
}
