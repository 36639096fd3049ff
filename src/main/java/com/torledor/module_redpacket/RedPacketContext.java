/*
 * Process-wide holder for the four red-packet callbacks, so parts that are not handed them
 * directly can look them up later. getInstance returns a single instance, created when
 * SingletonHolder is first loaded. Each setter replaces the previous listener, and getters return
 * null until a value is set. RedPacketExtensionModule stores the input provider here.
 * RedPacketPlugin reads the input provider and result listener on each tap.
 */
package com.torledor.module_redpacket;

/**
 * 自定义消息context 控制
 */
public class RedPacketContext {

    private IRedPacketResultListener iRedPacketResultListener;
    private IRedPacketInputProvider iRedPacketInputProvider;
    private IRedPacketClickListener iRedPacketClickListener;
    private IReceiveRedPacketClickListener iReceiveRedPacketClickListener;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private RedPacketContext() {
    }

    public static RedPacketContext getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Class loading initialises sInstance on first access to the holder, which yields exactly one
     * instance without explicit locking.
     */
    private static class SingletonHolder {
        static RedPacketContext sInstance = new RedPacketContext();
    }

    public IRedPacketResultListener getiRedPacketResultListener() {
        return iRedPacketResultListener;
    }

    /**
     * Read only when the plugin is tapped, so it must be set before that tap for a result to be
     * delivered.
     */
    public void setiRedPacketResultListener(IRedPacketResultListener iRedPacketResultListener) {
        this.iRedPacketResultListener = iRedPacketResultListener;
    }

    public IRedPacketInputProvider getiRedPacketInputProvider() {
        return iRedPacketInputProvider;
    }

    public void setiRedPacketInputProvider(IRedPacketInputProvider iRedPacketInputProvider) {
        this.iRedPacketInputProvider = iRedPacketInputProvider;
    }

    public IRedPacketClickListener getiRedPacketClickListener() {
        return iRedPacketClickListener;
    }

    public void setiRedPacketClickListener(IRedPacketClickListener iRedPacketClickListener) {
        this.iRedPacketClickListener = iRedPacketClickListener;
    }

    public IReceiveRedPacketClickListener getiReceiveRedPacketClickListener() {
        return iReceiveRedPacketClickListener;
    }

    public void setiReceiveRedPacketClickListener(IReceiveRedPacketClickListener iReceiveRedPacketClickListener) {
        this.iReceiveRedPacketClickListener = iReceiveRedPacketClickListener;
    }
}
