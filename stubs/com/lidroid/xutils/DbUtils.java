// Stand-in for xUtils 2's DbUtils, written from the app's calls. A small ORM on
// android.database.sqlite: a table per entity class (its simple name), a column per non-static
// field of type int/long/boolean/double/float (or boxed), String or Date, with "id" the INTEGER
// PRIMARY KEY AUTOINCREMENT. Tables are created on first use, values go in as parameters,
// failures throw DbException.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
	private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();

	private final Context context;
	private final SQLiteDatabase database;
	private final Set<Class<?>> created = new HashSet<Class<?>>();

	private DbUtils(Context context, String dbName) {
		this.context = context;
		database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
	}

	/** One object per database name and application. */
	public static synchronized DbUtils create(Context context, String dbName) {
		Context app = context.getApplicationContext();
		DbUtils db = OPEN.get(dbName);
		if (db == null || db.context != app) {
			db = new DbUtils(app, dbName);
			OPEN.put(dbName, db);
		}
		return db;
	}

	/** The first row of the entity's table, or null. */
	public <T> T findFirst(Class<T> type) throws DbException {
		return first(type, null, null);
	}

	/** Every row of the entity's table. */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Class<T> type) throws DbException {
		return (List<T>) query(type, null, null, null);
	}

	/** The row with this id, or null. */
	public <T> T findById(Class<T> type, Object id) throws DbException {
		return first(type, "\"id\" = ?", new String[] { String.valueOf(id) });
	}

	/** The first row matching the selector, or null. */
	public <T> T findFirst(Selector selector) throws DbException {
		return first(selector.getEntityType(), selector.getWhere(), selector.getArgs());
	}

	/** Every row matching the selector. */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		return (List<T>) query(selector.getEntityType(), selector.getWhere(), selector.getArgs(), null);
	}

	/** Inserts the entity and sets the generated id on it. */
	public void save(Object entity) throws DbException {
		Table table = table(entity.getClass());
		try {
			long id = database.insertOrThrow(table.quotedName, "\"id\"", table.values(entity, null));
			// Plain save also sets the generated id on the entity here, where in xUtils only
			// saveBindingId does that.
			table.setId(entity, id);
		} catch (SQLException | ReflectiveOperationException e) {
			throw new DbException(e);
		}
	}

	/** Inserts the entity and sets the generated id on it, as save(Object). */
	public void saveBindingId(Object entity) throws DbException {
		save(entity);
	}

	/** Writes the named columns (all when none are named) of the entity's row, found by its id. */
	public void update(Object entity, String... columns) throws DbException {
		Table table = table(entity.getClass());
		try {
			database.update(table.quotedName, table.values(entity, columns), "\"id\" = ?",
					new String[] { table.id(entity) });
		} catch (SQLException | ReflectiveOperationException e) {
			throw new DbException(e);
		}
	}

	/** Deletes the entity's row, found by its id. */
	public void delete(Object entity) throws DbException {
		Table table = table(entity.getClass());
		try {
			database.delete(table.quotedName, "\"id\" = ?", new String[] { table.id(entity) });
		} catch (SQLException | ReflectiveOperationException e) {
			throw new DbException(e);
		}
	}

	/** Deletes every row of the entity's table. */
	public void deleteAll(Class<?> type) throws DbException {
		Table table = table(type);
		try {
			database.delete(table.quotedName, null, null);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private <T> T first(Class<?> type, String where, String[] args) throws DbException {
		List<Object> rows = query(type, where, args, "1");
		return rows.isEmpty() ? null : (T) rows.get(0);
	}

	private List<Object> query(Class<?> type, String where, String[] args, String limit) throws DbException {
		// Querying a class that was never stored creates its empty table and gives an empty list,
		// or null from first. xUtils's find methods give null when the table does not exist yet.
		Table table = table(type);
		if (where != null && where.length() == 0) {
			where = null;
			args = null;
		}
		try {
			Cursor cursor = database.query(table.quotedName, null, where, args, null, null, null, limit);
			try {
				List<Object> rows = new ArrayList<Object>();
				while (cursor.moveToNext())
					rows.add(table.read(cursor));
				return rows;
			} finally {
				cursor.close();
			}
		} catch (SQLException | ReflectiveOperationException e) {
			throw new DbException(e);
		}
	}

	/** The entity's table, created in this database on first use. */
	private synchronized Table table(Class<?> type) throws DbException {
		Table table = Table.of(type);
		if (!created.contains(type)) {
			try {
				database.execSQL(table.createSql());
			} catch (SQLException e) {
				throw new DbException(e);
			}
			created.add(type);
		}
		return table;
	}

	private static class Table {
		private static final Map<Class<?>, Table> ALL = new HashMap<Class<?>, Table>();

		final Class<?> type;
		final String quotedName;
		private Field idField;
		private final Map<String, Field> columns = new LinkedHashMap<String, Field>();

		static synchronized Table of(Class<?> type) throws DbException {
			Table table = ALL.get(type);
			if (table == null) {
				table = new Table(type);
				ALL.put(type, table);
			}
			return table;
		}

		private Table(Class<?> type) throws DbException {
			this.type = type;
			// The table is named by the class's simple name, while xUtils by default uses the full
			// class name with dots turned to underscores. A table written by xUtils itself is not
			// found here.
			quotedName = "\"" + type.getSimpleName() + "\"";
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					int modifiers = field.getModifiers();
					if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
							|| sqlType(field.getType()) == null)
						continue;
					field.setAccessible(true);
					// Only a field named "id" becomes the key, and no annotations are read. xUtils
					// also takes "_id" and honours its @Id, @Column, @Table and @Transient
					// annotations.
					if (field.getName().equals("id")) {
						if (idField == null)
							idField = field;
					} else if (!columns.containsKey(field.getName())) {
						columns.put(field.getName(), field);
					}
				}
			}
			if (idField == null)
				throw new DbException(type.getName() + " has no id field");
		}

		String createSql() {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quotedName)
					.append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : columns.values())
				sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
			return sql.append(")").toString();
		}

		static String sqlType(Class<?> t) {
			if (t == int.class || t == Integer.class || t == long.class || t == Long.class
					|| t == boolean.class || t == Boolean.class || t == Date.class)
				return "INTEGER";
			if (t == double.class || t == Double.class || t == float.class || t == Float.class)
				return "REAL";
			if (t == String.class)
				return "TEXT";
			return null;
		}

		/** Column values of the entity (id excepted), only the named ones when any are named. */
		ContentValues values(Object entity, String[] only) throws IllegalAccessException {
			ContentValues values = new ContentValues();
			for (Field field : columns.values()) {
				if (only != null && only.length > 0 && !Arrays.asList(only).contains(field.getName()))
					continue;
				String key = "\"" + field.getName() + "\"";
				Object value = field.get(entity);
				if (value == null)
					values.putNull(key);
				else if (value instanceof Boolean)
					values.put(key, (Boolean) value ? 1 : 0);
				else if (value instanceof Date)
					values.put(key, ((Date) value).getTime());
				else if (value instanceof Integer)
					values.put(key, (Integer) value);
				else if (value instanceof Long)
					values.put(key, (Long) value);
				else if (value instanceof Double)
					values.put(key, (Double) value);
				else if (value instanceof Float)
					values.put(key, (Float) value);
				else
					values.put(key, (String) value);
			}
			return values;
		}

		String id(Object entity) throws IllegalAccessException {
			return String.valueOf(idField.get(entity));
		}

		void setId(Object entity, long id) throws IllegalAccessException {
			Class<?> t = idField.getType();
			if (t == long.class || t == Long.class)
				idField.set(entity, id);
			else
				idField.set(entity, (int) id);
		}

		Object read(Cursor cursor) throws ReflectiveOperationException {
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object entity = constructor.newInstance();
			read(cursor, entity, idField);
			for (Field field : columns.values())
				read(cursor, entity, field);
			return entity;
		}

		private static void read(Cursor cursor, Object entity, Field field) throws IllegalAccessException {
			int index = cursor.getColumnIndex(field.getName());
			if (index < 0)
				return;
			Class<?> t = field.getType();
			if (cursor.isNull(index)) {
				if (!t.isPrimitive())
					field.set(entity, null);
			} else if (t == int.class || t == Integer.class)
				field.set(entity, cursor.getInt(index));
			else if (t == long.class || t == Long.class)
				field.set(entity, cursor.getLong(index));
			else if (t == boolean.class || t == Boolean.class)
				field.set(entity, cursor.getInt(index) != 0);
			else if (t == double.class || t == Double.class)
				field.set(entity, cursor.getDouble(index));
			else if (t == float.class || t == Float.class)
				field.set(entity, cursor.getFloat(index));
			else if (t == Date.class)
				field.set(entity, new Date(cursor.getLong(index)));
			else
				field.set(entity, cursor.getString(index));
		}
	}
}
