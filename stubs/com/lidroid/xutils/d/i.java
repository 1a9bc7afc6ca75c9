// Stand-in for xUtils 2's ResponseStream (short name d.i), written from the app's calls: the
// response of a request made by g, whose body a() reads as text.
package com.lidroid.xutils.d;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class i {
	private final HttpURLConnection connection;

	public i(HttpURLConnection connection) {
		this.connection = connection;
	}

	/** Reads the whole body in the response's charset (UTF-8 when none is given). */
	public String a() throws IOException {
		InputStream in = connection.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			return out.toString(charset(connection.getContentType()));
		} finally {
			in.close();
			connection.disconnect();
		}
	}

	/** The charset parameter of a Content-Type value, or UTF-8. */
	private static String charset(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset="))
					return part.substring(8).replace("\"", "").trim();
			}
		}
		return "UTF-8";
	}
}
