/*
 * Checked exception that StreamUtil.hexToBytes throws for odd-length or non-hex input.
 */
package com.hihonor.hisuite.utils;

public class DecodeHexException
  extends Exception
{
  DecodeHexException(String paramString)
  {
    super(paramString);
  }
}
