package main;

import android.support.v4.app.Fragment;

/**
 * Base of the main screen's tab pages that are plain support fragments.
 */
public abstract class BaseMainFragment extends Fragment {
}
