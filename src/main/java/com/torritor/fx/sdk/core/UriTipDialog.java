/*
 * Shows the server addresses that the SDK is using now.
 */
package com.torritor.fx.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Map;
import java.util.TreeMap;

public final class UriTipDialog {
    private UriTipDialog() {
    }

    public static void show(Activity activity) {
        StringBuilder text = new StringBuilder();
        // Copying the hosts into a TreeMap sorts the lines by name, so SY_SERVER comes before
        // WEB_SERVER; a HostConfig must already be set in FxGlobalUtil.
        for (Map.Entry<String, String> entry : new TreeMap<>(FxGlobalUtil.instance().getHost().getHosts()).entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        // trim() drops the newline left after the last line.
        new AlertDialog.Builder(activity)
                .setTitle("当前SDK地址")
                .setMessage(text.toString().trim())
                .setPositiveButton("确定", null)
                .show();
    }
}
