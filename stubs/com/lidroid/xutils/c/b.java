// Stand-in for xUtils 2's DbException (short name c.b), written from the app's calls. The
// database methods throw exception.DbException, which extends this class, so callers may catch
// either name.
package com.lidroid.xutils.c;

public class b extends Exception {

	public b(Throwable cause) {
		super(cause);
	}

	public b(String message) {
		super(message);
	}
}
