/*
 * Checks Config as it stands after app launch: ids published to preferences, key lookups, id lists
 * built from stored overrides, and manifest-driven game mode. Reflection over BuildConfig's public
 * fields drives both the checks and the cleanup, so any build id that Config also declares is
 * covered without naming it. Tests that change static Config state undo it in finally blocks
 * through restoreDefaults.
 */
package com.gallavik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.gallavik.utils.SPUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs on the app as it starts: its Application has already called initConfig, init and initArr. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /** Config keeps its static fields between tests: a test that changes them puts the defaults back. */
    public static void restoreDefaults() throws IllegalAccessException {
        // Copies each BuildConfig value onto the Config field of the same name. getField throws
        // for names that Config lacks, and those are skipped.
        for (Field field : BuildConfig.class.getFields()) {
            try {
                Config.class.getField(field.getName()).set(null, field.get(null));
            } catch (NoSuchFieldException e) {
                // BuildConfig only
            }
        }
        // These two are assigned directly by the tests, so they are reset explicitly whatever the
        // loop copied.
        Config.USE_DEBUG = "use_debug_false_6833";
        Config.IS_OUT_GAME = false;
    }

    /** Checks each id that Config and BuildConfig both name, stored under "AS_" + name. */
    private static void assertPublished(String prefix) throws IllegalAccessException {
        for (Field field : BuildConfig.class.getFields()) {
            if (!field.getName().startsWith(prefix)) {
                continue;
            }
            // With prefix "DEBUG_", the field DEBUG_AD_ID_FEED maps to the Config name AD_ID_FEED
            // and the key "AS_AD_ID_FEED"; with "", every name is used as is.
            String name = field.getName().substring(prefix.length());
            try {
                // Only names that Config also declares are compared, so BuildConfig-only fields
                // never cause a failure.
                Config.class.getField(name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            // The field name is the assertion message, so a failure names the id that did not
            // match.
            assertEquals(name, field.get(null), Config.getId("AS_" + name));
        }
    }

    @Test
    public void initPublishesIdsThatLookUpFinds() throws IllegalAccessException {
        assertPublished("");
        assertEquals("bytedance_topon", Config.getId("AS_CHANNEL"));
        // The banner id at launch and a key never written both count as null, so this check alone
        // cannot tell the two apart.
        assertTrue(Config.idIsNull("AS_AD_ID_BANNER"));
        assertTrue(Config.idIsNull("AS_NEVER_STORED"));
        assertFalse(Config.idIsNull("AS_AD_ID_SPLASH"));

        // Switching USE_DEBUG and rerunning init republishes ids from the DEBUG_ build fields and
        // rebuilds the feed list from the debug feed id.
        Config.USE_DEBUG = "use_debug_true_6833";
        try {
            Config.init();
            assertPublished("DEBUG_");
            assertArrayEquals(new String[]{BuildConfig.DEBUG_AD_ID_FEED}, Config.AD_ID_FEED_ARR);
        } finally {
            restoreDefaults();
        }
    }

    @Test
    public void idListsTakeStoredOverrides() {
        // initArr splits the stored "banner_id" on commas, so "a,b" gives {"a", "b"}; a list with
        // nothing stored keeps its single build id, as the reward check shows.
        SPUtils.put("banner_id", "a,b");
        Config.initArr();
        assertArrayEquals(new String[]{"a", "b"}, Config.AD_ID_BANNER_ARR);
        assertArrayEquals(new String[]{BuildConfig.AD_ID_REWARD_VIDEO}, Config.AD_ID_REWARD_ARR);

        // A value of only "," yields no ids, and the getter then falls back to the build feed id
        // rather than returning an empty array.
        SPUtils.put("feed_id", ",");
        assertArrayEquals(new String[]{BuildConfig.AD_ID_FEED}, Config.getAdIdFeedArr());
    }

    @Test
    public void initConfigTakesManifestIdsOnlyInGame() throws IllegalAccessException {
        Application app = RuntimeEnvironment.getApplication();
        // Replacing the package metadata through the Robolectric shadow lets initConfig read a
        // chosen manifest.
        Bundle metaData = new Bundle();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        metaData.putString("AD_ID_NATIVE", "native_id_123");
        // Without IS_GAME, the native id in the manifest is ignored and the build default stays.
        Config.initConfig(app);
        assertFalse(Config.IS_OUT_GAME);
        assertEquals(BuildConfig.AD_ID_NATIVE, Config.AD_ID_NATIVE);

        // The same Bundle is still attached, so the next initConfig sees IS_GAME, switches game
        // mode on and takes its ids from metadata; the splash id becomes "0" even though the
        // metadata has no splash entry.
        metaData.putString("IS_GAME", "is_id_GAME");
        try {
            Config.initConfig(app);
            assertTrue(Config.IS_OUT_GAME);
            assertEquals("123", Config.AD_ID_NATIVE);
            assertArrayEquals(new String[]{"123"}, Config.AD_ID_NATIVE_ARR);
            assertEquals("0", Config.AD_ID_SPLASH);
        } finally {
            restoreDefaults();
        }
    }
}
