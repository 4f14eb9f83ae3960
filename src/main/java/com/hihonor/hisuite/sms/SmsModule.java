/*
 * Keeps one shared instance that reads, deletes, marks as read and sends SMS through the Telephony
 * SMS provider, and wraps most results in ProtoEnvelope replies. registerReceivers must run first:
 * it refreshes SIM state, loads the column projection that every read query passes to readSms, and
 * registers the send-result and incoming-SMS receivers. unregisterReceivers resets that state.
 * Sending takes two steps: prepareSms writes outbox rows and returns their ids, then
 * sendSmsMessage hands each message to the radio with a broadcast that reports the result.
 * defaultSmsPackage links changeDefaultSmsApp with restoreDefaultSmsApp, so the app that was
 * default before the switch can be requested again later.
 */
package com.hihonor.hisuite.sms;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import androidx.annotation.NonNull;

import com.hihonor.android.telephony.MSimSmsManager;
import com.hihonor.android.telephony.MSimTelephonyManager;
import com.hihonor.android.telephony.SubscriptionManagerEx;
import com.hihonor.hisuite.protocol.AuthToken;
import com.hihonor.hisuite.protocol.CodeBodyStampMessage;
import com.hihonor.hisuite.protocol.CountInfo;
import com.hihonor.hisuite.protocol.CounterRecord;
import com.hihonor.hisuite.protocol.IdListResponse;
import com.hihonor.hisuite.protocol.ItemBatch;
import com.hihonor.hisuite.protocol.LongArrayMessage;
import com.hihonor.hisuite.protocol.LongListRecord;
import com.hihonor.hisuite.protocol.MessageListMessage;
import com.hihonor.hisuite.protocol.OptionedMessage;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.RecordBatchMessage;
import com.hihonor.hisuite.protocol.RecordList;
import com.hihonor.hisuite.protocol.SdkHelper;
import com.hihonor.hisuite.protocol.SyncTaskDetail;
import com.hihonor.hisuite.protocol.TaskRecord;
import com.hihonor.hisuite.protocol.TaskRecord2;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.EventDispatcher;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;
import com.hihonor.hisuite.utils.ThreadUtils;
import app.compat.MagicSdkApiAdapter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SmsModule {
    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance,
     * and deleteMessages calls through it.
     */
    private static final SmsModule instance = new SmsModule();
    /**
     * Both receivers are static and are created once, so each registerReceivers and
     * unregisterReceivers call works on the same receiver objects.
     */
    private static SmsSendReceiver sendReceiver = new SmsSendReceiver();
    private static MessageArrivedReceiver smsReceiver = new MessageArrivedReceiver();
    /**
     * Columns passed to the SMS queries; registerReceivers sets it from SimUtils and
     * unregisterReceivers sets it to null, which makes the provider return every column.
     */
    String[] projection = null;
    /**
     * Set to false at the start of registerReceivers and to true at the end of
     * unregisterReceivers.
     */
    boolean unregistered = false;
    private boolean registered = false;
    /**
     * Both collections are cleared at the start of each registerReceivers call; pendingIds grows
     * through addPendingId.
     */
    static List pendingMessages = new ArrayList(1);
    static Set pendingIds = new HashSet(1);
    /**
     * The package that was the default SMS app before this app asked to take over;
     * changeDefaultSmsApp(count 2) and restoreDefaultSmsApp ask for it back.
     */
    private String defaultSmsPackage = null;

    private SmsModule() {
    }

    public static SmsModule getInstance() {
        return instance;
    }

    /**
     * Deletes every message whose thread_id is in the array, so whole conversations go; offset
     * holds the deleted row count and mode becomes 1 only when at least one row went. An empty
     * array or any caught exception leaves mode 2.
     */
    private TaskRecord deleteConversations(long[] idArray) {
        TaskRecord response = new TaskRecord();
        response.mode = 2;
        try {
            if (idArray.length <= 0) {
                return response;
            }
            // The selection is the column name followed by the IN clause that DeviceUtils builds
            // from the ids, so no selection arguments are passed.
            StringBuilder selection = new StringBuilder(16).append("thread_id").append(DeviceUtils.buildInClause(idArray));
            response.offset = HiSuiteApplication.getAppContext().getContentResolver().delete(SmsUri.SMS_URI, selection.toString(), null);
            if (response.offset > 0) {
                response.mode = 1;
            }
            return response;
        } catch (IllegalStateException e) {
            Logger.error("SmsModule", "deleteConversation IllegalStateException");
            return response;
        } catch (SQLException e2) {
            Logger.error("SmsModule", "deleteConversation SQLException");
            return response;
        } catch (Exception e3) {
            Logger.error("SmsModule", "deleteConversation Exception");
            return response;
        }
    }

    /**
     * Level 1 deletes single messages by _id; any other level deletes whole threads. The reply
     * echoes the level in length and the ids in timestamps. Without SMS permission it returns mode
     * 2 and echoes nothing.
     */
    public ProtoEnvelope deleteMessages(@NonNull LongListRecord cmd) {
        TaskRecord response;
        if (!RuntimePermissionChecker.hasSmsPermission()) {
            TaskRecord response2 = new TaskRecord();
            response2.mode = 2;
            return new ProtoEnvelope(response2.priority, response2);
        }
        if (cmd.level == 1) {
            response = instance.deleteSms(cmd.values);
        } else {
            response = instance.deleteConversations(cmd.values);
        }
        response.length = cmd.level;
        response.timestamps = cmd.values;
        return new ProtoEnvelope(response.priority, response);
    }

    /**
     * Reads every message that is not a draft (type 3) and has an address, and returns them under
     * the given priority as flags. Without permission, an empty cursor or a query error, records
     * stays a zero-length array.
     */
    public ProtoEnvelope getAllSms(int priority) {
        RecordBatchMessage response = new RecordBatchMessage();
        response.flags = priority;
        response.records = new TaskRecord2[0];
        if (RuntimePermissionChecker.hasSmsPermission()) {
            Cursor cursor = null;
            try {
                try {
                    cursor = HiSuiteApplication.getAppContext().getContentResolver().query(SmsUri.SMS_URI, this.projection, " type != 3 and address is not null", null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        // The array is sized from getCount before iteration, and i fills it in
                        // cursor order.
                        response.records = new TaskRecord2[cursor.getCount()];
                        int i = 0;
                        while (cursor.moveToNext()) {
                            response.records[i] = readSms(cursor);
                            i++;
                        }
                        Logger.info();
                    }
                } catch (IllegalStateException e) {
                    Logger.error("SmsModule", "getSms SQL IllegalStateException occur");
                } catch (SQLException e2) {
                    Logger.error("SmsModule", "getSms SQL error occur");
                } catch (Exception e3) {
                    Logger.error("SmsModule", "getSms SQL Exception occur");
                }
                // The cursor is closed here after the inner catches; the outer Throwable handler
                // closes it only for throwables those catches do not take.
                if (cursor != null) {
                    cursor.close();
                }
                Logger.info();
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        } else {
            Logger.warn("SmsModule", "PERMISSION_SMS not be granted");
        }
        return new ProtoEnvelope(response.revision, response);
    }

    /**
     * Looks up messages by _id and returns them in the order the provider gives, not in the order
     * of the ids. A null or empty array returns an empty array, and a query error returns the rows
     * read before it.
     */
    public TaskRecord2[] getSmsByIds(long[] idArray) {
        if (idArray == null) {
            return new TaskRecord2[0];
        }
        List responses = new ArrayList(1);
        if (idArray.length > 0) {
            StringBuilder selection = new StringBuilder(16).append("_id").append(DeviceUtils.buildInClause(idArray));
            Cursor cursor = null;
            try {
                try {
                    cursor = HiSuiteApplication.getAppContext().getContentResolver().query(SmsUri.SMS_URI, this.projection, selection.toString(), null, null);
                    while (cursor != null && cursor.moveToNext()) {
                        responses.add(readSms(cursor));
                    }
                } catch (IllegalStateException e) {
                    Logger.error("SmsModule", "getSmsById SQL IllegalStateException occur");
                } catch (SQLException e2) {
                    Logger.error("SmsModule", "getSmsById SQL error occur");
                } catch (Exception e3) {
                    Logger.error("SmsModule", "getSmsById SQL Exception occur");
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        }
        TaskRecord2[] smses = new TaskRecord2[responses.size()];
        responses.toArray(smses);
        return smses;
    }

    /**
     * Counts the same rows getAllSms would return (no drafts, address present), asking only for
     * _id. It returns 0 without permission, on a null cursor and on any error; the finally block
     * closes the cursor on every path.
     */
    public int getCount() {
        if (!RuntimePermissionChecker.hasSmsPermission()) {
            Logger.debug();
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = HiSuiteApplication.getAppContext().getContentResolver().query(Uri.parse("content://sms"), new String[]{"_id"}, "type != 3 and address is not null", null, null);
            if (cursor == null) {
                return 0;
            }
            return cursor.getCount();
        } catch (IllegalStateException e) {
            Logger.error("SmsModule", "getSmsCount SQL IllegalStateException occur");
            return 0;
        } catch (SQLException e2) {
            Logger.error("SmsModule", "getSmsCount SQL error occur");
            return 0;
        } catch (Exception e3) {
            Logger.error("SmsModule", "getSmsCount SQL Exception occur");
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Duplicate check: true when a row in the same thread has the same body and address and a date
     * within one second of smsInfo.duration. For example, duration 5000 matches dates from 5000 to
     * 5999. Type 1 (inbox) must match exactly, while type 2 (sent) also matches higher types such
     * as outbox or failed. Any other type adds no type filter. Errors return false.
     */
    boolean isSmsExist(long threadId, TaskRecord2 smsInfo) {
        Cursor cursor = null;
        long date = smsInfo.duration;
        long dateEnd = date + 1000;
        int type = smsInfo.kind;
        boolean result = false;
        String selection = "thread_id=? AND body=? AND date>=? AND date<? AND address=?";
        if (type == 1) {
            selection = new StringBuilder(selection).append(" AND type=?").toString();
        } else if (type == 2) {
            selection = new StringBuilder(selection).append(" AND type>=?").toString();
        } else {
            Logger.debug();
        }
        // The type is passed as the sixth argument, after thread, body, date, end date and
        // address, in the same order as the placeholders, only when a type clause was added.
        String[] selectionArgs = {String.valueOf(threadId), smsInfo.label, String.valueOf(date), String.valueOf(dateEnd), smsInfo.title, String.valueOf(type)};
        // Without a type clause there are only five placeholders, so the sixth argument is dropped
        // to keep the argument count equal to the placeholder count.
        if (type != 1 && type != 2) {
            selectionArgs = Arrays.copyOf(selectionArgs, 5);
        }
        try {
            try {
                cursor = HiSuiteApplication.getAppContext().getContentResolver().query(SmsUri.SMS_URI, null, selection, selectionArgs, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        result = true;
                    }
                }
            } catch (IllegalStateException e) {
                Logger.error("SmsModule", "isSmsExist SQL IllegalStateException occur");
                return false;
            } catch (SQLException e2) {
                Logger.error("SmsModule", "isSmsExist SQL error occur");
                return false;
            } catch (Exception e3) {
                Logger.error("SmsModule", "isSmsExist SQL Exception occur");
                return false;
            }
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * For kind 1 it writes one outbox row for each recipient in tags and returns the new row ids
     * in the same order; a slot stays 0 when that insert failed or its id could not be read. For
     * any other kind the message already exists, and its stamp is returned as the single id.
     */
    public long[] prepareSms(@NonNull CodeBodyStampMessage smsList) {
        long[] smses;
        TaskRecord2 smsInfo = smsList.body;
        if (smsList.kind == 1) {
            // Whether delivery reports are asked for comes from the default shared preferences and
            // is false when unset.
            boolean deliveryReport = PreferenceManager.getDefaultSharedPreferences(HiSuiteApplication.getAppContext())
                    .getBoolean("pref_key_sms_delivery_reports", false);
            Set recipients = new HashSet(1);
            recipients.addAll(Arrays.asList(smsInfo.tags));
            // endTime carries the thread id; 0 means none is known, so the thread is found or
            // created from the set of recipients.
            long threadId = smsInfo.endTime;
            if (threadId == 0) {
                threadId = Telephony.Threads.getOrCreateThreadId(HiSuiteApplication.getAppContext(), recipients);
            }
            recipients.clear();
            smses = new long[smsInfo.tags.length];
            long[] dates = new long[smsInfo.tags.length];
            // Each recipient gets its own outbox row and its own timestamp, taken just before that
            // insert.
            for (int i = 0; i < smsInfo.tags.length; i++) {
                dates[i] = System.currentTimeMillis();
                Uri uri = null;
                try {
                    // Outbox.addMessage is hidden, so it is reached through reflection
                    uri = (Uri) Telephony.Sms.Outbox.class.getMethod("addMessage", ContentResolver.class, String.class, String.class, String.class, Long.class, Boolean.TYPE, Long.TYPE).invoke(null, HiSuiteApplication.getAppContext().getContentResolver(), smsInfo.tags[i], smsInfo.label, null, Long.valueOf(dates[i]), Boolean.valueOf(deliveryReport), Long.valueOf(threadId));
                } catch (NoSuchMethodException e) {
                    Logger.error("SmsModule", "prepareForSendSms NoSuchMethodException");
                } catch (IllegalAccessException e) {
                    Logger.error("SmsModule", "prepareForSendSms IllegalAccessException");
                } catch (IllegalArgumentException e) {
                    Logger.error("SmsModule", "prepareForSendSms IllegalArgumentException");
                } catch (InvocationTargetException e) {
                    Logger.error("SmsModule", "prepareForSendSms InvocationTargetException");
                }
                // The row id is the last segment of the returned URI; parseInt limits it to int
                // range, and an unparsable or missing segment gives -1, which skips the update.
                if (uri != null) {
                    int messageId;
                    try {
                        if (uri.getLastPathSegment() != null) {
                            messageId = Integer.parseInt(uri.getLastPathSegment());
                        } else {
                            messageId = -1;
                        }
                    } catch (NumberFormatException e) {
                        Logger.error("SmsModule", "Number format exception");
                        messageId = -1;
                    }
                    if (messageId != -1) {
                        smses[i] = messageId;
                        // Writes the same date onto the new row again and, on multi-SIM devices,
                        // stores level in the subscription column. Update errors are only logged
                        // and the id is still returned.
                        ContentValues values = new ContentValues();
                        values.put("date", Long.valueOf(dates[i]));
                        if (SimUtils.isMsimSupported()) {
                            values.put(SimUtils.getSubIdColumn(), Integer.valueOf(smsInfo.level));
                        }
                        try {
                            HiSuiteApplication.getAppContext().getContentResolver().update(uri, values, "_id=?", new String[]{String.valueOf(smses[i])});
                        } catch (IllegalStateException e2) {
                            Logger.error("SmsModule", "fillContentValues IllegalStateException occur");
                        } catch (SQLException e3) {
                            Logger.error("SmsModule", "fillContentValues SQLException occur");
                        } catch (Exception e4) {
                            Logger.error("SmsModule", "fillContentValues Exception occur");
                        }
                    }
                }
            }
        } else {
            smses = new long[]{smsList.stamp};
        }
        return smses;
    }

    /**
     * Sends the message text to the address in title. The PendingIntent broadcasts
     * com.hihonor.hisuite.sms.send inside this package, carrying the message id, thread id and
     * date, which the registered send receiver takes. Without SMS permission it only logs.
     */
    public void sendSmsMessage(@NonNull TaskRecord2 smsInfo) {
        if (!RuntimePermissionChecker.hasSmsPermission()) {
            Logger.warn("SmsModule", "PERMISSION_sms not be granted");
            return;
        }
        Intent sendIntent = new Intent("com.hihonor.hisuite.sms.send");
        sendIntent.setPackage(HiSuiteApplication.getAppContext().getPackageName());
        sendIntent.putExtra("message_id", smsInfo.startTime);
        sendIntent.putExtra("thread_id", smsInfo.endTime);
        sendIntent.putExtra("date", smsInfo.duration);
        // Request code: message id followed by the last four digits of the date
        String date = String.valueOf(smsInfo.duration);
        String dateSuffix = date.substring(date.length() - 4);
        int requestCode;
        try {
            // The joined digits are parsed as a long and kept to int range, so large message ids
            // still give a request code.
            requestCode = (int) Long.parseLong(smsInfo.startTime + dateSuffix);
        } catch (NumberFormatException e) {
            Logger.error("SmsModule", "Number format exception");
            requestCode = -1;
        }
        // A request code of -1 means the digits could not be parsed, so nothing is sent.
        if (requestCode == -1) {
            return;
        }
        // Immutable, so the receiver cannot alter the extras.
        PendingIntent sendPI = PendingIntent.getBroadcast(HiSuiteApplication.getAppContext(), requestCode, sendIntent, PendingIntent.FLAG_IMMUTABLE);
        ArrayList<PendingIntent> piList = new ArrayList<>(1);
        piList.add(sendPI);
        SmsManager smsManager = SmsManager.getDefault();
        // divideMessage splits the body into parts that each fit one SMS, and the whole list goes
        // out as one multipart send.
        ArrayList<String> textList = smsManager.divideMessage(smsInfo.label);
        // When the SIM is ready, the message goes through the multi-SIM manager on the
        // subscription of slot level; otherwise the default SmsManager sends it.
        if (SimUtils.isSimReady()) {
            int slotId = smsInfo.level;
            // The first subscription id of the slot is used; a slot with none gives -1, which is
            // still passed to the send and network-type calls.
            int[] subIds = SubscriptionManagerEx.getSubId(slotId);
            int subId;
            if (subIds != null && subIds.length != 0) {
                subId = subIds[0];
            } else {
                Logger.error("SimUtils", "slot is invalid, slotId: ", Integer.valueOf(slotId));
                subId = -1;
            }
            String number = smsInfo.title;
            // The platform's MSimSmsManager is used directly on the new API and through reflection
            // otherwise; a reflection failure is only logged and the message is not sent.
            if (MagicSdkApiAdapter.isUseNewApi()) {
                MSimSmsManager.getDefault().sendMultipartTextMessage(number, null, textList, piList, null, subId);
            } else {
                try {
                    Class<?> managerClass = Class.forName("android.telephony.MSimSmsManager");
                    Object manager = managerClass.getMethod("getDefault").invoke(null);
                    managerClass.getMethod("sendMultipartTextMessage", String.class, String.class, ArrayList.class,
                            ArrayList.class, ArrayList.class, int.class).invoke(manager, number, null, textList, piList, null, subId);
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    Logger.error("MagicSdkApiAdapter", "sendMultipartTextMessage: " + e);
                }
            }
            // The query asks for zero rows ("limit 0" in the sort order) only to read the column
            // names and learn whether the table has network_type. Errors leave the flag false.
            boolean hasSimColumn = false;
            if (RuntimePermissionChecker.hasSmsPermission()) {
                Cursor cursor = null;
                try {
                    cursor = HiSuiteApplication.getAppContext().getContentResolver().query(SmsUri.SMS_URI, null, null, null, " _id desc limit 0");
                    if (cursor != null) {
                        hasSimColumn = cursor.getColumnIndex("network_type") != -1;
                    }
                } catch (IllegalStateException e) {
                    Logger.error("SmsModule", "hasNetworkTypeColumn SQL IllegalStateException occur");
                } catch (SQLException e2) {
                    Logger.error("SmsModule", "hasNetworkTypeColumn SQL error occur");
                } catch (Exception e3) {
                    Logger.error("SmsModule", "hasNetworkTypeColumn SQL Exception occur");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            if (hasSimColumn) {
                ContentValues values2 = new ContentValues();
                int netType;
                if (MagicSdkApiAdapter.isUseNewApi()) {
                    netType = MSimTelephonyManager.getNetworkType(subId);
                } else {
                    try {
                        netType = (Integer) Class.forName("android.telephony.MSimTelephonyManager")
                                .getMethod("getNetworkType", int.class).invoke(null, subId);
                    } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        Logger.error("MagicSdkApiAdapter", "getNetworkType: " + e);
                        netType = -1;
                    }
                }
                values2.put("network_type", Integer.valueOf(netType));
                // Stores the subscription's network type, or -1 if it could not be read, on the
                // row whose _id is the message id. This update is not in a try block, so its
                // exceptions reach the caller.
                HiSuiteApplication.getAppContext().getContentResolver().update(ContentUris.withAppendedId(SmsUri.SMS_URI, smsInfo.startTime), values2, null, null);
            }
        } else {
            // Without a ready SIM, the default subscription sends to the address in title.
            smsManager.sendMultipartTextMessage(smsInfo.title, null, textList, piList, null);
        }
    }

    /**
     * Deletes messages by _id with the same result rules as deleteConversations: offset counts the
     * rows deleted and mode 1 means at least one went. An empty array returns mode 2 before any
     * query.
     */
    private TaskRecord deleteSms(long[] idArray) {
        TaskRecord result = new TaskRecord();
        result.mode = 2;
        if (idArray.length <= 0) {
            return result;
        }
        StringBuilder selection = new StringBuilder(16).append("_id").append(DeviceUtils.buildInClause(idArray));
        try {
            result.offset = HiSuiteApplication.getAppContext().getContentResolver().delete(SmsUri.SMS_URI, selection.toString(), null);
            if (result.offset > 0) {
                result.mode = 1;
            }
            return result;
        } catch (IllegalStateException e) {
            Logger.error("SmsModule", "deleteSms IllegalStateException");
            return result;
        } catch (SQLException e2) {
            Logger.error("SmsModule", "deleteSms SQLException");
            return result;
        } catch (Exception e3) {
            Logger.error("SmsModule", "deleteSms Exception");
            return result;
        }
    }

    /**
     * Maps one cursor row onto TaskRecord2: _id to startTime, thread_id to endTime, address to
     * title, date to duration, read to state, type to kind, body to label and protocol to limit. A
     * null address or body becomes an empty string. getColumnIndexOrThrow throws if the projection
     * lacks a column, and the callers catch that.
     */
    static TaskRecord2 readSms(Cursor cursor) {
        TaskRecord2 smsInfo = new TaskRecord2();
        smsInfo.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        smsInfo.endTime = cursor.getLong(cursor.getColumnIndexOrThrow("thread_id"));
        smsInfo.title = DeviceUtils.nullToEmpty(cursor.getString(cursor.getColumnIndexOrThrow("address")));
        smsInfo.duration = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
        smsInfo.state = cursor.getInt(cursor.getColumnIndexOrThrow("read"));
        smsInfo.kind = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
        if (body == null) {
            body = "";
        }
        smsInfo.label = body;
        smsInfo.limit = cursor.getInt(cursor.getColumnIndexOrThrow("protocol"));
        // The subscription column is read only on multi-SIM devices and only if the cursor has it;
        // otherwise level keeps its default.
        if (SimUtils.isMsimSupported() && cursor.getColumnIndex(SimUtils.getSubIdColumn()) != -1) {
            smsInfo.level = cursor.getInt(cursor.getColumnIndex(SimUtils.getSubIdColumn()));
        }
        return smsInfo;
    }

    /**
     * A null intent gives an empty array instead of being passed to Telephony.
     */
    static SmsMessage[] getMessagesFromIntent(Intent intent) {
        if (intent != null) {
            return Telephony.Sms.Intents.getMessagesFromIntent(intent);
        }
        return new SmsMessage[0];
    }

    /**
     * count 1 marks the listed ids read and any other count marks them unread. level becomes 1
     * only when at least one row was updated; an empty id list or an error leaves 2. The reply is
     * wrapped under response.kind.
     */
    public ProtoEnvelope setSmsRead(@NonNull LongArrayMessage cmd) {
        OptionedMessage response = new OptionedMessage();
        response.level = 2;
        if (cmd.ids.length > 0) {
            ContentValues values = new ContentValues();
            values.put("read", Integer.valueOf(cmd.count == 1 ? 1 : 0));
            StringBuilder selection = new StringBuilder(16).append("_id").append(DeviceUtils.buildInClause(cmd.ids));
            try {
                int params = HiSuiteApplication.getAppContext().getContentResolver().update(SmsUri.SMS_URI, values, selection.toString(), null);
                if (params > 0) {
                    response.level = 1;
                }
            } catch (IllegalStateException e) {
                Logger.error("SmsModule", "setSmsState IllegalStateException");
            } catch (SQLiteException e2) {
                Logger.error("SmsModule", "setSmsState exception");
            } catch (Exception e3) {
                Logger.error("SmsModule", "setSmsState Exception");
            }
        }
        return new ProtoEnvelope(response.kind, response);
    }

    /**
     * count 1 asks to make this app the default: offset 1 if it already is, else the current
     * default is remembered (com.android.mms when there is none), the request is started and
     * offset is 2. count 2 asks for the remembered package back: offset 1 if none is remembered, 2
     * if a request is started, unset if it is already default. Any other count returns null.
     * Offset 2 only means a request was launched.
     */
    public ProtoEnvelope changeDefaultSmsApp(@NonNull CountInfo cmd) {
        CounterRecord response = new CounterRecord();
        int i = cmd.count;
        if (i == 1) {
            if (isDefaultSmsApp()) {
                response.offset = 1;
            } else {
                String smsAppPackage = Telephony.Sms.getDefaultSmsPackage(HiSuiteApplication.getAppContext());
                this.defaultSmsPackage = smsAppPackage;
                if (smsAppPackage == null) {
                    this.defaultSmsPackage = "com.android.mms";
                }
                requestDefaultSmsApp(HiSuiteApplication.getAppContext().getPackageName());
                response.offset = 2;
            }
        } else if (i != 2) {
            return null;
        } else {
            String str = this.defaultSmsPackage;
            if (str == null || str.length() <= 0) {
                response.offset = 1;
            } else if (!this.defaultSmsPackage.equals(Telephony.Sms.getDefaultSmsPackage(HiSuiteApplication.getAppContext()))) {
                requestDefaultSmsApp(this.defaultSmsPackage);
                response.offset = 2;
            }
        }
        return new ProtoEnvelope(response.count, response);
    }

    /** Every conversation, as the restore (408) takes it back. */
    public ProtoEnvelope getAllConversations() {
        RecordList response = new RecordList();
        response.records = getConversations(null);
        return new ProtoEnvelope(response.code, response);
    }

    /** The conversations of the given thread ids; an empty list reads none. */
    public ProtoEnvelope getConversationsByIds(@NonNull IdListResponse cmd) {
        MessageListMessage response = new MessageListMessage();
        response.items = cmd.ids.length > 0 ? getConversations(cmd.ids) : new SyncTaskDetail[0];
        return new ProtoEnvelope(response.kind, response);
    }

    /**
     * Groups the messages by thread in the shape SmsRestoreTask reads: the thread's addresses as
     * tags and its messages as items. Drafts and rows without an address are left out, as in
     * getAllSms; null thread ids read all threads. Missing permission or a failed query gives
     * what was read so far.
     */
    private SyncTaskDetail[] getConversations(long[] threadIds) {
        // Insertion order is kept, and with the thread_id, date sort order this yields threads by
        // ascending id, each with its messages oldest first.
        Map<Long, List<TaskRecord2>> threads = new LinkedHashMap<>();
        if (!RuntimePermissionChecker.hasSmsPermission()) {
            Logger.warn("SmsModule", "PERMISSION_SMS not be granted");
            return new SyncTaskDetail[0];
        }
        // Each id gets its own "?" and is bound as an argument; for example, ids {7, 9} add " and
        // thread_id in (?,?)" with arguments "7" and "9".
        StringBuilder selection = new StringBuilder(" type != 3 and address is not null");
        String[] args = null;
        if (threadIds != null) {
            args = new String[threadIds.length];
            selection.append(" and thread_id in (");
            for (int i = 0; i < threadIds.length; i++) {
                args[i] = String.valueOf(threadIds[i]);
                selection.append(i == 0 ? "?" : ",?");
            }
            selection.append(")");
        }
        // Try-with-resources closes the cursor on every path and skips close when the query
        // returns null.
        try (Cursor cursor = HiSuiteApplication.getAppContext().getContentResolver().query(SmsUri.SMS_URI, this.projection, selection.toString(), args, "thread_id, date")) {
            while (cursor != null && cursor.moveToNext()) {
                TaskRecord2 sms = readSms(cursor);
                // Messages are grouped by their thread id, which readSms puts in endTime.
                threads.computeIfAbsent(sms.endTime, id -> new ArrayList<>()).add(sms);
            }
        } catch (Exception e) {
            Logger.error("SmsModule", "getConversations SQL Exception occur");
        }
        SyncTaskDetail[] conversations = new SyncTaskDetail[threads.size()];
        int i = 0;
        for (List<TaskRecord2> messages : threads.values()) {
            // Addresses are de-duplicated in first-seen order; a thread with messages from A, B
            // and A gets tags {A, B}.
            Set<String> addresses = new LinkedHashSet<>();
            for (TaskRecord2 sms : messages) {
                addresses.add(sms.title);
            }
            conversations[i] = new SyncTaskDetail();
            conversations[i].tags = addresses.toArray(new String[0]);
            conversations[i].items = messages.toArray(new TaskRecord2[0]);
            i++;
        }
        return conversations;
    }

    /**
     * Because pendingIds is a set, adding the same id twice keeps one entry.
     */
    public void addPendingId(long id) {
        pendingIds.add(Long.valueOf(id));
    }

    /**
     * Runs an SmsRestoreTask for this module and the batch on a new named thread and returns at
     * once.
     */
    public void startAsync(@NonNull ItemBatch data) {
        ThreadUtils.newNamedThread(new SmsRestoreTask(this, data)).start();
    }

    /**
     * Clears the flags and pending collections first, so every call starts from the same state. If
     * refreshSimState fails, it returns with no receivers registered and the projection unchanged.
     * The send-result receiver is registered whatever the permission state.
     */
    public void registerReceivers() {
        ProtoEnvelope errorResponse;
        try {
            Logger.debug();
            this.registered = false;
            pendingMessages.clear();
            pendingIds.clear();
            this.unregistered = false;
            if (!SimUtils.refreshSimState()) {
                return;
            }
            this.projection = SimUtils.getMessageProjection();
            IntentFilter sendFilter = new IntentFilter("com.hihonor.hisuite.sms.send");
            if (sendReceiver != null) {
                if (DeviceUtils.isAndroidTiramisuOrLater()) {
                    // The send-result receiver requires the custom permission, so only senders
                    // holding it can deliver results; it is not exported.
                    HiSuiteApplication.getAppContext().registerReceiver(sendReceiver, sendFilter, "com.hihonor.hisuite.permission.SMS_SEND_RESULT", null, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    HiSuiteApplication.getAppContext().registerReceiver(sendReceiver, sendFilter, "com.hihonor.hisuite.permission.SMS_SEND_RESULT", null);
                }
            }
            IntentFilter receiveFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            if (RuntimePermissionChecker.hasSmsPermission()) {
                if (smsReceiver != null) {
                    if (DeviceUtils.isAndroidTiramisuOrLater()) {
                        // Incoming SMS come from the system, so this receiver is registered
                        // exported. It is registered only with SMS permission,
                        // and registered is set to true only here.
                        HiSuiteApplication.getAppContext().registerReceiver(smsReceiver, receiveFilter, Context.RECEIVER_EXPORTED);
                    } else {
                        HiSuiteApplication.getAppContext().registerReceiver(smsReceiver, receiveFilter);
                    }
                }
                this.registered = true;
            }
        } catch (IllegalArgumentException e) {
            // Both catch blocks do the same thing: they join a crash report, a line separator and
            // the exception message into an AuthToken and post it as a sticky event through
            // EventDispatcher.
            Logger.error("SmsModule", "SmsModule create failed");
            String content = DeviceUtils.buildCrashReport();
            AuthToken authToken = new AuthToken();
            authToken.tokenValue = content;
            StringBuilder sb = new StringBuilder();
            authToken.tokenValue = sb.append(authToken.tokenValue).append(System.lineSeparator()).append(e.getMessage()).toString();
            errorResponse = new ProtoEnvelope(authToken.tokenType, authToken);
            EventDispatcher.getInstance().postStickyEvent(errorResponse);
        } catch (Exception e2) {
            Logger.error("SmsModule", "SmsModule create failed");
            String content2 = DeviceUtils.buildCrashReport();
            AuthToken authToken2 = new AuthToken();
            authToken2.tokenValue = content2;
            StringBuilder sb2 = new StringBuilder();
            authToken2.tokenValue = sb2.append(authToken2.tokenValue).append(System.lineSeparator()).append(e2.getMessage()).toString();
            errorResponse = new ProtoEnvelope(authToken2.tokenType, authToken2);
            EventDispatcher.getInstance().postStickyEvent(errorResponse);
        }
    }

    /**
     * True only when the system's default SMS package is this app's own package; no default gives
     * false.
     */
    public boolean isDefaultSmsApp() {
        String packageName = Telephony.Sms.getDefaultSmsPackage(HiSuiteApplication.getAppContext());
        if (packageName == null) {
            return false;
        }
        return packageName.equals(HiSuiteApplication.getAppContext().getPackageName());
    }

    public boolean isRegistered() {
        return this.registered;
    }

    /**
     * The same restore step as changeDefaultSmsApp with count 2, without a reply; the remembered
     * package is kept, so a later call asks again only if the default differs.
     */
    public void restoreDefaultSmsApp() {
        String str = this.defaultSmsPackage;
        if (str != null && str.length() > 0 && !this.defaultSmsPackage.equals(Telephony.Sms.getDefaultSmsPackage(HiSuiteApplication.getAppContext()))) {
            requestDefaultSmsApp(this.defaultSmsPackage);
        }
    }

    /**
     * First opens the settings dialog for choosing the default SMS app. Any failure to start it
     * launches the ACTION_CHANGE_DEFAULT intent through SdkHelper instead. With a null context
     * nothing is launched.
     */
    private void requestDefaultSmsApp(String packageName) {
        Context appContext = HiSuiteApplication.getAppContext();
        Intent intentRequest = buildDefaultSmsIntent(packageName, true);
        boolean isSetDefault = false;
        if (appContext != null) {
            String errMsg = null;
            try {
                appContext.startActivity(intentRequest);
            } catch (ActivityNotFoundException e) {
                errMsg = "Set default App not found activity.";
            } catch (SecurityException e2) {
                errMsg = "Set default App security exception.";
            } catch (Exception e3) {
                errMsg = "Set default App other exception.";
            }
            // Fall back to the system change-default intent when the settings dialog cannot be opened
            if (errMsg != null) {
                Logger.error("IntentSafeUtils", errMsg);
                isSetDefault = true;
            }
        }
        if (isSetDefault) {
            SdkHelper.startActivitySafe(HiSuiteApplication.getAppContext(), buildDefaultSmsIntent(packageName, false));
        }
    }

    /**
     * Both intent forms carry the target package under the "package" extra; the settings form
     * names the dialog's class, the other uses the system action.
     */
    private Intent buildDefaultSmsIntent(String packageName, boolean isSettingMode) {
        Intent intentRequest = new Intent();
        if (isSettingMode) {
            intentRequest.setClassName("com.android.settings", "com.android.settings.SmsDefaultDialog");
        } else {
            intentRequest.setAction("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
        }
        intentRequest.putExtra("package", packageName);
        // A new task is needed because the activity is launched from the
        // application context.
        intentRequest.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intentRequest;
    }

    /**
     * Returns the distinct addresses, where an address is dropped if it contains, or is contained
     * in, one already kept. For example, {"12345", "2345", "678"} gives {"12345", "678"}, so the
     * result depends on input order. A null array gives an empty set.
     */
    Set getThreadId(String[] addressArray) {
        Set<String> distinctSet = new HashSet<>(1);
        if (addressArray == null) {
            return distinctSet;
        }
        for (String address : addressArray) {
            Iterator<String> it = distinctSet.iterator();
            boolean isExist = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String address1 = it.next();
                if (address.contains(address1) || address1.contains(address)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                distinctSet.add(address);
            }
        }
        return distinctSet;
    }

    /**
     * Resets the SIM state and the projection, then unregisters each receiver in its own try
     * block, so a receiver that was never registered does not stop the other from being removed.
     */
    public void unregisterReceivers() {
        Logger.debug();
        SimUtils.resetSimState();
        this.projection = null;
        try {
            if (sendReceiver != null) {
                HiSuiteApplication.getAppContext().unregisterReceiver(sendReceiver);
            }
        } catch (IllegalArgumentException e) {
            Logger.error("SmsModule", "unregisterReceiver IllegalArgumentException");
        }
        try {
            if (smsReceiver != null) {
                HiSuiteApplication.getAppContext().unregisterReceiver(smsReceiver);
            }
        } catch (IllegalArgumentException e2) {
            Logger.error("SmsModule", "unregisterReceiver IllegalArgumentException");
        }
        this.unregistered = true;
    }
}
