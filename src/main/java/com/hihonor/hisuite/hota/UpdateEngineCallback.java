package com.hihonor.hisuite.hota;

/**
 * Receives completion and progress from the update engine, with errors collapsed to 0 or 1 on A/B
 * devices by the binder callbacks.
 */
public abstract class UpdateEngineCallback {
    public abstract void onPayloadComplete(int i);

    public abstract void onStatusUpdate(int i, float f);
}
