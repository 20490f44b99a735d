// Stand-in for the Takisoft colorpicker's ColorPickerDialog, its Params and Params.Builder (com.takisoft.colorpicker:colorpicker, not served), under the obfuscated names the app calls: a grid of colour swatches; a tap reports the colour and closes the dialog.
package com.takisoft.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

import listener.ColorSelectionListener;

public class qQqq99qq_2 extends AlertDialog {
    /** The dialog's params. */
    public static class qQqq99qq_3 {
        final int selectedColor;
        final int[] colors;
        final CharSequence[] descriptions;
        final int swatchPx;
        final boolean sortColors;
        final int columns;

        qQqq99qq_3(QQQq_2 b) {
            selectedColor = b.Qq9QQ9QqQQ9Q;
            colors = b.qQqq99qq;
            descriptions = b.QQQq;
            swatchPx = (int) ((b.q9 == 2 ? 40 : 56) * b.context.getResources().getDisplayMetrics().density);
            sortColors = b.Q9q9qq9;
            columns = b.QQ99qQ9Q9Qqq > 0 ? b.QQ99qQ9Q9Qqq : 4;
        }

        /** Builder: selected colour, palette, descriptions, size (1 large, 2 small), sort by hue, columns. */
        public static class QQQq_2 {
            final Context context;
            public int Qq9QQ9QqQQ9Q;
            public int[] qQqq99qq;
            public CharSequence[] QQQq;
            public int q9;
            public boolean Q9q9qq9;
            public int QQ99qQ9Q9Qqq;

            public QQQq_2(Context context) {
                this.context = context;
            }

            public qQqq99qq_3 qQqq99qq() {
                return new qQqq99qq_3(this);
            }
        }
    }

    public qQqq99qq_2(Context context, ColorSelectionListener listener, qQqq99qq_3 params) {
        super(context);
        Integer[] order = new Integer[params.colors.length];
        for (int i = 0; i < order.length; i++) order[i] = i;
        if (params.sortColors) Arrays.sort(order, (a, b) -> Float.compare(hue(params.colors[a]), hue(params.colors[b])));
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(params.columns);
        int margin = params.swatchPx / 8;
        for (int i : order) {
            int color = params.colors[i];
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            swatch.setColor(color);
            if (color == params.selectedColor) swatch.setStroke(margin, Color.DKGRAY);
            View view = new View(context);
            view.setBackground(swatch);
            if (params.descriptions != null && i < params.descriptions.length) view.setContentDescription(params.descriptions[i]);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onColorSelected(color);
                dismiss();
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = lp.height = params.swatchPx;
            lp.setMargins(margin, margin, margin, margin);
            grid.addView(view, lp);
        }
        setView(grid);
    }

    private static float hue(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }
}
