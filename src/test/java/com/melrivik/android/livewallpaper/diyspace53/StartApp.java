/*
 * Drives the same steps as the tests but prints instead of asserting. It starts the service,
 * creates and shows one wallpaper engine, and touches the point (160, 240). It then prints the
 * camera size, the four layers with their sizes, and the ring centre and spawn state, and finally
 * opens the settings screen and prints each spinner's selected entry.
 */
package com.melrivik.android.livewallpaper.diyspace53;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: plays the Android host's part (wallpaper picker, then its Settings
 * button) under Robolectric and prints what the wallpaper and the settings screen show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		DIYSpaceLiveWallpaper service = Robolectric.setupService(DIYSpaceLiveWallpaper.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onVisibilityChanged(true);
		// No looper time passes after the touch, so the one-second timer has not fired and
		// spawning prints true.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 240, 0));

		System.out.println("Wallpaper camera: " + service.mEngine.getCamera().getWidth() + " x "
				+ service.mEngine.getCamera().getHeight());
		for (int i = 0; i < 4; i++) {
			TextureRegion layer = DIYSpaceLiveWallpaperTest.layer(service, i);
			System.out.println("Layer " + (i + 1) + ": " + layer.getAssetPath() + " (" + layer.getWidth() + " x "
					+ layer.getHeight() + ")");
		}
		System.out.println("Rings centred at (" + service.particleEmitter.getCenterX() + ", "
				+ service.particleEmitter.getCenterY() + "), spawning: "
				+ service.particleSystemTouch.isParticlesSpawnEnabled());

		// The preferences are empty here, so the spinners print their default entries.
		DIYSpaceLiveWallpaperSetting settings = Robolectric.buildActivity(DIYSpaceLiveWallpaperSetting.class)
				.setup().get();
		for (int i = 1; i <= 4; i++) {
			System.out.println("Settings spinner " + i + ": "
					+ DIYSpaceLiveWallpaperSettingTest.spinner(settings, i).getSelectedItem());
		}
	}
}
