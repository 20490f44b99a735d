package app.ads;

import ad.sdk.config.AdSdkConfig;

import android.content.Context;
import app.analytics.AnalyticsHelper;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public final class LifetimeValueTracker {

    /**
     * Formats an LTV value for display (e.g., "1.5" or "25").
     *
     * @param val The LTV value.
     * @return Formatted string representation of the LTV.
     */
    @NonNull
    public static String formatLtv(double val) {
        if (val < 20) {
            // Truncates, not rounds. For 1.57: (int) 15.7 = 15, 15 % 10 = 5, giving "1.5". At 20
            // or more only the integer part shows, so 25.9 gives "25".
            int numberDecimals = (int) (val * 10) % 10;
            return String.format(Locale.getDefault(), "%d.%d", (int) val, numberDecimals);
        } else {
            return String.valueOf((int) val);
        }
    }

    /**
     * Updates and records the lifetime value (LTV) in preferences and
     * sets an analytics user property if formatted LTV changes.
     *
     * @param revenue The ad revenue to add.
     */
    public static void recordLtv(double revenue) {
        // Zero or negative revenue changes nothing.
        if (revenue <= 0.0) return;

        Context context = AdSdkConfig.context;
        if (context == null) return;

        SharedPreferences preferences = OxPrefs.commonPrefs;
        // The total is kept as a float, so small additions lose precision as the total grows.
        double totalRevenue = preferences.getFloat("lifetime_ad_ltv", 0.0F);
        double newTotal = revenue + totalRevenue;

        // Save new total revenue
        preferences.edit().putFloat("lifetime_ad_ltv", (float) newTotal).apply();

        String oldFormatted = formatLtv(totalRevenue);
        String newFormatted = formatLtv(newTotal);

        // The property is set only when the shown text changes. Going from 1.51 to 1.58 stays
        // "1.5" and sends nothing.
        if (!oldFormatted.equals(newFormatted)) {
            Object tracker = AnalyticsHelper.INSTANCE;
            FirebaseAnalytics.getInstance(context).setUserProperty("lt_ad_value", newFormatted);
        }
    }

}
