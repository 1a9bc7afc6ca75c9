// Stand-in for xUtils 2's RequestParams (short name d.f), written from the app's calls: request
// headers and an optional body (an httpcore HttpEntity), sent by g.
package com.lidroid.xutils.d;

import org.apache.http.HttpEntity;

import java.util.ArrayList;
import java.util.List;

public class f {
	private final List<String[]> headers = new ArrayList<String[]>();
	private HttpEntity entity;

	/** Adds a request header. */
	public void a(String name, String value) {
		headers.add(new String[] { name, value });
	}

	/** Sets the request body. */
	public void a(HttpEntity entity) {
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
