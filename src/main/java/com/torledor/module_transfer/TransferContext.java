/*
 * Process-wide holder for the four transfer callbacks, so modules created by the IM framework can
 * reach listeners registered elsewhere. TransferExtensionModule writes the input provider.
 * TransferPlugin reads the input provider and the result listener when its button is tapped.
 */
package com.torledor.module_transfer;

public class TransferContext {
    /**
     * Plain unsynchronized references. Each setter overwrites the previous value, and passing null
     * clears it.
     */
    private ITransferClickListener iTransferClickListener;
    private ITransferInputProvider iTransferInputProvider;
    private ITransferResultListener iTransferResultListener;
    private ITransferReceivedClickListener iTransferReceivedClickListener;

    private TransferContext() {
    }

    /**
     * The instance is created when SingletonHolder is first loaded, on the first call, and JVM
     * class initialization makes that creation happen exactly once.
     */
    public static TransferContext getInstance() {
        return TransferContext.SingletonHolder.sInstance;
    }

    public ITransferClickListener getiTransferClickListener() {
        return iTransferClickListener;
    }

    public void setiTransferClickListener(ITransferClickListener iTransferClickListener) {
        this.iTransferClickListener = iTransferClickListener;
    }

    public ITransferInputProvider getiTransferInputProvider() {
        return iTransferInputProvider;
    }

    public void setiTransferInputProvider(ITransferInputProvider iTransferInputProvider) {
        this.iTransferInputProvider = iTransferInputProvider;
    }

    public ITransferResultListener getiTransferResultListener() {
        return iTransferResultListener;
    }

    public void setiTransferResultListener(ITransferResultListener iTransferResultListener) {
        this.iTransferResultListener = iTransferResultListener;
    }

    public ITransferReceivedClickListener getiTransferReceivedClickListener() {
        return iTransferReceivedClickListener;
    }

    public void setiTransferReceivedClickListener(ITransferReceivedClickListener iTransferReceivedClickListener) {
        this.iTransferReceivedClickListener = iTransferReceivedClickListener;
    }

    private static class SingletonHolder {
        static TransferContext sInstance = new TransferContext();
    }
}
