/*
 * Dialog that inflates a given layout, places it by the given gravity at four fifths of the screen
 * width, and forwards clicks on chosen child views to one callback. The constructor only stores
 * the settings, while the layout and click wiring happen in onCreate() when the dialog is first
 * shown. The callback set through setOnDialogItemClickListener() receives the dialog and the
 * clicked view.
 */
package com.obsalia.weiyaozhang.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.obsalia.weiyaozhang.R;

import java.lang.ref.WeakReference;

public class UniversalDialog extends Dialog implements View.OnClickListener {
    private UniversalDialog mDialog;
    private Context context;
    private int layoutResID;
    private int gravity;
    private int[] listenedItems;
    private OnDialogItemClickListener listener;

    public UniversalDialog(Context context, int layoutResID, int gravity, int[] listenedItems) {
        super(context, R.style.public_dialog_custom);
        this.context = new WeakReference<Context>(context).get();
        this.layoutResID = layoutResID;
        this.gravity = gravity;
        this.listenedItems = listenedItems;
        this.mDialog = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(gravity);
        View viewContent = LayoutInflater.from(context).inflate(layoutResID, null);
        this.setContentView(viewContent);
        // The cast requires the context to be an Activity; on a 1080-pixel-wide display the width
        // below works out to 864.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // dialog takes 4/5 of the screen width
        p.width = d.getWidth() * 4 / 5;
        this.getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(true);
        if (listenedItems == null) {
            return;
        }
        for (int id : listenedItems) {
            // Each id must name a view in the inflated layout, since a missing one makes
            // findViewById return null.
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Returns the dialog itself so the call can be chained after the constructor.
     */
    public UniversalDialog setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
        return mDialog;
    }

    @Override
    public void onClick(View v) {
        listener.OnDialogItemClick(this, v);
    }

    public interface OnDialogItemClickListener {
        void OnDialogItemClick(UniversalDialog d, View v);
    }
}
