/*
 * A HashMap filled on construction with one fixed string entry and the Adjust SDK version, which
 * is read from Adjust.getSdkVersion() again for each new instance.
 */
package app.analytics;

import com.adjust.sdk.Adjust;

import java.util.HashMap;

import app.strings.StringDecoder;

final class SdkInfoParams extends HashMap<String, Object> {

    SdkInfoParams() {
        this.put(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, ""));
        this.put(StringDecoder.d(new byte[]{}, ""), Adjust.getSdkVersion());
    }

}
