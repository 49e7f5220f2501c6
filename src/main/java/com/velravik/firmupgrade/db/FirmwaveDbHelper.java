/*
 * Opens a SQLite database at schema version 20. On first creation it builds the tables of five
 * entity classes from the CREATE TABLE SQL each entity supplies. getDb hands out the writable
 * database with foreign-key enforcement switched on. Upgrades and downgrades run no statements, so
 * the schema is left as it is.
 */
package com.velravik.firmupgrade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravik.sdk.utils.LogUtil;

public class FirmwaveDbHelper extends SQLiteOpenHelper {
	
	private static final int DB_VERSION = 20;
	private static final String DB_NAME = "firm_wave";

	public FirmwaveDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		LogUtil.d(UserEntity.TABLE_NAME, "onCreate");
		
		// 创建表结构
		db.execSQL(new UserEntity().getSQLCreateTable());
		db.execSQL(new DevFwStatusEntity().getSQLCreateTable());
		db.execSQL(new FirmwaveInfoEntity().getSQLCreateTable());
		db.execSQL(new FirmwaveFileEntity().getSQLCreateTable());
		
		db.execSQL(new UpgradeEntity().getSQLCreateTable());
	}
	
	public SQLiteDatabase getDb(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("PRAGMA foreign_keys = ON;");
		return db;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
