/*
 * Stand-in for the OAID helper (com.github.gzuliyujiang.oaid), which Maven Central does not serve:
 * a device that has no OAID service, so the OAID is empty.
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static void register(Application application) {
    }

    public static String getOAID(Context context) {
        return "";
    }
}
