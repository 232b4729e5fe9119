/*
 * Shows a company bank account in a dialog: initData stores the company, bank, user and card
 * number and rebuilds the info rows, and the copy button puts the card number on the clipboard.
 * Whether a DelayPostListener is set when show() runs decides the mode. With one, a three-second
 * countdown runs on the Handler, back presses and outside touches are ignored, and at zero the
 * dialog closes and delayPost fires; dismissing removes any pending tick.
 */
package com.obsalia.weiyaozhang.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对公户账号弹窗
 */
public class PublicAccountBankDialog extends Dialog {
    private final Context mContext;
    private ClickCallBack mCallBack;
    private String companyName;
    private String bankName;
    private String userName;
    private String cardNum;

    private LinearLayout ll_bank_info;
    private TextView tv_card_num;
    private TextView tv_tips;
    private TextView tv_copy;
    private View view_line;
    /**
     * Tick interval in milliseconds and seconds remaining; show() resets downTime to 3 each time.
     */
    int millisecond = 1000;
    int downTime = 3;

    /**
     * Each tick decrements, then reposts itself before checking for zero. From show()'s 3 the
     * label reads 2, 1, 0 after one, two and three seconds, and at 0 dismiss() fires the dismiss
     * listener, which removes the tick just reposted.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            downTime--;
            tv_tips.setText(String.format("%s秒后自动跳转", downTime));
            handler.postDelayed(this, millisecond);
            if (downTime == 0 && listener != null) {
                dismiss();
                listener.delayPost();
            }
        }
    };
    Handler handler = new Handler();
    private DelayPostListener listener;

    public PublicAccountBankDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        init();
    }

    /**
     * Runs from the constructor, so the views exist before initData or show is used; the window is
     * 80% of screen width, e.g. 1080 px gives 864 px.
     */
    public void init() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.public_account_bank_dialog, null);
        setContentView(dialogView);
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        double screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.width = (int) (screenWidth * 0.8);
        dialogWindow.setAttributes(lp);
        initView(dialogView);
        // Stops a pending countdown when the dialog closes early, so delayPost does not fire
        // afterwards.
        setOnDismissListener(dialogInterface -> handler.removeCallbacks(runnable));
    }

    private void initView(View view) {
        ll_bank_info = view.findViewById(R.id.ll_bank_info);
        tv_card_num = view.findViewById(R.id.tv_card_num);
        tv_tips = view.findViewById(R.id.tv_tips);
        view_line = view.findViewById(R.id.view_line);
        tv_copy = view.findViewById(R.id.tv_copy);
        //复制点击事件
        tv_copy.setOnClickListener((v) -> {
            copyContentToClipboard(cardNum, mContext);
        });
    }

    private void setData() {
        // Old rows are cleared so repeated initData calls do not stack them. Labels and contents
        // are index-aligned, a null or empty value skips its row, and the card number line is
        // always written.
        ll_bank_info.removeAllViews();
        //铺设内容
        List<String> labels = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        labels.add("医药公司：");
        labels.add("所属银行：");
        labels.add("用户名：");
        contents.add(companyName);
        contents.add(bankName);
        contents.add(userName);

        for (int i = 0; i < contents.size(); i++) {
            if (!TextUtils.isEmpty(contents.get(i))) {
                TextView textView = new TextView(mContext);
                textView.setText(String.format("%s%s", labels.get(i), contents.get(i)));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // Top padding is 20 raw pixels, not dp.
                textView.setPadding(0, 20, 0, 0);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                ll_bank_info.addView(textView);
            }
        }
        tv_card_num.setText(String.format("银行卡号：%s", cardNum));
    }

    /**
     * 对公户信息
     *
     * @param companyName 医药公司
     * @param bankName 所属银行
     * @param userName 用户名
     * @param cardNum  银行卡号
     */
    public void initData(String companyName, String bankName, String userName, String cardNum) {
        this.bankName = bankName;
        this.userName = userName;
        this.cardNum = cardNum;
        this.companyName = companyName;
        // Views already exist, so rows are rebuilt at once, whether or not the dialog is showing.
        setData();
    }

    public interface ClickCallBack {
        void onConfirm();

        void onCancel();
    }

    /**
     * The listener must be set before show(): with none, the tip and divider are hidden and
     * outside touches cancel; with one, the countdown restarts from 3.
     */
    @Override
    public void show() {
        super.show();
        if (listener == null) {
            tv_tips.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            setCanceledOnTouchOutside(true);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
            downTime = 3;
            tv_tips.setText(String.format("%s秒后自动跳转", downTime));
            handler.postDelayed(runnable, millisecond);
        }
    }

    @Override
    public void onBackPressed() {
        // With a listener set, back does nothing, so only the countdown closes the dialog.
        if (listener == null) {
            super.onBackPressed();
        }
    }

    /**
     * 复制
     */
    public void copyContentToClipboard(String text, Context context) {
        // Replaces the primary clip with the text as plain text and toasts; the dialog stays open.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);

        ToastUtils.show(context, "银行卡号复制成功");
    }

    public void setDelayPostListener(DelayPostListener listener) {
        this.listener = listener;
    }

    public interface DelayPostListener {
        void delayPost();
    }
}
