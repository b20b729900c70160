/* Stand-in for androidx.viewbinding.ViewBindings (the viewbinding library is not served): the lookup
 * that the classes in databinding/ use in bind(). */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() {}

    /** The first view with this id among rootView's descendants (rootView itself is not looked at). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup grupo = (ViewGroup) rootView;
        for (int i = 0; i < grupo.getChildCount(); i++) {
            View v = grupo.getChildAt(i).findViewById(id);
            if (v != null) return (T) v;
        }
        return null;
    }
}
