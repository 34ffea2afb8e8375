/*
 * Billing response codes in the order of their numeric values, so an integer code maps by ordinal.
 * fromOrdinal turns any unknown value, such as 7 or -1, into RESULT_ERROR.
 */
package com.ls.locker.inapppurchase;

public enum ResponseCode
{
	RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE,
	RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR;

    public static ResponseCode fromOrdinal(int i)
    {
        ResponseCode codes[] = values();
        ResponseCode code;
        if(i >= 0 && i < codes.length)
            code = codes[i];
        else
            code = RESULT_ERROR;
        return code;
    }
}
