// Stand-in for xUtils 2's query Selector (short name db.b.g), written from the app's calls: the
// entity class to read and conditions "column op ?" joined with AND, the values bound as
// parameters. db.sqlite.Selector is the same query under the plain names.
package com.lidroid.xutils.db.b;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class g {
	private final Class<?> entityType;
	private final StringBuilder where = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	protected g(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static g a(Class<?> entityType) {
		return new g(entityType);
	}

	/** Adds the condition column op value, ANDed with any earlier one. */
	public g a(String column, String op, Object value) {
		if (where.length() > 0)
			where.append(" AND ");
		where.append('"').append(column).append("\" ").append(op).append(" ?");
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
