/*
 * Runs an animated live wallpaper on AndEngine: a four-layer auto-scrolling background whose
 * images are picked from shared preferences, plus three ring-shaped particle bursts that appear
 * where the screen is touched. The engine callbacks build things in stages: onLoadEngine fixes the
 * portrait camera size, onLoadResources sizes the layer textures from that height, and onLoadScene
 * builds the particle systems. updateBackground needs both the textures and the scene, so it first
 * runs from onLoadComplete, and later runs again after each preference change, queued onto the
 * update thread. Each touch moves all three emitters and turns spawning on, and a one-second timer
 * turns it off again.
 */
package com.melrivik.android.livewallpaper.diyspace53;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.opengl.GLES10;
import android.view.Display;
import android.view.WindowManager;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

/**
 * Acts as the engine lifecycle host, the scene touch listener and the preference listener, so one
 * instance owns the camera size, textures, particle systems and preferences that those callbacks
 * share.
 */
public class DIYSpaceLiveWallpaper extends IGMBaseLiveWallpaperService implements
		IOnSceneTouchListener, OnSharedPreferenceChangeListener {
	/**
	 * Preference file name, used both when registering the listener and when reading the layer
	 * choices.
	 */
	public static final String SHARED_PREFS_NAME = "DIYSpaceLiveWallpaperSetting";
	/**
	 * Static, so the size measured in onLoadEngine is shared by every instance; the 480 by 720
	 * values are read only if something uses them before onLoadEngine runs.
	 */
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 720;

	private Object[] lock = new Object[0];

	/**
	 * Opened in onLoadEngine and read by every updateBackground call, so updateBackground must not
	 * run before onLoadEngine.
	 */
	private SharedPreferences mSharedPreferences;

	/**
	 * One texture per parallax layer, created in onLoadResources; updateBackground places the
	 * chosen image at 0,0 of each layer's own texture and then loads all four.
	 */
	private Texture mAutoParallaxBackgroundTexture,
			mAutoParallaxBackgroundTextureBackFar,
			mAutoParallaxBackgroundTextureBack,
			mAutoParallaxBackgroundTextureMid,
			mAutoParallaxBackgroundTextureFront;

	/**
	 * Current image region of each layer; a layer keeps its previous region when its preference
	 * value matches no branch in updateBackground.
	 */
	private TextureRegion mParallaxLayerBackFar, mParallaxLayerBack,
			mParallaxLayerMid, mParallaxLayerFront;

	private Texture mTextureBG, mTextureParticle, mTextureParticle2,
			mTextureParticle3;
	private TextureRegion mParticleTextureRegion, mParticleTextureRegion2,
			mParticleTextureRegion3, mBackgroundTextureRegion,
			mBackgroundTextureRegion2, mBackgroundTextureRegion3;

	public Text text;
	/**
	 * The emitters and systems are set in onLoadScene and then moved and toggled by
	 * onSceneTouchEvent, so touches must not arrive before the scene is built.
	 */
	public CircleOutlineParticleEmitter particleEmitter = null;
	public ParticleSystem particleSystemTouch = null;

	public CircleOutlineParticleEmitter particleEmitter2 = null;
	public ParticleSystem particleSystemTouch2 = null;
	public CircleOutlineParticleEmitter particleEmitter3 = null;
	public ParticleSystem particleSystemTouch3 = null;
	public int background1 = 1;
	public int background2 = 1;
	public int background3 = 1;
	public int background4 = 1;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {
		// Registering here means that every later edit to this preference file calls
		// onSharedPreferenceChanged on this instance.
		mSharedPreferences = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		mSharedPreferences.registerOnSharedPreferenceChangeListener(this);

		// for get default width height
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The raw display size depends on the current rotation, so the code below orders the two
		// sides.
		int width = display.getWidth();
		int height = display.getHeight();
		DIYSpaceLiveWallpaper.CAMERA_WIDTH = width;
		DIYSpaceLiveWallpaper.CAMERA_HEIGHT = height;

		// keep portrait dimensions
		if (DIYSpaceLiveWallpaper.CAMERA_WIDTH > DIYSpaceLiveWallpaper.CAMERA_HEIGHT) {
			// Swaps the sides so the height is always the longer one; for example, a landscape
			// reading of 800 by 480 becomes 480 wide and 800 tall.
			DIYSpaceLiveWallpaper.CAMERA_WIDTH = height;
			DIYSpaceLiveWallpaper.CAMERA_HEIGHT = width;
		}

		// define camera
		Camera camera = new Camera(0, 0,
				DIYSpaceLiveWallpaper.CAMERA_WIDTH,
				DIYSpaceLiveWallpaper.CAMERA_HEIGHT);

		// push engine options
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), camera);
		// The true argument requests full screen, and FillResolutionPolicy stretches the camera
		// area over the whole surface.
		return new org.anddev.andengine.engine.Engine(engineOptions);
	}

	/**
	 * Only creates textures and particle regions here; the layer images are added later in
	 * updateBackground, because they depend on preferences.
	 */
	@Override
	public void onLoadResources() {
		// Background texture
		this.mTextureBG = new Texture(1024, 1024, TextureOptions.DEFAULT);
		// The base path is a static setting of the factory, so it also applies to every
		// createFromAsset call made later in updateBackground.
		TextureRegionFactory
				.setAssetBasePath("store/");

		/* Textures. */
		mTextureParticle = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each particle image sits at the origin of its own 32 by 32 texture.
		this.mParticleTextureRegion = TextureRegionFactory.createFromAsset(
				mTextureParticle, this, "particle_point.png", 0, 0);

		mTextureParticle2 = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion2 = TextureRegionFactory.createFromAsset(
				mTextureParticle2, this, "particle_point.png", 0, 0);
		mTextureParticle3 = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion3 = TextureRegionFactory.createFromAsset(
				mTextureParticle3, this, "particle_point.png", 0, 0);

		/* Parallax layer textures, larger on tall screens. */
		if (CAMERA_HEIGHT > 500) {
			// The 500 threshold on the portrait height picks the asset set. An 800-tall camera
			// gets 1024 by 1024 layer textures, while a 480-tall one falls to the else branch and
			// gets 512 by 1024.
			this.mAutoParallaxBackgroundTextureBackFar = new Texture(1024,
					1024, TextureOptions.DEFAULT);

			this.mAutoParallaxBackgroundTextureBack = new Texture(1024, 1024,
					TextureOptions.DEFAULT);

			this.mAutoParallaxBackgroundTextureMid = new Texture(1024, 1024,
					TextureOptions.DEFAULT);

			this.mAutoParallaxBackgroundTextureFront = new Texture(1024, 1024,
					TextureOptions.DEFAULT);
		} else {
			this.mAutoParallaxBackgroundTextureBackFar = new Texture(512, 1024,
					TextureOptions.DEFAULT);

			this.mAutoParallaxBackgroundTextureBack = new Texture(512, 1024,
					TextureOptions.DEFAULT);

			this.mAutoParallaxBackgroundTextureMid = new Texture(512, 1024,
					TextureOptions.DEFAULT);

			this.mAutoParallaxBackgroundTextureFront = new Texture(512, 1024,
					TextureOptions.DEFAULT);
		}

		// The layer textures are not loaded here; updateBackground loads them once their regions
		// are in place.
		mEngine.getTextureManager().loadTextures(this.mTextureParticle);

	}

	@Override
	public Scene onLoadScene() {
		// The scene has two layers, and the particles go on the last one, so they draw over the
		// background.
		final Scene scene = new Scene(2);
		// Plain black shows until updateBackground replaces it with the parallax background.
		scene.setBackground(new ColorBackground(0, 0, 0));
		scene.setOnSceneTouchListener(this);

		// Particles start on the outline of a circle of radius 30, centred 20 units below
		// mid-screen; the other two systems use radii 60 and 90, which gives three rings around
		// the touch point.
		particleEmitter = new CircleOutlineParticleEmitter(
				DIYSpaceLiveWallpaper.CAMERA_WIDTH * 0.5f,
				DIYSpaceLiveWallpaper.CAMERA_HEIGHT * 0.5f + 20, 30);
		// Spawns 60 particles a second, capped at 360; with a two-second lifetime and one second
		// of spawning per touch, one isolated touch makes about 60 particles in this system.
		particleSystemTouch = new ParticleSystem(particleEmitter, 60, 60, 360,
				mParticleTextureRegion);
		particleSystemTouch.addParticleInitializer(new ColorInitializer(0, 0,
				1));
		// Starting at alpha 0 pairs with the first AlphaModifier, so each particle fades in
		// instead of appearing at once.
		particleSystemTouch.addParticleInitializer(new AlphaInitializer(0));
		// Additive blending with GL_ONE as the destination factor makes overlapping particles
		// brighter instead of covering each other.
		particleSystemTouch.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE);
		// The x velocity ranges over -2 to 2 and the y velocity over -20 to -10, so particles
		// drift mostly along negative y with a slight sideways spread.
		particleSystemTouch.addParticleInitializer(new VelocityInitializer(-2,
				2, -20, -10));
		particleSystemTouch.addParticleInitializer(new RotationInitializer(0.0f,
				360.0f));
		// Each particle grows from scale 1 to 2 over its first two seconds, which is its whole
		// life.
		particleSystemTouch.addParticleModifier(new ScaleModifier(1.0f, 2.0f,
				0, 2));
		particleSystemTouch.addParticleModifier(new ColorModifier(1, 0, 0.0f,
				0.5f, 0, 0, 1f, 1));
		particleSystemTouch.addParticleModifier(new ColorModifier(1, 1, 0.5f,
				1.0f, 0, 1, 1f, 2));
		// Alpha rises from 0 to 1 over the first second, then the next modifier takes it back to 0
		// between one and two seconds, ending just as ExpireModifier removes the particle.
		particleSystemTouch.addParticleModifier(new AlphaModifier(0.0f, 1.0f,
				0.0f, 1.0f));
		particleSystemTouch.addParticleModifier(new AlphaModifier(1.0f, 0.0f,
				1.0f, 2.0f));
		// A fixed two-second lifetime; the scale and alpha timings above are all set to end at
		// that moment.
		particleSystemTouch.addParticleModifier(new ExpireModifier(2, 2));
		// Spawning stays off until a touch, so the wallpaper shows no particles at start.
		particleSystemTouch.setParticlesSpawnEnabled(false);
		scene.getLastChild().attachChild(particleSystemTouch);

		// This is the same setup as the first system except for radius 60 and the first
		// ColorModifier's arguments.
		particleEmitter2 = new CircleOutlineParticleEmitter(
				DIYSpaceLiveWallpaper.CAMERA_WIDTH * 0.5f,
				DIYSpaceLiveWallpaper.CAMERA_HEIGHT * 0.5f + 20, 60);
		particleSystemTouch2 = new ParticleSystem(particleEmitter2, 60, 60,
				360, mParticleTextureRegion);
		particleSystemTouch2.addParticleInitializer(new ColorInitializer(0, 0,
				1));
		particleSystemTouch2.addParticleInitializer(new AlphaInitializer(0));
		particleSystemTouch2.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE);
		particleSystemTouch2.addParticleInitializer(new VelocityInitializer(
				-2, 2, -20, -10));
		particleSystemTouch2.addParticleInitializer(new RotationInitializer(
				0.0f, 360.0f));
		particleSystemTouch2.addParticleModifier(new ScaleModifier(1.0f, 2.0f,
				0, 2));
		particleSystemTouch2.addParticleModifier(new ColorModifier(1, 1, 0.0f,
				0.5f, 0, 0, 0, 1));
		particleSystemTouch2.addParticleModifier(new ColorModifier(1, 1, 0.5f,
				1.0f, 0, 1, 1f, 2));
		particleSystemTouch2.addParticleModifier(new AlphaModifier(0.0f, 1.0f,
				0.0f, 1.0f));
		particleSystemTouch2.addParticleModifier(new AlphaModifier(1.0f, 0.0f,
				1.0f, 2.0f));
		particleSystemTouch2.addParticleModifier(new ExpireModifier(2, 2));
		particleSystemTouch2.setParticlesSpawnEnabled(false);

		scene.getLastChild().attachChild(particleSystemTouch2);

		// The third ring, radius 90, repeats the first system's settings apart from the radius.
		particleEmitter3 = new CircleOutlineParticleEmitter(
				DIYSpaceLiveWallpaper.CAMERA_WIDTH * 0.5f,
				DIYSpaceLiveWallpaper.CAMERA_HEIGHT * 0.5f + 20, 90);
		particleSystemTouch3 = new ParticleSystem(particleEmitter3, 60, 60,
				360, mParticleTextureRegion);
		particleSystemTouch3.addParticleInitializer(new ColorInitializer(0, 0,
				1));
		particleSystemTouch3.addParticleInitializer(new AlphaInitializer(0));
		particleSystemTouch3.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE);
		particleSystemTouch3.addParticleInitializer(new VelocityInitializer(-2,
				2, -20, -10));
		particleSystemTouch3.addParticleInitializer(new RotationInitializer(
				0.0f, 360.0f));
		particleSystemTouch3.addParticleModifier(new ScaleModifier(1.0f, 2.0f,
				0, 2));
		particleSystemTouch3.addParticleModifier(new ColorModifier(1, 0, 0.0f,
				0.5f, 0, 0, 1f, 1));
		particleSystemTouch3.addParticleModifier(new ColorModifier(1, 1, 0.5f,
				1.0f, 0, 1, 1f, 2));
		particleSystemTouch3.addParticleModifier(new AlphaModifier(0.0f, 1.0f,
				0.0f, 1.0f));
		particleSystemTouch3.addParticleModifier(new AlphaModifier(1.0f, 0.0f,
				1.0f, 2.0f));
		particleSystemTouch3.addParticleModifier(new ExpireModifier(2, 2));
		particleSystemTouch3.setParticlesSpawnEnabled(false);

		scene.getLastChild().attachChild(particleSystemTouch3);

		return scene;
	}

	/**
	 * Building the background here makes sure the scene and the layer textures exist before the
	 * first updateBackground call.
	 */
	@Override
	public void onLoadComplete() {
		updateBackground();
	}

	/**
	 * Stops the engine while the wallpaper is hidden, so no updates or drawing run then; showing
	 * it again restarts the engine.
	 */
	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			mEngine.start();
		} else {

			mEngine.stop();
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences pSharedPrefs,
			String pKey) {
		getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// Any preference key, not just the background ones, rebuilds the whole background. The
		// rebuild runs on the engine's update thread, so it never changes the scene mid-frame.
		mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				updateBackground();
			}
		});
	}

	/**
	 * For each of the four layers, reads an int preference and creates that layer's region from
	 * the matching asset. It then loads the four layer textures and installs a new auto-scrolling
	 * background on the current scene. The defaults are 1, 6, 0 and 2; on a camera taller than 500
	 * they pick x1.png, 6B.png, empty.png and x2_a.png.
	 */
	public void updateBackground() {
		Scene mainScene = mEngine.getScene();
		// The locals shadow the public fields of the same names, so those fields are not changed
		// by this method.
		int background1 = mSharedPreferences.getInt("background1", 1);
		int background2 = mSharedPreferences.getInt("background2", 6);
		int background3 = mSharedPreferences.getInt("background3", 0);
		int background4 = mSharedPreferences.getInt("background4", 2);

		// The same height test as in onLoadResources keeps the asset set matched to the texture
		// size created there.
		if (CAMERA_HEIGHT > 500) {
			if (background1 == 0) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "empty.png", 0, 0);
			} else if (background1 == 1) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "x1.png", 0, 0);
			} else if (background1 == 2) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "x2.png", 0, 0);
			} else if (background1 == 3) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "x3.png", 0, 0);
			} else if (background1 == 4) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "x4.png", 0, 0);
			} else if (background1 == 5) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "x5.png", 0, 0);
			} else if (background1 == 6) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "x6.png", 0, 0);
			} else if (background1 == 7) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "x7.png", 0, 0);
			}

			// Values 0 to 7 are handled; 0 always selects empty.png, and any other value leaves
			// this layer's region as it was.
			if (background2 == 0) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"empty.png", 0, 0);
			} else if (background2 == 1) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"1B.png", 0, 0);
			} else if (background2 == 2) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"2B.png", 0, 0);
			} else if (background2 == 3) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"3B.png", 0, 0);
			} else if (background2 == 4) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"4B.png", 0, 0);
			} else if (background2 == 5) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"5B.png", 0, 0);
			} else if (background2 == 6) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"6B.png", 0, 0);
			} else if (background2 == 7) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"7B.png", 0, 0);
			}

			// This layer has only two choices: 0 shows empty.png and 1 shows an image.
			if (background3 == 0) {
				this.mParallaxLayerMid = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureMid, this,
						"empty.png", 0, 0);
			} else if (background3 == 1) {
				this.mParallaxLayerMid = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureMid, this,
						"xB.png", 0, 0);
			}

			// The index and the asset number differ from 3 upward, so for example a value of 3
			// loads x4_a.png.
			if (background4 == 0) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"empty.png", 0, 0);
			} else if (background4 == 1) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"x1_a.png", 0, 0);
			} else if (background4 == 2) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"x2_a.png", 0, 0);
			} else if (background4 == 3) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"x4_a.png", 0, 0);
			} else if (background4 == 4) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"x5_a.png", 0, 0);
			} else if (background4 == 5) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"x6_a.png", 0, 0);
			} else if (background4 == 6) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"x7_a.png", 0, 0);
			} else if (background4 == 7) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"xA.png", 0, 0);
			}

			// The textures are loaded after every region has been placed on them, so each texture
			// holds the newly chosen image when it is uploaded.
			mEngine.getTextureManager().loadTextures(
					this.mAutoParallaxBackgroundTextureBack,
					this.mAutoParallaxBackgroundTextureMid,
					this.mAutoParallaxBackgroundTextureFront,
					this.mAutoParallaxBackgroundTextureBackFar);

			// A new background on each call means the scroll position starts again from zero after
			// every preference change; the offset grows by 2 per second, scaled by each layer's
			// factor.
			ParallaxBackground parallaxBackground = new AutoParallaxBackground(
					0, 0, 0, 2);

			// Layers are attached back to front, so this one draws first; a factor of 0 keeps it
			// still.
			parallaxBackground
					.attachParallaxEntity(new ParallaxEntity(0.0f,
							new Sprite(0, 0, this.mParallaxLayerBackFar)));

			// With the offset growing 2 per second, a factor of -5 moves this layer 10 units a
			// second, and the mid layer's factor of 3 moves it 6 units a second in the opposite
			// direction.
			parallaxBackground.attachParallaxEntity(new ParallaxEntity(-5.0f,
					new Sprite(0, 0, this.mParallaxLayerBack)));

			parallaxBackground.attachParallaxEntity(new ParallaxEntity(3.0f,
					new Sprite(0, 0, this.mParallaxLayerMid)));

			// The front layer also has factor 0, so it stays fixed over the moving layers.
			parallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f,
					new Sprite(0, 0, this.mParallaxLayerFront)));

			// Replaces the black ColorBackground set in onLoadScene, or the background from an
			// earlier call.
			mainScene.setBackground(parallaxBackground);

		} else {

			// The camera is 500 tall or less here; this branch uses the same value-to-layer scheme
			// as above, but with the smaller asset set that fits the 512 by 1024 textures.
			if (background1 == 0) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "empty.png", 0, 0);
			} else if (background1 == 1) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "1.png", 0, 0);
			} else if (background1 == 2) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "2.png", 0, 0);
			} else if (background1 == 3) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "3.png", 0, 0);
			} else if (background1 == 4) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "4.png", 0, 0);
			} else if (background1 == 5) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "5.png", 0, 0);
			} else if (background1 == 6) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "6.png", 0, 0);
			} else if (background1 == 7) {
				this.mParallaxLayerBackFar = TextureRegionFactory
						.createFromAsset(
								this.mAutoParallaxBackgroundTextureBackFar,
								this, "7.png", 0, 0);
			}

			// As in the tall branch, values from 1 to 7 select a numbered image, and values
			// outside 0 to 7 leave this layer's region unchanged.
			if (background2 == 0) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"empty.png", 0, 0);
			} else if (background2 == 1) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"1S.png", 0, 0);
			} else if (background2 == 2) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"2S.png", 0, 0);
			} else if (background2 == 3) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"3S.png", 0, 0);
			} else if (background2 == 4) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"4S.png", 0, 0);
			} else if (background2 == 5) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"5S.png", 0, 0);
			} else if (background2 == 6) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"6S.png", 0, 0);
			} else if (background2 == 7) {
				this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureBack, this,
						"7S.png", 0, 0);
			}

			if (background3 == 0) {
				this.mParallaxLayerMid = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureMid, this,
						"empty.png", 0, 0);
			} else if (background3 == 1) {
				this.mParallaxLayerMid = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureMid, this, "B.png",
						0, 0);
			}

			// The mapping skips in the same way as the tall branch, for example a value of 3 loads
			// 4_a.png.
			if (background4 == 0) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"empty.png", 0, 0);
			} else if (background4 == 1) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"1_a.png", 0, 0);
			} else if (background4 == 2) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"2_a.png", 0, 0);
			} else if (background4 == 3) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"4_a.png", 0, 0);
			} else if (background4 == 4) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"5_a.png", 0, 0);
			} else if (background4 == 5) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"6_a.png", 0, 0);
			} else if (background4 == 6) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this,
						"7_a.png", 0, 0);
			} else if (background4 == 7) {
				this.mParallaxLayerFront = TextureRegionFactory.createFromAsset(
						this.mAutoParallaxBackgroundTextureFront, this, "A.png",
						0, 0);
			}

			// Same load-then-install order as the tall branch, with the same layer factors and
			// scroll rate.
			mEngine.getTextureManager().loadTextures(
					this.mAutoParallaxBackgroundTextureBack,
					this.mAutoParallaxBackgroundTextureMid,
					this.mAutoParallaxBackgroundTextureFront,
					this.mAutoParallaxBackgroundTextureBackFar);

			ParallaxBackground parallaxBackground = new AutoParallaxBackground(
					0, 0, 0, 2);

			parallaxBackground
					.attachParallaxEntity(new ParallaxEntity(0.0f,
							new Sprite(0, 0, this.mParallaxLayerBackFar)));

			parallaxBackground.attachParallaxEntity(new ParallaxEntity(-5.0f,
					new Sprite(0, 0, this.mParallaxLayerBack)));

			parallaxBackground.attachParallaxEntity(new ParallaxEntity(3.0f,
					new Sprite(0, 0, this.mParallaxLayerMid)));

			parallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f,
					new Sprite(0, 0, this.mParallaxLayerFront)));

			mainScene.setBackground(parallaxBackground);
		}

	}

	/**
	 * No textures are released here.
	 */
	@Override
	public void onUnloadResources() {

	}

	@Override
	public void onGamePaused() {

	}

	@Override
	public void onGameResumed() {

	}

	/**
	 * Every touch event, whether a press, a move or a release, recentres all three rings on the
	 * touch point and turns spawning on. Returning true marks the event as handled.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {

		// The emitters are moved directly to scene coordinates, so particles spawn centred on the
		// finger.
		particleEmitter
				.setCenter(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		particleSystemTouch.setParticlesSpawnEnabled(true);

		particleEmitter2
				.setCenter(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		particleSystemTouch2.setParticlesSpawnEnabled(true);

		particleEmitter3
				.setCenter(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		particleSystemTouch3.setParticlesSpawnEnabled(true);

		// stop spawning after one second
		pScene.registerUpdateHandler(new TimerHandler(1,
				new ITimerCallback() {

					// Each event registers its own one-second timer, so during a drag spawning
					// stops one second after the earliest pending event, until the next event
					// turns it back on.
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						particleSystemTouch.setParticlesSpawnEnabled(false);
						particleSystemTouch2.setParticlesSpawnEnabled(false);
						particleSystemTouch3.setParticlesSpawnEnabled(false);
						// The handler removes itself, so each timer fires only once and timers do
						// not pile up on the scene.
						pScene.unregisterUpdateHandler(pTimerHandler);
					}

				}));
		// Consuming the event means no other scene touch handling sees it.
		return true;
	}

}
