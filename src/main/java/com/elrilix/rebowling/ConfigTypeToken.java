/*
 * Captures the generic type Map<String, Map<String, String>> so Gson can deserialize nested string
 * maps.
 */
package com.elrilix.rebowling;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class ConfigTypeToken extends TypeToken<Map<String, Map<String, String>>> {
}
