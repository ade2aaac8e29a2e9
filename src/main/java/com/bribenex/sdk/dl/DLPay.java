/*
 * Forwards pay requests to the DLSdk singleton with the activity given at construction; buyVip
 * does nothing.
 */
package com.bribenex.sdk.dl;

import android.app.Activity;

import com.bribenex.sdk.IPay;
import com.bribenex.sdk.PayParams;

public class DLPay implements IPay
{
	private Activity context;
	public DLPay(Activity context)
	{
		this.context=context;
	}
	@Override
	public void pay(PayParams data) {
		DLSdk.getInstance().pay(context, data);
	}

	@Override
	public void buyVip() {
		
	}

}
