package policylinks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import android.text.style.ClickableSpan;

import com.adsdk.android.ads.gdpr.custom.ConsentFragment;

/**
 * The policy phrase of the consent note. A tap opens the policy link through the host activity, which must be a
 * ConsentFragment.ConsentListener (it shows a toast when no app can open the link).
 */
public final class PolicyLinkSpan extends ClickableSpan {
    private final Fragment fragment;
    private final String link;

    public PolicyLinkSpan(Fragment fragment, String link) {
        this.fragment = fragment;
        this.link = link;
    }

    @Override
    public void onClick(@NonNull View widget) {
        ((ConsentFragment.ConsentListener) fragment.requireActivity()).openLink(link);
    }
}
