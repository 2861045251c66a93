package app.ui.callback;

/**
 * 通用回调 不带参数不带返回值
 */
public interface ActionCallback {
    /**
     * Takes no input, so callers capture any needed state beforehand.
     */
    void onTrigger();
}
