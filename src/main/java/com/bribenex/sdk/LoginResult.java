/*
 * Mutable holder for one sign-in, handed to ISDKListener.onLoginResult. No setter checks its
 * value, so unset fields read as 0 or null. In the tests, channel equals the configured "channel"
 * param (7) and sid is the account with a "dl_" prefix.
 */
package com.bribenex.sdk;

public class LoginResult {
	private int channel;
	private String uid;
	private String sid;
	private String expansion;

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getExpansion() {
		return expansion;
	}

	public void setExpansion(String expansion) {
		this.expansion = expansion;
	}
}
