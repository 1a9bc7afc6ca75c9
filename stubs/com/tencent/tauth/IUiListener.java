// Stand-in for the QQ SDK interface com.tencent.tauth.IUiListener (no QQ client here): told how a
// request to the client ended.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
