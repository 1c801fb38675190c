package config.model;

import java.util.Map;

import org.json.JSONObject;

import util.StringDecoder;

public class NamedMapConfig extends JsonItem{
    String name;
    Map<String,Object> mapValues = null;
    public NamedMapConfig(String name, Map<String, Object> map) {
        this.name = name;
        this.mapValues = map;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(StringDecoder.decode(new byte[]{}, ""), name);
            if(mapValues != null){
                JSONObject mobj = new JSONObject();
                for(Map.Entry<String, Object> entry:mapValues.entrySet()){
                    try {
                        mobj.put(entry.getKey(), entry.getValue());
                    }catch(Exception x){
                        x.printStackTrace();
                    }
                }
                jobj.put(StringDecoder.decode(new byte[]{}, ""), mobj);
            }
        }catch(Exception x){
            x.printStackTrace();
        }
        return jobj;
    }
}
