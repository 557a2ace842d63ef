/*
 * Opens the app's single SQLite database and builds it on first use from a raw resource of SQL
 * statements, then runs queries and statements for the other classes. query and execSQL each get
 * the helper's connection on every call. Callers own the returned Cursor and must close it.
 */
package android.xunhe.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.xunhe.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 数据库服务：Kana 表（假名）和 Score 表（考试成绩）
 *
 */
public class DBService extends SQLiteOpenHelper {
	private static final String DB_NAME = "kana.db";
	private static final int DB_VERSION = 1;
	private Context context;

	public DBService(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	/**
	 * 第一次打开时建表并导入假名：res/raw/kana_data 每行一条 SQL 语句
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each non-blank line is run on its own, so every line must be one complete statement. A
		// read error is rethrown unchecked, which fails the open that started creation.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.kana_data), "UTF-8"));
			String sql;
			while ((sql = reader.readLine()) != null) {
				if (sql.trim().length() > 0) {
					db.execSQL(sql);
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Binds ? placeholders from selectionArgs, which may be null when the SQL has none.
	 */
	public Cursor query(String sql, String[] selectionArgs) {
		return getReadableDatabase().rawQuery(sql, selectionArgs);
	}

	public void execSQL(String sql) {
		getWritableDatabase().execSQL(sql);
	}
}
