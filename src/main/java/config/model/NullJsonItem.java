package config.model;

import org.json.JSONObject;

public class NullJsonItem extends JsonItem{
    @Override
    public JSONObject toJSONObject(){return null;}
}
