/*
 * Keeps one Link per path in a map, creating each Link the first time it is asked for. It also
 * holds connection settings copied from a Qualifier and a TrustContext.
 */
package app.data;

import java.util.HashMap;

import app.trust.TrustContext;

import net.jalvovia.Qualifier;

public final class ObjectRegistry {
  public final HashMap<String, Link> entries = new HashMap<>();

  public final String scheme;
  public final String user;
  public final String host;
  public final String path;
  public final int port;
  public final int timeout;
  public final int flags;

  public final TrustContext context;

  /**
   * Copies each Qualifier field once, so later reassignments on the qualifier are not seen here.
   */
  public ObjectRegistry(final Qualifier qualifier, final TrustContext context) {
    this.context = context;
    host = qualifier.host;
    port = qualifier.port;
    timeout = qualifier.timeout;
    user = qualifier.user;
    scheme = qualifier.scheme;
    path = qualifier.path;
    flags = qualifier.flags;
  }

  /**
   * Looks up by the argument but stores a new Link under link.path.
   */
  public final Link obtain(final String path) {
    Link link = entries.get(path);
    if (link == null) {
      link = new Link(this, path);
      final String location = link.path;
      entries.put(location, link);
    }
    return link;
  }

  public final class RegistryHandle implements Handle {
  }
}
