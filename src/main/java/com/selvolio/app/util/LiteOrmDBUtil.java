/*
 * Static facade over a single LiteOrm cascade instance held in a public static field. createDb,
 * called directly or through the constructor, must run before any other method, since each one
 * uses the field without a null check. Calling it again replaces the shared instance. Where
 * clauses join the given column names with "=?" placeholders, and the values array binds to them
 * in order.
 */
package com.selvolio.app.util;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.selvolio.app.update.SystemSettings;

import java.util.List;

public class LiteOrmDBUtil {
	/**
	 * Evaluated at class load, which calls getTempPath and so creates the temp folder; the file
	 * sits in a further yjkj/db path below that folder.
	 */
	public static final String DB_NAME = SystemSettings.getTempPath() + "/yjkj"
			+ "/db/yjkj.db";
	public static LiteOrm liteOrm;

	public LiteOrmDBUtil(Context _activity) {
		createDb(_activity);
	}

	public static void createDb(Context _activity) {
			liteOrm = LiteOrm.newCascadeInstance(_activity, DB_NAME);
			// Turns on LiteOrm's debug logging for every operation.
			liteOrm.setDebugged(true); // open the log
	}

	public static LiteOrm getLiteOrm() {
		return liteOrm;
	}

	public static <T> long insert(T t) {
		return liteOrm.save(t);
	}

	public static <T> int insertAll(List<T> list) {
		return liteOrm.save(list);
	}

	public static <T> List<T> getQueryAll(Class<T> cla) {
		return liteOrm.query(cla);
	}

	public static <T> List<T> getQueryByWhere(Class<T> cla, String field,
			String[] value) {
		return liteOrm.query(new QueryBuilder<T>(cla).where(field + "=?", value));
	}

	public static <T> List<T> getQueryByWhere(Class<T> cla, String field,
			String field1, String[] value) {
		// There are two placeholders, so value must hold two entries: first for field, then for
		// field1.
		return liteOrm.query(new QueryBuilder<T>(cla).where(field + "=?"+ " and "+field1+"=?", value));
	}
	public static <T> List<T> getQueryByWhereLength(Class<T> cla, String field,
			String[] value, int start, int length) {
		// limit skips start rows and returns at most length rows.
		return liteOrm.query(new QueryBuilder<T>(cla).where(field + "=?", value).limit(start, length));
	}
	public static <T> int deleteWhere(Class<T> cla, String field,
			String[] value) {
		return liteOrm.delete(cla, WhereBuilder.create().where(field + "=?",
				value));
	}

	public static <T> int deleteWhere(Class<T> cla, String field,
			Integer[] value) {
		return liteOrm.delete(cla, WhereBuilder.create().where(field + "=?",
				value));
	}

	public static <T> int deleteAll(Class<T> cla) {
		return liteOrm.deleteAll(cla);
	}

	public static <T> int update(T t) {
		// Uses the Replace conflict strategy, unlike updateALL, which uses the library default.
		return liteOrm.update(t, ConflictAlgorithm.Replace);
	}
	
	public static <T> int updateALL(List<T> list) {
		return liteOrm.update(list);
	}
}
