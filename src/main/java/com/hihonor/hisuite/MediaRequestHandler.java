package com.hihonor.hisuite;

import androidx.annotation.NonNull;

import app.message.codec.base.SerializableMessage;
import com.hihonor.hisuite.media.MediaModuleFactory;
import com.hihonor.hisuite.media.MediaTaskUtil;
import com.hihonor.hisuite.media.RecorderTarManager;
import com.hihonor.hisuite.protocol.message.MediaChangeEvent;
import com.hihonor.hisuite.protocol.message.MediaDetailRequest;
import com.hihonor.hisuite.protocol.message.MediaDetailResponse;
import com.hihonor.hisuite.protocol.message.MediaItemRequest;
import com.hihonor.hisuite.protocol.message.MediaOperationRequest;
import com.hihonor.hisuite.protocol.message.MediaQueryRequest;
import com.hihonor.hisuite.protocol.message.MediaQueryResponse;
import com.hihonor.hisuite.protocol.message.MediaResetRequest;
import com.hihonor.hisuite.protocol.message.MediaStatusRequest;
import com.hihonor.hisuite.protocol.message.MediaStatusResponse;
import com.hihonor.hisuite.protocol.message.MediaStopRequest;
import com.hihonor.hisuite.protocol.message.MediaUpdateRequest;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.message.TaskPrepareRequest;
import com.hihonor.hisuite.protocol.message.TaskRunRequest;
import com.hihonor.hisuite.protocol.ValueHolder;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.SocketMessenger;

final class MediaRequestHandler extends CmdHandler {
    private static final MediaRequestHandler INSTANCE = new MediaRequestHandler();

    private MediaRequestHandler() {
    }

    @Override
    public void handle(@NonNull SocketMessenger socketMessenger, @NonNull ProtoEnvelope protoEnvelope) {
        int messageType = protoEnvelope.messageType;
        switch (messageType) {
            case 353: {
                SerializableMessage message = protoEnvelope.message;
                if (message instanceof MediaQueryRequest) {
                    MediaQueryRequest request = (MediaQueryRequest) message;
                    MediaQueryResponse response = MediaModuleFactory.getInstance(request.mediaType)
                            .handleQuery(request.offset, request.count);
                    reply(socketMessenger, new ProtoEnvelope(response.type, response));
                }
                return;
            }
            case 360: {
                SerializableMessage message = protoEnvelope.message;
                if (message instanceof MediaStatusRequest) {
                    MediaStatusRequest request = (MediaStatusRequest) message;
                    int status = MediaTaskUtil.getStatus(request.mediaType);
                    MediaStatusResponse response = new MediaStatusResponse();
                    response.status = status;
                    response.mediaType = request.mediaType;
                    reply(socketMessenger, new ProtoEnvelope(response.type, response));
                }
                return;
            }
            case 357: {
                SerializableMessage message = protoEnvelope.message;
                if (message instanceof MediaOperationRequest) {
                    MediaOperationRequest request = (MediaOperationRequest) message;
                    boolean handled = MediaModuleFactory.getInstance(request.mediaType)
                            .handleOperation(request.action, request.items, request.target);
                    ValueHolder holder = new ValueHolder();
                    reply(socketMessenger, new ProtoEnvelope(holder.type, holder));
                    if (!handled) {
                        // Notify listeners that this media type needs a refresh
                        MediaChangeEvent event = new MediaChangeEvent();
                        event.mediaType = request.mediaType;
                        event.refresh = true;
                        EventDispatcher.getInstance().dispatch(new ProtoEnvelope(event.type, event));
                    }
                }
                return;
            }
            case 358: {
                SerializableMessage message = protoEnvelope.message;
                if (!(message instanceof MediaDetailRequest)) {
                    return;
                }
                MediaDetailRequest request = (MediaDetailRequest) message;
                MediaDetailResponse response = MediaModuleFactory.getInstance(request.mediaType)
                        .handleRequest(request.mediaId);
                reply(socketMessenger, new ProtoEnvelope(response.type, response));
                return;
            }
            case 365: {
                SerializableMessage message = protoEnvelope.message;
                if (!(message instanceof MediaUpdateRequest)) {
                    return;
                }
                MediaUpdateRequest request = (MediaUpdateRequest) message;
                MediaModuleFactory.getInstance(request.mediaType).handleQuery(request.key, request.value);
                ValueHolder holder = new ValueHolder();
                reply(socketMessenger, new ProtoEnvelope(holder.type, holder));
                return;
            }
            case 366: {
                SerializableMessage message = protoEnvelope.message;
                if (!(message instanceof MediaStopRequest)) {
                    return;
                }
                MediaModuleFactory.getInstance(((MediaStopRequest) message).mediaType).stop();
                ValueHolder holder = new ValueHolder();
                reply(socketMessenger, new ProtoEnvelope(holder.type, holder));
                return;
            }
            case 367: {
                SerializableMessage message = protoEnvelope.message;
                if (message instanceof MediaResetRequest) {
                    MediaResetRequest request = (MediaResetRequest) message;
                    MediaModuleFactory.getInstance(request.mediaType).clear();
                    MediaModuleFactory.getInstance(request.mediaType).handleRequest(request.paths);
                    ValueHolder holder = new ValueHolder();
                    reply(socketMessenger, new ProtoEnvelope(holder.type, holder));
                }
                return;
            }
            case 369: {
                SerializableMessage message = protoEnvelope.message;
                if (message instanceof MediaItemRequest) {
                    MediaItemRequest request = (MediaItemRequest) message;
                    MediaModuleFactory.getInstance(request.mediaType).handleRequest(request.paths);
                    ValueHolder holder = new ValueHolder();
                    reply(socketMessenger, new ProtoEnvelope(holder.type, holder));
                }
                return;
            }
            case 371: {
                SerializableMessage message = protoEnvelope.message;
                if (message instanceof TaskPrepareRequest) {
                    TaskPrepareRequest request = (TaskPrepareRequest) message;
                    RecorderTarManager manager = RecorderTarManager.getInstance(request.mediaType);
                    manager.prepare();
                    manager.startTask(request.mediaType, request.path);
                    ValueHolder holder = new ValueHolder();
                    reply(socketMessenger, new ProtoEnvelope(holder.type, holder));
                }
                return;
            }
            case 373: {
                SerializableMessage message = protoEnvelope.message;
                if (message instanceof TaskRunRequest) {
                    TaskRunRequest request = (TaskRunRequest) message;
                    RecorderTarManager.getInstance(request.mediaType)
                            .runTask(request.mediaType, request.path, request.option);
                    ValueHolder holder = new ValueHolder();
                    reply(socketMessenger, new ProtoEnvelope(holder.type, holder));
                }
                return;
            }
            default:
                Logger.error("MediaRequestHandler", "unsupported media commonMessage : ",
                        Integer.valueOf(messageType));
                return;
        }
    }

    public static MediaRequestHandler getInstance() {
        return INSTANCE;
    }
}
