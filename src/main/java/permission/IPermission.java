/*
 * Declares a permission request taking a code and permission names, with callbacks for a granted
 * permission and for a denied one, whose feedback style is one of the Style_ constants.
 */
package permission;

import android.content.Context;

import com.tbruyelle.rxpermissions.Permission;

public interface IPermission {
    int Style_Toast = 1;
    int Style_Dialog = 2;
    int Style_SnackBar = 3;
    int Style_NONE = 4;
    int Style_Exit = 5;

    void checkPermission(int code, String ...permission);

    /**
     * 成功授权
     */
    void onGranted(Permission permission);

    /**
     * checkPermission方法中需要授权的permission存在执行这个方法
     */
    void onDenied(Context context, Permission permission, int style);
}
