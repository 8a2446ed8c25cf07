/*
 * Robolectric tests of the settings screen. It opens with four background spinners set from
 * defaults or from stored positions, and it writes the chosen positions on a save thread behind a
 * progress dialog. It also counts saves in "ratingcount" and, at a count of 4 with "rate" unset,
 * shows a rate prompt before anything is saved. Tests seed preference keys before open() builds
 * the activity and read them back after the screen finishes. A save click must be followed by
 * waitUntilFinishing, because the results appear only after the save thread ends and the main
 * looper runs.
 */
package com.melrivik.android.livewallpaper.diyspace53;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DIYSpaceLiveWallpaperSettingTest {
	/**
	 * The same preference file the activity reads on open and writes on save, as the assertions on
	 * its keys show. Robolectric builds a fresh application for each test, so the file starts
	 * empty unless a test seeds it.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("DIYSpaceLiveWallpaperSetting", Context.MODE_PRIVATE);

	/**
	 * setup() takes the activity through create, start and resume. Each call builds a new
	 * activity, so it rereads whatever the test committed just before.
	 */
	private static DIYSpaceLiveWallpaperSetting open() {
		return Robolectric.buildActivity(DIYSpaceLiveWallpaperSetting.class).setup().get();
	}

	/**
	 * number is 1-based, matching the keys "background1" to "background4"; 0 or 5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static Spinner spinner(DIYSpaceLiveWallpaperSetting activity, int number) {
		int[] ids = { R.id.backgroundSpinner1, R.id.backgroundSpinner2, R.id.backgroundSpinner3,
				R.id.backgroundSpinner4 };
		return (Spinner) activity.findViewById(ids[number - 1]);
	}

	/** Waits for the save thread, running the main looper, until the screen finishes. */
	private static void waitUntilFinishing(DIYSpaceLiveWallpaperSetting activity) throws InterruptedException {
		// Tries at most 500 times with a 10 ms sleep, about five seconds in all. The sleep gives
		// the save thread real time, and idle() then runs whatever is due on the main looper.
		for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
	}

	private void saveWithRatingCount(int ratingCount, int rate) throws InterruptedException {
		// commit() writes synchronously, so the values are in place before open() creates the
		// activity.
		prefs.edit().putInt("ratingcount", ratingCount).putInt("rate", rate).commit();
		DIYSpaceLiveWallpaperSetting activity = open();
		activity.saveButton.performClick();
		waitUntilFinishing(activity);
	}

	@Test
	public void openShowsSpinnersWithDefaultsOrStoredValuesAndAnAd() {
		DIYSpaceLiveWallpaperSetting activity = open();
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// Spinners 1, 2 and 4 offer 8 entries and spinner 3 offers 2, with "Nothing" at position 0
		// of each. With no stored values, they select positions 1, 6, 0 and 2.
		int[] counts = { 8, 8, 2, 8 };
		int[] defaults = { 1, 6, 0, 2 };
		for (int i = 1; i <= 4; i++) {
			assertEquals(counts[i - 1], spinner(activity, i).getCount());
			assertEquals(defaults[i - 1], spinner(activity, i).getSelectedItemPosition());
			assertEquals("Nothing", spinner(activity, i).getItemAtPosition(0));
		}
		assertEquals("Purple Galaxy", spinner(activity, 1).getItemAtPosition(6));
		LinearLayout adsLayout = (LinearLayout) activity.findViewById(R.id.adsLayout);
		// The ad view is the layout's first child, and the request it holds is the activity's own;
		// the AdView stub only remembers the request given to loadAd.
		assertSame(activity.adView, adsLayout.getChildAt(0));
		assertSame(activity.request, ((AdView) adsLayout.getChildAt(0)).getRequest());

		// Only spinners 1 and 3 get stored positions, so a reopened screen shows 5 and 1 there
		// while spinners 2 and 4 keep their defaults.
		prefs.edit().putInt("background1", 5).putInt("background3", 1).commit();
		activity = open();
		assertEquals(5, spinner(activity, 1).getSelectedItemPosition());
		assertEquals(1, spinner(activity, 3).getSelectedItemPosition());
	}

	@Test
	public void saveWritesChangedSelectionsAndFinishes() throws InterruptedException {
		DIYSpaceLiveWallpaperSetting activity = open();
		spinner(activity, 1).setSelection(3);
		spinner(activity, 4).setSelection(7);
		activity.saveButton.performClick();
		// The progress dialog is already showing right after the click, before the save thread has
		// run.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		waitUntilFinishing(activity);

		assertEquals(3, prefs.getInt("background1", -1));
		assertEquals(7, prefs.getInt("background4", -1));
		// Spinners 2 and 3 stay at their defaults of 6 and 0 and are not written, so only spinners
		// whose selection changed reach the file.
		assertFalse(prefs.contains("background2"));
		assertFalse(prefs.contains("background3"));
		// "ratingcount" was absent, and after one save it reads 1.
		assertEquals(1, prefs.getInt("ratingcount", -1));
		assertEquals("Double tap on the screen and you will see it black hole burning the space..",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ratingCountWrapsAndThePromptShowsOnlyAtFourUnrated() throws InterruptedException {
		// Three traced saves: a count of 5 starts over at 1, 3 goes to 4 with no prompt, and 4
		// with "rate" set to 1 skips the prompt and goes on to 5.
		saveWithRatingCount(5, 0);
		assertEquals(1, prefs.getInt("ratingcount", -1));
		saveWithRatingCount(3, 0);
		assertEquals(4, prefs.getInt("ratingcount", -1));
		saveWithRatingCount(4, 1);
		assertEquals(5, prefs.getInt("ratingcount", -1));
	}

	@Test
	public void rateUsStoresRateAndOpensTheMarketWithoutSaving() {
		prefs.edit().putInt("ratingcount", 4).commit();
		DIYSpaceLiveWallpaperSetting activity = open();
		spinner(activity, 1).setSelection(3);
		activity.saveButton.performClick();
		// The count of 4 with "rate" unset makes the save click show the prompt instead of
		// starting the save.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate for us. = p", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs anything the positive button posted to the main looper before the results are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, prefs.getInt("rate", 0));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.melrivik.android.livewallpaper.diyspace53",
				intent.getDataString());
		// Nothing was saved: the count stays at 4, the chosen position 3 is never written, and the
		// screen stays open.
		assertEquals(4, prefs.getInt("ratingcount", -1));
		assertFalse(prefs.contains("background1"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void closeOnThePromptSaves() throws InterruptedException {
		prefs.edit().putInt("ratingcount", 4).commit();
		DIYSpaceLiveWallpaperSetting activity = open();
		activity.saveButton.performClick();
		// The negative button goes on with the normal save, so the count moves from 4 to 5 and
		// "rate" stays unset.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitUntilFinishing(activity);

		assertEquals(5, prefs.getInt("ratingcount", -1));
		assertEquals(0, prefs.getInt("rate", 0));
	}

	@Test
	public void moreOpensTheProductPage() {
		DIYSpaceLiveWallpaperSetting activity = open();
		activity.moreButton.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://apps.example/android/product.jsp", intent.getDataString());
	}

	@Test
	public void reloadSpinnerArrayAddsNumbersAfterExistingItems() {
		DIYSpaceLiveWallpaperSetting activity = open();
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(activity,
				android.R.layout.simple_spinner_item);
		adapter.add("kept");
		// Appends the strings "0", "1" and "2" after the existing item, so a count of 3 brings the
		// adapter from 1 item to 4.
		activity.reloadSpinnerArray(adapter, 3);
		assertEquals(4, adapter.getCount());
		assertEquals("kept", adapter.getItem(0));
		assertEquals("0", adapter.getItem(1));
		assertEquals("2", adapter.getItem(3));
	}

	@Test
	public void savedChoicesRebuildTheRunningWallpaper() throws InterruptedException {
		// The service is created before the save, so its scene already holds the default layers
		// when the new value is written.
		DIYSpaceLiveWallpaper service = Robolectric.setupService(DIYSpaceLiveWallpaper.class);
		DIYSpaceLiveWallpaperSetting activity = open();
		spinner(activity, 1).setSelection(3);
		activity.saveButton.performClick();
		waitUntilFinishing(activity);

		WallpaperService.Engine wallpaperEngine = service.onCreateEngine();
		// The layer changes only once the wallpaper becomes visible. Twenty milliseconds passes
		// one 16 ms frame of the stub engine, so one engine update runs, and after it layer 0 uses
		// position 3, shown as store/3.png.
		wallpaperEngine.onCreate(null);
		wallpaperEngine.onVisibilityChanged(true);
		DIYSpaceLiveWallpaperTest.runFor(20);
		assertEquals("store/3.png", DIYSpaceLiveWallpaperTest.layer(service, 0).getAssetPath());
	}
}
