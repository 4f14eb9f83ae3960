/*
 * Null-tolerant wrapper around a Bundle whose accessors never throw. Every call on the wrapped
 * bundle sits in a try that catches BadParcelableException and any other Exception, logs a
 * warning, and falls back. Getters then return null, an empty string, 0, false or the caller's
 * default, and setters do nothing. The same fallbacks apply when the wrapped bundle is null, and
 * nested bundles come back wrapped the same way.
 */
package com.hihonor.hisuite.utils;

import android.os.BadParcelableException;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Set;

public class SecureBundle {
    /**
     * May be null; hasBundle guards every accessor.
     */
    private Bundle bundle;

    private SecureBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Accepts null and stores the given bundle as is, so writes through the wrapper are visible to
     * the bundle's other holders.
     */
    public static SecureBundle wrap(Bundle bundle) {
        return new SecureBundle(bundle);
    }

    private boolean hasBundle() {
        return this.bundle != null;
    }

    /**
     * Returns the wrapped instance itself, which may be null.
     */
    public Bundle getBundle() {
        return this.bundle;
    }

    /**
     * Null means there is no bundle or the read failed; an empty set means the bundle has no keys.
     */
    public Set getKeys() {
        if (!hasBundle()) {
            return null;
        }
        String errString = "getLong exception!";
        try {
            return this.bundle.keySet();
        } catch (BadParcelableException e) {
            errString = "getLong BadParcelableException!";
        } catch (Exception e) {
        }
        Logger.w("SecureBundle", errString);
        return null;
    }

    /**
     * Does nothing when there is no bundle. A failure is only logged, so callers get no signal
     * that the value was not stored.
     */
    public void putString(@NonNull String key, @NonNull String value) {
        if (hasBundle()) {
            String errString = "putString exception!";
            try {
                this.bundle.putString(key, value);
                return;
            } catch (BadParcelableException e) {
                errString = "putString BadParcelableException!";
            } catch (Exception e) {
            }
            Logger.w("SecureBundle", errString);
        }
    }

    /**
     * Returns "" when there is no bundle or the read fails. A key with no string mapping yields
     * null from Bundle.getString, so callers must handle both "" and null.
     */
    public String getString(@NonNull String key) {
        if (!hasBundle()) {
            return "";
        }
        String errString = "getString exception!";
        try {
            return this.bundle.getString(key);
        } catch (BadParcelableException e) {
            errString = "getString BadParcelableException!";
        } catch (Exception e) {
        }
        Logger.w("SecureBundle", errString);
        return "";
    }

    /**
     * Null for no bundle, a failed read, or a key without a string array.
     */
    public String[] getStringArray(@NonNull String key) {
        if (!hasBundle()) {
            return null;
        }
        String errString = "getString exception!";
        try {
            return this.bundle.getStringArray(key);
        } catch (BadParcelableException e) {
            errString = "getString BadParcelableException!";
        } catch (Exception e) {
        }
        Logger.w("SecureBundle", errString);
        return null;
    }

    public ArrayList getStringArrayList(@NonNull String key) {
        if (!hasBundle()) {
            return null;
        }
        String errString = "getString exception!";
        try {
            return this.bundle.getStringArrayList(key);
        } catch (BadParcelableException e) {
            errString = "getString BadParcelableException!";
        } catch (Exception e) {
        }
        Logger.w("SecureBundle", errString);
        return null;
    }

    /**
     * 0 also comes back for a missing key, because Bundle.getLong defaults to 0; use containsKey
     * to tell the two apart.
     */
    public long getLong(@NonNull String key) {
        if (!hasBundle()) {
            return 0;
        }
        String errString = "getLong exception!";
        try {
            return this.bundle.getLong(key);
        } catch (BadParcelableException e) {
            errString = "getLong BadParcelableException!";
        } catch (Exception e) {
        }
        Logger.w("SecureBundle", errString);
        return 0;
    }

    public void putInt(@NonNull String key, int value) {
        if (hasBundle()) {
            String errString = "putString exception!";
            try {
                this.bundle.putInt(key, value);
                return;
            } catch (BadParcelableException e) {
                errString = "putString BadParcelableException!";
            } catch (Exception e) {
            }
            Logger.w("SecureBundle", errString);
        }
    }

    public void putBundle(@NonNull String key, @NonNull Bundle value) {
        if (hasBundle()) {
            String errString = "putString exception!";
            try {
                this.bundle.putBundle(key, value);
                return;
            } catch (BadParcelableException e) {
                errString = "putString BadParcelableException!";
            } catch (Exception e) {
            }
            Logger.w("SecureBundle", errString);
        }
    }

    /**
     * 0 for a missing key as well as for no bundle or a failed read.
     */
    public int getInt(@NonNull String key) {
        if (!hasBundle()) {
            return 0;
        }
        String errString = "getInt exception!";
        try {
            return this.bundle.getInt(key);
        } catch (BadParcelableException e) {
            errString = "getInt BadParcelableException!";
        } catch (Exception e) {
        }
        Logger.w("SecureBundle", errString);
        return 0;
    }

    /**
     * Also false when the lookup throws, so a bundle that fails to read looks the same as one
     * without the key.
     */
    public boolean containsKey(String key) {
        if (!hasBundle()) {
            return false;
        }
        String errString = "getLong exception!";
        try {
            return this.bundle.containsKey(key);
        } catch (BadParcelableException e) {
            errString = "getLong BadParcelableException!";
        } catch (Exception e) {
        }
        Logger.w("SecureBundle", errString);
        return false;
    }

    /**
     * Wraps the nested bundle without copying it. Returns null when the nested bundle is absent,
     * when there is no outer bundle, or when the read fails.
     */
    public SecureBundle getNestedBundle(@NonNull String key) {
        if (!hasBundle()) {
            return null;
        }
        String errString = "getLong exception!";
        try {
            Bundle nestedBundle = this.bundle.getBundle(key);
            if (nestedBundle != null) {
                return new SecureBundle(nestedBundle);
            }
            return null;
        } catch (BadParcelableException e) {
            errString = "getLong BadParcelableException!";
        } catch (Exception e) {
        }
        Logger.w("SecureBundle", errString);
        return null;
    }

    /**
     * A null value throws NullPointerException while unboxing inside the try; the generic catch
     * logs it and nothing is stored.
     */
    public void putBoolean(@NonNull String key, Boolean value) {
        if (hasBundle()) {
            String errString = "putBoolean exception!";
            try {
                this.bundle.putBoolean(key, value.booleanValue());
                return;
            } catch (BadParcelableException e) {
                errString = "putBoolean BadParcelableException!";
            } catch (Exception e) {
            }
            Logger.w("SecureBundle", errString);
        }
    }

    /**
     * False for a missing key, no bundle, or a failed read.
     */
    public boolean getBoolean(@NonNull String key) {
        if (!hasBundle()) {
            return false;
        }
        String errString = "getBooleanExtra exception!";
        try {
            return this.bundle.getBoolean(key);
        } catch (BadParcelableException e) {
            errString = "getBooleanExtra BadParcelableException!";
        } catch (Exception e) {
        }
        Logger.w("SecureBundle", errString);
        return false;
    }

    /**
     * defaultValue is returned alike for a missing key, no bundle, and a failed read.
     */
    public boolean getBooleanOrDefault(@NonNull String key, boolean defaultValue) {
        if (!hasBundle()) {
            return defaultValue;
        }
        String errString = "getBoolean with default exception!";
        try {
            return this.bundle.getBoolean(key, defaultValue);
        } catch (BadParcelableException e) {
            errString = "getBoolean with default BadParcelableException!";
        } catch (Exception e) {
        }
        Logger.w("SecureBundle", errString);
        return defaultValue;
    }
}
