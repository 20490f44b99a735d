package app.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import font.AttrResolver;

public final class ColorHelper {

    /**
    Calculates the resultant color of `foreground` overlaid on top of `background` given the specified alpha.
    The result depends on the original alpha level of `foreground`.

    @param alpha The alpha to apply to the `foreground` color.
    @param background The background color.
    @param foreground The foreground color.
    @return The resultant color.
    */
    @ColorInt
    public static int compositeAlpha(@FloatRange(from = 0, to = 1) float alpha,
                            @ColorInt int background,
                            @ColorInt int foreground) {
        // Alpha scales the foreground's own alpha rather than replacing it: alpha 0.5 on a
        // foreground alpha of 200 gives 100, then that color is composited over background.
        return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(foreground, Math.round(alpha * Color.alpha(foreground))),
                background
        );
    }

    @ColorInt
    public static int resolveThemeColor(@NonNull Context context, @AttrRes int attrRes, @ColorInt int defaultVal) {
        TypedValue typedValue = AttrResolver.resolve(attrRes, context);
        Integer color = null;
        // A null TypedValue means the attribute did not resolve, so defaultVal is returned.
        if (typedValue != null) {
            int colorRes = typedValue.resourceId;
            // A nonzero resourceId means the attribute points to a color resource; otherwise the
            // color value itself is in data.
            color = colorRes != 0
                    ? ContextCompat.getColor(context, colorRes)
                    : typedValue.data;
        }
        return color != null
                ? color
                : defaultVal;
    }

    /**
    Determines if the specified color is "light."
    @return `true` if `color` is perceived to be light; `false` if `color` is perceived to be dark.
    */
    public static boolean isLightColor(@ColorInt int color) {
        // Only exact Color.TRANSPARENT counts as dark outright; every other color is light only
        // above luminance 0.5.
        return color == Color.TRANSPARENT ? false : ColorUtils.calculateLuminance(color) > 0.5;
    }

    @ColorInt
    public static int resolveViewColor(@AttrRes int attrRes, @NonNull View view) {
        Context context = view.getContext();
        // Unlike resolveThemeColor, there is no default value here.
        TypedValue typedValue = AttrResolver.resolveOrThrow(view.getContext(), view.getClass().getCanonicalName(),
                attrRes);
        int colorRes = typedValue.resourceId;
        return colorRes != 0
                ? ContextCompat.getColor(context, colorRes)
                : typedValue.data;
    }
}
