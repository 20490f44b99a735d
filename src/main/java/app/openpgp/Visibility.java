/*
 * Three states, with NONE apart from explicit SHOW and HIDE.
 */
package app.openpgp;

public enum Visibility {
  NONE,
  SHOW,
  HIDE
}
