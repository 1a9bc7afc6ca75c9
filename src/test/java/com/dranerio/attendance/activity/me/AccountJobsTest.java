/*
 * Exercises the account screens end to end under Robolectric: login, company registration with an
 * SMS code, password reset and change, feedback, the version check, the about and contact intents,
 * a lost session, and changing the bound phone. Each test fills EditText fields directly and
 * clicks. Form checks answer at once with a toast, which toastOf catches. Server replies arrive
 * later and are awaited with waitUntil on a toast, a started activity or a field. The test server
 * from AppTestBase hands back issued SMS codes and stored feedback, so tests can assert what
 * reached it.
 */
package com.dranerio.attendance.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerio.attendance.AppTestBase;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.MainActivity;
import com.dranerio.attendance.activity.SelectScaleActivity;
import com.dranerio.attendance.bean.ClientToken;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.bean.param.RegistUserInfo;
import com.dranerio.attendance.bean.param.SendSmsCodeRequest;
import com.dranerio.attendance.bean.response.CloudUser;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.service.UserService;
import com.dranerio.attendance.util.AccountUtil;
import com.dranerio.attendance.util.DbHelper;
import com.dranerio.attendance.util.JSONUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Log in, register, reset and change the password, feedback, version, contact; a lost session. */
public class AccountJobsTest extends AppTestBase {

	/**
	 * Takes the next started activity off the shadow's queue, so a second call sees the one after
	 * it; returns null when none was started.
	 */
	private static String startedBy(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private static void type(EditText edit, String text) {
		edit.setText(text);
	}

	/** Clicks and returns the toast it shows at once (the form checks). */
	private static String toastOf(View button) {
		// Resetting first means a click that shows no toast returns null instead of an older toast
		// from an earlier step.
		ShadowToast.reset();
		button.performClick();
		// Only a toast shown synchronously inside performClick is caught; replies from the server
		// come later and need waitForToast.
		return ShadowToast.getTextOfLatestToast();
	}

	private static void waitForToast(String text) {
		// Requires an exact text match, so an earlier toast with other text does not end the wait.
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loginSavesTheAccountAndOpensTheMainScreen() throws Exception {
		signIn(EMPLOYEE, EMPLOYEE_PWD); // an earlier account's user, still stored (its auto-login refused)
		LoginActivity login = open(LoginActivity.class);
		type(login.accountEdit, ADMIN);
		type(login.passwordEdit, ADMIN_PWD);
		login.findViewById(R.id.btn_login).performClick();
		runStartedServices();
		// peek leaves the intent queued, so startedBy below still finds it.
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), startedBy(login));
		// The login must save the typed credentials as the stored account.
		AuthParam saved = AccountUtil.loadAccount(app(), null);
		assertEquals(ADMIN, saved.getUserName());
		assertEquals(ADMIN_PWD, saved.getPassword());
		// The employee user stored earlier is replaced, leaving the admin as the first CloudUser
		// row.
		assertEquals(ADMIN, DbHelper.getDbUtils(app()).findFirst(CloudUser.class).getUserId());
	}

	@Test
	public void loginRefusesEmptyFieldsAndAWrongPassword() {
		LoginActivity login = open(LoginActivity.class);
		View button = login.findViewById(R.id.btn_login);
		// The checks run in field order: with both fields empty, only the account prompt shows.
		assertEquals("请输入考勤账号", toastOf(button));
		type(login.accountEdit, ADMIN);
		assertEquals("请输入密码", toastOf(button));
		type(login.passwordEdit, "wrong");
		button.performClick();
		runStartedServices();
		waitForToast("账号或密码错误");
		assertNull(shadowOf(login).peekNextStartedActivity());
		// A refused login saves no account, so the loaded one has no user name.
		assertNull(AccountUtil.loadAccount(app(), null).getUserName());
	}

	/** Gets an SMS code on a form and checks the count-down on its button. */
	private static void getCode(android.widget.TextView button) {
		// The button disables itself once the request is sent, and the countdown is checked only
		// after that.
		button.performClick();
		waitUntil(() -> !button.isEnabled());
		shadowOf(Looper.getMainLooper()).idle();
		// Either 60 or 59 may show, depending on whether the first one-second tick has run when
		// the looper is idled.
		assertTrue(button.getText().toString().matches("(60|59)秒后重发"));
		// Advancing 51 seconds from 60 or 59 leaves 9 or 8, shown padded to two digits.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
		assertTrue(button.getText().toString().matches("0[89]秒后重发"));
		// Ten more seconds runs the count past zero, after which the text resets and the button is
		// enabled again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("重新发送", button.getText().toString());
		assertTrue(button.isEnabled());
	}

	@Test
	public void registerACompanyWithAnSmsCodeSignsIn() throws Exception {
		signIn(EMPLOYEE, EMPLOYEE_PWD); // an earlier account's user, still stored (its auto-login refused)
		LoginActivity login = open(LoginActivity.class);
		login.findViewById(R.id.tv_register).performClick();
		RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity())
				.setup().get();
		String phone = "13900000001";
		type(form.phoneEdit, phone);
		getCode(form.getCodeText);
		// The code is read back from the test server that issued it, so the submit passes the
		// server's check.
		type(form.codeEdit, server.getSmsCode(phone));
		type(form.passwordEdit, "pass123");
		type(form.confirmPasswordEdit, "pass123");
		type(form.companyNameEdit, "星河贸易");
		form.scaleEdit.performClick();
		Intent pick = shadowOf(form).getNextStartedActivity();
		SelectScaleActivity scale = Robolectric.buildActivity(SelectScaleActivity.class, pick).setup().get();
		scale.findViewById(R.id.btn_complete).performClick();
		// The picker's result code and intent are handed to the form through receiveResult, as a
		// return from startActivityForResult would.
		shadowOf(form).receiveResult(pick, shadowOf(scale).getResultCode(), shadowOf(scale).getResultIntent());
		// Completing the picker without a selection yields the entry at index 2 of the scale
		// array, which the form then shows.
		assertEquals(form.getResources().getStringArray(R.array.scale)[2], form.scaleEdit.getText().toString());
		type(form.userNameEdit, "赵总");
		type(form.emailEdit, "zhao@xinghe.example");
		// Submit is enabled only while the agreement box is checked, whatever else is filled.
		form.agreeCheckBox.setChecked(false);
		assertFalse(form.submitButton.isEnabled());
		form.agreeCheckBox.setChecked(true);
		assertTrue(form.submitButton.isEnabled());

		form.submitButton.performClick();
		// Submitting queues a service; the test waits until it is queued, then runs it so the
		// sign-in can finish and open the main screen.
		waitUntil(() -> shadowOf(app()).peekNextStartedService() != null);
		runStartedServices();
		waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), startedBy(form));
		// The registered phone number becomes the saved account's user name.
		assertEquals(phone, AccountUtil.loadAccount(app(), null).getUserName());
		assertEquals("赵总", DbHelper.getDbUtils(app()).findFirst(CloudUser.class).getUserName());
	}

	@Test
	public void registerChecksItsFormInOrderAndRefusesAWrongCode() {
		RegisterActivity form = open(RegisterActivity.class);
		View submit = form.submitButton;
		// Each step fills one more field and expects the next prompt, which proves the checks run
		// in this order and stop at the first failure.
		assertEquals("请输入手机号", toastOf(submit));
		type(form.phoneEdit, "12345");
		assertEquals("请输入正确的手机号", toastOf(submit));
		// The get-code button applies the same phone check before any SMS is requested.
		assertEquals("请输入正确的手机号", toastOf(form.getCodeText));
		type(form.phoneEdit, "13900000002");
		assertEquals("请输入短信验证码", toastOf(submit));
		type(form.codeEdit, "000000");
		assertEquals("请输入登录密码", toastOf(submit));
		type(form.passwordEdit, "pass123");
		assertEquals("请输入确认密码", toastOf(submit));
		type(form.confirmPasswordEdit, "pass124");
		assertEquals("确认密码不一致", toastOf(submit));
		type(form.confirmPasswordEdit, "pass123");
		assertEquals("请输入企业名称", toastOf(submit));
		type(form.companyNameEdit, "星河贸易");
		assertEquals("请选择企业规模", toastOf(submit));
		// Both the text and the tag are set here; only after that does the scale check stop
		// failing.
		form.scaleEdit.setText("1-20人");
		form.scaleEdit.setTag(0);
		assertEquals("请输入注册姓名", toastOf(submit));
		type(form.userNameEdit, "赵总");
		assertEquals("请输入邮箱", toastOf(submit));
		type(form.emailEdit, "zhao");
		assertEquals("请输入正确的邮箱", toastOf(submit));
		type(form.emailEdit, "zhao@xinghe.example");

		// a code that was never sent: the server's answer, and no account
		ShadowToast.reset();
		submit.performClick();
		waitForToast("验证码错误或已过期");
		// A refused registration queues no service and opens no screen.
		assertNull(shadowOf(app()).getNextStartedService());
		assertNull(shadowOf(form).peekNextStartedActivity());
	}

	@Test
	public void resetPasswordBySmsCode() {
		String phone = "13800000003";
		LoginActivity login = open(LoginActivity.class);
		login.findViewById(R.id.tv_forget_pwd).performClick();
		BackPasswrodActivity form = Robolectric
				.buildActivity(BackPasswrodActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		View ok = form.findViewById(R.id.btn_ok);
		assertEquals("请输入手机号码", toastOf(ok));
		type(form.phoneEdit, phone);
		// The reset form requires a code to have been requested before it looks at what was typed.
		assertEquals("请获取验证码", toastOf(ok));
		form.codeTextView.performClick();
		// smsCode is set once the request returns; the form compares the typed code against it
		// locally.
		waitUntil(() -> form.smsCode != null);
		assertEquals("请输入短信验证码", toastOf(ok));
		// The x prefix makes a code that can never equal the received one, which triggers the
		// local mismatch check.
		type(form.codeEdit, "x" + form.smsCode);
		assertEquals("非法短信验证码", toastOf(ok));
		type(form.codeEdit, server.getSmsCode(phone));
		// Five characters is below the six-character minimum the message states.
		type(form.newPwdEdit, "12345");
		assertEquals("请输入新密码,长度为6~100位", toastOf(ok));
		type(form.newPwdEdit, "newpass1");
		// The same message appears for a valid new password while the confirmation field is still
		// empty.
		assertEquals("请输入新密码,长度为6~100位", toastOf(ok));
		type(form.confirmPwdEdit, "newpass2");
		assertEquals("新密码与确认密码不一致", toastOf(ok));
		type(form.confirmPwdEdit, "newpass1");

		ok.performClick();
		waitForToast("找回密码成功,请重新登录");
		// Success finishes the form. Signing in with the new password then proves the server
		// stored it.
		assertTrue(form.isFinishing());
		signIn(phone, "newpass1");
	}

	@Test
	public void changePasswordChecksTheFormAndTheOldPassword() {
		signIn(EMPLOYEE, EMPLOYEE_PWD);
		AccountSafeActivity safe = open(AccountSafeActivity.class);
		// A signed-in employee's account shows as verified.
		assertEquals("已认证", safe.authStateText.getText().toString());
		safe.findViewById(R.id.rl_change_pwd).performClick();
		ChangePwdActivity form = Robolectric.buildActivity(ChangePwdActivity.class, shadowOf(safe).getNextStartedActivity())
				.setup().get();
		View ok = form.findViewById(R.id.btn_ok);
		assertEquals("请输入原始密码", toastOf(ok));
		type(form.oldPwdEdit, "not-mine");
		assertEquals("请输入新密码", toastOf(ok));
		type(form.newPwdEdit, "654321");
		assertEquals("请输入确认密码", toastOf(ok));
		type(form.confirmPwdEdit, "654320");
		assertEquals("新密码和确认密码不一致", toastOf(ok));
		type(form.confirmPwdEdit, "654321");
		ok.performClick();
		// A wrong old password fails on the server, so the form stays open and no screen starts.
		waitForToast("修改失败");
		assertNull(shadowOf(form).peekNextStartedActivity());

		type(form.oldPwdEdit, EMPLOYEE_PWD);
		ok.performClick();
		waitForToast("修改成功");
		// A successful change sends the user back to log in.
		assertEquals(LoginActivity.class.getName(), startedBy(form));
		// back to the seeded password, which works only if the change was stored
		type(form.oldPwdEdit, "654321");
		type(form.newPwdEdit, EMPLOYEE_PWD);
		type(form.confirmPwdEdit, EMPLOYEE_PWD);
		// Reset so the wait cannot end on the previous success toast.
		ShadowToast.reset();
		ok.performClick();
		waitForToast("修改成功");
	}

	@Test
	public void feedbackRefusesEmptyAndOverLongTextAndIsStored() {
		signIn(ADMIN, ADMIN_PWD);
		FeedbackActivity form = open(FeedbackActivity.class);
		View submit = form.findViewById(R.id.btn_submit);
		assertEquals("请输入反馈内容", toastOf(submit));
		// Builds 201 copies of one character, one over the 200-character limit: new char[201] is
		// all '\0', and replace fills every slot.
		type(form.contentEdit, new String(new char[201]).replace('\0', '长'));
		assertEquals("反馈内容不要大于200字", toastOf(submit));
		// The feedback count before submitting, so the check below expects exactly one new entry,
		// at index before.
		int before = server.getFeedbacks().size();
		type(form.contentEdit, "希望增加夜班排班");
		submit.performClick();
		waitForToast("提交成功");
		// The content field is cleared after a successful submit.
		assertEquals("", form.contentEdit.getText().toString());
		assertEquals(before + 1, server.getFeedbacks().size());
		assertEquals("希望增加夜班排班", server.getFeedbacks().get(before).get("content").getAsString());
	}

	@Test
	public void aLostSessionSendsTheAppToLogin() {
		signIn(ADMIN, ADMIN_PWD);
		// The server does not accept this token, so the next request fails.
		TokenStore.getInstance().setClientToken(
				JSONUtils.fromJson("{\"access_token\":\"expired\",\"expires_in\":3600}", ClientToken.class));
		FeedbackActivity form = open(FeedbackActivity.class);
		type(form.contentEdit, "你好");
		form.findViewById(R.id.btn_submit).performClick();
		waitForToast("提交失败");
		// The login screen is started from the application rather than from the form, so it is
		// read from the application's shadow.
		Intent login = shadowOf(app()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}

	@Test
	public void versionShowsTheServersNewerVersion() {
		signIn(ADMIN, ADMIN_PWD);
		VersionActivity version = open(VersionActivity.class);
		assertEquals("当前版本:1.0", version.currentVersionText.getText().toString());
		// The newer version's block becomes visible only after the version check returns from the
		// server.
		waitUntil(() -> version.updateInfoLayout.getVisibility() == View.VISIBLE);
		assertEquals("1.1版更新动态", version.newVersionText.getText().toString());
		version.findViewById(R.id.btn_update).performClick();
		Intent download = shadowOf(version).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// Update opens a view intent to the server's download path.
		assertTrue(download.getDataString().endsWith("/App/Download"));
	}

	@Test
	public void aboutAndContactOpenTheWebPageOrTheDialler() {
		AboutActivity about = open(AboutActivity.class);
		assertEquals(about.getString(R.string.text_about), ((TextView) about.findViewById(R.id.top_title)).getText().toString());
		ContactActivity contact = open(ContactActivity.class);
		contact.findViewById(R.id.rl_browse).performClick();
		Intent web = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http", web.getData().getScheme());
		// The call row opens the dialler with a tel URI; no call is placed.
		contact.findViewById(R.id.rl_call).performClick();
		Intent call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel", call.getData().getScheme());
	}

	@Test
	public void verifyAndChangeTheBoundPhone() throws Exception {
		// an account of its own, registered through the app's user service
		String phone = "13900000011", next = "13900000012";
		UserService users = new UserService(app());
		SendSmsCodeRequest sms = new SendSmsCodeRequest();
		sms.setPhoneNumber(phone);
		// Both service calls report success themselves: sendSmsCode returns true once a code is
		// issued, and register returns a non-null result.
		assertTrue(users.sendSmsCode(sms));
		RegistUserInfo info = new RegistUserInfo();
		info.setPhoneNumber(phone);
		info.setPassword("pass123");
		info.setVerifyCode(server.getSmsCode(phone));
		info.setCompanyName("星河贸易");
		assertNotNull(users.register(info));
		signIn(phone, "pass123");

		PhoneAuthActivity auth = open(PhoneAuthActivity.class);
		assertEquals(phone, auth.phoneText.getText().toString());
		assertEquals("更换手机号码", auth.replaceButton.getText().toString());
		auth.replaceButton.performClick();
		Intent bindIntent = shadowOf(auth).getNextStartedActivity();
		BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
		assertEquals(phone, bind.oldPhoneEdit.getText().toString());
		// The code button checks the new number first: that it is filled in, then that it differs
		// from the old one.
		assertEquals("请输入新的手机号码", toastOf(bind.getCodeTextView));
		type(bind.newPhoneEdit, phone);
		assertEquals("原始手机号码和新的手机号码一样,无需更换", toastOf(bind.getCodeTextView));
		type(bind.newPhoneEdit, next);
		bind.getCodeTextView.performClick();
		waitUntil(() -> bind.smsCode != null);
		assertEquals("请输入验证码", toastOf(bind.confirmButton));
		// The same x-prefix trick as the reset form makes a local mismatch.
		type(bind.codeEdit, "x" + bind.smsCode);
		assertEquals("非法验证码", toastOf(bind.confirmButton));
		type(bind.codeEdit, server.getSmsCode(next));

		bind.confirmButton.performClick();
		// After the server accepts, a dialog appears, and its positive button finishes the bind
		// screen.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(bind.isFinishing());
		assertEquals(next, AccountUtil.loadAccount(app(), null).getUserName());
		assertNull(server.getSmsCode(next)); // the server checked the code sent with the update, and spent it
		// The phone screen receives the bind result and refreshes the shown number.
		shadowOf(auth).receiveResult(bindIntent, shadowOf(bind).getResultCode(), null);
		assertEquals(next, auth.phoneText.getText().toString());
		// Signing in with the new phone and the old password proves the server rebound the
		// account.
		signIn(next, "pass123");
	}
}
