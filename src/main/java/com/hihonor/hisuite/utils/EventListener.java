/*
 * Empty marker interface with no methods, giving listener types a common type.
 */
package com.hihonor.hisuite.utils;

public interface EventListener
{
}
