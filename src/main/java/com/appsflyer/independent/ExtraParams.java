/*
 * A map pre-filled with two fixed key-value pairs at construction, used as the event parameters
 * logged in init(Activity, ViewGroup).
 */
package com.appsflyer.independent;

import java.util.HashMap;

import decoder.StringDecoder;

class ExtraParams extends HashMap<String, Object> {

    final AppsFlyerLib appsFlyerLib;

    ExtraParams(AppsFlyerLib appsFlyerLib) {
        this.appsFlyerLib = appsFlyerLib;
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
