/*
 * Validates an order-signature request and builds the key/value map sent to the server. Order
 * fields come from the request bean, while the user id and name come from the login info held by
 * the SDK singleton, so a user must be logged in before this runs. Each missing required value
 * stops the build with a localized IllegalArgumentException; the optional extra parameters are
 * added only when non-empty.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature;

import android.text.TextUtils;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

final class GetOrderSignatureParseNetRequestDomainBeanToDD implements
		IParseNetRequestDomainBeanToDataDictionary<SylatorGetOrderSignatureRequestBean> {

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(
			SylatorGetOrderSignatureRequestBean netRequestDomainBean)
			throws Exception {

		if (netRequestDomainBean == null) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		if (!(netRequestDomainBean instanceof SylatorGetOrderSignatureRequestBean)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance
					.getApplication()
					.getResources()
					.getString(
							R.string.framework_tips_netRequestBean_valid_test_RequestBeanTypeError));
		}

		// This check comes before the getUid and getUname reads, so a caller who is not logged in
		// gets the localized message rather than a NullPointerException at those reads.
		if (SylatorSDK.getInstance.getUserLoginInfo() == null) {
			throw new IllegalArgumentException(
					SylatorSDK.getInstance
							.getApplication()
							.getResources()
							.getString(
									R.string.framework_tips_netRequestBean_valid_test_FirstLoginSecondCallGetOrderSignature));
		}

		String channel = netRequestDomainBean
				.getChannel();
		String partenerOrderID = netRequestDomainBean
				.getPartenerOrderID();
		String goodsName = netRequestDomainBean
				.getGoodsName();
		String serverID = netRequestDomainBean
				.getServerID();

		// The user id and name are read from the SDK login info, not from the bean, which has no
		// user fields.
		String uid = SylatorSDK.getInstance.getUserLoginInfo().getUid();
		String uname = SylatorSDK.getInstance.getUserLoginInfo().getUname();

		// The checks run in a fixed order, channel, partenerOrderID, goodsName, uid, uname,
		// serverID, and the first empty one decides the message; with both channel and serverID
		// empty, only the channel message is thrown. TextUtils.isEmpty counts null and "" as
		// empty, but a string of spaces passes.
		if (TextUtils.isEmpty(channel)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance
					.getApplication()
					.getResources()
					.getString(
							R.string.framework_tips_netRequestBean_valid_test_channelIsNull));
		}
		if (TextUtils.isEmpty(partenerOrderID)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance
					.getApplication()
					.getResources()
					.getString(
							R.string.framework_tips_netRequestBean_valid_test_partenerOrderIDIsNull));
		}
		if (TextUtils.isEmpty(goodsName)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance
					.getApplication()
					.getResources()
					.getString(
							R.string.framework_tips_netRequestBean_valid_test_goodsNameIsNull));
		}
		if (TextUtils.isEmpty(uid)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance
					.getApplication()
					.getResources()
					.getString(
							R.string.framework_tips_netRequestBean_valid_test_uidIsNull));
		}
		if (TextUtils.isEmpty(uname)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance
					.getApplication()
					.getResources()
					.getString(
							R.string.framework_tips_netRequestBean_valid_test_unameIsNull));
		}
		if (TextUtils.isEmpty(serverID)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance
					.getApplication()
					.getResources()
					.getString(
							R.string.framework_tips_netRequestBean_valid_test_serverIDIsNull));
		}

		// All six required values are known to be non-empty here; keys are the enum constant
		// names, so channel c1, partenerOrderID o42, goodsName gem, serverID s3 and a logged-in
		// uid 1001 with uname player1 give six entries such as partenerOrderID=o42.
		Map<String, String> dataDictionary = new HashMap<String, String>();
		dataDictionary.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.channel.name(), channel);
		dataDictionary.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.partenerOrderID.name(), partenerOrderID);
		dataDictionary.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.goodsName.name(), goodsName);
		dataDictionary.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.uid.name(), uid);
		dataDictionary.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.uname.name(), uname);
		dataDictionary.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.serverID.name(), serverID);

		// extraParameters is sent only when non-empty, so the map holds six entries without it and
		// seven with it; null and "" both leave the key out.
		if (!TextUtils.isEmpty(netRequestDomainBean
						.getExtraParameters())) {
			dataDictionary.put(GetOrderSignatureDatabaseFieldsConstant.RequestBean.extraParameters.name(),
					netRequestDomainBean
							.getExtraParameters());
		}

		return dataDictionary;
	}

}
