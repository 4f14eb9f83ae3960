/*
 * Command object passed to execute. Each static factory fixes a task id and fills only the fields
 * that command needs, and no setters exist. For example, createPause gives id 10 with every other
 * field at its default, while createModuleWithKey gives id 6 and takes its password and salt
 * through a TaskExtras holder.
 */
package com.hihonor.hisuite.backup;

import com.hihonor.hisuite.protocol.ContainerMessage;

import java.util.Arrays;
import java.util.Locale;

public final class BackupTask {
  private boolean encryptOrDecrypt;
  private int taskId;
  private ContainerMessage moduleInfo;
  private String password;
  private String name;
  private String salt;
  private String[] modules;
  private boolean flag;

  private BackupTask(int taskId) {
    this.taskId = taskId;
  }

  private BackupTask(int taskId, boolean flag) {
    this.taskId = taskId;
    this.flag = flag;
  }

  /**
   * The password comes from the holder's primary value and the salt from its secondary value.
   */
  private BackupTask(
      int taskId,
      ContainerMessage moduleInfo,
      boolean encryptOrDecrypt,
      String name,
      TaskExtras taskExtras) {
    this.taskId = taskId;
    this.moduleInfo = moduleInfo;
    this.encryptOrDecrypt = encryptOrDecrypt;
    this.password = taskExtras.getPrimary();
    this.name = name;
    this.salt = taskExtras.getSecondary();
  }

  /**
   * Used by createModule, so password stays null.
   */
  private BackupTask(
      int taskId, ContainerMessage moduleInfo, boolean encryptOrDecrypt, String name, String salt) {
    this.taskId = taskId;
    this.moduleInfo = moduleInfo;
    this.encryptOrDecrypt = encryptOrDecrypt;
    this.name = name;
    this.salt = salt;
  }

  /**
   * Id 6: a module task that carries a password.
   */
  public static BackupTask createModuleWithKey(
      ContainerMessage moduleInfo, boolean encryptOrDecrypt, String name, String password, String salt) {
    TaskExtras taskExtras = new TaskExtras();
    taskExtras.setPrimary(password);
    taskExtras.setSecondary(salt);
    return new BackupTask(6, moduleInfo, encryptOrDecrypt, name, taskExtras);
  }

  /**
   * Id 7: a module task with a salt but no password.
   */
  public static BackupTask createModule(
      ContainerMessage moduleInfo, boolean encryptOrDecrypt, String name, String salt) {
    return new BackupTask( 7, moduleInfo, encryptOrDecrypt, name, salt);
  }

  /**
   * Id 4 is the only task that sets flag.
   */
  public static BackupTask createFlag(boolean flag) {
    return new BackupTask(4, flag);
  }

  public static BackupTask createEmpty() {
    return new BackupTask(3);
  }

  /**
   * Package-private, unlike the other factories.
   */
  static BackupTask createCancel() {
    return new BackupTask(14);
  }

  public static BackupTask createStop() {
    return new BackupTask(9);
  }

  public static BackupTask createPause() {
    return new BackupTask(10);
  }

  public static BackupTask createResume() {
    return new BackupTask(12);
  }

  String getPassword() {
    return this.password;
  }

  ContainerMessage getModuleInfo() {
    return this.moduleInfo;
  }

  String getSalt() {
    return this.salt;
  }

  int getTaskId() {
    return this.taskId;
  }

  String getName() {
    return this.name;
  }

  boolean isEncryptOrDecrypt() {
    return this.encryptOrDecrypt;
  }

  public boolean isFlag() {
    return this.flag;
  }

  /**
   * Leaves out password and salt. Locale.ROOT keeps the output independent of the device language.
   */
  public String toString() {
    return String.format(
        Locale.ROOT,
        "taskId=%s,modules=%s,isEncryptOrDecrypt=%s",
        Integer.valueOf(this.taskId),
        Arrays.toString(this.modules),
        Boolean.valueOf(this.encryptOrDecrypt));
  }
}
