package com.hihonor.hisuite;

import android.util.SparseArray;

class HandlerRegistry {
  static final SparseArray handlers = new SparseArray();

  static {
    handlers.put(202, ApkMessagePusher.getInstance());
    handlers.put(197, FileRequestHandler.getInstance());
    handlers.put(355, FileRequestHandler.getInstance());
    handlers.put(553, FileRequestHandler.getInstance());
    handlers.put(551, FileRequestHandler.getInstance());
    handlers.put(46, FileRequestHandler.getInstance());
    handlers.put(556, FileRequestHandler.getInstance());
    handlers.put(557, FileRequestHandler.getInstance());
    handlers.put(549, FileRequestHandler.getInstance());
    handlers.put(59, FileRequestHandler.getInstance());
    handlers.put(570, FileRequestHandler.getInstance());
    handlers.put(573, FileRequestHandler.getInstance());
    handlers.put(560, FileRequestHandler.getInstance());
    handlers.put(563, FileRequestHandler.getInstance());
    handlers.put(574, FileRequestHandler.getInstance());
    handlers.put(576, FileRequestHandler.getInstance());
    handlers.put(578, FileRequestHandler.getInstance());
    handlers.put(580, FileRequestHandler.getInstance());
    handlers.put(584, FileRequestHandler.getInstance());
    handlers.put(585, FileRequestHandler.getInstance());
    handlers.put(586, FileRequestHandler.getInstance());
    handlers.put(589, FileRequestHandler.getInstance());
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
    handlers.put(591, FileRequestHandler.getInstance());
    handlers.put(601, WifiCommandHandler.getInstance());
    handlers.put(603, WifiCommandHandler.getInstance());
    handlers.put(605, WifiCommandHandler.getInstance());
  }
}
