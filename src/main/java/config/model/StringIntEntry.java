package config.model;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringDecoder;

public class StringIntEntry extends JsonItem {
    String key;
    int number;
    public StringIntEntry(String key, int number){
        this.key = key;
        this.number = number;
    }
    @Override
    public JSONObject toJSONObject() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(StringDecoder.decode(new byte[]{}, ""), key);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), number);
        }catch(JSONException ex){
            ex.printStackTrace();
        }
        return jobj;
    }
}
