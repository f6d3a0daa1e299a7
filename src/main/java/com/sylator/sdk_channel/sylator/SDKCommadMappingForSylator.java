/*
 * Single enum instance holding a lookup table from request bean class names to the SDKCommand
 * class that handles each one. The table is filled once, when the enum constant is initialized,
 * which the JVM does exactly once and safely across threads, and callers read it through
 * getSdkCommadMapping. Keys are fully qualified names from Class.getName, so a lookup has to use
 * the exact runtime class name of the bean; a subclass of a listed bean has a different name and
 * finds no entry.
 */
package com.sylator.sdk_channel.sylator;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.RoleLevelChanged.SylatorRoleChangedRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.UPayCardCharge.SylatorUPayCardChargeRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.UserVerify.SylatorUserVerifyRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge.SylatorVNPTCardChargeRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.ChangePassword.ChangePasswordCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.ForgotPassword.ForgotPasswordCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.GetOrderSignature.GetOrderSignatureCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.Register.RegisterCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.RoleLevelChanged.RoleChangedCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.TryGameLogin.SylatorTryGameLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.TryGameLogin.TryGameLoginCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.TryGameUserBind.TryGameUserBindCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebook.FacebookCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebook.SylatorFacebookLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebookShare.FacebookShareCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebookShare.SylatorFacebookShareRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.login.LoginCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.logout.LogoutCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.logout.SylatorLogoutRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_payByEasy2Pay.MolEasy2PayCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_payByEasy2Pay.SylatorMolEasy2PayRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin.MolPinCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin.SylatorMolPinRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_wallet.MolWelletCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_wallet.SylatorMolWalletRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.NativePayCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.paymentCallBack.PaymentCallBackCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.paypal.PaypalCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.paypal.SylatorPaypalRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.upayweb.SylatorUPayRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.upayweb.UPayChargeCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.upayweb.UPayCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.userVerify.UserVerifyCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.vnpt.SylatorVNPTRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.vnpt.VNPTChargeCommand;
import com.sylator.sdk_channel.sylator.sdk_command_model.vnpt.VNPTCommand;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * 请求Bean --> SDK命令 的映射
 */
public enum SDKCommadMappingForSylator {

	/**
	 * The only constant and the access point for the table, as in
	 * SDKCommadMappingForSylator.getInstace.getSdkCommadMapping().
	 */
	getInstace;

	/**
	 * Keys are class-name strings rather than Class objects, and values are command classes, not
	 * instances. A HashMap keeps no order, so nothing may rely on the order of its entries.
	 */
	private final Map<String, Class<? extends SDKCommand<?, ?>>> sdkCommadMapping = Maps.newHashMap();

	/**
	 * Each bean class should appear once: a second put with the same key silently replaces the
	 * earlier command.
	 */
	private SDKCommadMappingForSylator() {

		this.sdkCommadMapping.put(SylatorLoginRequestBean.class.getName()			, LoginCommand.class);
		this.sdkCommadMapping.put(SylatorLogoutRequestBean.class.getName()			, LogoutCommand.class);
		this.sdkCommadMapping.put(SylatorRegisterRequestBean.class.getName()		, RegisterCommand.class);
		// Some beans, like this one, come from the sdk_command_model packages rather than
		// network_interface_model; the key is still the bean's own class name either way.
		this.sdkCommadMapping.put(SylatorTryGameLoginRequestBean.class.getName()	, TryGameLoginCommand.class);
		this.sdkCommadMapping.put(SylatorTryGameUserBindRequestBean.class.getName()	, TryGameUserBindCommand.class);
		this.sdkCommadMapping.put(SylatorChangePasswordRequestBean.class.getName()	, ChangePasswordCommand.class);
		this.sdkCommadMapping.put(SylatorForgotPasswordRequestBean.class.getName()	, ForgotPasswordCommand.class);
		this.sdkCommadMapping.put(SylatorGetOrderSignatureRequestBean.class.getName(), GetOrderSignatureCommand.class);
		// The same bean type that GlobalDataCacheForNeedSaveToDisk stores and resends maps to
		// PaymentCallBackCommand here.
		this.sdkCommadMapping.put(SylatorPaymentCallBackRequestBean.class.getName()	, PaymentCallBackCommand.class);
		this.sdkCommadMapping.put(SylatorRoleChangedRequestBean.class.getName()		, RoleChangedCommand.class);
		this.sdkCommadMapping.put(SylatorUserVerifyRequestBean.class.getName()		, UserVerifyCommand.class);
		this.sdkCommadMapping.put(SylatorFacebookLoginRequestBean.class.getName()	, FacebookCommand.class);
		this.sdkCommadMapping.put(SylatorFacebookShareRequestBean.class.getName()	, FacebookShareCommand.class);
		this.sdkCommadMapping.put(SylatorNativePayRequestBean.class.getName()		, NativePayCommand.class);
		this.sdkCommadMapping.put(SylatorPaypalRequestBean.class.getName()			, PaypalCommand.class);
		this.sdkCommadMapping.put(SylatorMolPinRequestBean.class.getName()			, MolPinCommand.class);
		this.sdkCommadMapping.put(SylatorMolWalletRequestBean.class.getName()		, MolWelletCommand.class);
		this.sdkCommadMapping.put(SylatorMolEasy2PayRequestBean.class.getName()		, MolEasy2PayCommand.class);
		// The UPay and VNPT types each have two entries: one for the request bean from the command
		// package and one for the card charge bean from the network interface package, each with
		// its own command.
		this.sdkCommadMapping.put(SylatorUPayRequestBean.class.getName()			, UPayCommand.class);
		this.sdkCommadMapping.put(SylatorUPayCardChargeRequestBean.class.getName()	, UPayChargeCommand.class);
		this.sdkCommadMapping.put(SylatorVNPTRequestBean.class.getName()			, VNPTCommand.class);
		this.sdkCommadMapping.put(SylatorVNPTCardChargeRequestBean.class.getName()	, VNPTChargeCommand.class);
	}

	/**
	 * Returns the live map, not a copy, so a caller's put or remove changes the mapping for every
	 * other caller.
	 */
	public Map<String, Class<? extends SDKCommand<?, ?>>> getSdkCommadMapping() {
		return sdkCommadMapping;
	}
}
