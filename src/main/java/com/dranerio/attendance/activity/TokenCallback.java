/*
 * Shows the outcome of the test screen's token request in its statusText. On failure it shows the
 * localized message followed by the exception code; on success it shows the raw response body.
 */
package com.dranerio.attendance.activity;

class TokenCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final TestActivity activity;

	TokenCallback(final TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException exception, String msg) {
		activity.statusText.setText("onFailure:" + exception.getLocalizedMessage() + exception.getExceptionCode());
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
		activity.statusText.setText("onSuccess:" + response.result);
	}

}
