/*
 * Maps a numeric type to one of the four module singletons held in ModuleRegistry, so every call
 * with the same type gets the same instance.
 */
package com.hihonor.hisuite.media;

import com.hihonor.hisuite.utils.Logger;

/**
 * 媒体模块工厂，按类型返回对应的媒体模块
 */
public class MediaModuleFactory {
    /**
     * 获取媒体模块
     *
     * @param moduleType 媒体类型 1：图片，2：视频，3：音频， 4：文件
     * @return 媒体实例，类型无效时返回图片模块
     */
    public static MediaModule getModule(final int moduleType) {
        if (moduleType == 1) {
            return ModuleRegistry.imageModule;
        } else if (moduleType == 2) {
            return ModuleRegistry.videoModule;
        } else if (moduleType == 3) {
            return ModuleRegistry.documentModule;
        } else if (moduleType == 4) {
            return ModuleRegistry.fileModule;
        } else {
            // Any other value, such as 0 or 5, is logged and served by the image module instead of
            // failing.
            Logger.error("MediaModuleFactory", "bad module type");
            return ModuleRegistry.imageModule;
        }
    }
}
