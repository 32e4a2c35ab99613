// Stand-in for AndEngine's Debug: logs a throwable to logcat; leaves out levels and the other forms.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {

	public static void e(Throwable pThrowable) {
		Log.e("AndEngine", String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
