/*
 * Stand-in for the Downjoy channel SDK's init callback (see Downjoy).
 */
package com.downjoy;

public interface InitListener {
	void onInitComplete();
}
