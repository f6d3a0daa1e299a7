/*
 * Builds, once per process, the table that maps each request bean type to the helper that handles
 * its network interface. The key is the fully qualified class name of the request bean. The value
 * is a single helper instance, and every lookup of that key shares it. The table is filled in the
 * enum constructor when getInstace is first used. The getter returns the live HashMap itself,
 * which is also what EngineHelperForSylator exposes to the network engine.
 */
package com.sylator.sdk_channel.sylator;

import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.ChangePasswordDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.ForgotPasswordDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.GetOrderSignatureDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.GetShareTask.SylatorGetShareTaskRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetShareTask.GetShareTaskDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.RegisterDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.RoleLevelChanged.SylatorRoleChangedRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.RoleLevelChanged.RoleChangedDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin.SylatorThirdPartyLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin.ThirdPartyLoginDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.TryGameUserBindDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.UPayCardCharge.SylatorUPayCardChargeRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.UPayCardCharge.UPayCardChargDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.UserVerify.SylatorUserVerifyRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.UserVerify.UserVerifyDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge.SylatorVNPTCardChargeRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge.VNPTCardChargDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.LoginDomainBeanHelper;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.PaymentCallBackDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.google.common.collect.Maps;

import java.util.Map;

public enum NetworkInterfaceMappingForSylator {

	/**
	 * Only constant, giving lazy, once-only construction of the table under the JVM's class
	 * initialisation rules.
	 */
	getInstace;
	
	private final String TAG = getClass().getSimpleName();
	/**
	 * Guava's Maps.newHashMap gives a plain mutable, unsynchronised HashMap. It is filled only
	 * inside the constructor here, but nothing stops callers from writing to it afterwards.
	 */
	private final Map<String, IDomainBeanHelper<?, ?>> networkInterfaceMapping = Maps.newHashMap();
	
	/**
	 * Each request interface needs one put here. A request bean class without an entry has no
	 * helper in the table, so a lookup for it returns null.
	 */
	private NetworkInterfaceMappingForSylator() {
		
		// Keys come from Class.getName(), so a lookup must use the exact same class name. For
		// example, the key for the login request is the fully qualified name ending in
		// "login.SylatorLoginRequestBean". A subclass of a registered bean has a different name
		// and does not match.
		this.networkInterfaceMapping.put(SylatorLoginRequestBean.class.getName()			, new LoginDomainBeanHelper());
		this.networkInterfaceMapping.put(SylatorRegisterRequestBean.class.getName()		, new RegisterDomainBeanHelper());
		this.networkInterfaceMapping.put(SylatorThirdPartyLoginRequestBean.class.getName(), new ThirdPartyLoginDomainBeanHelper());
		this.networkInterfaceMapping.put(SylatorChangePasswordRequestBean.class.getName()	, new ChangePasswordDomainBeanHelper());
		this.networkInterfaceMapping.put(SylatorForgotPasswordRequestBean.class.getName()	, new ForgotPasswordDomainBeanHelper());
		this.networkInterfaceMapping.put(SylatorGetOrderSignatureRequestBean.class.getName(), new GetOrderSignatureDomainBeanHelper());
		this.networkInterfaceMapping.put(SylatorTryGameUserBindRequestBean.class.getName(), new TryGameUserBindDomainBeanHelper());
		this.networkInterfaceMapping.put(SylatorPaymentCallBackRequestBean.class.getName(), new PaymentCallBackDomainBeanHelper());
		this.networkInterfaceMapping.put(SylatorVNPTCardChargeRequestBean.class.getName(), new VNPTCardChargDomainBeanHelper());
		this.networkInterfaceMapping.put(SylatorUserVerifyRequestBean.class.getName(), new UserVerifyDomainBeanHelper());
		this.networkInterfaceMapping.put(SylatorGetShareTaskRequestBean.class.getName(), new GetShareTaskDomainBeanHelper());
		this.networkInterfaceMapping.put(SylatorUPayCardChargeRequestBean.class.getName(), new UPayCardChargDomainBeanHelper());
		// Putting the same class name twice would keep only the later helper, because HashMap.put
		// replaces the earlier value. Each of the thirteen keys here is distinct.
		this.networkInterfaceMapping.put(SylatorRoleChangedRequestBean.class.getName(), new RoleChangedDomainBeanHelper());
	}
	
	/**
	 * Returns the internal map without copying or wrapping it, so callers share and can change
	 * this single table.
	 */
	public Map<String, IDomainBeanHelper<?, ?>> getNetworkInterfaceMapping() {
		return networkInterfaceMapping;
	}
	
}
