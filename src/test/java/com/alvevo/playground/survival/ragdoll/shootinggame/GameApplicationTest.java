/*
 * Launches the app through its manifest and checks that GameApplication publishes ad ids to
 * preferences and fills every Config id list. It then plants manifest metadata and stored
 * overrides and runs onCreate again. Afterwards it restores Config's static defaults so that later
 * tests see untouched values.
 */
package com.alvevo.playground.survival.ragdoll.shootinggame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.gallavik.Config;
import com.gallavik.ConfigTest;
import com.gallavik.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Boots the app from its manifest; with -Drobolectric.logging=stdout it also serves as the start command. */
@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    @Test
    public void startPublishesIdsAndBuildsAllLists() throws IllegalAccessException {
        Application app = RuntimeEnvironment.getApplication();
        // The runner builds the Application named in the manifest, so GameApplication.onCreate has
        // already run before the test body starts.
        assertTrue(app instanceof GameApplication);
        // Published ids are stored under "AS_" plus the Config field name, the same key scheme
        // that ConfigTest checks by reflection.
        assertEquals(Config.AD_ID_SPLASH, SPUtils.getString("AS_AD_ID_SPLASH"));
        assertEquals(Config.AD_ID_FEED, SPUtils.getString("AS_AD_ID_FEED"));

        // A restart reads the manifest before it publishes, and picks up overrides stored for every
        // list, not only the three that initConfig rebuilds.
        Bundle metaData = new Bundle();
        // IS_GAME with this value makes initConfig take ids from the manifest; without it
        // AD_ID_NATIVE keeps its build default.
        metaData.putString("IS_GAME", "is_id_GAME");
        metaData.putString("AD_ID_NATIVE", "native_id_123");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        // These are the short preference keys that the list builders read; a comma-separated value
        // becomes several elements, so "f1,f2" yields {"f1", "f2"}.
        SPUtils.put("feed_id", "f1,f2");
        SPUtils.put("inter_id", "i1");
        SPUtils.put("half_inter_id", "h1");
        SPUtils.put("reward_id", "r1,r2");
        SPUtils.put("banner_id", "b1");
        try {
            // Running onCreate again repeats SPUtils.init, initConfig, init and initArr in that
            // order, this time against the new metadata and stored values.
            app.onCreate();
            assertEquals("123", SPUtils.getString("AS_AD_ID_NATIVE"));
            assertArrayEquals(new String[]{"f1", "f2"}, Config.AD_ID_FEED_ARR);
            // No native_id was stored, so the native list holds only the id that initConfig took
            // from the manifest.
            assertArrayEquals(new String[]{"123"}, Config.AD_ID_NATIVE_ARR);
            assertArrayEquals(new String[]{"i1"}, Config.AD_ID_INTER_ARR);
            assertArrayEquals(new String[]{"h1"}, Config.AD_ID_HALFINTER_ARR);
            assertArrayEquals(new String[]{"r1", "r2"}, Config.AD_ID_REWARD_ARR);
            assertArrayEquals(new String[]{"b1"}, Config.AD_ID_BANNER_ARR);
        } finally {
            // Runs even when an assertion fails, so a failure here cannot leak changed static
            // values into other tests.
            ConfigTest.restoreDefaults();
        }
    }
}
