package app.data;

/**
 * One folder of an {@link ObjectRegistry}, named by its path; the registry hands out one per path.
 */
public final class Link {
  public final ObjectRegistry registry;
  public final String path;

  public Link(final ObjectRegistry registry, final String path) {
    this.registry = registry;
    this.path = path;
  }
}
