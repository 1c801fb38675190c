/*
 * Tells whether a view's canonical class name starts with a fixed package prefix.
 */
package app.view;

import android.view.View;

public class ViewUtils {
    public static boolean isGetbaseView(View view) {
        return view.getClass().getCanonicalName().startsWith("com.getbase");
    }
}
