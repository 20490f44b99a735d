/*
 * Holds one immutable search condition made of a kind number, a SearchField and its text, used as
 * the leaf value of the query tree. Two terms are equal when all three parts match, and hashCode
 * mixes the same three parts, so equal terms hash alike. It travels through a Parcel as text, kind
 * and field ordinal, and is read back in that order.
 */
package app.account;

import app.ads.ArrayUtils;

import query.SearchKind;

import android.os.Parcel;
import android.os.Parcelable;

import email.home.allmail.launcher.search.SearchSpecification;

public final class SearchTerm implements Parcelable {
    public final String text;
    public final int kind;
    public final SearchSpecification.SearchField field;

    public SearchTerm(int kind, SearchSpecification.SearchField field, String text) {
        this.text = text;
        this.kind = kind;
        this.field = field;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new SearchTerm(kind, field, text);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // field is compared by identity, which is sufficient for enum constants.
        return (obj instanceof SearchTerm) && ((SearchTerm) obj).kind == kind && ((SearchTerm) obj).field == field && ((SearchTerm) obj).text.equals(text);
    }

    @Override
    public final int hashCode() {
        // With o = ordinalOf(kind) the result is ((o + 31) * 31 + field.hashCode()) * 31 +
        // text.hashCode(), with int overflow wrapping around.
        return text.hashCode() + ((field.hashCode() + ((ArrayUtils.ordinalOf(kind) + 31) * 31)) * 31);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(text);
        // The kind is written through ArrayUtils.ordinalOf, and the parcel constructor uses the
        // read int as an index into SearchKind._values().
        parcel.writeInt(ArrayUtils.ordinalOf(kind));
        // The field travels as its ordinal, so both ends need the same enum order; an out-of-range
        // ordinal makes values()[...] throw.
        parcel.writeInt(field.ordinal());
    }

    public SearchTerm(Parcel parcel) {
        text = parcel.readString();
        kind = SearchKind._values()[parcel.readInt()];
        field = SearchSpecification.SearchField.values()[parcel.readInt()];
    }

    public static final Parcelable.Creator<SearchTerm> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new SearchTerm(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SearchTerm[size];
        }
    };
}
