package com.hihonor.hisuite;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IUpdateEngine;
import android.os.Looper;
import android.os.ServiceManager;
import android.os.UserHandle;
import android.provider.Settings;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.hihonor.android.honorsuite.R;
import com.hihonor.hisuite.activity.MainActivity;

import aidl.mtp.service.MtpServiceStandIn;
import app.backup.remote.RemoteBackupServiceStandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

import updateengine.UpdateEngineService;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Android side that Robolectric does not play by itself: what the OS and the phone's user do.
 * It builds the launcher activity, taps agree, grants what is asked, starts the services the app
 * starts and sends the USB-connected broadcast. The app's own classes do all the rest.
 */
public final class PhoneHost {
    public ActivityController<MainActivity> activity;
    public ServiceController<HiSuiteService> service;
    /** The system backup app's remote service, which the backup proxy binds. */
    public final RemoteBackupServiceStandIn backupService = new RemoteBackupServiceStandIn(RuntimeEnvironment.getApplication());
    /**
     * This is the last permission request already answered. Requests are compared by identity, so
     * the same one is never answered twice across rounds.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * This is the start id handed to each startCommand, counting 1, 2, 3 and on.
     */
    private int serviceStarts;
    private File sharedStorage;

    /** The Android device state the app expects of a set-up phone with USB plugged in. */
    public static void plugUsb(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sticky, so receivers the app registers later still get the current USB
        // state.
        app.sendStickyBroadcast(new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", connected));
        idle();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The runtime permissions the app asks the user for; like on a phone, none is granted at first. */
    static final String[] RUNTIME_PERMISSIONS = {
        Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.POST_NOTIFICATIONS
    };

    /**
     * Grants or revokes a permission the manifest asks for, as the permission screen does. Robolectric
     * reports every permission in the app's package info as held, so a revoked one leaves that list
     * until it is granted.
     */
    public static void setGranted(String permission, boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        List<String> names = new ArrayList<>(Arrays.asList(info.requestedPermissions));
        List<Integer> flags = new ArrayList<>();
        for (int flag : info.requestedPermissionsFlags) {
            flags.add(flag);
        }
        // names and flags are parallel arrays, so an entry is added or removed at the same index
        // in both.
        int index = names.indexOf(permission);
        // A permission is added only when absent and removed only when present, so repeating a
        // call leaves the lists as they are.
        if (granted && index < 0) {
            names.add(permission);
            flags.add(PackageInfo.REQUESTED_PERMISSION_GRANTED);
        } else if (!granted && index >= 0) {
            names.remove(index);
            flags.remove(index);
        }
        info.requestedPermissions = names.toArray(new String[0]);
        info.requestedPermissionsFlags = flags.stream().mapToInt(Integer::intValue).toArray();
        if (granted) {
            shadowOf(app).grantPermissions(permission);
        } else {
            shadowOf(app).denyPermissions(permission);
        }
    }

    /** The phone's primary storage: an emulated volume over the given dir, sized as the disk under it. */
    static void storage(File dir) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("emulated", dir, "Internal storage", UserHandle.of(0), Environment.MEDIA_MOUNTED)
                        .setIsPrimary(true).setIsEmulated(true).build());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        registerStats(dir, dir);
    }

    /** StatFs figures for the path: those of the disk under the given file. */
    private static void registerStats(File path, File disk) {
        int block = ShadowStatFs.BLOCK_SIZE;
        // The byte counts are turned into block counts, cast to the int ShadowStatFs takes.
        ShadowStatFs.registerStats(path, (int) (disk.getTotalSpace() / block), (int) (disk.getFreeSpace() / block),
                (int) (disk.getUsableSpace() / block));
    }

    /** Opens the app from the launcher; the declaration dialog is then on screen. */
    public PhoneHost launch() {
        // The phone's SMS service, which Robolectric lacks: it names subscription 1 for SMS.
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(PhoneHost.class.getClassLoader(),
                new Class<?>[]{ISms.class}, (proxy, method, args) -> method.getName().equals("asBinder") ? ServiceManager.getService("isms")
                        : method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? false : null));
        // This marks the device as set up, as on a provisioned phone.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "device_provisioned", 1);
        // A fixed ANDROID_ID keeps it the same in every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c81d04e5b67");
        // A phone's shared storage lives under /storage, where the app's untar code insists on
        // writing; each start gets a folder of its own there, removed again on stop.
        sharedStorage = new File("/storage/emulated/" + UUID.randomUUID());
        sharedStorage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sharedStorage.toPath());
        ShadowEnvironment.addExternalDir("storage");
        // The SMS provider is reachable under both "sms" and "mms-sms".
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(provider.SmsProvider.class, "sms"));
        Robolectric.setupContentProvider(provider.ContactsProviderStandIn.class, "com.android.contacts");
        Robolectric.setupContentProvider(provider.CalendarProviderStandIn.class, "com.android.calendar");
        ShadowServiceManager.addBinderService("android.os.UpdateEngineService", IUpdateEngine.class, new UpdateEngineService());
        Robolectric.setupContentProvider(provider.media.MediaStoreProvider.class, "media");
        // This runs after the external directory points at the per-start folder, so the volume and
        // its StatFs figures cover that folder.
        storage(Environment.getExternalStorageDirectory());
        // The data partition, sized as the disk under the app's own data.
        registerStats(Environment.getDataDirectory(), RuntimeEnvironment.getApplication().getDataDir());
        ComponentName mtp = new ComponentName("com.android.mtp", "com.android.mtp.MtpService");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(mtp);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(mtp, new MtpServiceStandIn());
        ComponentName backup = new ComponentName("com.hihonor.koBackup", "com.hihonor.koBackup.RemoteService");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(backup);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(backup), backup, backupService);
        // Every runtime permission is revoked before the activity is built, so the app sees none
        // held and asks.
        for (String permission : RUNTIME_PERMISSIONS) {
            setGranted(permission, false);
        }
        // setup() drives the activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return this;
    }

    /** The user taps the declaration dialog's button (agree or cancel). */
    public void tapDeclaration(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        idle();
    }

    /**
     * Answers what the app asks of the user and the OS until nothing new is asked: each permission
     * request is granted (or denied when grant is false), the all-files access screen is granted,
     * and each service the app starts is started.
     */
    public void answerRequests(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        // There are at most 20 rounds, so an app that keeps asking cannot hang the test. The loop
        // returns early after a round in which nothing was asked.
        for (int round = 0; round < 20; round++) {
            boolean acted = false;
            ShadowActivity shadow = shadowOf(activity.get());
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                // Permissions are granted before the result is delivered, so the activity's
                // callback already finds them held.
                if (grant) {
                    for (String permission : request.requestedPermissions) {
                        setGranted(permission, true);
                    }
                }
                deliverPermissionResult(request.requestCode, request.requestedPermissions, results);
                acted = true;
            }
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            if (forResult != null) {
                // The permission request is answered above; only the all-files screen answers here.
                if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(forResult.intent.getAction())) {
                    shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    shadow.receiveResult(forResult.intent, android.app.Activity.RESULT_OK, null);
                }
                // A result request counts as acted on even when it is not the all-files screen, so
                // another round runs.
                acted = true;
            }
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null) {
                if (started.getComponent() != null
                        && HiSuiteService.class.getName().equals(started.getComponent().getClassName())) {
                    // Starting a service that runs only hands it the new start.
                    if (service == null) {
                        service = Robolectric.buildService(HiSuiteService.class, started).create();
                    }
                    // ++serviceStarts gives ids 1, 2, 3 and on across starts.
                    service.withIntent(started).startCommand(0, ++serviceStarts);
                }
                acted = true;
            }
            // Idling after each round lets work posted by the answers run before the next check.
            idle();
            if (!acted) {
                return;
            }
        }
    }

    /** Hands the permission screen's answer back to the activity, the way the system does. */
    private void deliverPermissionResult(int requestCode, String[] permissions, int[] results) {
        Intent data = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        try {
            // The activity gets the result through Activity's own dispatch method, reached by
            // reflection as it is not public.
            Method dispatch = android.app.Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
            dispatch.setAccessible(true);
            dispatch.invoke(activity.get(), requestCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The whole start: USB plugged in, then the app launched, agreed to and granted everything. */
    public static PhoneHost start() {
        // USB goes first, so the sticky broadcast is already there when the app starts.
        plugUsb(true);
        PhoneHost host = new PhoneHost().launch();
        // BUTTON_POSITIVE is the agree button.
        host.tapDeclaration(DialogInterface.BUTTON_POSITIVE);
        host.answerRequests(true);
        return host;
    }

    /** Ends the session as Android would when the app goes away: the screen and the service close. */
    public void stop() {
        // The null checks let stop run after a launch that never built the activity or started the
        // service.
        if (activity != null) {
            activity.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        idle();
        // deleteTree accepts null, for when launch never made the folder.
        deleteTree(sharedStorage);
    }

    private static void deleteTree(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        File[] children = file == null ? null : file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        if (file != null) {
            file.delete();
        }
    }

    /** Waits until the app's server accepts on 127.0.0.1:9687, idling the main looper meanwhile. */
    public static boolean waitForServer(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // The probe only checks that the server accepts, and is closed at once.
            try (Socket probe = new Socket("127.0.0.1", 9687)) {
                return true;
            } catch (IOException e) {
                // Idling between tries lets main-looper work that starts the server run.
                idle();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ie) {
                    // An interrupt gives up with false.
                    return false;
                }
            }
        }
        return false;
    }

    /** The text the main screen shows. */
    public String screenText() {
        MainActivity screen = activity.get();
        return ((TextView) screen.findViewById(R.id.connect_info)).getText() + " | "
                + ((TextView) screen.findViewById(R.id.network_info)).getText();
    }

    /** The start command runs this under Robolectric through JUnit. */
    @RunWith(PhoneTestRunner.class)
    public static final class Run {
        @Test
        public void runPhone() throws Exception {
            PhoneHost host = start();
            // A phone.seconds of 0 or less runs until standard input ends.
            long seconds = Long.getLong("phone.seconds", 0L);
            long end = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
            AtomicBoolean inputEnded = new AtomicBoolean();
            Thread reader = new Thread(() -> {
                try {
                    while (System.in.read() != -1) {
                        // The input only says when to stop.
                    }
                } catch (IOException e) {
                    // Ends like the end of input.
                }
                inputEnded.set(true);
            });
            // The reader is a daemon, so its blocked read does not keep the JVM alive after the
            // run.
            reader.setDaemon(true);
            reader.start();
            String shown = "";
            System.out.println("phone started; the PC suite reaches it on 127.0.0.1:9687");
            while (!inputEnded.get() && System.currentTimeMillis() < end) {
                idle();
                String now = host.screenText();
                // The screen is printed only when its text changes.
                if (!now.equals(shown)) {
                    shown = now;
                    System.out.println("screen: " + now);
                }
                Thread.sleep(100);
            }
            host.stop();
        }
    }

    public static void main(String[] args) {
        // The exit status is 1 if any failure occurred, else 0.
        int failures = JUnitCore.runClasses(Run.class).getFailureCount();
        System.exit(failures == 0 ? 0 : 1);
    }
}
