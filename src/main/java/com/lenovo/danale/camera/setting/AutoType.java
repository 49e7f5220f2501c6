/*
 * Enumerates the three auto-play modes, each holding its numeric code 1, 2 or 3; getAutoType turns
 * a code back into its constant and returns null for any other number.
 */
package com.lenovo.danale.camera.setting;

public enum  AutoType
{

    ALL_AUTO(1),  WIFI_AUTO(2), OFF(3);

    AutoType(int value)
    {
        type = value;
    }

    int type ;


    public static AutoType getAutoType(int type) {

        if (type == 1) {
            return ALL_AUTO;
        } else if (type == 2) {
            return  WIFI_AUTO;
        } else if (type == 3) {
            return OFF;
        } else {
            return null;
        }
    }
}
