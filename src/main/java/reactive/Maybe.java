/*
 * Abstract generic base class that declares no members of its own.
 */
package reactive;

public abstract class Maybe<T> {
}
