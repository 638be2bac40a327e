/*
 * Holds the app's ad and promotion settings as mutable static strings. initConfig can replace them
 * with manifest meta-data values, and init can replace them with BuildConfig debug values when
 * USE_DEBUG contains "true". init then copies them into SPUtils under "AS_"-prefixed keys. getId
 * and idIsNull read those keys back and call init first if it has not run yet. The getAdId*Arr
 * methods build comma-split ID lists from SPUtils keys, falling back to the matching static field.
 * Because init runs only once automatically, initConfig must run before the first init for its
 * values to be persisted.
 */
package com.gallavik;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;

public class Config {

    // 是否登录在启动页面
    public static String IS_LOGIN_IN_SPLASH = "login_in_splash_false_6833";
    // 是否需要同意协议
    public static String NEED_AGREEMENT = "need_agreement_false_6623";
    // 是否为华为渠道
    public static String NEED_HUAWEI = "need_huawei_false_6726";
    public static String ORIENTATION = "orientation_landscape_6623";
    // 友盟
    public static String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    // 是否开启调测
    public static String USE_DEBUG = "use_debug_false_6833";
    //是否用OBB
    public static String USE_OBB = "use_obb_false_6833";
    // 排除渠道
    public static String[] OUT_CHANNEL = {
            "huawei", "toponout"
    };

    public static String FONTS_POSITION = "ziti.ttf";

    public static String UPLOAD_PLATFORM = "channel";
    // 渠道号
    public static String CHANNEL = "bytedance_topon";
    // 推广渠道
    public static String PROMO_CHANNEL = "bytedance";
    // 广告渠道
    public static String AD_CHANNEL = "topon";
    // 推广渠道
    public static String PROMO_APP_ID = "";
    // 推广渠道
    public static String PROMO_APP_KEY = "1";
    // 推广渠道
    public static String PROMO_APP_NAME = "";
    // 广告渠道appid
    public static String AD_APP_ID = "YOUR_AD_APP_ID";
    //广告渠道appkey
    public static String AD_APP_KEY = "YOUR_AD_APP_KEY";
    // 启动广告位id
    public static String AD_ID_SPLASH = "YOUR_AD_ID_SPLASH";
    // Banner广告位id
    public static String AD_ID_BANNER = "1";
    // Banner广告位id
    public static String AD_ID_BANNER2 = "1";
    // 原生广告位id
    public static String AD_ID_NATIVE = "YOUR_AD_ID_NATIVE";
    // 插屏广告位id
    public static String AD_ID_FULLSCREEN_VIDEO = "YOUR_AD_ID_FULLSCREEN_VIDEO";
    //半屏游戏内嵌
    public static String AD_ID_HALFSCREEN_VIDEO = "YOUR_AD_ID_HALFSCREEN_VIDEO";
    // 全屏广告位id
    public static String AD_ID_FULLSCREEN_IMAGE = "YOUR_AD_ID_NATIVE";
    // 激励广告位id
    public static String AD_ID_REWARD_VIDEO = "YOUR_AD_ID_REWARD_VIDEO";
    //信息流
    public static String  AD_ID_FEED = "YOUR_AD_ID_FEED";

    /**
     * Static fields are initialized in textual order, so these getter calls run after the AD_ID_*
     * strings above already hold their defaults and can use them as fallbacks.
     */
    public static String[] AD_ID_FEED_ARR = getAdIdFeedArr();

    public static String[] AD_ID_NATIVE_ARR = getAdIdNativeArr();

    public static String[] AD_ID_INTER_ARR = getAdIdInterArr();
    public static String[] AD_ID_HALFINTER_ARR = getAdIdHalfInterArr();
    public static String[] AD_ID_REWARD_ARR = getAdIdRewardArr();
    public static String[] AD_ID_BANNER_ARR = getAdIdBannerArr();

    /**
     * Set only at the end of init; getId and idIsNull check it to run init lazily, once.
     */
    private static boolean isInit = false;

    /**
     * Becomes true only in initConfig, when the manifest IS_GAME value resolves to "GAME".
     */
    public static boolean IS_OUT_GAME = false;
    public static String IS_OPEN_DEBUG = "close";

    public static String IS_GAME = "inGame";

    public static void init() {
        // This is a substring test, so the default "use_debug_false_6833" contains no "true" and
        // the whole override block is skipped.
        if (USE_DEBUG.contains("true")) {
            LogUtils.d("Game is debug");
            // Built from BuildConfig before PROMO_CHANNEL and AD_CHANNEL are reassigned, joined by
            // an underscore, e.g. promo "x" and ad "y" give "x_y".
            CHANNEL = BuildConfig.PROMO_CHANNEL + "_" + BuildConfig.AD_CHANNEL;
            PROMO_CHANNEL = BuildConfig.DEBUG_PROMO_CHANNEL;
            AD_CHANNEL = BuildConfig.DEBUG_AD_CHANNEL;
            PROMO_APP_ID = BuildConfig.DEBUG_PROMO_APP_ID;
            PROMO_APP_KEY = BuildConfig.DEBUG_PROMO_APP_KEY;
            PROMO_APP_NAME = BuildConfig.DEBUG_PROMO_APP_NAME;
            AD_APP_ID = BuildConfig.DEBUG_AD_APP_ID;
            AD_APP_KEY = BuildConfig.DEBUG_AD_APP_KEY;
            AD_ID_SPLASH = BuildConfig.DEBUG_AD_ID_SPLASH;
            AD_ID_BANNER = BuildConfig.DEBUG_AD_ID_BANNER;
            AD_ID_BANNER2 = BuildConfig.DEBUG_AD_ID_BANNER2;
            AD_ID_NATIVE = BuildConfig.DEBUG_AD_ID_NATIVE;
            AD_ID_FULLSCREEN_VIDEO = BuildConfig.DEBUG_AD_ID_FULLSCREEN_VIDEO;
            AD_ID_HALFSCREEN_VIDEO = BuildConfig.DEBUG_AD_ID_HALFSCREEN_VIDEO;
            AD_ID_FULLSCREEN_IMAGE = BuildConfig.DEBUG_AD_ID_FULLSCREEN_IMAGE;
            AD_ID_REWARD_VIDEO = BuildConfig.DEBUG_AD_ID_REWARD_VIDEO;
            AD_ID_FEED = BuildConfig.DEBUG_AD_ID_FEED;
            // The arrays were built from the previous AD_ID_* values, so they are rebuilt here now
            // that the fallback fields have changed.
            AD_ID_FEED_ARR = getAdIdFeedArr();
            AD_ID_NATIVE_ARR = getAdIdNativeArr();
            AD_ID_INTER_ARR = getAdIdInterArr();
            AD_ID_HALFINTER_ARR = getAdIdHalfInterArr();
            AD_ID_REWARD_ARR = getAdIdRewardArr();
            AD_ID_BANNER_ARR = getAdIdBannerArr();
        }
        // Copies the current field values into SPUtils so that getId and idIsNull callers see them
        // through the "AS_" keys.
        SPUtils.put("AS_UMENG_APP_KEY", UMENG_APP_KEY);
        SPUtils.put("AS_ORIENTATION", ORIENTATION);
        SPUtils.put("AS_NEED_AGREEMENT", NEED_AGREEMENT);
        SPUtils.put("AS_CHANNEL", CHANNEL);
        SPUtils.put("AS_PROMO_CHANNEL", PROMO_CHANNEL);
        SPUtils.put("AS_AD_CHANNEL", AD_CHANNEL);
        SPUtils.put("AS_PROMO_CHANNEL", BuildConfig.PROMO_CHANNEL);
        SPUtils.put("AS_AD_CHANNEL", BuildConfig.AD_CHANNEL);
        SPUtils.put("AS_PROMO_APP_ID", PROMO_APP_ID);
        SPUtils.put("AS_PROMO_APP_KEY", PROMO_APP_KEY);
        SPUtils.put("AS_PROMO_APP_NAME", PROMO_APP_NAME);
        SPUtils.put("AS_AD_APP_ID", AD_APP_ID);
        SPUtils.put("AS_AD_APP_KEY", AD_APP_KEY);
        SPUtils.put("AS_AD_ID_SPLASH", AD_ID_SPLASH);
        SPUtils.put("AS_AD_ID_BANNER", AD_ID_BANNER);
        SPUtils.put("AS_AD_ID_BANNER2", AD_ID_BANNER2);
        SPUtils.put("AS_AD_ID_NATIVE", AD_ID_NATIVE);
        SPUtils.put("AS_AD_ID_FULLSCREEN_VIDEO", AD_ID_FULLSCREEN_VIDEO);
        SPUtils.put("AS_AD_ID_HALFSCREEN_VIDEO", AD_ID_HALFSCREEN_VIDEO);
        SPUtils.put("AS_AD_ID_FULLSCREEN_IMAGE", AD_ID_FULLSCREEN_IMAGE);
        SPUtils.put("AS_AD_ID_REWARD_VIDEO", AD_ID_REWARD_VIDEO);
        SPUtils.put("AS_AD_ID_FEED", AD_ID_FEED);
        LogUtils.d("AD_ID_NATIVE is " + AD_ID_NATIVE);
        isInit = true;
    }

    /**
     * Arrays are not recomputed on read, so this must be called after the SPUtils list keys or the
     * AD_ID_* fields change.
     */
    public static void initArr() {
        AD_ID_FEED_ARR = getAdIdFeedArr();
        AD_ID_NATIVE_ARR = getAdIdNativeArr();
        AD_ID_INTER_ARR = getAdIdInterArr();
        AD_ID_HALFINTER_ARR = getAdIdHalfInterArr();
        AD_ID_REWARD_ARR = getAdIdRewardArr();
        AD_ID_BANNER_ARR = getAdIdBannerArr();
    }

    /**
     * The key is one of the "AS_" keys written by init, e.g. "AS_AD_ID_SPLASH".
     */
    public static String getId(String key) {
        if (!isInit) init();
        return SPUtils.getString(key);
    }

    public static boolean idIsNull(String key) {
        if (!isInit) init();
        String id = SPUtils.getString(key);
        // "1" counts as unset, matching placeholder defaults such as AD_ID_BANNER = "1", so
        // idIsNull("AS_AD_ID_BANNER") is true unless another value was written.
        if (id == null || id.equals("1") || id.equals("")) {
            return true;
        }
        return false;
    }

    public static String[] getAdIdFeedArr() {
        String[] arrData = {};
        try {
            // "0" is the unset sentinel, so any stored value other than "0" takes precedence over
            // AD_ID_FEED.
            String idData = SPUtils.getString("feed_id", "0");
            if (!idData.equals("0")) {
                LogUtils.d("getAdIdFeedArr,newId");
            } else {
                idData = AD_ID_FEED;
            }
            LogUtils.d("getAdIdFeedArr,idData=" + idData);
            // "a,b" gives ["a","b"], and a value without commas gives one element. A value made
            // only of commas, such as ",", gives an empty array because trailing empty strings are
            // dropped.
            arrData = idData.split(",");
            // For an empty split result this index throws, and the catch below then returns
            // AD_ID_FEED alone.
            LogUtils.d("getAdIdFeedArr,callBackSrt=" + arrData[0]);

        } catch (Exception e) {
            // Any exception leaves a single-element list holding the current AD_ID_FEED field.
            arrData = new String[]{AD_ID_FEED};
            LogUtils.e(true, "getAdIdFeedArr error = " + e);
        }
        return arrData;
    }

    /**
     * Same pattern as the feed list, using the "native_id" key with AD_ID_NATIVE as the fallback.
     * There is no index access here, so an all-comma value simply returns an empty array.
     */
    public static String[] getAdIdNativeArr() {
        String[] arrData = {};
        try {
            String idData = SPUtils.getString("native_id", "0");
            LogUtils.d("getAdIdNativeArr newId=" + idData);
            if (idData.equals("0")) {
                idData = AD_ID_NATIVE;
                LogUtils.d("getAdIdNativeArr idData=" + idData);
            }
            arrData = idData.split(",");
        } catch (Exception e) {
            arrData = new String[]{AD_ID_NATIVE};
            LogUtils.e(true, "getAdIdNativeArr error = " + e);
        }
        return arrData;
    }

    /**
     * The interstitial list falls back to AD_ID_FULLSCREEN_VIDEO, not to a field of its own.
     */
    public static String[] getAdIdInterArr() {
        String[] arrData = {};
        try {
            String idData = SPUtils.getString("inter_id", "0");
            if (idData.equals("0")) {
                idData = AD_ID_FULLSCREEN_VIDEO;
            }
            arrData = idData.split(",");
        } catch (Exception e) {
            arrData = new String[]{AD_ID_FULLSCREEN_VIDEO};
            LogUtils.e(true, "getAdIdInterArr error = " + e);
        }
        return arrData;
    }

    /**
     * Half-screen list from "half_inter_id", falling back to AD_ID_HALFSCREEN_VIDEO.
     */
    public static String[] getAdIdHalfInterArr() {
        String[] arrData = {};
        try {
            String idData = SPUtils.getString("half_inter_id", "0");
            if (idData.equals("0")) {
                idData = AD_ID_HALFSCREEN_VIDEO;
            }
            arrData = idData.split(",");
        } catch (Exception e) {
            arrData = new String[]{AD_ID_HALFSCREEN_VIDEO};
            LogUtils.e(true, "getAdIdHalfInterArr error = " + e);
        }
        return arrData;
    }

    /**
     * Reward list from "reward_id", falling back to AD_ID_REWARD_VIDEO.
     */
    public static String[] getAdIdRewardArr() {
        String[] arrData = {};
        try {
            String idData = SPUtils.getString("reward_id", "0");
            if (idData.equals("0")) {
                idData = AD_ID_REWARD_VIDEO;
            }
            arrData = idData.split(",");
        } catch (Exception e) {
            arrData = new String[]{AD_ID_REWARD_VIDEO};
            LogUtils.e(true, "getAdIdRewardArr error = " + e);
        }
        return arrData;
    }

    /**
     * Banner list from "banner_id", falling back to AD_ID_BANNER.
     */
    public static String[] getAdIdBannerArr() {
        String[] arrData = {};
        try {
            String idData = SPUtils.getString("banner_id", "0");
            if (idData.equals("0")) {
                idData = AD_ID_BANNER;
            }
            arrData = idData.split(",");
        } catch (Exception e) {
            arrData = new String[]{AD_ID_BANNER};
            LogUtils.e(true, "getAdIdBannerArr error = " + e);
        }
        return arrData;
    }

    /**
     * This writes the fields only and does not persist them. If init has already run, getId keeps
     * returning the earlier SPUtils values until init is called again.
     */
    public static void initConfig(Context context) {
        IS_OPEN_DEBUG = getData(context, "OPEN_DEBUG");
        IS_GAME = getData(context, "IS_GAME");
        // getData returns "0" on failure, never null, so this comparison cannot throw.
        if (IS_GAME.equals("GAME")) {
            IS_OUT_GAME = true;
            UMENG_APP_KEY = getData(context, "UMENG_APP_KEY");
            PROMO_APP_ID = getData(context, "PROMO_APP_ID");
            PROMO_APP_KEY = getData(context, "PROMO_APP_KEY");
            AD_APP_ID = getData(context, "AD_APP_ID");
            AD_ID_SPLASH = getData(context, "AD_ID_SPLASH");
            AD_ID_BANNER = getData(context, "AD_ID_BANNER");
            AD_ID_NATIVE = getData(context, "AD_ID_NATIVE");
            AD_ID_FULLSCREEN_VIDEO = getData(context, "AD_ID_FULLSCREEN_VIDEO");
            AD_ID_HALFSCREEN_VIDEO = getData(context, "AD_ID_HALFSCREEN_VIDEO");
            AD_ID_FULLSCREEN_IMAGE = getData(context, "AD_ID_FULLSCREEN_IMAGE");
            AD_ID_REWARD_VIDEO = getData(context, "AD_ID_REWARD_VIDEO");
            AD_ID_FEED = getData(context, "AD_ID_FEED");
            // Only the feed, native and interstitial lists are rebuilt here. The half-screen,
            // reward and banner lists keep their old fallbacks until initArr runs.
            AD_ID_FEED_ARR = getAdIdFeedArr();
            AD_ID_NATIVE_ARR = getAdIdNativeArr();
            AD_ID_INTER_ARR = getAdIdInterArr();
        }
    }

    // Reads a manifest meta-data value and returns the part after "id_", or "0" on failure
    private static String getData(Context context, String key) {
        String id = "0";
        try {
            // GET_META_DATA is needed for appInfo.metaData to be filled in. Without it, metaData
            // stays null and the next line throws.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String data = appInfo.metaData.getString(key);
            // "id_GAME" splits into ["", "GAME"] and yields "GAME". A value without "id_" yields a
            // one-element array, so the index throws and id stays "0". A missing key gives null,
            // which also throws.
            id = data.split("id_")[1];
        } catch (Exception e) {
            // The exception details are not logged, only the key, and the "0" default is returned.
            LogUtils.e(true, key + " is error");
        }
        LogUtils.d(key + "=" + id);
        return id;
    }
}
