/*
 * Handles screen capture commands: type 50 returns the current capture data, 55 starts capture on
 * the requesting messenger, and 53 stops it. Type 53 and every unknown type get the same empty
 * acknowledgement of type 239.
 */
package com.hihonor.hisuite;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.ValueHolder;
import com.hihonor.hisuite.screencap.ScreenCapManager;
import com.hihonor.hisuite.utils.SocketMessenger;

/**
 * the command handler for screen cap module
 */
public class ScreenCapHandler extends CmdHandler {

    private ScreenCapHandler() {

    }

    private static final ScreenCapHandler INSTANCE = new ScreenCapHandler();

    public static ScreenCapHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(@NonNull SocketMessenger f1ProtobufMessenger, @NonNull ProtoEnvelope dataFrame) {
        int msgType = dataFrame.messageType;
        switch (msgType) {
            case 50:
                // The manager supplies the complete envelope.
                reply(f1ProtobufMessenger, ScreenCapManager.getInstance().getScreenCapData());
                break;
            case 55:
                // No acknowledgement is sent for this type; the manager receives the messenger
                // itself.
                ScreenCapManager.getInstance().start2(f1ProtobufMessenger);
                break;
            case 53:
                ScreenCapManager.getInstance().stop();
                // falls through to the common reply
            default:
                reply(f1ProtobufMessenger, new ProtoEnvelope(239, new ValueHolder()));
                break;
        }
    }


}
