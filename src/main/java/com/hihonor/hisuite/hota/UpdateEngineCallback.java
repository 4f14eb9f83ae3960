package com.hihonor.hisuite.hota;

/**
 * Receives completion and progress from the update engine, with errors collapsed to 0 or 1 on A/B
 * devices by the binder callbacks.
 */
public abstract class UpdateEngineCallback {
    public abstract void onPayloadComplete(int i);

    public abstract void onStatusUpdate(int i, float f);

    /**
     * The engine could not be brought back; reported as a failed payload.
     */
    public void onEngineError(int i) {
        onPayloadComplete(i);
    }
}
