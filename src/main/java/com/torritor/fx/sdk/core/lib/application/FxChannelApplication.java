/*
 * Lets the host's Application inherit MengZhongGameApplication's behaviour through this empty
 * abstract channel class.
 */
package com.torritor.fx.sdk.core.lib.application;

import com.lanneza.third.fx.mengzhong.MengZhongGameApplication;

public abstract class FxChannelApplication extends MengZhongGameApplication {
}
