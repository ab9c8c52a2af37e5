/*
 * Stand-in for the channel SDK (com.mz.libcommon), which no registry serves: the Application that the channel asks the game's to extend.
 */
package com.mz.libcommon.api;

import android.app.Application;

public class MZApplication extends Application {
}
