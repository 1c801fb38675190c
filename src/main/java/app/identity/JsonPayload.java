/*
 * Holds an identifier and a label and serializes both into a JSON object string, taking each key
 * name from StringDecoder.
 */
package app.identity;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;

public class JsonPayload {
    public String identifier;
    public String label;

    public String toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, ""), this.identifier);
            jSONObject.put(StringDecoder.decode(new byte[]{}, ""), this.label);
        } catch (JSONException e) {
        }
        // A JSONException from put is caught, so the object built so far is still returned.
        return jSONObject.toString();
    }
}
