// Stand-in for the StartApp ads SDK (not available here): an ad that is never shown.
package com.startapp.android.publish.adsCommon;

/** An ad handed to display listeners. */
public class Ad {
}
