/*
 * Takes the NetOptManager result and posts an ApplyFlagTask to the ads.bridge.AppContext handler,
 * which later calls MediationManager.sendUserParams with that flag. Posting errors are printed and
 * dropped.
 */
package ads.bridge;

import netopt.NetOptCallback;

/**
 * netopt回调适配器
 */
class NetOptCallbackAdapter implements NetOptCallback {
    final AdFacade owner;  // 所属的广告外观类
    
    /**
     * 构造函数
     *
     * @param owner 所属的广告外观类
     */
    NetOptCallbackAdapter(AdFacade owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResult(boolean flag) {
        try {
            AppContext.getHandler().post(new ApplyFlagTask(this, flag));  // 通过Handler延迟设置标志
        } catch (Exception e) {
            e.printStackTrace();  // 打印异常堆栈信息
        }
    }
}
