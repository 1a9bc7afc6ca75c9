package com.dranerio.attendance.activity;

class TokenCallback extends com.lidroid.xutils.d.a.d<String> {

	final TestActivity activity;

	TokenCallback(final TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.lidroid.xutils.c.c exception, String msg) {
		activity.statusText.setText("onFailure:" + exception.getLocalizedMessage() + exception.a());
	}

	@Override
	public void a(com.lidroid.xutils.d.h<String> response) {
		activity.statusText.setText("onSuccess:" + response.a);
	}

}
