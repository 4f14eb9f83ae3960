package com.hihonor.hisuite.utils;

/**
 * The receiver argument is ignored, and the exception carries no message.
 */
class ReceiverInitException extends Exception {
    ReceiverInitException(MediaUnmountReceiver receiver) {
    }
}
