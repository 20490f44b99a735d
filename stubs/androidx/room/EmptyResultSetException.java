// Stands in for androidx.room:room-rxjava2's EmptyResultSetException (see RxRoom beside it).
package androidx.room;

/** A query that must return one row returned none. */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
