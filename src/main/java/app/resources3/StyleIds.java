/*
 * Gives styles and themes fixed int ids as public static final literals, sorted by name and
 * strictly rising in value. Uppercase names sort first, so the lowercase aiProgressbar and
 * hint_box come last with the highest values.
 */
package app.resources3;

public final class StyleIds {
  public static final int AnimationActivity = 2132082700;

  public static final int AttachmentCard = 2132082734;

  public static final int AttachmentView = 2132082735;

  /**
   * BottomDialogStyle is 2132083014, 279 above AttachmentView at 2132082735, so values between
   * named styles are far from dense.
   */
  public static final int BottomDialogStyle = 2132083014;

  public static final int ComposeEditText = 2132083018;

  public static final int ComposeEditTextLarge = 2132083019;

  public static final int ComposeTextLabel = 2132083020;

  public static final int DetailMessageStarStyle = 2132083022;

  public static final int DrawerArrowStyle = 2132083024;

  public static final int ExtendedFloatingActionButtonStyle = 2132083025;

  public static final int InputLabel = 2132083028;

  public static final int MessageComposeHighlight = 2132083052;

  public static final int MessageStarStyle = 2132083053;

  public static final int MyDialogStyle = 2132083054;

  public static final int NegativeBulletPoint = 2132083055;

  public static final int NeutralBulletPoint = 2132083056;

  public static final int NotificationTextStyle = 2132083057;

  public static final int PositiveBulletPoint = 2132083073;

  public static final int RecipientEditText = 2132083109;

  public static final int SettingsPreferenceTheme = 2132083127;

  /**
   * The five TextAppearance_K9_ ids take 2132083255 to 2132083259 in text order (Large, Medium,
   * MediumLarge, MediumSmall, Small), not in any size order.
   */
  public static final int TextAppearance_K9_Large = 2132083255;

  public static final int TextAppearance_K9_Medium = 2132083256;

  public static final int TextAppearance_K9_MediumLarge = 2132083257;

  public static final int TextAppearance_K9_MediumSmall = 2132083258;

  public static final int TextAppearance_K9_Small = 2132083259;

  /**
   * Theme_K9 and its seven longer-named variants are consecutive from 2132083362 to 2132083369.
   * Each variant has its own id, so Theme_K9 does not stand for them.
   */
  public static final int Theme_K9 = 2132083362;

  public static final int Theme_K9_Base = 2132083363;

  public static final int Theme_K9_Common = 2132083364;

  public static final int Theme_K9_DayNight = 2132083365;

  public static final int Theme_K9_Dialog_DayNight = 2132083366;

  public static final int Theme_K9_Dialog_Translucent = 2132083367;

  public static final int Theme_K9_Dialog_Translucent_Dark = 2132083368;

  public static final int Theme_K9_Dialog_Translucent_DayNight = 2132083369;

  /**
   * The three header style ids take 2132083954 to 2132083956. 2132083957 is skipped before
   * Widget_MaterialDrawerStyle_K9 at 2132083958.
   */
  public static final int Widget_MaterialDrawerHeaderStyle_K9 = 2132083954;

  public static final int Widget_MaterialDrawerHeaderStyle_K9_Dark = 2132083955;

  public static final int Widget_MaterialDrawerHeaderStyle_K9_Light = 2132083956;

  public static final int Widget_MaterialDrawerStyle_K9 = 2132083958;

  public static final int Widget_MaterialDrawerStyle_K9_Dark = 2132083959;

  public static final int Widget_MaterialDrawerStyle_K9_Light = 2132083960;

  public static final int aiProgressbar = 2132083964;

  public static final int hint_box = 2132083993;
}
