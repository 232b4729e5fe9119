// Stand-in for com.bigkoo.pickerview: called when the user turns a column of the options picker.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
