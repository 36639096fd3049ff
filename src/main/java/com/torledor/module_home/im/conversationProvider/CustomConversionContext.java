/*
 * Holds the single portrait-click listener that IMManager's conversation click handler forwards
 * to; a conversation screen sets it, and the last value set wins.
 */
package com.torledor.module_home.im.conversationProvider;

/**
 * 会话页面点击回调 context 控制
 */
public class CustomConversionContext {

    private CustomConversionClickListener customConversionClickListener;

    private CustomConversionContext() {
    }

    public static CustomConversionContext getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        static CustomConversionContext sInstance = new CustomConversionContext();
    }

    public CustomConversionClickListener getCustomConversionClickListener() {
        return customConversionClickListener;
    }

    public void setCustomConversionClickListener(CustomConversionClickListener customConversionClickListener) {
        this.customConversionClickListener = customConversionClickListener;
    }
}
