package config.model;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringDecoder;

public class TypedValueEntry extends JsonItem{
    String type;
    String value;
    public TypedValueEntry(String type, String value){
        this.type = type;
        this.value = value;
    }
    @Override
    public JSONObject toJSONObject() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(StringDecoder.decode(new byte[]{}, ""), type);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), value);
        }catch(JSONException ex){
            ex.printStackTrace();
        }
        return jobj;
    }
}
