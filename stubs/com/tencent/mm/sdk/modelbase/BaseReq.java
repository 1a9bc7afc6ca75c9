// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelbase.BaseReq (no WeChat client here):
// a request to the client, named by its transaction.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
