package app.fluent;

/**
 * @param <T> The implementing type
 */
@SuppressWarnings("unchecked")
public interface Fluent<T extends Fluent<T>> {
}
