/*
 * Turns packing progress into sticky ContactDetailMessage events whose state field marks the
 * stage, with the media type in note. State 1 means a packer started, 2 marks each finished
 * archive, 3 means every packer has ended, and 4 means an error or cancel. One instance is shared
 * by the selector and every packer. tarCount therefore tracks running packers under a lock, and
 * the completion event waits until the count falls back to zero.
 */
package com.hihonor.hisuite.media;

import com.hihonor.hisuite.protocol.ContactDetailMessage;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.MtpDatabaseUtils;
import com.hihonor.hisuite.utils.archive.TarTaskListener;
import com.hihonor.hisuite.utils.archive.TaskState;

/**
 * 打包回调，将打包进度以事件形式发出
 */
class TarRecorderCallback implements TarTaskListener {
    /**
     * Keeps onCancel to one event per start: onPackageStart clears it and onCancel sets it.
     */
    private boolean started = false;
    private String mediaType = "";
    /**
     * Packers that have called onPackageStart but not yet onPackageEnd.
     */
    private int tarCount = 0;
    private final Object lock = new Object();

    TarRecorderCallback(CallbackToken token) {
    }

    @Override
    public void onPackageStart(TaskState state) {
        Logger.info("RecorderTarModule", "callBack onStart " + "ThreadId: " + Thread.currentThread().getId() + " numTar:" + tarCount + " mediaType:" + mediaType);
        ContactDetailMessage contactDetailBean = new ContactDetailMessage();
        contactDetailBean.state = 1;
        contactDetailBean.note = mediaType;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(contactDetailBean.category, contactDetailBean));
        // Clearing the flag lets a cancel after this start post its event again.
        started = false;
        synchronized (lock) {
            // The first packer marks the shared state as started and later ones only raise the
            // count; three packers take it from 0 to 3.
            if (!state.isStarted()) {
                state.markStarted();
            }
            tarCount++;
        }
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }


    @Override
    public void onPackageReady(String tarFilePath, long tarFileCount,long packBytes) {
        Logger.info("RecorderTarModule", "callBack onItemFinish " + "ThreadId: " + Thread.currentThread().getId() + " mediaType:" + this.mediaType + " tarFileCount:" + tarFileCount);
        ContactDetailMessage contactDetailBean = new ContactDetailMessage();
        contactDetailBean.state = 2;
        contactDetailBean.note = mediaType;
        contactDetailBean.name = tarFilePath;
        // The cast keeps only the low 32 bits of tarFileCount.
        contactDetailBean.count = (int) tarFileCount;
        contactDetailBean.owner = MtpDatabaseUtils.getObjectInfo(tarFilePath);
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(contactDetailBean.category, contactDetailBean));
    }

    @Override
    public void onError(String filePath, Exception e) {
        Logger.error("RecorderTarModule", "RecorderTarStateCallback Error Happen " + "ThreadId: " + Thread.currentThread().getId() + " mediaType:" + mediaType + " error: " + e.getMessage());
        ContactDetailMessage contactDetailBean = new ContactDetailMessage();
        contactDetailBean.state = 4;
        contactDetailBean.note = mediaType;
        EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(contactDetailBean.category, contactDetailBean));
    }

    @Override
    public void onPackageEnd(TaskState state) {
        Logger.info("RecorderTarModule", "callBack onFinish " + "ThreadId: " + Thread.currentThread().getId() + " numTar:" + tarCount + " mediaType:" + mediaType);
    
        boolean allEnded;
        synchronized (lock) {
            // The counter is decremented and checked under the lock, so only the last thread to
            // end sees zero.
            tarCount--;
            allEnded = tarCount == 0;
        }
    
        // 所有打包线程都结束后才发出完成事件
        if (allEnded) {
            // Only the thread that brought the count to zero resets the shared state and posts
            // state 3. With three packers the ends take the count 3, 2, 1, 0, and only the third
            // end posts.
            if (state.isStarted()) {
                state.reset();
            }
            ContactDetailMessage contactDetailBean = new ContactDetailMessage();
            contactDetailBean.state = 3;
            contactDetailBean.note = mediaType;
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(contactDetailBean.category, contactDetailBean));
        }
    }

    @Override
    public void onCancel() {
        // Repeated cancel calls give a single state 4 event until the next onPackageStart.
        if (!started) {
            Logger.info("RecorderTarModule", "callBack onCancel " + "ThreadId: " + Thread.currentThread().getId() + " mediaType:" + mediaType);
            ContactDetailMessage contactDetailBean = new ContactDetailMessage();
            contactDetailBean.state = 4;
            contactDetailBean.note = mediaType;
            EventDispatcher.getInstance().postStickyEvent(new ProtoEnvelope(contactDetailBean.category, contactDetailBean));
            started = true;
        }
    }
}
