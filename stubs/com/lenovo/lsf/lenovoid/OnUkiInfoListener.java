// Stands in for the sign-in SDK's callback that receives the user's profile (UkiInfo).
package com.lenovo.lsf.lenovoid;

public interface OnUkiInfoListener {
    void onResult(UkiInfo ukiInfo);
}
