package com.hihonor.hisuite.media;

/**
 * 任务优先级
 */
enum TaskPriority {
    /**
     * 高优先级
     */
    HIGH,

    /**
     * 中等优先级
     */
    MEDIUM,

    /**
     * 低优先级
     */
    LOW
}
