/* Stand-in for the AndEngine GLES1 library, which no registry serves: the members this app calls, drawing nothing. */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
