/*
 * Serves media requests from the client by message type. Each case checks that the payload has the
 * expected message class, then passes its fields either to the media module chosen through
 * MediaModuleFactory by a type or mode field of the request, or to RecorderTarManager for archive
 * work, and replies on the same socket messenger. Most cases answer with an empty ValueHolder as
 * an acknowledgment; query cases return the module's result message. A payload of the wrong class
 * ends the call with no reply, and unknown types are only logged.
 */
package com.hihonor.hisuite;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.MessageNano;
import com.hihonor.hisuite.media.MediaModuleFactory;
import com.hihonor.hisuite.media.MediaTaskUtil;
import com.hihonor.hisuite.media.RecorderTarManager;
import com.hihonor.hisuite.protocol.ClientInfo;
import com.hihonor.hisuite.protocol.ConfigPayload;
import com.hihonor.hisuite.protocol.CounterMessage;
import com.hihonor.hisuite.protocol.DeviceReport;
import com.hihonor.hisuite.protocol.FileInfoMessage;
import com.hihonor.hisuite.protocol.ListMessage;
import com.hihonor.hisuite.protocol.LongListMessage;
import com.hihonor.hisuite.protocol.NetworkMode;
import com.hihonor.hisuite.protocol.PolicyOption;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.RangeMessage2;
import com.hihonor.hisuite.protocol.TagList2;
import com.hihonor.hisuite.protocol.TagSet;
import com.hihonor.hisuite.protocol.TimeSeries;
import com.hihonor.hisuite.protocol.TimedMessage;
import com.hihonor.hisuite.protocol.ValueHolder;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SocketMessenger;

final class MediaRequestHandler extends CmdHandler {
    /**
     * The single shared instance; the private constructor below stops other code from creating
     * more.
     */
    private static final MediaRequestHandler INSTANCE = new MediaRequestHandler();

    private MediaRequestHandler() {
    }

    @Override
    public void handle(@NonNull SocketMessenger socketMessenger, @NonNull ProtoEnvelope protoEnvelope) {
        // Every case sends at most one reply and then returns. The default case sends none, so the
        // client gets no answer for unsupported types.
        int messageType = protoEnvelope.messageType;
        switch (messageType) {
            case 353: {
                MessageNano message = protoEnvelope.message;
                if (message instanceof ClientInfo) {
                    ClientInfo request = (ClientInfo) message;
                    // request.level picks the module, and enabled and label are passed on as query
                    // arguments. The module's ConfigPayload is sent back as it is, with
                    // response.kind as the envelope type.
                    ConfigPayload response = MediaModuleFactory.getModule(request.level)
                            .queryItems(request.enabled, request.label);
                    reply(socketMessenger, new ProtoEnvelope(response.kind, response));
                }
                return;
            }
            case 360: {
                MessageNano message = protoEnvelope.message;
                if (message instanceof TimedMessage) {
                    TimedMessage request = (TimedMessage) message;
                    // The status from setWallpaperById is passed back unchanged in the retries
                    // field.
                    int status = MediaTaskUtil.setWallpaperById(request.timestamp);
                    CounterMessage response = new CounterMessage();
                    response.retries = status;
                    reply(socketMessenger, new ProtoEnvelope(response.tag, response));
                }
                return;
            }
            case 357: {
                MessageNano message = protoEnvelope.message;
                if (message instanceof ListMessage) {
                    ListMessage request = (ListMessage) message;
                    // exportPaths reports whether the module took on the work. The acknowledgment
                    // below is sent first in either case, before any event is posted.
                    boolean handled = MediaModuleFactory.getModule(request.kind)
                            .exportPaths(request.items, request.visible, request.forced);
                    ValueHolder holder = new ValueHolder();
                    reply(socketMessenger, new ProtoEnvelope(holder.value, holder));
                    if (!handled) {
                        // Nothing to scan: report this media type as done at once
                        PolicyOption event = new PolicyOption();
                        // priority carries request.kind, so the posted event names the media type
                        // it concerns.
                        event.priority = request.kind;
                        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(event.code, event));
                    }
                }
                return;
            }
            case 358: {
                MessageNano message = protoEnvelope.message;
                if (!(message instanceof LongListMessage)) {
                    return;
                }
                LongListMessage request = (LongListMessage) message;
                // request.mode picks the module and values are the ids to look up. The
                // RangeMessage2 result goes back with its channel field as the envelope type.
                RangeMessage2 response = MediaModuleFactory.getModule(request.mode)
                        .queryByIds(request.values);
                reply(socketMessenger, new ProtoEnvelope(response.channel, response));
                return;
            }
            case 365: {
                MessageNano message = protoEnvelope.message;
                if (!(message instanceof TimeSeries)) {
                    return;
                }
                TimeSeries request = (TimeSeries) message;
                // The ids in timestamps and the enabled flag go to the module chosen by mode. The
                // reply is only an acknowledgment and carries no result.
                MediaModuleFactory.getModule(request.mode).updateByIds(request.timestamps, request.enabled);
                ValueHolder holder = new ValueHolder();
                reply(socketMessenger, new ProtoEnvelope(holder.value, holder));
                return;
            }
            case 366: {
                MessageNano message = protoEnvelope.message;
                if (!(message instanceof NetworkMode)) {
                    return;
                }
                // Cancels work on the module for the requested mode, then acknowledges.
                MediaModuleFactory.getModule(((NetworkMode) message).mode).cancel();
                ValueHolder holder = new ValueHolder();
                reply(socketMessenger, new ProtoEnvelope(holder.value, holder));
                return;
            }
            case 367: {
                MessageNano message = protoEnvelope.message;
                if (message instanceof TagSet) {
                    TagSet request = (TagSet) message;
                    // Both calls go to the module for request.mode, and its cache is cleared
                    // before the listed paths are deleted.
                    MediaModuleFactory.getModule(request.mode).clearCache();
                    MediaModuleFactory.getModule(request.mode).deleteByPaths(request.names);
                    ValueHolder holder = new ValueHolder();
                    reply(socketMessenger, new ProtoEnvelope(holder.value, holder));
                }
                return;
            }
            case 369: {
                MessageNano message = protoEnvelope.message;
                if (message instanceof DeviceReport) {
                    DeviceReport request = (DeviceReport) message;
                    // reportMode picks the module, and deviceName is passed as the single path to
                    // delete.
                    MediaModuleFactory.getModule(request.reportMode).deleteByPath(request.deviceName);
                    ValueHolder holder = new ValueHolder();
                    reply(socketMessenger, new ProtoEnvelope(holder.value, holder));
                }
                return;
            }
            case 371: {
                MessageNano message = protoEnvelope.message;
                if (message instanceof TagList2) {
                    TagList2 request = (TagList2) message;
                    // The manager is looked up by request.name, and that same name is passed to
                    // tar along with the tags.
                    RecorderTarManager manager = RecorderTarManager.getInstance(request.name);
                    manager.tar(request.name, request.tags);
                    ValueHolder holder = new ValueHolder();
                    reply(socketMessenger, new ProtoEnvelope(holder.value, holder));
                }
                return;
            }
            case 373: {
                MessageNano message = protoEnvelope.message;
                if (message instanceof FileInfoMessage) {
                    FileInfoMessage request = (FileInfoMessage) message;
                    // The extraction case is keyed the same way: mediaType picks the manager and
                    // is passed again with path and option.
                    RecorderTarManager.getInstance(request.mediaType)
                            .untar(request.mediaType, request.path, request.option);
                    ValueHolder holder = new ValueHolder();
                    reply(socketMessenger, new ProtoEnvelope(holder.value, holder));
                }
                return;
            }
            default:
                // Only the unsupported type is logged; no error reply is sent.
                Logger.error("MediaRequestHandler", "unsupported media commonMessage : ",
                        Integer.valueOf(messageType));
                return;
        }
    }

    /**
     * Returns the single shared handler.
     */
    public static MediaRequestHandler getInstance() {
        return INSTANCE;
    }
}
