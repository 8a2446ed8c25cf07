/* Stand-in for the old AdMob SDK, an ad service that is not rebuilt here: it shows no ad and fetches nothing. */
package com.google.ads;

public class AdRequest {
}
