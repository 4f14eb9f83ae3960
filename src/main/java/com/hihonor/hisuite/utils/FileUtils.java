/*
 * Thin static wrappers over java.io. The File forms only build path objects and touch no disk,
 * while the stream forms open files and throw FileNotFoundException when the file cannot be
 * opened. Each alias delegates to getFile, getChildFile, openInputStream or openOutputStream, so a
 * change to one of those reaches all of its aliases.
 */
package com.hihonor.hisuite.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Builds File objects from paths and opens file streams. The several names of each form are the
 * names the callers use.
 */
public final class FileUtils {
    /**
     * Private so the class is used only through its static methods.
     */
    private FileUtils() {
    }

    public static File getFile(String path) {
        return new File(path);
    }

    public static File getFile(String parent, String child) {
        // A null parent makes new File use the child alone as the path.
        return new File(parent, child);
    }

    public static File newFile(String path) {
        return getFile(path);
    }

    public static File toFile(String path) {
        return getFile(path);
    }

    public static File getApkFile(String path) {
        return getFile(path);
    }

    public static File getChildFile(File parent, String child) {
        return new File(parent, child);
    }

    public static File childFile(File parent, String child) {
        return getChildFile(parent, child);
    }

    public static File resolveChild(File parent, String child) {
        return getChildFile(parent, child);
    }

    public static FileInputStream openInputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public static FileInputStream newFileInputStream(File file) throws FileNotFoundException {
        return openInputStream(file);
    }

    public static InputStream openStream(File file) throws FileNotFoundException {
        return openInputStream(file);
    }

    public static FileOutputStream openOutputStream(File file) throws FileNotFoundException {
        // Opening for output creates the file or truncates an existing one to zero length; only
        // the String form with append set to true keeps the old content.
        return new FileOutputStream(file);
    }

    public static FileOutputStream openOutputStream(String path) throws FileNotFoundException {
        return new FileOutputStream(path);
    }

    public static FileOutputStream openOutputStream(String path, boolean append) throws FileNotFoundException {
        return new FileOutputStream(path, append);
    }

    public static FileOutputStream openOutput(File file) throws FileNotFoundException {
        return openOutputStream(file);
    }
}
