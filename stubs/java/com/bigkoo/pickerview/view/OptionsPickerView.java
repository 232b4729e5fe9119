// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView: a dialog of three wheel columns (NumberPicker) filled
// from the given lists; 确定 hands the chosen indexes to the select listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private final AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener, OnOptionsSelectChangeListener changeListener) {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setWrapSelectorWheel(false);
            if (changeListener != null) {
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> changeListener.onOptionsSelectChanged(
                        wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()));
            }
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> selectListener.onOptionsSelect(
                        wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), row))
                .create();
    }

    /** Fills the three columns; a column keeps its index when it still fits. */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        // Each list must be non-null here, since fill reads its size; the library's picker accepts
        // null for the second and third lists and hides those columns.
        fill(wheels[0], options1);
        fill(wheels[1], options2);
        fill(wheels[2], options3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setValue(option1);
        wheels[1].setValue(option2);
        wheels[2].setValue(option3);
    }

    /** Shows the dialog, unless it already shows. */
    public void show() {
        if (!dialog.isShowing()) dialog.show();
    }

    private static void fill(NumberPicker wheel, List<?> options) {
        String[] names = new String[Math.max(1, options.size())];
        names[0] = "";
        for (int i = 0; i < options.size(); i++) names[i] = String.valueOf(options.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
    }
}
