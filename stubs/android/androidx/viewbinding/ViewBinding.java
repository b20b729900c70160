/* Stand-in for androidx.viewbinding.ViewBinding (the viewbinding library is not served): the type that
 * the hand-written classes in databinding/ implement. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
