/*
 * Keeps one process-wide set of attribution keywords (channel, campaign, daily level and a
 * deep-user flag) and stores them as a JSON string under keywords_json in shared preferences.
 * refreshAttribution takes the campaign from remote config or else from the Adjust attribution,
 * and it saves only when the channel or campaign has changed. reportAdjustId copies the Adjust id
 * into a Firebase user property. Both methods return without effect until attributionEnabled is
 * set true, and both need AdSdkConfig.context to reach storage or Firebase.
 */
package app.ads;

import ad.sdk.config.AdSdkConfig;
import app.analytics.PrilaRenHelper;
import ads.prefs.RemoteConfig;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理Adjust提供的用户渠道投放信息，以及 AppLovin 需要的自定义关键字
 */

public final class AttributionKeywords {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * object visible to other threads.
     */
    public volatile static AttributionKeywords instance;
    public boolean attributionEnabled = false;
    public String channel;
    public String campaign;
    public boolean deepUser;
    public int dailyLevel;

    public AttributionKeywords() {
        this.channel = null;
        this.campaign = null;
        this.deepUser = false;
        this.dailyLevel = 0;
    }

    public static AttributionKeywords getInstance() {
        if (instance == null) {
            synchronized (AttributionKeywords.class) {
                if (instance == null) {
                    instance = new AttributionKeywords();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the remote value adsdk_keyword_type (default 0) as a bit mask and returns true only if
     * every bit of keywordType is set. For example, mask 5 with type 4 gives true and with type 2
     * gives false, and a keywordType of 0 always gives true.
     */
    public static boolean hasKeywordType(int keywordType) {
        int types = RemoteConfig.getInt("adsdk_keyword_type", 0);
        return (types & keywordType) == keywordType;
    }

    /*
    将不符合要求的 Key 变为符合格式：
    [a-z]、[A-Z]、[0-9] 以外的字符替换为 _
     */
    @Nullable
    public static String sanitizeKey(String key) {
        // Null and empty keys come back unchanged; otherwise the length is kept and each
        // disallowed char becomes one underscore, so "ad-id.1" becomes "ad_id_1".
        if (TextUtils.isEmpty(key)) {
            return key;
        }
        char[] keys = new char[key.length()];
        for (int i = 0; i < key.length(); i++) {
            char ch = key.charAt(i);
            if (ch >= 'a' && ch <= 'z') {
                keys[i] = ch;
                continue;
            }
            if (ch >= 'A' && ch <= 'Z') {
                keys[i] = ch;
                continue;
            }
            if (ch >= '0' && ch <= '9') {
                keys[i] = ch;
                continue;
            }
            keys[i] = '_';
        }
        return new String(keys);
    }

    public final void saveKeywords() {
        if (AdSdkConfig.context == null) {
            return;
        }
        try {
            // JSONObject.put drops a key whose value is null, so a null channel or campaign is
            // left out of the stored JSON.
            JSONObject object = new JSONObject();
            object.put("channel", channel);
            object.put("campaign", campaign);
            object.put("daily_level", dailyLevel);
            object.put("deep_user", deepUser);
            String keywords = object.toString();
            // apply queues the preference write without blocking the caller.
            OxPrefs.commonPrefs.edit().putString("keywords_json", keywords).apply();
            PrilaRenHelper.logDebug("Applovin Keywords Changing:" + keywords);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录 Adjust ID到 Firebase
     */
    public final void reportAdjustId() {

        if (!attributionEnabled) {
            return;
        }
        AdjustAttribution attribution = Adjust.getDefaultInstance().getAttribution();
        if (attribution == null) {
            // Adjust 尚未返回归因信息
            return;
        }
        Context context = AdSdkConfig.context;
        if (context == null) {
            return;
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        final String adid = attribution.adid;
        // An empty adid leaves the Firebase property unchanged.
        if (!TextUtils.isEmpty(adid)) {
            firebaseAnalytics.setUserProperty("adjust_id", adid);
        }
    }

    // 优先从远程配置获取 campaign，否则从 Adjust 归因获取渠道和 campaign
    public final void refreshAttribution() {
        if (!attributionEnabled) {
            return;
        }
        String network;
        String campaign = RemoteConfig.getUacCampaign();
        // A remote campaign other than default_campaign wins and forces the network to google, so
        // "summer" gives channel google and campaign summer.
        if (!TextUtils.isEmpty(campaign) && !TextUtils.equals(campaign, "default_campaign")) {
            network = "google";
        } else if (Adjust.getDefaultInstance().getAttribution() != null) {
            network = Adjust.getDefaultInstance().getAttribution().network;
            campaign = Adjust.getDefaultInstance().getAttribution().campaign;
        } else {
            network = null;
            campaign = null;
        }
        // Empty values become "unknown", so a user with no data ends as unknown/unknown and later
        // calls compare equal and skip the save.
        network = TextUtils.isEmpty(network) ? "unknown" : network;
        campaign = TextUtils.isEmpty(campaign) ? "unknown" : campaign;
        if (TextUtils.equals(network, channel) && TextUtils.equals(campaign, this.campaign)) {
            // 当前渠道信息和campaign没有变化
            return;
        }
        this.channel = TextUtils.isEmpty(network) ? "unknown" : network;
        this.campaign = TextUtils.isEmpty(campaign) ? "unknown" : campaign;
        saveKeywords();
    }
}
