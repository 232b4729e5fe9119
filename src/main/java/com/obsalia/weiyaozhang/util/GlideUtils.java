/*
 * Loads the image at url into the view through Glide, bound to the context's lifecycle.
 */
package com.obsalia.weiyaozhang.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }
}
