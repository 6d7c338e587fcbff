/*
 * Turns touches that land in a dialog window's transparent inset margin into outside touches for
 * the dialog, so touching beside the visible card behaves like touching outside it.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View decorView = v.findViewById(android.R.id.content);
        // Content bounds are shifted by the left and top insets; inset 24, content left 0 and
        // width 300 give the span 24 to 324.
        int left = insetLeft + decorView.getLeft();
        int right = left + decorView.getWidth();
        int top = insetTop + decorView.getTop();
        int bottom = top + decorView.getHeight();
        RectF rectF = new RectF(left, top, right, bottom);
        if (!rectF.contains(event.getX(), event.getY())) {
            // Touches outside the content are passed to the dialog as outside touches.
            MotionEvent motionEvent = MotionEvent.obtain(event);
            // A release in the margin becomes ACTION_OUTSIDE, which the dialog treats as a touch
            // outside.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                motionEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Before API 28 the copy becomes a DOWN placed more than the touch slop beyond the
            // window, so the dialog's own bounds check sees it as outside.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                motionEvent.setAction(MotionEvent.ACTION_DOWN);
                motionEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            v.performClick();
            return dialog.onTouchEvent(motionEvent);
        }
        return false;
    }

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }
}
