/*
 * Static helpers for updating the app: a blocking alert dialog, reading and writing small UTF-8
 * text files such as a saved version, and downloading a URL to a file. downfile streams a 200
 * response through copyFile, and both that path and readSaveVer use the shared copy loop. write
 * creates any missing parent folders first and only prints its IO errors.
 */
package com.ixnevio.gamecenter.utl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新用的文件工具
 */
public class UpdateAppUtl {
	private static final int TIMEOUT = 15000;

	/** 提示框, 点确定后交给listener(可为null) */
	public static void networkError(Context ctx, String msg,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder ab = new AlertDialog.Builder(ctx);
		ab.setMessage(msg);
		// Not cancelable, so the dialog closes only through the OK button, which then runs the
		// listener.
		ab.setCancelable(false);
		ab.setPositiveButton("OK", listener);
		ab.show();
	}

	/** 保存的版本, 没有时返回null */
	public static String readSaveVer(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				copy(in, out);
				// trim drops surrounding whitespace, so a file holding "1.0\n" reads as "1.0".
				return out.toString("UTF-8").trim();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public static void writeSaveVer(String path, String version) {
		write(path, version);
	}

	/** 写入待更新列表 */
	public static void writeSaveUpdata(String path, String content) {
		write(path, content);
	}

	/** 下载url到path, 成功返回true */
	public static boolean downfile(Context ctx, String url, String path)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		// Any status other than 200, including other 2xx codes, disconnects and returns false
		// without reading a body.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			return false;
		}
		InputStream in = conn.getInputStream();
		try {
			return copyFile(in, path, true);
		} finally {
			in.close();
		}
	}

	/** 把流写到文件, replace为false时不覆盖已有文件 */
	public static boolean copyFile(InputStream in, String path, boolean replace)
			throws IOException {
		File file = new File(path);
		// With replace false an existing file is kept and false returned; downfile always passes
		// true.
		if (file.exists() && !replace) {
			return false;
		}
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			copy(in, out);
		} finally {
			out.close();
		}
		return true;
	}

	private static void write(String path, String content) {
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// The error is only printed, so callers of writeSaveVer and writeSaveUpdata get no
			// sign that the file was not written.
			e.printStackTrace();
		}
	}

	private static void copy(InputStream in, OutputStream out)
			throws IOException {
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
	}
}
