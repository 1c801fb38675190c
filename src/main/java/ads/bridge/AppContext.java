/*
 * Static pass-throughs to SdkContext for the new-day flag, the Application and the shared Handler,
 * which NetOptCallbackAdapter posts onto.
 */
package ads.bridge;

import android.app.Application;
import android.os.Handler;

import com.appsflyer.independent.SdkContext;

/**
 * 应用程序上下文类，用于获取应用程序相关的上下文信息和工具方法
 */
public class AppContext {
    public static boolean isNewDay() {
        return SdkContext.isNewDay();
    }
    // 获取应用程序上下文
    public static Application getContext() {
        return SdkContext.getContext();
    }

    public static Handler getHandler() {
        return SdkContext.getHandler();
    }
}
