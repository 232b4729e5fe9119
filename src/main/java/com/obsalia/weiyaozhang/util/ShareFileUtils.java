package com.obsalia.weiyaozhang.util;

import android.app.Activity;
import android.content.Intent;

public class ShareFileUtils {

    /**
     * Opens the system share sheet with the text; the title heads the sheet.
     */
    public static void shareUrl(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
