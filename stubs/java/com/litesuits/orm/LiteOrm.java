// Stand-in for the outside ORM library, written from the app's callers: a table per class over android SQLite.
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {
	private static final List<Class<?>> INTS = Arrays.<Class<?>>asList(int.class, Integer.class, long.class,
			Long.class, short.class, Short.class, byte.class, Byte.class, boolean.class, Boolean.class);
	private static final List<Class<?>> REALS = Arrays.<Class<?>>asList(float.class, Float.class, double.class, Double.class);

	private final SQLiteDatabase db;
	private final Set<Class<?>> tables = new HashSet<>();
	private boolean debugged;

	private LiteOrm(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * The context is unused and relations are never cascaded here, unlike LiteOrm's cascade
	 * instance, which saves and loads mapped relations.
	 */
	public static LiteOrm newCascadeInstance(Context context, String path) {
		File dir = new File(path).getParentFile();
		if (dir != null) dir.mkdirs();
		return new LiteOrm(SQLiteDatabase.openOrCreateDatabase(path, null));
	}

	public void setDebugged(boolean debugged) {
		this.debugged = debugged;
	}

	public <T> long save(T t) {
		return insert(t, "INSERT", false);
	}

	public <T> int save(Collection<T> list) {
		int n = 0;
		for (T t : list) if (save(t) != -1) n++;
		return n;
	}

	/**
	 * The conflict algorithm is ignored: this always runs INSERT OR REPLACE with the key column,
	 * so an entity with no row gets inserted, whereas LiteOrm's update applies the algorithm it is
	 * given.
	 */
	public <T> int update(T t, ConflictAlgorithm algorithm) {
		return insert(t, "INSERT OR REPLACE", true) != -1 ? 1 : 0;
	}

	public <T> int update(Collection<T> list) {
		int n = 0;
		for (T t : list) n += update(t, ConflictAlgorithm.Replace);
		return n;
	}

	public <T> ArrayList<T> query(Class<T> cls) {
		return query(new QueryBuilder<T>(cls));
	}

	public <T> ArrayList<T> query(QueryBuilder<T> qb) {
		String sql = "SELECT * FROM " + table(qb.cls) + (qb.where != null ? " WHERE " + qb.where : "")
				+ (qb.limit != null ? " LIMIT " + qb.limit : "");
		ArrayList<T> list = new ArrayList<>();
		try (Cursor c = db.rawQuery(log(sql), qb.args)) {
			Constructor<T> con = qb.cls.getDeclaredConstructor();
			con.setAccessible(true);
			List<Field> fs = fields(qb.cls);
			while (c.moveToNext()) {
				T t = con.newInstance();
				for (Field f : fs) {
					int i = c.getColumnIndex(column(f));
					Object v = i < 0 || c.isNull(i) ? null : read(c, i, f.getType());
					if (i >= 0 && (v != null || !f.getType().isPrimitive())) f.set(t, v);
				}
				list.add(t);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		return list;
	}

	public <T> int delete(Class<T> cls, WhereBuilder wb) {
		String t = table(cls);
		log("DELETE FROM " + t + " WHERE " + wb.where);
		return db.delete(t, wb.where, wb.args);
	}

	public <T> int deleteAll(Class<T> cls) {
		String t = table(cls);
		log("DELETE FROM " + t);
		return db.delete(t, null, null);
	}

	private long insert(Object o, String verb, boolean withKey) {
		StringBuilder cols = new StringBuilder(), qs = new StringBuilder();
		List<Object> args = new ArrayList<>();
		Field key = null;
		try {
			for (Field f : fields(o.getClass())) {
				Object v = f.get(o);
				if (f.isAnnotationPresent(PrimaryKey.class)) {
					key = f;
					if (!withKey && (v == null || ((Number) v).longValue() == 0)) continue;
				}
				cols.append(cols.length() > 0 ? "," : "").append(column(f));
				qs.append(qs.length() > 0 ? ",?" : "?");
				args.add(value(v, f.getType()));
			}
			String sql = verb + " INTO " + table(o.getClass()) + " (" + cols + ") VALUES (" + qs + ")";
			long id;
			try (SQLiteStatement st = db.compileStatement(log(sql))) {
				for (int i = 0; i < args.size(); i++) DatabaseUtils.bindObjectToProgram(st, i + 1, args.get(i));
				id = st.executeInsert();
			}
			if (key != null && id != -1) key.set(o, read(id, key.getType()));
			return id;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	// 建表(首次使用时)
	private String table(Class<?> cls) {
		String name = cls.getName().replaceAll("\\W", "_");
		if (tables.add(cls)) {
			StringBuilder sb = new StringBuilder();
			for (Field f : fields(cls)) {
				Class<?> t = f.getType();
				sb.append(sb.length() > 0 ? "," : "").append(column(f)).append(f.isAnnotationPresent(PrimaryKey.class)
						? " INTEGER PRIMARY KEY AUTOINCREMENT" : t == String.class ? " TEXT"
						: INTS.contains(t) ? " INTEGER" : REALS.contains(t) ? " REAL" : " BLOB");
			}
			db.execSQL(log("CREATE TABLE IF NOT EXISTS " + name + " (" + sb + ")"));
		}
		return name;
	}

	private static List<Field> fields(Class<?> cls) {
		List<Field> list = new ArrayList<>();
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
				f.setAccessible(true);
				list.add(f);
			}
		return list;
	}

	private static String column(Field f) {
		Column c = f.getAnnotation(Column.class);
		return c != null ? c.value() : f.getName();
	}

	// 字段值 -> SQLite 值
	private static Object value(Object v, Class<?> t) {
		if (v == null || v instanceof String) return v;
		if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
		if (INTS.contains(t)) return ((Number) v).longValue();
		if (REALS.contains(t)) return ((Number) v).doubleValue();
		try (ByteArrayOutputStream bos = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(bos)) {
			out.writeObject(v);
			out.flush();
			return bos.toByteArray();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Object read(Cursor c, int i, Class<?> t) {
		if (t == String.class) return c.getString(i);
		if (INTS.contains(t)) return read(c.getLong(i), t);
		if (REALS.contains(t)) return read(c.getDouble(i), t);
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(i)))) {
			return in.readObject();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// 数值 -> 字段类型
	private static Object read(Number n, Class<?> t) {
		if (t == int.class || t == Integer.class) return n.intValue();
		if (t == long.class || t == Long.class) return n.longValue();
		if (t == short.class || t == Short.class) return n.shortValue();
		if (t == byte.class || t == Byte.class) return n.byteValue();
		if (t == boolean.class || t == Boolean.class) return n.longValue() != 0;
		if (t == float.class || t == Float.class) return n.floatValue();
		return n.doubleValue();
	}

	private String log(String sql) {
		if (debugged) Log.d("LiteOrm", sql);
		return sql;
	}
}
