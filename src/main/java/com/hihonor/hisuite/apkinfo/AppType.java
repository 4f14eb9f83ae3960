/*
 * Classifies an installed package for AppManager; UNKNOW covers lookup failures.
 */
package com.hihonor.hisuite.apkinfo;

public enum AppType {
    // 应用类型：系统应用、系统更新应用、预装应用、普通应用、未知
    SYSTEM_APP,
    SYSTEM_UPADTE_APP,
    PREINSTALLAPP,
    NORMAL,
    UNKNOW
}
