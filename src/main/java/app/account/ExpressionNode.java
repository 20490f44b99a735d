/*
 * Builds and copies a binary tree of search expressions. Leaves hold a SearchTerm, and inner nodes
 * hold an operator code that joins two children. Each node keeps a link to its parent. combineWith
 * grafts a new operator node in place of an existing one, copy clones a subtree with new terms,
 * and collectLeaves gathers the nodes that have no children. Parcelling writes the operator, the
 * term and both children recursively but not the parent, so reading rebuilds the parent links and
 * a node read from a parcel starts as a root.
 */
package app.account;

import app.ads.ArrayUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public final class ExpressionNode implements Parcelable {
    public final int operator;
    public SearchTerm term;
    public ExpressionNode leftOperand;
    public ExpressionNode rightOperand;
    public ExpressionNode nodeParent;

    public static final Creator<ExpressionNode> CREATOR = new Creator<ExpressionNode>() {
        @Override
        public ExpressionNode createFromParcel(Parcel source) {
            return new ExpressionNode(source);
        }

        @Override
        public ExpressionNode[] newArray(int size) {
            return new ExpressionNode[size];
        }
    };

    /**
     * Operator-node constructor: the term starts null, and the caller must set leftOperand and
     * rightOperand.
     */
    public ExpressionNode(ExpressionNode expressionNode, int n) {
        this.nodeParent = expressionNode;
        this.operator = n;
        this.term = null;
    }

    /**
     * Leaf constructor: the operator is fixed to 3 for term nodes, and the node starts as a root.
     */
    public ExpressionNode(SearchTerm term) {
        this.nodeParent = null;
        this.term = term;
        this.operator = 3;
    }


    /**
     * Puts a new operator node n where this node stood, with this as its left child and other as
     * its right. For example, A.combineWith(B, n) under parent P gives P -> C(n) -> (A, B). The
     * new node is returned, and it is the new root when this had no parent.
     */
    public ExpressionNode combineWith(ExpressionNode other, int n) {
        ExpressionNode combined;
        // other must be a root, so that it is never linked into two trees at once.
        if (other.nodeParent != null) {
            throw new IllegalArgumentException("Can only add new expressions from root node down.");
        }
        ExpressionNode parent = this.nodeParent;
        combined = new ExpressionNode(parent, n);
        combined.leftOperand = this;
        combined.rightOperand = other;

        // Without this relink the parent would still point at this instead of the new node, and
        // the new node would hang outside the tree.
        if (parent != null) {
            if (parent.leftOperand == this) {
                parent.leftOperand = combined;
            } else if (parent.rightOperand == this) {
                parent.rightOperand = combined;
            }
        }

        this.nodeParent = combined;
        other.nodeParent = combined;

        return combined;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: operator index, term,
     * left child, right child.
     */
    public ExpressionNode(Parcel parcel) {
        // Deserialize operator
        this.operator = ArrayUtils.values(3)[parcel.readInt()];

        // Deserialize term
        this.term = parcel.readParcelable(ExpressionNode.class.getClassLoader());

        // Deserialize left and right operands
        this.leftOperand = parcel.readParcelable(ExpressionNode.class.getClassLoader());
        this.rightOperand = parcel.readParcelable(ExpressionNode.class.getClassLoader());

        // Initialize parent and set children
        this.nodeParent = null;

        // The children are read before this node exists, so their parent links are set here.
        if (this.leftOperand != null) {
            this.leftOperand.nodeParent = this;
        }
        if (this.rightOperand != null) {
            this.rightOperand.nodeParent = this;
        }
    }

    /**
     * Each child is written through writeParcelable, which recurses, so one parcel carries the
     * whole subtree.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serialize operator
        dest.writeInt(ArrayUtils.ordinal(this.operator));

        // Serialize term
        dest.writeParcelable(this.term, flags);

        // Serialize children
        dest.writeParcelable(this.leftOperand, flags);
        dest.writeParcelable(this.rightOperand, flags);
    }

    /**
     * Adds each node without children to leavesSet, walking left before right, and returns the
     * same set. Called on a lone leaf, it adds just that node.
     */
    public final Set<ExpressionNode> collectLeaves(HashSet<ExpressionNode> leavesSet) {
        if (this.leftOperand == null && this.rightOperand == null) {
            leavesSet.add(this);
            return leavesSet;
        }
        if (this.leftOperand != null) {
            this.leftOperand.collectLeaves(leavesSet);
        }
        if (this.rightOperand != null) {
            this.rightOperand.collectLeaves(leavesSet);
        }
        return leavesSet;
    }

    /**
     * Deep copy of this subtree under the given parent. Each term is rebuilt from kind, field and
     * text, so the copy shares no SearchTerm with the source.
     */
    public ExpressionNode copy(ExpressionNode parent) {
        ExpressionNode newExpressionNode = new ExpressionNode(parent, this.operator);
        // Operator nodes carry no term
        newExpressionNode.term = this.term == null ? null : new SearchTerm(
                this.term.kind,
                this.term.field,
                this.term.text
        );

        // Children are copied with the new node as their parent, so every link in the copy points
        // inside the copy.
        newExpressionNode.leftOperand = this.leftOperand == null ? null : this.leftOperand.copy(newExpressionNode);
        newExpressionNode.rightOperand = this.rightOperand == null ? null : this.rightOperand.copy(newExpressionNode);

        return newExpressionNode;
    }
}
