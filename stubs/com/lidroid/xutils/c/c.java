// Stand-in for xUtils 2's HttpException (short name c.c), written from the app's calls. Carries
// the HTTP status (a(); 0 when the request failed before a status was read). Not an IOException.
package com.lidroid.xutils.c;

public class c extends Exception {
	private final int code;

	public c(int code) {
		this.code = code;
	}

	public c(int code, String message) {
		super(message);
		this.code = code;
	}

	public c(Throwable cause) {
		super(cause);
		this.code = 0;
	}

	public int a() {
		return code;
	}
}
