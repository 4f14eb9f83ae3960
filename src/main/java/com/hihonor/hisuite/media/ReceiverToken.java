package com.hihonor.hisuite.media;

/**
 * 空标记类，仅作为构造参数类型使用
 */
class ReceiverToken {
}
