// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelmsg.WXMediaMessage (no WeChat client
// here): a message to share, its object, title, description and thumbnail.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
