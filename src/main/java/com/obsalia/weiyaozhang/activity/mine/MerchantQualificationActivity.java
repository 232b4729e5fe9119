/*
 * Shows a grid of qualification document images, each with a label, and opens a preview of one
 * when it is tapped. start passes only a type in the Intent, so callers must first set a static
 * source: data for type 1 or mdata for type 2. initView builds the adapter, reads the type, and
 * gathers label-to-URL pairs from the matching source. toBeans then turns the pairs that have a
 * URL into list rows. Any other type leaves the grid empty.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.UserInfoBean;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantQualificationActivity extends BaseActivity {//商家1/个人2资质

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    BaseQuickAdapter<Bean, BaseViewHolder> adapter;

    /**
     * Static, so the value outlives a single screen and is shared by every instance; it is read
     * only when type is 2.
     */
    public static UserInfoBean.DataBean mdata = null;
    /**
     * Static like mdata; it is read only when type is 1.
     */
    public static CompanyDetailsActivity.Data.DataBean data = null;
    /**
     * Zero when the extra is missing, and zero matches no case, so nothing is shown.
     */
    public int type = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setAdapter();
        initTopBar("商家资质", R.color.top_lan);
        type = this.getIntent().getIntExtra("type", 0);
        // This is a HashMap, so the grid order follows its iteration order, not the order of the
        // put calls below; each label is a key and appears at most once.
        Map<String, String> images = new HashMap<>();
        switch (type) {
            case 1:
                // All sixteen document slots are offered here, and toBeans drops those with no
                // URL, so a source with only a license and an announcement uploaded shows two
                // tiles.
                images.put("营业执照", data.getBusiness_license());
                images.put("企业公示", data.getBusiness_announcement());
                images.put("药品经营许可证", data.getPharmaceutical_license());
                images.put("药品经营质量管理规范证书", data.getPharmaceutical_certificate());
                images.put("质量保证协议书", data.getQuality_agreement());
                images.put("采购员身份证正面", data.getBuyer_front());
                images.put("采购员身份证背面", data.getBuyer_back());
                images.put("毕业证", data.getGraduation_certificate());
                images.put("法人委托书", data.getLegal_commission());
                images.put("收货人身份证正面", data.getReceiver_front());
                images.put("收货人身份证背面", data.getReceiver_back());
                images.put("开户许可证", data.getWholesaler_permit());
                images.put("印章印模", data.getWholesaler_seal());
                images.put("一般纳税人证明", data.getTaxpayer_seal());
                images.put("质量体系调查表", data.getQuality_system());
                images.put("医疗机构执业许可证", data.getMechanism_license());
                adapter.setList(toBeans(images));
                break;

            case 2:
                images.put("营业执照", mdata.getBusiness_license());
                images.put("企业公示", mdata.getBusiness_announcement());
                images.put("药品经营许可证", mdata.getPharmaceutical_license());
                images.put("药品经营质量管理规范证书", mdata.getPharmaceutical_certificate());
                images.put("质量保证协议书", mdata.getQuality_agreement());
                images.put("采购员身份证正面", mdata.getBuyer_front());
                images.put("采购员身份证背面", mdata.getBuyer_back());
                images.put("毕业证", mdata.getGraduation_certificate());
                images.put("法人委托书", mdata.getLegal_commission());
                images.put("收货人身份证正面", mdata.getReceiver_front());
                images.put("收货人身份证背面", mdata.getReceiver_back());
                images.put("开户许可证", mdata.getWholesaler_permit());
                images.put("印章印模", mdata.getWholesaler_seal());
                images.put("一般纳税人证明", mdata.getTaxpayer_seal());
                images.put("质量体系调查表", mdata.getQuality_system());
                images.put("医疗机构执业许可证", mdata.getMechanism_license());
                adapter.setList(toBeans(images));
                break;
        }
    }

    /**
     * Null or empty input gives an empty list, and entries whose URL is null or empty are skipped
     * rather than shown as blank tiles.
     */
    public List<Bean> toBeans(Map<String, String> images) {
        List<Bean> list = new ArrayList<>();
        if (images != null && !images.isEmpty()) {
            for (Map.Entry<String, String> entry : images.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    Bean bean = new Bean();
                    bean.setTitle(entry.getKey());
                    bean.setImage(entry.getValue());
                    list.add(bean);
                }
            }
        }
        return list;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_merchant_qualification;
    }

    /**
     * initView calls this before filling the list, so the adapter already exists when setList
     * runs.
     */
    public void setAdapter() {
        adapter = new BaseQuickAdapter<Bean, BaseViewHolder>(R.layout.item_zz) {
            @Override
            protected void convert(BaseViewHolder helper, Bean item) {
                // Each row sets its label, loads the image from its URL, and makes the image open
                // a preview.
                helper.setText(R.id.tvTitle, item.getTitle());
                Utils.Image.setImage(MerchantQualificationActivity.this, item.getImage(), helper.getView(R.id.image));
                helper.getView(R.id.image).setOnClickListener(v -> {
                    // The preview gets a one-item list and index 0, so a tap shows only that image
                    // rather than paging through the others.
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(item.getImage());
                    Utils.Image.preview(MerchantQualificationActivity.this, imageList, 0);
                });
            }
        };
        Utils.RV.setLMG(recyclerView, 2, adapter);
    }

    /**
     * Set data or mdata to match the type before calling this, because the Intent carries only the
     * type.
     */
    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, MerchantQualificationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * One grid row: a document label and the URL of its image.
     */
    public static class Bean {
        private String title;
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
