/*
 * Holds the string keys that name messages about app info, authorization, login, sessions,
 * friends, user data, payment, server lists and platform IDs. Each key is a compile-time constant,
 * so Java inlines its value into any code that uses it. Anything matching these keys as text must
 * use the exact same value, spelling included.
 */
package com.ixnevio.gamecenter.net;

public class Message {
	public static final String GET_APP_INFO = "get_app_info";
	public static final String AUTH_SUCCESS = "auth_sucess";
	public static final String AUTH_FAILED = "auth_failed";
	public static final String AUTH_CHANGE = "auth_chage";
	public static final String AUTH_CANCLE = "auth_cancle";
	public static final String AUTH_STATUS = "auth_status";
	public static final String AUTH_LOGOUT = "auth_logout";
	public static final String LOGIN_SUCCESS = "login_sucess";
	public static final String LOGIN_FAILED = "login_failed";
	public static final String LOGIN_CANCLE = "login_cancle";
	/**
	 * The value here is user_session, not the constant's name, so any side matching by text must
	 * use this value.
	 */
	public static final String USER_SESSION_ID = "user_session";
	public static final String USER_FRIENDS = "user_friends";
	public static final String DATA_SUCCESS = "data_sucess";
	public static final String USER_INFO = "user_info";
	public static final String PAY_SUCCESS = "pay_sucess";
	public static final String PAY_FAILED = "pay_failed";
	public static final String PAY_GOODS_LIST = "pay_goods_list";
	public static final String GET_SERVER_LIST_FAILED = "get_server_list_failed";
	public static final String GET_SERVER_LIST_SUCCESS = "get_server_list_sucess";
	public static final String GET_PLATFORM_SUCCESS = "get_platform_success";
	public static final String GET_PLATFORM_USERID_SUCCESS = "get_platform_userid_success";
}
