/*
 * Wraps an Intent so that reading extras never lets an exception escape. Each getter returns the
 * caller's default, null or "" when the wrapped intent is null, the key is null, or the platform
 * throws while unparceling, and it logs the failure. Instances are created only through wrap,
 * which accepts a null intent.
 */
package com.hihonor.hisuite.utils;

import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcelable;

public final class SecureIntent {
    private Intent intent;

    private SecureIntent(Intent intent) {
        this.intent = intent;
    }

    public static SecureIntent wrap(Intent i) {
        return new SecureIntent(i);
    }

    private boolean hasIntent() {
        return this.intent != null;
    }

    public int getIntExtra(String key, int defaultValue) {
        if (!hasIntent() || key == null) {
            return defaultValue;
        }
        // BadParcelableException is caught ahead of the general catch only to log it separately;
        // both paths return defaultValue.
        try {
            return this.intent.getIntExtra(key, defaultValue);
        } catch (BadParcelableException e) {
            Logger.error("SecureIntent", "getIntExtra BadParcelableException!");
            return defaultValue;
        } catch (Exception e) {
            Logger.error("SecureIntent", "getIntExtra exception!");
            return defaultValue;
        }
    }

    public long getLongExtra(String key, long defaultValue) {
        if (!hasIntent() || key == null) {
            return defaultValue;
        }
        try {
            return this.intent.getLongExtra(key, defaultValue);
        } catch (BadParcelableException e) {
            Logger.error("SecureIntent", "getLongExtra BadParcelableException!");
            return defaultValue;
        } catch (Exception e) {
            Logger.error("SecureIntent", "getLongExtra exception!");
            return defaultValue;
        }
    }

    /**
     * Returns null for a missing intent, a null key or a read failure, so callers cannot tell
     * these apart from an absent extra.
     */
    public Parcelable getParcelableExtra(String key) {
        if (!hasIntent() || key == null) {
            return null;
        }
        try {
            return this.intent.getParcelableExtra(key);
        } catch (BadParcelableException e) {
            Logger.error("SecureIntent", "getParcelableExtra BadParcelableException!");
            return null;
        } catch (Exception e) {
            Logger.error("SecureIntent", "getParcelableExtra<T> exception!");
            return null;
        }
    }

    public String getAction() {
        // Never returns null: both a null intent and an intent without an action give "".
        return hasIntent() ? this.intent.getAction() != null ? this.intent.getAction() : "" : "";
    }

    public boolean getBooleanExtra(String key, boolean defaultValue) {
        if (!hasIntent() || key == null) {
            return defaultValue;
        }
        try {
            return this.intent.getBooleanExtra(key, defaultValue);
        } catch (BadParcelableException e) {
            Logger.error("SecureIntent", "getBooleanExtra BadParcelableException!");
            return defaultValue;
        } catch (Exception e) {
            Logger.error("SecureIntent", "getBooleanExtra exception!");
            return defaultValue;
        }
    }

    /**
     * Unlike the keyed getters there is no key to check; any failure gives null.
     */
    public Bundle getExtras() {
        if (!hasIntent()) {
            return null;
        }
        try {
            return this.intent.getExtras();
        } catch (BadParcelableException e) {
            Logger.error("SecureIntent", "getExtras BadParcelableException!");
            return null;
        } catch (Exception e) {
            Logger.error("SecureIntent", "getExtras exception!");
            return null;
        }
    }

    /**
     * The fallback is "", but when the intent is present and the key is absent,
     * Intent.getStringExtra returns null and that null is passed through.
     */
    public String getStringExtra(String key) {
        if (!hasIntent() || key == null) {
            return "";
        }
        try {
            return this.intent.getStringExtra(key);
        } catch (BadParcelableException e) {
            Logger.error("SecureIntent", "getStringExtra BadParcelableException!");
            return "";
        } catch (Exception e) {
            Logger.error("SecureIntent", "getStringExtra exception!");
            return "";
        }
    }
}
