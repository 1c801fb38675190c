package com.elrilix.rebowling;

import StringTable.StringDecoder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * Starts share flows for text or for a file, optionally aimed at one target package, through a
 * chooser launched with SHARE_REQUEST_CODE, and can also copy text to the clipboard. After each
 * successful launch, beginShare clears shareTimedOut and schedules a ShareTimeoutTask on a static
 * Handler 3500 ms later. isShareTimedOut then turns true once that delay passes, unless recycle
 * cancels the task first. All state is static, so only one pending timeout exists at a time.
 */
public class ShareUtils {
    public static final int SHARE_REQUEST_CODE = 10;
    public static final String SHARE_STRING = StringDecoder.decode(new byte[]{}, "");
    public static final int unusedRequestCode = 11;
    public static String targetPackageName = StringDecoder.decode(new byte[]{}, "");
    private static String textMimeType = StringDecoder.decode(new byte[]{}, "");
    private static String fileMimeType = StringDecoder.decode(new byte[]{}, "");
    private static Thread shareThread = null;
    private static Runnable runnable = null;
    /**
     * Package-private so that ShareTimeoutTask can set it.
     */
    static boolean shareTimedOut = false;
    /**
     * Created when the class is first loaded, so it binds to that thread's looper, and loading the
     * class on a thread without a looper throws.
     */
    private static final Handler HANDLER = new Handler();

    /**
     * Queries handlers for both the file and the text share intents. Returns an intent aimed at
     * the first activity whose package equals targetPackageName, or null when none match.
     */
    public static Intent resolveShareIntent(Context context, String targetPackageName) {
        Intent textIntent = createShareIntent(context, textMimeType);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(textIntent, 0);
        Intent fileIntent = createShareIntent(context, fileMimeType);
        List<ResolveInfo> resolveInfoFileList = context.getPackageManager().queryIntentActivities(fileIntent, 0);
        // Appends to the package manager's own list, file handlers first, so a package that
        // handles both types resolves to its file activity.
        resolveInfoFileList.addAll(resolveInfoList);
        for (ResolveInfo resolveInfoFile: resolveInfoFileList) {
            ActivityInfo info = resolveInfoFile.activityInfo;
            // 取出包名分析比对
            if (!TextUtils.equals(targetPackageName, info.packageName)) continue;
            // Compares the argument with the static field of the same name. A match builds a fresh
            // text intent, and any other package gets a copy of the queried one; both carry the
            // text MIME type.
            if (TextUtils.equals(targetPackageName, ShareUtils.targetPackageName)) {
                textIntent = createShareIntent(context, textMimeType);
            } else {
                textIntent = new Intent(textIntent);
            }
            // Pins the intent to the matched activity by its application package and class name.
            textIntent.setComponent(new ComponentName(info.applicationInfo.packageName, info.name));
            return textIntent;
        }
        return null;
    }

    /**
     * startShare's recycle also clears the flag, then cancels any pending timeout and posts a new
     * one.
     */
    private static void beginShare(Activity activity) {
        shareTimedOut = false;
        startShare();
    }

    /**
     * Puts the share string resource under two decoded extra keys. FLAG_ACTIVITY_NEW_TASK lets the
     * intent start from a non-activity context.
     */
    private static Intent createShareIntent(Context context, String mimeType) {
        Intent textIntent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        textIntent.setType(mimeType);
        textIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.share));
        textIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.share));
        textIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return textIntent;
    }

    /**
     * Returns false without launching anything when the activity is null, the path is empty, the
     * file is missing, no URI can be made, or a named target has no match. Otherwise it starts the
     * chooser, arms the timeout and returns true.
     */
    private static boolean shareFile(Activity activity, String targetName, String extraText, String filePath) {
        Uri fileUri = null;
        if (activity == null) {
            return false;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File f = new File(filePath);
        if (!f.exists()) {
            return false;
        }
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + f.getAbsolutePath());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + StringDecoder.decode(new byte[]{}, ""), f);
            } else {
                fileUri = Uri.fromFile(f);
            }
        } catch (Exception ignored) {
        }

        if (fileUri == null) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        // A resolved target intent has its MIME type overwritten below with the file type; with no
        // target, a bare intent with a decoded action is used.
        Intent fileIntent = targetName != null ? resolveShareIntent(activity, targetName) : new Intent(StringDecoder.decode(new byte[]{}, ""));
        if (fileIntent == null) {
            return false;
        }
        fileIntent.setType(fileMimeType);
        fileIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), fileUri);
        if (!TextUtils.isEmpty(extraText)) {
            fileIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), extraText);
        }
        activity.startActivityForResult(Intent.createChooser(fileIntent, activity.getText(R.string.share)), SHARE_REQUEST_CODE);
        beginShare(activity);
        return true;
    }

    /**
     * Same flow for text. A null activity or an unmatched target returns false, and a null target
     * falls back to a generic text share intent.
     */
    public static boolean shareText(Activity activity, String targetName, String extraText) {
        if (activity == null) {
            return false;
        }
        Intent shareIntent = targetName != null ? resolveShareIntent(activity, targetName) : createShareIntent(activity, textMimeType);
        if (shareIntent == null) {
            return false;
        }
        // extraText is added even when empty or null.
        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), extraText);
        activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getText(R.string.share)), SHARE_REQUEST_CODE);
        beginShare(activity);
        return true;
    }

    public static boolean isShareTimedOut() {
        // 返回分享是否超时的标志
        return shareTimedOut;
    }

    /**
     * Nothing is copied and no toast appears if the clipboard service is missing; the toast shows
     * only for a non-empty showText.
     */
    public static void copyToClipboard(Context context, String outText, String showText) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), outText);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clip);
            if (!TextUtils.isEmpty(showText)) {
                Toast.makeText(context, showText, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * With nothing pending, this only clears the flag.
     */
    public static void recycle() {
        shareTimedOut = false;
        Runnable tmpRunnable = runnable;
        if (tmpRunnable != null) {
            HANDLER.removeCallbacks(tmpRunnable);
            runnable = null;
        }
    }

    /**
     * Example: a share started at 0 ms makes isShareTimedOut true from about 3500 ms. Calling
     * again at 2000 ms cancels the first task, so the flag turns true near 5500 ms.
     */
    public static void startShare() {
        recycle();
        runnable = new ShareTimeoutTask();
        HANDLER.postDelayed(runnable, 3500);
    }
}
