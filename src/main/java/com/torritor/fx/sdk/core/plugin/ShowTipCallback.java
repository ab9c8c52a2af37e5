package com.torritor.fx.sdk.core.plugin;

import android.app.Activity;

/**
 * A channel plug-in that shows its own developer tip.
 */
public interface ShowTipCallback {
    void showTip(Activity activity);
}
