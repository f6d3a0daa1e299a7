/*
 * Payment screen for the Product passed in the launching Intent. init builds one radio button per
 * class registered in GameCenterPay.payTypes, and show fills in name, account, price and rate. Pay
 * checks that every field is filled and instantiates the chosen class. An AsyncTask then gets an
 * order id, from the server or as a random UUID when the pay type is "-1", and finally calls that
 * instance's pay on the main thread.
 */
package com.ixnevio.sdk.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.gamecenter.R;
import com.ixnevio.sdk.activity.ContainerActivity;
import com.ixnevio.sdk.entity.Config;
import com.ixnevio.sdk.entity.Product;
import com.ixnevio.sdk.entity.UserInfo;
import com.ixnevio.sdk.pay.GameCenterPay;
import com.ixnevio.sdk.utils.BaseHelper;
import com.ixnevio.sdk.utils.DialogManager;
import com.ixnevio.sdk.utils.Http;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayView extends SelectView {

	private ContainerActivity container;
	private TextView[] txts;
	private Product product;
	private RadioGroup payTypeGroup;
	/**
	 * Set in onClick just before the task starts; the task reads it both in the background and on
	 * the main thread.
	 */
	private GameCenterPay payType;

	public PayView(ContainerActivity context, Handler callback, Intent extar) {
		super(context.getApplicationContext());
		this.container = context;
		// Precondition: the Intent must carry a Serializable Product under the key "product".
		product = (Product)extar.getExtras().getSerializable("product");
		init(R.layout.ixnevio_pay_view);
	}

	@Override
	protected void init(int view_id) {
		super.init(view_id);
		txts = new TextView[4];
		txts[0] = (TextView) findViewById(R.id.ixnevio_pay_name_edt);
		txts[1] = (TextView) findViewById(R.id.ixnevio_pay_account_edt);
		txts[2] = (TextView) findViewById(R.id.ixnevio_pay_money_edt);
		txts[3] = (TextView) findViewById(R.id.ixnevio_pay_rate);

		payTypeGroup = (RadioGroup) findViewById(R.id.ixnevio_pay_type_radiogroup);
		// Read once in init; classes registered after this get no button.
		int size = GameCenterPay.payTypes.size();
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < size; i++) {
			RadioButton radio = (RadioButton) inflater.inflate(
					R.layout.ixnevio_radio_view, null);
			try {
				// Each class needs a public no-argument constructor, and a throwaway instance is
				// made only to read its display name. If that fails, the type gets no button but i
				// still advances, so every tag stays equal to its index in payTypes.
				radio.setText(GameCenterPay.payTypes.get(i).newInstance().getPayTypeName());
				radio.setTag(i);
				payTypeGroup.addView(radio, RadioGroup.LayoutParams.MATCH_PARENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				// The first type is preselected; if it failed to instantiate, no button starts
				// checked.
				if (i == 0)
					radio.setChecked(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Button backBtn = (Button) findViewById(R.id.ixnevio_pay_back_btn);
		Button payBtn = (Button) findViewById(R.id.ixnevio_pay_pay_btn);

		backBtn.setOnClickListener(this);
		payBtn.setOnClickListener(this);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility != View.VISIBLE) {
			// Clears all four fields when hidden; show refills them from product and UserInfo.
			for (TextView txt : txts) {
				txt.setText("");
			}
		}
	}

	@Override
	public void show(String extar) {
		super.show(extar);
		txts[0].setText(product.getSubject());
		txts[2].setText(product.getPrice());
		txts[3].setText(product.getRate());
		txts[1].setText(UserInfo.getInstance().getEmail());
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.ixnevio_pay_back_btn) {
			container.finish();
		} else if (v.getId() == R.id.ixnevio_pay_pay_btn) {
			// Any empty field, such as a blank rate or email, blocks payment before a method is
			// even chosen.
			for (TextView txt : txts) {
				if (txt.getText().toString().equals("")) {
					Toast.makeText(getContext(), "商品信息不完整", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			
			try{
				if(GameCenterPay.payTypes.size() == 0){
					Toast.makeText(getContext(), "没有支付方式",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// With nothing checked this is -1, findViewById returns null, and the resulting
				// exception reaches the catch below with the choose-a-method toast.
				int selectedId = payTypeGroup.getCheckedRadioButtonId();
				// The tag set in init maps the button back to its payTypes index; for example, the
				// third added button has tag 2.
				int index = Integer.parseInt(PayView.this.findViewById(selectedId).getTag().toString());
				payType = GameCenterPay.payTypes.get(index).newInstance();
				new GetOrder2Pay().execute();
			}catch(Exception e){
				Toast.makeText(getContext(), "请选择支付方式",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			
		}

	}

	/**
	 * 获得订单号
	 * 
	 */
	class GetOrder2Pay extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected Integer doInBackground(Integer... args) {
			try {
				// Pay type "-1" needs no server order, so a local UUID becomes the order id and no
				// progress dialog is shown.
				if(!payType.getPayType().equals("-1")){
					publishProgress(0);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("session", UserInfo
							.getInstance().getSession()));
					params.add(new BasicNameValuePair("money", product
							.getPrice()));
					params.add(new BasicNameValuePair("game_id",product
							.getGameid()));
					params.add(new BasicNameValuePair("server_id",product
							.getServerid()));
					params.add(new BasicNameValuePair("channel", Config
							.getInstance().getChannel()));
					params.add(new BasicNameValuePair("pay_type", payType.getPayType()));
					JSONObject obj = BaseHelper.string2JSON((String) Http.post(params,
							"https://www.sdk-portal.example/index.php/phonesdk/topup").get("data"));
					// A response without order_id throws JSONException, and the task returns -1.
					String order_id = obj.getString("order_id");
					product.setOrder(order_id);
				}else{
					product.setOrder(UUID.randomUUID().toString());
				}
				
				BaseHelper.log("订单号: ", product.getOrder());
				return 0;
			} catch (JSONException e) {
				return -1;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			DialogManager.dismiss();
			String info = "";
			// 0 starts the chosen payment with the order already set on product; -1 sets the
			// message and falls through to default, which shows it.
			switch (result) {
			case 0:
				payType.pay(container, product);
				break;
			case -1:
				info = "获取订单号失败";
			default:
				Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
				break;
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			DialogManager.showProgress(
					container,
					"请等待",
					"正在获取订单号...", true, false);
		}

	}

}
