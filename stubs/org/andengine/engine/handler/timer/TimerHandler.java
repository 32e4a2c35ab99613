// Stand-in for AndEngine's TimerHandler: fires once after its time (counted in whole milliseconds); leaves out auto-reset and reset.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

	private final long mTimerMillis;
	private final ITimerCallback mTimerCallback;
	private long mMillisPassed;
	private boolean mFired;

	public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
		mTimerMillis = Math.round(pTimerSeconds * 1000);
		mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(long pMillisElapsed) {
		if (mFired) {
			return;
		}
		mMillisPassed += pMillisElapsed;
		if (mMillisPassed >= mTimerMillis) {
			mFired = true;
			mTimerCallback.onTimePassed(this);
		}
	}
}
