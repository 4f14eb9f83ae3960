package com.hihonor.hisuite.media;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.ConfigPayload;
import com.hihonor.hisuite.protocol.RangeMessage2;

/**
 * 媒体模块接口
 */
public interface MediaModule {
    /**
     * 查询媒体信息
     *
     * @param includeFaulty 查询开关
     * @param sortKey       查询字符串参数
     * @return 媒体信息数据
     */
    ConfigPayload queryItems(boolean includeFaulty, @NonNull String sortKey);


    /**
     * 按 id 查询
     *
     * @param json 媒体 id 列表
     * @return 媒体信息数据
     */
    RangeMessage2 queryByIds(long[] json);

    /**
     * 按路径删除
     *
     * @param json 路径
     */
    void deleteByPath(String json);

    /**
     * 按 id 更新
     *
     * @param json          媒体 id 列表
     * @param isAntMisDelOn 是否开启防误删
     */
    void updateByIds(long[] json, boolean isAntMisDelOn);

    /**
     * 按路径批量删除
     *
     * @param path 路径列表
     */
    void deleteByPaths(String[] path);

    /**
     * 导出路径
     *
     * @param paths         路径列表
     * @param isAntMisDelOn 是否开启防误删
     * @param isSdCard      是否为 SD 卡
     * @return 执行结果
     */
    boolean exportPaths(String[] paths, boolean isAntMisDelOn, boolean isSdCard);

    /**
     * Stops the module's in-progress work.
     */
    void cancel();

    /**
     * Discards the module's cached query results.
     */
    void clearCache();

    /**
     * Frees the module's resources; MediaTaskUtil.release calls this on all four modules after
     * shutting down the pool.
     */
    void release();

    /**
     * 获取数量
     *
     * @return 数量
     */
    int getCount();


}
