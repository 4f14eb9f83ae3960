/*
 * Stand-in for the vendor framework's UserInfoEx (device firmware, served by no registry): a view
 * of Android's own UserInfo.
 */
package com.hihonor.android.content.pm;

import android.content.pm.UserInfo;

public class UserInfoEx {
    private final UserInfo userInfo;

    public UserInfoEx(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isClonedProfile() {
        return userInfo.isCloneProfile();
    }

    public int getUserInfoId() {
        return userInfo.id;
    }
}
