// Stand-in for xUtils 2's HttpException, written from the app's calls. Carries the HTTP status
// (getExceptionCode(); 0 when the request failed before a status was read). Not an IOException.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	private final int code;

	public HttpException(int code) {
		this.code = code;
	}

	public HttpException(int code, String message) {
		super(message);
		this.code = code;
	}

	public HttpException(Throwable cause) {
		super(cause);
		this.code = 0;
	}

	public int getExceptionCode() {
		return code;
	}
}
