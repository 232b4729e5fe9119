/*
 * Shows a category list beside a product grid for category 2, with one category selected at a
 * time. initView builds a banner ImageView and calls getClassify, which sets up both adapters and
 * fetches the categories. Each selection (the first category on load, or a checkbox tap) calls
 * getGoods to fill the product grid and loads that category's image into the banner. Requests
 * reuse the inherited shared map, so each one clears it before adding its own parameters.
 * classifyId remembers the newest goods request so that late replies are ignored.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.Beans;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import org.xutils.http.HttpMethod;

public class ZYZCActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.qll_sm)
    QMUIRoundLinearLayout qllSm;
    @BindView(R.id.rv_type1)
    RecyclerView rvType1;
    @BindView(R.id.rv_type2)
    RecyclerView rvType2;
    @BindView(R.id.tv_search)
    TextView tv_search;

    private BaseQuickAdapter<Beans.Classify.DataBean, BaseViewHolder> adapterc;
    private BaseQuickAdapter<GlobalPurchaseActivity.Data.DataBean.ListBean, BaseViewHolder> adapterd;
    /**
     * Banner added as the product adapter's header; its image is replaced whenever a category
     * becomes selected.
     */
    ImageView headerImg;
    @Override
    public int getContentViewId() {
        return R.layout.activity_zyzc;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("中药直采", R.color.color_EE8B3B);

        // The banner is built in code, not bound from the layout, and shows the default image
        // until the categories arrive.
        headerImg = new ImageView(this);
        headerImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headerImg.setImageResource(R.mipmap.all_top);
        getClassify();
        tv_search.setOnClickListener(v->{
            // The search bar here and the qll_sm click both open SearchActivity with the same
            // argument, 4.
            SearchActivity.start(this,4);
        });

    }

    /**
     * Builds both adapters, attaches them to rvType1 and rvType2, and then requests the
     * categories. The adapters must exist before the reply arrives because the reply calls setList
     * and getGoods.
     */
    private void getClassify() {
        adapterc = new BaseQuickAdapter<Beans.Classify.DataBean, BaseViewHolder>(R.layout.item_classify) {

            @Override
            protected void convert(BaseViewHolder helper, final Beans.Classify.DataBean item) {
                final CheckBox checkBox = helper.getView(R.id.checkbox);
                checkBox.setChecked(item.getCheck());
                checkBox.setText(item.getName());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox has already toggled by the time onClick runs, so
                        // isChecked() is the new state. Only a newly checked item loads goods;
                        // unchecking leaves the current products shown and no category selected.
                        if (checkBox.isChecked()) {
                            getGoods(item.getClassify_id());
                            Utils.Image.setImage(ZYZCActivity.this, item.getImg(), headerImg);
                        }

                        // adapterc has no header, so the layout position matches the data index.
                        getData().get(helper.getLayoutPosition()).setCheck(checkBox.isChecked());

                        // Clears every other checked item, which keeps the selection single. For
                        // example, with A checked, tapping B checks B, loads B's goods and
                        // unchecks A. notifyDataSetChanged then rebinds the rows so the checkboxes
                        // show the new flags.
                        for (int i = 0; i < getData().size(); i++) {
                            if (getData().get(i).getCheck() && helper.getLayoutPosition() != i) {
                                getData().get(i).setCheck(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        adapterd = new BaseQuickAdapter<GlobalPurchaseActivity.Data.DataBean.ListBean, BaseViewHolder>(R.layout.item_zyzc) {

            @Override
            protected void convert(BaseViewHolder helper, final GlobalPurchaseActivity.Data.DataBean.ListBean item) {
                Utils.Image.setImage(ZYZCActivity.this, item.getCover_url(), helper.getView(R.id.image));
                helper.setText(R.id.tv_name, item.getName());
                // The price row is built from the lowest price, and the count row from the number
                // of companies selling the item.
                helper.setText(R.id.tv_price, "¥ " + item.getMin_price() + "起");
                helper.setText(R.id.tv_zaisou, item.getCompany_count() + "家在售");
                helper.getView(R.id.qrl).setOnClickListener(v -> {
                    // Opens the product details using the goods id, the merchant id and the id of
                    // the first SKU in the list.
                    ProductDetailsActivity.start(ZYZCActivity.this, item.getGoods_id(), item.getMerchant_id(), item.getSku().get(0).getSku_id());
                });
            }
        };
        // Must run before the adapter is attached, so the banner appears above the grid.
        adapterd.addHeaderView(headerImg);

        Utils.RV.setLMV(rvType1, this, adapterc);
        Utils.RV.setLMG(rvType2, 2, adapterd);
        // Clears parameters left in the shared map by earlier requests. Only category=2 is sent
        // here.
        map.clear();
        map.put("category", 2);
        ZHttp.getInstance().request(HttpMethod.GET, APP.CLASSIFY, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                Beans.Classify classify = ZHttp.getInstance().getRetDetail(Beans.Classify.class, result);
                // If there are categories, the first is marked checked before setList so it
                // renders as selected, and its goods and image are loaded. If there are none,
                // getGoods(-1) fetches goods with no category filter.
                if (classify.getData().size() != 0) {
                    classify.getData().get(0).setCheck(true);
                    adapterc.setList(classify.getData());
                    getGoods(classify.getData().get(0).getClassify_id());
                    Utils.Image.setImage(ZYZCActivity.this, classify.getData().get(0).getImg(), headerImg);
                } else {
                    getGoods(-1);
                }
            }

            @Override
            public void onError(String result) {

            }
        });

    }

    /**
     * Category whose goods were asked for last; a reply for an earlier one is dropped.
     */
    private int classifyId;

    /**
     * Loads the product grid for one category. Passing -1 leaves classify_id out of the query, so
     * only category=2 is sent.
     */
    public void getGoods(int classify_id) {
        classifyId = classify_id;
        map.clear();
        if (classify_id != -1)
            map.put("classify_id", classify_id);
        map.put("category", 2);
        ZHttp.getInstance().request(HttpMethod.GET, APP.GOODS, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // Example: tapping category 3 and then 5 sets classifyId to 5. If the reply for 3
                // arrives last, 3 != 5, so it is dropped and cannot overwrite the products of 5.
                if (classify_id != classifyId) return;
                adapterd.setList(ZHttp.getInstance().getRetDetail(GlobalPurchaseActivity.Data.class, result).getData().getList());
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    @OnClick(R.id.qll_sm)
    public void onViewClicked() {
        SearchActivity.start(this, 4);
    }

}
