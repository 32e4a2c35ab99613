// Stand-in for AndEngine's ITimerCallback: nothing left out.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
