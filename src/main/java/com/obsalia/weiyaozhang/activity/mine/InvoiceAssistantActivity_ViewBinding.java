/*
 * ButterKnife binding for InvoiceAssistantActivity: assigns the layout, add button, list and back
 * icon to the activity's fields. Both clickable views call the same onViewClicked, which branches
 * on the clicked view's id. unbind clears the fields and detaches both listeners, and a second
 * unbind throws.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;

public class InvoiceAssistantActivity_ViewBinding implements Unbinder {
  private InvoiceAssistantActivity target;

  /**
   * qbtAddaView and ivSmView keep the two clickable views so unbind can remove their listeners
   * after the activity's fields have been cleared.
   */
  private View qbtAddaView;

  private View ivSmView;

  public InvoiceAssistantActivity_ViewBinding(InvoiceAssistantActivity target) {
    // The activity's decor view serves as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceAssistantActivity_ViewBinding(final InvoiceAssistantActivity target, View source) {
    this.target = target;

    View view;
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qbt_adda, "field 'qbtAdda' and method 'onViewClicked'");
    target.qbtAdda = Utils.castView(view, R.id.qbt_adda, "field 'qbtAdda'", QMUIRoundButton.class);
    qbtAddaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the shared onViewClicked tell the add button from the back
        // icon by id.
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_sm, "field 'iv_sm' and method 'onViewClicked'");
    target.iv_sm = Utils.castView(view, R.id.iv_sm, "field 'iv_sm'", ImageView.class);
    ivSmView = view;
    // Debounced like the add button, so a double tap on the back icon calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceAssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_layout = null;
    target.qbtAdda = null;
    target.recycler = null;
    target.iv_sm = null;

    // Removing both listeners breaks the references the anonymous listeners hold to the activity
    // through target.
    qbtAddaView.setOnClickListener(null);
    qbtAddaView = null;
    ivSmView.setOnClickListener(null);
    ivSmView = null;
  }
}
