package com.hihonor.hisuite;

import android.util.SparseArray;

class HandlerRegistry {
  static final SparseArray handlers = new SparseArray();

  static {
    handlers.put(202, ApkMessagePusher.getInstance());
    handlers.put(451, OtaHandler.getInstance());
    handlers.put(471, OtaHandler.getInstance());
    handlers.put(453, OtaHandler.getInstance());
    handlers.put(455, OtaHandler.getInstance());
    handlers.put(458, OtaHandler.getInstance());
    handlers.put(461, OtaHandler.getInstance());
    handlers.put(463, OtaHandler.getInstance());
    handlers.put(467, OtaHandler.getInstance());
    handlers.put(469, OtaHandler.getInstance());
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
