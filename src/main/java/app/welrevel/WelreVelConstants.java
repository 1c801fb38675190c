/*
 * Holds string constants in two groups, event names and payload key names, each a fixed lowercase
 * snake_case string; the class only declares them and neither reads nor combines them.
 */
package app.welrevel;

public class WelreVelConstants {
    // 事件名
    public static final String CLOUD_GAMES_PREPARING_REQUEST = "cloud_games_preparing_request";
    /**
     * These names mark the sent stage and then the success or error response of a cloud games
     * request.
     */
    public static final String CLOUD_GAMES_SENT_REQUEST = "cloud_games_sent_request";
    public static final String CLOUD_GAMES_SENDING_SUCCESS_RESPONSE = "cloud_games_sending_success_response";
    public static final String CLOUD_GAMES_SENDING_ERROR_RESPONSE = "cloud_games_sending_error_response";

    /**
     * Login event, separate from the request stages.
     */
    public static final String CLOUD_GAMES_LOGIN_SUCCESS = "cloud_games_login_success";

    // 载荷键名
    public static final String FUNCTION_TYPE = "function_type";
    public static final String PAYLOAD = "payload";
    /**
     * Keys for error code, type and message.
     */
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_TYPE = "error_type";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String APP_ID = "app_id";
    public static final String USER_ID = "user_id";
    public static final String REQUEST_ID  = "request_id";
    public static final String SESSION_ID  = "session_id";
}
