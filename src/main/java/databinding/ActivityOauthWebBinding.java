/*
 * Inflates the OAuth web layout and keeps its loading row and WebView. The constructor is private,
 * so inflate is the only way to build a binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import email.home.allmail.launcher.R;

/** View binding of layout activity_oauth_web. */
public final class ActivityOauthWebBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout llLoading;
    public final WebView wvContent;

    private ActivityOauthWebBinding(View rootView, LinearLayout llLoading, WebView wvContent) {
        this.rootView = rootView;
        this.llLoading = llLoading;
        this.wvContent = wvContent;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * attachToParent goes straight to the inflater. When it is true, the returned root is parent
     * itself, and both ids are looked up under parent.
     */
    public static ActivityOauthWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_oauth_web, parent, attachToParent);
        return new ActivityOauthWebBinding(root, root.findViewById(R.id.ll_loading), root.findViewById(R.id.wv_content));
    }
}
