// Stand-in for the outside ORM library, written from the app's callers: a WHERE clause with its args.
package com.litesuits.orm.db.assit;

public class WhereBuilder {
	public String where;
	public String[] args;

	public static WhereBuilder create() {
		return new WhereBuilder();
	}

	public WhereBuilder where(String where, Object[] args) {
		this.where = where;
		this.args = QueryBuilder.strings(args);
		return this;
	}
}
