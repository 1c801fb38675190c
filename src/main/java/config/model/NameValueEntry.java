package config.model;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringDecoder;

public class NameValueEntry extends JsonItem{
    String name;
    String value;
    public NameValueEntry(String name, String value){
        this.name = name;
        this.value = value;
    }
    @Override
    public JSONObject toJSONObject() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(StringDecoder.decode(new byte[]{}, ""), name);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), value);
        }catch(JSONException ex){
            ex.printStackTrace();
        }
        return jobj;
    }
}
