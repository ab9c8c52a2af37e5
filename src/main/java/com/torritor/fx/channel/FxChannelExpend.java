/*
 * Hands out one shared PlatformInterface, a MengZhongGamePlugins built once when the nested enum
 * is first loaded, so every caller gets the same object.
 */
package com.torritor.fx.channel;

import com.torritor.fx.sdk.core.plugin.PlatformInterface;
import com.lanneza.third.fx.mengzhong.MengZhongGamePlugins;

public final class FxChannelExpend {

    public static PlatformInterface getInstance() {
        return FxChannelExpend.SingleEnum.Single.instance;
    }

    private enum SingleEnum {
        Single(new MengZhongGamePlugins());
        private final PlatformInterface instance;

        SingleEnum(MengZhongGamePlugins instance) {
            this.instance = instance;
        }

    }
}
