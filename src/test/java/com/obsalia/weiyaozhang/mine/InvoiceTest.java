/*
 * Drives the invoice title screens (the title list and the form that edits or adds a title) and
 * checks each outcome against what the server holds, read back through item and items of MineBase.
 * Every test signs in first. The list tests go through titles, which waits for exactly one row, so
 * they expect the server to hold one title when they begin. A screen's actions are checked through
 * the intent it asked to start, which is then passed to start for the next screen, or through the
 * activity result it set.
 */
package com.obsalia.weiyaozhang.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.mine.InvoiceAssistantActivity;
import com.obsalia.weiyaozhang.activity.mine.InvoiceModifyActivity;
import com.obsalia.weiyaozhang.bean.InvoiceBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceTest extends MineBase {
    /**
     * Ids of the form's six inputs, in the same order as the values in
     * aNewTitleIsRefusedWithAnEmptyFieldThenSaved; the sixth, the bank account number, is the one
     * that test leaves empty at first.
     */
    private static final int[] FIELDS = {R.id.et_company_name, R.id.et_company_no, R.id.et_company_address, R.id.et_company_phone, R.id.et_bank_name, R.id.et_bank_no};

    /**
     * Starts the list with the given intent (null in most tests) and waits until its adapter holds
     * one row, so later row(list, R.id.recycler, 0) calls do not run before the title has loaded.
     */
    private InvoiceAssistantActivity titles(Intent intent) {
        signIn();
        InvoiceAssistantActivity a = start(InvoiceAssistantActivity.class, intent);
        waitFor(() -> count(a, R.id.recycler) == 1);
        return a;
    }

    @Test
    public void editOpensTheFilledTitleAndSavesIt() {
        InvoiceAssistantActivity list = titles(null);
        assertEquals("广州康民大药房有限公司", text(row(list, R.id.recycler, 0), R.id.tv_name));
        // While a title exists the add button is hidden; the delete test checks that it shows
        // again once the list is empty.
        assertEquals(View.GONE, list.findViewById(R.id.qbt_adda).getVisibility());
        tap(row(list, R.id.recycler, 0).findViewById(R.id.tv_edit));
        // The edit tap only asks for the form, and starting it from that intent is what passes the
        // chosen title along, as the prefilled bank account number shows.
        InvoiceModifyActivity edit = start(InvoiceModifyActivity.class, next(list));
        assertEquals("6228480011112222", text(edit, R.id.et_bank_no));
        ((EditText) edit.findViewById(R.id.et_company_name)).setText("广州康民医药有限公司");
        click(edit, R.id.qbt_adda);
        // Saving finishes the form; the server's list is then searched for id 1 to prove the new
        // name was stored, not just shown.
        waitFor(edit::isFinishing);
        assertEquals("广州康民医药有限公司", item("/invoice/list", "id", "1").get("invoice_title").getAsString());
    }

    @Test
    public void deleteAsksThenRemovesAndAddOpensAnEmptyForm() {
        InvoiceAssistantActivity list = titles(null);
        tap(row(list, R.id.recycler, 0).findViewById(R.id.tv_del));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm button is found by its 删除 label under the dialog's decor view.
        tap(byText(ask.getWindow().getDecorView(), "删除"));
        waitFor(() -> count(list, R.id.recycler) == 0);
        assertTrue(items("/invoice/list").isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.qbt_adda).getVisibility());
        click(list, R.id.qbt_adda);
        // Add opens the form with no invoiceBean extra, which is what separates an empty form from
        // the edit form of the first test.
        assertNull(start(InvoiceModifyActivity.class, next(list)).getIntent().getSerializableExtra("invoiceBean"));
    }

    @Test
    public void aNewTitleIsRefusedWithAnEmptyFieldThenSaved() {
        signIn();
        InvoiceModifyActivity add = start(InvoiceModifyActivity.class);
        String[] values = {"深圳仁心药店", "91440300MA5D999999", "深圳市南山区学府路2号", "0755-26660000", "招商银行南山支行", "7555000099990000"};
        // Only indices 0 to 4 are filled, so the account number stays empty; saving must then show
        // its prompt and leave the form open.
        for (int i = 0; i < 5; i++) ((EditText) add.findViewById(FIELDS[i])).setText(values[i]);
        click(add, R.id.qbt_adda);
        assertEquals("请输入开户账号", toast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(FIELDS[5])).setText(values[5]);
        click(add, R.id.qbt_adda);
        waitFor(add::isFinishing);
        // The new title is found on the server by its name, and its account number proves that the
        // sixth field was saved too.
        assertEquals("7555000099990000", item("/invoice/list", "invoice_title", "深圳仁心药店").get("invoice_bank_no").getAsString());
    }

    @Test
    public void startedForAResultARowReturnsTheTitle() {
        // With the type extra set to 1, a tap on a row's ll_layout sets RESULT_OK and puts the
        // title in the invoice extra, as the two asserts below check.
        InvoiceAssistantActivity list = titles(new Intent().putExtra("type", 1));
        tap(row(list, R.id.recycler, 0).findViewById(R.id.ll_layout));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("91440101MA5C111111", ((InvoiceBean.DataBean) shadowOf(list).getResultIntent().getSerializableExtra("invoice")).getInvoice_no());
    }
}
