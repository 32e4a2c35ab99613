// Stand-in for AndEngine's IUpdateHandler: called once per engine step with the step's milliseconds; leaves out reset.
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(long pMillisElapsed);
}
