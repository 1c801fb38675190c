package config.model;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringDecoder;

public class TargetRule extends JsonItem{
    String type;
    String target;
    public TargetRule(String type, String target){
        this.type = type;
        this.target = target;
    }
    @Override
    public JSONObject toJSONObject(){
        JSONObject jobj = new JSONObject();
        try{
            jobj.put(StringDecoder.decode(new byte[]{}, ""), type);
            jobj.put(StringDecoder.decode(new byte[]{}, ""), target);
        }catch(JSONException ex){
            ex.printStackTrace();
        }
        return jobj;
    }
}
