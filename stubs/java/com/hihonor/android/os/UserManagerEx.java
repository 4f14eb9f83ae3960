/*
 * Stand-in for the vendor framework's UserManagerEx (device firmware, served by no registry). It
 * lists the device's users through Android's own UserManager.
 */
package com.hihonor.android.os;

import android.content.pm.UserInfo;
import android.os.UserManager;

import com.hihonor.android.content.pm.UserInfoEx;

import java.util.ArrayList;
import java.util.List;

public class UserManagerEx {
    public static List<UserInfoEx> getUsers(UserManager userManager) {
        List<UserInfoEx> users = new ArrayList<>();
        for (UserInfo userInfo : userManager.getUsers()) {
            users.add(new UserInfoEx(userInfo));
        }
        return users;
    }
}
