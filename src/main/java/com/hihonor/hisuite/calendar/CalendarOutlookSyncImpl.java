/*
 * Answers calendar requests: a status query lists current items, a data query returns every item
 * or a diff against the caller's samples, a settings query reports store settings, and a sync
 * request starts a CalendarSyncTask on its own thread. Each query checks calendar permission first
 * and, when it is missing, sets the reply's status field to 2 without reading the store. The
 * single instance shares its store, cancelled id set and stop flag with running tasks, which read
 * these package-private fields directly.
 */
package com.hihonor.hisuite.calendar;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.BatchRequest2;
import com.hihonor.hisuite.protocol.ConfigMessage;
import com.hihonor.hisuite.protocol.ConnectionConfig;
import com.hihonor.hisuite.protocol.ItemList5;
import com.hihonor.hisuite.protocol.ModeMessage3;
import com.hihonor.hisuite.protocol.ProgressInfo;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SyncSettingsPayload;
import com.hihonor.hisuite.protocol.TimeSample;
import com.hihonor.hisuite.protocol.TypedTimestampMessage;
import com.hihonor.hisuite.utils.CacheModule;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.LongArrayHolder;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;
import com.hihonor.hisuite.utils.ThreadUtils;

import java.util.HashSet;
import java.util.Set;

public class CalendarOutlookSyncImpl implements CacheModule {
    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way in, so
     * every task sees the same state.
     */
    private static final CalendarOutlookSyncImpl instance = new CalendarOutlookSyncImpl();
    /**
     * Timestamps of tasks to cancel; CalendarSyncTask checks its own payload timestamp against
     * this set before each record and removes it when it ends.
     */
    Set cancelledIds = new HashSet<>(1);
    CalendarStore store = CalendarStore.create();
    /**
     * When set, every running task stops at its next record check whatever its id; only resetSync
     * clears it.
     */
    boolean stopRequested = false;

    private CalendarOutlookSyncImpl() {
    }

    public static CalendarOutlookSyncImpl getInstance() {
        return instance;
    }

    @Override
    public ProtoEnvelope queryCalendarStatus() {
        BatchRequest2 batchRequest2 = new BatchRequest2();
        batchRequest2.rank = 1;
        if (!RuntimePermissionChecker.hasCalendarPermission()) {
            Logger.warn("CalendarOutlookSyncImpl", "PERMISSION_CALENDAR not be granted");
            batchRequest2.scope = 2;
        } else {
            // The store is prepared before each read, here and in the other queries.
            this.store.prepare();
            batchRequest2.items = this.store.fetchItems();
            batchRequest2.scope = 1;
        }
        return new ProtoEnvelope(batchRequest2.batchId, batchRequest2);
    }

    @Override
    public ProtoEnvelope startSyncTask(@NonNull SyncSettingsPayload syncSettingsPayload) {
        ProgressInfo response = new ProgressInfo();
        // The reply is an empty ProgressInfo sent at once; results arrive later as events posted
        // by the task on its named thread.
        ThreadUtils.newNamedThread(new CalendarSyncTask(this, syncSettingsPayload)).start();
        return new ProtoEnvelope(response.percent, response);
    }

    @Override
    public ProtoEnvelope queryCalendarData(@NonNull ConfigMessage configMessage) {
        ItemList5 itemList5 = new ItemList5();
        itemList5.secondMode = configMessage.variant;
        itemList5.firstMode = configMessage.format;
        if (!RuntimePermissionChecker.hasCalendarPermission()) {
            Logger.warn("CalendarOutlookSyncImpl", "PERMISSION_CALENDAR not be granted");
            itemList5.thirdMode = 2;
        } else {
            this.store.prepare();
            // Variant 1 encodes everything; any other variant sends only the difference between the
            // caller's samples and current items.
            if (configMessage.variant == 1) {
                itemList5.firstRecords = this.store.encode((long[]) null);
            } else {
                TimeSample[] timeSamples = configMessage.entries;
                // queryCalendarStatus supplies the current items, checking permission and
                // preparing the store again; scope 1 means fetchItems ran.
                if (queryCalendarStatus().message instanceof BatchRequest2) {
                    BatchRequest2 batchRequest2 = (BatchRequest2) queryCalendarStatus().message;
                    if (batchRequest2.scope == 1) {
                        // The three parts of the diff fill secondRecords, thirdRecords and firstValues in that order,
                        // so the mapping must stay in step with computeDiff.
                        LongArrayHolder computeDiff = DeviceUtils.computeDiff(timeSamples, batchRequest2.items);
                        // Each id array is encoded with a newly created store rather than the
                        // shared one.
                        itemList5.secondRecords = CalendarStore.create().encode(computeDiff.getFirst());
                        itemList5.thirdRecords = CalendarStore.create().encode(computeDiff.getSecond());
                        itemList5.firstValues = computeDiff.getThird();
                        itemList5.thirdMode = 1;
                    } else {
                        itemList5.thirdMode = 2;
                    }
                }
            }
        }
        return new ProtoEnvelope(itemList5.messageType, itemList5);
    }

    @Override
    public ProtoEnvelope getCalendarSettings(@NonNull ModeMessage3 modeMessage3) {
        ConnectionConfig connectionConfig = new ConnectionConfig();
        if (!RuntimePermissionChecker.hasCalendarPermission()) {
            Logger.warn("CalendarOutlookSyncImpl", "PERMISSION_CALENDAR not be granted");
            connectionConfig.mode = 2;
        } else {
            this.store.prepare();
            // The reply echoes the requested mode and adds the store's retries and secure flag,
            // with the device serial number as host; mode 1 marks success.
            connectionConfig.protocol = modeMessage3.mode;
            connectionConfig.retries = this.store.getRetries();
            connectionConfig.secure = this.store.isSecure();
            connectionConfig.host = DeviceUtils.getSyncSerialNumber();
            connectionConfig.mode = 1;
        }
        return new ProtoEnvelope(connectionConfig.port, connectionConfig);
    }

    @Override
    public void addPendingRequest(@NonNull TypedTimestampMessage typedTimestampMessage) {
        // Adding a task's timestamp cancels that task at its next record check; the id stays in
        // the set until that task ends or resetSync runs.
        this.cancelledIds.add(typedTimestampMessage.timestamp);
    }

    public void requestStop() {
        this.stopRequested = true;
    }

    public void resetSync() {
        // Clears both cancellation signals; left set, an earlier stop would halt every later task
        // at its first record.
        this.stopRequested = false;
        this.cancelledIds.clear();
    }
}
