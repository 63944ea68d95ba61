/*
 * Lists four ad kinds: an unspecified value, interstitial, rewarded and banner.
 */
package app.adinfo;

public enum AdType2
{
    UNSPECIFIED,
    INTERSTITIAL,
    REWARDED,
    BANNER;
}
