// Stand-in for com.guoxiaoxing.phoenix.core.PhoenixOption: the picker's options and its start. The stand-in picker
// (PickerActivity) has no gallery screen, so the display options only chain; start opens it for a result.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.PickerActivity;

import java.util.List;

public class PhoenixOption {

    public static final int THEME_DEFAULT = 0;

    public PhoenixOption theme(int theme) { return this; }
    public PhoenixOption fileType(int fileType) { return this; }
    public PhoenixOption maxPickNumber(int n) { return this; }
    public PhoenixOption minPickNumber(int n) { return this; }
    public PhoenixOption spanCount(int n) { return this; }
    public PhoenixOption enablePreview(boolean b) { return this; }
    public PhoenixOption enableCamera(boolean b) { return this; }
    public PhoenixOption enableAnimation(boolean b) { return this; }
    public PhoenixOption enableCompress(boolean b) { return this; }
    public PhoenixOption compressPictureFilterSize(int kb) { return this; }
    public PhoenixOption compressVideoFilterSize(int kb) { return this; }
    public PhoenixOption thumbnailHeight(int px) { return this; }
    public PhoenixOption thumbnailWidth(int px) { return this; }
    public PhoenixOption enableClickSound(boolean b) { return this; }
    public PhoenixOption pickedMediaList(List<MediaEntity> picked) { return this; }
    public PhoenixOption videoFilterTime(int seconds) { return this; }
    public PhoenixOption mediaFilterSize(int kb) { return this; }

    /** Opens the picker; its result reaches the activity's onActivityResult under requestCode. */
    public void start(Activity activity, int type, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PickerActivity.class), requestCode);
    }

    /** Opens the picker; its result reaches the fragment's onActivityResult under requestCode. */
    public void start(Fragment fragment, int type, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), PickerActivity.class), requestCode);
    }
}
