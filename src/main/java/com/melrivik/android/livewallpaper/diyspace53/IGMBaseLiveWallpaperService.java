package com.melrivik.android.livewallpaper.diyspace53;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Live wallpaper service that runs the AndEngine lifecycle: on create it loads the engine, the
 * resources and the scene, hands the scene to the engine, then calls onLoadComplete. Its wallpaper
 * engine passes touches to mEngine and visibility to onVisibilityChanged.
 */
public abstract class IGMBaseLiveWallpaperService extends WallpaperService {
	/**
	 * Named in full, since inside this class Engine means WallpaperService.Engine.
	 */
	protected org.anddev.andengine.engine.Engine mEngine;

	public abstract org.anddev.andengine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public abstract void onUnloadResources();

	public abstract void onGamePaused();

	public abstract void onGameResumed();

	public abstract void onVisibilityChanged(boolean visible);

	@Override
	public void onCreate() {
		super.onCreate();
		// mEngine must exist before setScene, and resources load before the scene is built.
		mEngine = onLoadEngine();
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
	}

	@Override
	public Engine onCreateEngine() {
		// Each call makes a new wallpaper engine, but all of them share the one mEngine.
		return new LiveWallpaperEngine();
	}

	@Override
	public void onDestroy() {
		mEngine.stop();
		onUnloadResources();
		super.onDestroy();
	}

	public class LiveWallpaperEngine extends Engine {
		@Override
		public void onCreate(final SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onTouchEvent(final MotionEvent event) {
			mEngine.onTouch(event);
		}

		@Override
		public void onVisibilityChanged(final boolean visible) {
			if (visible) {
				onGameResumed();
			} else {
				onGamePaused();
			}
			// Qualified so that it calls the service's hook, not this method again.
			IGMBaseLiveWallpaperService.this.onVisibilityChanged(visible);
		}
	}
}
