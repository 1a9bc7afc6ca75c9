/*
 * Collects and validates registration details for a company account, then hands them to server
 * tasks. clickGetCode checks the phone number and runs SendSmsCodeTask. clickSubmitRegister checks
 * each field in screen order, stops at the first failure with a toast, and builds a RegistUserInfo
 * for RegisterTask. The company scale comes back from SelectScaleActivity through
 * onActivityResult, and onDestroy releases the receiver and the countdown.
 */
package com.dranerio.attendance.activity.me;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.activity.SelectScaleActivity;
import com.dranerio.attendance.bean.param.RegistUserInfo;
import com.dranerio.attendance.bean.param.SendSmsCodeRequest;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.ToastUtil;
import com.dranerio.attendance.util.ValidateUtil;

public class RegisterActivity extends BaseActivity
{
	@ViewInject(R.id.et_company)
	EditText phoneEdit;

	@ViewInject(R.id.et_code)
	EditText codeEdit;

	@ViewInject(R.id.et_password)
	EditText passwordEdit;

	@ViewInject(R.id.et_confirm_password)
	EditText confirmPasswordEdit;

	@ViewInject(R.id.et_company_name)
	EditText companyNameEdit;

	@ViewInject(R.id.et_company_scale)
	EditText scaleEdit;

	@ViewInject(R.id.et_register_name)
	EditText userNameEdit;

	@ViewInject(R.id.et_email)
	EditText emailEdit;

	@ViewInject(R.id.cb_agree)
	CheckBox agreeCheckBox;

	@ViewInject(R.id.tv_agreement)
	TextView agreementText;

	@ViewInject(R.id.tv_get_code)
	TextView getCodeText;

	@ViewInject(R.id.btn_submit_register)
	Button submitButton;

	/**
	 * Created in loadData. unregisterLoginReceiver passes it to LocalBroadcastManager only when it
	 * is non-null.
	 */
	BroadcastReceiver receiver;

	/**
	 * Package-visible so other classes in the package can store the running timer. onDestroy
	 * cancels it when set, so no tick touches a destroyed screen.
	 */
	SmsCountDownTimer countDown;

	/**
	 * Sent as the version string in the registration request, for example "3".
	 */
	private int version = 3;

	@Override
	public void setupLayout()
	{
		super.setContentView(R.layout.activity_register);
	}

	@Override
	public void initViews()
	{
		super.setTopTitleRes(R.string.register);
		SpannableString ss = new SpannableString(getString(R.string.text_agreement));
		// Colours characters 12 through 15 of text_agreement, since the end index 16 is exclusive.
		// The string must be at least 16 characters long or setSpan throws.
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_blue_top)), 12, 16,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementText.setText(ss);

		agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
	}

	@Override
	public void initData()
	{
	}

	@OnClick(R.id.tv_get_code)
	public void clickGetCode(View v)
	{
		// Empty and malformed numbers each get their own toast and return before any request is
		// built.
		String phone = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone))
		{
			ToastUtil.show(this, "请输入手机号");
			return;
		} else if (!ValidateUtil.isPhone(phone))
		{
			ToastUtil.show(this, "请输入正确的手机号");
			return;
		}

		SendSmsCodeRequest request = new SendSmsCodeRequest();
		request.setPhoneNumber(phone);
		new SendSmsCodeTask(this, getApiClient(), request).execute(new Void[0]);
	}

	void resetGetCodeButton(TextView getCodeTextView)
	{

		// Puts the button back into a tappable state with the blue background and a resend label.
		getCodeTextView.setBackgroundResource(com.dranerio.attendance.R.drawable.button_bg_blue);
		getCodeTextView.setText("重新发送");
		getCodeTextView.setEnabled(true);
	}

	// Lets the countdown timer restore the "get code" button
	static void resetSendButton(RegisterActivity activity, TextView getCodeTextView)
	{
		activity.resetGetCodeButton(getCodeTextView);
	}

	@Override
	public void loadData()
	{
		this.receiver = new RegisterResultReceiver(this);
	}

	private UserService apiClient;

	/**
	 * Builds one UserService from the application context on first use and returns the same
	 * instance after that. Both the code task and the register task share it.
	 */
	public UserService getApiClient()
	{
		if (apiClient == null)
		{
			apiClient = new UserService(getApplicationContext());
		}
		return apiClient;
	}

	@OnClick(R.id.et_company_scale)
	public void clickSelectScale(View v)
	{
		// Request code 0 is the only one started here, which is why onActivityResult does not
		// check it.
		this.startActivityForResult(new Intent(this, SelectScaleActivity.class), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK is handled, so cancelling the selection keeps the previous scale. The
		// text holds the visible label and the tag holds the chosen index.
		if (resultCode == RESULT_OK)
		{
			this.scaleEdit.setText(data.getExtras().getString("text"));
			this.scaleEdit.setTag(data.getExtras().getInt("index"));
		}
	}

	@OnClick(R.id.btn_submit_register)
	public void clickSubmitRegister(View v)
	{

		String phone = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone))
		{
			ToastUtil.show(this, "请输入手机号");
			return;
		} else if (!ValidateUtil.isPhone(phone))
		{
			ToastUtil.show(this, "请输入正确的手机号");
			return;
		}
		String verifyCode = codeEdit.getText().toString();
		if (TextUtils.isEmpty(verifyCode))
		{
			ToastUtil.show(this, "请输入短信验证码");
			return;
		}
		String password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(password))
		{
			ToastUtil.show(this, "请输入登录密码");
			return;
		}

		String confirmPassword = confirmPasswordEdit.getText().toString();
		if (TextUtils.isEmpty(confirmPassword))
		{
			ToastUtil.show(this, "请输入确认密码");
			return;
		} else if (!password.equals(confirmPassword))
		{
			ToastUtil.show(this, "确认密码不一致");
			return;
		}

		String companyName = companyNameEdit.getText().toString();
		if (TextUtils.isEmpty(companyName))
		{
			ToastUtil.show(this, "请输入企业名称");
			return;
		}
		// The full company name is also used as the short name.
		String companyShortName = companyName;
		String scale = scaleEdit.getText().toString();
		// When the scale text came from onActivityResult, the tag was set along with it, which the
		// integer cast below relies on.
		if (TextUtils.isEmpty(scale))
		{
			ToastUtil.show(this, "请选择企业规模");
			return;
		}

		String registerName = userNameEdit.getText().toString();
		if (TextUtils.isEmpty(registerName))
		{
			ToastUtil.show(this, "请输入注册姓名");
			return;
		}
		String email = emailEdit.getText().toString();
		if (TextUtils.isEmpty(email))
		{
			ToastUtil.show(this, "请输入邮箱");
			return;
		} else if (!ValidateUtil.isEmail(email))
		{
			ToastUtil.show(this, "请输入正确的邮箱");
			return;
		}

		RegistUserInfo user = new RegistUserInfo();
		user.setType(1);
		user.setPhoneNumber(phone);
		user.setPassword(password);
		user.setCompanyName(companyName);
		user.setCompanyShortName(companyShortName);
		// The scale sent is the selected index plus one, so index 0 becomes "1" and index 3
		// becomes "4".
		user.setScale(String.valueOf((int) scaleEdit.getTag() + 1));
		user.setUserName(registerName);
		user.setEmail(email);
		user.setClientType(3);
		user.setPlatform("android");
		user.setVersion(String.valueOf(version));
		user.setVerifyCode(verifyCode);
		new RegisterTask(this, getApiClient(), user, phone, password).execute(new Void[0]);
	}

	@OnClick(R.id.tv_agreement)
	public void clickJumpAgreement(View v)
	{
	}

	final void unregisterLoginReceiver()
	{

		if (receiver != null)
		{
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Unregisters the receiver and stops the countdown here, so neither fires callbacks into
		// the destroyed activity.
		unregisterLoginReceiver();
		if (countDown != null)
		{
			countDown.cancel();
		}
	}
}
