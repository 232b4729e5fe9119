// Stand-in for com.guoxiaoxing.phoenix.core.listener.ImageLoader: how the picker would load its thumbnails.
package com.guoxiaoxing.phoenix.core.listener;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, String imagePath, int mediaType);
}
