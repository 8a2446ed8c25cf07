/* Stand-in for the AndEngine GLES1 library, which no registry serves: the members this app calls, drawing nothing. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;

	/**
	 * Only the camera is kept, unlike AndEngine.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}
}
