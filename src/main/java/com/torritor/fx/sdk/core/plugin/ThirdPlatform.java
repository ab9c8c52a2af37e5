package com.torritor.fx.sdk.core.plugin;

import com.torritor.fx.channel.FxChannelExpend;

/**
 * The channel plug-in that this build carries.
 */
public final class ThirdPlatform {
    private ThirdPlatform() {
    }

    public static PlatformInterface instance() {
        return FxChannelExpend.getInstance();
    }
}
