/*
 * Adapts the Downjoy SDK to the shared SDK facade through a singleton holding configuration, the
 * Downjoy object and a progress state. The public initSDK parses SDKConfigData and stores the
 * activity before the private overload creates Downjoy, registers lifecycle forwarding and sets
 * StateInited. login and pay check the state by enum ordinal before opening Downjoy dialogs, and
 * results are reported back through SDK.getInstance(). A login success sets StateLogined and a
 * logout success returns the state to StateInited.
 */
package com.bribenex.sdk.dl;

import android.app.Activity;
import android.util.Log;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.InitListener;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.bribenex.sdk.ActivityCallbackAdapter;
import com.bribenex.sdk.LoginResult;
import com.bribenex.sdk.PayParams;
import com.bribenex.sdk.SDK;
import com.bribenex.sdk.SDKConfigData;
import com.bribenex.sdk.utils.SDKTools;

public class DLSdk {
	private static DLSdk instance = null;
	private static final String TAG = "DANGLESDK";

	/**
	 * Creates the instance on the first call and returns the same one afterwards, so DLPay and
	 * DLUser share its state and Downjoy object.
	 */
	public static DLSdk getInstance() {
		if (instance == null) {
			instance = new DLSdk();
		}

		return instance;
	}

	private Activity context;
	private Downjoy downjoy;
	private String appID;
	private String merchant_ID;
	private String payment_ID;
	private String appKey;
	private String appName; // 应用名称
	private int appVersion; // 当前应用的版本号
	private String payCallback; // 充值回调
	private String serverSeqNum = "1";

	/**
	 * Declaration order is relied on: the ordinal comparisons make StateLogin (3) count as inited
	 * but not logged in, since 3 >= 2 but 3 < 4.
	 */
	enum SDKState {
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined,
	};

	private SDKState state = SDKState.StateDefault;

	private void parseSDKParams(SDKConfigData params) {
		appID = params.getString("appID");
		merchant_ID = params.getString("merchant_ID");
		payment_ID = params.getString("payment_ID");
		appKey = params.getString("appKey");
		appName = params.getString("appName");
		appVersion=params.getInt("appVersion");
		payCallback=params.getString("payCallback");
	}

	public void initSDK(Activity context, SDKConfigData params) {
		parseSDKParams(params);
		this.context = context;
		initSDK(context);
	}

	/**
	 * Also reached from login when the state is below StateInited. This overload reuses the
	 * parameters already parsed and does not update the stored context field, so logout and exit
	 * keep the activity from the public initSDK.
	 */
	private void initSDK(final Activity context) {
		state = SDKState.StateIniting;
		Log.d(TAG, "即将进入初始化");
		Log.d(TAG, "merchant_ID = " + merchant_ID + "appID = " + appID
				+ "serverSeqNum = " + serverSeqNum + "appKey = " + appKey);
		// onInitComplete does nothing, and the state becomes StateInited at the end of this method
		// without waiting for it.
		downjoy = Downjoy.getInstance(context, merchant_ID, appID,
				serverSeqNum,
				appKey, new InitListener() {

					@Override
					public void onInitComplete() {

					}
				});
		Log.d(TAG, "appid = " + appID);
		Log.d(TAG, "DL渠道初始化结束");
		SDK.getInstance().datasInit();
		downjoy.showDownjoyIconAfterLogined(true);
		downjoy.setInitLocation(4);

		// Forwards the host activity's resume, pause and destroy to Downjoy. The null checks
		// matter because onDestroy clears the field.
		SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onResume() {
				super.onResume();
				if (downjoy != null) {
					downjoy.resume(context);
				}
			}

			@Override
			public void onPause() {
				super.onPause();
				if (downjoy != null) {
					downjoy.pause();
				}
			}

			@Override
			public void onDestroy() {
				super.onDestroy();
				if (downjoy != null) {
					downjoy.destroy();
					downjoy = null;
				}

			}

		});

		SDK.getInstance().onResult(1, "DL渠道初始化");
		state = SDKState.StateInited;
	}

	/**
	 * sid joins the channel name and uid with an underscore, so channel name X and uid 42 give
	 * X_42. The time argument, which login passes as an empty string, becomes the expansion.
	 */
	private LoginResult encodeLoginResult(String token, String uid, String time) {
		LoginResult result = new LoginResult();
		result.setChannel(SDK.getInstance().getCurrChannel());
		result.setUid(uid);
		result.setSid(SDK.getInstance().getChannelName() + "_" + uid);
		result.setExpansion(time);
		return result;
	}

	public void login(final Activity context) {
		SDK.getInstance().onResult(1, "DL渠道请求登录");
		// When the SDK is not yet inited, this call only initializes and opens no dialog, so a
		// further login call is needed.
		if (state.ordinal() < SDKState.StateInited.ordinal()) {
			initSDK(context);
		} else if (!SDKTools.isNetworkAvailable(context)) {
			SDK.getInstance()
					.onResult(0, "The network now is unavailable");
		} else {
			state = SDKState.StateLogin;
			Log.d(TAG, "即将进入login.....listener()");
			SDK.getInstance().datasLogin();
			if (downjoy != null) {
				downjoy.openLoginDialog(context,
						new CallbackListener<LoginInfo>() {
							@Override
							public void callback(int code, LoginInfo data) {
								// Only code 2000 with non-null data is handled. Any other code
								// leaves the state at StateLogin and sends no login result.
								if (code == 2000) {
									if (data != null) {
										String sessionId = data.getToken();
										// 登录成功后才显示悬浮按钮
										downjoy.showDownjoyIconAfterLogined(true);
										String userID = data.getUmid();
										LoginResult result = encodeLoginResult(
												sessionId, userID, "");
										state = SDKState.StateLogined;
										SDK.getInstance().datasLoginSuccess();
										SDK.getInstance().onLoginResult(result);
									}
								}
							}
						});

				// 注销监听器
				downjoy.setLogoutListener(new LogoutListener() {
					// Set on each login that reaches this branch. A logout success drops the state
					// to StateInited, so pay is refused until the next login.
					@Override
					public void onLogoutSuccess() {
						// 注销成功时调用
						state = SDKState.StateInited;
						SDK.getInstance().onLogoutCallBack(1, "注销成功");
					}

					@Override
					public void onLogoutError(String msg) {
						SDK.getInstance().onLogoutCallBack(-1, "注销失败");
					}
				});
			}
		}
	}

	// 支付
	public void pay(final Activity context, PayParams data) {
		// The checks run in order, and each failure reports its own code: 2 when not inited, 5
		// when not logged in, 0 when offline.
		if (isInited() == false) {
			SDK.getInstance().onResult(2, "The sdk is not inited.");
		} else if (isLogin() == false) {
			SDK.getInstance().onResult(5, "The sdk is not login.");
		} else if (!SDKTools.isNetworkAvailable(context)) {
			SDK.getInstance()
					.onResult(0, "The network now is unavailable");
		} else {
			SDK.getInstance().datasPay();
			float money = data.getPrice();
			String subject = data.getProductName();
			String productId = data.getProductId();
			String extendInfo = data.getExtension();
			String serverId = data.getServerName();
			String playerId = data.getRoleName();
			downjoy.openPaymentDialog(context, money, subject, productId,
					extendInfo, serverId, playerId, 
					new CallbackListener<String>() {
						@Override
						public void callback(int code, String info) {
							// 充值流程结束后调用。
							if (code == 2000) {
								// Code 2000 reports success and 2001 reports failure. Other codes
								// send no pay callback.
								SDK.getInstance().datasPaySuccess();
								SDK.getInstance().payCallBack(1, "支付回调", "");
								
							} else if (code == 2001) {
								SDK.getInstance().payCallBack(-1, "支付回调", "");
							}
						}
					});
		}
	}

	/**
	 * Uses the context saved by the public initSDK. The outcome arrives through the logout
	 * listener set in login.
	 */
	public void logout() {
		downjoy.logout(context);
	}

	public void exit() {
		downjoy.openExitDialog(context, new CallbackListener<String>() {

			@Override
			public void callback(int code, String info) {
				if (2000 == code) {
					SDK.getInstance().onExitGameCallBack(1, "退出成功");
				}
			}
		});
	}

	public boolean isInited() {
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}

	public boolean isLogin() {
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}
}
