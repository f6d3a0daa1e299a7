/*
 * Holds the endpoint URLs as static fields built from one base address. setMainUrlString must run
 * before any field is read, since each stays null until then. It has to run again if the debug
 * mode changes, because the fields are computed only when it is called.
 */
package com.sylator.sdk_channel.sylator;

import com.sylator.platform_sdk.SylatorSDK;

/**
 * Sylator 平台接口地址<br>
 * 由 setMainUrlString() 按 debug 模式选择正式服或测试服
 */
public final class URLConfigForSylator {

	private URLConfigForSylator() {
	}

	// 正式服
	private static final String RELEASE_MAIN_URL = "https://sdk.sylator.example/api/";
	// 测试服
	private static final String SANDBOX_MAIN_URL = "https://sandbox.sylator.example/api/";

	/**
	 * Public and mutable; each field holds the chosen base followed by a fixed path.
	 */
	public static String loginUrl;
	public static String registerUrl;
	public static String thirdPartyLoginUrl;
	public static String changePasswordUrl;
	public static String forgotPasswordUrl;
	public static String getOrderSingatureUrl;
	public static String tryGameUserBindUrl;
	public static String paymentCallBackUrl;
	public static String vnptCardChargeUrl;
	public static String userVerifyUrl;
	public static String getShareTaskUrl;
	public static String upayCardChargeUrl;
	public static String roleLevelChangedUrl;

	public static void setMainUrlString() {
		// In debug mode every endpoint points at the sandbox base, otherwise at the release base.
		// For example, loginUrl becomes the chosen base followed by "login".
		String mainUrl = SylatorSDK.getInstance.isDebugModel() ? SANDBOX_MAIN_URL : RELEASE_MAIN_URL;

		loginUrl = mainUrl + "login";
		registerUrl = mainUrl + "register";
		thirdPartyLoginUrl = mainUrl + "thirdPartyLogin";
		changePasswordUrl = mainUrl + "changePassword";
		forgotPasswordUrl = mainUrl + "forgotPassword";
		getOrderSingatureUrl = mainUrl + "getOrderSignature";
		tryGameUserBindUrl = mainUrl + "tryGameUserBind";
		paymentCallBackUrl = mainUrl + "paymentCallBack";
		vnptCardChargeUrl = mainUrl + "vnptCardCharge";
		userVerifyUrl = mainUrl + "userVerify";
		getShareTaskUrl = mainUrl + "getShareTask";
		upayCardChargeUrl = mainUrl + "upayCardCharge";
		roleLevelChangedUrl = mainUrl + "roleLevelChanged";
	}
}
