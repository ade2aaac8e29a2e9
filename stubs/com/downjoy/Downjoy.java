/*
 * Stand-in for the Downjoy channel SDK, a sign-in and billing service that can't be had here.
 * Only the members DLSdk calls: it signs in the account typed into a plain dialog, and its billing
 * answers every payment unpaid (2001).
 */
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

public class Downjoy {
	private static final String TAG = "Downjoy";
	/** Billing answers unpaid; nothing outside the tests sets this. */
	private static boolean paid = false;

	private final String merchantId;
	private final String appId;
	private final String serverSeqNum;
	private LogoutListener logoutListener;

	private Downjoy(String merchantId, String appId, String serverSeqNum) {
		this.merchantId = merchantId;
		this.appId = appId;
		this.serverSeqNum = serverSeqNum;
	}

	public static Downjoy getInstance(Context context, String merchantId, String appId,
			String serverSeqNum, String appKey, InitListener listener) {
		Downjoy downjoy = new Downjoy(merchantId, appId, serverSeqNum);
		Log.d(TAG, "init merchant " + merchantId + " app " + appId + " server " + serverSeqNum);
		listener.onInitComplete();
		return downjoy;
	}

	public void showDownjoyIconAfterLogined(boolean show) {
		Log.d(TAG, "showDownjoyIconAfterLogined " + show);
	}

	public void setInitLocation(int location) {
		Log.d(TAG, "setInitLocation " + location);
	}

	public void resume(Context context) {
		Log.d(TAG, "resume");
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void destroy() {
		Log.d(TAG, "destroy");
	}

	/**
	 * Signing in calls back 2000 with the typed account; cancel calls back 2001 with null.
	 */
	public void openLoginDialog(Activity activity, final CallbackListener<LoginInfo> listener) {
		final EditText account = new EditText(activity);
		account.setId(android.R.id.edit);
		account.setHint("account");
		new AlertDialog.Builder(activity).setTitle("Downjoy login").setView(account)
				.setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(2000, new LoginInfo(account.getText().toString(),
								UUID.randomUUID().toString()));
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(2001, null);
					}
				}).show();
	}

	public void setLogoutListener(LogoutListener listener) {
		this.logoutListener = listener;
	}

	public void logout(Context context) {
		if (logoutListener != null) {
			logoutListener.onLogoutSuccess();
		}
	}

	/**
	 * Confirming calls back 2000, cancel 2001.
	 */
	public void openExitDialog(Activity activity, final CallbackListener<String> listener) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.callback(which == DialogInterface.BUTTON_POSITIVE ? 2000 : 2001, null);
			}
		};
		new AlertDialog.Builder(activity).setTitle("Exit the game?")
				.setPositiveButton("Exit", answer).setNegativeButton("Cancel", answer).show();
	}

	public void openPaymentDialog(Activity activity, float money, String subject, String productId,
			String extendInfo, String serverId, String playerId, CallbackListener<String> listener) {
		String order = "merchant " + merchantId + " app " + appId + " server " + serverSeqNum
				+ ": " + money + " for " + subject + " (" + productId + ", " + extendInfo + ") to "
				+ playerId + " on " + serverId;
		Log.d(TAG, "order " + order);
		listener.callback(paid ? 2000 : 2001, order);
	}
}
