/*
 * Reads the game's keys from the manifest's meta-data: the game id, its secret and the channel
 * (platform) id.
 */
package com.torritor.fx.sdk.core;

import android.content.Context;

import com.torritor.fx.sdk.core.utils.AppUtil;

public class FxParamsKey {

    public String getGameId(Context context) {
        return AppUtil.getMetaData(context, "WX_FX_GAME_ID", "");
    }

    public String getGameSecret(Context context) {
        return AppUtil.getMetaData(context, "WX_FX_GAME_SECRET", "");
    }

    public String getPlatformId(Context context) {
        return AppUtil.getMetaData(context, "WX_FX_CHANNEL_ID", "");
    }
}
