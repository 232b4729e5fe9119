/*
 * A dialog with one text field, prefilled with num, that returns the edited text through
 * ClickCallBack.onConfirm. Nothing is built until onCreate calls init. The window is then set to
 * 80% of the screen width, and each button calls its callback before dismissing.
 */
package com.obsalia.weiyaozhang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obsalia.weiyaozhang.R;

public class InputNumDialog extends Dialog {

    boolean isCancel = true;
    TextView tv_cancel;
    private ClickCallBack mCallBack;
    private Context mContext;

    /**
     * This becomes the field's starting text. Because it is a String, the caller decides how the
     * number is formatted.
     */
    private String num;

    public InputNumDialog(Context context, ClickCallBack mCallBack, String num) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mCallBack = mCallBack;
        this.num = num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    //初始化
    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.input_num_dialog, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        final EditText et_input = view.findViewById(R.id.et_input);
        et_input.setText(num);
        setCanceledOnTouchOutside(true);

        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取窗口的参数

        DisplayMetrics d = mContext.getResources().getDisplayMetrics();//获取屏幕的分辨率
        // The width is 80% of the screen's pixel width: a 720-pixel screen gives 576.
        lp.width = (int) (d.widthPixels * 0.8);

        dialogWindow.setAttributes(lp);

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(v -> {
            // The text is passed exactly as typed. Any parsing into a number is left to the
            // callback.
            mCallBack.onConfirm(et_input.getText().toString());
            dismiss();
        });

        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> {
            // The callback runs before dismiss, so it fires while the dialog is still showing.
            mCallBack.onCancel();
            dismiss();
        });
    }


    public interface ClickCallBack {

        void onConfirm(String num);

        void onCancel();
    }
}
