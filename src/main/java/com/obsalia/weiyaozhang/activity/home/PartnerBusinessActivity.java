/*
 * Lists partner companies a page at a time, with keyword search, four sort options,
 * pull-to-refresh and load-more. keyword, page and sort are the shared state. Every search, sort
 * change or refresh sets page back to 1 and calls getCompanyList, while load-more raises page
 * first. getCompanyList puts them into the inherited map and sends them; a page-1 reply replaces
 * the list and any later page is appended to it.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.firm.SearchMerchantActivity;
import com.obsalia.weiyaozhang.adapter.CompanyBottomGoodsAdapter;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.CompanyBean;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import org.xutils.http.HttpMethod;

/*
* 合作商家
*
* */
public class PartnerBusinessActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_zonghe)
    TextView tv_zonghe;
    @BindView(R.id.tv_xingji)
    TextView tv_xingji;
    @BindView(R.id.tv_xiaoshou)
    TextView tv_xiaoshou;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.qll_sm)
    QMUIRoundLinearLayout qllSm;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_ruzhu)
    TextView tv_ruzhu;
    /**
     * Order matters: the index of each view is the case that sortCompany maps to a sort value (0
     * zonghe → "", 1 xiaoshou → "sales", 2 xingji → "service_star", 3 ruzhu → "new").
     */
    private TextView[]sortViewArray;

    private String keyword ="";
    private int page = 1;
    private String sort = "";
    private BaseQuickAdapter<CompanyBean.DataBean.ListBean,BaseViewHolder> adapter;
    @BindView(R.id.tv_search)
    TextView tv_search;


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("合作商家", R.color.color_EE8B3B);
        // Filled after the views are bound and before initClick, which loops over this array to
        // attach the sort listeners.
        sortViewArray = new TextView[] { tv_zonghe, tv_xiaoshou, tv_xingji,tv_ruzhu};
        initAdapter();
        getCompanyList();
        initClick();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_partner_business;
    }

    private void initAdapter(){
        adapter=new BaseQuickAdapter<CompanyBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_company_list) {
            @Override
            protected void convert(BaseViewHolder holder, CompanyBean.DataBean.ListBean item) {
                Utils.Image.setImage(PartnerBusinessActivity.this,item.getCover_url(),holder.getView(R.id.image));
                // An is_star of 1 shows the star badge with its background image; any other value
                // hides it.
                if(item.getIs_star() == 1){
                    holder.setGone(R.id.iv_star,false);
                    holder.setBackgroundResource(R.id.iv_star,R.mipmap.rabt);
                }else{
                    holder.setGone(R.id.iv_star,true);
                }
                holder.setText(R.id.tv_name,item.getName());
                holder.setText(R.id.tv_price,"品种："+item.getClassify_count()+"         药品数："+item.getGoods_count());
                holder.getView(R.id.ll_layout).setOnClickListener(v->{
                    CompanyDetailsActivity.start(PartnerBusinessActivity.this,item.getCompany_id());
                });
                holder.setText(R.id.qurb_xl,"收藏："+item.getLike());
                holder.setText(R.id.qurb_pf,"评分："+item.getScore());
                // Each bind gives the row's nested list a new horizontal layout manager and a new
                // CompanyBottomGoodsAdapter over that company's recommended goods.
                RecyclerView mRvGoodsList = holder.getView(R.id.rv_goods_list);
                LinearLayoutManager manager = new LinearLayoutManager(PartnerBusinessActivity.this);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                mRvGoodsList.setLayoutManager(manager);
                mRvGoodsList.setAdapter(new CompanyBottomGoodsAdapter(PartnerBusinessActivity.this,item.getRecommendGoods()));
            }
        };
        Utils.RV.setLMV(recycler,this,adapter);
    }

    /**
     * Sends page, a fixed limit of 16, sort (an empty string for the default order) and sold_num
     * 1; keyword is added only when it is non-empty.
     */
    private void getCompanyList(){
        map.clear();
        map.put("page",page);
        map.put("limit",16);
        map.put("sort",sort);
        map.put("sold_num",1);
        if(!TextUtils.isEmpty(keyword)){
            map.put("keyword",keyword);
        }
        ZHttp.showDialog("加载中...");
        ZHttp.getInstance().request(HttpMethod.GET, "/company",map, new ZCallback() {
            @Override
            public void onSuccess(String ret) {
                ZHttp.disDialog();
                CompanyBean.DataBean data = ZHttp.getInstance().getRetDetail(CompanyBean.class, ret).getData();
                // On page 1 the refresh indicator is closed and the list is replaced; on later
                // pages the load-more indicator is closed and the rows are appended.
                if(page==1){
                    refreshLayout.finishRefresh();
                    adapter.setList(data.getList());
                }else{
                    refreshLayout.finishLoadMore();
                    adapter.addData(data.getList());
                }
            }
            @Override
            public void onError(String msg) {
                ZHttp.disDialog();
                // Both indicators are closed, because the error path does not know whether a
                // refresh or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A page that failed is asked for again by the next load-more, not skipped.
                if(page>1) page--;
            }
        });
    }

    private void initClick(){
        qllSm.setOnClickListener(v -> starts(SearchMerchantActivity.class));
        // Responds only to the keyboard's search action. Empty text triggers a reload only when a
        // keyword was active, which clears the search; non-empty text becomes the new keyword and
        // reloads page 1. Returning false leaves the action to default handling as well.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                closeKeybord();
                if(TextUtils.isEmpty(v.getText().toString())){
                    if(!TextUtils.isEmpty(keyword)){
                       keyword = "";
                       page = 1;
                       getCompanyList();
                    }
                }else{
                    keyword = v.getText().toString();
                    page = 1;
                    getCompanyList();
                }
            }
            return false;
        });

        // The search button follows the same rules as the keyboard action above.
        tv_search.setOnClickListener(v->{
            closeKeybord();
            if(TextUtils.isEmpty(etSearch.getText().toString())){
                if(!TextUtils.isEmpty(keyword)){
                   keyword = "";
                   page = 1;
                   getCompanyList();
                }
            }else{
                keyword = etSearch.getText().toString();
                page = 1;
                getCompanyList();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field drops an active keyword and reloads at once, without a search
                // press; edits that leave text in the field do nothing.
                if(s.toString().length()==0){
                    if(!TextUtils.isEmpty(keyword)){
                      keyword = "";
                       page = 1;
                       getCompanyList();
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getCompanyList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request goes out; a failed request lowers it again in
            // onError.
            page++;
            getCompanyList();
        });

        for (int i = 0; i < sortViewArray.length; i++) {
            TextView text = sortViewArray[i];
            // Each listener captures its own copy of the index for sortCompany.
            final int finalI = i;
            text.setOnClickListener(v -> {
                sortCompany(text,finalI);
            });
        }
    }
    private void sortCompany(TextView view,int index){
        // Every sort label is reset to black, then only the tapped one is painted red.
        for (TextView v : sortViewArray) {
            v.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
        view.setTextColor(ContextCompat.getColor(this, R.color.theme_color_red));
        // An index outside 0 to 3 leaves sort as it was, but the list still reloads from page 1.
        switch (index){
            case 0:
                sort = "";
                break;
            case 1:
                sort = "sales";
                break;
            case 2:
                sort = "service_star";
                break;
            case 3:
                sort = "new";
                break;
        }

        // Reloads the first page with the new sort; the keyword keeps its current value.
        page = 1;
        getCompanyList();

    }
}
