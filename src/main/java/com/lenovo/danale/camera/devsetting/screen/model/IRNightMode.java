/*
 * Infrared night modes paired with the integer codes sent to and read from the device.
 */
package com.lenovo.danale.camera.devsetting.screen.model;

public enum IRNightMode {
    OFF(1),
    ON(2),
    AUTO(3);

    private final int num;

    IRNightMode(int num) {
        this.num = num;
    }

    public int intVal() {
        return num;
    }

    public static IRNightMode getIRNightMode(int num) {
        // Maps a code back to its mode, e.g. 3 gives AUTO; any other code, such as 0, gives null.
        return num == ON.num ? ON : num == OFF.num ? OFF : num == AUTO.num ? AUTO : null;
    }
}
