package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the _ViewBinding classes: subclasses implement doClick(View), and a second
 * click in the same frame is dropped.
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {
}
