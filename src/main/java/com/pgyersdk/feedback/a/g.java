/*
 * Draws a translucent rounded panel that shows either a countdown number or a microphone icon with
 * up to seven stacked level bars, with a tip line along the bottom. Callers push new values
 * through a(level, count), which stores them and requests a redraw. onDraw then chooses the number
 * when level is -1 and the icon otherwise. Sizes pass through com.pgyersdk.f.b.a with the view's
 * context, and the tip text size depends on the density string read once in the constructor.
 */
package com.pgyersdk.feedback.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class g extends View {

    private Context context;
    /**
     * Level -1 selects the number display; 1 to 7 select how many bars appear, and values above 7
     * draw the same as 7.
     */
    private int level = 0;
    /**
     * Number shown while level is -1; starts at 10.
     */
    private int count = 10;
    private String density;

    public g(Context context) {
        super(context);
        this.context = context;
        // Read only here; onDraw compares it with "mdpi" and "hdpi" to pick the tip text size.
        density = com.pgyersdk.d.a.h(context);
    }

    public void a(int level, int count) {
        this.level = level;
        this.count = count;
        // postInvalidate lets this be called from a non-UI thread, unlike invalidate.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor( Color.parseColor("#5f000000"));

        Paint iconPaint = new Paint();
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(2);
        iconPaint.setAntiAlias(true);

        int micPanCapPaddingHorizontal = com.pgyersdk.f.b.a(context, 18);
        int micPanCapPaddingVertical = com.pgyersdk.f.b.a(context, 15);
        int micStandHorizontal = com.pgyersdk.f.b.a(context, 13);
        RectF micPanCapRect = new RectF(-com.pgyersdk.f.b.a(context, micPanCapPaddingHorizontal),
                micPanCapPaddingVertical, getHeight() - micPanCapPaddingVertical * 2 - micPanCapPaddingHorizontal,
                getHeight() - micPanCapPaddingVertical);

        RectF volumeRectF = new RectF(0, 0, getWidth(), getHeight());
        // Background fills the whole view with a dark translucent color and rounded corners.
        canvas.drawRoundRect(volumeRectF, com.pgyersdk.f.b.a(context, 10), com.pgyersdk.f.b.a(context, 10), paint);

        int micRectWidth = com.pgyersdk.f.b.a(context, 10);
        int micRectHeight = com.pgyersdk.f.b.a(context, 24);
        if (level == -1) {
            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(80);
            String number = count + "";
            // A count at or below zero is shown as 0, and the field itself is reset to 0.
            if (count <= 0) {
                number = "0";
                count = 0;
            }
            float number_with = textPaint.measureText(number);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float textViewHeight = fontMetrics.bottom - fontMetrics.top;
            // Centers the text box vertically; with height 200 and a text box 100 tall, clipY is
            // 50 and the baseline sits at 150 minus the font bottom and a small upward offset.
            float clipY = (getHeight() - textViewHeight) / 2;
            float textY = getHeight() - clipY - fontMetrics.bottom - com.pgyersdk.f.b.a(context, 5);
            canvas.drawText(number, (getWidth() - number_with) / 2, textY, textPaint);
        } else {
            Paint micPaint = new Paint();
            micPaint.setColor(Color.WHITE);
            micPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            micPaint.setStrokeWidth(2);
            micPaint.setAntiAlias(true);
            // Filled rounded rectangle forming the microphone head, 10 by 24 in scaled units from
            // its top-left padding.
            RectF rect = new RectF(micPanCapPaddingHorizontal, micPanCapPaddingVertical,
                    micPanCapPaddingHorizontal + micRectWidth,
                    micPanCapPaddingVertical + micRectHeight);
            canvas.drawRoundRect(rect,com.pgyersdk.f.b.a(context, 5),com.pgyersdk.f.b.a(context, 5),micPaint);

            RectF micStand = new RectF(micStandHorizontal, com.pgyersdk.f.b.a(context, 25),
                    micStandHorizontal + com.pgyersdk.f.b.a(context, 20),
                    com.pgyersdk.f.b.a(context, 25 + 20));
            // Lower half-circle stand under the head, then a vertical stem and a horizontal base
            // at its bottom.
            canvas.drawArc(micStand, 0, 180, false, iconPaint);
            canvas.drawLine(com.pgyersdk.f.b.a(context, 23), com.pgyersdk.f.b.a(context, 25 + 20),
                    com.pgyersdk.f.b.a(context, 23), com.pgyersdk.f.b.a(context, 25 + 20 + 8), iconPaint);
            canvas.drawLine(com.pgyersdk.f.b.a(context, 18), com.pgyersdk.f.b.a(context, 25 + 20 + 8),
                    com.pgyersdk.f.b.a(context, 28), com.pgyersdk.f.b.a(context, 25 + 20 + 8), iconPaint);

            int levelWidth = com.pgyersdk.f.b.a(context, 5);
            int cell = com.pgyersdk.f.b.a(context, 6);
            int cellPadding = com.pgyersdk.f.b.a(context, 2.5f);
            float levelStartX = com.pgyersdk.f.b.a(context, 30 + 5) + levelWidth;
            float levelEndX = com.pgyersdk.f.b.a(context, 40) + levelWidth;
            float levelStartY = com.pgyersdk.f.b.a(context, 25 + 20 + 8);

            // Each bar sits one cell above the previous one and is one cellPadding longer, so
            // level 3 draws three lines at levelStartY, minus one cell and minus two cells,
            // growing to the right.
            if (level >= 1) {
                canvas.drawLine(levelStartX, levelStartY, levelEndX, levelStartY, iconPaint);
            }
            if (level >= 2) {
                canvas.drawLine(levelStartX, levelStartY - cell, levelEndX + cellPadding, levelStartY - cell, iconPaint);

            }
            if (level >= 3) {
                canvas.drawLine(levelStartX, levelStartY - cell * 2, levelEndX + cellPadding * 2, levelStartY - cell * 2, iconPaint);

            }
            if (level >= 4) {
                canvas.drawLine(levelStartX, levelStartY - cell * 3, levelEndX + cellPadding * 3, levelStartY - cell * 3, iconPaint);

            }
            if (level >= 5) {
                canvas.drawLine(levelStartX, levelStartY - cell * 4, levelEndX + cellPadding * 4, levelStartY - cell * 4, iconPaint);

            }
            if (level >= 6) {
                canvas.drawLine(levelStartX, levelStartY - cell * 5, levelEndX + cellPadding * 5, levelStartY - cell * 5, iconPaint);

            }
            if (level >= 7) {
                canvas.drawLine(levelStartX, levelStartY - cell * 6, levelEndX + cellPadding * 6, levelStartY - cell * 6, iconPaint);
            }
        }
        Paint textpaint = new Paint();
        textpaint.setColor(Color.WHITE);
        // Any density other than mdpi or hdpi, including null, uses size 17.
        if ("mdpi".equals(density)) {
            textpaint.setTextSize(13f);
        } else if ("hdpi".equals(density)) {
            textpaint.setTextSize(14f);
        } else {
            textpaint.setTextSize(17f);
        }
        String tipText = com.pgyersdk.c.b.a(1076);
        float width = textpaint.measureText(tipText);
        Paint.FontMetrics fontMetrics = textpaint.getFontMetrics();
        float textViewHeight = fontMetrics.bottom - fontMetrics.top;
        // Baseline is placed near the bottom edge: height minus the text box height plus a small
        // scaled offset.
        float clipY = getHeight() - textViewHeight + com.pgyersdk.f.b.a(context, 2);
        canvas.drawText(tipText, (getWidth() - width) / 2, clipY, textpaint);
    }
}
