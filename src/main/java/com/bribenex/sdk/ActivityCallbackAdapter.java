/*
 * Empty lifecycle hooks; SDK forwards onResume, onPause and onDestroy here once
 * setActivityCallback has registered a subclass.
 */
package com.bribenex.sdk;

/**
 * Lifecycle hooks that SDK hands the game's Activity calls to; override the ones needed.
 */
public class ActivityCallbackAdapter {
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
