// Stand-in for com.guoxiaoxing.phoenix.picker.Phoenix: entry of the camera and gallery picker (a device); here it
// hands back a placeholder image made by PickerActivity.
package com.guoxiaoxing.phoenix.picker;

import android.content.Intent;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.listener.ImageLoader;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.util.ArrayList;
import java.util.List;

public final class Phoenix {

    static final String EXTRA_PATHS = "phoenix_paths";
    private static final Phoenix CONFIG = new Phoenix();

    private Phoenix() {
    }

    public static Phoenix config() {
        return CONFIG;
    }

    /** The stand-in shows no thumbnails, so the loader is not used. */
    public Phoenix imageLoader(ImageLoader loader) {
        return this;
    }

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    /** The picked images in a result intent of the picker. */
    public static List<MediaEntity> result(Intent data) {
        List<MediaEntity> list = new ArrayList<>();
        for (String path : data.getStringArrayListExtra(EXTRA_PATHS)) list.add(new MediaEntity(path));
        return list;
    }
}
