/*
 * Holds -1, the request id returned when a billing reply supplies no REQUEST_ID.
 */
package com.ls.locker.inapppurchase;

public final class RequestConstants
{
  public static long DEFAULT_REQUEST_ID = -1L;
}
