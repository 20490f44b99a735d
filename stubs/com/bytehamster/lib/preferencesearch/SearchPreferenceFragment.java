// Stand-in for SearchPreference's search fragment (com.bytehamster.lib.preferencesearch, not served): search field, history kept in SharedPreferences, last query.
package com.bytehamster.lib.preferencesearch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SearchPreferenceFragment extends Fragment {
    /** Holder of the search field and the overflow ("more") button. */
    public static final class ViewHolder {
        public EditText Qq9QQ9QqQQ9Q;
        public View QQQq;
    }

    public final ViewHolder qQ9QQqqQ = new ViewHolder();
    /** Search history, newest first. */
    public final List<String> QQQQ9Q = new ArrayList<>();
    public String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout bar = new LinearLayout(inflater.getContext());
        qQ9QQqqQ.Qq9QQ9QqQQ9Q = new EditText(inflater.getContext());
        bar.addView(qQ9QQqqQ.Qq9QQ9QqQQ9Q, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        qQ9QQqqQ.QQQq = new ImageButton(inflater.getContext());
        bar.addView(qQ9QQqqQ.QQQq);
        SharedPreferences prefs = prefs(inflater.getContext());
        int size = prefs.getInt("history_size", 0);
        for (int i = 0; i < size; i++) {
            String entry = prefs.getString("history_" + i, null);
            if (entry != null) QQQQ9Q.add(entry);
        }
        return bar;
    }

    /** Saves the history. */
    public void Q99QQQ() {
        // clear() empties the whole preferenceSearch file first, so entries left from a longer
        // earlier history are removed.
        SharedPreferences.Editor editor = prefs(requireContext()).edit().clear();
        editor.putInt("history_size", QQQQ9Q.size());
        for (int i = 0; i < QQQQ9Q.size(); i++) editor.putString("history_" + i, QQQQ9Q.get(i));
        editor.apply();
    }

    /** Shows the results for a query. */
    public void q99qq9QQ9(String keyword) {
        // This stub only records the keyword; nothing is searched or shown.
        query = keyword;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("preferenceSearch", Context.MODE_PRIVATE);
    }
}
