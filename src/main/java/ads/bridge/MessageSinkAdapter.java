/*
 * Passes each message that MediationManager writes on to LtvTracker.onRevenueJson;
 * AdFacade.attachBanner registers this adapter.
 */
package ads.bridge;

import tracking.LtvTracker;

// MessageSink接口的适配器类
class MessageSinkAdapter implements MessageSink {
    // 所属的AdFacade实例
    final AdFacade owner;

    // 构造函数，接收AdFacade实例
    MessageSinkAdapter(AdFacade owner) {
        this.owner = owner;
    }

    // 转发消息
    @Override
    public void write(String message) {
        // 将消息传递给LtvTracker处理
        LtvTracker.getInstance().onRevenueJson(message);
    }
}
