package bridetia.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {

  private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

  /**
   * Generates a view id; falls back to a local counter where View.generateViewId is not available.
   */
  @SuppressLint("NewApi")
  public static int generateViewId() {
    // Below API 17, View.generateViewId does not exist. The compare-and-set loop retries until it
    // claims a value, so concurrent callers get distinct ids.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      for (; ; ) {
        final int result = sNextGeneratedId.get();
        int newValue = result + 1;
        // Ids stay at or below 0x00FFFFFF, clear of resource ids, which have a non-zero top byte.
        if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
        if (sNextGeneratedId.compareAndSet(result, newValue)) {
          return result;
        }
      }
    } else {
      return View.generateViewId();
    }
  }

}
