/*
 * Keeps process-wide static state: the Application set by setContext, plus a string map and a
 * string set that are never null.
 */
package app.cache;

import android.app.Application;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.strings.StringDecoder;

public class AppHolder {
    private static Application application;
    private static Map<String, String> stringMap;
    /**
     * Has no setter, so callers fill the returned set directly.
     */
    private static Set<String> stringSet;

    public static Set<String> getStringSet() {
        return AppHolder.stringSet;
    }

    public static Map<String, String> getStringMap() {
        return AppHolder.stringMap;
    }

    /**
     * Removes every occurrence of a decoded substring from s. s must be non-null.
     */
    public static String stripPrefix(final String s) {
        return s.replace(StringDecoder.d(new byte[0], ""), "");
    }

    public static void setContext(final Application application) {
        AppHolder.application = application;
    }

    /**
     * A null map is ignored, so getStringMap never returns null.
     */
    public static void setStringMap(final Map<String, String> stringMap) {
        if (stringMap != null) {
            AppHolder.stringMap = stringMap;
        }
    }

    public static Application getContext() {
        return AppHolder.application;
    }

    static {
        AppHolder.stringMap = new HashMap<String, String>();
        AppHolder.stringSet = new HashSet<String>();
    }
}
