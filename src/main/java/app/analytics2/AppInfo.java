/*
 * Static helpers report basic facts about the running app and device: package name, version name
 * and code, the debuggable flag, OS release, default language and the comment stored in the
 * installed package archive. The version lookups go through getPackageInfo, which asks the
 * PackageManager for this package with flags 0 and returns null if the name is not found.
 */
package app.analytics2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import codec.StringDecoder;

/**
 *
 *　获取app的基本信息
 */
class AppInfo {

	public static  String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static  String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static  int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			if (Build.VERSION.SDK_INT >= 28) {
				// From API 28 the long version code is turned into text and parsed back as an int;
				// a value outside int range throws, the catch below swallows it, and 0 is
				// returned.
				versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
			} else {
				versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
			}
		} catch (Exception e) {
		}
		return versionCode;
	}

	public static  PackageInfo getPackageInfo(Context context) {
		PackageInfo packageInfo = null;
		PackageManager packageManager = context.getPackageManager();
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return packageInfo;
	}
	public static  boolean isDebug(Context context) {
		// Masking the application flags with FLAG_DEBUGGABLE gives a nonzero value only when the
		// app is built as debuggable.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}



	//Android系统版本号
	public static  String getReleaseVersion()
	{
		return Build.VERSION.RELEASE;
	}
	//用户默认语言
	public static  String getLanguage()
	{
		 return Locale.getDefault().getLanguage();
	}
	public static  String getPackageComment(Context context){
		File file = new File(context.getPackageCodePath());
		try {
			// ZipFile.getComment is available from API 19, so older devices or a failed read of
			// the archive fall through to the decoded fallback below; try-with-resources closes
			// the archive after reading.
			if (Build.VERSION.SDK_INT >= 19) {
				try (ZipFile zipFile = new ZipFile(file)) {
					return zipFile.getComment();
				}
			}
		}catch (IOException e){
			e.printStackTrace();
		}
		return StringDecoder.decode(new byte[]{},"");
	}
}
