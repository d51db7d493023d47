// Stand-in for the outside ORM library, written from the app's callers: a query on the table of a class.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
	public final Class<T> cls;
	public String where, limit;
	public String[] args;

	public QueryBuilder(Class<T> cls) {
		this.cls = cls;
	}

	public QueryBuilder<T> where(String where, Object[] args) {
		this.where = where;
		this.args = strings(args);
		return this;
	}

	public QueryBuilder<T> limit(int start, int length) {
		limit = start + "," + length;
		return this;
	}

	static String[] strings(Object[] a) {
		if (a == null) return null;
		String[] s = new String[a.length];
		for (int i = 0; i < a.length; i++) s[i] = String.valueOf(a[i]);
		return s;
	}
}
