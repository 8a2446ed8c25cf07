/* Stand-in for the old AdMob SDK, an ad service that is not rebuilt here: it shows no ad and fetches nothing. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private AdRequest mRequest;

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
	}

	/** Remembers the request; nothing is loaded. */
	public void loadAd(final AdRequest pRequest) {
		mRequest = pRequest;
	}

	/** Drops the request; there is no ad content to release. */
	public void destroy() {
		mRequest = null;
	}

	public AdRequest getRequest() {
		return mRequest;
	}
}
