// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelmsg.SendMessageToWX (no WeChat client
// here): the request that shares a message to a chat (scene 0) or to moments (scene 1).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;
	}
}
