// Stand-in for xUtils 2's DbException, written from the app's calls. Thrown by DbUtils on
// any database failure; it is a c.b, the short name the app also catches.
package com.lidroid.xutils.exception;

public class DbException extends com.lidroid.xutils.c.b {

	public DbException(Throwable cause) {
		super(cause);
	}

	public DbException(String message) {
		super(message);
	}
}
