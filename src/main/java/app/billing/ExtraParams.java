/*
 * Builds the two key/value pairs that BillingFacade.init hands to AnalyticsSdk.logEventWithMap.
 * Keys and values are fixed strings produced by StringDecoder in the constructor, so every
 * instance holds the same entries.
 */
package app.billing;

import androidx.collection.ArrayMap;

import strings.StringDecoder;

/**
 * Event parameters logged on billing init.
 */
final class ExtraParams extends ArrayMap<String, Object> {

    ExtraParams() {
        put(StringDecoder.decode(new byte[]{96,-7,-96,62,9,85}, "-129593467-49125106-790022807"), StringDecoder.decode(new byte[]{110,-105,-115,59,87,-8}, "-523039501-85703480-2140253824-1739426982"));
        put(StringDecoder.decode(new byte[]{-62,67,28,13,69,61}, "1225406000-1291253970-77795680-26695363"), StringDecoder.decode(new byte[]{-77,-11,-23,-29,-43,37}, "145770744-825925441-15726822-647932138"));
    }
}
