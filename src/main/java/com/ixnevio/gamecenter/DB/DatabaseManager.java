/*
 * Stores one row per resource file in the SQLite table res of res.db: the file name as primary
 * key, its hash, and an integer v. A single instance built from the application context is shared,
 * and each read and write method is synchronized on it, so calls from several threads run one at a
 * time. insert overwrites a row with the same file, SelectHash reads one hash, and SelectAll
 * exports every row as JSON sorted by file.
 */
package com.ixnevio.gamecenter.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源文件记录(文件名, hash, 来源: 0 内置 1 下载)
 */
public class DatabaseManager extends SQLiteOpenHelper {
	private static final String DB_NAME = "res.db";
	private static final String TABLE = "res";
	private static DatabaseManager intence;

	private DatabaseManager(Context context) {
		super(context, DB_NAME, null, 1);
	}

	public static synchronized DatabaseManager getIntence(Context context) {
		if (intence == null) {
			intence = new DatabaseManager(context.getApplicationContext());
		}
		return intence;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (file TEXT PRIMARY KEY, hash TEXT, v INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading discards all stored rows and recreates the table empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/**
	 * 文件的hash, 没有记录时返回null
	 */
	public synchronized String SelectHash(String file) {
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "hash" },
				"file=?", new String[] { file }, null, null, null);
		try {
			// moveToFirst is false when no row matches, which yields null; file is the primary
			// key, so at most one row can match.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public synchronized void insert(ContentValues values) {
		// replace removes any row with the same file key before inserting, so inserting a known
		// file overwrites its hash and v instead of failing.
		getWritableDatabase().replace(TABLE, null, values);
	}

	public synchronized void delete(String file) {
		getWritableDatabase().delete(TABLE, "file=?", new String[] { file });
	}

	public synchronized void deleteAll() {
		// A null where clause deletes every row but keeps the table.
		getWritableDatabase().delete(TABLE, null, null);
	}

	/**
	 * 全部记录: [{"file":..,"hash":..,"v":..}]
	 */
	public synchronized JSONArray SelectAll() {
		JSONArray rows = new JSONArray();
		Cursor c = getReadableDatabase().query(TABLE,
				new String[] { "file", "hash", "v" }, null, null, null, null,
				"file");
		try {
			while (c.moveToNext()) {
				JSONObject row = new JSONObject();
				row.put("file", c.getString(0));
				row.put("hash", c.getString(1));
				row.put("v", c.getInt(2));
				rows.put(row);
			}
		} catch (JSONException e) {
			// A JSON error ends the loop; the rows added before it are still returned.
			e.printStackTrace();
		} finally {
			c.close();
		}
		return rows;
	}
}
