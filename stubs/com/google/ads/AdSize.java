/* Stand-in for the old AdMob SDK, an ad service that is not rebuilt here: it shows no ad and fetches nothing. */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
