/*
 * Declares the calls through which callers queue a timestamped request and get calendar status,
 * calendar data, a started sync task and calendar settings. Each result comes back as a
 * ProtoEnvelope.
 */
package com.hihonor.hisuite.utils;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.ModeMessage3;
import com.hihonor.hisuite.protocol.ConfigMessage;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SyncSettingsPayload;
import com.hihonor.hisuite.protocol.TypedTimestampMessage;

public interface CacheModule
{
    /**
     * The parameters of all four methods that take one are marked non-null.
     */
    void addPendingRequest(@NonNull TypedTimestampMessage paramTypedTimestampMessage);

    ProtoEnvelope queryCalendarStatus();

    ProtoEnvelope queryCalendarData(@NonNull ConfigMessage paramConfigMessage);

    ProtoEnvelope startSyncTask(@NonNull SyncSettingsPayload paramSyncSettingsPayload);

    ProtoEnvelope getCalendarSettings(@NonNull ModeMessage3 paramModeMessage3);
}
