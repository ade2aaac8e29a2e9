/*
 * Game-side callback contract: SDK hands each call of its own same-named methods, arguments
 * unchanged, to the one listener given to SDK.init.
 */
package com.bribenex.sdk;

/**
 * Implemented by the game: hears every result that the channel reports.
 */
public interface ISDKListener {
	void onResult(int code, String msg);

	void onLoginResult(LoginResult result);

	void onLogoutCallBack(int code, String msg);

	void payCallBack(int code, String msg, String data);

	void onExitGameCallBack(int code, String msg);
}
