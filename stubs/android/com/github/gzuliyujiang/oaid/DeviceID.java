/*
 * Stand-in for the OAID helper (com.github.gzuliyujiang.oaid), which Maven Central does not serve:
 * a device that has no OAID service.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static boolean supportedOAID(Context context) {
        return false;
    }
}
