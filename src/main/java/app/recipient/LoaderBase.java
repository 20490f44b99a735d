/*
 * Loads recipients from the contacts provider in one of three modes, chosen by the constructor
 * used: the query constructor sets query, the address constructor sets addresses, and the contact
 * constructor sets contactUri. loadInBackground checks query first, then addresses, and otherwise
 * uses the contact; every mode turns the rows into recipients through read. Without the contacts
 * permission, the address mode still returns its addresses, unnamed.
 */
package app.recipient;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.mail.internet.InternetAddress;

import email.home.allmail.launcher.view.RecipientSelectView.Recipient;

/**
 * Loads recipients from the contacts: those matching typed text, those of some addresses (named as
 * the contacts name them), or the addresses of one contact.
 */
public class LoaderBase extends AsyncTaskLoader<List<Recipient>> {
    /**
     * read depends on this order: column 0 is the display name and column 1 is the address.
     */
    private static final String[] PROJECTION = {Email.DISPLAY_NAME_PRIMARY, Email.ADDRESS};

    public final String name;
    public String query;
    public InternetAddress[] addresses;
    public Uri contactUri;
    public boolean isLookupKey;

    public LoaderBase(Context context, String query) {
        super(context);
        this.name = "";
        this.query = query;
    }

    public LoaderBase(Context context, String name, Uri contactUri, boolean isLookupKey) {
        super(context);
        this.name = name;
        this.contactUri = contactUri;
        this.isLookupKey = isLookupKey;
    }

    public LoaderBase(Context context, String name, InternetAddress[] addresses) {
        super(context);
        this.name = name;
        this.addresses = addresses;
    }

    @Override
    protected void onStartLoading() {
        // Each start loads again, because no earlier result is kept to deliver instead.
        forceLoad();
    }

    @Override
    public void deliverResult(@NonNull List<Recipient> data) {
        super.deliverResult(data);
    }

    @Override
    public List<Recipient> loadInBackground() {
        ContentResolver resolver = getContext().getContentResolver();
        try {
            if (query != null) {
                return read(resolver.query(Uri.withAppendedPath(Email.CONTENT_FILTER_URI, Uri.encode(query)),
                        PROJECTION, null, null, null));
            }
            if (addresses != null) {
                String[] args = new String[addresses.length];
                for (int i = 0; i < args.length; i++) args[i] = addresses[i].getAddress();
                // There is one placeholder per address, so three addresses give "address IN
                // (?,?,?)", with args bound in the same order.
                String selection = Email.ADDRESS + " IN (" + TextUtils.join(",", Collections.nCopies(args.length, "?")) + ")";
                return AddressJoinContinuationKt.joinAddresses(Arrays.asList(addresses),
                        read(resolver.query(Email.CONTENT_URI, PROJECTION, selection, args, null)));
            }
            // A lookup-key URI is first resolved to the contact's URI; if no contact matches, the
            // result is an empty list.
            Uri contact = isLookupKey ? ContactsContract.Contacts.lookupContact(resolver, contactUri) : contactUri;
            if (contact == null) return new ArrayList<>();
            // The contact URI's last segment is its id, which is matched against each email row's
            // contact id.
            return read(resolver.query(Email.CONTENT_URI, PROJECTION, Email.CONTACT_ID + " = ?",
                    new String[]{contact.getLastPathSegment()}, null));
        } catch (SecurityException e) {
            // Without the contacts permission nothing is found.
            List<Recipient> plain = new ArrayList<>();
            // Only the address mode has something to fall back on; the query and contact modes
            // return an empty list here.
            if (addresses != null) for (InternetAddress address : addresses) plain.add(new Recipient(address));
            return plain;
        }
    }

    private static List<Recipient> read(Cursor cursor) {
        List<Recipient> recipients = new ArrayList<>();
        // A null cursor gives an empty list.
        if (cursor == null) return recipients;
        try {
            while (cursor.moveToNext()) {
                String address = cursor.getString(1);
                if (address == null) continue;
                try {
                    recipients.add(new Recipient(new InternetAddress(address, cursor.getString(0))));
                } catch (java.io.UnsupportedEncodingException e) {
                    // When the display name can't be encoded, the address is parsed non-strictly
                    // and added without a name.
                    recipients.add(new Recipient(new InternetAddress(address, false)));
                }
            }
        } catch (javax.mail.internet.AddressException e) {
            // a contact's address that is no address is left out with the rest
        } finally {
            // The cursor is closed whether all rows were read or reading stopped early.
            cursor.close();
        }
        return recipients;
    }
}
