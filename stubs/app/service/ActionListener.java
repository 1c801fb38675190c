package app.service;

import org.json.JSONObject;

/** Stand-in API of the sign-in hub: the listener it reports sign-in actions to. */
public interface ActionListener {
    void onSuccess(String actionId, String callbackData);

    void onError(String actionId, String errorMsg);

    void onResult(JSONObject jsonObject);
}
