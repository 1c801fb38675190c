package config.model;

import org.json.JSONObject;

/**
 * 为服务器相关配置提供模型类
 */

public abstract class JsonItem {
    abstract public JSONObject toJSONObject();
}
