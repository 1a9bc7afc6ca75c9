// Stand-in for the data and rules behind the app's REST server (the server at
// R.string.clientService, which cannot be had here); RestServer.java serves it over HTTP. Data
// lives in memory, seeded from seed.json; the answers are built in the JSON form of the app's
// beans (bean/response/**), written from the app's callers.
package restserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps departments, employees, users, flows, messages, day records, check-ins, overtime and
 * points as Gson objects in lists that the constructor fills once from the seed; seeded flows are
 * replayed through createFlow and checkFlow, so their approval messages go through the same code
 * as new ones. Seed dates are relative to today (for example "M-1D12" is day 12 of last month), so
 * the same seed always gives records around the current date. Every operation is synchronized on
 * the store, finds records by a linear scan, and answers with a Result of code 200 or 500. Records
 * returned in an answer are copies made by out(), which leaves out the store's own members whose
 * names start with '_', such as a flow's approver id. A token from issueToken maps to its user
 * through userForToken until it expires, and a code from sendCode is removed once createCloudUser,
 * resetPassword or updateCloudUser has accepted it. New records take their ids from the one shared
 * counter seq, which starts at 1000.
 */
final class Store {
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
	static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
	static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter T_STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	static final DateTimeFormatter T_STAMP_MS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
	private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

	/** One answer: the envelope's code and message, and its data (may be null). */
	static final class Result {
		final int code;
		final String message;
		final JsonElement data;

		Result(int code, String message, JsonElement data) {
			this.code = code;
			this.message = message;
			this.data = data;
		}
	}

	static Result ok(JsonElement data) {
		return new Result(200, "OK", data);
	}

	static Result ok(String data) {
		return ok(data == null ? null : new JsonPrimitive(data));
	}

	/** A refused request: code 500 (WSDataState.RESULT_FAIL) with the reason. */
	static Result fail(String message) {
		return new Result(500, message, null);
	}

	private final JsonObject seed;
	final LocalDate today;
	private final SecureRandom random = new SecureRandom();
	private int seq = 1000;

	final List<JsonObject> departments = new ArrayList<JsonObject>();
	final List<JsonObject> employees = new ArrayList<JsonObject>();
	final List<JsonObject> users = new ArrayList<JsonObject>();
	final List<JsonObject> leaveTypes = new ArrayList<JsonObject>();
	final List<JsonObject> punches = new ArrayList<JsonObject>();
	final List<JsonObject> days = new ArrayList<JsonObject>();
	final List<JsonObject> flows = new ArrayList<JsonObject>();
	final List<JsonObject> messages = new ArrayList<JsonObject>();
	final List<JsonObject> checkIns = new ArrayList<JsonObject>();
	final List<JsonObject> overtimes = new ArrayList<JsonObject>();
	final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
	final List<JsonObject> integrals = new ArrayList<JsonObject>();
	final List<JsonObject> prizes = new ArrayList<JsonObject>();
	final List<JsonObject> userPrizes = new ArrayList<JsonObject>();
	final List<JsonObject> leaveBalances = new ArrayList<JsonObject>();
	private final Map<String, String> passwords = new HashMap<String, String>();
	/** phone -> {code, expiry millis} */
	private final Map<String, Object[]> codes = new HashMap<String, Object[]>();
	/** token -> {userRowId, expiry millis} */
	private final Map<String, Object[]> tokens = new HashMap<String, Object[]>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	Store(JsonObject seed) {
		this.seed = seed;
		this.today = LocalDate.now();
		for (JsonObject o : list(seed, "departments"))
			departments.add(o);
		for (JsonObject o : list(seed, "employees"))
			employees.add(o);
		for (JsonObject o : list(seed, "leaveTypes"))
			leaveTypes.add(o);
		for (JsonObject o : list(seed, "leaveBalances"))
			leaveBalances.add(o);
		for (JsonObject o : list(seed, "users")) {
			JsonObject emp = employee(str(o, "employeeId"));
			passwords.put(str(o, "userRowId"), str(o, "password"));
			users.add(newUser(str(o, "userRowId"), str(o, "userId"), emp, str(o, "userType"),
					num(o, "isAppAdmin", 0), str(o, "productType"), num(o, "checkInType", 0)));
		}
		for (JsonObject o : list(seed, "attendance"))
			seedDay(o);
		for (JsonObject o : list(seed, "flows")) {
			JsonObject b = o.deepCopy();
			JsonArray ids = new JsonArray();
			ids.add(str(o, "employeeId"));
			b.add("employeeIds", ids);
			b.addProperty("startDate", ISO_DAY.format(date(str(o, "startDate"))));
			b.addProperty("endDate", ISO_DAY.format(date(str(o, "endDate"))));
			LocalDateTime created = date(str(o, "startDate")).minusDays(1).atTime(10, 0);
			Result r = createFlow(b, created);
			int status = num(o, "status", 0);
			if (r.code == 200 && (status == 1 || status == 2)) {
				JsonObject flow = flow(r.data.getAsString());
				JsonObject check = new JsonObject();
				check.addProperty("flowInfoId", str(flow, "userRowId"));
				check.addProperty("approverId", str(flow, "_approverId"));
				check.addProperty("isApprove", status == 1);
				checkFlow(check, created.plusHours(2));
			}
		}
		for (JsonObject o : list(seed, "messages"))
			addMessage(str(o, "toUser"), str(o, "fromUser"), num(o, "type", 2), str(o, "content"), "",
					stamp(str(o, "sendTime")));
		for (JsonObject o : list(seed, "overtimes")) {
			JsonObject b = o.deepCopy();
			b.addProperty("startTime", STAMP.format(stamp(str(o, "startTime"))));
			b.addProperty("endTime", STAMP.format(stamp(str(o, "endTime"))));
			addOvertime(b);
		}
		for (JsonObject o : list(seed, "integrals")) {
			JsonObject rec = new JsonObject();
			rec.addProperty("userRowId", str(o, "userRowId"));
			rec.addProperty("integral", num(o, "integral", 0));
			rec.addProperty("type", num(o, "type", 0));
			rec.addProperty("createTime", STAMP.format(date(str(o, "date")).atTime(12, 0)));
			integrals.add(rec);
		}
		for (JsonObject o : list(seed, "prizes"))
			prizes.add(o);
		for (JsonObject o : list(seed, "userPrizes")) {
			JsonObject p = o.deepCopy();
			p.addProperty("awardMonth", MONTH.format(date(str(o, "awardMonth"))));
			userPrizes.add(p);
		}
	}

	// ---------------------------------------------------------------- tokens and codes

	/** OAuth password grant: a token for a stored user and password, or null. */
	synchronized JsonObject issueToken(String clientId, String secret, String grantType, String login,
			String password) {
		if (!str(seed, "clientId").equals(clientId) || !str(seed, "clientSecret").equals(secret)
				|| !"password".equals(grantType))
			return null;
		JsonObject user = userByLogin(login);
		if (user == null || password == null || !password.equals(passwords.get(str(user, "userRowId"))))
			return null;
		long seconds = num(seed, "tokenSeconds", 3600);
		String token = randomHex(32);
		tokens.put(token, new Object[] {str(user, "userRowId"), System.currentTimeMillis() + seconds * 1000});
		JsonObject o = new JsonObject();
		o.addProperty("access_token", token);
		o.addProperty("expires_in", seconds);
		return o;
	}

	/** The user a Bearer token belongs to, or null when it is unknown or expired. */
	synchronized JsonObject userForToken(String token) {
		Object[] t = token == null ? null : tokens.get(token);
		if (t == null)
			return null;
		if ((Long) t[1] < System.currentTimeMillis()) {
			tokens.remove(token);
			return null;
		}
		return userByRowId((String) t[0]);
	}

	private String randomHex(int length) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < length)
			sb.append(Integer.toHexString(random.nextInt(16)));
		return sb.toString();
	}

	private boolean codeMatches(String phone, String code) {
		Object[] c = phone == null ? null : codes.get(phone);
		return c != null && c[0].equals(code) && (Long) c[1] >= System.currentTimeMillis();
	}

	synchronized String passwordOf(String userRowId) {
		return passwords.get(userRowId);
	}

	synchronized String smsCode(String phone) {
		Object[] c = codes.get(phone);
		return c == null ? null : (String) c[0];
	}

	synchronized boolean setProductType(String user, String type) {
		JsonObject u = userByLogin(user);
		if (u == null)
			return false;
		u.addProperty("productType", type);
		return true;
	}

	// ---------------------------------------------------------------- User

	/** User/SendPhoneCode and Support/SendSmsVerifyCode: a random code kept for the phone. */
	synchronized Result sendCode(JsonObject b, boolean answerCode) {
		String phone = str(b, "phoneNumber");
		if (empty(phone))
			return fail("请输入手机号码");
		int length = num(seed, "codeLength", 6);
		int seconds = num(seed, "codeSeconds", 300);
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < length; i++)
			code.append(random.nextInt(10));
		codes.put(phone, new Object[] {code.toString(), System.currentTimeMillis() + seconds * 1000L});
		System.out.println("[restserver] SMS to " + phone + ": 验证码 " + code);
		Result r = ok(answerCode ? code.toString() : null);
		return new Result(r.code, "验证码已发送", r.data);
	}

	/** User/CreateCloudUser: a new company (its top department) and its first user, an administrator. */
	synchronized Result createCloudUser(JsonObject b) {
		String phone = str(b, "phoneNumber");
		String password = str(b, "password");
		if (empty(phone) || empty(password))
			return fail("手机号码和密码不能为空");
		if (!codeMatches(phone, str(b, "verifyCode")))
			return fail("验证码错误或已过期");
		if (userByLogin(phone) != null)
			return fail("该手机号码已注册");
		String companyName = str(b, "companyName");
		if (empty(companyName))
			return fail("请输入公司名称");
		int n = ++seq;
		JsonObject dept = new JsonObject();
		dept.addProperty("departmentId", "D" + n);
		dept.addProperty("companyId", "C" + n);
		dept.addProperty("deptCode", "01");
		dept.addProperty("shortName", empty(str(b, "companyShortName")) ? companyName : str(b, "companyShortName"));
		dept.addProperty("fatherId", "");
		departments.add(dept);
		JsonObject emp = new JsonObject();
		emp.addProperty("employeeId", "E" + n);
		emp.addProperty("companyId", "C" + n);
		emp.addProperty("departmentId", "D" + n);
		emp.addProperty("employeeCode", "0001");
		emp.addProperty("chineseName", empty(str(b, "userName")) ? phone : str(b, "userName"));
		emp.addProperty("registerId", String.valueOf(n));
		employees.add(emp);
		JsonObject user = newUser("U" + n, phone, emp, "0", 1, str(seed, "newUserProductType"), 0);
		users.add(user);
		passwords.put("U" + n, password);
		codes.remove(phone);
		return ok(out(user));
	}

	/** User/ResetUserPassword: a new password for an account, after checking the code sent to it. */
	synchronized Result resetPassword(JsonObject b) {
		String account = str(b, "account");
		JsonObject user = userByLogin(account);
		if (user == null)
			return fail("该手机号码未注册");
		if (!codeMatches(account, str(b, "code")))
			return fail("验证码错误或已过期");
		String password = str(b, "password");
		if (empty(password))
			return fail("请输入新密码");
		passwords.put(str(user, "userRowId"), password);
		codes.remove(account);
		return new Result(200, "密码已重置", null);
	}

	synchronized Result getCloudUser(String login) {
		JsonObject user = userByLogin(login);
		return user == null ? fail("用户不存在") : ok(out(user));
	}

	/** User/ChangeUserPassword: checks the old password first. */
	synchronized Result changePassword(JsonObject b) {
		JsonObject user = userByLogin(str(b, "userId"));
		if (user == null)
			return fail("用户不存在");
		if (!String.valueOf(passwords.get(str(user, "userRowId"))).equals(str(b, "oldPassword")))
			return fail("原密码错误");
		String password = str(b, "newPassword");
		if (empty(password))
			return fail("请输入新密码");
		passwords.put(str(user, "userRowId"), password);
		return new Result(200, "密码已修改", null);
	}

	/**
	 * User/UpdateCloudUser: the bound phone (account) becomes the user's login name, after checking
	 * the code sent to it.
	 */
	synchronized Result updateCloudUser(JsonObject b) {
		JsonObject user = userByLogin(str(b, "userId"));
		if (user == null)
			return fail("用户不存在");
		String account = str(b, "account");
		if (empty(account))
			return fail("请输入手机号码");
		if (!codeMatches(account, str(b, "code")))
			return fail("验证码错误或已过期");
		JsonObject other = userByLogin(account);
		if (other != null && other != user)
			return fail("该手机号码已被其他账号绑定");
		user.addProperty("userId", account);
		codes.remove(account);
		return ok(out(user));
	}

	/** Weixin/AddFeedback: stored as given. */
	synchronized Result addFeedback(JsonObject b) {
		String content = str(b, "content");
		if (empty(content))
			return fail("请输入反馈内容");
		JsonObject f = new JsonObject();
		f.addProperty("userId", str(b, "userId"));
		f.addProperty("content", content);
		feedbacks.add(f);
		return new Result(200, "感谢您的反馈", null);
	}

	// ---------------------------------------------------------------- Company

	synchronized Result pagedDepartments(JsonObject b, int pageIndex, int pageSize) {
		String companyId = str(b, "companyId");
		String code = str(b, "deptCode");
		String name = str(b, "deptName");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject d : departments) {
			if (!empty(companyId) && !companyId.equals(str(d, "companyId")))
				continue;
			if (!empty(code) && !String.valueOf(str(d, "deptCode")).contains(code))
				continue;
			if (!empty(name) && !String.valueOf(str(d, "shortName")).contains(name))
				continue;
			found.add(d);
		}
		sortBy(found, "deptCode");
		return ok(page(found, pageIndex, pageSize));
	}

	synchronized Result pagedEmployees(JsonObject b, int pageIndex, int pageSize) {
		String companyId = str(b, "companyId");
		String code = str(b, "employeeCode");
		String name = str(b, "chineseName");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject e : employees) {
			if (!empty(companyId) && !companyId.equals(str(e, "companyId")))
				continue;
			if (!empty(code) && !String.valueOf(str(e, "employeeCode")).contains(code))
				continue;
			if (!empty(name) && !String.valueOf(str(e, "chineseName")).contains(name))
				continue;
			found.add(employeeOut(e));
		}
		sortBy(found, "employeeCode");
		return ok(page(found, pageIndex, pageSize));
	}

	/** The children of a department. */
	synchronized Result childDepartments(String id) {
		JsonArray a = new JsonArray();
		for (JsonObject d : departments)
			if (id.equals(str(d, "fatherId")))
				a.add(out(d));
		return ok(a);
	}

	// ---------------------------------------------------------------- Flow

	/**
	 * Flow/FlowCreate: a pending flow of the applicant (employeeIds[0]), and an approval message
	 * (type 1, flag = flow id) to the company administrator, who approves it.
	 */
	synchronized Result createFlow(JsonObject b, LocalDateTime created) {
		String applicantId = null;
		JsonElement ids = find(b, "employeeIds");
		if (ids != null && ids.isJsonArray() && ids.getAsJsonArray().size() > 0)
			applicantId = ids.getAsJsonArray().get(0).getAsString();
		JsonObject emp = employee(applicantId);
		if (emp == null)
			return fail("申请人不存在");
		String mainType = str(b, "mainType");
		if (empty(mainType))
			return fail("缺少申请类别");
		LocalDate start = date(str(b, "startDate"));
		if (start == null)
			return fail("请选择开始日期");
		LocalDate end = date(str(b, "endDate"));
		if (end == null)
			end = start;
		int startTime = minutes(str(b, "startTime"));
		int endTime = minutes(str(b, "endTime"));
		LocalDateTime from = start.atStartOfDay().plusMinutes(startTime);
		LocalDateTime to = end.atStartOfDay().plusMinutes(endTime);
		if (to.isBefore(from))
			return fail("结束时间不能早于开始时间");
		String timeType = empty(str(b, "timeType")) ? "A1" : str(b, "timeType");
		String sumHour;
		if ("A1".equals(timeType))
			sumHour = format(Duration.between(start.atStartOfDay(), end.atStartOfDay()).toDays() + 1);
		else if ("A4".equals(timeType) || "B4".equals(timeType))
			sumHour = format(Duration.between(from, to).toMinutes() / 60.0);
		else
			sumHour = "0";
		String subTypeId = str(b, "subTypeId");
		String subject = empty(str(b, "subject")) ? subject(mainType, subTypeId) : str(b, "subject");
		JsonObject approver = admin(str(emp, "companyId"));
		JsonObject dept = department(str(emp, "departmentId"));
		String flowId = "F" + (++seq);
		JsonObject f = new JsonObject();
		f.addProperty("applicantId", str(emp, "employeeId"));
		f.addProperty("applicantStatus", "0");
		f.addProperty("attachFilePath", str(b, "attachFilePath"));
		f.addProperty("chineseName", str(emp, "chineseName"));
		f.addProperty("companyId", str(emp, "companyId"));
		f.addProperty("createdDateTime", STAMP.format(created));
		f.addProperty("deptName", dept == null ? "" : str(dept, "shortName"));
		f.addProperty("employeeCode", str(emp, "employeeCode"));
		f.addProperty("endDate", DAY.format(end));
		f.addProperty("endTime", String.valueOf(endTime));
		f.addProperty("extendField1", str(b, "extendField1"));
		f.addProperty("extendField2", str(b, "extendField2"));
		f.addProperty("extendField3", str(b, "extendField3"));
		f.addProperty("mainType", mainType);
		f.addProperty("memoInfo", str(b, "memoInfo"));
		f.addProperty("startDate", DAY.format(start));
		f.addProperty("startTime", String.valueOf(startTime));
		f.addProperty("subject", subject);
		f.addProperty("subTypeId", subTypeId);
		f.addProperty("sumHour", sumHour);
		f.addProperty("timeType", timeType);
		f.addProperty("userRowId", flowId);
		f.addProperty("_approverId", approver == null ? "" : str(approver, "employeeId"));
		// the app's lists call equals on these texts, so none is left null
		for (String key : new ArrayList<String>(f.keySet()))
			if (f.get(key).isJsonNull())
				f.addProperty(key, "");
		flows.add(f);
		if (approver != null)
			addMessage(str(approver, "userRowId"), str(emp, "chineseName"), 1,
					str(emp, "chineseName") + "提交了" + subject + "申请，请审批", flowId, created);
		return new Result(200, "申请已提交", new JsonPrimitive(flowId));
	}

	/** Flow/FlowCancel: a flow still waiting (0 or 4) is revoked (3). */
	synchronized Result cancelFlow(JsonObject b) {
		JsonObject f = flow(str(b, "flowInfoId"));
		if (f == null)
			return fail("申请不存在");
		if (!pending(f))
			return fail("该申请已处理，不能撤销");
		f.addProperty("applicantStatus", "3");
		return new Result(200, "申请已撤销", null);
	}

	/** Flow/CheckFlow: the approver passes (1) or returns (2) a waiting flow; the applicant is told. */
	synchronized Result checkFlow(JsonObject b, LocalDateTime when) {
		JsonObject f = flow(str(b, "flowInfoId"));
		if (f == null)
			return fail("申请不存在");
		if (!pending(f))
			return fail("该申请已处理");
		String approverId = str(b, "approverId");
		if (!empty(approverId) && !approverId.equals(str(f, "_approverId")))
			return fail("您不是该申请的审批人");
		boolean approve = bool(b, "isApprove");
		f.addProperty("applicantStatus", approve ? "1" : "2");
		f.addProperty("modifyUserId", approverId);
		JsonObject applicant = userOfEmployee(str(f, "applicantId"));
		JsonObject approver = employee(str(f, "_approverId"));
		if (applicant != null)
			addMessage(str(applicant, "userRowId"), approver == null ? "" : str(approver, "chineseName"), 2,
					"您的" + str(f, "subject") + "申请" + (approve ? "已通过审批" : "已被退回"),
					str(f, "userRowId"), when);
		return new Result(200, approve ? "已通过" : "已退回", null);
	}

	/** Flow/PagedFlows: the caller's filters, newest first. */
	synchronized Result pagedFlows(JsonObject b, int pageIndex, int pageSize) {
		String companyId = str(b, "companyId");
		String applicantId = str(b, "applicantId");
		String dept = str(b, "departmentId");
		Set<String> depts = empty(dept) ? null : subtree(dept);
		String mainType = str(b, "mainType");
		String subTypeId = str(b, "subTypeId");
		List<String> states = empty(str(b, "applicantStatus")) ? null
				: Arrays.asList(str(b, "applicantStatus").replaceAll("[\\[\\]\\s]", "").split(","));
		String from = day8(str(b, "startDate"));
		String to = day8(str(b, "endDate"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject f : flows) {
			if (!empty(companyId) && !companyId.equals(str(f, "companyId")))
				continue;
			if (!empty(applicantId) && !applicantId.equals(str(f, "applicantId")))
				continue;
			if (depts != null) {
				JsonObject emp = employee(str(f, "applicantId"));
				if (emp == null || !depts.contains(str(emp, "departmentId")))
					continue;
			}
			if (!empty(mainType) && !mainType.equals(str(f, "mainType")))
				continue;
			if (!empty(subTypeId) && !"AllLeave".equals(subTypeId) && !subTypeId.equals(str(f, "subTypeId")))
				continue;
			if (states != null && !states.contains(str(f, "applicantStatus")))
				continue;
			if (to != null && str(f, "startDate").compareTo(to) > 0)
				continue;
			if (from != null && str(f, "endDate").compareTo(from) < 0)
				continue;
			found.add(out(f));
		}
		sortBy(found, "createdDateTime");
		Collections.reverse(found);
		return ok(page(found, pageIndex, pageSize));
	}

	/** Flow/PagedCheckFlows: the flows waiting for that approver. */
	synchronized Result pagedCheckFlows(JsonObject b, int pageIndex, int pageSize) {
		String approverId = str(b, "approverId");
		String companyId = str(b, "companyId");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject f : flows) {
			if (!pending(f) || empty(approverId) || !approverId.equals(str(f, "_approverId")))
				continue;
			if (!empty(companyId) && !companyId.equals(str(f, "companyId")))
				continue;
			found.add(out(f));
		}
		sortBy(found, "createdDateTime");
		Collections.reverse(found);
		return ok(page(found, pageIndex, pageSize));
	}

	synchronized Result flowInfo(String flowId) {
		JsonObject f = flow(flowId);
		return f == null ? fail("申请不存在") : ok(out(f));
	}

	synchronized Result leaveTypes() {
		JsonArray a = new JsonArray();
		for (JsonObject t : leaveTypes)
			a.add(out(t));
		return ok(a);
	}

	/**
	 * Flow/LeaveBalance: per employee and leave type, the seeded days of the year less the approved
	 * (used) and waiting (applied) leave flows of that type up to the end of the month; for the
	 * comp-off type, hours in the CompensatedBalanceResponse form.
	 */
	synchronized Result leaveBalance(JsonObject b) {
		String employeeId = str(b, "employeeId");
		if (employee(employeeId) == null)
			return fail("员工不存在");
		int leaveType = num(b, "leaveType", 0);
		String month = str(b, "month");
		LocalDate monthStart = empty(month) || month.replaceAll("[^0-9]", "").length() < 6 ? today.withDayOfMonth(1)
				: LocalDate.parse(month.replaceAll("[^0-9]", "").substring(0, 6) + "01", DAY);
		LocalDate monthEnd = monthStart.withDayOfMonth(monthStart.lengthOfMonth());
		if (leaveType == num(seed, "compOffLeaveType", 3))
			return ok(compensated(employeeId, monthStart, monthEnd));
		String code = str(seed.getAsJsonObject("balanceLeaveTypes"), String.valueOf(leaveType));
		if (code == null)
			return fail("不支持的假期类型");
		double init = seededBalance(employeeId, leaveType);
		String from = DAY.format(monthStart.withDayOfYear(1));
		String to = DAY.format(monthEnd);
		double used = 0, applied = 0;
		for (JsonObject f : flows) {
			if (!employeeId.equals(str(f, "applicantId")) || !"1".equals(str(f, "mainType"))
					|| !code.equals(str(f, "subTypeId")))
				continue;
			String start = str(f, "startDate");
			if (start.compareTo(from) < 0 || start.compareTo(to) > 0)
				continue;
			double d = "A1".equals(str(f, "timeType")) ? dbl(f, "sumHour", 0) : dbl(f, "sumHour", 0) / 8;
			if ("1".equals(str(f, "applicantStatus")))
				used += d;
			else if (pending(f))
				applied += d;
		}
		JsonObject o = new JsonObject();
		o.addProperty("applyNum", applied);
		o.addProperty("initNum", init);
		o.addProperty("remnantNum", init - used - applied);
		o.addProperty("usedNum", used);
		return ok(o);
	}

	/** Comp-off hours: approved overtime flows less approved comp-off flows (CL), per month. */
	private JsonObject compensated(String employeeId, LocalDate monthStart, LocalDate monthEnd) {
		String from = DAY.format(monthStart);
		String to = DAY.format(monthEnd);
		double last = seededBalance(employeeId, num(seed, "compOffLeaveType", 3));
		double overtime = 0, taken = 0, applied = 0;
		for (JsonObject f : flows) {
			if (!employeeId.equals(str(f, "applicantId")))
				continue;
			boolean isOvertime = "2".equals(str(f, "mainType"));
			boolean isCompOff = "1".equals(str(f, "mainType")) && "CL".equals(str(f, "subTypeId"));
			if (!isOvertime && !isCompOff)
				continue;
			double hours = "A1".equals(str(f, "timeType")) ? dbl(f, "sumHour", 0) * 8 : dbl(f, "sumHour", 0);
			String start = str(f, "startDate");
			boolean approved = "1".equals(str(f, "applicantStatus"));
			if (start.compareTo(from) < 0) {
				if (approved)
					last += isOvertime ? hours : -hours;
			} else if (start.compareTo(to) <= 0) {
				if (approved && isOvertime)
					overtime += hours;
				else if (approved)
					taken += hours;
				else if (isCompOff && pending(f))
					applied += hours;
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("adjustHour", 0.0);
		o.addProperty("CLHour", taken);
		o.addProperty("CLHour_Apply", applied);
		o.addProperty("lastRemnantHour", last);
		o.addProperty("thisRemnantHour", last + overtime - taken);
		o.addProperty("wasteHour", 0.0);
		o.addProperty("oTHour", overtime);
		return o;
	}

	private double seededBalance(String employeeId, int leaveType) {
		for (JsonObject o : leaveBalances)
			if (employeeId.equals(str(o, "employeeId")) && num(o, "leaveType", 0) == leaveType)
				return dbl(o, "num", 0);
		return dbl(seed.getAsJsonObject("leaveDefaults"), String.valueOf(leaveType), 0);
	}

	// ---------------------------------------------------------------- Message

	/** Message/PagedMessages: a user's messages in the asked states, newest first for sortOrder 2. */
	synchronized Result pagedMessages(JsonObject b, int pageIndex, int pageSize) {
		String toUser = str(b, "toUser");
		String states = str(b, "states");
		List<String> wanted = empty(states) ? null : Arrays.asList(states.replaceAll("[\\[\\]\\s]", "").split(","));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject m : messages) {
			if (!empty(toUser) && !toUser.equals(str(m, "toUser")))
				continue;
			if (wanted != null && !wanted.contains(str(m, "state")))
				continue;
			found.add(out(m));
		}
		sortBy(found, "sendTime");
		if (num(b, "sortOrder", 2) != 1)
			Collections.reverse(found);
		return ok(page(found, pageIndex, pageSize));
	}

	/** Message/Delete/{id}: the message leaves the lists (state 3). */
	synchronized Result deleteMessage(String id, JsonObject caller) {
		for (JsonObject m : messages)
			if (String.valueOf(num(m, "id", -1)).equals(id) && !"3".equals(str(m, "state"))) {
				if (!str(caller, "userRowId").equals(str(m, "toUser")))
					return fail("不能删除他人的消息");
				m.addProperty("state", 3);
				return new Result(200, "消息已删除", null);
			}
		return fail("消息不存在");
	}

	private void addMessage(String toUser, String fromUser, int type, String content, String flag,
			LocalDateTime sent) {
		JsonObject m = new JsonObject();
		m.addProperty("id", ++seq);
		m.addProperty("content", content);
		m.addProperty("fromUser", fromUser);
		m.addProperty("toUser", toUser);
		m.addProperty("sendTime", T_STAMP.format(sent));
		m.addProperty("state", 1);
		m.addProperty("type", type);
		m.addProperty("flag", flag);
		messages.add(m);
	}

	// ---------------------------------------------------------------- Report

	/** Report/PagedOriginalAttLogs: the seeded punches and the position check-ins (punchType 4). */
	synchronized Result pagedOriginalAttLogs(JsonObject b, int pageIndex, int pageSize) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject p : punches)
			if (wanted(employee(str(p, "employeeId")), b) && inRange(str(p, "attDate"), b))
				found.add(out(p));
		for (JsonObject c : checkIns) {
			JsonObject emp = employee(str(c, "employeeId"));
			if (!wanted(emp, b) || !inRange(str(c, "attDate"), b))
				continue;
			JsonObject o = new JsonObject();
			o.addProperty("attDate", str(c, "attDate"));
			o.addProperty("attTime", num(c, "attTime", 0));
			o.addProperty("chineseName", str(emp, "chineseName"));
			o.addProperty("departmentId", str(emp, "departmentId"));
			o.addProperty("isValid", "1");
			o.addProperty("position", str(c, "position"));
			o.addProperty("punchType", 4);
			found.add(o);
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			public int compare(JsonObject x, JsonObject y) {
				int c = str(y, "attDate").compareTo(str(x, "attDate"));
				return c != 0 ? c : num(y, "attTime", 0) - num(x, "attTime", 0);
			}
		});
		return ok(page(found, pageIndex, pageSize));
	}

	/**
	 * Report/PagedAttLogs: the day records of a type (typeId 1 late, 2 early, 3 absent, 4 leave, 5
	 * overtime, 6 comp-off, 7 out, 8 trip, 9 missed punch; none: all), person or department, dates.
	 */
	synchronized Result pagedAttLogs(JsonObject b, int pageIndex, int pageSize) {
		int type = num(b, "typeId", 0);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject d : days)
			if (wanted(employee(str(d, "employeeId")), b) && inRange(str(d, "attDate"), b)
					&& (type == 0 || isType(d, type)))
				found.add(dayOut(d, type));
		Collections.sort(found, new Comparator<JsonObject>() {
			public int compare(JsonObject x, JsonObject y) {
				int c = str(y, "attDate").compareTo(str(x, "attDate"));
				return c != 0 ? c : str(x, "employeeCode").compareTo(str(y, "employeeCode"));
			}
		});
		return ok(page(found, pageIndex, pageSize));
	}

	/** Report/SummaryAttLogs: the same day records counted by kind. */
	synchronized Result summaryAttLogs(JsonObject b) {
		int late = 0, lateTime = 0, early = 0, earlyTime = 0, absent = 0, missed = 0;
		int leave = 0, overtime = 0, compOff = 0, out = 0, trip = 0;
		double absentDays = 0, leaveDays = 0, overtimeHours = 0, compOffDays = 0, outDays = 0, tripDays = 0;
		for (JsonObject d : days) {
			if (!wanted(employee(str(d, "employeeId")), b) || !inRange(str(d, "attDate"), b))
				continue;
			if (isType(d, 1)) {
				late++;
				lateTime += num(d, "lateTime", 0);
			}
			if (isType(d, 2)) {
				early++;
				earlyTime += num(d, "earlyTime", 0);
			}
			if (isType(d, 3)) {
				absent++;
				absentDays += dbl(d, "absentTime", 0);
			}
			if (isType(d, 9))
				missed++;
			double sum = dbl(d, "sumHour", 0);
			double spanDays = "A1".equals(str(d, "timeType")) ? sum : sum / 8;
			switch (num(d, "spanType", 0)) {
			case 4:
				leave++;
				leaveDays += spanDays;
				break;
			case 5:
				overtime++;
				overtimeHours += "A1".equals(str(d, "timeType")) ? sum * 8 : sum;
				break;
			case 6:
				compOff++;
				compOffDays += spanDays;
				break;
			case 7:
				out++;
				outDays += spanDays;
				break;
			case 8:
				trip++;
				tripDays += spanDays;
				break;
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("chiDaoCount", String.valueOf(late));
		o.addProperty("chiDaoTime", String.valueOf(lateTime));
		o.addProperty("chuChaiCount", trip);
		o.addProperty("chuChaiTime", tripDays);
		o.addProperty("jiaBanCount", overtime);
		o.addProperty("jiaBanTime", overtimeHours);
		o.addProperty("kuangGongCount", absent);
		o.addProperty("kuangGongTime", absentDays);
		o.addProperty("louDaKaCount", missed);
		o.addProperty("qingJiaCount", leave);
		o.addProperty("qingJiaTime", leaveDays);
		o.addProperty("tiaoXiuCount", compOff);
		o.addProperty("tiaoXiuTime", compOffDays);
		o.addProperty("waiChuCount", out);
		o.addProperty("waiChuTime", outDays);
		o.addProperty("zaoTuiCount", early);
		o.addProperty("zaoTuiTime", earlyTime);
		return ok(o);
	}

	/** Report/QueryTracks: that day's position check-ins of the user, in the order they were made. */
	synchronized Result queryTracks(JsonObject b) {
		JsonObject user = userByRowId(str(b, "userId"));
		if (user == null)
			return fail("用户不存在");
		String day = day8(str(b, "attDate"));
		if (day == null)
			day = DAY.format(today);
		JsonArray a = new JsonArray();
		for (JsonObject c : checkIns) {
			if (!str(user, "userRowId").equals(str(c, "userRowId")) || !day.equals(str(c, "attDate")))
				continue;
			JsonObject o = new JsonObject();
			o.addProperty("attDate", str(c, "attDate"));
			o.addProperty("attTime", num(c, "attTime", 0));
			o.add("latitude", c.get("latitude"));
			o.add("longitude", c.get("longitude"));
			o.addProperty("position", str(c, "position"));
			a.add(o);
		}
		return ok(a);
	}

	// ---------------------------------------------------------------- Device

	/** Device/PositionCheckIn: stored with the server's time and the place given. */
	synchronized Result positionCheckIn(JsonObject b) {
		JsonObject user = userByRowId(str(b, "userId"));
		if (user == null)
			return fail("用户不存在");
		LocalDateTime now = LocalDateTime.now();
		JsonObject c = new JsonObject();
		c.addProperty("userRowId", str(user, "userRowId"));
		c.addProperty("employeeId", str(user, "employeeId"));
		c.addProperty("attDate", DAY.format(now));
		c.addProperty("attTime", now.getHour() * 60 + now.getMinute());
		c.addProperty("attDateTime", T_STAMP_MS.format(now));
		c.addProperty("position", str(b, "position"));
		c.addProperty("latitude", dbl(b, "latitude", 0));
		c.addProperty("longitude", dbl(b, "longitude", 0));
		c.addProperty("photoUrl", str(b, "photoUrl"));
		c.addProperty("remarks", str(b, "remarks"));
		c.addProperty("isIn", num(b, "isIn", 0));
		checkIns.add(c);
		JsonObject o = new JsonObject();
		o.addProperty("position", str(c, "position"));
		o.addProperty("attTime", str(c, "attDateTime"));
		return ok(o);
	}

	// ---------------------------------------------------------------- Overtime

	synchronized Result addOvertime(JsonObject b) {
		JsonObject user = userByRowId(str(b, "userRowId"));
		if (user == null)
			return fail("用户不存在");
		LocalDateTime start = stamp(str(b, "startTime"));
		LocalDateTime end = stamp(str(b, "endTime"));
		if (start == null || end == null)
			return fail("请选择加班时间");
		if (!end.isAfter(start))
			return fail("结束时间必须晚于开始时间");
		JsonObject o = new JsonObject();
		o.addProperty("userRowId", str(user, "userRowId"));
		o.addProperty("startTime", T_STAMP.format(start));
		o.addProperty("endTime", T_STAMP.format(end));
		o.addProperty("hours", Math.round(Duration.between(start, end).toMinutes() / 60.0 * 100) / 100.0);
		o.addProperty("overtimeType", num(b, "overtimeType", 0));
		o.addProperty("content", str(b, "content"));
		overtimes.add(o);
		return new Result(200, "已保存", null);
	}

	/** Overtime/PagedOvertimes: a user's overtime starting inside the time window. */
	synchronized Result pagedOvertimes(JsonObject b) {
		String userRowId = str(b, "userRowId");
		LocalDateTime from = stamp(str(b, "startTime"));
		LocalDateTime to = stamp(str(b, "endTime"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject o : overtimes) {
			LocalDateTime start = stamp(str(o, "startTime"));
			if (!empty(userRowId) && !userRowId.equals(str(o, "userRowId")))
				continue;
			if (from != null && start.isBefore(from) || to != null && start.isAfter(to))
				continue;
			found.add(out(o));
		}
		sortBy(found, "startTime");
		if (num(b, "sortOrder", 1) != 1)
			Collections.reverse(found);
		JsonArray a = new JsonArray();
		for (JsonObject o : found)
			a.add(o);
		return ok(a);
	}

	// ---------------------------------------------------------------- Activity (points, prizes)

	/** Activity/AddIntegral: the points the rules set for the type. */
	synchronized Result addIntegral(JsonObject b) {
		JsonObject user = userByRowId(str(b, "userRowId"));
		if (user == null)
			return fail("用户不存在");
		JsonObject rules = seed.getAsJsonObject("integralRules");
		if (find(rules, String.valueOf(num(b, "type", 0))) == null)
			return fail("未知的积分类型");
		JsonObject rec = new JsonObject();
		rec.addProperty("userRowId", str(user, "userRowId"));
		rec.addProperty("integral", num(rules, String.valueOf(num(b, "type", 0)), 0));
		rec.addProperty("type", num(b, "type", 0));
		rec.addProperty("createTime", STAMP.format(LocalDateTime.now()));
		integrals.add(rec);
		return new Result(200, "积分已增加", null);
	}

	/** Activity/GetUserIntegralRank: [overall rank and total, this month's rank and total]. */
	synchronized Result userIntegralRank(String userRowId) {
		JsonObject user = userByRowId(userRowId);
		if (user == null)
			return fail("用户不存在");
		LocalDate monthStart = today.withDayOfMonth(1);
		JsonArray a = new JsonArray();
		a.add(rankOf(user, null, null));
		a.add(rankOf(user, monthStart, monthStart.plusMonths(1).minusDays(1)));
		return ok(a);
	}

	/** Activity/GetIntegralRanks: the top `count` of the caller's company: overall, this month, last month. */
	synchronized Result integralRanks(int count, JsonObject caller) {
		String companyId = str(caller, "companyId");
		LocalDate monthStart = today.withDayOfMonth(1);
		JsonArray groups = new JsonArray();
		groups.add(ranking(companyId, null, null, count));
		groups.add(ranking(companyId, monthStart, monthStart.plusMonths(1).minusDays(1), count));
		groups.add(ranking(companyId, monthStart.minusMonths(1), monthStart.minusDays(1), count));
		return ok(groups);
	}

	private int total(String userRowId, LocalDate from, LocalDate to) {
		int sum = 0;
		for (JsonObject r : integrals) {
			if (!userRowId.equals(str(r, "userRowId")))
				continue;
			LocalDate d = date(str(r, "createTime").substring(0, 10));
			if (from != null && d.isBefore(from) || to != null && d.isAfter(to))
				continue;
			sum += num(r, "integral", 0);
		}
		return sum;
	}

	private JsonObject rankOf(JsonObject user, LocalDate from, LocalDate to) {
		int mine = total(str(user, "userRowId"), from, to);
		int above = 0;
		for (JsonObject u : users)
			if (str(user, "companyId").equals(str(u, "companyId")) && total(str(u, "userRowId"), from, to) > mine)
				above++;
		return rankEntry(user, above + 1, mine);
	}

	private JsonArray ranking(String companyId, LocalDate from, LocalDate to, int count) {
		final Map<String, Integer> totals = new LinkedHashMap<String, Integer>();
		List<JsonObject> ranked = new ArrayList<JsonObject>();
		for (JsonObject u : users) {
			int t = total(str(u, "userRowId"), from, to);
			if (str(u, "companyId").equals(companyId) && t > 0) {
				totals.put(str(u, "userRowId"), t);
				ranked.add(u);
			}
		}
		Collections.sort(ranked, new Comparator<JsonObject>() {
			public int compare(JsonObject x, JsonObject y) {
				return totals.get(str(y, "userRowId")) - totals.get(str(x, "userRowId"));
			}
		});
		JsonArray a = new JsonArray();
		int rank = 0;
		for (int i = 0; i < ranked.size() && i < count; i++) {
			int t = totals.get(str(ranked.get(i), "userRowId"));
			if (i == 0 || t != totals.get(str(ranked.get(i - 1), "userRowId")))
				rank = i + 1;
			a.add(rankEntry(ranked.get(i), rank, t));
		}
		return a;
	}

	private JsonObject rankEntry(JsonObject user, long rank, int total) {
		JsonObject shortUser = new JsonObject();
		shortUser.addProperty("userId", str(user, "userId"));
		shortUser.addProperty("userName", str(user, "userName"));
		JsonObject o = new JsonObject();
		o.addProperty("rankNumber", rank);
		o.addProperty("totalIntegral", total);
		o.add("user", shortUser);
		return o;
	}

	synchronized Result userPrizes(String userRowId) {
		JsonArray a = new JsonArray();
		for (JsonObject p : userPrizes)
			if (String.valueOf(userRowId).equals(str(p, "userRowId")))
				a.add(prizeOut(p));
		return ok(a);
	}

	/** Activity/ExchangePrize: records where to send a claimable prize; it waits for delivery (1). */
	synchronized Result exchangePrize(JsonObject b) {
		JsonObject p = null;
		for (JsonObject o : userPrizes)
			if (num(o, "id", -1) == num(b, "exchangeId", -2))
				p = o;
		if (p == null || !str(p, "userRowId").equals(str(b, "userRowId")))
			return fail("奖品不存在");
		if (num(p, "state", -1) != 0)
			return fail("该奖品已领取或已失效");
		for (String key : new String[] {"realName", "phoneNumber", "address", "postNo"})
			if (empty(str(b, key)))
				return fail("请填写完整的收货信息");
		p.addProperty("realName", str(b, "realName"));
		p.addProperty("phoneNumber", str(b, "phoneNumber"));
		p.addProperty("address", str(b, "address"));
		p.addProperty("postNo", str(b, "postNo"));
		p.addProperty("state", 1);
		return new Result(200, "兑换成功，等待发货", null);
	}

	private JsonObject prizeOut(JsonObject p) {
		JsonObject o = out(p);
		for (JsonObject prize : prizes)
			if (num(prize, "id", -1) == num(p, "prizeId", -2))
				o.add("prize", out(prize));
		return o;
	}

	// ---------------------------------------------------------------- App, Weather, Upload

	/** App/CheckVersion: the current version, its log and URL, and whether the seed forces the update. */
	synchronized Result checkVersion(String base) {
		JsonObject v = seed.getAsJsonObject("version");
		JsonObject o = new JsonObject();
		o.addProperty("needUpdate", bool(v, "needUpdate"));
		o.addProperty("updateLog", str(v, "updateLog"));
		o.addProperty("url", absolute(str(v, "url"), base));
		o.addProperty("version", str(v, "version"));
		return ok(o);
	}

	synchronized Result provinces() {
		JsonArray a = new JsonArray();
		for (JsonObject p : list(seed, "provinces"))
			a.add(out(p));
		return ok(a);
	}

	synchronized Result cities(String provinceId) {
		JsonArray a = new JsonArray();
		for (JsonObject c : list(seed, "cities"))
			if (String.valueOf(str(c, "provinceId")).equals(provinceId))
				a.add(out(c));
		return ok(a);
	}

	/** Weather/GetWeatherByCityId: the seeded conditions, with forecasts dated from today. */
	synchronized Result weather(String cityId) {
		JsonObject city = null, w = null;
		for (JsonObject c : list(seed, "cities"))
			if (str(c, "id").equals(cityId))
				city = c;
		for (JsonObject o : list(seed, "weather"))
			if (str(o, "cityId").equals(cityId))
				w = o;
		if (city == null || w == null)
			return fail("没有该城市的天气信息");
		JsonObject texts = seed.getAsJsonObject("weatherTexts");
		JsonArray forecasts = new JsonArray();
		int i = 0;
		for (JsonElement e : w.getAsJsonArray("forecasts")) {
			JsonArray f = e.getAsJsonArray();
			LocalDate d = today.plusDays(i++);
			String weekday = WEEKDAYS[d.getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue()];
			JsonObject o = new JsonObject();
			o.addProperty("code", f.get(0).getAsInt());
			o.addProperty("high", f.get(2).getAsInt());
			o.addProperty("low", f.get(1).getAsInt());
			o.addProperty("text", str(texts, f.get(0).getAsString()) + " " + weekday);
			forecasts.add(o);
		}
		JsonObject o = new JsonObject();
		o.addProperty("temp", num(w, "temp", 0));
		o.addProperty("text", str(city, "name") + " " + str(texts, str(w, "code")));
		o.add("weatherForecasts", forecasts);
		return ok(o);
	}

	/** Upload/Transfer: keeps the bytes; the answer lists the URL they are served at. */
	synchronized Result upload(String userRowId, byte[] bytes, String base) {
		if (bytes.length == 0)
			return fail("没有上传的图片");
		String name = userRowId + "-" + (++seq) + ".png";
		files.put(name, bytes);
		JsonArray a = new JsonArray();
		a.add(base + "/Upload/Files/" + name);
		return ok(a);
	}

	synchronized byte[] file(String name) {
		return files.get(name);
	}

	// ---------------------------------------------------------------- seeding of day records

	/** One seeded day: its punches (machine, punchType 1) and the day record worked out from them. */
	private void seedDay(JsonObject o) {
		JsonObject emp = employee(str(o, "employeeId"));
		JsonObject wc = seed.getAsJsonObject("workClass");
		int workStart = minutes(str(wc, "startTime"));
		int workEnd = minutes(str(wc, "endTime"));
		String day = DAY.format(date(str(o, "date")));
		List<Integer> times = new ArrayList<Integer>();
		for (JsonElement e : o.getAsJsonArray("punches"))
			times.add(minutes(e.getAsString()));
		Collections.sort(times);
		for (int t : times) {
			JsonObject p = new JsonObject();
			p.addProperty("attDate", day);
			p.addProperty("attTime", t);
			p.addProperty("chineseName", str(emp, "chineseName"));
			p.addProperty("departmentId", str(emp, "departmentId"));
			p.addProperty("employeeId", str(emp, "employeeId"));
			p.addProperty("isValid", "1");
			p.addProperty("punchType", 1);
			punches.add(p);
		}
		int in = 0, out = 0;
		if (times.size() >= 2) {
			in = times.get(0);
			out = times.get(times.size() - 1);
		} else if (times.size() == 1) {
			if (times.get(0) <= (workStart + workEnd) / 2)
				in = times.get(0);
			else
				out = times.get(0);
		}
		JsonObject span = o.has("span") ? o.getAsJsonObject("span") : null;
		int spanType = span == null ? 0 : num(span, "type", 0);
		// leave, comp-off, out and trip cover the day's hours; overtime does not
		boolean covered = spanType == 4 || spanType >= 6;
		JsonObject d = new JsonObject();
		d.addProperty("absentTime", times.isEmpty() && span == null ? 1.0 : 0.0);
		d.addProperty("attDate", day);
		d.addProperty("chineseName", str(emp, "chineseName"));
		d.addProperty("earlyTime", !covered && out > 0 && out < workEnd ? workEnd - out : 0);
		d.addProperty("employeeCode", str(emp, "employeeCode"));
		d.addProperty("employeeId", str(emp, "employeeId"));
		d.addProperty("lateTime", !covered && in > workStart ? in - workStart : 0);
		d.addProperty("signInTime", in);
		d.addProperty("signOutTime", out);
		d.addProperty("spanSubType", span == null ? "" : str(span, "name"));
		d.addProperty("spanType", span == null ? "" : String.valueOf(spanType));
		d.addProperty("sumHour", span == null ? 0 : dbl(span, "sumHour", 0));
		d.addProperty("timeType", span == null ? "" : str(span, "timeType"));
		d.addProperty("totalTime", in > 0 && out > 0 ? out - in : 0);
		d.addProperty("_covered", covered);
		days.add(d);
	}

	private static boolean isType(JsonObject d, int type) {
		int in = num(d, "signInTime", 0), out = num(d, "signOutTime", 0);
		switch (type) {
		case 1:
			return num(d, "lateTime", 0) > 0;
		case 2:
			return num(d, "earlyTime", 0) > 0;
		case 3:
			return dbl(d, "absentTime", 0) > 0;
		case 9:
			return !bool(d, "_covered") && (in == 0) != (out == 0);
		default:
			return num(d, "spanType", 0) == type;
		}
	}

	/** A day record as the list of one type shows it: totalTime is the sign-in, the sign-out or the overtime minutes. */
	private static JsonObject dayOut(JsonObject d, int type) {
		JsonObject o = out(d);
		if (type == 1)
			o.addProperty("totalTime", num(d, "signInTime", 0));
		else if (type == 2)
			o.addProperty("totalTime", num(d, "signOutTime", 0));
		else if (type == 5)
			o.addProperty("totalTime", (int) Math.round(dbl(d, "sumHour", 0) * 60));
		return o;
	}

	// ---------------------------------------------------------------- lookups

	private JsonObject newUser(String userRowId, String login, JsonObject emp, String userType, int isAppAdmin,
			String productType, int checkInType) {
		JsonObject u = new JsonObject();
		u.addProperty("userRowId", userRowId);
		u.addProperty("companyId", str(emp, "companyId"));
		u.addProperty("userId", login);
		u.addProperty("userType", userType);
		u.addProperty("userName", str(emp, "chineseName"));
		u.addProperty("employeeId", str(emp, "employeeId"));
		u.addProperty("employeeCode", str(emp, "employeeCode"));
		u.addProperty("departmentId", str(emp, "departmentId"));
		u.addProperty("productType", productType);
		u.addProperty("registerId", str(emp, "registerId"));
		u.addProperty("checkInType", checkInType);
		u.addProperty("isAppAdmin", isAppAdmin);
		return u;
	}

	JsonObject userByLogin(String login) {
		for (JsonObject u : users)
			if (str(u, "userId").equals(login))
				return u;
		return null;
	}

	JsonObject userByRowId(String userRowId) {
		for (JsonObject u : users)
			if (str(u, "userRowId").equals(userRowId))
				return u;
		return null;
	}

	private JsonObject userOfEmployee(String employeeId) {
		for (JsonObject u : users)
			if (str(u, "employeeId").equals(employeeId))
				return u;
		return null;
	}

	/** The company's administrator (isAppAdmin 1), who approves its flows. */
	private JsonObject admin(String companyId) {
		for (JsonObject u : users)
			if (str(u, "companyId").equals(companyId) && num(u, "isAppAdmin", 0) == 1)
				return u;
		return null;
	}

	private JsonObject employee(String employeeId) {
		for (JsonObject e : employees)
			if (str(e, "employeeId").equals(employeeId))
				return e;
		return null;
	}

	private JsonObject employeeOut(JsonObject e) {
		JsonObject o = out(e);
		JsonObject u = userOfEmployee(str(e, "employeeId"));
		o.addProperty("userRowId", u == null ? "" : str(u, "userRowId"));
		return o;
	}

	private JsonObject department(String departmentId) {
		for (JsonObject d : departments)
			if (str(d, "departmentId").equals(departmentId))
				return d;
		return null;
	}

	private JsonObject flow(String flowId) {
		for (JsonObject f : flows)
			if (str(f, "userRowId").equals(flowId))
				return f;
		return null;
	}

	private static boolean pending(JsonObject f) {
		return "0".equals(str(f, "applicantStatus")) || "4".equals(str(f, "applicantStatus"));
	}

	/** A department and all departments under it. */
	private Set<String> subtree(String departmentId) {
		Set<String> ids = new HashSet<String>();
		ids.add(departmentId);
		boolean grew = true;
		while (grew) {
			grew = false;
			for (JsonObject d : departments)
				if (ids.contains(str(d, "fatherId")) && ids.add(str(d, "departmentId")))
					grew = true;
		}
		return ids;
	}

	/** A report's person: by employee code, else a department (with its children). */
	private boolean wanted(JsonObject emp, JsonObject b) {
		if (emp == null)
			return false;
		String companyId = str(b, "companyId");
		if (!empty(companyId) && !companyId.equals(str(emp, "companyId")))
			return false;
		String code = str(b, "employeeCode");
		if (!empty(code))
			return code.equals(str(emp, "employeeCode"));
		String dept = str(b, "departmentId");
		return empty(dept) || subtree(dept).contains(str(emp, "departmentId"));
	}

	private static boolean inRange(String day, JsonObject b) {
		String from = day8(str(b, "startDate"));
		String to = day8(str(b, "endDate"));
		return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
	}

	private String subject(String mainType, String subTypeId) {
		if ("1".equals(mainType))
			for (JsonObject t : leaveTypes)
				if (str(t, "leaveCode").equals(subTypeId))
					return str(t, "shortName");
		JsonObject subjects = seed.getAsJsonObject("flowSubjects");
		String s = str(subjects, mainType + ":" + subTypeId);
		if (s == null)
			s = str(subjects, mainType);
		return s == null ? "请假" : s;
	}

	// ---------------------------------------------------------------- dates

	/**
	 * A date from the seed's relative form ("M0D5": day 5 of this month, folded into the days
	 * already past; "M-1D12": day 12 of last month; "M-1": its first day) or from any text whose
	 * first eight digits are yyyyMMdd.
	 */
	LocalDate date(String spec) {
		if (empty(spec))
			return null;
		spec = spec.trim();
		if (spec.startsWith("M")) {
			int d = spec.indexOf('D');
			int months = Integer.parseInt(spec.substring(1, d < 0 ? spec.length() : d));
			LocalDate first = today.withDayOfMonth(1).plusMonths(months);
			if (d < 0)
				return first;
			int day = Integer.parseInt(spec.substring(d + 1));
			day = months == 0 ? 1 + (day - 1) % today.getDayOfMonth() : Math.min(day, first.lengthOfMonth());
			return first.withDayOfMonth(day);
		}
		String digits = day8(spec);
		return digits == null ? null : LocalDate.parse(digits, DAY);
	}

	/** A date and time: "yyyy-MM-dd HH:mm[:ss]", with 'T' or the relative date form; null if empty. */
	LocalDateTime stamp(String s) {
		if (empty(s))
			return null;
		String[] parts = s.trim().replace('T', ' ').split(" +");
		LocalDate d = date(parts[0]);
		if (d == null)
			return null;
		if (parts.length < 2)
			return d.atStartOfDay();
		String[] hms = parts[1].split("[:.]");
		LocalDateTime t = d.atStartOfDay().plusMinutes(minutes(parts[1]));
		return hms.length > 2 ? t.plusSeconds(Integer.parseInt(hms[2])) : t;
	}

	static String day8(String s) {
		if (s == null)
			return null;
		String digits = s.replaceAll("[^0-9]", "");
		return digits.length() < 8 ? null : digits.substring(0, 8);
	}

	/** "HH:mm" (or a minute count) as minutes since midnight. */
	static int minutes(String s) {
		if (empty(s))
			return 0;
		String[] p = s.trim().split(":");
		if (p.length == 1)
			return (int) Double.parseDouble(p[0]);
		return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1].replaceAll("[^0-9].*", ""));
	}

	private static String format(double d) {
		return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
	}

	private static String absolute(String url, String base) {
		return url != null && url.startsWith("/") ? base + url : url;
	}

	// ---------------------------------------------------------------- JSON helpers

	static List<JsonObject> list(JsonObject o, String key) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		JsonElement e = find(o, key);
		if (e != null && e.isJsonArray())
			for (JsonElement x : e.getAsJsonArray())
				l.add(x.getAsJsonObject().deepCopy());
		return l;
	}

	/** A member by name, matched without regard to case; null when missing or JSON null. */
	static JsonElement find(JsonObject o, String key) {
		if (o == null)
			return null;
		JsonElement e = o.get(key);
		if (e == null)
			for (Map.Entry<String, JsonElement> en : o.entrySet())
				if (en.getKey().equalsIgnoreCase(key)) {
					e = en.getValue();
					break;
				}
		return e == null || e.isJsonNull() ? null : e;
	}

	/** A member as text; null when missing or not a plain value. */
	static String str(JsonObject o, String key) {
		JsonElement e = find(o, key);
		return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
	}

	static int num(JsonObject o, String key, int def) {
		JsonElement e = find(o, key);
		try {
			return e == null ? def : (int) e.getAsDouble();
		} catch (RuntimeException x) {
			return def;
		}
	}

	static double dbl(JsonObject o, String key, double def) {
		JsonElement e = find(o, key);
		try {
			return e == null ? def : e.getAsDouble();
		} catch (RuntimeException x) {
			return def;
		}
	}

	static boolean bool(JsonObject o, String key) {
		String s = str(o, key);
		return "true".equalsIgnoreCase(s) || "1".equals(s);
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** A copy for an answer: without the store's own members (those starting with '_'). */
	static JsonObject out(JsonObject o) {
		JsonObject c = new JsonObject();
		for (Map.Entry<String, JsonElement> en : o.entrySet())
			if (!en.getKey().startsWith("_"))
				c.add(en.getKey(), en.getValue().deepCopy());
		return c;
	}

	static void sortBy(List<JsonObject> l, final String key) {
		Collections.sort(l, new Comparator<JsonObject>() {
			public int compare(JsonObject x, JsonObject y) {
				return String.valueOf(str(x, key)).compareTo(String.valueOf(str(y, key)));
			}
		});
	}

	/** Page pageIndex (from 1; 0 or less is the first) of pageSize items. */
	static JsonArray page(List<JsonObject> l, int pageIndex, int pageSize) {
		int size = pageSize < 1 ? 20 : pageSize;
		int from = (Math.max(pageIndex, 1) - 1) * size;
		JsonArray a = new JsonArray();
		for (int i = from; i < l.size() && i < from + size; i++)
			a.add(l.get(i));
		return a;
	}

	static List<JsonObject> copies(List<JsonObject> l) {
		List<JsonObject> c = new ArrayList<JsonObject>();
		for (JsonObject o : l)
			c.add(o.deepCopy());
		return c;
	}
}
