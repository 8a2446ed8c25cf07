/*
 * Robolectric tests of the running wallpaper. Each test gets a new service whose onCreate builds
 * the engine and scene, along with one wallpaper engine whose visibility and touches drive those
 * stubs. The scene background holds four parallax layers with textures from store/ assets, picked
 * by the stored background positions and by the screen size. Time moves only through runFor, which
 * idles the main looper so that the stub engine's 16 ms ticks run while the engine is started.
 */
package com.melrivik.android.livewallpaper.diyspace53;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import android.content.Context;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DIYSpaceLiveWallpaperTest {
	/**
	 * JUnit creates a new instance for each test, so these initialisers give every test its own
	 * service and engine.
	 */
	private DIYSpaceLiveWallpaper service = Robolectric.setupService(DIYSpaceLiveWallpaper.class);
	private WallpaperService.Engine wallpaperEngine = service.onCreateEngine();

	private static List<ParallaxEntity> layers(DIYSpaceLiveWallpaper service) {
		// A cast is needed because the stub Scene returns its background as a ColorBackground.
		List<ParallaxEntity> layers = ((ParallaxBackground) service.mEngine.getScene().getBackground())
				.getParallaxEntities();
		assertEquals(4, layers.size());
		return layers;
	}

	static TextureRegion layer(DIYSpaceLiveWallpaper service, int index) {
		return layers(service).get(index).getShape().getTextureRegion();
	}

	private void assertLayers(String... assetPaths) {
		List<ParallaxEntity> layers = layers(service);
		// Layers 1 and 4 have a factor of 0, while layers 2 and 3 move at -5 and 3.
		float[] factors = { 0, -5, 3, 0 };
		for (int i = 0; i < 4; i++) {
			assertEquals(assetPaths[i], layer(service, i).getAssetPath());
			assertEquals(factors[i], layers.get(i).getParallaxFactor(), 0);
			assertTrue(service.mEngine.getTextureManager().isTextureLoaded(layer(service, i).getTexture()));
		}
	}

	@Before
	public void createWallpaperEngine() {
		// Passes no surface holder; the base engine's onCreate only enables touch events.
		wallpaperEngine.onCreate(null);
	}

	private void touch(float x, float y) {
		// Arguments: down time 0, event time 0, a press, the position, and no meta keys.
		wallpaperEngine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static void runFor(long millis) {
		// idleFor moves the paused main looper's clock forward and runs every task that falls due
		// in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void startLoadsEngineSceneAndBackground() {
		assertEquals(320, service.mEngine.getCamera().getWidth(), 0);
		assertEquals(470, service.mEngine.getCamera().getHeight(), 0);
		Scene scene = service.mEngine.getScene();
		// The scene has two children, and the last one holds the three ring particle systems, none
		// of them spawning before a touch.
		assertEquals(2, scene.getChildCount());
		assertEquals(3, scene.getLastChild().getChildCount());
		for (int i = 0; i < 3; i++) {
			assertFalse(((ParticleSystem) scene.getLastChild().getChild(i)).isParticlesSpawnEnabled());
		}
		// These names follow the settings defaults 1, 6, 0 and 2, with position 0 giving
		// store/empty.png.
		assertLayers("store/1.png", "store/6S.png", "store/empty.png", "store/2_a.png");
		assertEquals(320, layer(service, 0).getWidth());
		assertEquals(480, layer(service, 0).getHeight());
	}

	@Test
	@Config(qualifiers = "land")
	public void cameraStaysPortraitOnALandscapeDisplay() {
		assertEquals(320, service.mEngine.getCamera().getWidth(), 0);
		assertEquals(470, service.mEngine.getCamera().getHeight(), 0);
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void tallScreenReadsTheTallImageSet() {
		// A 480 x 800 dp screen switches to the x-prefixed and B-suffixed assets, loaded as 480 x
		// 800 regions instead of 320 x 480.
		assertLayers("store/x1.png", "store/6B.png", "store/empty.png", "store/x2_a.png");
		assertEquals(480, layer(service, 0).getWidth());
		assertEquals(800, layer(service, 0).getHeight());
	}

	@Test
	public void indexOutsideTheChoicesKeepsTheLayer() {
		TextureRegion farLayer = layer(service, 0);
		service.getSharedPreferences(DIYSpaceLiveWallpaper.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putInt("background1", 8).putInt("background4", 7).commit();
		wallpaperEngine.onVisibilityChanged(true);
		runFor(20);
		assertSame(farLayer, layer(service, 0));
		assertEquals("store/A.png", layer(service, 3).getAssetPath());
	}

	@Test
	public void touchFiresTheRingsForOneSecondOfEngineTime() {
		wallpaperEngine.onVisibilityChanged(true);
		touch(100, 200);
		Scene scene = service.mEngine.getScene();
		ParticleSystem[] systems = { service.particleSystemTouch, service.particleSystemTouch2,
				service.particleSystemTouch3 };
		for (ParticleSystem system : systems) {
			assertTrue(system.isParticlesSpawnEnabled());
		}
		assertEquals(100, service.particleEmitter.getCenterX(), 0);
		assertEquals(200, service.particleEmitter2.getCenterY(), 0);
		assertEquals(100, service.particleEmitter3.getCenterX(), 0);
		// The single update handler is the timer that the touch registered to stop the rings.
		assertEquals(1, scene.getUpdateHandlerCount());

		// Ticks fall every 16 ms, so 900 ms gives 56 ticks, or 0.896 s, which is short of one
		// second. Going on to 1100 ms gives 68 ticks, or 1.088 s, and the timer fires, stops all
		// three systems and unregisters itself.
		runFor(900);
		assertTrue(service.particleSystemTouch.isParticlesSpawnEnabled());
		runFor(200);
		for (ParticleSystem system : systems) {
			assertFalse(system.isParticlesSpawnEnabled());
		}
		assertEquals(0, scene.getUpdateHandlerCount());
	}

	@Test
	public void engineRunsOnlyWhileVisible() {
		wallpaperEngine.onVisibilityChanged(true);
		runFor(500);
		float shownSeconds = service.mEngine.getSecondsElapsedTotal();
		// 500 ms holds 31 whole ticks, 0.496 s, which explains the 0.02 tolerance.
		assertEquals(0.5f, shownSeconds, 0.02f);

		wallpaperEngine.onVisibilityChanged(false);
		touch(10, 10);
		runFor(2000);
		assertEquals(shownSeconds, service.mEngine.getSecondsElapsedTotal(), 0);
		// While hidden, a touch still starts the rings and registers the timer, but the timer gets
		// no engine time, so it never fires.
		assertTrue(service.particleSystemTouch.isParticlesSpawnEnabled());
		assertEquals(1, service.mEngine.getScene().getUpdateHandlerCount());
	}
}
