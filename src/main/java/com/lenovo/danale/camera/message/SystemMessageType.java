/*
 * Five share events, each named by who acted and whether the share was offered, accepted, rejected
 * or cancelled.
 */
package com.lenovo.danale.camera.message;

/**
 * Kind of a share system message, seen from the current user.
 */
public enum SystemMessageType {
    OTHER_SHARE_DEVICE_TO_ME, OTHER_CANCEL_SHARE_TO_ME, OTHER_ACCEPT_MY_SHARE, OTHER_REJECT_MY_SHARE, OTHER_ACCEPT_THEN_CANCEL
}
