/*
 * Abstract base for Source implementations that adds no members of its own.
 */
package reactive;

public abstract class BaseSource<T> implements Source<T> {}
