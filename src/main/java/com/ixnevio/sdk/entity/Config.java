/*
 * Keeps one process-wide settings object holding two boolean flags, read from and written to a
 * small text file, and three strings read from the config.xml asset. init builds the instance only
 * while none exists, so later calls do nothing until free clears it, and getInstance returns null
 * before that. The flag setters write the file right away through save(1), so changed flags always
 * go to the external path, whichever type init read from.
 */
package com.ixnevio.sdk.entity;

import android.content.Context;

import com.ixnevio.sdk.utils.BaseHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Config {
	private static Config config = null;

	private boolean isRemember;
	private boolean isIemChangePW;
	private String channel;
	private String gameId;
	private String bbs;

	private Context context;

	private Config(Context context, boolean isRemember, boolean isIemChangePW) {
		this.isRemember = isRemember;
		this.isIemChangePW = isIemChangePW;
		this.context = context;
	}

	/**
	 * The file holds is_remember<#>true<&>is_iemchangePW<#>false: splitting on <&> gives two
	 * entries, and index 1 of each entry split on <#> gives true and false. A missing file, fewer
	 * than two entries, or a type other than 0 or 1 (file stays null) lands in the catch, which
	 * sets both flags to false.
	 */
	public static void init(Context context, int type) {
		if (config == null) {
			File file = null;
			try {
				if (type == 0) {
					file = new File(context.getFilesDir() + "/config/");
				} else if (type == 1) {
					file = new File("/mnt/sdcard/ixnevio/config/");
				}
				FileInputStream fileInput = new FileInputStream(file.getPath()
						+ "/" + "ixnevio_config");
				String str = BaseHelper.convertStreamToString(fileInput);
				String[] arr = str.split("<&>");
				config = new Config(context,
						Boolean.parseBoolean(arr[0].split("<#>")[1]),
						Boolean.parseBoolean(arr[1].split("<#>")[1]));

				BaseHelper.log("init", "读取 ixnevio_config 完成");
			} catch (Exception e) {
				config = new Config(context, false, false);
				BaseHelper.log("init", "读取 ixnevio_config 异常 !");
			}

			// XML errors are swallowed, and the fields are set in order, so a missing bbs node
			// still leaves channel and gameId filled while the rest stay null.
			try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document dom = db.parse(context.getResources().getAssets()
						.open("config.xml"));
				Element configNode = (Element) dom.getElementsByTagName(
						"config").item(0);
				config.channel = configNode.getElementsByTagName("channel")
						.item(0).getFirstChild().getNodeValue();
				config.gameId = configNode.getElementsByTagName("gameid")
						.item(0).getFirstChild().getNodeValue();
				config.bbs = configNode.getElementsByTagName("bbs").item(0)
						.getFirstChild().getNodeValue();
			} catch (Exception e) {
			}
			BaseHelper.log("Config", config.channel + "," + config.gameId);
		}
	}

	public boolean isRemember() {
		return isRemember;
	}

	public String getChannel() {
		return channel;
	}

	public String getGameId() {
		return gameId;
	}

	public String getBbs() {
		return bbs;
	}

	public void setRemember(boolean isRemember) {
		this.isRemember = isRemember;
		save(1);
	}

	public boolean isIemChangePW() {
		return isIemChangePW;
	}

	public void setIemChangePW(boolean isIemChangePW) {
		this.isIemChangePW = isIemChangePW;
		save(1);
	}

	public static Config getInstance() {
		return config;
	}

	/**
	 * Writes the fields of the static instance in the same two-entry layout that init parses, so
	 * the file reads back unchanged; a type other than 0 or 1 leaves dir null, and that failure is
	 * only logged.
	 */
	public void save(int type) {
		if (config != null) {
			File dir = null;
			if (type == 0) {
				dir = new File(context.getFilesDir() + "/config/");
			} else if (type == 1) {
				dir = new File("/mnt/sdcard/ixnevio/config/");
			}
			FileOutputStream output = null;
			try {
				if (!dir.exists()) {
					dir.mkdirs();
				}
				output = new FileOutputStream(dir.getPath() + "/"
						+ "ixnevio_config");
				String xmlStr = "";
				xmlStr += "is_remember<#>" + config.isRemember + "<&>";
				xmlStr += "is_iemchangePW<#>" + config.isIemChangePW;
				output.write(xmlStr.getBytes());
				BaseHelper.log("save", "保存 ixnevio_config 完成");
			} catch (Exception e) {
				BaseHelper.log("save", "保存 ixnevio_config 异常 !");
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

	/**
	 * Drops the singleton so the next init reads the file and asset again.
	 */
	public static void free() {
		config = null;
	}
}
