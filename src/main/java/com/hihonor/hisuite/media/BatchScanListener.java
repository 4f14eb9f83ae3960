/*
 * Collects media-scanner results for a batch of paths into one RecordBundle and posts it once
 * every path has reported. Each callback finds its slot from the path's position in the
 * constructor array and fills the label, record, thumbnail block and status value there, then
 * bumps a shared atomic counter. The callback that brings the count up to the batch size posts the
 * bundle, but only when notifyOnComplete is set. A missing, scheme-less or file URI, or a null
 * path, gets empty placeholders and status 2, while a content URI is resolved to an ID and looked
 * up through the module.
 */
package com.hihonor.hisuite.media;

import android.content.ContentUris;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.hihonor.hisuite.protocol.DeviceRecord;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.RecordBundle;
import com.hihonor.hisuite.protocol.SyncRecord;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

class BatchScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final AbstractMediaModule module;
    /**
     * Copy of the input paths, kept only so a callback can map its path back to a slot with
     * indexOf.
     */
    private final ArrayList paths;
    private final RecordBundle result;
    private final AtomicInteger completedCount;
    private final boolean notifyOnComplete;
    private final int total;

    BatchScanListener(AbstractMediaModule module, String[] paths, boolean notifyOnComplete) {
        this.module = module;
        this.paths = new ArrayList();
        this.result = new RecordBundle();
        this.completedCount = new AtomicInteger(0);
        this.paths.addAll(Arrays.asList(paths));
        this.notifyOnComplete = notifyOnComplete;
        // The four result arrays are parallel and sized to the batch, so slot i of each belongs to
        // the i-th input path.
        this.total = paths.length;
        this.result.mode = module.mediaTypeCode;
        this.result.labels = new String[this.total];
        this.result.records = new DeviceRecord[this.total];
        this.result.blocks = new SyncRecord[this.total];
        this.result.values = new int[this.total];
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Results land in input order whatever order scans finish in; for paths {a, b, c}, the
        // callback for c fills index 2.
        int index = paths.indexOf(path);
        this.result.labels[index] = path;
        if (uri == null || uri.getScheme() == null
                || uri.getScheme().equals("file") || path == null) {
            this.result.records[index] = new DeviceRecord();
            this.result.blocks[index] = new SyncRecord();
            this.result.values[index] = 2;
            // The counter is incremented once the slot is filled, so whichever callback arrives
            // last posts the result.
            if (completedCount.incrementAndGet() == total && notifyOnComplete) {
                EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(this.result.code, this.result));
            }
            if (null != path) {
                module.refreshMediaDir(path, notifyOnComplete);
            }
            Logger.debug();
            return;
        }

        long id = ContentUris.parseId(uri);
        DeviceRecord mediaInfo = module.queryDeviceRecordById(id);
        // A found record gets status 1; its block stays null when the module has no
        // thumbnailSource, and a failed lookup leaves both record and block null, unlike the
        // placeholders in the branch above.
        if (null != mediaInfo) {
            this.result.values[index] = 1;
            // Store the full record for this path.
            this.result.records[index] = mediaInfo;
            if (null != module.thumbnailSource) {
                this.result.blocks[index] = module.queryThumbnailInfoById(id);
            }
        } else {
            // Mark as failed.
            this.result.values[index] = 2;
        }
        if (completedCount.incrementAndGet() == total && notifyOnComplete) {
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(this.result.code, this.result));
        }
        module.refreshMediaDir(path, notifyOnComplete);
        Logger.debug();
    }
}
