package com.hihonor.hisuite.media;

import android.content.ContentUris;
import android.database.ContentObserver;
import android.net.Uri;

import com.hihonor.hisuite.protocol.DeviceRecord;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SyncRecord;
import com.hihonor.hisuite.protocol.TaskInfoMessage;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Watches media content URIs and turns single, batch-add and batch-delete changes into sticky
 * events.
 */
class MediaChangeObserver extends ContentObserver {
    final AbstractMediaModule module;
    private Set reportedIds = Collections.synchronizedSet(new HashSet(1));

    MediaChangeObserver(AbstractMediaModule module) {
        // A null handler delivers onChange on the notifying binder thread rather than a looper.
        super(null);
        this.module = module;
    }

    /**
     * Reports one media id as added; ids already reported by this observer are skipped after the
     * thumbnail work.
     */
    private void reportSingleMedia(long id) {
        DeviceRecord mediaInfo = module.queryDeviceRecordById(id);
        if (null == mediaInfo) {
            Logger.debug();
            return;
        }
        // Remember the ID so that future deletions can be detected.
        module.knownIds.add(id);
        // Skip paths that are marked to be ignored.
        if (module.ignoredPaths.remove(mediaInfo.name)) {
            return;
        }
        // Here endTime holds the file size, so zero-byte media is not reported.
        if (0 == mediaInfo.endTime) {
            Logger.warn("AbstractMediaModule", "MediaInfo size is 0, id = ", id);
            return;
        }
        TaskInfoMessage msg = new TaskInfoMessage();
        msg.timestamp = id;
        msg.priority = module.mediaTypeCode;
        // Modules without a thumbnail source report metadata only.
        if (null != module.thumbnailSource) {
            SyncRecord thumbnailInfo = module.queryThumbnailInfoById(id);
            if (null == thumbnailInfo) {
                // Thumbnail not cached yet, generate on the fly.
                module.createThumbnail(id);
                thumbnailInfo = module.queryThumbnailInfoById(id);
            }
            if (null == thumbnailInfo) {
                Logger.warn("AbstractMediaModule", "New media report thumbnail is null, can not report, id = ", id);
                return;
            }
            msg.body = thumbnailInfo;
        }
        msg.header = mediaInfo;
        // The check and add are separate calls, so two threads reporting one id at once can both
        // post.
        if (reportedIds.contains(id)) {
            Logger.warn("AbstractMediaModule", "New Media Report duplicate report, id : ", id);
            return;
        }
        reportedIds.add(id);
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(msg.sequence, msg));
    }

    /**
     * Posts a mode 2 message for every cached id that is no longer returned by queryAllIds.
     */
    private void reportDeletedMedia() {
        Set deletedIdSet = new HashSet(1);
        Set deviceIdSet;
        synchronized (module.knownIds) {
            // Snapshot current IDs.
            deviceIdSet = module.queryAllIds();
            // Cached IDs missing from the current set are the deleted ones.
            module.knownIds.removeAll(deviceIdSet);
            deletedIdSet.addAll(module.knownIds);
            // Replace cache with the fresh current snapshot.
            module.knownIds.clear();
            module.knownIds.addAll(deviceIdSet);
        }
        Logger.debug();
        for (long id : (Set<Long>) deletedIdSet) {
            TaskInfoMessage msg = new TaskInfoMessage();
            msg.mode = 2;
            msg.timestamp = id;
            msg.priority = module.mediaTypeCode;
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(msg.sequence, msg));
        }
    }

    /**
     * Reports ids returned by queryAllIds that were absent from the knownIds cache.
     */
    void reportAddedMedia() {
        Set deviceIdSet = new HashSet(1);
        Set addedIdSet;
        synchronized (module.knownIds) {
            // Snapshot current IDs.
            Set allCurrentIds = module.queryAllIds();
            // addedIds = diff: current DB set minus what we already cached.
            allCurrentIds.removeAll(module.knownIds);
            addedIdSet = deviceIdSet;
            addedIdSet.addAll(allCurrentIds);
            // deviceIdSet is the same set object as addedIdSet, so this adds the newly found ids
            // to the cache.
            module.knownIds.addAll(deviceIdSet);
        }
        Logger.debug();
        for (long id : (Set<Long>) addedIdSet) {
            reportSingleMedia(id);
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        Logger.debug();
        if (null == uri
                // Ignore URIs that carry a query string.
                || null != uri.getEncodedQuery()
                || null == uri.getPath()) {
            return;
        }
        // The last path segment must look like a media file name and the path must contain the
        // module's directory.
        if (module.isMediaFileName(uri.getLastPathSegment()) && uri.getPath().contains(module.mediaDirName)) {
            // URI pointing to a single file -> report just that item.
            long id = ContentUris.parseId(uri);
            reportSingleMedia(id);
        } else if (module.collectionUri.equals(uri)) {
            // The collection-level URI itself changed -> batch add scenario.
            reportAddedMedia();
        } else if (uri.equals(module.deletionUri)) {
            // Special deletion URI -> batch delete detection via set diff.
            reportDeletedMedia();
        } else {
            // URI does not match any known pattern -> only log it.
            Logger.warn("AbstractMediaModule", "unknown uri : ", uri);
        }
    }
}
