// Stand-in for TextDrawable (not served): a rounded tile in one colour with a letter drawn on it.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String letter;
    private final float radius;

    private TextDrawable(String letter, int color, float radius) {
        this.letter = letter;
        this.radius = radius;
        fill.setColor(color);
        text.setColor(0xFFFFFFFF);
        text.setTextAlign(Paint.Align.CENTER);
        // Text is always drawn fake-bold in this stub, whereas the library's builder leaves it
        // plain unless bold() is configured.
        text.setFakeBoldText(true);
    }

    public String getText() {
        return letter;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(getBounds());
        canvas.drawRoundRect(r, radius, radius, fill);
        text.setTextSize(Math.min(r.width(), r.height()) / 2);
        canvas.drawText(letter, r.centerX(), r.centerY() - (text.descent() + text.ascent()) / 2, text);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private float radius;

        public Builder roundRect(int radius) {
            this.radius = radius;
            return this;
        }

        public TextDrawable build(String text, int color) {
            return new TextDrawable(text, color, radius);
        }
    }
}
