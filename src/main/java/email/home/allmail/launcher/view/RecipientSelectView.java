/*
 * Turns typed text in a compose recipient field into recipient tokens. Typed text is looked up
 * through RecipientAdapter's filter, which loads matching contacts on the filter's worker thread
 * and then publishes them into the drop-down. defaultObject parses free text into a Recipient, or
 * sets a parse error. getViewForObject draws each token. The token callbacks from
 * SelectionListener are passed on to the RecipientListener when one is set, and setRecipients and
 * addRecipients append tokens at the end of the text.
 */
package email.home.allmail.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import app.recipient.LoaderBase;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.text.truncate.SelectionListener;

/**
 * A recipient field of the compose screen: typed names are looked up among the contacts and offered
 * in a drop-down; a picked suggestion or a typed address followed by a separator becomes a token.
 */
public class RecipientSelectView extends SelectionListener<RecipientSelectView.Recipient> {

    public interface RecipientListener {
        void onRecipientAdded(Recipient recipient);

        void onRecipientRemoved(Recipient recipient);

        void onRecipientClicked(Recipient recipient);

        void onTokenAdded(Recipient token);
    }

    /** One recipient: an address, with the contact's name when it has one. */
    public static class Recipient {
        public final InternetAddress address;

        public Recipient(InternetAddress address) {
            this.address = address;
        }

        /**
         * A null or empty personal name falls back to the bare address.
         */
        public String getDisplayName() {
            String name = address.getPersonal();
            return name == null || name.isEmpty() ? address.getAddress() : name;
        }

        @Override
        public String toString() {
            // toUnicodeString keeps a non-ASCII personal name readable instead of encoded.
            return address.toUnicodeString();
        }
    }

    public RecipientListener listener;

    public RecipientSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Suggestions start after the first typed character.
        setThreshold(1);
        setAdapter(new RecipientAdapter());
    }

    public void setRecipientListener(RecipientListener listener) {
        this.listener = listener;
    }

    @Override
    public Recipient defaultObject(String completionText) {
        try {
            // Strict parsing; text holding several addresses yields a token for the first only,
            // and text that parses to nothing falls through to the error below.
            InternetAddress[] parsed = InternetAddress.parse(completionText, true);
            if (parsed.length > 0) {
                return new Recipient(parsed[0]);
            }
        } catch (AddressException e) {
            // reported below
        }
        setError(getContext().getString(StringResources.recipient_error_parse_failed));
        return null;
    }

    @Override
    public View getViewForObject(Recipient recipient) {
        // Inflated with no parent; the token view is not attached to any view group.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.recipient_token_item, null, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(recipient.getDisplayName());
        return view;
    }

    /** The field's text becomes the given recipients' tokens. */
    public void setRecipients(Recipient... recipients) {
        // Clearing the text first drops any existing tokens before the new ones are added.
        setText("");
        for (Recipient recipient : recipients) {
            addRecipients(recipient);
        }
    }

    public void addRecipients(Recipient... recipients) {
        for (Recipient recipient : recipients) {
            // Reads the current end each time, so the tokens are appended in the order given.
            int end = getText().length();
            addToken(recipient, end, end);
        }
    }

    @Override
    public void onTokenAdded(Recipient token) {
        // With a listener set, each added token produces two calls, onTokenAdded then
        // onRecipientAdded; with none, nothing is reported.
        if (listener != null) {
            listener.onTokenAdded(token);
            listener.onRecipientAdded(token);
        }
    }

    @Override
    public void onTokenRemoved(Recipient token) {
        if (listener != null) listener.onRecipientRemoved(token);
    }

    @Override
    public void onTokenClicked(Recipient token) {
        if (listener != null) listener.onRecipientClicked(token);
    }

    /** The drop-down of contacts whose name or address matches the typed text. */
    public class RecipientAdapter extends BaseAdapter implements Filterable {
        /**
         * Replaced as a whole by publishResults each time a filter run completes.
         */
        public List<Recipient> recipients = new ArrayList<>();

        @Override
        public int getCount() {
            return recipients.size();
        }

        @Override
        public Recipient getItem(int position) {
            return recipients.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the list offers one and inflates a row only otherwise.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(ResourceIds.recipient_dropdown_item, parent, false);
            Recipient recipient = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(recipient.getDisplayName());
            ((TextView) view.findViewById(android.R.id.text2)).setText(recipient.address.getAddress());
            return view;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // Filter runs performFiltering on a worker thread, so the contact load happens
                    // off the main thread; an empty or null constraint returns an empty list
                    // without loading.
                    List<Recipient> found = constraint == null || constraint.length() == 0
                            ? new ArrayList<>() : new LoaderBase(getContext(), constraint.toString()).loadInBackground();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the main thread; null values give an empty list.
                    recipients = results.values == null ? new ArrayList<>() : (List<Recipient>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
    }
}
