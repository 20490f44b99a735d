/*
 * Holds int id constants for ten animations, named in in/out pairs such as down_in and down_out.
 * Values rise down the file, with a jump from fade_out at 2130772001 to slide_in_left at
 * 2130772022.
 */
package app.resources3;

public final class AnimationIds {
  public static final int down_in = 2130771998;

  public static final int down_out = 2130771999;

  public static final int fade_in = 2130772000;

  public static final int fade_out = 2130772001;

  public static final int slide_in_left = 2130772022;

  public static final int slide_in_right = 2130772023;

  public static final int slide_out_left = 2130772024;

  public static final int slide_out_right = 2130772025;

  public static final int up_in = 2130772026;

  public static final int up_out = 2130772027;
}
