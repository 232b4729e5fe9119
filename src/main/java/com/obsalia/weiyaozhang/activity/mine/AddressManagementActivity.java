/*
 * Lists the user's delivery addresses from APP.ADDRESS and lets each be set as default, edited or
 * deleted; new ones can be added. When opened with a nonzero type, the screen also lets an address
 * be picked for a checkout or product screen. Each change goes to the server and is followed by a
 * fresh GET, so the rows show the server's list rather than local edits. Addresses travel between
 * screens through static fields: a row goes to AddAddressActivity.data for editing, and a picked
 * row goes to the static address field of the screen named by type before this one finishes.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.BillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.pintuan.PinTuanDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeBillingDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * 地址管理. Started with a type it is a picker: a row tap hands the address to the caller's static
 * address field and closes.
 */
public class AddressManagementActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.qbt_adda)
    QMUIRoundButton qbtAdda;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private BaseQuickAdapter<Bean.DataBean.ListBean, BaseViewHolder> adapter;
    /**
     * Read from the "type" extra and 0 when absent, in which case a tap on a row does nothing.
     */
    public int type = 0;//0管理 1拼团/秒杀结算 2商品详情 3结算 4拼团商品

    /**
     * The type is carried as an Intent extra; see the type field for its values.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, AddressManagementActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_address_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        // Any nonzero type gets the picker title, even one that choose does not handle.
        initTopBar(type == 0 ? "地址管理" : "选择收货地址");
        setAdapter();
    }

    /**
     * Reloads after AddAddressActivity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Since onResume also runs on the first showing, this is where the list is first loaded as
        // well.
        getData();
    }

    private void setAdapter() {
        // Each row binds its listeners to the item it shows, so a tap acts on that row's address.
        adapter = new BaseQuickAdapter<Bean.DataBean.ListBean, BaseViewHolder>(R.layout.item_address) {
            @Override
            protected void convert(BaseViewHolder holder, Bean.DataBean.ListBean item) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_phone, item.getPhone());
                // Province, city, area and street are joined with no separator.
                holder.setText(R.id.tv_address, item.getProvince_name() + item.getCity_name() + item.getArea_name() + item.getAddress());
                // An is_default of 1 marks the current default in red; other rows offer 设为默认 in
                // grey. A tap on either label calls setDefault, even on the row that is already
                // the default.
                holder.setText(R.id.tv_default, item.getIs_default() == 1 ? "默认地址" : "设为默认");
                holder.setTextColorRes(R.id.tv_default, item.getIs_default() == 1 ? R.color.z_hong : R.color.z_hui);
                holder.getView(R.id.tv_default).setOnClickListener(v -> setDefault(item.getId()));
                holder.getView(R.id.tv_edit).setOnClickListener(v -> {
                    // The row is handed over through a static field, not the Intent. The add
                    // button sets the same field to null instead.
                    AddAddressActivity.data = item;
                    starts(AddAddressActivity.class);
                });
                holder.getView(R.id.tv_del).setOnClickListener(v -> del(item.getId()));
                // A tap on the row body picks the address; in management mode choose ignores it.
                holder.getView(R.id.ll_layout).setOnClickListener(v -> choose(item));
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }

    private void choose(Bean.DataBean.ListBean item) {
        // For example, type 3 puts the row into BillingDetailsActivity.address and closes. Type 0,
        // or any value above 4, reaches default and the screen stays open.
        switch (type) {
            case 1:
                SpikeBillingDetailsActivity.address = item;
                break;
            case 2:
                ProductDetailsActivity.address = item;
                break;
            case 3:
                BillingDetailsActivity.address = item;
                break;
            case 4:
                PinTuanDetailsActivity.address = item;
                break;
            default:
                return;
        }
        // Reached only after one of the four cases has stored the address.
        finish();
    }

    private void getData() {
        ZHttp.getInstance().request(HttpMethod.GET, APP.ADDRESS, null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // setList replaces every row with the server's list.
                adapter.setList(ZHttp.getInstance().getRetDetail(Bean.class, result).getData().getList());
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    private void del(int id) {
        // The address id is appended as a path segment. On success the list is fetched again, so
        // the deleted row disappears.
        ZHttp.getInstance().request(HttpMethod.DELETE, APP.ADDRESS + "/" + id, null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                T("删除成功");
                getData();
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    private void setDefault(int id) {
        // The server decides which row loses its default flag, and the reload that follows shows
        // the result.
        ZHttp.getInstance().request(HttpMethod.PATCH, APP.ADDRESS + "/" + id + "/default", null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                getData();
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    @OnClick(R.id.qbt_adda)
    public void onViewClicked() {
        // Cleared so that no row left from an earlier edit is handed to AddAddressActivity.
        AddAddressActivity.data = null;
        starts(AddAddressActivity.class);
    }

    /**
     * Answer of GET APP.ADDRESS: data.list holds the user's addresses.
     */
    public static class Bean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One address row. The three ids have getters only and are not shown on this screen.
             */
            public static class ListBean {
                private int id;
                private String name;
                private String phone;
                private String province_name;
                private String city_name;
                private String area_name;
                private int province_id;
                private int city_id;
                private int area_id;
                private String address;
                private int is_default;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getProvince_name() {
                    return province_name;
                }

                public void setProvince_name(String province_name) {
                    this.province_name = province_name;
                }

                public String getCity_name() {
                    return city_name;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public String getArea_name() {
                    return area_name;
                }

                public void setArea_name(String area_name) {
                    this.area_name = area_name;
                }

                public int getProvince_id() {
                    return province_id;
                }

                public int getCity_id() {
                    return city_id;
                }

                public int getArea_id() {
                    return area_id;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public int getIs_default() {
                    return is_default;
                }
            }
        }
    }
}
