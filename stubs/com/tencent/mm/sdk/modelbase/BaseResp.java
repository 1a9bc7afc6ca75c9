// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelbase.BaseResp (no WeChat client here):
// the client's answer to a request, with its error code.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
	}
}
