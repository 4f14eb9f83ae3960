/*
 * Gives each thread its own StringBuilder with an initial capacity of 16, which Logger uses to
 * join arguments.
 */
package com.hihonor.hisuite.utils;

final class StringBuilderThreadLocal
  extends ThreadLocal
{
  @Override
  protected Object initialValue()
  {
    return new StringBuilder(16);
  }
}
