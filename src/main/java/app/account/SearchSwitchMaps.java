/*
 * Holds three int tables, filled once in the static block, that turn an enum value's position into
 * a small case number for a switch. They cover SearchKind positions,
 * SearchSpecification.SearchField values and Settings.Mode positions. Each table is as long as its
 * enum's value list, and a slot left unset reads 0, which matches none of the numbered cases.
 * Every store has its own try that swallows NoSuchFieldError, so a field missing at run time
 * leaves only that slot at 0 while the rest still fill.
 */
package app.account;

import query.SearchKind;

import settings.Settings;

import email.home.allmail.launcher.search.SearchSpecification;

// Lookup tables that map enum ordinals to switch case labels.
public final class SearchSwitchMaps {
    /**
     * Indexed by position in SearchKind._values(); e.g. position 1 holds 1 and position 0 holds 2,
     * so case numbers do not follow positions.
     */
    public static final int[] operatorOrdinals;
    /**
     * Indexed by SearchField.ordinal(); e.g. FOLDER maps to 6 and THREAD_ID to 21, the highest of
     * its 21 cases.
     */
    public static final int[] fieldOrdinals;
    /**
     * Indexed by Settings.Mode position; positions 0, 1 and 2 map to 1, 2 and 3.
     */
    public static final int[] modeOrdinals;

    static {
        // The stores below need at least eight SearchKind values; a shorter array throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError catches do not cover.
        int[] ordinals = new int[SearchKind._values().length];
        operatorOrdinals = ordinals;
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            operatorOrdinals[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            operatorOrdinals[5] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            operatorOrdinals[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            operatorOrdinals[7] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            operatorOrdinals[6] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            operatorOrdinals[3] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            operatorOrdinals[2] = 8;
        } catch (NoSuchFieldError e) {
        }
        // Sized from SearchField.values(), so any constant not listed below keeps the default 0.
        fieldOrdinals = new int[SearchSpecification.SearchField.values().length];
        try {
            fieldOrdinals[SearchSpecification.SearchField.SEARCHABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.MESSAGE_CONTENTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.ATTACHMENT_COUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.BCC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.CC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.FOLDER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.DATE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.DELETED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.FLAG.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.ID.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.REPLY_TO.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.SENDER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.SUBJECT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.TO.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.UID.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.INTEGRATE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.NEW_MESSAGE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.READ.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.FLAGGED.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.DISPLAY_CLASS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldOrdinals[SearchSpecification.SearchField.THREAD_ID.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        // Needs at least three Mode values for the fixed stores below, for the same out-of-bounds
        // reason as the SearchKind table.
        modeOrdinals = new int[Settings.Mode.values().length];
        try {
            modeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
