package app.backup.remote;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the remote service of the system backup app com.hihonor.koBackup (another app's
 * service). It keeps the tasks and API calls it gets, and answers each module task through the
 * callback: a module that is an app not installed fails (status 1); any other is started, and in
 * mode 1 (backup) its data is one small file root/module.db, reported as ready; then done.
 */
public class RemoteBackupServiceStandIn extends RemoteBackupServiceStub {
    public final List<Integer> tasks = new CopyOnWriteArrayList<>();
    public final List<String> apiCalls = new CopyOnWriteArrayList<>();
    public volatile Bundle lastArgs;
    private final Context context;
    private volatile RemoteServiceCallbackStub callback;

    public RemoteBackupServiceStandIn(Context context) {
        this.context = context;
    }

    @Override
    public void registerCallback(RemoteServiceCallbackStub callback) {
        this.callback = callback;
    }

    @Override
    public void unregisterCallback(RemoteServiceCallbackStub callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    @Override
    public void callApi(String name, String message) {
        apiCalls.add(name + ":" + message);
    }

    @Override
    public void execute(int taskId, Bundle args) throws RemoteException {
        tasks.add(taskId);
        lastArgs = args;
        RemoteServiceCallbackStub cb = callback;
        if (cb == null) {
            return;
        }
        cb.onResult(0, taskId, 0, "", new Bundle(), null);
        if (taskId != 6 && taskId != 7) {
            return;
        }
        int mode = args.getInt("mode", 1);
        String[] modules = args.getStringArray("modules");
        for (String module : modules == null ? new String[0] : modules) {
            if (module.contains(".") && !installed(module)) {
                cb.onResult(1, mode, 1, module, new Bundle(), null);
                continue;
            }
            cb.onResult(1, mode, 2, module, new Bundle(), null);
            Bundle data = new Bundle();
            if (mode == 1) {
                File file = new File(args.getString("root"), module + ".db");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(module.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    cb.onResult(1, mode, 1, module, new Bundle(), null);
                    continue;
                }
                ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getPath());
                data.putStringArrayList("paths", paths);
            }
            cb.onResult(2, mode, 0, module, data, null);
            cb.onResult(1, mode, 3, module, new Bundle(), null);
        }
        cb.onResult(4, mode, 0, "", new Bundle(), null);
    }

    private boolean installed(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
