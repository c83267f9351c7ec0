/*
 * Paints an unread-count badge over a radio button after its normal drawing. setUnreadMessage
 * stores the count and invalidates the view so onDraw repaints.
 */
package com.alraro.qhr.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/** A bottom tab that draws the unread message count in a red dot at its top right while the count is above 0. */
public class BadgeButton extends RadioButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unreadMessage;

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUnreadMessage(int count) {
        unreadMessage = count;
        invalidate();
    }

    public int getUnreadMessage() {
        return unreadMessage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (unreadMessage <= 0) {
            return;
        }
        // Sizes come from the button's text size. At 30 px the radius is 21, the centre sits 31.5
        // px right of the middle, and it sits 23 px from the top.
        float radius = getTextSize() * 0.7f;
        float x = getWidth() * 0.5f + radius * 1.5f;
        float y = radius + 2;
        paint.setColor(Color.RED);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getTextSize() * 0.8f);
        // Counts above 99 show "99+". Subtracting half of ascent plus descent centres the text
        // vertically on the dot.
        canvas.drawText(unreadMessage > 99 ? "99+" : String.valueOf(unreadMessage), x, y - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
