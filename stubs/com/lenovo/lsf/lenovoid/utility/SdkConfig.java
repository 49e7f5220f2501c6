// Stands in for the sign-in SDK's build constants: its version, the source tag it sends with
// requests (set by SourceUtils) and its default realm.
package com.lenovo.lsf.lenovoid.utility;

public final class SdkConfig {
    public static String sdkVersion = "1.0";
    public static String source;
    public static String realm = "lenovoid_example.lenovo.com";

    private SdkConfig() {
    }
}
