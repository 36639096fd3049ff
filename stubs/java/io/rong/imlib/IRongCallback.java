// Stand-in for RongCloud's SDK class io.rong.imlib.IRongCallback, which no registry serves.
package io.rong.imlib;

import io.rong.imlib.model.Message;

/** Callbacks of sending, all on the main thread. */
public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message is about to go out. */
        void onAttached(Message message);

        /** The relay took it: the message now has its UId and sent time. */
        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }
}
