/*
 * Settings screen for the wallpaper. It fills four spinners with fixed label lists, preselects
 * each one from an integer position kept in the private "DIYSpaceLiveWallpaperSetting"
 * preferences, and shows a banner ad. Pressing save either runs save directly or first shows a
 * rating prompt, chosen by showRating from the "ratingcount" and "rate" keys. save writes the
 * changed spinner positions and an incremented counter on a worker thread, and then a Handler
 * closes the activity and shows a toast. The preference file, its keys and its default positions
 * are the shared state that links onCreate, showRating and save.
 */
package com.melrivik.android.livewallpaper.diyspace53;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class DIYSpaceLiveWallpaperSetting extends Activity {
	public Button saveButton = null;
	public Button moreButton = null;
	private Spinner backgroundSpinner1 = null;
	/**
	 * Each spinner's stored preference value is an index into its label array. The lengths 8, 8, 2
	 * and 8 bound the positions a spinner can hold, and reordering the entries changes what the
	 * stored positions mean.
	 */
	private String[] background1 = new String[8];
	private ArrayAdapter<CharSequence> backgroundSpinnerAdapter1;
	private Spinner backgroundSpinner2 = null;
	private String[] background2 = new String[8];
	private ArrayAdapter<CharSequence> backgroundSpinnerAdapter2;
	private Spinner backgroundSpinner3 = null;
	private String[] background3 = new String[2];
	private ArrayAdapter<CharSequence> backgroundSpinnerAdapter3;
	private Spinner backgroundSpinner4 = null;
	private String[] background4 = new String[8];
	private ArrayAdapter<CharSequence> backgroundSpinnerAdapter4;
	public SharedPreferences mySettings = null;
	public int screenHeight = 0;
	public int screenWidth = 0;

	public AdRequest request = new AdRequest();// A request for a banner ad
	public AdView adView = null;
	public LinearLayout adsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must run before setContentView, because requesting a window feature after content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		// The banner is built with this activity as its context and added to adsLayout before
		// loadAd, so it has a container when the ad arrives.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
		adsLayout.addView(adView);
		adView.loadAd(request);

		// Get the screen height and width
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		background1[0] = "Nothing";
		background1[1] = "Red Galaxy";
		background1[2] = "Twisted Galaxy";
		background1[3] = "Blueish Sky";
		background1[4] = "Stary Galaxy";
		background1[5] = "Orange Galaxy";
		background1[6] = "Purple Galaxy";
		background1[7] = "Blue Galaxy Fall";

		background2[0] = "Nothing";
		background2[1] = "Moving Earth";
		background2[2] = "Glowing Earth";
		background2[3] = "Exotic Planet";
		background2[4] = "Purple Planet";
		background2[5] = "Far Away Star";
		background2[6] = "Mystical Star";
		background2[7] = "Meteorite Rain";
		
		background3[0] = "Nothing";
		background3[1] = "SpaceShip";

		background4[0] = "Nothing";
		background4[1] = "Red Planet";
		background4[2] = "Blue Planet";
		background4[3] = "Yellow Eclipse";
		background4[4] = "Orange Eclipse";
		background4[5] = "Purple Eclipse";
		background4[6] = "Blue Fall";
		background4[7] = "Inside Spaceship";
		
		saveButton = (Button) findViewById(R.id.btnSave);
		moreButton = (Button) findViewById(R.id.btnMore);

		backgroundSpinner1 = (Spinner) findViewById(R.id.backgroundSpinner1);
		backgroundSpinner2 = (Spinner) findViewById(R.id.backgroundSpinner2);
		backgroundSpinner3 = (Spinner) findViewById(R.id.backgroundSpinner3);
		backgroundSpinner4 = (Spinner) findViewById(R.id.backgroundSpinner4);

		// The adapter is attached while empty and filled afterwards. Each add call notifies the
		// spinner, so it ends up with the same items either way.
		backgroundSpinnerAdapter1 = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item);
		backgroundSpinnerAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		backgroundSpinner1.setAdapter(backgroundSpinnerAdapter1);
		for (int i = 0; i < background1.length; i++) {
			backgroundSpinnerAdapter1.add(background1[i] + "");
		}

		backgroundSpinnerAdapter2 = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item);
		backgroundSpinnerAdapter2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		backgroundSpinner2.setAdapter(backgroundSpinnerAdapter2);
		for (int i = 0; i < background2.length; i++) {
			backgroundSpinnerAdapter2.add(background2[i] + "");
		}

		backgroundSpinnerAdapter3 = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item);
		backgroundSpinnerAdapter3
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		backgroundSpinner3.setAdapter(backgroundSpinnerAdapter3);
		for (int i = 0; i < background3.length; i++) {
			backgroundSpinnerAdapter3.add(background3[i] + "");
		}

		backgroundSpinnerAdapter4 = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item);
		backgroundSpinnerAdapter4
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		backgroundSpinner4.setAdapter(backgroundSpinnerAdapter4);
		for (int i = 0; i < background4.length; i++) {
			backgroundSpinnerAdapter4.add(background4[i] + "");
		}

		// ** Setting ** //

		mySettings = getSharedPreferences("DIYSpaceLiveWallpaperSetting",
				Context.MODE_PRIVATE);

		// Positions that were never saved fall back to 1, 6, 0 and 2. On a fresh install that
		// shows "Red Galaxy", "Mystical Star", "Nothing" and "Blue Planet". These defaults must
		// match the ones compared in save.
		backgroundSpinner1.setSelection(mySettings.getInt("background1", 1));
		backgroundSpinner2.setSelection(mySettings.getInt("background2", 6));
		backgroundSpinner3.setSelection(mySettings.getInt("background3", 0));
		backgroundSpinner4.setSelection(mySettings.getInt("background4", 2));

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With "ratingcount" at 4 and "rate" still 0, the prompt replaces an immediate
				// save. Either button decides what happens next.
				if (showRating()) {
					AlertDialog.Builder dialogResult = new AlertDialog.Builder(
							DIYSpaceLiveWallpaperSetting.this);
					dialogResult.setTitle("Rate for us. = p");
					dialogResult.setIcon(R.drawable.icon);
					dialogResult
							.setMessage("If you like this, please consider to rate for us in Android Market.\n\nWith good rating, we can continue to upgrade this version with more features and design. \n\nThanks a lot ! = p");
					dialogResult.setPositiveButton("Rate Us",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialogResult, int id) {
									dialogResult.dismiss();

									SharedPreferences mySettings = getSharedPreferences(
											"DIYSpaceLiveWallpaperSetting",
											Context.MODE_PRIVATE);
									SharedPreferences.Editor prefEditor = mySettings
											.edit();
									// Setting "rate" to 1 makes showRating return false from now
									// on. commit writes synchronously before the store page opens.
									// This path does not call save, so the activity stays open and
									// the spinner choices are not written here.
									prefEditor.putInt("rate", 1);
									prefEditor.commit();

									Intent myIntent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse("market://details?id="
													+ getPackageName()));
									startActivity(myIntent);
								}
							});
					dialogResult.setNegativeButton("Close",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialogResult, int id) {
									dialogResult.dismiss();
									// Closing the prompt falls through to the normal save, which
									// still increments the counter.
									save();
								}
							});
					dialogResult.show();

				} else {
					save();
				}
			}
		});
		
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					
					Intent myIntent = new Intent(
							android.content.Intent.ACTION_VIEW,
							Uri.parse("http://apps.example/android/product.jsp"));
					startActivity(myIntent);}
		});
	}

	@Override
	protected void onDestroy() {
		// The ad view holds its ad content and this activity until it is destroyed.
		adView.destroy();
		super.onDestroy();
	}

	// ---showRating---
	public boolean showRating() {
		boolean showRating = false;

		// Missing keys read as 0, so a fresh install has a counter of 0 and has not rated.
		int ratingCount = mySettings.getInt("ratingcount", 0);
		int rate = mySettings.getInt("rate", 0);

		// The prompt is wanted only when the counter is exactly 4. Any other count, or a rate of
		// 1, gives false.
		if (ratingCount == 4 && rate == 0)
			showRating = true;

		return showRating;
	}

	// ---reloadSpinnerArray---
	public void reloadSpinnerArray(
			ArrayAdapter<CharSequence> spinnerAdapter, int count) {
		// Appends the labels "0" up to count-1 after any items the adapter already has. A count of
		// 0 or less adds nothing.
		for (int i = 0; i < count; i++) {
			spinnerAdapter.add(i + "");
		}
	}

	// ---save---
	public void save() {
		// The dialog is indeterminate and not cancelable (true, false), so the user cannot dismiss
		// it while the worker thread runs.
		final ProgressDialog pd = ProgressDialog.show(
				DIYSpaceLiveWallpaperSetting.this, "Saving Setting",
				"Saving setting, please wait..", true, false);

		new Thread(new Runnable() {
			@Override
			public void run() {

				SharedPreferences mySettings = getSharedPreferences(
						"DIYSpaceLiveWallpaperSetting", Context.MODE_PRIVATE);
				SharedPreferences.Editor prefEditor = mySettings.edit();

				// A key is written only when the selection differs from the stored value or its
				// default. Keeping a default leaves the key absent, and reads with the same
				// default still return that position.
				if (backgroundSpinner1.getSelectedItemPosition() != mySettings
						.getInt("background1", 1)) {
					prefEditor.putInt("background1",
							backgroundSpinner1.getSelectedItemPosition());
				}
				if (backgroundSpinner2.getSelectedItemPosition() != mySettings
						.getInt("background2", 6)) {
					prefEditor.putInt("background2",
							backgroundSpinner2.getSelectedItemPosition());
				}
				if (backgroundSpinner3.getSelectedItemPosition() != mySettings
						.getInt("background3", 0)) {
					prefEditor.putInt("background3",
							backgroundSpinner3.getSelectedItemPosition());
				}
				if (backgroundSpinner4.getSelectedItemPosition() != mySettings
						.getInt("background4", 2)) {
					prefEditor.putInt("background4",
							backgroundSpinner4.getSelectedItemPosition());
				}

				// The counter cycles through 1 to 5. A stored 4 is written as 5, and a stored 5 is
				// reset to 0 and written as 1. From a fresh install, the prompt therefore appears
				// on the fifth save click and on every fifth click after that, until "rate" is 1.
				int ratingCount = mySettings.getInt("ratingcount", 0);
				if (ratingCount > 4)
					ratingCount = 0;
				ratingCount++;
				prefEditor.putInt("ratingcount", ratingCount);

				prefEditor.commit();

				pd.dismiss();
				// The activity is not finished here. Instead, a message goes to the handler so
				// that finishing and the toast happen on the handler's thread.
				handler.sendEmptyMessage(0);
			}

			// This field initializer runs when the Runnable is constructed inside save, on the
			// thread calling save, which is the UI thread for the button listeners. The Handler
			// therefore binds to that thread's looper, and handleMessage does not run on the
			// worker thread.
			private Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					finish();
					
					// The activity is still a valid context for the toast right after finish, and
					// a toast stays on screen after the activity closes.
					Toast.makeText(
							DIYSpaceLiveWallpaperSetting.this,
							"Double tap on the screen and you will see it black hole burning the space..",
							Toast.LENGTH_LONG).show();
				}
			};
		}).start();
	}
}
