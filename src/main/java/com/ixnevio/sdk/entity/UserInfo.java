/*
 * Holds the signed-in account as a singleton and stores it in a text file named by current_xml.
 * One init builds it from a JSON response plus the password and saves it to internal storage at
 * once. The other init reads a saved file back and falls back to a default account if it can't.
 * current_xml also decides getUserType and whether a password change sets the Config flag, so
 * Config.init must run before those paths.
 */
package com.ixnevio.sdk.entity;

import android.content.Context;
import android.util.Base64;

import com.ixnevio.sdk.utils.BaseHelper;
import com.ixnevio.sdk.utils.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class UserInfo {
	/**
	 * Mirrors the loginSum of the latest instance, since the constructor copies it here; after
	 * reading a file with login_sum 3, the next JSON init stores 4.
	 */
	private static int sum = 0;
	private static UserInfo userInfo = null;

	private int loginSum;
	private String userid;
	private String nickname;
	private String face;
	private String password;
	private String session;
	private String email;
	private String current_xml;
	private Context context;

	private UserInfo(Context context, int loginSum, String userid,
			String password, String email, String nickname, String face,
			String session) {
		this.context = context;
		this.loginSum = loginSum;
		UserInfo.sum = loginSum;
		this.email = email.replace("%40", "@");
		this.password = password;
		this.userid = userid;
		this.nickname = nickname;
		this.face = face;
		this.session = session;
	}

	/**
	 * Any missing JSON key gives an empty account with loginSum 0, which also resets sum to 0. The
	 * finally block still sets current_xml and saves, so the file is written in both cases.
	 */
	public static void init(Context context, String password,
			JSONObject jsonObject, String xml_name) {
		try {
			userInfo = new UserInfo(context, UserInfo.sum + 1,
					jsonObject.getString("userid"), password,
					jsonObject.getString("email"),
					jsonObject.getString("nickname"),
					jsonObject.getString("face"),
					jsonObject.getString("session"));
		} catch (Exception e) {
			BaseHelper.log("UserInfo init", "初始化 异常");
			userInfo = new UserInfo(context, 0, "", "", "", "", "", "");
		} finally {
			userInfo.current_xml = xml_name;
			userInfo.save(0);
		}
	}

	/**
	 * Expects the seven <&>-separated entries in the order save writes them, each value after <#>,
	 * with the password Base64-decoded. This path never saves; it only loads.
	 */
	public static void init(Context context, int type, String xml_name) {
		File file = null;
		try {
			if (type == 0) {
				file = new File(context.getFilesDir() + "/config/userinfo/");
			} else if (type == 1) {
				file = new File("/mnt/sdcard/ixnevio/config/userinfo");
			}
			FileInputStream fileInput = new FileInputStream(file.getPath()
					+ "/" + xml_name);
			String str = BaseHelper.convertStreamToString(fileInput);
			String[] arr = str.split("<&>");
			userInfo = new UserInfo(context,
					Integer.parseInt(arr[0].split("<#>")[1]),
					arr[1].split("<#>")[1],
					new String(Base64.decode(arr[2].split("<#>")[1],
							Base64.DEFAULT)), arr[3].split("<#>")[1],
					arr[4].split("<#>")[1], arr[5].split("<#>")[1],
					arr[6].split("<#>")[1]);
			BaseHelper.log("init", "读取 " + xml_name + " 完成");
		} catch (Exception e) {
			// The fallback account for ixnevio_user_info_iem uses the device id as its email and
			// the first 8 characters of its MD5 string as its password. Every failed read clears
			// the Config flag.
			if (xml_name.equals("ixnevio_user_info_iem")) {
				String imei = BaseHelper.getDeviceId(context);
				userInfo = new UserInfo(context, 0, "", (new MD5()).getMD5Str(
						imei).substring(0, 8), imei, "", "", "");
			} else {
				userInfo = new UserInfo(context, 0, "", "", "", "", "", "");
			}
			Config.getInstance().setIemChangePW(false);
			BaseHelper.log("init", "读取 " + xml_name + " 异常 !");
		}
		userInfo.current_xml = xml_name;
	}

	/**
	 * The password is Base64-encoded here to match the decode in init, and the values must not
	 * contain <#> or <&> for that read to line up. Only type 0 is used within the shown code.
	 */
	private void save(int type) {
		if (userInfo != null) {
			File dir = null;
			if (type == 0) {
				dir = new File(context.getFilesDir() + "/config/userinfo/");
			} else if (type == 1) {
				dir = new File("/mnt/sdcard/ixnevio/config/userinfo/");
			}
			FileOutputStream output = null;
			try {
				if (!dir.exists()) {
					dir.mkdirs();
				}
				output = new FileOutputStream(dir.getPath() + "/"
						+ userInfo.current_xml);
				String str = "";
				str += "login_sum<#>" + userInfo.loginSum + "<&>";
				str += "userid<#>" + userInfo.userid + "<&>";
				str += "password<#>"
						+ Base64.encodeToString(userInfo.password.getBytes(),
								Base64.DEFAULT) + "<&>";
				str += "email<#>" + userInfo.email + "<&>";
				str += "nickname<#>" + userInfo.nickname + "<&>";
				str += "face<#>" + userInfo.face + "<&>";
				str += "session<#>" + userInfo.session;
				output.write(str.getBytes());
				BaseHelper.log("save", "保存 " + userInfo.current_xml + " 完成");
			} catch (Exception e) {
				BaseHelper.log("save", "保存 " + userInfo.current_xml + " 异常 !");
			} finally {
				try {
					if (output != null) {
						output.flush();
						output.close();
					}
				} catch (IOException e) {
				}
			}
		}
	}

	public static UserInfo getInstance() {
		return userInfo;
	}

	public static void free() {
		userInfo = null;
	}

	public String getEmail() {
		return email;
	}

	public int getLoginSum() {
		return loginSum;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Saves to internal storage first; for the ixnevio_user_info_iem account it then sets the
	 * Config flag true, which init resets to false whenever it falls back.
	 */
	public void setPassword(String password) {
		this.password = password;
		save(0);
		if (UserInfo.getInstance().current_xml.equals("ixnevio_user_info_iem")) {
			Config.getInstance().setIemChangePW(true);
		}
	}

	public String getUserId() {
		return userid;
	}

	public String getNickName() {
		return nickname;
	}

	public String getSession() {
		return session;
	}

	public String getFace() {
		return face;
	}

	public String getCurrent_xml() {
		return current_xml;
	}

	/**
	 * Returns 1 for ixnevio_user_info_common, -1 for ixnevio_user_info_iem and 0 for any other
	 * file name, reading the singleton rather than this instance.
	 */
	public int getUserType() {
		return UserInfo.getInstance().current_xml
				.equals("ixnevio_user_info_common") ? 1
				: UserInfo.getInstance().current_xml
						.equals("ixnevio_user_info_iem") ? -1
						: 0;
	}
}
