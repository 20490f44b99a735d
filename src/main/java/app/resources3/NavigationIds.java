/*
 * Four navigation_ int constants with consecutive values, 2131820544 to 2131820547.
 */
package app.resources3;

public final class NavigationIds {
  public static final int navigation_add_account = 2131820544;

  public static final int navigation_manage_folders = 2131820545;

  public static final int navigation_onboarding = 2131820546;

  public static final int navigation_settings = 2131820547;
}
