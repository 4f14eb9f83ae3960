/*
 * Dispatches contact requests from a socket connection by message type to the MessageProvider
 * singleton and passes each result to reply on the same messenger. Six of the types first check
 * that the payload is the expected protocol class and then hand one field of it to query or
 * update. If the payload has the wrong class, no reply is sent. Type 157 instead splits all device
 * profiles into batches and posts them as sticky events rather than replying. One shared instance
 * is used, obtained through getInstance.
 */
package com.hihonor.hisuite;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.contact.MessageProvider;
import com.hihonor.hisuite.protocol.DeviceProfile;
import com.hihonor.hisuite.protocol.FlagsMessage;
import com.hihonor.hisuite.protocol.ItemList;
import com.hihonor.hisuite.protocol.ListContainer;
import com.hihonor.hisuite.protocol.LongValueList;
import com.hihonor.hisuite.protocol.LongValueList2;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.RecordBatch;
import com.hihonor.hisuite.protocol.WrappedMessage;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SocketMessenger;

import java.util.Arrays;

final class ContactRequestHandler extends CmdHandler {
    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final ContactRequestHandler INSTANCE = new ContactRequestHandler();

    private ContactRequestHandler() {
    }

    public static ContactRequestHandler getInstance() {
        return INSTANCE;
    }

    @Override // com.hihonor.hisuite.CmdHandler
    public void handle(@NonNull SocketMessenger messenger, @NonNull ProtoEnvelope env) {
        ProtoEnvelope env2;
        int messageType = env.messageType;
        // Fetched once per call and used by every case below except 157, which asks
        // MessageProvider again.
        MessageProvider browser = MessageProvider.getInstance();
        switch (messageType) {
            case 151:
                if (env.message instanceof FlagsMessage) {
                    env2 = browser.query(((FlagsMessage) env.message).header);
                    reply(messenger, env2);
                    break;
                }
                break;
            case 153:
                if (env.message instanceof LongValueList2) {
                    env2 = browser.query(((LongValueList2) env.message).values);
                    reply(messenger, env2);
                    break;
                }
                break;
            case 155:
                if (env.message instanceof WrappedMessage) {
                    env2 = browser.update(((WrappedMessage) env.message).inner);
                    reply(messenger, env2);
                    break;
                }
                break;
            case 157:
                // Records are sent in batches of at most 2000; every batch but the last is flagged
                DeviceProfile[] rawMessages = MessageProvider.getInstance().queryProfiles(null);
                // Example: 4500 profiles give two batches of 2000 flagged enabled, then a final
                // batch of 500 with enabled false. A total of 2000 or fewer, including none, skips
                // the loop and posts one unflagged batch.
                while (rawMessages.length > 2000) {
                    RecordBatch msg = new RecordBatch();
                    msg.records = Arrays.copyOfRange(rawMessages, 0, 2000);
                    msg.enabled = true;
                    // Each batch envelope takes its type from the batch's own version field and
                    // goes to the event dispatcher, not to reply.
                    EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(msg.version, msg));
                    // Drops the posted prefix so the loop condition sees only the records still to
                    // send.
                    rawMessages = Arrays.copyOfRange(rawMessages, 2000, rawMessages.length);
                }
                RecordBatch msg2 = new RecordBatch();
                msg2.records = rawMessages;
                msg2.enabled = false;
                EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(msg2.version, msg2));
                break;
            case 159:
                if (env.message instanceof ItemList) {
                    env2 = browser.query(((ItemList) env.message).items);
                    reply(messenger, env2);
                    break;
                }
                break;
            case 161:
                if (env.message instanceof LongValueList) {
                    env2 = browser.update(((LongValueList) env.message).values);
                    reply(messenger, env2);
                    break;
                }
                break;
            case 163:
                if (env.message instanceof ListContainer) {
                    env2 = browser.update(((ListContainer) env.message).records);
                    reply(messenger, env2);
                    break;
                }
                break;
            case 165:
                // Types 165 and 167 ignore the payload and reply with data for the whole provider.
                env2 = browser.getSummary();
                reply(messenger, env2);
                break;
            case 167:
                env2 = browser.getDetails();
                reply(messenger, env2);
                break;
            default:
                // Unknown types are logged and get no reply.
                Logger.error("ContactRequestHandler", "unknown message type: ", Integer.valueOf(messageType));
                break;
        }
        // Runs after every case, including unknown types and payloads of the wrong class.
        Logger.debug();
    }
}
