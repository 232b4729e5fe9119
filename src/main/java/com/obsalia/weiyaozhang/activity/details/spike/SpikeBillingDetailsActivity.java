/*
 * Checkout screen for one spike or pintuan item, driven by public static fields that a caller sets
 * before opening it. Each onResume shows the delivery address, fetching the default address when
 * none is held, and draws the item from data or ptdata with num as the quantity. Radio buttons
 * switch the invoice form, and the invoice picker can fill it through onActivityResult. The pay
 * button posts an order to a path chosen by type; on success the returned order number opens
 * PayActivity and this screen closes.
 */
package com.obsalia.weiyaozhang.activity.details.spike;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.pintuan.PinTuanDetailsActivity;
import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;
import com.obsalia.weiyaozhang.activity.mine.InvoiceAssistantActivity;
import com.obsalia.weiyaozhang.activity.order.PayActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.AddressBean;
import com.obsalia.weiyaozhang.bean.GoodsInfoBean;
import com.obsalia.weiyaozhang.bean.InvoiceBean;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.HttpMethod;

/**
 * All order inputs are static, so they outlive any one instance and keep whatever the last caller
 * or run left in them; a new launch sees old values unless they are reset first.
 */
public class SpikeBillingDetailsActivity extends BaseActivity {
	/**
	 * Spike item drawn when non-null; its spike price times num gives the pay label.
	 */
	public static GoodsInfoBean.DataBean data;
	/**
	 * Pintuan item drawn when non-null; if data is also set, this block runs second and its values
	 * replace the shared labels.
	 */
	public static PinTuanDetailsActivity.Data.DataBean ptdata;
	/**
	 * Id of the spike item, used only to build the goPay request path.
	 */
	public static int spike;
	/**
	 * Id for the pintuan() request path; stays -1 until a caller sets it.
	 */
	public static int pintuan = -1;
	/**
	 * Quantity sent as "num" and multiplied into the totals: price "19.9" with num 3 gives
	 * 59.699…, shown as "¥59.70" by %.2f.
	 */
	public static int num = 1;
	/**
	 * 1 sends pay through goPay; any other value goes to pintuan().
	 */
	public static int type = 1;
	/**
	 * -1 means not set: pintuan() then leaves "group_order_id" out of the request.
	 */
	public static int group_order_id = -1;
	@BindView(R.id.topbar)
	QMUITopBarLayout topbar;
	@BindView(R.id.rb_zp)
	RadioButton rbZp;
	@BindView(R.id.rb_f)
	RadioButton rbF;
	@BindView(R.id.rb_pp)
	RadioButton rbPp;
	/**
	 * isKp turns on after either invoice radio and off after rb_f; isZp becomes true only through
	 * rb_zp. Both start false, so no invoice is sent until a radio is tapped.
	 */
	public boolean isKp = false, isZp = false;
	/**
	 * Sent only while isKp is true; rb_f leaves it as it was.
	 */
	public int invoice_type = 1;//1普票，2专票

	/**
	 * Static, so a picked or default address survives into later instances. While it is null, pay
	 * asks for an address, because both order builders read its id.
	 */
	public static AddressManagementActivity.Bean.DataBean.ListBean address;

	/**
	 * Sets only the title; address and item are drawn in onResume so they are redrawn each time
	 * the screen comes back to the front.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		initTopBar("结算详情");

	}

	/**
	 * One handler for every tappable view, dispatched on view id.
	 */
	@OnClick({R.id.rb_zp, R.id.rb_f, R.id.rb_pp, R.id.tv_address, R.id.tv_daoru, R.id.tv_pay})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rb_zp:
				invoice_type = 2;
				isZp = true;
				isKp = true;
				llKp.setVisibility(View.VISIBLE);
				llZp.setVisibility(View.VISIBLE);
				break;
			case R.id.rb_f:
				// invoice_type and isZp keep their values, which cannot reach the request, since
				// both builders read them only while isKp is true.
				isKp = false;
				llKp.setVisibility(View.GONE);
				break;
			case R.id.rb_pp:
				invoice_type = 1;
				isZp = false;
				isKp = true;
				llKp.setVisibility(View.VISIBLE);
				llZp.setVisibility(View.GONE);
				break;
			case R.id.tv_address:
				// onActivityResult handles no address result; onResume re-reads the static address
				// field when this screen returns.
				AddressManagementActivity.start(this, 1);
				break;
			case R.id.tv_daoru:
				// The picked invoice comes back through onActivityResult, which accepts only
				// request code 101.
				InvoiceAssistantActivity.start(this, 1);
				break;
			case R.id.tv_pay:
				if (type == 1)
					goPay();
				else pintuan();
				break;
		}
	}

	/**
	 * Only RESULT_OK with request code 101 is handled; the Intent is then read for a Serializable
	 * "invoice" extra and copied into the form. Any other code, including a cancelled pick,
	 * changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 101) {
			InvoiceBean.DataBean invoice = (InvoiceBean.DataBean) data.getSerializableExtra("invoice");
			setInvoiceData(invoice);
		}

	}

	/**
	 * Overwrites all six invoice inputs, the four special ones included even under a plain
	 * invoice; those four are sent only when isZp is true, so they stay out of a plain request.
	 */
	private void setInvoiceData(InvoiceBean.DataBean invoice) {
		etFptt.setText(invoice.getInvoice_title());
		etFpsh.setText(invoice.getInvoice_no());
		etYhzh.setText(invoice.getInvoice_bank_no());
		etKhh.setText(invoice.getInvoice_bank());
		etAddress.setText(invoice.getInvoice_address());
		etPhone.setText(invoice.getInvoice_phone());
	}

	/**
	 * Builds and posts the pintuan order. Like goPay it stops with a toast when no address is
	 * held, but it does not check invoice title or tax number, and it sends address_id as the raw
	 * id rather than a string.
	 */
	private void pintuan() {
		if (address == null) {
			T("请添加收货地址");
			return;
		}
		// Cleared first so keys left from an earlier attempt, such as special-invoice fields,
		// cannot ride along in this request.
		map.clear();
		map.put("num", num);
		map.put("address_id", address.getId());
		if (group_order_id != -1)
			map.put("group_order_id", group_order_id);

		// 1 or 0; the invoice keys below are added only when it is 1, and the four special ones
		// only when isZp also holds.
		map.put("is_invoice", isKp ? 1 : 0);
		if (isKp) {
			map.put("invoice_type", invoice_type);
			map.put("invoice_title", etFptt.getText().toString());
			map.put("invoice_no", etFpsh.getText().toString());
			if (isZp) {
				map.put("invoice_bank", etKhh.getText().toString());
				map.put("invoice_bank_no", etYhzh.getText().toString());
				map.put("invoice_phone", etPhone.getText().toString());
				map.put("invoice_address", etAddress.getText().toString());
			}
		}

		// Path built from the static id, e.g. pintuan 7 gives "/pintuan/7/order".
		ZHttp.getInstance().request(HttpMethod.POST, "/pintuan/" + pintuan + "/order", map, new ZCallback() {
			@Override
			public void onSuccess(String result) {
				Pintuan pintuan = ZHttp.getInstance().getRetDetail(Pintuan.class, result);
				// The order number from the response is handed to PayActivity, and finish()
				// removes this screen so going back from payment skips it.
				PayActivity.start(SpikeBillingDetailsActivity.this, pintuan.getData().getOrder_no());
				finish();

			}

			// Nothing happens on error; the screen stays open and pay can be tapped again.
			@Override
			public void onError(String result) {

			}
		});

	}

	/**
	 * Runs on first show and on every return, so it reflects a changed static address or item.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Label lines: recipient, phone, then province, city, area and street joined without
		// separators.
		if (address != null) {
			tvAddress.setText("收件人：" + address.getName() + "\n联系号码: " + address.getPhone() + "\n收件地址:" +
					address.getProvince_name() + address.getCity_name() + address.getArea_name() + address
					.getAddress());
		} else {
			tvAddress.setText("请添加收货地址");
			// Left null unless both stored location ids are non-empty; the request then gets null
			// instead of a parameter map.
			Map<String, Object> map = null;
			if (!TextUtils.isEmpty(DATA.getLProvinceId())&&!TextUtils.isEmpty(DATA.getLCityId())) {
				map = new HashMap<>();
				map.put("province-id", DATA.getLProvinceId());
				map.put("city-id", DATA.getLCityId());

			}

			// Runs on each onResume while no address is held, so without one a lookup is sent
			// every time the screen returns.
			ZHttp.getInstance().requests(HttpMethod.GET, "/address/default", map, null, new ZCallback() {
				@Override
				public void onSuccess(String result) {
					AddressBean model = ZHttp.getInstance().getRetDetail(AddressBean.class, result);

					// An empty list keeps the prompt; otherwise the first entry is shown and
					// copied field by field into a ListBean, the type the static field holds.
					if (model.getData().size() != 0) {
						tvAddress.setText("收件人：" + model.getData().get(0).getName() + "\n联系号码: " + model
								.getData().get(0).getPhone() + "\n收件地址:" + model.getData().get(0)
								.getProvince_name() + model.getData().get(0).getCity_name() + model
								.getData().get(0).getArea_name() + model.getData().get(0).getAddress());
						AddressManagementActivity.Bean.DataBean.ListBean listBean = new AddressManagementActivity
								.Bean.DataBean.ListBean();
						listBean.setProvince_name(model.getData().get(0).getProvince_name());
						listBean.setCity_name(model.getData().get(0).getCity_name());
						listBean.setArea_name(model.getData().get(0).getArea_name());
						listBean.setAddress(model.getData().get(0).getAddress());
						listBean.setId(model.getData().get(0).getId());
						listBean.setName(model.getData().get(0).getName());
						listBean.setPhone(model.getData().get(0).getPhone());

						// Storing it lets goPay and pintuan() proceed and makes later onResume
						// calls skip this lookup.
						address = listBean;
					} else {
						tvAddress.setText("请添加收货地址");
					}

				}

				@Override
				public void onError(String result) {

				}
			});

		}

		// The spike price is a string parsed with Double.valueOf, so a non-numeric value throws
		// here.
		if (data != null) {
			Utils.Image.setImage(this, data.getCover_url(), qivImage);
			tvComname.setText(data.getMerchant().getName());
			tvName.setText(data.getSpike().getName());
			etAmount.setText("x" + num);
			tvPrice.setText("¥" + data.getSpike().getPrice());
			tvPay.setText("¥" + String.format("%.2f", Double.valueOf(data.getSpike().getPrice()) * num));
			etAmount.setText("x" + 1);
			tvHeji2.setText("数量：x" + num + "\n优惠：" + "0");
		}
		// Pintuan block; it also fills the spec line and the tvHeji1 summary, which the spike
		// block leaves untouched.
		if (ptdata != null) {
			Utils.Image.setImage(this, ptdata.getCover_url(), qivImage);
			tvComname.setText(ptdata.getMerchant().getName());
			tvName.setText(ptdata.getName());
			etAmount.setText("x" + num);
			tvGg.setText("规格：" + ptdata.getSku().getSpec());
			tvPrice.setText("¥" + ptdata.getPintuan().getPrice());
			tvPay.setText("¥" + String.format("%.2f", Double.valueOf(ptdata.getPintuan().getPrice()) * num));
			// The total repeats the pay amount; postage is shown as a fixed 0.
			tvHeji1.setText("合计：" + num + "件\n" +
					"价格：¥" + String.format("%.2f", Double.valueOf(ptdata.getPintuan().getPrice()) * num) + "\n" +
					"邮费：" + "0");
			tvHeji2.setText("数量：x" + num + "\n优惠：" + "0");
		}


	}

	/**
	 * An address is required, and when an invoice is requested, title and tax number too. If one is
	 * missing, a toast is shown and no request is sent. The special-invoice fields are not checked.
	 */
	private void goPay() {
		if (address == null) {
			T("请添加收货地址");
			return;
		}
		if (isKp) {
			if (TextUtils.isEmpty(etFptt.getText().toString())) {
				T("请输入发票抬头");
				return;
			}
			if (TextUtils.isEmpty(etFpsh.getText().toString())) {
				T("请输入发票税号");
				return;
			}

		}
		// address_id is sent as a string here, unlike in pintuan(); the invoice keys follow the
		// same rules as there.
		map.clear();
		map.put("address_id", "" + address.getId());
		map.put("num", num);
		map.put("is_invoice", isKp ? 1 : 0);
		if (isKp) {
			map.put("invoice_type", invoice_type);
			map.put("invoice_title", etFptt.getText().toString());
			map.put("invoice_no", etFpsh.getText().toString());
			if (isZp) {
				map.put("invoice_bank", etKhh.getText().toString());
				map.put("invoice_bank_no", etYhzh.getText().toString());
				map.put("invoice_phone", etPhone.getText().toString());
				map.put("invoice_address", etAddress.getText().toString());
			}
		}

		// e.g. spike 12 posts to "/spike/12/order"; the success branch mirrors pintuan() but
		// parses into Data.
		ZHttp.getInstance().request(HttpMethod.POST, "/spike/" + spike + "/order", map, new ZCallback() {
			@Override
			public void onSuccess(String result) {
				// Only data.order_no is read from the parsed response.
				Data data = ZHttp.getInstance().getRetDetail(Data.class, result);
				PayActivity.start(SpikeBillingDetailsActivity.this, data.getData().getOrder_no());
				finish();
			}

			@Override
			public void onError(String result) {

			}
		});

	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_spil_billing_details;
	}

	@BindView(R.id.qiv_image)
	QMUIRadiusImageView qivImage;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_gg)
	TextView tvGg;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.etAmount)
	TextView etAmount;
	@BindView(R.id.tv_comname)
	TextView tvComname;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	/**
	 * Invoice block, shown by either invoice radio and hidden by rb_f.
	 */
	@BindView(R.id.ll_kp)
	LinearLayout llKp;
	/**
	 * Extra block shown by rb_zp and hidden by rb_pp; rb_f does not touch it.
	 */
	@BindView(R.id.ll_zp)
	LinearLayout llZp;
	@BindView(R.id.et_khh)
	EditText etKhh;
	@BindView(R.id.et_yhzh)
	EditText etYhzh;
	@BindView(R.id.et_address)
	EditText etAddress;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.tv_heji1)
	TextView tvHeji1;
	@BindView(R.id.tv_heji2)
	TextView tvHeji2;
	@BindView(R.id.tv_pay)
	TextView tvPay;
	@BindView(R.id.et_fpsh)
	EditText etFpsh;
	@BindView(R.id.et_fptt)
	EditText etFptt;
	@BindView(R.id.tv_daoru)
	TextView tv_daoru;


	/**
	 * Response of the pintuan order request: err, msg and the created order. Only data.order_no is
	 * read in this class.
	 */
	public static class Pintuan {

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
		 * Created order record; money amounts are strings except amount_coupon, an int.
		 */
		public static class DataBean {

			private int id;
			private int user_id;
			private String group_order_no;
			private String order_no;
			private String activity_id;
			private int category;
			private int group_order_id;
			private int merchant_id;
			private String merchant_type;
			private String receiver_info;
			private int is_invoice;
			private int invoice_type;
			private String invoice_title;
			private String invoice_no;
			private String amount_sku;
			private String amount_express;
			private int amount_coupon;
			private String amount_total;
			private String created_at;

			public int getUser_id() {
				return user_id;
			}

			public void setUser_id(int user_id) {
				this.user_id = user_id;
			}

			public String getOrder_no() {
				return order_no;
			}

			public void setOrder_no(String order_no) {
				this.order_no = order_no;
			}

			public String getGroup_order_no() {
				return group_order_no;
			}

			public void setGroup_order_no(String group_order_no) {
				this.group_order_no = group_order_no;
			}

			public String getActivity_id() {
				return activity_id;
			}

			public void setActivity_id(String activity_id) {
				this.activity_id = activity_id;
			}

			public String getReceiver_info() {
				return receiver_info;
			}

			public void setReceiver_info(String receiver_info) {
				this.receiver_info = receiver_info;
			}

			public int getCategory() {
				return category;
			}

			public void setCategory(int category) {
				this.category = category;
			}

			public int getMerchant_id() {
				return merchant_id;
			}

			public void setMerchant_id(int merchant_id) {
				this.merchant_id = merchant_id;
			}

			public String getMerchant_type() {
				return merchant_type;
			}

			public void setMerchant_type(String merchant_type) {
				this.merchant_type = merchant_type;
			}

			public int getIs_invoice() {
				return is_invoice;
			}

			public void setIs_invoice(int is_invoice) {
				this.is_invoice = is_invoice;
			}

			public int getInvoice_type() {
				return invoice_type;
			}

			public void setInvoice_type(int invoice_type) {
				this.invoice_type = invoice_type;
			}

			public String getInvoice_title() {
				return invoice_title;
			}

			public void setInvoice_title(String invoice_title) {
				this.invoice_title = invoice_title;
			}

			public String getInvoice_no() {
				return invoice_no;
			}

			public void setInvoice_no(String invoice_no) {
				this.invoice_no = invoice_no;
			}

			public String getAmount_sku() {
				return amount_sku;
			}

			public void setAmount_sku(String amount_sku) {
				this.amount_sku = amount_sku;
			}

			public String getAmount_express() {
				return amount_express;
			}

			public void setAmount_express(String amount_express) {
				this.amount_express = amount_express;
			}

			public int getAmount_coupon() {
				return amount_coupon;
			}

			public void setAmount_coupon(int amount_coupon) {
				this.amount_coupon = amount_coupon;
			}

			public String getAmount_total() {
				return amount_total;
			}

			public void setAmount_total(String amount_total) {
				this.amount_total = amount_total;
			}

			public String getCreated_at() {
				return created_at;
			}

			public void setCreated_at(String created_at) {
				this.created_at = created_at;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public int getGroup_order_id() {
				return group_order_id;
			}

			public void setGroup_order_id(int group_order_id) {
				this.group_order_id = group_order_id;
			}
		}
	}

	/**
	 * Response of the spike order request; it matches Pintuan except that its DataBean has no
	 * group_order_id.
	 */
	public static class Data {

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
		 * Same order fields as Pintuan.DataBean without group_order_id; only order_no is read
		 * here.
		 */
		public static class DataBean {

			private int id;
			private int user_id;
			private String order_no;
			private String group_order_no;
			private String receiver_info;
			private String activity_id;
			private int category;
			private int merchant_id;
			private String merchant_type;
			private int is_invoice;
			private int invoice_type;
			private String invoice_title;
			private String invoice_no;
			private String amount_sku;
			private String amount_express;
			private int amount_coupon;
			private String amount_total;
			private String created_at;

			public int getUser_id() {
				return user_id;
			}

			public void setUser_id(int user_id) {
				this.user_id = user_id;
			}

			public String getOrder_no() {
				return order_no;
			}

			public void setOrder_no(String order_no) {
				this.order_no = order_no;
			}

			public String getGroup_order_no() {
				return group_order_no;
			}

			public void setGroup_order_no(String group_order_no) {
				this.group_order_no = group_order_no;
			}

			public String getReceiver_info() {
				return receiver_info;
			}

			public void setReceiver_info(String receiver_info) {
				this.receiver_info = receiver_info;
			}

			public String getActivity_id() {
				return activity_id;
			}

			public void setActivity_id(String activity_id) {
				this.activity_id = activity_id;
			}

			public int getCategory() {
				return category;
			}

			public void setCategory(int category) {
				this.category = category;
			}

			public int getMerchant_id() {
				return merchant_id;
			}

			public void setMerchant_id(int merchant_id) {
				this.merchant_id = merchant_id;
			}

			public String getMerchant_type() {
				return merchant_type;
			}

			public void setMerchant_type(String merchant_type) {
				this.merchant_type = merchant_type;
			}

			public int getIs_invoice() {
				return is_invoice;
			}

			public void setIs_invoice(int is_invoice) {
				this.is_invoice = is_invoice;
			}

			public int getInvoice_type() {
				return invoice_type;
			}

			public void setInvoice_type(int invoice_type) {
				this.invoice_type = invoice_type;
			}

			public String getInvoice_title() {
				return invoice_title;
			}

			public void setInvoice_title(String invoice_title) {
				this.invoice_title = invoice_title;
			}

			public String getInvoice_no() {
				return invoice_no;
			}

			public void setInvoice_no(String invoice_no) {
				this.invoice_no = invoice_no;
			}

			public String getAmount_sku() {
				return amount_sku;
			}

			public void setAmount_sku(String amount_sku) {
				this.amount_sku = amount_sku;
			}

			public String getAmount_express() {
				return amount_express;
			}

			public void setAmount_express(String amount_express) {
				this.amount_express = amount_express;
			}

			public int getAmount_coupon() {
				return amount_coupon;
			}

			public void setAmount_coupon(int amount_coupon) {
				this.amount_coupon = amount_coupon;
			}

			public String getAmount_total() {
				return amount_total;
			}

			public void setAmount_total(String amount_total) {
				this.amount_total = amount_total;
			}

			public String getCreated_at() {
				return created_at;
			}

			public void setCreated_at(String created_at) {
				this.created_at = created_at;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}
		}
	}
}
