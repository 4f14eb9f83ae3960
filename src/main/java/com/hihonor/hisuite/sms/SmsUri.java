/*
 * Holds the platform SMS provider Uri that restored messages are inserted into.
 */
package com.hihonor.hisuite.sms;

import android.net.Uri;

class SmsUri {
    static final Uri SMS_URI = Uri.parse("content://sms");

}
