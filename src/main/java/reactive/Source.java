/*
 * Empty generic interface with no members, implemented by BaseSource.
 */
package reactive;

public interface Source<T> {
}
