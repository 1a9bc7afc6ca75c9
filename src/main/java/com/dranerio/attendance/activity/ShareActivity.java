/*
 * Shares a download-page invitation to Weibo, a WeChat chat, WeChat moments or QQ, and awards
 * share integral when a share is reported back. WeChat results arrive as a broadcast to
 * ShareResultReceiver, which reads the shareType stored before sending. Weibo results reach
 * onResponse through handleWeiboResponse. QQ results are forwarded from onActivityResult to
 * qqListener. addShareIntegral builds the integral request and runs AddIntegralTask. The WeChat
 * receiver is registered in initViews and unregistered in onDestroy.
 */
package com.dranerio.attendance.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.param.AddIntegralRequest;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.service.IntegralService;
import com.dranerio.attendance.util.BitmapUtil;
import com.dranerio.attendance.util.ToastUtil;

public class ShareActivity extends BaseActivity implements IWeiboHandler.Response {
	/**
	 * Created afresh on each WeChat share and used for that send.
	 */
	private IWXAPI wxApi;

	/**
	 * Created and registered on each Weibo tap. onNewIntent hands incoming intents to it so the
	 * Weibo client's reply reaches onResponse.
	 */
	private IWeiboShareAPI weiboApi = null;
	
	/**
	 * Created on first use by getIntegralService and reused for every later integral request.
	 */
	private IntegralService integralService;

	// 接收微信发来的广播
	private ShareResultReceiver shareReceiver;
	// 微信分享类型，分享成功后按此类型增加积分
	int shareType = 0;

	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_share);
	}

	@Override
	public void initViews() {
		// The receiver must be registered before any WeChat share is sent, because the outcome
		// comes back only as a broadcast.
		registerPictureReceiver();
	}

	@Override
	public void initData() {
	}

	@Override
	public void loadData() {
	}

	@OnClick(R.id.btnCancel)
	public void clickCancel(View view) {
		ActivityStack.getInstance().finishActivity(activity);
	}

	@OnClick(R.id.layoutShareSina)
	public void clickShareToSina(View view) {
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "");
		weiboApi.registerApp();

		// When savedState is set, the launching intent is passed to the Weibo API so that any
		// reply it carries reaches onResponse.
		if (savedState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}

		// Sharing goes ahead only when the Weibo client is installed and supports the share API;
		// otherwise a toast is shown instead.
		if (weiboApi.isWeiboAppInstalled()) {
			if (weiboApi.isWeiboAppSupportAPI()) {
				shareToWeibo();
			} else {
				ToastUtil.show(activity, "微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。");
			}
		} else {
			ToastUtil.show(activity, "");
		}
	}

	@OnClick({ R.id.layout_wx_friend, R.id.layout_wx_friends })
	public void clickShareToWX(View view) {
		// Type 2 targets a WeChat chat and type 3 targets moments; the same number later becomes
		// the integral type.
		switch (view.getId()) {
		case R.id.layout_wx_friend:
			shareToWeChat(2);
			break;
		case R.id.layout_wx_friends:
			shareToWeChat(3);
			break;
		}
	}

	@OnClick(R.id.layoutShareQzone)
	public void clickShareToQzone(View view) {
		shareToQzone();
	}
	
	@Override
	public void registerPictureReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this action reach ShareResultReceiver, which checks the action
		// again before awarding integral.
		filter.addAction("BROAD_ACTION_WEIXIN_SHARE");

		shareReceiver = new ShareResultReceiver(this);
		activity.registerReceiver(shareReceiver, filter);
	}

	/**
	 * Builds a send id from the current time in milliseconds, prefixed by type when one is given.
	 * For example, "webpage" at time 123456789 gives "webpage123456789", and a null type gives
	 * "123456789".
	 */
	private String makeTransaction(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Registers a fresh WeChat API object. It then checks that the client is installed and, for
	 * moments, that the client's API level is high enough, before recording shareType and sending.
	 */
	private void shareToWeChat(int type) {
		wxApi = WXAPIFactory.createWXAPI(this, "", false);
		wxApi.registerApp("");

		if (!wxApi.isWXAppInstalled()) {
			ToastUtil.show(this, "未安装微信,请下载后分享");
		} else {
			// 类型 3 为分享到朋友圈，需要较新的微信版本
			if (type == 3 && wxApi.getWXAppSupportAPI() < 0x21020001) {
				ToastUtil.show(this, "微信版本太低,无法分享到微信朋友圈");
			} else {
				// shareType is set only when a send is about to happen, so the receiver awards
				// integral for the share type actually sent.
				shareType = type;
				sendWebpageToWeChat(type);
			}
		}
	}

	/**
	 * Wraps the download page in a webpage message with a title, a description and a thumbnail
	 * that BitmapUtil.toByteArray turns into bytes from the cord drawable.
	 */
	private void sendWebpageToWeChat(int type) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://app.example/App/Download";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "考勤管理查询，随时随地";
		msg.description = "我正在用星河打卡，免费功能应用，异地考勤管理，实时查询，邀请你也一起来用用吧！";
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.cord);
		msg.thumbData = BitmapUtil.toByteArray(thumb, 32);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = makeTransaction("webpage");
		req.message = msg;
		// A chat share leaves scene at its default; type 3 sets scene 1 so the message goes to
		// moments instead.
		if (type == 3) {
			req.scene = 1;
		}

		wxApi.sendReq(req);
	}
	
	/**
	 * Called by ShareResultReceiver with shareType for WeChat and by onResponse with 4 for Weibo.
	 * The request carries the current user's row id and the type, so a logged-in current user is
	 * expected here.
	 */
	final void addShareIntegral(int type) {
		AddIntegralRequest request = new AddIntegralRequest();
		request.setUserRowId(super.getCurrentUser().getUserRowId());
		request.setType(type);

		AddIntegralTask task = new AddIntegralTask(this, getIntegralService(), request);
		task.execute();
	}

	/**
	 * 发送内容到微博
	 */
	private void shareToWeibo() {
		WeiboMessage weiboMessage = new WeiboMessage();
		weiboMessage.mediaObject = buildWeiboWebpage();

		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// The transaction id is the bare current time in milliseconds, without the type prefix
		// used by makeTransaction for WeChat.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;
		weiboApi.sendRequest(activity, request);
	}

	/**
	 * 构建分享到微博的网页对象
	 */
	private WebpageObject buildWeiboWebpage() {
		WebpageObject webpageObject = new WebpageObject();
		// Each webpage object gets a newly generated GUID as its identifier.
		webpageObject.identify = Utility.generateGUID();
		webpageObject.title = "考勤管理查询，随时随地";
		webpageObject.description = "我正在用星河打卡，免费功能应用，异地考勤管理，实时查询，邀请你也一起来用用吧！";

		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.cord);
		webpageObject.setThumbImage(thumb);

		webpageObject.actionUrl = "http://app.example/App/Download"; // URL
		webpageObject.defaultText = "defaultText";

		return webpageObject;
	}

	/**
	 * Builds the QQ share bundle with the title, summary, target page, image address and app name.
	 * req_type 1 and cflag 2 are passed to the SDK as given. The outcome is reported to
	 * qqListener.
	 */
	public void shareToQzone() {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "考勤管理查询，随时随地");
		params.putString("summary", "我正在用星河打卡，免费功能应用，异地考勤管理，实时查询，邀请你也一起来用用吧！");
		params.putString("targetUrl", "http://app.example/App/Download");
		params.putString("imageUrl", "http://app.example/Content/images/app/app_qrcode.png");
		params.putString("appName", getResources().getString(R.string.app_name));
		params.putInt("cflag", 2);

		Tencent tencent = Tencent.createInstance("", this);
		tencent.shareToQQ(this, params, qqListener);
	}

	/**
	 * The same listener is passed to shareToQQ and to onActivityResultData, so the QQ result
	 * reaches the listener that started the share.
	 */
	IUiListener qqListener = new QqShareListener(this);

	public IntegralService getIntegralService() {
		if (integralService == null) {
			integralService = new IntegralService(getApplicationContext());
		}
		return integralService;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// QQ 分享的请求码
		if (requestCode == 10103) {
			// Only the QQ share request code is forwarded to the SDK; other activity results are
			// ignored here.
			Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check skips unregistering when initViews never registered the receiver.
		if (shareReceiver != null)
			activity.unregisterReceiver(shareReceiver);
	}

	// 微博回调
	/**
	 * 微博客户端返回第三方所携带的数据。
	 */
	@Override
	public void onResponse(BaseResponse baseResponse) {
		// Maps the Weibo error code to a message: 0 is success and also awards Weibo integral type
		// 4, 1 is cancel, and 2 is failure. Any other code leaves strId at 0. The screen is
		// finished whatever the outcome.
		int strId = 0;
		switch (baseResponse.errCode) {
		case 0:
			strId = R.string.errcode_success;
			addShareIntegral(4); // 分享到微博增加积分
			break;
		case 1:
			strId = R.string.errcode_cancel;
			break;
		case 2:
			strId = R.string.errcode_fail;
			break;
		}
		ToastUtil.show(activity, strId);
		ActivityStack.getInstance().finishActivity(activity);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// The Weibo client returns to this activity with a new intent, and passing that intent on
		// is what triggers onResponse.
		weiboApi.handleWeiboResponse(intent, this);
	}

}
