package com.hihonor.hisuite.utils;

import android.os.Environment;
import android.os.SystemProperties;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The directory roots under which the PC may open a file to all users (type 591): the places the
 * update package goes (FileUtils2.resolveStoragePath, module 5: the unencrypted update dir when the
 * phone has one, else external storage) and the update dir the update engines clean.
 */
public final class PathAllowlist {
    public static final Collection<String> entries;

    private PathAllowlist() {
    }

    static {
        // Built once, when the class loads. Later changes of the property or of the storage path
        // are not picked up. The capacity covers the most entries the list can get.
        List<String> list = new ArrayList<>(3);
        list.add("/data/update/HiSuiteOUC");
        // The property defaults to empty when unset, and the entry is then left out.
        String unencryptedDir = SystemProperties.get("vold.crypto_unencrypt_updatedir", "");
        if (!TextUtils.isEmpty(unencryptedDir)) {
            list.add(unencryptedDir + File.separator + "HiSuiteOUC");
        }
        list.add(Environment.getExternalStorageDirectory().getPath() + File.separator + "HiSuiteOUC");
        // Unmodifiable, so no caller can add a root to the allowlist.
        entries = Collections.unmodifiableList(list);
    }
}
