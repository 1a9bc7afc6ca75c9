// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboHandler (no Weibo client here),
// written from the app's calls: its Response is told the client's response.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	interface Response {
		void onResponse(BaseResponse response);
	}
}
