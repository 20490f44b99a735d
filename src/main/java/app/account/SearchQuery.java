/*
 * Builds a search as a tree of ExpressionNode objects whose leaves hold SearchTerm values, beside
 * a set of extra strings and the matchAll and inverted flags. Each add method wraps a term in a
 * new leaf and records that leaf in allNodes. It then either makes the leaf the root or replaces
 * the root with the result of combineWith on the old root and the leaf. allNodes is a flat set of
 * leaves kept next to the tree, and getFolderIds scans it instead of walking the tree. Clone and
 * the parcel constructor both rebuild allNodes from the leaves of the tree they end up with.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import email.home.allmail.launcher.search.SearchSpecification;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class SearchQuery implements Parcelable {
    public boolean inverted = false;
    /**
     * Leaves of the tree as filled by collectLeaves; being a HashSet, nodes that are equal by
     * ExpressionNode equality are kept once.
     */
    public Set<ExpressionNode> allNodes;
    public ExpressionNode rootNode;
    /**
     * Free-text values from addString, unordered and without duplicates; turned into a list only
     * for parceling.
     */
    public HashSet strings;
    /**
     * Set only by the parcel constructor; clone does not carry it over.
     */
    public String query;
    public boolean matchAll;

    /**
     * Takes an existing tree and seeds allNodes with its leaves; a null root leaves allNodes
     * empty.
     */
    public SearchQuery(ExpressionNode expressionNode, boolean matchAll) {
        this.rootNode = null;
        this.strings = new HashSet();
        this.allNodes = new HashSet();
        this.rootNode = expressionNode;
        this.matchAll = matchAll;
        allNodes = new HashSet();
        final ExpressionNode rootNode = this.rootNode;
        if (rootNode != null) {
            final HashSet hashSet = new HashSet();
            rootNode.collectLeaves(hashSet);
            allNodes.addAll(hashSet);
        }
    }

    public SearchQuery() {
        rootNode = null;
        strings = new HashSet();
        allNodes = new HashSet();
    }

    /**
     * Returns the new root: the lone leaf when the query was empty, otherwise combineWith code 1
     * of the old root and the leaf. Example: adding A then B gives a root joining A and B, and
     * adding C then joins that root with C.
     */
    public final ExpressionNode addTerm(SearchTerm searchTerm) {
        ExpressionNode node = new ExpressionNode(searchTerm);
        HashSet set = new HashSet();
        node.collectLeaves(set);
        allNodes.addAll(set);
        ExpressionNode expressionNode = rootNode;
        if (expressionNode == null) {
            rootNode = node;
        } else {
            node = expressionNode.combineWith(node, 1);
            rootNode = node;
        }
        return node;
    }

    public final String[] getStrings() {
        String[] values = new String[strings.size()];
        strings.toArray(values);
        return values;
    }

    /**
     * Stores the id as decimal text in a kind 3 FOLDER term, the exact shape getFolderIds parses
     * back; e.g. 42 is stored as "42".
     */
    public final void addFolder(long folderId) {
        rootNode = addTerm(new SearchTerm(3, SearchSpecification.SearchField.FOLDER, Long.toString(folderId)));
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        ExpressionNode expressionNode = rootNode;
        ExpressionNode copy = null;
        if (expressionNode != null) {
            // Only a root may be cloned; a node that has a parent makes clone throw
            // IllegalStateException.
            if (expressionNode.nodeParent != null) {
                throw new IllegalStateException("Can't call cloneTree() for a non-root node");
            }
            // Copy the root with its term or operator, then the children re-parented under the copy
            copy = expressionNode.copy(null);
        }
        // The constructor collects the copy's leaves, so the clone's allNodes holds the copied
        // nodes, not the originals.
        SearchQuery searchQuery = new SearchQuery(copy, matchAll);
        searchQuery.inverted = inverted;
        HashSet strings = this.strings;
        // A separate set, so later addString calls on either query leave the other unchanged.
        searchQuery.strings = new HashSet(strings);
        return searchQuery;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Same steps as addTerm, but joins the leaf to the root with combineWith code 2 and returns
     * nothing.
     */
    public final void addOrTerm(SearchTerm searchTerm) {
        ExpressionNode expressionNode = new ExpressionNode(searchTerm);
        HashSet set = new HashSet();
        expressionNode.collectLeaves(set);
        allNodes.addAll(set);
        ExpressionNode expressionNode2 = rootNode;
        if (expressionNode2 == null) {
            rootNode = expressionNode;
        } else {
            rootNode = expressionNode2.combineWith(expressionNode, 2);
        }
    }

    public final void addString(String value) {
        strings.add(value);
    }

    /**
     * Only leaves in allNodes count, and a FOLDER term of any kind other than 3 is skipped; text
     * that is not a decimal long makes Long.valueOf throw NumberFormatException.
     */
    public final ArrayList getFolderIds() {
        ArrayList arrayList = new ArrayList();
        for (ExpressionNode node : allNodes) {
            SearchTerm searchTerm = node.term;
            if (searchTerm.field == SearchSpecification.SearchField.FOLDER && searchTerm.kind == 3) {
                arrayList.add(Long.valueOf(searchTerm.text));
            }
        }
        return arrayList;
    }

    public final void addField(int kind, SearchSpecification.SearchField field, String text) {
        SearchTerm searchTerm = new SearchTerm(kind, field, text);
        addTerm(searchTerm);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields go out in the order the parcel constructor reads them (query, matchAll, inverted,
        // strings, root), so a change on one side needs the same change on the other.
        parcel.writeString(query);
        parcel.writeByte((byte) (matchAll ? 1 : 0));
        parcel.writeByte((byte) (inverted ? 1 : 0));
        parcel.writeStringList(new ArrayList(strings));
        parcel.writeParcelable(rootNode, flags);
    }

    public SearchQuery(Parcel parcel) {
        rootNode = null;
        this.strings = new HashSet();
        this.allNodes = new HashSet();
        query = parcel.readString();
        matchAll = parcel.readByte() == 1;
        inverted = parcel.readByte() == 1;
        strings.addAll(parcel.createStringArrayList());
        // The class loader lets the parcel locate the creator for the parcelled root node.
        rootNode = (ExpressionNode) parcel.readParcelable(SearchQuery.class.getClassLoader());
        HashSet set = null;
        ExpressionNode expressionNode = rootNode;
        if (expressionNode != null) {
            set = new HashSet();
            expressionNode.collectLeaves(set);
        }
        // With no root, allNodes stays the empty set created above.
        if (set != null) {
            allNodes = set;
        }
    }

    public static final Parcelable.Creator<SearchQuery> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new SearchQuery(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SearchQuery[size];
        }
    };
}
