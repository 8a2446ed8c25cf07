/* Stand-in for the AndEngine GLES1 library, which no registry serves: the members this app calls, drawing nothing. */
package org.anddev.andengine.engine.handler;

/**
 * AndEngine's interface also has reset(); this one has only onUpdate.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
