package com.hihonor.hisuite.media;

/**
 * Empty marker type, passed only as an otherwise ignored constructor argument.
 */
class NoOpToken {
    NoOpToken() {}
}
