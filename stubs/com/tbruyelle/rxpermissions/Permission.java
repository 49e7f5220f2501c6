// Stand-in for RxPermissions' com.tbruyelle.rxpermissions.Permission (library not served by any registry):
// one permission's name and whether the platform grants it.
package com.tbruyelle.rxpermissions;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + '}';
    }
}
