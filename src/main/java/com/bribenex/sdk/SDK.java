/*
 * Process-wide singleton between the game and a channel. init stores a SDKConfigData and an
 * ISDKListener. Channel code reports through the on* and payCallBack methods, which pass straight
 * to that listener. The host Activity's lifecycle calls go to whichever adapter
 * setActivityCallback registered last. init must run before any result method or channel getter,
 * because those dereference the stored fields without a null check; the datas* methods only write
 * debug log lines.
 */
package com.bribenex.sdk;

import android.util.Log;

/**
 * The game's entry point: keeps the params and the listener given to init, hands every channel
 * result on to that listener and the game's lifecycle calls on to the registered adapter.
 */
public class SDK {
	private static final String TAG = "SDK";
	/**
	 * Created lazily by getInstance without any locking; every later caller shares this one object
	 * and its fields.
	 */
	private static SDK instance;

	private SDKConfigData params;
	private ISDKListener listener;
	private ActivityCallbackAdapter activityCallback;

	/**
	 * The first call creates the instance and later calls return the same object, so params and a
	 * listener set through one reference are seen by every caller.
	 */
	public static SDK getInstance() {
		if (instance == null) {
			instance = new SDK();
		}
		return instance;
	}

	/**
	 * Calling init again replaces both the params and the listener, so results then reach only the
	 * new listener; the tests rely on this to start each test fresh.
	 */
	public void init(SDKConfigData params, ISDKListener listener) {
		this.params = params;
		this.listener = listener;
	}

	public SDKConfigData getSDKParams() {
		return params;
	}

	/**
	 * Example: a "channel" param of "7" gives 7; a missing one gives 0 through
	 * SDKConfigData.getInt.
	 */
	public int getCurrChannel() {
		return params.getInt("channel");
	}

	public String getChannelName() {
		return params.getString("channelName");
	}

	/**
	 * Replaces any earlier adapter; passing null turns the three lifecycle forwards back into
	 * no-ops.
	 */
	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	/**
	 * Does nothing until an adapter is registered; the same null guard is repeated in onPause and
	 * onDestroy.
	 */
	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onPause() {
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}

	/**
	 * Throws NullPointerException if init has not set a listener; the other result forwards below
	 * behave the same.
	 */
	public void onResult(int code, String msg) {
		listener.onResult(code, msg);
	}

	public void onLoginResult(LoginResult result) {
		listener.onLoginResult(result);
	}

	public void onLogoutCallBack(int code, String msg) {
		listener.onLogoutCallBack(code, msg);
	}

	public void payCallBack(int code, String msg, String data) {
		listener.payCallBack(code, msg, data);
	}

	public void onExitGameCallBack(int code, String msg) {
		listener.onExitGameCallBack(code, msg);
	}

	public void datasInit() {
		Log.d(TAG, "data point: init");
	}

	public void datasLogin() {
		Log.d(TAG, "data point: login");
	}

	public void datasLoginSuccess() {
		Log.d(TAG, "data point: login success");
	}

	public void datasPay() {
		Log.d(TAG, "data point: pay");
	}

	public void datasPaySuccess() {
		Log.d(TAG, "data point: pay success");
	}
}
