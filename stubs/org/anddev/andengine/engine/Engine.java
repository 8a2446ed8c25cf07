/* Stand-in for the AndEngine GLES1 library, which no registry serves: the members this app calls, drawing nothing. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;

/** Holds the scene and, while started, advances it on the main thread by the time that passed. */
public class Engine {
	private static final long FRAME_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;
	private float mSecondsElapsedTotal;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTickMillis) / 1000f;
			mLastTickMillis = now;
			mSecondsElapsedTotal += secondsElapsed;
			while (!mUpdateThreadRunnables.isEmpty()) {
				mUpdateThreadRunnables.remove(0).run();
			}
			if (mScene != null) {
				mScene.onUpdate(secondsElapsed);
			}
			// Runs on the main looper, where AndEngine uses its own update thread.
			mHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, FRAME_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/** Runs the runnable at the start of the next update, so only while the engine is started. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public boolean onTouch(final MotionEvent pSurfaceMotionEvent) {
		// Passes raw surface coordinates; AndEngine first maps them to the camera.
		return mScene != null && mScene.onSceneTouchEvent(
				new TouchEvent(pSurfaceMotionEvent.getX(), pSurfaceMotionEvent.getY()));
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public float getSecondsElapsedTotal() {
		return mSecondsElapsedTotal;
	}
}
