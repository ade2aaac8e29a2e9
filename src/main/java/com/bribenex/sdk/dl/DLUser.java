/*
 * Implements the shared IUser interface by delegating login, logout and exit to the DLSdk
 * singleton. The other methods are empty.
 */
package com.bribenex.sdk.dl;

import android.app.Activity;
import android.util.Log;

import com.bribenex.sdk.IUser;
import com.bribenex.sdk.PlayerParams;
import com.bribenex.sdk.SDK;

public class DLUser implements IUser {

	private static final String TAG = "MMYSdk";
	private Activity context;

	/**
	 * Initializing here sets DLSdk up with the platform parameters as soon as the user module is
	 * created, before any login call.
	 */
	public DLUser(Activity context) {
		this.context = context;
		DLSdk.getInstance().initSDK(context, SDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		Log.d(TAG, "调用MMYSdkUser.login开始");

		DLSdk.getInstance().login(context);
		Log.d(TAG, "调用MMYSdkUser.login结束");
	}

	@Override
	public void userCenter() {

	}

	@Override
	public void logout() {
		DLSdk.getInstance().logout();
	}

	@Override
	public void exit() {
		DLSdk.getInstance().exit();
	}

	@Override
	public void doSdkAntiAddictionQuery() {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void upgrade(PlayerParams data) {

	}

	@Override
	public void createPlayer(PlayerParams data) {

	}

	@Override
	public void upLoadRoleInfo(final PlayerParams data) {

	}

	/**
	 * The tag argument is ignored, so this behaves exactly like login().
	 */
	@Override
	public void login(int tag) {
		Log.d(TAG, "调用MMYSdkUser.login开始");
		DLSdk.getInstance().login(context);
		Log.d(TAG, "调用MMYSdkUser.login结束");

	}
}
