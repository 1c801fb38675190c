package config.model;

import org.json.JSONObject;

import util.StringDecoder;

public class NamedJsonConfig extends JsonItem{
    String name;
    JSONObject settings = null;
    public NamedJsonConfig(String name, JSONObject object){
        this.name = name;
        this.settings = object;
    }
    @Override
    public JSONObject toJSONObject(){
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(StringDecoder.decode(new byte[]{}, ""), name);
            if(settings != null){
                jobj.put(StringDecoder.decode(new byte[]{}, ""), settings);
            }
        }catch(Exception x){
            x.printStackTrace();
        }
        return jobj;
    }
}
