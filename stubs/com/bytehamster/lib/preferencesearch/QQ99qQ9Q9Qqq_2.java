// Stand-in for SearchPreference's search fragment (com.bytehamster.lib.preferencesearch, not served): search field, history kept in SharedPreferences, last query.
package com.bytehamster.lib.preferencesearch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class QQ99qQ9Q9Qqq_2 extends Fragment {
    /** Holder of the search field. */
    public static final class ViewHolder {
        public EditText Qq9QQ9QqQQ9Q;
    }

    public final ViewHolder qQ9QQqqQ = new ViewHolder();
    /** Search history, newest first. */
    public final List<String> QQQQ9Q = new ArrayList<>();
    public String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        qQ9QQqqQ.Qq9QQ9QqQQ9Q = new EditText(inflater.getContext());
        SharedPreferences prefs = prefs(inflater.getContext());
        int size = prefs.getInt("history_size", 0);
        for (int i = 0; i < size; i++) {
            String entry = prefs.getString("history_" + i, null);
            if (entry != null) QQQQ9Q.add(entry);
        }
        return qQ9QQqqQ.Qq9QQ9QqQQ9Q;
    }

    /** Saves the history. */
    public void Q99QQQ() {
        SharedPreferences.Editor editor = prefs(requireContext()).edit().clear();
        editor.putInt("history_size", QQQQ9Q.size());
        for (int i = 0; i < QQQQ9Q.size(); i++) editor.putString("history_" + i, QQQQ9Q.get(i));
        editor.apply();
    }

    /** Shows the results for a query. */
    public void q99qq9QQ9(String keyword) {
        query = keyword;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("preferenceSearch", Context.MODE_PRIVATE);
    }
}
