/*
 * Passed to showStimulateAd, which in the plug-in base only logs and never calls it.
 */
package com.torritor.fx.sdk.core.listener;

public interface OnInnerAdPlayFinishListener {
    void onAdPlayFinish();
}
