// Stand-in for xUtils 2's query Selector, written from the app's calls: the entity class to read
// (from) and conditions "column op ?" (where, and) joined with AND, the values bound as
// parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Selector {
	private final Class<?> entityType;
	private final StringBuilder where = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/**
	 * Here where() only adds one more ANDed condition, so calling it twice keeps both conditions;
	 * in xUtils 2 where() starts a new condition set that replaces any earlier one.
	 */
	public Selector where(String column, String op, Object value) {
		return and(column, op, value);
	}

	/** Adds the condition column op value, ANDed with any earlier one. */
	public Selector and(String column, String op, Object value) {
		if (where.length() > 0)
			where.append(" AND ");
		where.append('"').append(column).append("\" ").append(op).append(" ?");
		// Every value is bound as one text parameter, so a null value becomes the text "null"
		// where xUtils 2 writes IS NULL for "=", and a collection given for IN becomes a single
		// string where xUtils 2 expands it into a list.
		if (value instanceof Boolean)
			args.add((Boolean) value ? "1" : "0");
		else if (value instanceof Date)
			args.add(String.valueOf(((Date) value).getTime()));
		else
			args.add(String.valueOf(value));
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** The WHERE clause without the keyword, empty when there is no condition. */
	public String getWhere() {
		return where.toString();
	}

	public String[] getArgs() {
		return args.toArray(new String[args.size()]);
	}
}
