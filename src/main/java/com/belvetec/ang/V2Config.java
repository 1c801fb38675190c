package com.belvetec.ang;

import android.app.Application;
import android.util.Log;

import com.tencent.mmkv.MMKV;

public class V2Config{
    public static void init(Application application, String pkgName){
        Log.v("net_opt", "" + pkgName);
        MMKV.initialize(application);
        AppConfig.ANG_PACKAGE = pkgName;
    }
}
