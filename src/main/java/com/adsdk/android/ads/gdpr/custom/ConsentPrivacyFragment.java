/*
 * Shows the first consent screen and passes its two button taps to the host activity.
 * onActivityCreated takes the host activity as the ConsentListener. The click handlers set up in
 * onCreateView call that listener when a button is tapped, so a tap before onActivityCreated has
 * run would find no listener.
 */
package com.adsdk.android.ads.gdpr.custom;

import app.resources.ConsentResourceIds;
import app.resources.ConsentResourceLayouts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The first consent screen: a short notice with an accept button and a button that opens the options screen.
 */
public class ConsentPrivacyFragment extends Fragment {

    /**
     * Callbacks the host receives: onMoreClicked for the options button and onAcceptClicked for
     * the accept button.
     */
    public interface ConsentListener {
        void onMoreClicked();
        void onAcceptClicked();
    }

    /**
     * Set only in onActivityCreated; both click handlers read it at tap time rather than when they
     * are created.
     */
    public ConsentListener listener;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host activity does not implement ConsentListener.
        listener = (ConsentListener) getActivity();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false because the fragment framework adds the returned view
        // to container itself.
        final View fragmentView = inflater.inflate(ConsentResourceLayouts.prilaren_consent_privacy_fragment, container, false);
        fragmentView.findViewById(ConsentResourceIds.prilaren_consent_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onMoreClicked();
            }
        });
        fragmentView.findViewById(ConsentResourceIds.prilaren_consent_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onAcceptClicked();
            }
        });
        return fragmentView;
    }
}
