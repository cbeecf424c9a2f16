/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the error that
 * FullScreenContentCallback names; the stand-in never fails, so it carries nothing.
 */
package com.google.android.gms.ads;

public class AdError {
}
