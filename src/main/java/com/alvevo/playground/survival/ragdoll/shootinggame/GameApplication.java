/*
 * Prepares shared app state at launch: the preference store first, then Config's three setup steps
 * in order.
 */
package com.alvevo.playground.survival.ragdoll.shootinggame;

import android.app.Application;

import com.gallavik.Config;
import com.gallavik.utils.SPUtils;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, since SPUtils reads sp, which stays null until this call.
        SPUtils.init(this);
        Config.initConfig(this);
        Config.init();
        Config.initArr();
    }
}
