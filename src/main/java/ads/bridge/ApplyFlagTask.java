package ads.bridge;

import app.analytics.MediationManager;

/**
 * 延迟设置标志任务
 */
class ApplyFlagTask implements Runnable {
    final NetOptCallbackAdapter owner;  // 所属的回调适配器
    final boolean flag;             // 要设置的标志值
    
    /**
     * 构造函数
     *
     * @param owner 所属的回调适配器
     * @param flag 要设置的标志值
     */
    ApplyFlagTask(NetOptCallbackAdapter owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }
    
    @Override
    public void run() {
        MediationManager.sendUserParams(flag);  // 发送用户参数
    }
}
