// Stand-in for xUtils 2's RequestParams, written from the app's calls: request headers and an
// optional body (an httpcore HttpEntity), sent by HttpUtils.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	private final List<String[]> headers = new ArrayList<String[]>();
	private HttpEntity entity;

	/** Adds a request header. */
	public void addHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}

	/** Sets the request body. */
	public void setBodyEntity(HttpEntity entity) {
		this.entity = entity;
	}

	/** Headers as {name, value} pairs, in the order added. */
	public List<String[]> getHeaders() {
		return headers;
	}

	public HttpEntity getEntity() {
		return entity;
	}
}
