/*
 * Helpers for hashing data to lowercase hex, querying installed packages, checking network
 * connectivity and building view intents for a market or details page, plus launch helpers that
 * swallow failures. Every hash method feeds one shared static digest, created once at class load,
 * and finishes with digest(), which resets it for the next call. The two market intent builders
 * and getDetailsIntent share one pattern: an optional hasActiveNetwork check, a view URI built
 * from a decoded prefix, the same launch flags, then pinning the intent to the first resolving
 * activity owned by marketPackage. getMarketIntent delegates to buildMarketIntent with the network
 * check on.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.elrilix.rebowling.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class AppUtils {

    /**
     * Package whose activity the built intents are pinned to, and the package isMarketInstalled
     * looks up; decoded once when the class loads.
     */
    private static String marketPackage = StringTable.StringDecoder.decode(
            new byte[] {},
            "");
    /**
     * Public prefix put in front of the assembled query in both market intent builders, so other
     * classes can build matching URIs.
     */
    public static String marketUriPrefix = StringTable.StringDecoder.decode(
            new byte[] {},
            "");
    /**
     * Prefix that getDetailsIntent puts in front of the raw package name, with nothing appended
     * after it.
     */
    private static String detailsUriPrefix = StringTable.StringDecoder.decode(
            new byte[] {},
            "");

    /**
     * Lowercase lookup table indexed by a nibble value from 0 to 15, so all hex output here is
     * lowercase.
     */
    protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * One instance shared by all hash methods; a hash is only correct if no other update lands
     * between its first update and its digest() call, so calls from several threads must not
     * overlap.
     */
    protected static MessageDigest digest = null;

    static {
        // If the algorithm lookup fails, the stack trace is printed and digest stays null.
        try {
            digest = MessageDigest.getInstance(StringTable.StringDecoder.decode(
                    new byte[] {},
                    ""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hashes the first argument as a string and compares the hex result exactly, so the expected
     * value must be lowercase hex; a null second argument gives false.
     */
    public static boolean hashMatches(String salt, String intendedFileSize) {
        String myFileSize = hashString(salt);
        if (myFileSize.equals(intendedFileSize)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null, not an exception, when the package is unknown, the resources are missing or a
     * NullPointerException occurs, so callers must check the result.
     */
    public static Context getPackageContext(Context context, String packageToLoad) {
        Context packageContext = null;
        try {
            packageContext = context.createPackageContext(
                    packageToLoad,
                    Context.CONTEXT_IGNORE_SECURITY);
        } catch (NullPointerException e) {

        } catch (PackageManager.NameNotFoundException e) {

        } catch (Resources.NotFoundException e) {
        }
        return packageContext;
    }

    /**
     * Yields 0 when the package is not installed, so 0 cannot be told apart from a real failure.
     */
    public static long getFirstInstallTime(Context context, String packageName) {
        long firstInstallTime = 0;
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0);
            firstInstallTime = pkgInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    /**
     * A null context or a null or empty name short-circuits to false before the package manager is
     * asked.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        if ((context == null) || (TextUtils.isEmpty(packageName))) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }

    /**
     * The network check is on, so the result is null while hasActiveNetwork is false.
     */
    public static Intent getMarketIntent(Context context, String packageName) {
        return buildMarketIntent(context, packageName, true);
    }

    /**
     * digest() completes the hash and resets the shared instance, leaving it ready for the next
     * call.
     */
    public static String hashBytes(byte[] bytes) {
        AppUtils.digest.update(bytes);
        return AppUtils.toHex(AppUtils.digest.digest());
    }

    /**
     * Streams the file in 1024-byte chunks, so large files are never held in memory whole.
     */
    public static String hashFile(File file) throws IOException {
        FileInputStream fs = new FileInputStream(file);
        byte[] bytes = new byte[1024];
        int count;

        try {
            // The loop stops on a read of 0 or -1; bytes already fed stay in the digest until
            // digest() or reset().
            while ((count = fs.read(bytes)) > 0) {
                AppUtils.digest.update(bytes, 0, count);
            }
        } catch (IOException e) {
            // Clears the partial input so a failed read does not corrupt the next hash before the
            // exception is rethrown.
            AppUtils.digest.reset();
            throw e;
        } finally {
            fs.close();
        }
        return AppUtils.toHex(AppUtils.digest.digest());
    }

    /**
     * String.getBytes uses the platform default charset, so the hash of non-ASCII text depends on
     * that charset.
     */
    public static String hashString(String string) {
        return hashBytes(string.getBytes());
    }

    /**
     * A null intent is a no-op, and any exception from the launch, such as no matching activity,
     * is swallowed so the caller gets no signal.
     */
    public static void startActivityForResultSafely(Activity activity, Intent intent,
            int requestCode) {
        if (intent == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {

        }
    }

    private static String toHex(byte[] data) {
        return AppUtils.bytesToHex(data, 0, data.length);
    }

    /**
     * Same contract as startActivityForResultSafely but without a result code; a non-activity
     * context needs the intent to carry FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startIntentSafely(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Builds a view intent for the given package under detailsUriPrefix,
     * pinned to the marketPackage handler when one resolves it.
     */
    public static Intent getDetailsIntent(Context context, String packageName,
            boolean checkNetwork) {
        // With checkNetwork set and no usable network the method returns null before any intent is
        // built.
        if (checkNetwork && !hasActiveNetwork(context)) {
            return null;
        }
        Intent intent = new Intent(StringTable.StringDecoder.decode(
                new byte[] {},
                ""),
                Uri.parse(detailsUriPrefix
                        + packageName));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // If no resolving activity belongs to marketPackage, the intent is returned implicit and
        // the system chooses the handler.
        final List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(
                intent,
                0);

        for (ResolveInfo resolveInfo : resolveInfos) {
            if (TextUtils.equals(resolveInfo.activityInfo.applicationInfo.packageName,
                    marketPackage)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                intent.setComponent(new ComponentName(
                        activityInfo.applicationInfo.packageName,
                        activityInfo.name));
                break;
            }
        }

        return intent;
    }

    /**
     * Capacity is len * 2 because each byte becomes exactly two hex characters; for 16 bytes the
     * result has 32 characters.
     */
    private static String bytesToHex(byte[] data, int start, int len) {
        StringBuffer buffer = new StringBuffer(len * 2);
        int end = start + len;
        for (int i = start; i < end; i++) {
            AppUtils.appendHexByte(data[i], buffer);
        }
        return buffer.toString();
    }

    /**
     * Below Lollipop only the Wi-Fi and mobile network types are examined; from Lollipop on every
     * network the manager reports is examined.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(StringTable.StringDecoder.decode(
                            new byte[] {},
                            ""));
            if (connectivityManager != null) {
                NetworkInfo mWifi = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mMobile = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                // Traced through all branches, this returns true exactly when Wi-Fi or mobile is
                // non-null and connected, and every other case reaches the final false.
                if (mWifi != null && mWifi.isConnected()) {
                    return true;
                } else {
                    if (mMobile != null && mMobile.isConnected()) {
                        return true;
                    } else if (mWifi != null && mMobile != null) {
                        if (mWifi.isConnected() && mMobile.isConnected()) {
                            return true;
                        } else {
                            if (mWifi.isConnected() && !mMobile.isConnected()) {
                                return true;
                            } else {
                                if (!mWifi.isConnected() && !mMobile.isConnected()) {
                                    return false;
                                } else {
                                    if (!mWifi.isConnected() && mMobile.isConnected()) {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(StringTable.StringDecoder.decode(
                            new byte[] {},
                            ""));
            if (cm != null) {
                // Returns on the first connected network; an empty array falls through to false.
                Network[] netArray = cm.getAllNetworks();
                for (int i = 0; i < netArray.length; i++) {
                    NetworkInfo netInfo = cm.getNetworkInfo(netArray[i]);

                    if (netInfo != null && netInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean isMarketInstalled(Context context) {
        return isPackageInstalled(context, marketPackage);
    }

    /**
     * Requires an active network that reports itself available, and then at least one network in
     * the CONNECTED state, so an active but unavailable network yields false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                StringTable.StringDecoder.decode(new byte[] {}, ""));
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return false;
        }

        if (!activeNetwork.isAvailable()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Network[] allNetworks = cm.getAllNetworks();
            for (final Network network : allNetworks) {
                final NetworkInfo networkInfo = cm.getNetworkInfo(network);
                if (networkInfo == null) {
                    continue;
                }
                // VPN networks do not count as a real connection
                final boolean connected = networkInfo.getType() != ConnectivityManager.TYPE_VPN
                        && networkInfo.getState().equals(NetworkInfo.State.CONNECTED);
                if (connected) {
                    return true;
                }
            }
            return false; // none of the networks matched
        } else {
            // Before Lollipop VPN networks are not excluded; any connected entry counts.
            final NetworkInfo[] allNetworks = cm.getAllNetworkInfo();
            if (allNetworks == null) {
                return false;
            }
            for (final NetworkInfo networkInfo : allNetworks) {
                if (networkInfo.isConnected()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Reads with the platform default charset until read returns 0 or less; an IOException stops
     * reading and the text gathered so far is returned, so an empty or failing stream gives an
     * empty string.
     */
    public static String readStream(InputStream in) {
        final InputStreamReader streamReader = new InputStreamReader(in);
        final BufferedReader bufferedReader = new BufferedReader(streamReader);
        final char[] readBuffer = new char[1024];
        final StringBuilder sb = new StringBuilder("");
        try {
            int read;
            while ((read = bufferedReader.read(readBuffer)) > 0) {
                sb.append(readBuffer, 0, read);
            }
        } catch (IOException nbe) {

        } finally {
            // Closing the buffered reader also closes the wrapped reader and stream; the second
            // close is redundant but harmless.
            try {
                bufferedReader.close();
                streamReader.close();
            } catch (IOException e) {
            }
        }
        return sb.toString();
    }

    /**
     * Masking with 0xf0 and 0x0f drops the sign extension of the byte, so both indexes stay within
     * 0 to 15; for -1 (0xFF) this appends "ff" and for 0x3A it appends "3a".
     */
    private static void appendHexByte(byte b, StringBuffer buffer) {
        char high = AppUtils.hexDigits[(b & 0xf0) >> 4];
        char low = AppUtils.hexDigits[b & 0x0f];

        buffer.append(high).append(low);
    }

    /**
     * Builds a market view URI for packageName that carries a tracking name derived from this
     * app's own package and, when set, App.INVITE_CODE; returns null when checkNetwork is set and
     * there is no usable network.
     */
    public static Intent buildMarketIntent(Context context, String packageName, boolean checkNetwork) {
        if (checkNetwork && !hasActiveNetwork(context)) {
            return null;
        }

        final String contextPackageName = context.getPackageName();

        // drops the first four characters of the own package name and turns dots into underscores
        final String trackPackageName = (contextPackageName.length() > 4 ? contextPackageName
                .substring(4, contextPackageName.length()) : contextPackageName).replace('.', '_');
        String uriStr;

        // Asking for this app itself, or passing an empty name, builds a bare URI with no tracking
        // name or referrer.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.equals(packageName, context.getPackageName())) {
            uriStr = packageName + StringTable.StringDecoder.decode(
                    new byte[] {},
                    "");

            uriStr += trackPackageName;

            final String referrerCode = App.INVITE_CODE;

            // The referrer piece and its decoded separator are appended only when the invite code
            // is non-empty.
            if (!TextUtils.isEmpty(referrerCode)) {
                uriStr += StringTable.StringDecoder.decode(new byte[] {},
                        "") + referrerCode;
            }
        } else {
            uriStr = context.getPackageName();
        }

        Intent intent = new Intent(StringTable.StringDecoder.decode(
                new byte[] {},
                ""),
                Uri.parse(marketUriPrefix
                        + uriStr));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        final List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(
                intent,
                0);

        // Pins the intent to the marketPackage activity just as getDetailsIntent does, and leaves
        // it implicit if none resolves.
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (TextUtils.equals(resolveInfo.activityInfo.applicationInfo.packageName,
                    marketPackage)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                intent.setComponent(new ComponentName(
                        activityInfo.applicationInfo.packageName,
                        activityInfo.name));
                break;
            }
        }
        return intent;
    }

    /**
     * Same as buildMarketIntent except that the caller's cpSuffix takes the place of the derived
     * tracking name and referrer.
     */
    public static Intent buildMarketIntentWithSuffix(Context context, String packageName, String cpSuffix, boolean checkNetwork) {
        if (checkNetwork && !hasActiveNetwork(context)) {
            return null;
        }

        String uriStr;

        if (!TextUtils.isEmpty(packageName) && !TextUtils.equals(packageName, context.getPackageName())) {
            uriStr = packageName + StringTable.StringDecoder.decode(
                    new byte[] {},
                    "");

            // cpSuffix is appended as given, so a null value adds the text "null" to the URI.
            uriStr += cpSuffix;
        } else {
            uriStr = context.getPackageName();
        }

        Intent intent = new Intent(StringTable.StringDecoder.decode(
                new byte[] {},
                ""),
                Uri.parse(marketUriPrefix
                        + uriStr));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        final List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(
                intent,
                0);

        for (ResolveInfo resolveInfo : resolveInfos) {
            if (TextUtils.equals(resolveInfo.activityInfo.applicationInfo.packageName,
                    marketPackage)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                intent.setComponent(new ComponentName(
                        activityInfo.applicationInfo.packageName,
                        activityInfo.name));
                break;
            }
        }
        return intent;
    }
}
