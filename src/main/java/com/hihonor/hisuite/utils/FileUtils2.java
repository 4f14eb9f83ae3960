/*
 * Serves file-system requests that arrive as protocol message objects: listing, creating, moving,
 * deleting, reading, hashing and sizing files, choosing storage folders for modules, and finding
 * an MTP storage id. Most handlers check storage permission first, resolve the path through
 * FileUtils.getFile, then fill a numeric status field and TreeNode entries in a new response
 * object. Shared static state ties the calls together. A FolderObserver is told about paths before
 * they are created, renamed or deleted, static maps hold recorder folders and their TimeRecords,
 * and init empties the cancel sets of the three task classes. init must run before scanMediaFile
 * does anything and before release, which undoes its receiver registration.
 */
package com.hihonor.hisuite.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemProperties;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hisuite.protocol.BlobMessage;
import com.hihonor.hisuite.protocol.CategoryList;
import com.hihonor.hisuite.protocol.CodeInfoMessage;
import com.hihonor.hisuite.protocol.CodeMessage;
import com.hihonor.hisuite.protocol.CompositeRecord;
import com.hihonor.hisuite.protocol.ConfigRecord2;
import com.hihonor.hisuite.protocol.ConfigStateMessage;
import com.hihonor.hisuite.protocol.DeviceLabel;
import com.hihonor.hisuite.protocol.ErrorDetails;
import com.hihonor.hisuite.protocol.ErrorMessage;
import com.hihonor.hisuite.protocol.ItemList4;
import com.hihonor.hisuite.protocol.ListResponse;
import com.hihonor.hisuite.protocol.LimitOffsetMessage;
import com.hihonor.hisuite.protocol.NamedLabel;
import com.hihonor.hisuite.protocol.PageInfo;
import com.hihonor.hisuite.protocol.Record2;
import com.hihonor.hisuite.protocol.ReportConfig;
import com.hihonor.hisuite.protocol.SettingInfo;
import com.hihonor.hisuite.protocol.StringListMessage;
import com.hihonor.hisuite.protocol.TagInfo;
import com.hihonor.hisuite.protocol.TimeRecord;
import com.hihonor.hisuite.protocol.TimedCounter;
import com.hihonor.hisuite.protocol.TokenRequest;
import com.hihonor.hisuite.protocol.TreeNode;
import com.hihonor.hisuite.protocol.VersionInfo;

import thirdparty.android.mtp.MtpService;
import thirdparty.android.media.mtp.MediaMtpService;
import support.text.log.builder.LogMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * Only static members are used; the public constructor creates an instance that holds no state.
 */
public class FileUtils2
{
    /**
     * Shared zero-length result returned by listFilesSafe, so callers can loop over the result
     * without a null check.
     */
    private static final File[] EMPTY_FILES;
    /**
     * False from class load until init sets it true; while false, scanMediaFile skips directories.
     */
    private static boolean folderScanSupported;
    private static boolean fileUriExposureDisabled;
    // 媒体提供者(com.android.providers.media)中的MTP服务实例，volatile保证多线程可见性
    static volatile MediaMtpService mediaMtpService;
    // com.android.mtp中的MTP服务实例，volatile确保多线程可见性
    static volatile MtpService mtpService;


    private static final Map recorderDirs;              // 录音目录映射表，存储录音类型ID与对应的目录路径
    /**
     * Told about each path this class touches: addPath before a directory is created, onRenamed
     * before a rename, removePaths before deletion, and startWatching for listings.
     */
    static final FolderObserver pathGuard;              // 路径监听器
    /**
     * Holds a boxed Long. getDirectorySize resets it to 0 before each walk, and per-thread storage
     * keeps concurrent walks from adding into one total.
     */
    private static final ThreadLocal sizeAccumulator;   // 线程本地变量，用于累积文件大小计算结果
    /**
     * The TimeRecord objects are created once at class load and then mutated in place by
     * resolveStoragePath, so every response that references them sees the latest values.
     */
    private static final Map recorderInfos;             // 录音信息映射表，存储录音类型ID与TimeRecord对象的映射关系
    /**
     * Read once at class load. It is empty when the property is unset, which makes isUnderCryptDir
     * return false and disables the crypt-directory branch of resolveStoragePath.
     */
    private static final String cryptoUnencryptDir;     // 未加密目录路径，用于存储未加密的文件目录路径
    /**
     * Listens for media mount and unmount broadcasts; it is registered in init and unregistered in
     * release.
     */
    private static BroadcastReceiver mediaMountReceiver;



    public FileUtils2() {
    }

    /**
     * Delegates to the observer's startWatching, the same call queryFileInfo makes when its fourth
     * flag is set.
     */
    public static void protectPath(final String key) {
        FileUtils2.pathGuard.startWatching(key);
    }


    /**
     * Empties the three tasks' cancel sets, registers the mount receiver and sets the two flags
     * that scanMediaFile checks. Call it before any media scan and pair it with release.
     */
    public static void init() {
        FileDeleteTask.cancelledTasks.clear();                      // 清理文件删除任务的取消列表
        FileCopyTask.cancelledTasks.clear();                        // 清理文件复制任务的取消列表
        FileSearchTask.cancelledTasks.clear();                      // 清空已取消的文件搜索任务集合
        HiSuiteApplication.getAppContext();                         // 获取应用上下文环境
        FileUtils2.folderScanSupported = true;
        final IntentFilter filter = new IntentFilter();                                 // 创建媒体挂载/卸载广播过滤器用于监控存储卡状态变化
        filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        filter.addAction("android.intent.action.MEDIA_MOUNTED");
        filter.addDataScheme("file");
        // From Android 13 on, registration uses the overload that takes a flags argument, here 2;
        // older releases use the two-argument form, which has no such parameter.
        if (DeviceUtils.isAndroidTiramisuOrLater()) {
            HiSuiteApplication.getAppContext().registerReceiver(FileUtils2.mediaMountReceiver, filter,2);
        } else {
            HiSuiteApplication.getAppContext().registerReceiver(FileUtils2.mediaMountReceiver, filter);
        }

        try {
            // The method is looked up by name through reflection and invoked with a null target
            // because it is static. When the lookup or call fails, the flag stays false and
            // scanMediaFile returns without scanning.
            final Method method = StrictMode.class.getMethod("disableDeathOnFileUriExposure", (Class<?>[])new Class[0]);
            method.invoke(null, new Object[0]);                                //尝试调用disableDeathOnFileUriExposure方法以禁用文件URI暴露死亡策略
            FileUtils2.fileUriExposureDisabled = true;
        }
        catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            FileUtils2.fileUriExposureDisabled = false;
            Logger.info("FileUtils", "disable DeathOnFileUri Exposure fail");
        }
    }

    /**
     * Calls startWatching with null rather than stopping the observer; release is the method that
     * calls stopWatching.
     */
    public static void clearPathGuard() {
        FileUtils2.pathGuard.startWatching(null);
    }

    /**
     * Returns -1 unless a service binds, the wait completes and getResult answers. The standalone
     * MTP package is tried first and the media provider's service second.
     */
    public static int queryMtpStorageId() {
        int storageId = -1;
        final Intent intent = new Intent();
        intent.setClassName("com.android.mtp", "com.android.mtp.MtpService");                   // 设置Intent为显式Intent，指向MTP服务（com.android.mtp.MtpService）
        // 1. 系统中存在com.android.mtp中的MTP服务时，绑定该服务
        if (HiSuiteApplication.getAppContext().getPackageManager().resolveService(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            Intent mtpIntent = new Intent();                                                      // 创建新的Intent对象设置连接意图
            mtpIntent.setClassName("com.android.mtp", "com.android.mtp.MtpService");                                 // 设置Intent类名，指定要绑定的MTP服务组件
            final CountDownLatch mCountDownLatch = new CountDownLatch(1);                         // 创建闭锁用于服务连接状态的同步等待
            final NewMtpServiceConnection mtpServiceConnection = new NewMtpServiceConnection(mCountDownLatch);// 创建新的MTP服务连接对象，用于处理服务生命周期
            try {
                // bindService returns false when the component cannot be bound, and a denied bind
                // throws a SecurityException that is caught below. Both cases leave storageId at
                // -1.
                if (HiSuiteApplication.getAppContext().bindService(mtpIntent, mtpServiceConnection, Context.BIND_AUTO_CREATE)) { // 尝试绑定MTP服务组件
                    try {
                        // Blocks the calling thread until the connection object counts the latch
                        // down. mtpService is volatile, so a value written on another thread is
                        // visible to the reads that follow.
                        mCountDownLatch.await();                                    // 等待服务连接完成
                        // A fixed flag value is set on the service before its result is read.
                        FileUtils2.mtpService.setFlags(1073741824);
                        storageId = FileUtils2.mtpService.getResult();    // 获取结果
                        // Unbinds once the id has been read.
                        HiSuiteApplication.getAppContext().unbindService(mtpServiceConnection);
                    }
                    catch (RemoteException e) {
                        Logger.info("FileUtils", "invoke mtp service method cause remote exception");
                    }
                    catch (InterruptedException e) {
                        Logger.info("FileUtils", "invoke mtp service method cause interrupt exception");
                    }
                }
                else {
                    Logger.info("FileUtils", "bind mtp service error");
                }
            }
            catch (SecurityException e) {
                Logger.info("FileUtils", LogMessage.newBuilder("bind mtp service error:").append(e.toString()).toString());
            }
        }
        // 2. 否则绑定媒体提供者中的MTP服务
        else {
            // Same sequence as the branch above, against the media provider's MTP service, using
            // the legacy connection class and the mediaMtpService field.
            Intent legacyIntent = new Intent();
            legacyIntent.setClassName("com.android.providers.media", "com.android.providers.media.MtpService");   // 设置Intent组件名称，指定要绑定的MTP服务类路径
            final CountDownLatch countDownLatch = new CountDownLatch(1);  // 创建闭锁计数器，初始值为1用于同步初始化等待
            final LegacyMtpServiceConnection mtpServiceConnection = new LegacyMtpServiceConnection(countDownLatch);
            try {
                if (HiSuiteApplication.getAppContext().bindService(legacyIntent, mtpServiceConnection, Context.BIND_AUTO_CREATE)) {
                    try {
                        countDownLatch.await();                                   // 等待服务连接完成
                        FileUtils2.mediaMtpService.setFlags(1073741824); // 设置MTP服务的标志位
                        storageId = FileUtils2.mediaMtpService.getResult();  // 获取结果
                        HiSuiteApplication.getAppContext().unbindService(mtpServiceConnection);
                    }
                    catch (RemoteException e) {
                        Logger.info("FileUtils", "invoke mtp service method cause remote exception");
                    }
                    catch (InterruptedException e) {
                        Logger.info("FileUtils", "invoke mtp service method cause interrupt exception");
                    }
                }
                else {
                    Logger.info("FileUtils", "bind mtp service error");
                }
            }
            catch (SecurityException e) {
                Logger.info("FileUtils", LogMessage.newBuilder("bind mtp service error:").append(e.toString()).toString());
            }
        }
        return storageId;
    }

    /**
     * Response level 2 means no permission or failure, and 1 means success. With flag set,
     * deletion runs on a FileDeleteTask thread, and level 1 then only means that the task was
     * started.
     */
    public static ListResponse deletePath(@NonNull final Record2 record2) {
        final ListResponse response = new ListResponse();
        // 设置默认错误码为2
        response.level = 2;
        //权限校验, 如果没对应的权限, 直接返回错误码为2
        if (!RuntimePermissionChecker.hasStoragePermission()) {
            return response;
        }
        final String name = record2.name;
        if (!TextUtils.isEmpty(name)) {
            // The observer drops the path before anything is deleted.
            FileUtils2.pathGuard.removePaths(new String[] { name });
            final File file = FileUtils.getFile(name);
            final File parent = file.getParentFile();

            // 初始化相对路径基准点为0
            int prefixLength = 0;

            // 如果父目录存在, 计算路径层级
            if (parent != null) {
                // Cuts the parent path plus its separator. For name /sdcard/a/b, the parent
                // /sdcard/a has 9 characters, so 10 are cut and failures are reported as b or
                // b/c.txt. With no parent, full paths are reported.
                prefixLength = 0 + parent.getPath().length() + 1;
            }
            // Copied into a final local for the task constructor. The synchronous branch collects
            // failed relative paths, reports level 1 only when that list is empty, and returns the
            // failures in tags.
            final int length = prefixLength;
            // 判断是否为异步删除
            if (record2.flag) {
                // 创建文件删除任务实例
                final FileDeleteTask fileDeleteTask = new FileDeleteTask(record2.timestamp, name, length);
                // 命名新的工作线程
                final Thread newNamedThread = ThreadUtils.newNamedThread(fileDeleteTask);
                // 启动删除线程
                newNamedThread.start();
                // Set before the thread has deleted anything; the task's later failures do not
                // reach this response.
                response.level = 1;
            }
            else {
                // 初始化存储失败文件路径的列表
                final List<String> arrayList = new ArrayList<>(1);
                // 递归删除目录或文件
                deleteRecursively(file, arrayList, length, true);
                // 根据删除结果设置响应码
                response.level = ((arrayList.size() == 0) ? 1 : 2);
                // 设置删除失败的路径数组
                response.tags = arrayList.toArray(new String[arrayList.size()]);
            }
        }
        return response;
    }

    /**
     * Deletes every listed path synchronously and returns the relative paths that could not be
     * deleted. A null or empty list returns a response with tags unset.
     */
    public static StringListMessage deletePaths(@NonNull final ErrorDetails stringList) {
        final StringListMessage response = new StringListMessage();
        final String[] messages = stringList.messages;
        if (messages != null && messages.length != 0) {
            // All paths are removed from the observer in one call before the first deletion.
            FileUtils2.pathGuard.removePaths(messages);
            final List<String> arrayList = new ArrayList<>(1);
            for (int length = messages.length, i = 0; i < length; ++i) {
                final String pathName = messages[i];

                final File file = FileUtils.getFile(pathName);
                final File parent = file.getParentFile();
                int prefixLength = 0;
                if (parent != null) {
                    // Same prefix rule as deletePath, applied per path; failures from all paths go
                    // into one shared list.
                    prefixLength = 0 + parent.getPath().length() + 1;
                }
                deleteRecursively(file, arrayList, prefixLength, true);
            }
            response.tags = arrayList.toArray(new String[arrayList.size()]);
        }
        return response;
    }

    /**
     * limit carries the status: 2 without storage permission, 1 when the path does not exist, 0
     * otherwise.
     */
    public static ItemList4 queryFileInfo(@NonNull SettingInfo fileListRequest) {
        final ItemList4 response = new ItemList4();
        if (!RuntimePermissionChecker.hasStoragePermission()) {
            response.limit = 2;
            return response;
        }
        final File file = FileUtils.getFile(fileListRequest.text);
        if (!file.exists()) {

            response.limit = 1;
            return response;
        }
        response.limit = 0;
        boolean selfOnly = false;
        // thirdFlag asks for the entry itself only: one node for the given path, returned without
        // listing or watching.
        if (fileListRequest.thirdFlag) {
            final TreeNode node = new TreeNode();
            node.name = file.getName();
            node.visible = file.isDirectory();
            node.locked = file.isHidden();
            node.deleted = file.canWrite();
            // Node fields are filled by this fixed mapping, not by their names: visible holds
            // isDirectory, locked isHidden, deleted canWrite, size lastModified and version
            // length. Every node built in this class follows it.
            node.size = file.lastModified();
            node.version = file.length();
            response.items = new TreeNode[] { node };
            selfOnly = true;
        }
        if (selfOnly) {
            return response;
        }
        // listFiles returns null for a plain file or an unreadable directory. Such paths return
        // status 0 with no items and are not watched, even when fourthFlag is set.
        final File[] files = file.listFiles();
        if (files == null) {
            return response;
        }
        final int length = files.length;
        // An empty directory skips item building and leaves items unset, but it still reaches the
        // watch step.
        if (length > 0) {
            final List<TreeNode> list = new ArrayList<>(length);
            if (fileListRequest.firstFlag) {
                // firstFlag flattens the whole subtree. Cutting the path and one separator makes
                // names relative, so listing /sdcard/a gives entries such as b and b/c.txt.
                final int startIndex = file.getPath().length() + 1;
                for (int count = files.length, i = 0; i < count; ++i) {
                    final File parent = files[i];
                    collectRelativePaths(parent, list, startIndex);
                }
            }
            else {
                // Otherwise only one level is listed, and secondFlag adds a second level under
                // each directory. A directory with no readable children gets an empty array rather
                // than null.
                final boolean optionB = fileListRequest.secondFlag;
                for (int count = files.length, j = 0; j < count; ++j) {
                    final File child = files[j];
                    final TreeNode childNode = new TreeNode();
                    childNode.name = child.getName();
                    childNode.visible = child.isDirectory();
                    childNode.locked = child.isHidden();
                    childNode.deleted = child.canWrite();
                    childNode.size = child.lastModified();
                    childNode.version = child.length();
                    if (optionB && childNode.visible) {
                        final File[] listFiles = child.listFiles();
                        TreeNode[] items = null;
                        if (listFiles != null && listFiles.length != 0) {
                            final List<TreeNode> grandchildren = new ArrayList<>(listFiles.length);
                            for (int idx = 0; idx < listFiles.length; ++idx) {
                                final File grandchild = listFiles[idx];
                                final TreeNode grandchildNode = new TreeNode();
                                grandchildNode.name = grandchild.getName();
                                grandchildNode.visible = grandchild.isDirectory();
                                grandchildNode.locked = grandchild.isHidden();
                                grandchildNode.deleted = grandchild.canWrite();
                                grandchildNode.size = grandchild.lastModified();
                                grandchildNode.version = grandchild.length();
                                grandchildren.add(grandchildNode);
                            }
                            items = grandchildren.toArray(new TreeNode[grandchildren.size()]);
                        }
                        else {
                            items = new TreeNode[0];
                        }
                        childNode.children = (TreeNode[])items;
                    }
                    list.add(childNode);
                }
            }
            response.items = list.toArray(new TreeNode[list.size()]);
        }
        // fourthFlag registers the listed path with the observer after the listing is built.
        if (fileListRequest.fourthFlag) {
            final String filePath = fileListRequest.text;
            FileUtils2.pathGuard.startWatching(filePath);
        }
        return response;
    }

    /**
     * state 0 means created, 1 means mkdirs failed, and 2 means no permission or the path already
     * exists. The path is given to the observer before it is created.
     */
    public static ConfigStateMessage makeGroupRwDir(@NonNull final ErrorMessage errorMessage) {
        final ConfigStateMessage response = new ConfigStateMessage();
        if (!RuntimePermissionChecker.hasStoragePermission()) {
            response.state = 2;
            return response;
        }
        final String message = errorMessage.message;
        final File file = FileUtils.getFile(message);
        // 检查目标目录是否已经存在
        if (file.exists()) {
            response.state = 2;
            return response;
        }
        // 将目录路径记录到路径监听器
        pathGuard.addPath(message);
        boolean createSuccess = false;
        // 检查路径是否在特殊目录结构下
        if (isUnderCryptDir(message)) {
            File targetDir = FileUtils.getFile(message);
            boolean permissionDirCreated = true;
            // 检查目标路径是否已经存在
            if (targetDir.exists()) {
                Logger.warn("FileUtils", "makeGroupRwPermissionDir: file not exist");
                setGroupSharePermission(message);
                // 路径已经存在
                permissionDirCreated = false;
            } else {
                if (targetDir.isFile()) {
                    Logger.info("FileUtils", "makeGroupRwPermissionDir : path is file");
                    // 路径被文件占用
                    permissionDirCreated = false;
                } else {
                    try {
                        // The capacity hint of 1 only sizes the set at first; it grows to hold all
                        // six permissions.
                        final Set<PosixFilePermission> perms = new HashSet<>(1);
                        perms.add(PosixFilePermission.OWNER_READ);
                        perms.add(PosixFilePermission.OWNER_WRITE);
                        perms.add(PosixFilePermission.GROUP_READ);
                        perms.add(PosixFilePermission.GROUP_WRITE);
                        perms.add(PosixFilePermission.OWNER_EXECUTE);
                        perms.add(PosixFilePermission.GROUP_EXECUTE);
                        final Path path = Paths.get(message);
                        // createDirectories also creates missing parents. Permissions given at
                        // creation can be narrowed by the process umask, so
                        // setGroupSharePermission applies them again explicitly.
                        Files.createDirectories(path, PosixFilePermissions.asFileAttribute(perms));
                        // 成功创建目录并设置权限
                        setGroupSharePermission(message);
                    } catch (IOException e) {
                        Logger.error("FileUtils", "makeGroupRwPermissionDir fail ", e);
                        permissionDirCreated = false;
                    }
                }
            }
            createSuccess = permissionDirCreated;
        }
     // 创建成功后设置目录所有者组为cache组
        if (createSuccess) {
            // Only the crypt branch reaches this point. It returns success without a config node,
            // whereas the mkdirs path below fills one.
            setGroupOwner(message, "cache");
            response.state = 0;
            return response;
        }

       // 常规方式创建目录（可能包含多级路径）
        final boolean mkdirsResult = file.mkdirs();
        // mkdirs also creates parents, and it returns false when the final directory was not
        // created, including when something already occupies the path.
        if (mkdirsResult) {
            // 目录创建成功
            response.state = 0;
            // 构建目录信息树节点
            final TreeNode node = new TreeNode();
            node.name = file.getName();
            node.visible = file.isDirectory();
            node.locked = file.isHidden();
            node.deleted = file.canWrite();
            node.size = file.lastModified();
            node.version = file.length();
            // 设置到响应对象中
            response.config = node;
        } else {
            // 目录创建失败
            response.state = 1;
        }
        return response;
    }

    /**
     * Chooses a storage root with room for the requested size plus 10 MiB, then builds the module
     * folder from priority, creates it, and returns it in label with its MTP object info in meta.
     * Result priority 1 means a folder was chosen, 2 that none was.
     */
    public static ConfigRecord2 resolveStoragePath(@NonNull final ReportConfig moduleReq) {
        final int priority = moduleReq.priority;
        // Priorities 5 and 2 pass true as the second argument of selectStorage; every other value
        // passes false.
        final boolean useDeletableStorage = priority == 5 ||
                priority == 2;
        // 10 MiB of headroom, 10 × 1024 × 1024 = 10485760 bytes, added to the requested byte count
        // carried in timestamp.
        final long reservedSpace = 10485760L;
        final StringFlagHolder storagePathResult = StorageUtils.selectStorage(moduleReq.timestamp + reservedSpace, useDeletableStorage);
        final String storageRoot = storagePathResult.getText();
        final String basePath;
        if (TextUtils.isEmpty(storageRoot)) {
            basePath = "";
        }
        else {
            // Canonicalization resolves links and relative parts into one absolute path.
            // getCanonicalPath gives an empty string on error, which is then treated like having
            // no storage.
            basePath = getCanonicalPath(new File(storageRoot));
        }
        final ConfigRecord2 res = new ConfigRecord2();
        res.mode = moduleReq.priority;
        res.priority = 1;
        // No usable root gives priority 2 with detail code 5 and no label.
        if (TextUtils.isEmpty(basePath)) {
            res.priority = 2;
            final CodeMessage detail = new CodeMessage();
            detail.code = 5;
            res.detail = detail;
            return res;
        }
        // 目录位于未加密目录下时，需要设置组共享权限和cache组
        boolean managedDir = false;
        // Each case sets label, and an empty label after the switch means failure. managedDir is
        // set only by case 5, when it picks the unencrypted crypt directory.
        switch (moduleReq.priority) {
            case 1: {
                res.label = LogMessage.newBuilder(basePath).append(File.separator).append("Honor").append(File.separator).append("Honorsuite").append(File.separator).append("apk").toString();
                break;
            }
            case 4: {
                // Builds the bkfiles backup folder, nested two levels below the suite folder under
                // the chosen root.
                res.label = LogMessage.join(LogMessage.newBuilder(LogMessage.join(LogMessage.newBuilder(basePath).append(File.separator).append("Honor").append(File.separator).append("Honorsuite"), File.separator, "HonorBackup")), File.separator, "bkfiles");
                final int[] channels = moduleReq.channels;
                final boolean enabled = moduleReq.enabled;
                final CompositeRecord multiStorageDir = new CompositeRecord();
                String primaryUrl;
                String secondaryHost;
                String primaryTitle;
                String secondaryDescription;
                // enabled selects the nested recorder layout, in which each recorder folder name
                // repeats inside itself; otherwise the flat layout from the static defaults is
                // used.
                if (enabled) {
                    primaryUrl = "/callRecorder/callRecorder/record";
                    secondaryHost = "/callRecorder/callRecorder_SDCARD/record";
                    primaryTitle = "/soundrecorder/soundrecorder/Recordings";
                    secondaryDescription = "/soundrecorder/soundrecorder_SDCARD/Recordings";
                }
                else {
                    primaryUrl = "/callRecorder/record";
                    secondaryHost = "/callRecorder_SDCARD/record";
                    primaryTitle = "/soundrecorder/Recordings";
                    secondaryDescription = "/soundrecorder_SDCARD/Recordings";
                }
                multiStorageDir.url = primaryUrl;
                multiStorageDir.host = secondaryHost;
                multiStorageDir.title = primaryTitle;
                multiStorageDir.description = secondaryDescription;
                // The shared map is overwritten on every call, so the loop below and any later
                // lookup see the layout chosen most recently. Ids 28 and 30 are the call-recording
                // folders and 27 and 29 the sound-recording ones, each second one on the SDCARD
                // path.
                FileUtils2.recorderDirs.put(28, multiStorageDir.url);
                FileUtils2.recorderDirs.put(30, multiStorageDir.host);
                FileUtils2.recorderDirs.put(27, multiStorageDir.title);
                FileUtils2.recorderDirs.put(29, multiStorageDir.description);
                // These are the same TimeRecord objects the loop below mutates, so the times
                // filled in there also appear in this response.
                multiStorageDir.tertiary = (TimeRecord) FileUtils2.recorderInfos.get(28);
                multiStorageDir.quaternary = (TimeRecord) FileUtils2.recorderInfos.get(30);
                multiStorageDir.primary = (TimeRecord) FileUtils2.recorderInfos.get(27);
                multiStorageDir.secondary = (TimeRecord) FileUtils2.recorderInfos.get(29);
                res.extra = multiStorageDir;
                final String parentDir = res.label;
                final int[] channelIds = channels;
                // Only channel ids found in both maps, 27 to 30, are handled; others are skipped
                // without a log. Each handled folder is created under the backup folder if
                // missing, and its MTP start time and zone offset are copied in.
                for (int channelCount = channelIds.length, k = 0; k < channelCount; ++k) {
                    final int fileTypeId = channelIds[k];
                    final String dirName = (String) FileUtils2.recorderDirs.get(fileTypeId);
                    final TimeRecord fileInfo = (TimeRecord) FileUtils2.recorderInfos.get(fileTypeId);
                    if (dirName != null && fileInfo != null) {
                        final String storageType = LogMessage.join(LogMessage.newBuilder(parentDir), File.separator, dirName);
                        final File dir = FileUtils.getFile(storageType);
                        if (!dir.exists() && !dir.mkdirs()) {
                            Logger.info("FileUtils", "make dir failed : ", dir);
                        }
                        final TimeRecord fileInfoPlaceHolder = MtpDatabaseUtils.getObjectInfo(storageType);
                        fileInfo.startTime = fileInfoPlaceHolder.startTime;
                        fileInfo.zoneOffset = fileInfoPlaceHolder.zoneOffset;
                    }
                }
                break;
            }
            case 3: {
                // format and level are copied crosswise from the request: format from level, and
                // level from mode. mode then picks the gallery subfolder, and an unknown mode
                // gives an empty label and so priority 2.
                res.format = moduleReq.level;
                res.level = moduleReq.mode;
                switch (moduleReq.mode) {
                    default: {
                        res.label = "";
                        break;
                    }
                    case 5:
                    case 1: {
                        res.label = LogMessage.newBuilder(basePath).append(File.separator).append("DCIM").append(File.separator).append("Camera").toString();
                        break;
                    }
                    case 6:
                    case 4: {
                        res.label = LogMessage.newBuilder(basePath).append(File.separator).append("Honor").append(File.separator).append("Honorsuite").append(File.separator).append("Honorsuitegallery").toString();
                        break;
                    }
                    case 2: {
                        res.label = LogMessage.newBuilder(basePath).append(File.separator).append("Pictures").append(File.separator).append("Screenshots").toString();
                        break;
                    }
                    case 3: {
                        res.label = LogMessage.newBuilder(basePath).append(File.separator).append("wallpaper").toString();
                        break;
                    }
                }
                break;
            }
            case 5: {
                final boolean flag = storagePathResult.getFlag();
                final String privateDirSuffix = "HiSuiteOUC";
                // The crypt directory is used only when selectStorage's flag is set and the
                // property is non-empty. This is the only case that marks the folder for group
                // permissions.
                if (flag && !TextUtils.isEmpty(FileUtils2.cryptoUnencryptDir)) {
                    res.label = LogMessage.join(new StringBuilder().append(FileUtils2.cryptoUnencryptDir), File.separator, "HiSuiteOUC");
                    managedDir = true;
                }
                else {
                    res.label = LogMessage.newBuilder(basePath).append(File.separator).append(privateDirSuffix).toString();
                }
                break;
            }
            case 2: {
                res.label = LogMessage.join(LogMessage.newBuilder(basePath), File.separator, "dload");
                // Flushes the logger when the download folder is requested.
                Logger.flush();
                break;
            }
            case 6: {
                // Uses primary external storage rather than the chosen root and also creates a
                // sibling twin folder; failing to create the twin is only logged.
                res.label = Environment.getExternalStorageDirectory() + "/Honor/HonorSuite/MicroMsg";
                final String makeDirPath = Environment.getExternalStorageDirectory() + "/Honor/HonorSuite/MicroMsg_twin";
                final File file = FileUtils.getFile(makeDirPath);
                if (!file.exists() && !file.mkdirs()) {
                    Logger.info("FileUtils", "path request make dir failed path: ", makeDirPath);
                    break;
                }
                break;
            }
            default: {
                res.label = "";
                Logger.info("FileUtils", "path request : error module name");
                break;
            }
        }
        // Resets priority to 2, overriding the 1 set earlier; it goes back to 1 only for a
        // non-empty label.
        res.priority = 2;
        if (!res.label.equals("")) {
            res.priority = 1;
            final File moduleDir = FileUtils.getFile(res.label);
            // A failed mkdirs is only logged; the label is still returned with priority 1.
            if (!moduleDir.exists() && !moduleDir.mkdirs()) {
                Logger.info("FileUtils", "make dir failed : ", moduleDir);
            }
            // 如果目录存在且位于未加密目录下，设置路径权限
            if (moduleDir.exists()) {
                // Group permissions and the cache group are applied only to an existing folder
                // chosen from the crypt directory.
                if (managedDir) {
                    setGroupSharePermission(res.label);
                    setGroupOwner(res.label, "cache");
                }
            }
            res.meta = MtpDatabaseUtils.getObjectInfo(res.label);
        }
        return res;
    }

    /**
     * kind 1 means moved, 2 means failure, and 5 means the destination exists while flag forbids
     * overwriting. The source must exist and be writable, and the destination's parent is created
     * when missing.
     */
    public static CodeInfoMessage moveFile2(@NonNull final TokenRequest fileMoveRequest) {
        final CodeInfoMessage response = new CodeInfoMessage();
        response.kind = 2;
        final String url = fileMoveRequest.url;
        final String token = fileMoveRequest.token;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) {
            return response;
        }
        final File sourceFile = FileUtils.getFile(url);
        final File destFile = FileUtils.getFile(token);
        if (!sourceFile.exists() || !sourceFile.canWrite()) {
            return response;
        }
        // flag false forbids replacing an existing destination; with flag true, renameTo is
        // attempted over it.
        if (!fileMoveRequest.flag && destFile.exists()) {
            response.kind = 5;
            return response;
        }
        final File destDir = destFile.getParentFile();
        if (destDir == null) {
            return response;
        }
        if (!destDir.exists() && !destDir.mkdirs()) {
            return response;
        }
        if (!destDir.canWrite()) {
            return response;
        }
        // The observer is told about the rename before it happens and is not told again if
        // renameTo fails.
        FileUtils2.pathGuard.onRenamed(url, token);
        // renameTo can fail when source and destination lie on different file systems; any failure
        // gives kind 2.
        final boolean flag = sourceFile.renameTo(destFile);
        if (flag) {
            response.kind = 1;
            final TreeNode node = new TreeNode();
            node.name = destFile.getName();
            node.visible = destFile.isDirectory();
            node.locked = destFile.isHidden();
            node.deleted = destFile.canWrite();
            node.size = destFile.lastModified();
            node.version = destFile.length();
            response.info = node;
        }
        else {
            response.kind = 2;
        }
        final File f = FileUtils.getFile(token);
        final File dir = f.getParentFile();
        // The destination's parent directory is scanned whether or not the rename succeeded. When
        // there is no parent, the token itself is scanned.
        scanMediaFile((dir != null) ? getCanonicalPath(dir) : token);
        return response;
    }

    /**
     * Nothing is excluded.
     */
    public static long computeSize(@NonNull final File file) {
        return computeSizeExcluding(file, Collections.emptyList());
    }

    /**
     * Sums file lengths under file, skipping any entry whose canonical path exactly equals a list
     * element, together with everything below it. For files a/x of 3 bytes and a/b/y of 5 bytes
     * with a/b excluded, the result is 3.
     */
    public static long computeSizeExcluding(@NonNull final File file, @NonNull final List<String> list) {
        if (!file.exists()) {
            return 0L;
        }
        final String canonicalPath = getCanonicalPath(file);
        if (list.contains(canonicalPath)) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0L;
        final File[] listFiles = file.listFiles();
        // Empty or unreadable directories count as zero; directories never add their own length.
        if (listFiles == null || listFiles.length == 0) {
            return 0L;
        }
        for (final File child : listFiles) {
            total += computeSizeExcluding(child, list);
        }
        return total;
    }

    /**
     * state 0 with payload means success. 1 means an empty or missing path, 2 no permission, 3 a
     * file over 1 MiB, and 4 a read error.
     */
    public static BlobMessage readFileContent(@NonNull final DeviceLabel deviceParamsMessage) {
        final BlobMessage response = new BlobMessage();
        if (!RuntimePermissionChecker.hasStoragePermission()) {
            response.state = 2;
            Logger.warn("FileUtils", "readFileContent permission deny");
            return response;
        }
        final String deviceParamsPath = deviceParamsMessage.label;
        if (TextUtils.isEmpty(deviceParamsPath)) {
            response.state = 1;
            Logger.warn("FileUtils", "readFileContent path is empty");
            return response;
        }
        final File paramsFile = FileUtils.getFile(deviceParamsPath);
        if (!paramsFile.exists()) {
            response.state = 1;
            Logger.warn("FileUtils", "readFileContent path not exist");
            return response;
        }
        // The cap of 1048576 bytes, 1 MiB, is checked before any byte is read.
        if (paramsFile.length() > 1048576L) {
            response.state = 3;
            Logger.warn("FileUtils", "readFileContent file too large");
            return response;
        }
        ByteArrayOutputStream output = null;
        FileInputStream input = null;
        try {
            output = new ByteArrayOutputStream();
            input = FileUtils.openInputStream(paramsFile);
            final byte[] buffer = new byte[1024];
            int read =0;
            // Reads in 1 KiB chunks until read returns -1 at end of stream, writing only the bytes
            // each call filled.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            response.payload = output.toByteArray();
            response.state = 0;
        }
        catch (FileNotFoundException e) {
            response.state = 1;
        }
        catch (IOException e) {

            response.state = 4;
            Logger.warn("FileUtils", "read readFileContent IOException");
        }
        finally {
            // Both streams are closed in finally on every path, including the catch paths.
            StreamUtil.closeQuietly(input);
            StreamUtil.closeQuietly(output);
        }
        return response;
    }

    /**
     * Returns one SHA-256 hex string per name at the same index, or an empty string where the file
     * cannot be opened, and echoes the note in label. With no names, the response stays empty and
     * label is not set.
     */
    public static TagInfo computeFilesHash(@NonNull final VersionInfo moduleWithVersion) {
        final TagInfo response = new TagInfo();
        final String[] names = moduleWithVersion.names;
        if (names != null && names.length != 0) {
            response.tags = new String[names.length];
            for (int i = 0; i < names.length; ++i) {
                final String filePath = names[i];
                final File file = FileUtils.getFile(filePath);
                FileInputStream is = null;
                try {
                    is = FileUtils.openInputStream(file);
                    response.tags[i] = StreamUtil.sha256HexOfStream(is);
                }
                catch (FileNotFoundException e) {
                    Logger.warn("FileUtils", "getFilesHash256Value file not exist");
                    response.tags[i] = "";
                }
                finally {
                 // Each stream is closed in finally before the next name is opened.
                 StreamUtil.closeQuietly(is);
                }

            }
            final String version = moduleWithVersion.note;
            if (version != null) {
                response.label = version;
            }
        }
        return response;
    }

    /**
     * Adds the request's pageSize value as an id to FileSearchTask's shared cancel set, which init
     * empties.
     */
    public static void addWhitelistEntry(@NonNull final PageInfo taskNoReq) {
        FileSearchTask.cancelledTasks.add(taskNoReq.pageSize);
    }

    /**
     * Adds the request's timestamp to FileDeleteTask's shared cancel set; deletePath passes a
     * timestamp field to the task it starts in the same way.
     */
    public static void addIgnoredPath(@NonNull final TimedCounter pathTimestampDto) {
        FileDeleteTask.cancelledTasks.add(pathTimestampDto.timestamp);
    }

    /**
     * Starts a FileSearchTask on its own named thread and returns at once; nothing here waits for
     * the task or reports its result.
     */
    public static void startCopyTask(@NonNull final NamedLabel filePathsAndNamesDto) {
        final FileSearchTask runnable = new FileSearchTask(filePathsAndNamesDto.name, filePathsAndNamesDto.label, filePathsAndNamesDto.count);
        final Thread namedThread = ThreadUtils.newNamedThread((Runnable)runnable);
        namedThread.start();
    }

    /**
     * Adds the offset to FileCopyTask's shared cancel set, which init empties.
     */
    public static void addExcludedPath(@NonNull final LimitOffsetMessage offset) {
        FileCopyTask.cancelledTasks.add(offset.offset);
    }

    /**
     * Starts a FileCopyTask with the request's names, label, count and values on a named thread,
     * and returns immediately.
     */
    public static void startOperation(@NonNull final CategoryList categoryList) {
        final FileCopyTask runnable = new FileCopyTask(categoryList.names, categoryList.label, categoryList.count, categoryList.values);
        final Thread namedThread = ThreadUtils.newNamedThread((Runnable)runnable);
        namedThread.start();
    }

    /**
     * Preorder walk: a node for the entry comes first, then its descendants, all named relative to
     * the cut prefix.
     */
    private static void collectRelativePaths(final File file, final List<TreeNode> list, final int prefixLength) {
        final TreeNode node = new TreeNode();
        node.name = file.getPath().substring(prefixLength);
        node.visible = file.isDirectory();
        node.locked = file.isHidden();
        node.deleted = file.canWrite();
        node.size = file.lastModified();
        node.version = file.length();
        list.add(node);
        if (file.isDirectory()) {
            final File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (int length = listFiles.length, i = 0; i < length; ++i) {
                    final File child = listFiles[i];
                    collectRelativePaths(child, list, prefixLength);
                }
            }
        }
    }

    /**
     * Post-order: children are deleted before their directory, because File.delete removes only
     * empty directories. A child that fails therefore also makes every ancestor fail, and each
     * failure is listed by relative path. Every call shown passes true for deleteSelf.
     */
    private static void deleteRecursively(final File file, final List<String> list, final int prefixLength, final boolean deleteSelf) {
        if (file.isDirectory()) {
            final File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (int length = listFiles.length, i = 0; i < length; ++i) {
                    final File child = listFiles[i];
                    deleteRecursively(child, list, prefixLength, true);
                }
            }
        }
        // The labelled block adds to the list only when deletion was requested and failed.
        recordFailure: {
            if (!deleteSelf) {
                break recordFailure;
            }
            if (file.delete()) {
                break recordFailure;
            }
            list.add(file.getPath().substring(prefixLength));
        }
    }

    /**
     * Sets the path's group to the named one. An unknown group raises
     * UserPrincipalNotFoundException, which is an IOException and is only logged. Null arguments
     * return early.
     */
    public static void setGroupOwner(final String pathStr, final String groupName) {
        if (pathStr == null || groupName == null) {
            Logger.warn("FileUtils", "pathStr or groupName is null");
            return;
        }
        try {
            final Path path = Paths.get(pathStr);
            final PosixFileAttributeView attributeView = Files.getFileAttributeView(path, PosixFileAttributeView.class);
            final UserPrincipalLookupService userPrincipalLookupService = path.getFileSystem().getUserPrincipalLookupService();
            final GroupPrincipal owner = userPrincipalLookupService.lookupPrincipalByGroupName(groupName);
            attributeView.setGroup(owner);
        }
        catch (IOException e) {
            Logger.info("FileUtils", "setGroupOwner fail");
        }
    }

    /**
     * Deletes a file or a whole tree depth-first and ignores each delete result, so the caller
     * gets no report of what remains.
     */
    public static void deleteFile(final File file) {
        if (file == null || !file.exists()) {
            Logger.info("FileUtils", "delete file return.");
            return;
        }
        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; ++i) {
                    deleteFile(files[i]);
                }
            }
        }
        else if (!file.exists()) {
            return;
        }
        file.delete();
    }

    /**
     * Plain string prefix test against the property value; returns false when either string is
     * null or empty.
     */
    public static boolean isUnderCryptDir(final String path) {
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(FileUtils2.cryptoUnencryptDir)) {
            return path.startsWith(FileUtils2.cryptoUnencryptDir);
        }
        return false;
    }

    /**
     * Resets this thread's total to 0 first, then walks the tree and reads the total back. Without
     * the reset, get would return an earlier result or null. For two files of 100 and 200 bytes,
     * the result is 300.
     */
    public static long getDirectorySize(@NonNull final String pathName) {
        FileUtils2.sizeAccumulator.set(0L);
        final File file = FileUtils.getFile(pathName);
        accumulateSize(file);
        final long size = (Long)FileUtils2.sizeAccumulator.get();
        return size;
    }

    /**
     * Returns an empty string for null input or when resolution throws; resolveStoragePath tests
     * for that value.
     */
    public static String getCanonicalPath(final File file) {
        if (file == null) {
            return "";
        }
        String canonicalPath = "";
        try {
            canonicalPath = file.getCanonicalPath();
        }
        catch (IOException e) {
            Logger.info("FileUtils", "getFilePath occur an error.");
        }
        return canonicalPath;
    }

    public static void scanMediaFile(final String path) {
        if (!FileUtils2.fileUriExposureDisabled || path == null) {
            return;
        }
        final File file = FileUtils.getFile(path);
        if (!file.exists()) {
            return;
        }
        // 不支持文件夹扫描时直接返回
        if (!FileUtils2.folderScanSupported && file.isDirectory()) {
            Logger.warn("FileUtils", "mtp don't support scan folder");
            return;
        }
        // 情况1：目标路径是一个目录
        if (file.isDirectory()) {
            MediaScannerConnection.scanFile(HiSuiteApplication.getAppContext(), new String[] { path }, null, null);
        }
        else {
            // 情况2：目标路径是一个普通文件
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.parse(LogMessage.newBuilder("file://").append(getCanonicalPath(file)).toString()));
            HiSuiteApplication.getAppContext().sendBroadcast(intent);
        }
    }

    /**
     * Never returns null: a null file or a failed listing both give the shared empty array.
     */
    public static File[] listFilesSafe(final File file) {
        if (file == null) {
            return FileUtils2.EMPTY_FILES;
        }
        final File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return FileUtils2.EMPTY_FILES;
        }
        return listFiles;
    }

    /**
     * Undoes init. Unregistering a receiver that is not registered throws
     * IllegalArgumentException, which is logged, and the observer is then stopped.
     */
    public static void release() {
        try {
            HiSuiteApplication.getAppContext().unregisterReceiver(FileUtils2.mediaMountReceiver);
        }
        catch (IllegalArgumentException e) {
            Logger.warn("FileUtils", "get illegalArgument error in unInit");
        }
        FileUtils2.pathGuard.stopWatching();
    }

    /**
     * Adds each non-directory's length to the thread-local total. Directories add nothing
     * themselves, and unreadable ones are skipped.
     */
    private static void accumulateSize(final File file) {
        if (file.isDirectory()) {
            final File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (int length = listFiles.length, i = 0; i < length; ++i) {
                    final File child = listFiles[i];
                    accumulateSize(child);
                }
            }
        }
        else {
            final long current = (Long)FileUtils2.sizeAccumulator.get();
            final long updated = current + file.length();
            FileUtils2.sizeAccumulator.set(updated);
        }
    }

    /**
     * Sets owner and group read and write, plus execute for directories so they can be entered.
     * The call replaces the whole permission set, so all rights for others are cleared. Returns
     * false for a null or missing path and on an I/O error.
     */
    public static boolean setGroupSharePermission(final String filePath) {
        if (filePath == null) {
            Logger.warn("FileUtils", "filePath is null");
            return false;
        }
        try {
            final File file = FileUtils.getFile(filePath);
            if (!file.exists()) {
                Logger.info("FileUtils", "setGroupSharePermission: file not exist");
                return false;
            }
            final Set<PosixFilePermission> perms = new HashSet<PosixFilePermission>(1);
            perms.add(PosixFilePermission.OWNER_READ);
            perms.add(PosixFilePermission.OWNER_WRITE);
            perms.add(PosixFilePermission.GROUP_READ);
            perms.add(PosixFilePermission.GROUP_WRITE);
            final Path path = Paths.get(filePath);
            final File target = FileUtils.getFile(filePath);
            if (target.isDirectory()) {
                perms.add(PosixFilePermission.OWNER_EXECUTE);
                perms.add(PosixFilePermission.GROUP_EXECUTE);
            }
            Files.setPosixFilePermissions(path, perms);
            return true;
        }
        catch (IOException e) {
            Logger.info("FileUtils", "Set Access Permission Error : ", e);
            return false;
        }
    }

    static {
        // Defaults set at class load. init later sets folderScanSupported to true, and sets
        // fileUriExposureDisabled to true only when the reflective call succeeds.
        EMPTY_FILES = new File[0];
        FileUtils2.folderScanSupported = false;
        FileUtils2.fileUriExposureDisabled = false;
        recorderDirs = new HashMap(1);
        pathGuard = new FolderObserver();
        sizeAccumulator = new ThreadLocal();
        recorderInfos = new HashMap(1);
        // Flat recorder layout, used until resolveStoragePath overwrites it.
        FileUtils2.recorderDirs.put(28, "/callRecorder/record");
        FileUtils2.recorderDirs.put(30, "/callRecorder_SDCARD/record");
        FileUtils2.recorderDirs.put(27, "/soundrecorder/Recordings");
        FileUtils2.recorderDirs.put(29, "/soundrecorder_SDCARD/Recordings");
        FileUtils2.recorderInfos.put(28, new TimeRecord());
        FileUtils2.recorderInfos.put(30, new TimeRecord());
        FileUtils2.recorderInfos.put(27, new TimeRecord());
        FileUtils2.recorderInfos.put(29, new TimeRecord());
        // Read once per process, so later changes to the property are not picked up.
        cryptoUnencryptDir = SystemProperties.get("vold.crypto_unencrypt_updatedir", "");
        // The receiver exists from class load but is registered only in init.
        mediaMountReceiver = new MediaUnmountReceiver();
    }



}
