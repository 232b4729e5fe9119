/*
 * Lists reviews for the goods in PinTuanDetailsActivity.data page by page, with four radio buttons
 * that filter by rating class and show each class's total. page and point are shared state:
 * refresh resets page to 1, load-more raises it, and a filter click sets point and restarts at
 * page 1. getData builds the query from both and calls /goods/comment. On success page 1 replaces
 * the list and later pages are appended; on error a later page is stepped back. Rows use the
 * review bean declared in SpikeEvaluationFragment.
 */
package com.obsalia.weiyaozhang.activity.details.pintuan;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeEvaluationFragment;
import com.obsalia.weiyaozhang.base.BaseFragment;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import org.xutils.http.HttpMethod;

/**
 * 产品评价
 */
public class PinTuanEvaluationFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_haopin)
    RadioButton rbHaopin;
    @BindView(R.id.rb_zongpin)
    RadioButton rbZongpin;
    @BindView(R.id.rb_caping)
    RadioButton rbCaping;

    /**
     * Created in setAdapter and filled only from getData's success callback.
     */
    public BaseQuickAdapter<SpikeEvaluationFragment.Data.DataBean.ListBean,BaseViewHolder> adapter;

    /**
     * page is the 1-based page to request next; point is the rating filter, where 0 means no
     * filter.
     */
    int page=1,point=0;

    @Override
    protected void initUI(View view) {

        // The adapter must exist before the first getData, because the response handler writes
        // into it.
        setAdapter();
        refreshLayout.setOnRefreshListener(layout -> {
            page=1;
            getData();
            // finishRefresh(2000) ends the spinner after a delay even if the reply is still
            // pending; onSuccess calls it again.
            layout.finishRefresh(2000);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Example: after two load-mores page is 3, so the third block of 16 reviews is
            // requested.
            page++;
            getData();
            layout.finishLoadMore(2000);
        });
        getData();
        // setChecked does not go through onViewClicked, so no second request is sent here.
        rbAll.setChecked(true);
    }

    private void setAdapter() {
        adapter=new BaseQuickAdapter<SpikeEvaluationFragment.Data.DataBean.ListBean,BaseViewHolder>(R.layout.item_evaluation) {
            @Override
            protected void convert(BaseViewHolder helper, SpikeEvaluationFragment.Data.DataBean.ListBean data) {
                Utils.Image.setImage(getActivity(),data.getUser().getAvatar(),helper.getView(R.id.qriv_heand));
                helper.setText(R.id.tv_name,data.getUser().getNickname());
                // Each score line joins a fixed label with the raw value from the bean.
                helper.setText(R.id.tv_pfzh,"综合："+data.getScore());
                helper.setText(R.id.tv_time,"评价时间："+data.getCreated_at());
                helper.setText(R.id.tv_content,"评价内容："+data.getContent());
                helper.setText(R.id.tv_pfwl,"物流："+data.getLogistics_score());
                helper.setText(R.id.tv_pfsp,"商品："+data.getGoods_score());
                helper.setText(R.id.tv_pffw,"服务："+data.getService_score());
                ((RatingBar)helper.getView(R.id.ratinBar)).setRating(data.getScore());
            }
        };
        Utils.RV.setLMV(recycler,getActivity(),adapter);
    }

    private void getData() {//评价列表
        // map is shared across requests, so it is cleared first; without this a point from an
        // earlier filter would stay in the query after going back to all.
        map.clear();
        map.put("page",page);
        // Each request asks for at most 16 reviews.
        map.put("limit",16);
        map.put("goods_id", PinTuanDetailsActivity.data.getGoods_id());
        // With point 0 the parameter is left out entirely, which is how the unfiltered list is
        // requested.
        if(point!=0){
            map.put("point", point);
        }
        ZHttp.getInstance().request(HttpMethod.GET, "/goods/comment", map, new ZCallback() {
            @Override
            public void onSuccess(String s) {
                SpikeEvaluationFragment.Data.DataBean data = ZHttp.getInstance().getRetDetail(SpikeEvaluationFragment.Data.class, s).getData();
                // page decides between replace and append: refresh and filter clicks set it to 1
                // and rebuild the list, and load-more pages add to the end.
                if(page==1){
                    refreshLayout.finishRefresh(2000);
                    adapter.setList(data.getList());
                }else{
                    refreshLayout.finishLoadMore(2000);
                    adapter.addData(data.getList());
                }
                // The totals come with every page, so the labels are rewritten on each success
                // whatever filter is active.
                rbHaopin.setText(" 好评 ("+data.getFavorable_total()+") ");
                rbZongpin.setText(" 中评 ("+data.getMedium_total()+") ");
                rbCaping.setText(" 差评 ("+data.getNegative_total()+") ");
                rbAll.setText(" 全部 ("+data.getTotal()+") ");
            }

            @Override
            public void onError(String s) {
                // a failed later page is asked for again by the next load-more
                if(page>1) page--;
            }
        });
    }

    @OnClick({R.id.rb_all, R.id.rb_haopin, R.id.rb_zongpin, R.id.rb_caping})
    public void onViewClicked(View view) {
        // a new filter starts again from the first page
        page=1;
        // Filter codes: rb_all 0, rb_haopin 1, rb_zongpin 2, rb_caping 3; each branch then
        // requests page 1 with the new code.
        switch (view.getId()) {
            case R.id.rb_all:
                point=0;
                getData();
                break;
            case R.id.rb_haopin:
                point=1;
                getData();
                break;
            case R.id.rb_zongpin:
                point=2;
                getData();
                break;
            case R.id.rb_caping:
                point=3;
                getData();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product_evaluation;
    }
}
