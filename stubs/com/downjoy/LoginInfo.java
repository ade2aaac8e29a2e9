/*
 * Stand-in for the Downjoy channel SDK's signed-in account (see Downjoy): the umid is the account
 * typed in, the token is made fresh at each sign-in.
 */
package com.downjoy;

public class LoginInfo {
	private final String account;
	private final String token;

	LoginInfo(String account, String token) {
		this.account = account;
		this.token = token;
	}

	public String getUmid() {
		return account;
	}

	public String getToken() {
		return token;
	}
}
