// Stands in for the sign-in SDK's callback that receives a service ticket (or its error).
package com.lenovo.lsf.lenovoid;

public interface OnSTInfoListener {
    void onFinished(STInfo stInfo);
}
