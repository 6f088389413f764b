/*
 * Every public method passes one ARGB colour to make, which builds a rounded TextView in code and
 * sets it as the custom view of a short toast. The toast is returned, not shown, so callers must
 * call show() themselves.
 */
package toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** Short toasts; success, error and warning ones on a green, red or amber background. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text) {
        // The 0xE6 alpha byte is 230 of 255, so each background is about 90% opaque.
        return make(context, text, 0xE6333333);
    }

    public static Toast success(Context context, CharSequence text) {
        return make(context, text, 0xE62E7D32);
    }

    public static Toast error(Context context, CharSequence text) {
        return make(context, text, 0xE6C62828);
    }

    public static Toast warning(Context context, CharSequence text) {
        return make(context, text, 0xE6B26A00);
    }

    private static Toast make(Context context, CharSequence text, int background) {
        // Density turns dp into pixels: at 2.0 the radius is 16 px and the padding 32 by 20 px,
        // cut to whole pixels by the int casts.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background);
        shape.setCornerRadius(8 * density);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setBackground(shape);
        view.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        return toast;
    }
}
