package netopt;

/**
 * 网络优化结果回调
 */
public interface NetOptCallback {
    void onResult(boolean flag);
}
