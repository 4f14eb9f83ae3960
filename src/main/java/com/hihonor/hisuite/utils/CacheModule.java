package com.hihonor.hisuite.utils;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.ModeMessage3;
import com.hihonor.hisuite.protocol.ConfigMessage;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.SyncSettingsPayload;
import com.hihonor.hisuite.protocol.TypedTimestampMessage;

/**
 * Bundle operations. Each method takes one protocol message type, and the queries return a
 * ProtoEnvelope.
 */
public interface CacheModule
{
    void applyBundleConfig(@NonNull TypedTimestampMessage paramTypedTimestampMessage);

    ProtoEnvelope getBundleInfo();

    ProtoEnvelope queryBundleByCode(@NonNull ConfigMessage paramConfigMessage);

    ProtoEnvelope queryBundleByRequest(@NonNull SyncSettingsPayload paramSyncSettingsPayload);

    ProtoEnvelope queryBundleByUpdate(@NonNull ModeMessage3 paramModeMessage3);
}
