/*
 * Index constants paired with an array of ten attribute IDs for InfiniteRippleLayout; each index
 * constant is the position of its attribute's ID in that array.
 */
package app.res;

public final class RippleStyleable {
    public static final int InfiniteRippleLayout_mrl_rippleAlpha = 0;
    public static final int InfiniteRippleLayout_mrl_rippleBackground = 1;
    public static final int InfiniteRippleLayout_mrl_rippleColor = 2;
    public static final int InfiniteRippleLayout_mrl_rippleDelayClick = 3;
    public static final int InfiniteRippleLayout_mrl_rippleDuration = 4;
    public static final int InfiniteRippleLayout_mrl_rippleFadeDuration = 5;
    public static final int InfiniteRippleLayout_mrl_rippleInAdapter = 6;
    public static final int InfiniteRippleLayout_mrl_rippleOverlay = 7;
    public static final int InfiniteRippleLayout_mrl_ripplePersistent = 8;
    public static final int InfiniteRippleLayout_mrl_rippleRoundedCorners = 9;
    /**
     * The order must match the indices above: InfiniteRippleLayout_mrl_rippleColor = 2 selects the
     * third entry, so reordering either side mispairs them.
     */
    public static final int[] InfiniteRippleLayout = {2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611};
}
