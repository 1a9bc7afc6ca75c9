/*
 * Serializable base that gives subclasses a read-only integer id, which reads 0 until the field is
 * filled.
 */
package com.dranerio.attendance.bean;

import java.io.Serializable;

/**
 * Base of the entities kept in the local database: id is their primary key, given by the
 * database when a row is saved.
 */
public class EntityBase implements Serializable {
	private int id;

	public int getId() {
		return id;
	}
}
