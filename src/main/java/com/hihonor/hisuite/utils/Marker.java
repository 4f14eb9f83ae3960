package com.hihonor.hisuite.utils;

// 用于标记内部类对象实例类型
class Marker {
}
