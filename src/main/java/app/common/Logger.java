/*
 * Thin wrappers around android.util.Log at verbose, debug and error levels. Every method checks
 * the static DEBUG flag first, and since it starts false, nothing is written unless DEBUG is
 * changed.
 */
package app.common;

import android.util.Log;

public class Logger
{
    private static String TAG = StringTable.StringDecoder.decode(new byte[]{}, "");
    private static boolean DEBUG = false;
    /**
     * The TAG parameter shadows the class field, so this overload logs under the caller's tag.
     */
    public static void logVerbose(String TAG, String msg)
    {
        if(DEBUG)
        {
            Log.v(TAG,msg);
        }
    }
    public static void logVerbose(String msg)
    {
        if(DEBUG)
        {
            Log.v(TAG,msg);
        }
    }
    public static void logDebug(String TAG, String msg)
    {
        if(DEBUG)
        {
            Log.d(TAG,msg);
        }
    }
    public static void logDebug(String msg)
    {
        if(DEBUG)
        {
            Log.d("",msg);
        }
    }
    public static void logError(String TAG, String msg)
    {
        if(DEBUG)
        {
            Log.e(TAG,msg);
        }
    }
    public static void logError(String msg)
    {
        if(DEBUG)
        {
            Log.e("",msg);
        }
    }
}
