/*
 * Builds the payment-report parameter map from a payment callback bean. It requires uid, uname,
 * transactionId and the platform order id to be non-empty and throws IllegalArgumentException
 * naming the first one missing. It then copies all ten values under the names of the private
 * RequestBean constants.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack;

import android.text.TextUtils;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

final class PaymentCallBackParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorPaymentCallBackRequestBean> {

	/**
	 * <font color=red>注意:</font> 变量名必需与服务端接口文档中的字段名完全一致，区分大小写<br>
	 */
	private enum RequestBean {
		uid,
		uname,
		transactionReceipt,
		transactionId,
		goodsId,
		count,
		/**
		 * The bean's platformOrderID value is sent under this key, so the getter name and the wire
		 * name differ.
		 */
		sylatorOrderID,
		partenerOrderID,
		price,
		currency
	}

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorPaymentCallBackRequestBean netRequestDomainBean) throws Exception {
		if (netRequestDomainBean == null) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}

		String uid = netRequestDomainBean.getUid();
		String uname = netRequestDomainBean.getUname();
		String transactionId = netRequestDomainBean.getTransactionId();
		String platformOrderID = netRequestDomainBean.getPlatformOrderID();

		if (TextUtils.isEmpty(uid)) {
			throw new IllegalArgumentException("Key parameters missing :uid");
		}
		if (TextUtils.isEmpty(uname)) {
			throw new IllegalArgumentException("Key parameters missing :uname");
		}
		if (TextUtils.isEmpty(transactionId)) {
			throw new IllegalArgumentException("Key parameters missing :transactionId");
		}
		// The message names the wire key sylatorOrderID, not the getter, so callers see the
		// server's field name.
		if (TextUtils.isEmpty(platformOrderID)) {
			throw new IllegalArgumentException("Key parameters missing :sylatorOrderID");
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put(RequestBean.uid.name(), uid);
		params.put(RequestBean.uname.name(), uname);
		// These six values are copied without checks, so a null from the bean goes into the map as
		// a null value; HashMap accepts it.
		params.put(RequestBean.transactionReceipt.name(), netRequestDomainBean.getTransactionReceipt());
		params.put(RequestBean.transactionId.name(), transactionId);
		params.put(RequestBean.goodsId.name(), netRequestDomainBean.getGoodsId());
		params.put(RequestBean.count.name(), netRequestDomainBean.getCount());
		params.put(RequestBean.sylatorOrderID.name(), platformOrderID);
		params.put(RequestBean.partenerOrderID.name(), netRequestDomainBean.getPartnerOrderID());
		params.put(RequestBean.price.name(), netRequestDomainBean.getPrice());
		params.put(RequestBean.currency.name(), netRequestDomainBean.getCurrency());
		return params;
	}
}
