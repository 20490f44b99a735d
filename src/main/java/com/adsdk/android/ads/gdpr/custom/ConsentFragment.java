/*
 * Shows the detailed consent screen: a checkbox preset from the stored consent status, a note
 * whose policy phrase can be styled as a link, a list of underlined partner links, and back and
 * save buttons. Every user action goes to a ConsentListener, which is the hosting activity fetched
 * in onActivityCreated, so the click handlers rely on that callback having run. A list tap opens a
 * link through the listener, save hands over the checkbox state, and back asks the listener to go
 * back.
 */
package com.adsdk.android.ads.gdpr.custom;

import app.ads.AdEvents;
import app.ads.AdNetworkHolder;
import app.ads.OxPrefs;

import policylinks.PolicyLinkSpan;

import resources.ConsentResourceArrays;
import resources.ConsentResourceColors;
import app.resources.ConsentResourceIds;
import app.resources.ConsentResourceLayouts;
import app.resources.ConsentResourceStrings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

public class ConsentFragment extends Fragment {

    public static final int DEFAULT_UI_TARGET;

    static {
        DEFAULT_UI_TARGET = 0;
    }

    public interface ConsentListener {
        void openLink(String demandLink);
        void saveConsent(boolean flag);
        void onBack();
    }

    /**
     * Set from the host activity in onActivityCreated, and the click handlers dereference it. A
     * host that does not implement ConsentListener fails at that cast with ClassCastException.
     */
    public ConsentListener listener;
    public AppCompatCheckBox checkBox;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listener = (ConsentListener) getActivity();
        AdEvents.logEventIfEnabled("show_sdk_consent_option", null);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(ConsentResourceLayouts.prilaren_consent_fragment, container, false);
        // A stored status of 1 or -1 leaves the box checked, and 1 is also the default when
        // nothing is stored. Any other value, such as 0 after a rejection, unchecks it.
        boolean accepted = true;
        final SharedPreferences prefs = OxPrefs.commonPrefs;
        final int gdprStatus = OxPrefs.commonPrefs.getInt("gdpr_status", 1);
        if (gdprStatus != 1 && gdprStatus != -1) {
            accepted = false;
        }

        checkBox = (AppCompatCheckBox) fragmentView.findViewById(ConsentResourceIds.prilaren_consent_cb);
        checkBox.setChecked(accepted);

        TextView consentNote = (TextView) fragmentView.findViewById(ConsentResourceIds.prilaren_consent_note);

        final String noteText = getString(ConsentResourceStrings.prilaren_consent_consent_note);
        final String networkName = AdNetworkHolder.networkName;
        final SpannableString spannableString;
        // With no network name the note stays plain text and no link span is added.
        if (TextUtils.isEmpty(networkName)) {
            spannableString = new SpannableString(noteText);
        } else {
            spannableString = new SpannableString(noteText);
            String policyText = getString(ConsentResourceStrings.prilaren_consent_consent_policy);
            // The policy phrase is searched for inside the note text. For the note 'Read our
            // policy here' and the phrase 'policy', start is 9 and end is 15, so the spans cover
            // just that word. A missing phrase gives -1 and leaves the note unstyled.
            final int start = noteText.indexOf(policyText);
            final int end = start + policyText.length();
            if (start != -1) {
                spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new PolicyLinkSpan(this, networkName), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The link colour needs resources from an attached context, so without one the
                // phrase stays underlined but uncoloured.
                final Context context = getContext();
                if (context != null) {
                    final Resources resources = context.getResources();
                    spannableString.setSpan(new ForegroundColorSpan(resources.getColor(ConsentResourceColors.prilaren_consent_link_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        consentNote.setText(spannableString);
        // LinkMovementMethod routes taps on the text to its clickable spans.
        consentNote.setMovementMethod(LinkMovementMethod.getInstance());

        final ListView listView = (ListView) fragmentView.findViewById(ConsentResourceIds.prilaren_consent_demand_links);
        // Items come straight from a string array resource, and each item's text is also the link
        // passed to openLink.
        final LinkAdapter<String> adapter = new LinkAdapter<>(fragmentView.getContext(), ConsentResourceLayouts.prilaren_consent_links_item, getResources().getStringArray(ConsentResourceArrays.prilaren_consent_demand_links));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String link = adapter.getItem(position);
                listener.openLink(link);
            }
        });
        fragmentView.findViewById(ConsentResourceIds.prilaren_consent_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final ConsentListener consentListener = listener;
                // Back passes no consent value; only onBack reaches the listener.
                checkBox.isChecked();
                consentListener.onBack();
            }
        });
        fragmentView.findViewById(ConsentResourceIds.prilaren_consent_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Save is the only path here that passes the checkbox state to the listener.
                listener.saveConsent(checkBox.isChecked());
            }
        });
        return fragmentView;
    }

    /**
     * Array adapter that underlines every row's full text. The row layout's root view must be an
     * AppCompatTextView, because getView casts to it.
     */
    public static final class LinkAdapter<T> extends ArrayAdapter<T> {

        public LinkAdapter(@NonNull Context context, int resource, @NonNull T[] objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            final View view = super.getView(position, convertView, parent);
            final TextView textView = (AppCompatTextView) view;
            // The item is cast to CharSequence, so T must be a CharSequence such as String or the
            // cast throws.
            final SpannableString spannableString = new SpannableString((CharSequence) getItem(position));
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            return view;
        }

    }

}
