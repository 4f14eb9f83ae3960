/*
 * Handles the media scanner's result for one path and reports it as a TaskRequestMessage carrying
 * the type code and path. A missing, scheme-less or file URI, or a null path, is reported with
 * count 2. A content URI is resolved to an ID, and a found record is sent with count 1, plus its
 * thumbnail info when the module has a thumbnail source. If that thumbnail is not ready, reporting
 * goes to a MediaAddThumbnailTask and this callback returns without refreshing the directory.
 * Posting happens only when notifyOnComplete is set.
 */
package com.hihonor.hisuite.media;

import android.content.ContentUris;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.hihonor.hisuite.protocol.DeviceRecord;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SyncRecord;
import com.hihonor.hisuite.protocol.TaskRequestMessage;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;

class SingleScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final AbstractMediaModule module;
    private final boolean notifyOnComplete;

    /**
     * Stored as notifyOnComplete, which gates every post here and is passed on to refreshMediaDir
     * and MediaAddThumbnailTask.
     */
    SingleScanListener(AbstractMediaModule module, boolean singleOnly) {
        this.module = module;
        this.notifyOnComplete = singleOnly;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        TaskRequestMessage message = new TaskRequestMessage();
        message.level = module.mediaTypeCode;
        message.title = path;
        // Guard against missing or file-scheme URIs.
        if (uri == null || uri.getScheme() == null
                || uri.getScheme().equals("file") || path == null) {
            message.count = 2;
            if (notifyOnComplete) {
                EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(message.type, message));
            }
            if (null != path) {
                module.refreshMediaDir(path, this.notifyOnComplete);
            }
            Logger.debug();
            return;
        }

        // parseId reads the trailing numeric segment of the content URI; a URI ending in /42 gives
        // ID 42.
        long id = ContentUris.parseId(uri);
        DeviceRecord mediaInfo = module.queryDeviceRecordById(id);
        if (null != mediaInfo) {
            message.count = 1;
            // Store the full record for this path.
            message.header = mediaInfo;
            if (null != module.thumbnailSource) {
                SyncRecord thumbnailInfo = module.queryThumbnailInfoById(id);
                if (null == thumbnailInfo) {
                    // Thumbnail not yet generated; a background task creates and reports it.
                    MediaTaskUtil.execute(new MediaAddThumbnailTask(this.module, mediaInfo, notifyOnComplete));
                    return;
                }
                message.extras = thumbnailInfo;
            }
        } else {
            // Mark as failed.
            message.count = 2;
        }
        if (notifyOnComplete) {
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(message.type, message));
        }
        module.refreshMediaDir(path, notifyOnComplete);
        Logger.debug();
    }
}
