/*
 * Tests the address book and the add and edit form, signed in against the test server. `book`
 * opens the book with a type extra and waits for its two served rows. `turn` finds the region
 * picker's three wheels in the latest alert dialog, turns one and reads what all three show.
 * Picker positions in `Utils.index1` to `index3` and the form's static `data` outlive a test, so
 * tests reset them before use. `ProductDetailsActivity.address` receives the address picked in
 * type-2 mode.
 */
package com.obsalia.weiyaozhang.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.mine.AddAddressActivity;
import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;
import com.obsalia.weiyaozhang.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends MineBase {

    private AddressManagementActivity book(int type) {
        signIn();
        // Type 0 opens the book for managing addresses, and type 2 makes a tap hand an address
        // back to the caller.
        AddressManagementActivity a = start(AddressManagementActivity.class, new Intent().putExtra("type", type));
        waitFor(() -> count(a, R.id.recycler) == 2);
        return a;
    }

    private static void type(AddAddressActivity a, String name, String phone, String address) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_address)).setText(address);
    }

    /** Turns wheel i (none when -1) of the shown region picker to row to, as a finger does; what the three wheels show. */
    private static String turn(int i, int to) {
        List<NumberPicker> w = new ArrayList<>();
        // The wheels are collected depth-first in view order, giving province, city and district,
        // which is the order their names are joined in.
        wheels(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), w);
        if (i >= 0) {
            // The old value is kept for the listener's arguments.
            int from = w.get(i).getValue();
            w.get(i).setValue(to);
            // `NumberPicker.setValue` does not call the change listener, so the listener is called
            // through the shadow. This lets the picker refill the lower wheels as a real turn
            // would.
            shadowOf(w.get(i)).getOnValueChangeListener().onValueChange(w.get(i), from, to);
        }
        StringBuilder shown = new StringBuilder();
        // Each wheel's shown text is its displayed value at its current index. For example, after
        // `turn(1, 1)` this gives "广东省深圳市南山区".
        for (NumberPicker p : w) shown.append(p.getDisplayedValues()[p.getValue()]);
        return shown.toString();
    }

    private static void wheels(View v, List<NumberPicker> found) {
        // Any non-group view that is not a wheel is skipped.
        if (v instanceof NumberPicker) found.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), found);
    }

    @Test
    public void addOpensAnEmptyFormThatSavesWithThePickedRegion() {
        // Zeroed indexes make the picker open on the first province, city and district, whatever
        // an earlier test picked.
        Utils.index1 = Utils.index2 = Utils.index3 = 0;
        AddressManagementActivity book = book(0);
        // A row's address is the region names followed by the street.
        assertEquals("广东省广州市天河区天河区体育西路1号康民大药房", text(row(book, R.id.recycler, 0), R.id.tv_address));
        click(book, R.id.qbt_adda);
        AddAddressActivity add = start(AddAddressActivity.class, next(book));
        assertEquals("", text(add, R.id.et_name));
        type(add, "李四", "13900000000", "南山大道9号");
        click(add, R.id.tv_ssq);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Accepting the untouched picker keeps the first rows, 广东省广州市天河区.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("广东省广州市天河区", text(add, R.id.tv_ssq));
        click(add, R.id.qbt_qd);
        waitFor(add::isFinishing);
        // The new address is found on the server by its street, and its area name comes from the
        // picked region.
        assertEquals("天河区", item("/address", "address", "南山大道9号").get("area_name").getAsString());
    }

    @Test
    public void thePickerShowsThePickedRegionsChildrenAndReopensOnTheLastPick() {
        signIn();
        Utils.index1 = Utils.index2 = Utils.index3 = 0;
        // The static form data is cleared so nothing from an earlier form carries into this one.
        AddAddressActivity.data = null;
        AddAddressActivity add = start(AddAddressActivity.class);
        click(add, R.id.tv_ssq);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Turning the city to row 1 also resets the district wheel to that city's first row.
        assertEquals("广东省深圳市南山区", turn(1, 1));
        assertEquals("浙江省杭州市西湖区", turn(0, 1));
        // Turning the province back to row 0 resets the city and district wheels to their first
        // rows, not to their earlier picks.
        assertEquals("广东省广州市天河区", turn(0, 0));
        // Only the wheel change matters here; it moves the city back to row 1 before the district
        // is turned.
        turn(1, 1);
        assertEquals("广东省深圳市福田区", turn(2, 1));
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        tap(first.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("广东省深圳市福田区", text(add, R.id.tv_ssq));
        click(add, R.id.tv_ssq);
        // A second tap builds a new dialog, so the wait is for one other than `first`.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        // With -1 no wheel is turned. The reopened picker already shows the last accepted region.
        assertEquals("广东省深圳市福田区", turn(-1, 0));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("广东省深圳市福田区", text(add, R.id.tv_ssq));
        // The indexes are zeroed again so this test's pick does not leak into later tests.
        Utils.index1 = Utils.index2 = Utils.index3 = 0;
    }

    @Test
    public void aFailedLocationClosesTheLocatingDialog() {
        signIn();
        AddAddressActivity.data = null;
        AddAddressActivity add = start(AddAddressActivity.class);
        click(add, R.id.iv_dw);
        Dialog locating = ShadowDialog.getLatestDialog();
        // The first dialog shown after tapping the locate button is the locating dialog.
        assertTrue(locating.isShowing());
        // Here no fix comes: the location client gives up after its 30 s network timeout.
        for (int i = 0; i < 45 && locating.isShowing(); i++) pause(1000);
        // The loop stops at 45 s, past the 30 s timeout noted above.
        assertFalse(locating.isShowing());
    }

    @Test
    public void editOpensTheFilledFormAndSavesItKeepingTheRegion() {
        AddressManagementActivity book = book(0);
        tap(row(book, R.id.recycler, 1).findViewById(R.id.tv_edit));
        AddAddressActivity edit = start(AddAddressActivity.class, next(book));
        assertEquals("西湖区文二路12号", text(edit, R.id.et_address));
        assertEquals("浙江省杭州市西湖区", text(edit, R.id.tv_ssq));
        ((EditText) edit.findViewById(R.id.et_address)).setText("西湖区文三路1号");
        click(edit, R.id.qbt_qd);
        waitFor(edit::isFinishing);
        // Only the street was changed, and the region saved with it stays as it was.
        assertEquals("西湖区", item("/address", "id", "2").get("area_name").getAsString());
        assertEquals("西湖区文三路1号", item("/address", "id", "2").get("address").getAsString());
    }

    @Test
    public void anAddressCanBeMadeTheDefaultAndRemoved() {
        AddressManagementActivity book = book(0);
        tap(row(book, R.id.recycler, 1).findViewById(R.id.tv_default));
        // Making row 1 the default moves it to the top, which is what the wait checks.
        waitFor(() -> text(row(book, R.id.recycler, 0), R.id.tv_address).contains("文二路"));
        assertEquals("默认地址", text(row(book, R.id.recycler, 0), R.id.tv_default));
        // Row 1 is now the former default, so deleting it leaves only the address with id 2.
        tap(row(book, R.id.recycler, 1).findViewById(R.id.tv_del));
        waitFor(() -> count(book, R.id.recycler) == 1);
        assertEquals(1, items("/address").size());
        assertEquals(2, items("/address").get(0).get("id").getAsInt());
    }

    @Test
    public void startedWithATypeATapHandsTheAddressToTheCaller() {
        // Cleared first, so the assertion below proves this tap set it.
        ProductDetailsActivity.address = null;
        AddressManagementActivity book = book(2);
        // In type-2 mode, tapping a row stores it for the caller and closes the book.
        tap(row(book, R.id.recycler, 1).findViewById(R.id.ll_layout));
        assertEquals(2, ProductDetailsActivity.address.getId());
        assertTrue(book.isFinishing());
    }

    @Test
    public void anEmptyFieldOrRegionGivesItsMessage() {
        signIn();
        AddAddressActivity.data = null;
        AddAddressActivity add = start(AddAddressActivity.class);
        type(add, "李四", "", "南山大道9号");
        click(add, R.id.qbt_qd);
        // With the phone left empty, the phone message is shown.
        assertEquals("请输入手机号", toast());
        type(add, "", "13900000000", "南山大道9号");
        click(add, R.id.qbt_qd);
        assertEquals("请输入您的姓名", toast());
        type(add, "李四", "13900000000", "南山大道9号");
        click(add, R.id.qbt_qd);
        // With name, phone and street filled but no region picked, the form asks for the region
        // and stays open.
        waitFor(() -> "请选择所在地区".equals(toast()));
        assertFalse(add.isFinishing());
    }
}
