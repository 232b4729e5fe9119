package com.obsalia.weiyaozhang.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Disables the view and shows the text followed by the seconds left ("60s" for an empty text), then
 * gives the view back its own text and enables it.
 */
public class CountDownButtonHelper {

    private final TextView view;
    private final String text;
    private final int maxSec;
    private final int intervalSec;

    public CountDownButtonHelper(TextView view, String text, int maxSec, int intervalSec) {
        this.view = view;
        this.text = text;
        this.maxSec = maxSec;
        this.intervalSec = intervalSec;
    }

    public void start() {
        final CharSequence original = view.getText();
        view.setEnabled(false);
        view.setText(text + maxSec + "s");
        new CountDownTimer(maxSec * 1000L, intervalSec * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(text + (millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setText(original);
                view.setEnabled(true);
            }
        }.start();
    }
}
