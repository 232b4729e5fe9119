/*
 * Supplies marquee rows for AutoScrollListView, turning each MarqueeBean into one
 * item_tuangou_marquee_list row that shows its name, phone, number and time. getView reuses a
 * recycled row when it is given one, taking the row's ViewHolder from the view tag, and inflates a
 * new row otherwise. The adapter also answers the AutoScroll interface with a fixed count of
 * visible rows and a fixed row height.
 */
package com.obsalia.weiyaozhang.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.bean.MarqueeBean;
import com.obsalia.weiyaozhang.widget.AutoScrollListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AutoScrollAdapter extends BaseAdapter implements AutoScrollListView.AutoScroll {

	private List<MarqueeBean> mMarqueeBeen = new ArrayList<>();

	private LayoutInflater mLayoutInflater;

	private Context mContext;

	private Random random = new Random();

	public AutoScrollAdapter(List<MarqueeBean> list, Context mContext) {
		this.mMarqueeBeen = list;
		this.mContext = mContext;
	}


	@Override
	public int getCount() {
		return mMarqueeBeen.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;

		MarqueeBean marqueeBean = mMarqueeBeen.get(position);
		if(view == null){
			// The inflater is created from the parent's context on the first inflate and then
			// cached for later rows.
			if(mLayoutInflater == null){
				mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
			}
			view =
					mLayoutInflater.inflate(R.layout.item_tuangou_marquee_list,viewGroup,false);
			viewHolder = new ViewHolder(view);
			// Storing the holder as the tag lets the else branch get the child views of a recycled
			// row without calling findViewById again.
			view.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.tv_tuangou_name.setText(marqueeBean.getName());
		viewHolder.tv_tuangou_phone.setText(marqueeBean.getPhone());
		viewHolder.tv_tuangou_num.setText(marqueeBean.getNum());
		viewHolder.tv_tuangou_time.setText(marqueeBean.getTime());
		return view;
	}


	static class ViewHolder{
		public TextView tv_tuangou_name;
		public TextView tv_tuangou_phone;
		public TextView tv_tuangou_num;
		public TextView tv_tuangou_time;

		public ViewHolder(View view){
			tv_tuangou_name = view.findViewById(R.id.tv_tuangou_name);
			tv_tuangou_phone = view.findViewById(R.id.tv_tuangou_phone);
			tv_tuangou_num = view.findViewById(R.id.tv_tuangou_num);
			tv_tuangou_time = view.findViewById(R.id.tv_tuangou_time);
		}

	}


	@Override
	public int getVisiableCount() {

		return 4;
	}

	@Override
	public int getListItemHeight(Context context) {

		// Converts 25 dp to pixels for the current display, and the cast drops any fraction. For
		// example, at density 2.0 this gives 50.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,context.getResources().getDisplayMetrics());
	}
}
