/*
 * A single GET /brand without parameters fills the grid when the screen is built. There is no
 * refresh or paging, so the grid shows only the list in that one answer. Data mirrors the answer,
 * and its items reuse PCDetailsActivity's brand type, whose brand id the tap handler passes on.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * 品牌专区: the brands, three to a row; a brand opens its details.
 */
public class BPCActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bpc;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("品牌专区", R.color.top_lanq);
        BaseQuickAdapter<PCDetailsActivity.Bean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<PCDetailsActivity.Bean.DataBean, BaseViewHolder>(R.layout.item_bpc) {
            @Override
            protected void convert(BaseViewHolder helper, PCDetailsActivity.Bean.DataBean item) {
                Utils.Image.setImage(BPCActivity.this, item.getCover_url(), helper.getView(R.id.image));
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        // The brand id comes from the adapter's item at the tapped position.
        adapter.setOnItemClickListener((a, view, position) -> PCDetailsActivity.start(this, adapter.getItem(position).getBrand_id()));
        Utils.RV.setGLM(recycler, this, 3, adapter);
        ZHttp.getInstance().request(HttpMethod.GET, "/brand", null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // The whole list replaces whatever the adapter held.
                adapter.setList(ZHttp.getInstance().getRetDetail(Data.class, result).getData().getList());
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Answer of GET /brand: the first page of brands, each in the shape of GET /brand/{id}.
     */
    public static class Data {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * The items are typed as PCDetailsActivity.Bean.DataBean, so a change to that class
         * changes how this list is parsed.
         */
        public static class DataBean {

            private List<PCDetailsActivity.Bean.DataBean> list;

            public List<PCDetailsActivity.Bean.DataBean> getList() {
                return list;
            }

            public void setList(List<PCDetailsActivity.Bean.DataBean> list) {
                this.list = list;
            }
        }
    }
}
