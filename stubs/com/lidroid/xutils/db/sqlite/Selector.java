// Stand-in for xUtils 2's Selector, written from the app's calls: the plain names (from, where,
// and) of the query db.b.g, usable wherever a db.b.g is taken.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.b.g;

public class Selector extends g {

	private Selector(Class<?> entityType) {
		super(entityType);
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String column, String op, Object value) {
		a(column, op, value);
		return this;
	}

	public Selector and(String column, String op, Object value) {
		a(column, op, value);
		return this;
	}
}
