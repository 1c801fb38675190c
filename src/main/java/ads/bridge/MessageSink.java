package ads.bridge;

/**
 * 消息接收器接口，用于接收和处理消息
 */
public interface MessageSink {


    /**
     * 写入消息
     *
     * @param message 要写入的消息内容
     */
    void write(String message);

}
