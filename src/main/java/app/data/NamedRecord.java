/*
 * Builds a RequestBase that carries a given id as its method.
 */
package app.data;

import app.header.RequestBase;

public final class NamedRecord extends RequestBase {
  /**
   * Status -1 is set here; the id becomes the inherited method field.
   */
  public NamedRecord(final String id) {
    method = id;
    status = -1;
  }
}
