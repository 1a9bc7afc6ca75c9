/*
 * Test screen that, when the main view is clicked, enables xUtils debug and error logging and
 * posts a password-grant token request. The request carries a Basic Authorization header and a
 * form-encoded body. TokenCallback writes the response body, or the failure message and code, into
 * statusText.
 */
package com.dranerio.attendance.activity;

import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.util.Base64;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

public class TestActivity extends BaseActivity {

	@ViewInject(R.id.text)
	TextView statusText;

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_test);
	}

	@Override
	public void initViews() {

	}

	@Override
	public void loadData() {

	}

	public void fetchAccessToken() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		String basic = "Basic " + (Base64.encode("".getBytes()));
		params.addHeader("Authorization", basic);
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity entity = null;
		try {
			// An UnsupportedCharsetException is only printed; the entity then stays null and the
			// request is still sent.
			entity = new StringEntity(getTokenBody(), "UTF-8");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils();
		http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, getTokenUrl(), params,
				new TokenCallback(this));
	}

	public String getTokenUrl() {
		// The token endpoint is the clientService_upload string resource followed by the
		// /OAuth/Token path.
		return getString(R.string.clientService_upload) + "/OAuth/Token";
	}

	public String getTokenBody() {
		return "grant_type=password&username=00000000000&password=YOUR_PASSWORD";
	}

	@OnClick(R.id.main)
	public void onClick(View v) {
		com.lidroid.xutils.util.LogUtils.allowD = true;
		com.lidroid.xutils.util.LogUtils.allowE = true;
		fetchAccessToken();
	}

}
