package com.hihonor.hisuite;

import android.util.SparseArray;

class HandlerRegistry {
  static final SparseArray handlers = new SparseArray();

  static {
    handlers.put(202, ApkMessagePusher.getInstance());
    handlers.put(353, MediaRequestHandler.getInstance());
    handlers.put(358, MediaRequestHandler.getInstance());
    handlers.put(357, MediaRequestHandler.getInstance());
    handlers.put(367, MediaRequestHandler.getInstance());
    handlers.put(369, MediaRequestHandler.getInstance());
    handlers.put(371, MediaRequestHandler.getInstance());
    handlers.put(373, MediaRequestHandler.getInstance());
    handlers.put(360, MediaRequestHandler.getInstance());
    handlers.put(365, MediaRequestHandler.getInstance());
    handlers.put(366, MediaRequestHandler.getInstance());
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
  }
}
