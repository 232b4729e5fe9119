/*
 * Shows the group-buy tab of a product details screen. On every resume it fills the product text
 * from the static PinTuanDetailsActivity.data, requests the user's default address to show the
 * address and postage, and fetches the open groups for PinTuanDetailsActivity.pintuan_id into a
 * list. It shares state with the host through static fields: data, pintuan_id and address on
 * PinTuanDetailsActivity, and group_order_id on SpikeBillingDetailsActivity. Join and tag clicks
 * cast the host to PinTuanDetailsActivity, so it must be that activity. initUI has to run before
 * onResume, because the list response writes into the adapter that initUI creates.
 */
package com.obsalia.weiyaozhang.activity.details.pintuan;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeBillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;
import com.obsalia.weiyaozhang.base.BaseFragment;
import com.obsalia.weiyaozhang.bean.AddressBean;
import com.obsalia.weiyaozhang.bean.GoodsInfoBean;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.http.HttpMethod;

/**
 * 商详-拼团
 */
public class PinTuanFragment extends BaseFragment {


    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_comname)
    TextView tvComname;
    @BindView(R.id.qmrl_sms)
    QMUIRoundLinearLayout qmrlSms;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_cs)
    TextView tvCs;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_ptrs)
    TextView tvPtrs;
    @BindView(R.id.ll_pt)
    LinearLayout llPt;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.fl_tag)
    TagFlowLayout tag;

    /**
     * Holds the last response of the open-groups request; it is null until getData first succeeds
     * and is replaced on each later success.
     */
    private PinTuanListActivity.Data.DataBean data = null;
    /**
     * Rows of open groups. It is created in setAdapter and filled only by getData's success
     * callback.
     */
    public BaseQuickAdapter<PinTuanListActivity.Data.DataBean.ListBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pintuan;
    }

    /**
     * Only builds the adapter here; data is loaded in onResume, so every return to this fragment
     * reloads it.
     */
    @Override
    protected void initUI(View v) {
        setAdapter();
    }

    /**
     * The binding class calls this through a debouncing listener. The three ids lead to address
     * picking, the full group list for the current pintuan_id, and the merchant's company page.
     */
    @OnClick({R.id.ll_address, R.id.ll_pt, R.id.qmrl_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                AddressManagementActivity.start(getActivity(),4);
                break;
            case R.id.ll_pt:
                PinTuanListActivity.start(getActivity(), PinTuanDetailsActivity.pintuan_id);
                break;
            case R.id.qmrl_sms:
                // Reads PinTuanDetailsActivity.data directly, so the host's product data must be
                // loaded before this tap.
                CompanyDetailsActivity.start(getActivity(),PinTuanDetailsActivity.data.getMerchant().getCompany_id());
                break;
        }
    }

    /**
     * Does nothing while the host has no product data; the next onResume tries again.
     */
    private void setData() {
        PinTuanDetailsActivity.Data.DataBean dataBean = PinTuanDetailsActivity.data;
        if (dataBean != null) {
            tvName.setText(dataBean.getName());
            Utils.Image.setImage(getActivity(), dataBean.getCover_url(), image);
            tvPrice.setText("拼团价：¥" + dataBean.getPintuan().getPrice());
            tvSales.setText("销量：" + dataBean.getPintuan().getSold_num());
            tvComname.setText("进入店铺");
            // Category 1 shows plain product fields, and 2 and 3 render the parameter and detail
            // HTML; any other value leaves the spec and description text as they were.
            switch (dataBean.getCategory()) {
                case 1:
                    tvSpec.setText("规格： " + dataBean.getSku().getSpec() + "\n有效期：" + dataBean.getWarranty_time() + "\n条形码：" + dataBean.getBar_code()
                            + "\n店铺名：" + dataBean.getMerchant().getName()
                    );
                    tvCs.setText("生产厂家： " + dataBean.getManufacturer()
                            + "\n批准文号： " + dataBean.getApproval_no()
                            + "\n主治： " + dataBean.getZhuzhi() + "\n补充说明： " + dataBean.getReplenish());
                    break;
                case 2:
                case 3:
                    tvSpec.setText("规格： " + dataBean.getSku().getSpec() + "\n有效期：" + dataBean.getWarranty_time() + "\n店铺名：" + dataBean.getMerchant().getName() + "\n简介：" + Html.fromHtml(dataBean.getParameter()));
                    tvCs.setText(Html.fromHtml(dataBean.getDetail()));
                    break;
            }

            // Province and city headers are sent only when both location ids are non-empty;
            // otherwise the request goes out with null headers.
            Map<String, Object> headMap = null;
            if (!TextUtils.isEmpty(DATA.getLProvinceId()) && !TextUtils.isEmpty(DATA.getLCityId())) {
                headMap = new HashMap<>();
                headMap.put("province-id", DATA.getLProvinceId());
                headMap.put("city-id", DATA.getLCityId());
            }

            ZHttp.getInstance().requests(HttpMethod.GET, "/address/default", headMap, null, new ZCallback() {
                @Override
                public void onSuccess(String ret) {
                    // Copies the first address of the response into the list-item type that
                    // PinTuanDetailsActivity.address uses, so a default and a picked address are
                    // handled the same way.
                    AddressBean retDetail = ZHttp.getInstance().getRetDetail(AddressBean.class, ret);
                    AddressManagementActivity.Bean.DataBean.ListBean listBean = new AddressManagementActivity.Bean.DataBean.ListBean();
                    listBean.setProvince_name(retDetail.getData().get(0).getProvince_name());
                    listBean.setCity_name(retDetail.getData().get(0).getCity_name());
                    listBean.setArea_name(retDetail.getData().get(0).getArea_name());
                    listBean.setAddress(retDetail.getData().get(0).getAddress());
                    listBean.setId(retDetail.getData().get(0).getId());
                    listBean.setName(retDetail.getData().get(0).getName());
                    listBean.setPhone(retDetail.getData().get(0).getPhone());
                    // The default address is stored in the activity's static field, which onResume
                    // reads to show the address text; an address the user picked is kept.
                    if (PinTuanDetailsActivity.address == null) PinTuanDetailsActivity.address = listBean;
                    AddressManagementActivity.Bean.DataBean.ListBean shown = PinTuanDetailsActivity.address;
                    tvAddress.setText(shown.getProvince_name() + shown.getCity_name() + shown.getAddress());
                    // Postage depends on that address: the same province as the merchant uses
                    // getPostage, any other province uses getPostage_province.
                    if (shown.getProvince_name().equals(dataBean.getMerchant().getProvince())) {
                        tvYf.setText(dataBean.getMerchant().getPostage() + "元");
                    } else {
                        tvYf.setText(dataBean.getMerchant().getPostage_province() + "元");
                    }


                }

                // On failure nothing changes: the address text and postage keep their last values.
                @Override
                public void onError(String ret) {

                }
            });
            // Tags are set right away, without waiting for the address response.
            setTag(dataBean.getTags());
        }
    }

    /**
     * 拼团列表
     */
    private void getData() {
        // The group id comes from the host's static field; a success replaces both the count text
        // and the whole list.
        ZHttp.getInstance().request(HttpMethod.GET, "/pintuan/" + PinTuanDetailsActivity.pintuan_id + "/waits", null, new ZCallback() {
            @Override
            public void onSuccess(String ret) {
                data = ZHttp.getInstance().getRetDetail(PinTuanListActivity.Data.class, ret).getData();
                // The count is the list size, so 3 open groups show "3人正在拼团可直接拼团".
                tvPtrs.setText(data.getList().size() + "人正在拼团可直接拼团");
                adapter.setList(data.getList());
            }

            @Override
            public void onError(String ret) {

            }
        });
    }

    /**
     * Static helper that replaces each hour and minute unit with a colon; any exception while
     * matching returns the input unchanged, and the assignment to str only changes the local
     * parameter.
     */
    public static String unitsToColons(String str) {
        try {
            Pattern p = Pattern.compile("小时|分钟");
            Matcher m = p.matcher(str);
            return str = m.replaceAll(":");
        } catch (Exception e) {
        }
        return str;


    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<PinTuanListActivity.Data.DataBean.ListBean, BaseViewHolder>(R.layout.item_pintuan_list) {
            @Override
            protected void convert(BaseViewHolder holder, PinTuanListActivity.Data.DataBean.ListBean item) {
                holder.setText(R.id.tv_name, item.getUser().getNickname());
                Utils.Image.setImage(getActivity(), item.getUser().getAvatar(), holder.getView(R.id.image));
                // Missing members are the group size minus those joined, e.g. getNum 5 and
                // getJoin_num 3 give "还差2人成团".
                holder.setText(R.id.tv_rs, "还差" + (item.getNum() - item.getJoin_num()) + "人成团");
                // getFitTimeSpan with precision 4 gives up to day, hour, minute and second units.
                // unitsToColons turns hour and minute units into ":", and the seconds unit is
                // dropped, so "1小时30分钟20秒" shows as "1:30:20".
                holder.setText(R.id.tv_time, "剩余" + unitsToColons(TimeUtils.getFitTimeSpan(item.getEnd_at(), TimeUtils.getNowString(), 4)).replace("秒", ""));
                // Joining stores this group's order id in the billing screen's static field, then
                // calls the host's showGWC; the cast needs the host to be PinTuanDetailsActivity.
                holder.getView(R.id.bt_pt).setOnClickListener(view -> {
                    SpikeBillingDetailsActivity.group_order_id = item.getGroup_order_id();
                    ((PinTuanDetailsActivity) getActivity()).showGWC();
                });
            }
        };
        Utils.RV.setLMV(recycler, getActivity(), adapter);
    }

    /**
     * Reloads product and group data on each resume, so coming back from address picking or the
     * group list refreshes the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        setData();
        getData();
        // Shows a stored address at once, before the default-address request started by setData
        // returns.
        if (PinTuanDetailsActivity.address != null) {
            AddressManagementActivity.Bean.DataBean.ListBean listBean = PinTuanDetailsActivity.address;
            tvAddress.setText(listBean.getProvince_name() + listBean.getCity_name() + listBean.getAddress());
        }

    }


    /**
     * Builds one round button per tag label from item_fl_tag, and a tap calls the host's showTS
     * and returns false. The view is made visible only if setup throws nothing; any exception is
     * swallowed and leaves the tag view as it was.
     */
    private void setTag(List<GoodsInfoBean.DataBean.TagsBean> tags) {
        try {
            TagAdapter<GoodsInfoBean.DataBean.TagsBean> tagAdapter = new TagAdapter<GoodsInfoBean.DataBean.TagsBean>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsInfoBean.DataBean.TagsBean bean) {
                    QMUIRoundButton qmuiRoundButton = (QMUIRoundButton) View.inflate(getActivity(), R.layout.item_fl_tag, null);
                    qmuiRoundButton.setText(bean.getLabel());
                    return qmuiRoundButton;
                }
            };
            tag.setAdapter(tagAdapter);
            tag.setOnTagClickListener((view, position, parent) -> {
                ((PinTuanDetailsActivity) getActivity()).showTS();
                return false;
            });
            tag.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }
    }
}
