/*
 * Shows one brand's header and its goods, split into category tabs. start passes the brand id as
 * an intent extra, and initView reads it, builds the goods adapter and calls getBrand. The brand
 * reply fills the header and then calls setTab. setTab adds a fixed first tab and requests the
 * brand's categories; when they arrive it appends one tab per category and selects tab 0, whose
 * listener calls setList to load goods. So goods load only after both the brand request and the
 * category request succeed, and classify carries the category list from setTab's reply to the tab
 * listener.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.MerchantsSaleActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.Beans;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;

/*
 * 品牌详情
 *
 * */
public class PCDetailsActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Created once in setAdapter; each accepted goods reply in setList replaces its whole list.
     */
    private BaseQuickAdapter<Beans.Goods.DataBean.ListBean, BaseViewHolder> adapter;
    /**
     * Filled by the category reply in setTab and read by the tab listener to turn a tab index into
     * a category id; it is null until that reply, but tab 0 short-circuits before reading it.
     */
    Beans.Classify classify;
    /**
     * Falls back to 0 when the intent has no "brand_id" extra. It forms the path of the brand
     * request and is sent as the brand_id parameter of the category and goods requests.
     */
    public int brand_id=0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("品牌详情", R.color.top_lanq);
        brand_id=getIntent().getIntExtra("brand_id",0);
        // The adapter must exist before any goods reply reaches adapter.setList, so it is built
        // before the first request starts.
        setAdapter();
        getBrand();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pc_detail;
    }

    /**
     * The only place shown that sets the "brand_id" extra that initView reads back.
     */
    public static void start(Activity context,int brand_id) {
        Intent intent = new Intent(context, PCDetailsActivity.class);
        intent.putExtra("brand_id",brand_id);
        context.startActivity(intent);
    }
    private void setAdapter(){
        adapter=new BaseQuickAdapter<Beans.Goods.DataBean.ListBean, BaseViewHolder>(R.layout.item_merchant) {
            @Override
            protected void convert(BaseViewHolder helper, Beans.Goods.DataBean.ListBean item) {
                // Spec, stock and price all come from the first SKU of the item, so each card
                // shows one SKU even when a goods item has several.
                Utils.Image.setImage(PCDetailsActivity.this,item.getCover_url(),helper.getView(R.id.image));
                helper.setText(R.id.tv_name,item.getName());
                helper.setText(R.id.tv_norm,"规格: "+item.getSku().get(0).getSpec());
                helper.setText(R.id.tv_kc,"库存: "+item.getSku().get(0).getStock_num());
                helper.setText(R.id.tv_price,"¥ "+item.getSku().get(0).getPrice());
                // Tapping the card's qul view opens MerchantsSaleActivity for this goods id.
                helper.getView(R.id.qul).setOnClickListener(v->
                        MerchantsSaleActivity.start(PCDetailsActivity.this,item.getGoods_id())
                );
                // The cart icon from the shared item layout is hidden on this screen.
                helper.getView(R.id.iv_gwc).setVisibility(View.GONE);
            }
        };
        // The layout manager comes from Utils.RV.setLMG, with 2 passed in.
        Utils.RV.setLMG(recycler,2,adapter);
    }


    public void getBrand() {
        // The brand id travels in the URL path; the inherited map is passed as it currently
        // stands.
        ZHttp.getInstance().request(HttpMethod.GET, "/brand/"+brand_id, map, new ZCallback() {
            @Override
            public void onSuccess(String ret) {
                // The reply is parsed into the nested Bean class below, and only its data part is
                // used.
                PCDetailsActivity.Bean.DataBean dataBean=ZHttp.getInstance().getRetDetail(PCDetailsActivity.Bean.class, ret).getData();
                Utils.Image.setImage(PCDetailsActivity.this,dataBean.getCover_url(),image);
                tvName.setText(dataBean.getName());
                tvSales.setText("品种数："+dataBean.getClassify_count()+"       商品数："+dataBean.getGoods_count());
                tvMsg.setText(dataBean.getDesc());
                // The tabs are built only after the header is filled, so a failed brand request
                // leaves the screen with no tabs and no goods.
                setTab();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void setTab(){
        // A 2dp value, used below as the first argument of the tab indicator.
        int space = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 2);
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        // Unselected tabs use the gray attribute and the selected tab the red one; the text size
        // is 12sp in both states.
        tabBuilder.setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_red)
                .setTextSize(QMUIDisplayHelper.sp2px(this,12), QMUIDisplayHelper.sp2px(this,12));
        tabSegment.setIndicator(new QMUITabIndicator(space,false,true));
        tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        tabSegment.setItemSpaceInScrollMode(QMUIDisplayHelper.dp2px(this,16));
        // The fixed "全部商品" tab sits at index 0, so category i of the reply ends up at tab i+1.
        tabSegment.addTab(tabBuilder.setText("全部商品").build(this));
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Tab 0, or an empty category list, sends 0, which setList treats as "no category
                // filter". Any other tab is shifted back by one: selecting tab 3 sends the
                // classify_id of entry 2 in classify's data.
                setList(index==0||classify.getData().size()==0?0:classify.getData().get(index-1).getClassify_id());
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });

        // The map is cleared so that the category request carries only brand_id.
        map.clear();
        map.put("brand_id",brand_id);
        ZHttp.getInstance().request(HttpMethod.GET, APP.CLASSIFY,map, new ZCallback() {
            @Override
            public void onSuccess(String ret) {
                classify = ZHttp.getInstance().getRetDetail(Beans.Classify.class, ret);
                // Tabs are appended in the order the reply lists the categories, which keeps tab
                // index minus one equal to the list index used by the listener.
                for (int i=0;i<classify.getData().size();i++){
                    tabSegment.addTab(tabBuilder.setText(classify.getData().get(i).getName()).build(PCDetailsActivity.this));
                }
                // The refresh makes the newly added tabs appear. The following selectTab(0) fires
                // onTabSelected(0), which calls setList(0) and starts the first goods load,
                // unfiltered by category.
                tabSegment.notifyDataChanged();
                tabSegment.selectTab(0);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Category whose goods were asked for last; a reply for an earlier tab is dropped.
     */
    private int classifyId;

    private void setList(int classify_id){
        // The id is recorded before the request starts, so the latest tab always wins the check in
        // onSuccess.
        classifyId=classify_id;
        map.clear();
        // classify_id is sent only for a real category; for 0 the request asks for all of the
        // brand's goods.
        if (classify_id!=0) map.put("classify_id",classify_id);
        map.put("brand_id",brand_id);
        ZHttp.getInstance().request(HttpMethod.GET, APP.GOODS,map, new ZCallback() {
            @Override
            public void onSuccess(String ret) {
                // For example, select tab 1 and then tab 2 before the first reply arrives:
                // classifyId is already tab 2's id, so tab 1's late reply returns here without
                // touching the list.
                if (classify_id!=classifyId) return;
                adapter.setList(ZHttp.getInstance().getRetDetail(Beans.Goods.class, ret).getData().getList());
            }

            @Override
            public void onError(String msg) {
            }
        });
    }



    /**
     * Shape of the "/brand/{id}" reply parsed in getBrand: an err code, a message and a data
     * object.
     */
    public static class Bean{

        private int err;
        private String msg;
        private DataBean data;

        public int getErr() {
            return err;
        }

        public void setErr(int err) {
            this.err = err;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Brand fields; getBrand shows the name, cover, description and the two counts.
         */
        public static class DataBean {

            private int brand_id;
            private String name;
            private String cover_url;
            private String desc;
            private int classify_count;
            private int goods_count;
            /**
             * Element type left open; nothing in this class reads it.
             */
            private List<?> classifies;

            public int getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(int brand_id) {
                this.brand_id = brand_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getClassify_count() {
                return classify_count;
            }

            public void setClassify_count(int classify_count) {
                this.classify_count = classify_count;
            }

            public int getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(int goods_count) {
                this.goods_count = goods_count;
            }

            public List<?> getClassifies() {
                return classifies;
            }

            public void setClassifies(List<?> classifies) {
                this.classifies = classifies;
            }
        }
    }
    /**
     * Reply shape for a single company, with an err code, a message and a data object, on the same
     * pattern as Bean.
     */
    public static class Data{

        private int err;
        private String msg;
        private DataBean data;

        public int getErr() {
            return err;
        }

        public void setErr(int err) {
            this.err = err;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Company fields: location as province, city, address and lng/lat, with distance kept as a
         * string, plus postage, like and score figures, and goods and category counts.
         */
        public static class DataBean {

            private int company_id;
            private String name;
            private String cover_url;
            private String province;
            private String city;
            private String address;
            private int postage;
            private int postage_province;
            private double lng;
            private double lat;
            private int like;
            private String distance;
            private int score;
            private int logistics_score;
            private int goods_score;
            private int service_score;
            private int like_count;
            private int goods_count;
            private int classify_count;

            public int getCompany_id() {
                return company_id;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getPostage() {
                return postage;
            }

            public void setPostage(int postage) {
                this.postage = postage;
            }

            public int getPostage_province() {
                return postage_province;
            }

            public void setPostage_province(int postage_province) {
                this.postage_province = postage_province;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }


            public int getLogistics_score() {
                return logistics_score;
            }

            public void setLogistics_score(int logistics_score) {
                this.logistics_score = logistics_score;
            }

            public int getGoods_score() {
                return goods_score;
            }

            public void setGoods_score(int goods_score) {
                this.goods_score = goods_score;
            }

            public int getService_score() {
                return service_score;
            }

            public void setService_score(int service_score) {
                this.service_score = service_score;
            }

            public int getLike_count() {
                return like_count;
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public int getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(int goods_count) {
                this.goods_count = goods_count;
            }

            public int getClassify_count() {
                return classify_count;
            }

            public void setClassify_count(int classify_count) {
                this.classify_count = classify_count;
            }
        }
    }
}
