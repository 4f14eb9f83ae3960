/*
 * Answers device-information queries from the connected client with one branch per message type.
 * Each branch builds a protocol message from system properties, telephony state, permission checks
 * and counts from other modules, then sends it back on the same socket messenger through the
 * inherited reply helper. The handler keeps no per-call state, so every reply is built from
 * scratch. The device-profile branch also rounds raw RAM and storage figures into readable sizes,
 * and after replying it broadcasts a connection-state change inside the app. Types with no branch
 * get an empty ValueHolder reply, and type 10 gets an empty ModeMessage2.
 */
package com.hihonor.hisuite;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.compat.MagicSdkApiAdapter;
import com.google.protobuf.nano.MessageNano;

import com.google.protobuf.nano.MessageNanoPrinter;
import com.hihonor.android.os.Build;
import com.hihonor.android.util.SystemInfo;
import com.hihonor.hisuite.hota.OtaUpdateModule;
import com.hihonor.hisuite.media.MediaModuleFactory;
import com.hihonor.hisuite.protocol.Metrics;
import com.hihonor.hisuite.protocol.ModeMessage2;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.QueryRequest;
import com.hihonor.hisuite.protocol.StatusReply;
import com.hihonor.hisuite.protocol.StringListRecord;
import com.hihonor.hisuite.protocol.TagList;
import com.hihonor.hisuite.protocol.TypedDetail;
import com.hihonor.hisuite.protocol.ValueHolder;
import com.hihonor.hisuite.contact.MessageProvider;
import com.hihonor.hisuite.sms.SimUtils;
import com.hihonor.hisuite.sms.SmsModule;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;
import com.hihonor.hisuite.utils.SmsConnectionManager;
import com.hihonor.hisuite.utils.SocketMessenger;

import java.lang.reflect.InvocationTargetException;

final class DeviceInfoHandler extends CmdHandler {
    /**
     * getInstance returns this shared instance; the class holds no fields besides it, so the same
     * instance can serve repeated calls.
     */
    private static final DeviceInfoHandler INSTANCE = new DeviceInfoHandler();

    @Override
    public void handle(@NonNull SocketMessenger socketMessenger, @NonNull ProtoEnvelope protoEnvelope) {
        QueryRequest queryRequest;
        int i9 = protoEnvelope.messageType;
        if (i9 != 10) {
            if (i9 == 24) {
                TypedDetail typedDetail = new TypedDetail();
                TelephonyManager telephonyManager = (TelephonyManager) HiSuiteApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                // For type 24, priority tells the client whether the device id was read. It stays
                // 2, with the title unset, when the phone permission is missing, and becomes 1
                // once the id has been read.
                typedDetail.priority = 2;
                if (!RuntimePermissionChecker.hasPhonePermission()) {
                    Logger.warn("MessageHelper", "PERMISSION_PhoneState not be granted");
                    reply(socketMessenger, new ProtoEnvelope(typedDetail.type, typedDetail));
                } else {
                    if (RuntimePermissionChecker.hasPhonePermission()) {
                        String deviceId = telephonyManager.getDeviceId();
                        // A null device id is sent as an empty title rather than left unset.
                        typedDetail.title = deviceId != null ? deviceId : "";
                    }
                    typedDetail.priority = 1;
                    reply(socketMessenger, new ProtoEnvelope(typedDetail.type, typedDetail));
                }
                return;
            } else if (i9 == 48) {
                Metrics metrics = new Metrics();
                // Collects four counts into one Metrics reply: MessageProvider with argument 1,
                // media modules 1 and 2, and the SMS module, each in its own field.
                metrics.mode = MessageProvider.getInstance().getCount(1);
                metrics.option = MediaModuleFactory.getModule(1).getCount();
                metrics.flags = MediaModuleFactory.getModule(2).getCount();
                metrics.offset = SmsModule.getInstance().getCount();
                reply(socketMessenger, new ProtoEnvelope(metrics.kind, metrics));
                return;
            } else if (i9 == 57) {
                MessageNano serializableMessage = protoEnvelope.message;
                if (serializableMessage instanceof TagList) {
                    TagList tagList = (TagList) serializableMessage;
                    StringListRecord stringListRecord = new StringListRecord();
                    // names receives the looked-up values in the same order as the requested keys.
                    // aliases points at the request's own key array, so each value lines up with
                    // its key by index.
                    stringListRecord.names = new String[tagList.names.length];
                    stringListRecord.aliases = tagList.names;
                    int i10 = 0;
                    while (true) {
                        String[] strArr = tagList.names;
                        if (i10 >= strArr.length) {
                            // The reply is sent only after every key has been tried.
                            reply(socketMessenger, new ProtoEnvelope(stringListRecord.code, stringListRecord));
                            return;
                        }
                        try {
                            // A property that is not set comes back as an empty string. When the
                            // lookup throws, that slot keeps its default null and the loop moves
                            // on to the next key.
                            stringListRecord.names[i10] = SystemProperties.get(tagList.names[i10], "");
                        } catch (IllegalArgumentException unused) {
                            Logger.error("MessageHelper", "IllegalArgumentException, with i = ", Integer.valueOf(i10));
                        }
                        i10++;
                    }
                } else {
                    return;
                }
            } else if (i9 != 465) {
                if (i9 == 205) {
                    queryRequest = new QueryRequest();
                    // Device profile for type 205. Each property read falls back to an empty
                    // string, so absent properties are sent as empty fields instead of failing the
                    // reply.
                    queryRequest.name = SystemProperties.get("ro.product.model", "");
                    queryRequest.type = SystemProperties.get("ro.product.manufacturer", "");
                    queryRequest.url = SystemProperties.get("ro.board.platform", "");
                    queryRequest.title = SystemProperties.get("ro.build.version.sdk", "");
                    queryRequest.token = SystemProperties.get("ro.build.version.release", "");
                    queryRequest.content = MagicSdkApiAdapter.getDisplayId();
                    queryRequest.date = SystemProperties.get("ro.product.CustDVersion", "");
                    queryRequest.author = SystemProperties.get("ro.product.CustCVersion", "");
                    queryRequest.region = SystemProperties.get("ro.build.cust.id", "");
                    queryRequest.model = SystemProperties.get("ro.build.operator.id", "");
                    queryRequest.brand = SystemProperties.get("ro.build.version.magic", "");
                    queryRequest.version = SystemProperties.get("ro.product.brand", "");
                    queryRequest.description = SystemProperties.get("sys.usb.config", "");
                    Context appContext = HiSuiteApplication.getAppContext();
                    DeviceUtils.fillCpuInfo(queryRequest);
                    // j9 stays 0 unless parsing succeeds, and a result of 0 is sent as an empty
                    // string.
                    long j9 = 0;
                    try {
                        String deviceRam = SystemInfo.getDeviceRam();
                        if (deviceRam.isEmpty()) {
                            queryRequest.ip = "";
                        } else {
                            Logger.debug();
                            j9 = Long.parseLong(deviceRam);
                            // Round to whole 512 MB steps; a remainder under 1% of a step is dropped
                            j9 = ((j9 / 524288) + (((j9 % 524288) / 524288.0d) < 0.01d ? 0L : 1L)) * 1024 * 1024 * 512;
                            // Example: a raw value of 3900000 gives 7 whole steps of 524288 with a
                            // remainder of 229984, about 0.44 of a step, so it rounds up to 8
                            // steps, or 4294967296 bytes. A value of 4195000 leaves a remainder of
                            // only 696, under 1%, and stays at 8 steps.
                            queryRequest.ip = j9 == 0 ? "" : Formatter.formatShortFileSize(appContext, j9);
                        }
                    } catch (NumberFormatException unused2) {
                        Logger.error("STATICTOOL", "getMaxRamInfo exception:NumberFormatException");
                        queryRequest.ip = "";
                    } catch (IllegalArgumentException unused3) {
                        Logger.error("STATICTOOL", "getMaxRamInfo exception:IllegalArgumentException");
                        queryRequest.ip = "";
                    } catch (NoClassDefFoundError unused4) {
                        Logger.error("STATICTOOL", "getMaxRamInfo exception:NoClassDefFoundError");
                        queryRequest.ip = "";
                    }
                    try {
                        String deviceEmmc = MagicSdkApiAdapter.getDeviceEmmc();
                        if (deviceEmmc.isEmpty()) {
                            queryRequest.mac = "";
                        } else {
                            Logger.debug();
                            long parseLong = Long.parseLong(deviceEmmc);
                            // Round storage up to the next power of two, starting at 4 GB
                            long j10 = 4294967296L;
                            // Example: a raw value of 100000000 times 1024 is 102400000000.
                            // Doubling from 4294967296 passes 8, 16, 32 and 64 GiB and stops at
                            // 137438953472 bytes. Any value up to 4194304, including zero, stays
                            // at 4294967296, unlike the RAM field, which is sent empty for zero.
                            while (parseLong * 1024 > j10) {
                                j10 *= 2;
                            }
                            queryRequest.mac = Formatter.formatFileSize(HiSuiteApplication.getAppContext(), j10);
                        }
                    } catch (NumberFormatException unused5) {
                        Logger.error("STATICTOOL", "getMaxEmmcInfo exception:NumberFormatException");
                        queryRequest.mac = "";
                    } catch (IllegalArgumentException unused6) {
                        Logger.error("STATICTOOL", "getMaxEmmcInfo exception:IllegalArgumentException");
                        queryRequest.mac = "";
                    } catch (NoClassDefFoundError unused7) {
                        Logger.error("STATICTOOL", "getMaxEmmcInfo exception:NoClassDefFoundError");
                        queryRequest.mac = "";
                    }
                    // Without the phone permission, channel, timezone and extra are left unset,
                    // and token keeps the ro.build.version.release value read above.
                    if (!RuntimePermissionChecker.hasPhonePermission()) {
                        Logger.warn("STATICTOOL", "PERMISSION_READPHONESTATE not be granted!");
                    } else {
                        Configuration configuration = Resources.getSystem().getConfiguration();
                        queryRequest.channel = configuration.locale.getLanguage() + "_" + configuration.locale.getCountry();
                        // A missing locale property becomes "0" on its side of the underscore.
                        queryRequest.timezone = SystemProperties.get("ro.product.locale.language", "0") + "_" + SystemProperties.get("ro.product.locale.region", "0");
                        // This replaces the token read from the property earlier with the
                        // platform's release string.
                        queryRequest.token = android.os.Build.VERSION.RELEASE;
                        queryRequest.extra = "";
                    }
                    // These helpers write straight into queryRequest, so they must run before it
                    // is sent.
                    DeviceUtils.fillCountryOperatorInfo(queryRequest);
                    SimUtils.setSimState(queryRequest);
                    queryRequest.verified = SystemProperties.getBoolean("msc.config.sdInstall_enable", true);
                    queryRequest.forced = RuntimePermissionChecker.hasInstallPackagesPermission();
                    queryRequest.debug = SystemProperties.getBoolean("ro.build.ab_update", false);
                    queryRequest.signature = SystemProperties.get("ro.boot.slot_suffix", "");
                    queryRequest.hash = SystemProperties.get("ro.version.slot_a", "");
                    queryRequest.nonce = SystemProperties.get("ro.version.slot_b", "");
                    queryRequest.rooted = SystemProperties.getBoolean("ro.slot.a_vaild", false);
                    queryRequest.trusted = SystemProperties.getBoolean("ro.slot.b_vaild", false);
                    queryRequest.starred = SystemProperties.getBoolean("ro.slot.a_updated", false);
                    queryRequest.compressed = SystemProperties.getBoolean("ro.slot.b_updated", false);
                    queryRequest.path = SystemProperties.get("ro.micro.patch.version", "");
                    queryRequest.callback = SystemProperties.get("ro.build.product.real.id", "");
                    queryRequest.referrer = DeviceUtils.readDeviceSerial();
                    queryRequest.active = RuntimePermissionChecker.hasWriteMediaStoragePermission();
                    TelephonyManager telephonyManager2 = (TelephonyManager) HiSuiteApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                    boolean isVoiceCapable = telephonyManager2.isVoiceCapable();
                    boolean isSmsCapable = telephonyManager2.isSmsCapable();
                    // online is true only when the device can neither handle voice calls nor send
                    // SMS.
                    queryRequest.online = (isVoiceCapable || isSmsCapable) ? false : true;
                    queryRequest.visible = SmsConnectionManager.getInstance().isChildModeOn();
                    queryRequest.retryCount = SystemProperties.getInt("ro.build.magic_api_level", 0);
                    queryRequest.errorMessage = SystemProperties.get("ro.build.version.magic", "");
                    queryRequest.success = OtaUpdateModule.isSupportAb();
                    MessageNanoPrinter.print(queryRequest);
                    // The reply goes out before the broadcast, so local listeners hear of the
                    // state change only after the client has the profile.
                    reply(socketMessenger, new ProtoEnvelope(queryRequest.status, queryRequest));
                    Intent intent = new Intent("com.hihonor.hisuite.action.CONNECT_STATE_CHANGE");
                    intent.putExtra("connected", 4);
                    // LocalBroadcastManager delivers this only to receivers registered inside this
                    // app.
                    LocalBroadcastManager.getInstance(HiSuiteApplication.getAppContext()).sendBroadcast(intent);
                    return;
                }
                // Fallback for every message type not matched above.
                reply(socketMessenger, new ProtoEnvelope(239, new ValueHolder()));
                return;
            } else {
                StatusReply statusReply = new StatusReply();
                String str = null;
                try {
                    // When the Build class or its getUDID method is missing at run time, this call
                    // throws an Error. The catch below then retries through reflection.
                    str = Build.getUDID();
                } catch (NoSuchMethodError | NoClassDefFoundError unused8) {
                    Logger.warn("MessageHelper", "getOriginalUdid");
                    try {
                        Class<?> cls = Class.forName("com.hihonor.android.os.Build");
                        // getUDID is invoked reflectively as a static method, so the receiver
                        // argument is ignored. A result that is not a String leaves str null.
                        Object invoke = cls.getDeclaredMethod("getUDID", new Class[0]).invoke(cls, new Object[0]);
                        if (invoke instanceof String) {
                            str = (String) invoke;
                        }
                    } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException unused9) {
                        // If reflection fails too, str stays null and the reply falls through to
                        // mode 2.
                        Logger.error("MessageHelper", "getOriginalUdid error");
                    }
                    Logger.verbose();
                }
                if (str != null && str.length() != 0) {
                    statusReply.message = str;
                    // An all-zero UDID is reported with its own mode
                    statusReply.mode = "0000000000000000000000000000000000000000000000000000000000000000".equals(str) ? 1 : 0;
                } else {
                    // A null or empty UDID is sent as mode 2 with an empty message.
                    statusReply.mode = 2;
                    statusReply.message = "";
                }
                reply(socketMessenger, new ProtoEnvelope(statusReply.code, statusReply));
                return;
            }
        }
        ModeMessage2 modeMessage2 = new ModeMessage2();
        // The envelope type comes from the reply message's own mode field, as in the other
        // branches, which use their reply's type field.
        reply(socketMessenger, new ProtoEnvelope(modeMessage2.mode, modeMessage2));
    }

    /**
     * Returns the single shared handler.
     */
    public static DeviceInfoHandler getInstance() {
        return INSTANCE;
    }
}
