/*
 * Holds one process-wide system-message click listener. A screen stores it with the setter and the
 * item provider reads it on each tap, so the last value set wins and null turns taps off.
 */
package com.torledor.module_home.im.systemMsg;

/**
 * 系统消息 context 控制
 */
public class CustomSystemMsgContext {

    private CustomSystemMsgClickListener customSystemMsgClickListener;

    private CustomSystemMsgContext() {
    }

    public static CustomSystemMsgContext getInstance() {
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        /**
         * Built lazily on the first getInstance() call.
         */
        static CustomSystemMsgContext sInstance = new CustomSystemMsgContext();
    }

    public CustomSystemMsgClickListener getCustomSystemMsgClickListener() {
        return customSystemMsgClickListener;
    }

    public void setCustomSystemMsgClickListener(CustomSystemMsgClickListener customSystemMsgClickListener) {
        this.customSystemMsgClickListener = customSystemMsgClickListener;
    }
}
