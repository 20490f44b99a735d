/*
 * Base for one ad unit's load state. Subclasses supply loadAd2 and isReady, and load runs shared
 * preparation before handing off to loadAd2. When the callback is AdEventCallback.MAX, load first
 * refreshes attribution and resets the stored daily level on a new UTC day. It then builds the
 * AppLovin targeting keyword list from remote config, attribution fields and lifetime ad LTV.
 * After that it starts mediation for the callback if needed, and describeError formats failure
 * text and records when each failure happened.
 */
package app.ads;

import ad.sdk.config.AdEventCallback;
import ad.sdk.config.AdSdkConfig;
import ads.prefs.RemoteConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import app.analytics.PrilaRenHelper;

public abstract class AdStateBase {
    public String adSlot;
    public final String adUnitId;
    public String lastError;
    /**
     * Epoch millis of the last describeError call with a non-null error. A value of 0 means no
     * failure has been recorded yet, and the interval text is left out.
     */
    public long lastFailedAt = 0;
    public long lastShownTime = 0;
    public String placement;
    public long requestTime;
    /**
     * Appended as the Reason in describeError output.
     */
    public String status = "Ad is idle";

    /**
     * AppLovinNativeAd copies these onto each new loader it creates.
     */
    public final HashMap<String, String> extraParameters = new HashMap<>(2);

    public abstract void loadAd2();

    public abstract boolean isReady();

    public AdStateBase(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Does nothing here; AppLovinNativeAd overrides it to store the pair and forward it to its
     * loader.
     */
    public void setExtraParameter(@NonNull String key, @Nullable String value) {
    }

    public void requestLoad(AdEventCallback callback) {
        load(callback);
    }

    public void load(AdEventCallback callback) {
        AttributionKeywords keywords = AttributionKeywords.getInstance();
        // Keyword targeting runs only for the MAX callback; any other callback goes straight to
        // mediation setup.
        if (callback == AdEventCallback.MAX) {
            keywords.refreshAttribution();

            SharedPreferences prefs = OxPrefs.commonPrefs;
            long lastLoadDay = prefs.getLong("last_load_timestamp", 0);
            // Whole days since the epoch in UTC. For example, 1,700,000,000,000 ms / 86,400,000
            // gives day 19675, so comparing two day numbers detects a new day.
            long todayDay = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
            boolean isNewDay = lastLoadDay != todayDay;

            // On the first load of a day, the daily level returns to 0 (saved only if it changed)
            // and the day number is stored. Later loads on the same day then see isNewDay as
            // false.
            if (isNewDay) {
                if (keywords.dailyLevel != 0) {
                    keywords.dailyLevel = 0;
                    keywords.saveKeywords();
                }
                prefs.edit().putLong("last_load_timestamp", todayDay).apply();
            }

            Context context = AdSdkConfig.context;
            ArrayList<String> list = new ArrayList<>();

            // Remote keywords are a JSON array of strings, and empty entries are dropped. A parse
            // failure is caught, so only the entries added before the failure stay in the list.
            String rawKeywordsJson = RemoteConfig.getString("adsdk_keywords", null);
            if (!TextUtils.isEmpty(rawKeywordsJson)) {
                try {
                    JSONArray jsonArray = new JSONArray(rawKeywordsJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String keyword = jsonArray.getString(i);
                        if (!TextUtils.isEmpty(keyword)) {
                            list.add(keyword);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each attribution keyword is gated by a flag checked through hasKeywordType: 1 for
            // channel, 2 for campaign, 4 for the daily group, 8 for depth and 0x10 for LTV.
            if (!TextUtils.isEmpty(keywords.channel) && AttributionKeywords.hasKeywordType(1)) {
                list.add("channel:" + AttributionKeywords.sanitizeKey(keywords.channel));
            }
            if (!TextUtils.isEmpty(keywords.campaign) && AttributionKeywords.hasKeywordType(2)) {
                list.add("campaign:" + AttributionKeywords.sanitizeKey(keywords.campaign));
            }
            if (AttributionKeywords.hasKeywordType(4)) {
                String dailyKeyword;
                // Level 0 maps to Medium on the first load of a new day and to Low otherwise.
                // Levels 1 and 2 map to Medium and High, and any other level maps to unknown.
                switch (keywords.dailyLevel) {
                    case 0:
                        dailyKeyword = isNewDay ? "Medium" : "Low";
                        break;
                    case 1:
                        dailyKeyword = "Medium";
                        break;
                    case 2:
                        dailyKeyword = "High";
                        break;
                    default:
                        dailyKeyword = "unknown";
                        break;
                }
                list.add("UserGroup:".concat(dailyKeyword));
            }

            if (keywords.deepUser && AttributionKeywords.hasKeywordType(8)) {
                list.add("DepthUser:true");
            }

            AttributionKeywords.hasKeywordType(0x20);

            // Buckets lifetime LTV against two remote thresholds that default to 0.5 and 2. For
            // example, 1.2 is at least 0.5 and below 2, which gives LTV_Medium. If medium is not
            // below high, no LTV keyword is added and an error is reported instead.
            if (AttributionKeywords.hasKeywordType(0x10)) {
                float lifetimeLtv = OxPrefs.commonPrefs.getFloat("lifetime_ad_ltv", 0.0F);
                double mediumLtv = RemoteConfig.getDouble("adsdk_ltv_medium", 0.5d);
                double highLtv = RemoteConfig.getDouble("adsdk_ltv_high", 2d);

                if (mediumLtv >= highLtv) {
                    PrilaRenHelper.logError("High ltv should be bigger than medium ltv");
                } else if (lifetimeLtv < mediumLtv) {
                    list.add("LTV:LTV_Low");
                } else if (lifetimeLtv < highLtv) {
                    list.add("LTV:LTV_Medium");
                } else {
                    list.add("LTV:LTV_High");
                }
            }

            // Hands the whole list built on this call to AppLovin's targeting data for this
            // context.
            AppLovinSdk.getInstance(context).getTargetingData().setKeywords(list);
            PrilaRenHelper.logDebug("Applovin Keywords:" + list);
        }

        AdEventCallback adapterType = MediationUtils.getCurrentMediation();
        // Mediation is started for this callback only if it isn't already initialised, and this
        // happens before the subclass load.
        if (!MediationUtils.isInitialized(callback)) {
            MediationUtils.initMediation(callback);
        }

        loadAd2();
    }

    /**
     * For example, with status "Ad is idle" and a previous failure 5000 ms ago, "timeout" becomes
     * "timeout, Reason: Ad is idle, Failed interval: 5000". A null error returns null and leaves
     * lastFailedAt unchanged.
     */
    public final String describeError(String error) {
        if (error == null) {
            return null;
        }

        String result = error + ", Reason: " + status;

        long timestamp = System.currentTimeMillis();
        if (lastFailedAt != 0) {
            result += ", Failed interval: " + (timestamp - lastFailedAt);
        }

        lastFailedAt = timestamp;
        return result;
    }
}
