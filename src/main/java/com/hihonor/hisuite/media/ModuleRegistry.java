package com.hihonor.hisuite.media;

/**
 * 持有各媒体模块的单例，随类加载创建
 */
class ModuleRegistry {
    /**
     * 图片媒体模块
     */
    static final MediaModule imageModule = new ImageMediaModule();

    /**
     * 视频媒体模块
     */
    static final MediaModule videoModule = new VideoMediaModule();

    /**
     * 音频媒体模块
     */
    static final MediaModule documentModule = new AudioMediaModule();

    /**
     * 文件媒体模块
     */
    static final MediaModule fileModule = new DocumentMediaModule();
}
