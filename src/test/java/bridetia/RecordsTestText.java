/*
 * Walks a view tree depth first and collects the text of every visible, non-empty TextView, one
 * per line, so a test can compare a screen's wording as one string. A hidden group hides
 * everything below it.
 */
package bridetia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The texts a person sees on a screen, one per line (records area tests). */
public final class RecordsTestText {
    private RecordsTestText() {
    }

    public static String all(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as buttons count too. Empty text adds nothing, so the result
        // has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
