/*
 * Stand-in for the vendor framework's ExternalStorageFile (device firmware, served by no
 * registry): a File on external storage. Here it is a plain java.io.File.
 */
package com.hihonor.android.libcore.io;

import java.io.File;

public class ExternalStorageFile extends File {
    public ExternalStorageFile(String pathname) {
        super(pathname);
    }
}
