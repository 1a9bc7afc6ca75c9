// Stand-in for xUtils 2's DbException, written from the app's calls. Thrown by DbUtils on any
// database failure.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	public DbException(Throwable cause) {
		super(cause);
	}

	public DbException(String message) {
		super(message);
	}
}
