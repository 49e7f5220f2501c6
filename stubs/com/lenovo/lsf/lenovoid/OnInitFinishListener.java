// Stands in for the sign-in SDK's init callback (the app passes none; nothing is called on it).
package com.lenovo.lsf.lenovoid;

public interface OnInitFinishListener {
}
