// Stand-in for AndEngine's FPSLogger: an update handler that does nothing; leaves out the logging.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {

	@Override
	public void onUpdate(long pMillisElapsed) {
	}
}
