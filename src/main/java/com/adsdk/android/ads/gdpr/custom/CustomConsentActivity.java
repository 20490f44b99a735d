/*
 * Hosts the two consent screens and records the user's GDPR choice. onCreate loads the stored
 * status and shows either the detailed ConsentFragment (target_ui 1) or the privacy fragment.
 * Choosing 'more' swaps in the detailed screen on the back stack. Accept and save set the
 * in-memory status and finish. The status is written when back is pressed at the root and again in
 * onDestroy, which then notifies any registered dismiss listener.
 */
package com.adsdk.android.ads.gdpr.custom;

import app.resources.ConsentResourceLayouts;
import app.resources.ConsentResourceIds;
import app.resources.ConsentResourceStrings;

import app.ads.GdprConsentListener;
import app.ads.AdEvents;
import app.ads.OxPrefs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;

public class CustomConsentActivity extends AppCompatActivity implements ConsentPrivacyFragment.ConsentListener, ConsentFragment.ConsentListener {

    public static final int TARGET_UI_DEFAULT;

    private static final String TAG_CONSENT_PRIVACY_FRAGMENT = "b";
    private static final String TAG_CONSENT_FRAGMENT = "a";

    /**
     * -1 stands for no stored choice. onCreate replaces it with the stored value, and accepting or
     * saving replaces it with 1 or 0.
     */
    public int gdprStatus = -1;

    static {
        TARGET_UI_DEFAULT = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(ConsentResourceLayouts.prilaren_consent_activity);

        gdprStatus = OxPrefs.commonPrefs.getInt("gdpr_status", -1);

        final int targetUi = getIntent().getIntExtra("target_ui", TARGET_UI_DEFAULT);
        // Fragments are added only on first creation; after recreation the fragment manager
        // restores the one already shown.
        if (savedInstanceState == null) {
            if (targetUi == 1) {
                getSupportFragmentManager().beginTransaction().replace(ConsentResourceIds.ad_sdk_consent_container, new ConsentFragment(), TAG_CONSENT_FRAGMENT).commitNow();
            } else {
                getSupportFragmentManager().beginTransaction().replace(ConsentResourceIds.ad_sdk_consent_container, new ConsentPrivacyFragment(), TAG_CONSENT_PRIVACY_FRAGMENT).commitNow();
            }
        }
    }

    @Override
    public final void onMoreClicked() {
        AdEvents.logEventIfEnabled("click_sdk_consent_more", null);

        final int targetUi = ConsentFragment.DEFAULT_UI_TARGET;
        // Reuses a detailed fragment already registered under its tag, and adds the swap to the
        // back stack so back returns to the privacy screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_CONSENT_FRAGMENT);
        if (fragment == null) {
            fragment = new ConsentFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(ConsentResourceIds.ad_sdk_consent_container, fragment, TAG_CONSENT_FRAGMENT).addToBackStack(TAG_CONSENT_FRAGMENT).commit();
    }

    @Override
    public final void saveConsent(boolean flag) {
        AdEvents.logEventIfEnabled(flag ? "click_sdk_consent_save_accept" : "click_sdk_consent_save_reject", null);
        gdprStatus = flag ? 1 : 0;
        finish();
    }

    @Override
    public final void onAcceptClicked() {
        AdEvents.logEventIfEnabled("click_sdk_consent_save_accept", null);
        gdprStatus = 1;
        finish();
    }

    @Override
    public final void onBack() {
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        AdEvents.logEventIfEnabled("click_sdk_consent_back_key", null);
        // With nothing on the back stack, back leaves the activity and saves the current status;
        // otherwise it pops to the previous consent screen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
            saveGdprStatus(gdprStatus);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // Persists whatever status is current, so closing the activity without a choice writes
        // back the value loaded in onCreate.
        saveGdprStatus(gdprStatus);
        super.onDestroy();
        final GdprConsentListener.DismissListener listener = GdprConsentListener.getInstance().dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public final void openLink(String demandLink) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(demandLink));
        try {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(ConsentResourceStrings.prilaren_consent_consent_open_failed), Toast.LENGTH_LONG).show();
        }
    }

    public static void saveGdprStatus(int gdprStatus) {
        // Any status other than 1, including -1, is logged as a 'no'.
        AdEvents.logEventIfEnabled(gdprStatus == 1 ? "consent_gdpr_yes" : "consent_gdpr_no", null);
        final SharedPreferences prefs = OxPrefs.commonPrefs;
        if (prefs.getInt("gdpr_status", -1) == -1 && gdprStatus == -1) {
            prefs.edit()
                    .remove("gdpr_status")
                    .apply();
        }
        // The put always runs afterward, so the key ends at the given status. Saving 0 logs
        // consent_gdpr_no and stores 0.
        prefs.edit()
                .putInt("gdpr_status", gdprStatus)
                .apply();
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped silently after the log line.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
