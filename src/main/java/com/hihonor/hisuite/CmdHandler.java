/*
 * Base for command handlers: subclasses implement handle, and the helpers send envelopes, logging
 * and swallowing IOException so a failed send never reaches the caller. sendMessage uses the
 * transport stored by setTransport; reply and replyUnreliable use the messenger passed in.
 */
package com.hihonor.hisuite;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SocketMessenger;

import java.io.IOException;

public abstract class CmdHandler {
    private SocketMessenger transport;

    public abstract void handle(@NonNull SocketMessenger transData, @NonNull ProtoEnvelope msg) throws IOException;

    /**
     * Logs and sends nothing if no transport is set yet or if the envelope or its message is null.
     */
    protected void sendMessage(ProtoEnvelope msg) {
        boolean msgOK;
        if (msg == null || msg.message == null) {
            msgOK = false;
        } else {
            msgOK = true;
        }
        if (this.transport == null || !msgOK) {
            Logger.error("CmdHandler", "transData or message is null");
        } else {
            try {
                this.transport.send(msg, 1);
            } catch (IOException e) {
                Logger.error("CmdHandler", "send message error: " + e.toString());
            }
        }
    }

    /**
     * Unlike sendMessage, a null messenger or message is dropped without a log line.
     */
    protected void reply(SocketMessenger transData, ProtoEnvelope msg) {
        boolean msgOK;
        if (msg == null || msg.message == null) {
            msgOK = false;
        } else {
            msgOK = true;
        }
        if (transData != null && msgOK) {
            try {
                transData.send(msg, 1);
            } catch (IOException e) {
                Logger.error("CmdHandler", "send message error: " + e.toString());
            }
        }
    }

    /**
     * Same checks as reply; the only difference is 0 instead of 1 as send's second argument.
     */
    protected void replyUnreliable(SocketMessenger transData, ProtoEnvelope msg) {
        boolean msgOK;
        if (msg == null || msg.message == null) {
            msgOK = false;
        } else {
            msgOK = true;
        }
        if (transData != null && msgOK) {
            try {
                transData.send(msg, 0);
            } catch (IOException e) {
                Logger.error("CmdHandler", "send message error: " + e.toString());
            }
        }
    }

    void setTransport(SocketMessenger transData) {
        this.transport = transData;
    }
}
