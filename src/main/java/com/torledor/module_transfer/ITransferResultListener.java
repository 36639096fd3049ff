/*
 * Receives the activity result of a finished transfer, forwarded by TransferPlugin.
 */
package com.torledor.module_transfer;

import android.content.Intent;

/**
 * 转账结果回调
 */

public interface ITransferResultListener {

    void onTransferResultClick(int requestCode, int resultCode, Intent data);
}
