/*
 * Draws an outlined body, a small terminal on the right, and a fill bar whose width is the power
 * share of the inner width. setPower clamps the value and redraws.
 */
package video.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery symbol of a low-power camera, filled to the given percent (red at 20% and below).
 */
public class BatteryView extends View {

    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power = 100;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2f);
        border.setColor(0xffffffff);
    }

    public void setPower(int power) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float cap = w / 10f;
        canvas.drawRect(1, 1, w - cap - 1, h - 1, border);
        canvas.drawRect(w - cap, h / 3f, w, h * 2f / 3f, border);
        fill.setColor(power <= 20 ? 0xffe53935 : 0xff43a047);
        // With a width of 100 and power 50, the cap is 10 and the inner width is 84. The fill
        // therefore spans 3 to 45, inset inside the 2 px border.
        canvas.drawRect(3, 3, 3 + (w - cap - 6) * power / 100f, h - 3, fill);
    }
}
