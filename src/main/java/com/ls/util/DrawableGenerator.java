/*
 * Builds color swatch drawables and supplies the fixed palette they are chosen from. Exact white
 * and exact black map to prepared drawable resources, and every other color becomes a
 * rounded-rectangle shape filled with that color.
 */
package com.ls.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

import com.ls.locker.R;

import java.util.ArrayList;
import java.util.List;

public class DrawableGenerator {

    private static final float COLOR_CORNERS_RADIUS = 4;

    public static Drawable getRoundedColorDrawable(int theColor, Context theContext) {
        Drawable drawable;
        if (theColor == Color.WHITE) {
            drawable = theContext.getResources().getDrawable(R.drawable.white_color);
        } else if (theColor == Color.BLACK) {
            drawable = theContext.getResources().getDrawable(R.drawable.black_color);
        } else {
            // The corner radius of 4 density-independent pixels is converted to device pixels,
            // e.g. 8 on a density-2 screen. There are eight values because each corner takes an x
            // and a y radius.
            float r = theContext.getResources().getDisplayMetrics().density * COLOR_CORNERS_RADIUS;
            float[] radii = new float[] { r, r, r, r, r, r, r, r };
            // Null inset and inner radii give a solid filled shape with no hole.
            RectF inset = null;
            float[] inner = null;
            Shape shape = new RoundRectShape(radii, inset, inner);
            ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
            drawable = shapeDrawable;
            Paint paint = shapeDrawable.getPaint();
            paint.setColor(theColor);

            // Gives the swatch a 100 by 100 size for views that size themselves from the drawable.
            shapeDrawable.setIntrinsicWidth(100);
            shapeDrawable.setIntrinsicHeight(100);
        }
        return drawable;
    }

    /**
     * Returns a new list of 16 colors on each call, so callers may change it. Entries 0 and 3 are
     * exactly white and black, so they get the resource drawables.
     */
    public static List<Integer> createColorsList() {
        List<Integer> listColors = new ArrayList<Integer>();
        listColors.add(Color.WHITE);// white
        listColors.add(0xFFc0c0c0); // silver
        listColors.add(0xFF808080); // gray
        listColors.add(0xFF000000); // black
        listColors.add(0xFFFF502D);
        listColors.add(0xFFC91414);
        listColors.add(0xFFFFC937);
        listColors.add(0xFF79A41C);
        listColors.add(0xFF68D84A);
        listColors.add(0xFF008000); // green
        listColors.add(0xFF2DC2D8);
        listColors.add(0xFF008080); // teal
        listColors.add(0xFF0066D9);
        listColors.add(0xFF2E1CD8);
        listColors.add(0xFFCC62D6);
        listColors.add(0xFF892279);
        return listColors;
    }
}
