/*
 * Payment calls: pay takes the whole order as a PayParams, and buyVip takes no arguments.
 */
package com.bribenex.sdk;

public interface IPay {
	void pay(PayParams data);

	void buyVip();
}
