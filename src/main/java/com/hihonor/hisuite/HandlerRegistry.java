package com.hihonor.hisuite;

import android.util.SparseArray;

class HandlerRegistry {
  static final SparseArray handlers = new SparseArray();

  static {
    handlers.put(202, ApkMessagePusher.getInstance());
    handlers.put(50, ScreenCapHandler.getInstance());
    handlers.put(55, ScreenCapHandler.getInstance());
    handlers.put(53, ScreenCapHandler.getInstance());
    handlers.put(167, ContactRequestHandler.getInstance());
    handlers.put(159, ContactRequestHandler.getInstance());
    handlers.put(161, ContactRequestHandler.getInstance());
    handlers.put(163, ContactRequestHandler.getInstance());
    handlers.put(165, ContactRequestHandler.getInstance());
    handlers.put(181, ContactRequestHandler.getInstance());
    handlers.put(151, ContactRequestHandler.getInstance());
    handlers.put(153, ContactRequestHandler.getInstance());
    handlers.put(155, ContactRequestHandler.getInstance());
    handlers.put(157, ContactRequestHandler.getInstance());
    handlers.put(42, ApkModuleRequestHandler.getInstance());
    handlers.put(44, ApkModuleRequestHandler.getInstance());
    handlers.put(38, ApkModuleRequestHandler.getInstance());
    handlers.put(36, ApkModuleRequestHandler.getInstance());
    handlers.put(34, ApkModuleRequestHandler.getInstance());
    handlers.put(32, ApkModuleRequestHandler.getInstance());
    handlers.put(30, ApkModuleRequestHandler.getInstance());
    handlers.put(451, OtaHandler.getInstance());
    handlers.put(471, OtaHandler.getInstance());
    handlers.put(453, OtaHandler.getInstance());
    handlers.put(455, OtaHandler.getInstance());
    handlers.put(458, OtaHandler.getInstance());
    handlers.put(461, OtaHandler.getInstance());
    handlers.put(463, OtaHandler.getInstance());
    handlers.put(467, OtaHandler.getInstance());
    handlers.put(469, OtaHandler.getInstance());
    handlers.put(404, SmsRequestHandler.getInstance());
    handlers.put(406, SmsRequestHandler.getInstance());
    handlers.put(408, SmsRequestHandler.getInstance());
    handlers.put(410, SmsRequestHandler.getInstance());
    handlers.put(413, SmsRequestHandler.getInstance());
    handlers.put(415, SmsRequestHandler.getInstance());
    handlers.put(417, SmsRequestHandler.getInstance());
    handlers.put(419, SmsRequestHandler.getInstance());
    handlers.put(422, SmsRequestHandler.getInstance());
    handlers.put(425, SmsRequestHandler.getInstance());
    handlers.put(511, OutlookSyncHandler.getInstance());
    handlers.put(515, OutlookSyncHandler.getInstance());
    handlers.put(517, OutlookSyncHandler.getInstance());
    handlers.put(521, OutlookSyncHandler.getInstance());
    handlers.put(523, OutlookSyncHandler.getInstance());
    handlers.put(509, OutlookSyncHandler.getInstance());
    handlers.put(179, OutlookSyncHandler.getInstance());
    handlers.put(15, StateRequestHandler.getInstance());
    handlers.put(7, StateRequestHandler.getInstance());
    handlers.put(5, StateRequestHandler.getInstance());
    handlers.put(21, StateRequestHandler.getInstance());
    handlers.put(26, StateRequestHandler.getInstance());
    handlers.put(19, StateRequestHandler.getInstance());
    handlers.put(200, StateRequestHandler.getInstance());
    handlers.put(61, StateRequestHandler.getInstance());
    handlers.put(71, StateRequestHandler.getInstance());
    handlers.put(73, StateRequestHandler.getInstance());
    handlers.put(601, WifiCommandHandler.getInstance());
    handlers.put(603, WifiCommandHandler.getInstance());
    handlers.put(605, WifiCommandHandler.getInstance());
    handlers.put(607, OtaHandler.getInstance());
  }
}
