/*
 * Robolectric tests that drive the DL channel the way a game would. setUp resets the DLSdk and
 * Downjoy statics, calls SDK.init with channel params and a listener that records every callback,
 * and builds an Activity and a DLPay. Each test then creates a DLUser, which is expected to report
 * init, and answers the Downjoy stub's dialogs through ShadowAlertDialog. Results are checked as
 * strings in heard, sign-ins in logins, and Downjoy calls through its log tag. The payment checks
 * are expected to run in order: init, then login, then network.
 */
package com.bribenex.sdk.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.bribenex.sdk.ISDKListener;
import com.bribenex.sdk.LoginResult;
import com.bribenex.sdk.PayParams;
import com.bribenex.sdk.SDK;
import com.bribenex.sdk.SDKConfigData;
import com.downjoy.Downjoy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game: SDK.init with params and a listener, then DLUser and DLPay on an Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class DLSdkTest {
	/**
	 * Each non-login callback as a short string. payCallBack keeps only the code, giving "pay -1"
	 * or "pay 1".
	 */
	private final List<String> heard = new ArrayList<String>();
	/**
	 * Every LoginResult heard, in order; a cancelled sign-in must add none.
	 */
	private final List<LoginResult> logins = new ArrayList<LoginResult>();
	private Activity activity;
	private DLPay pay;

	@Before
	public void setUp() throws Exception {
		// A fresh DLSdk, as in a new game process, and billing unpaid.
		setStatic(DLSdk.class, "instance", null);
		// paid is private and only tests set it, so it is reset here by reflection; left true from
		// the payment test, later payments would succeed.
		setStatic(Downjoy.class, "paid", false);
		// Values are strings because SDKConfigData wraps a Map<String, String>; "channel" becomes
		// 7 through getInt, which the login test checks.
		Map<String, String> params = new HashMap<String, String>();
		params.put("channel", "7");
		params.put("channelName", "dl");
		params.put("appID", "100");
		params.put("merchant_ID", "200");
		params.put("appKey", "key");
		// SDK is a process singleton, so init here replaces the previous test's listener; without
		// it, callbacks would land in the old test's lists.
		SDK.getInstance().init(new SDKConfigData(params), new ISDKListener() {
			public void onResult(int code, String msg) {
				heard.add("result " + code + " " + msg);
			}

			public void onLoginResult(LoginResult result) {
				logins.add(result);
			}

			public void onLogoutCallBack(int code, String msg) {
				heard.add("logout " + code + " " + msg);
			}

			public void payCallBack(int code, String msg, String data) {
				heard.add("pay " + code);
			}

			public void onExitGameCallBack(int code, String msg) {
				heard.add("exit " + code + " " + msg);
			}
		});
		// setup() drives the Activity through creation to resume, so dialogs can be shown on it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		pay = new DLPay(activity);
	}

	/**
	 * Works only for static fields, since null is passed as the target; a wrong name throws
	 * NoSuchFieldException.
	 */
	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Message texts of every log line under the tag the Downjoy stub writes with, in the order
	 * logged.
	 */
	private static List<String> downjoyLog() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Downjoy")) {
			calls.add(item.msg);
		}
		return calls;
	}

	/**
	 * Throws IndexOutOfBoundsException when nothing has been heard yet; every caller first
	 * triggers at least one report.
	 */
	private String last() {
		return heard.get(heard.size() - 1);
	}

	/** Answers the dialog that is open: signs in the account, or cancels when it is null. */
	private void answer(String account, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel and exit need no account, so null skips the field; the EditText is found by
		// android.R.id.edit, the id the Downjoy stub gives it.
		if (account != null) {
			((EditText) dialog.findViewById(android.R.id.edit)).setText(account);
		}
		// The click runs the button listener, through which the Downjoy stub calls back 2000 or
		// 2001.
		dialog.getButton(button).performClick();
		// Runs whatever the click posted to the main looper, so callbacks have reached the
		// listener before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void login(DLUser user, String account) {
		user.login();
		answer(account, AlertDialog.BUTTON_POSITIVE);
	}

	/**
	 * A null active network is what SDKTools.isNetworkAvailable reports as unavailable.
	 */
	private void networkOff() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/**
	 * One fixed order. The payment test finds each field in the billing log line, with 6f printed
	 * as "6.0".
	 */
	private PayParams gems() {
		PayParams params = new PayParams();
		params.setPrice(6f);
		params.setProductName("Gems");
		params.setProductId("gems6");
		params.setExtension("ext");
		params.setServerName("s1");
		params.setRoleName("hero");
		return params;
	}

	@Test
	public void initReportsToTheListener() {
		// Creating a DLUser is expected to report init through onResult with code 1.
		new DLUser(activity);
		assertEquals("result 1 DL渠道初始化", last());
	}

	@Test
	public void loginGivesChannelUidAndSidOfEachAccount() {
		// Two sign-ins on one DLUser each report their own account. The sid is "dl_" plus the
		// account, so alice gives dl_alice.
		DLUser user = new DLUser(activity);
		login(user, "alice");
		login(user, "bob");
		assertEquals(2, logins.size());
		assertEquals(7, logins.get(0).getChannel());
		assertEquals("alice", logins.get(0).getUid());
		assertEquals("dl_alice", logins.get(0).getSid());
		assertEquals("dl_bob", logins.get(1).getSid());

		// The tagged login path; cancelling its dialog (2001 from the stub) must add no
		// LoginResult, so the count stays 2.
		user.login(1);
		answer(null, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, logins.size());
	}

	@Test
	public void loginWithoutNetworkOpensNoDialog() {
		DLUser user = new DLUser(activity);
		// Turned off after the DLUser exists, so init has already reported; login must then report
		// code 0.
		networkOff();
		user.login();
		assertEquals("result 0 The network now is unavailable", last());
		// No dialog was opened anywhere in this test, so null shows that login stopped at the
		// network check.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void logoutReportsSuccess() {
		DLUser user = new DLUser(activity);
		login(user, "alice");
		user.logout();
		assertEquals("logout 1 注销成功", last());
		// After logout, payment is expected to fail the login check with code 5, so logout must
		// clear the signed-in state.
		pay.pay(gems());
		assertEquals("result 5 The sdk is not login.", last());
	}

	@Test
	public void exitReportsOnlyWhenConfirmed() {
		DLUser user = new DLUser(activity);
		user.exit();
		// The negative button must report nothing, so the last entry is still the init result.
		answer(null, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("result 1 DL渠道初始化", last());
		user.exit();
		answer(null, AlertDialog.BUTTON_POSITIVE);
		assertEquals("exit 1 退出成功", last());
	}

	@Test
	public void payChecksInitThenLoginThenNetwork() {
		// Before any DLUser exists, payment is expected to report code 2.
		pay.pay(gems());
		assertEquals("result 2 The sdk is not inited.", last());
		DLUser user = new DLUser(activity);
		pay.pay(gems());
		assertEquals("result 5 The sdk is not login.", last());
		user.login();
		// A cancelled sign-in must still count as not logged in.
		answer(null, AlertDialog.BUTTON_NEGATIVE);
		pay.pay(gems());
		assertEquals("result 5 The sdk is not login.", last());
		login(user, "alice");
		// The network goes off only after a real sign-in, so the network check (code 0) is the one
		// reached.
		networkOff();
		pay.pay(gems());
		assertEquals("result 0 The network now is unavailable", last());
	}

	@Test
	public void payHandsTheOrderOnAndHearsUnpaidUnlessATestPays() throws Exception {
		login(new DLUser(activity), "alice");
		pay.pay(gems());
		// While paid is false the stub answers 2001, which the test expects to be reported as -1.
		assertEquals("pay -1", last());
		List<String> log = downjoyLog();
		// The stub logs "order " plus the order text; the tail shows price, product name, id,
		// extension, role and server passed in that order.
		assertTrue(log.get(log.size() - 1).endsWith("6.0 for Gems (gems6, ext) to hero on s1"));

		// With paid set, the stub answers 2000, expected to be reported as 1.
		setStatic(Downjoy.class, "paid", true);
		pay.pay(gems());
		assertEquals("pay 1", last());
	}

	@Test
	public void lifecycleReachesDownjoyAndDestroyEndsLogin() {
		DLUser user = new DLUser(activity);
		SDK.getInstance().onResume();
		SDK.getInstance().onPause();
		SDK.getInstance().onDestroy();
		// Each SDK lifecycle call must reach the Downjoy stub, which logs it. SDK forwards only to
		// a registered adapter, so creating the DLUser must have registered one.
		assertTrue(downjoyLog().containsAll(Arrays.asList("resume", "pause", "destroy")));
		user.login();
		// After onDestroy, login is expected to open no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
