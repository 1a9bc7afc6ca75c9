// Stand-in for xUtils 2's HttpRequest, written from the app's calls: only its HTTP method enum,
// HttpRequest.HttpMethod, which HttpUtils takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		/**
		 * Only GET and POST here; xUtils 2's HttpMethod also has PUT, DELETE, HEAD, OPTIONS and
		 * others.
		 */
		GET, POST
	}
}
