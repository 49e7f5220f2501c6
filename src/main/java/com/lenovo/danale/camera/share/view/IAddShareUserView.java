/*
 * Implementers must also handle every add-sharer outcome, because this interface extends that one.
 */
package com.lenovo.danale.camera.share.view;

/**
 * The QR scan screen: as AddSharerViewInterface, plus the account a scanned code stands for.
 */
public interface IAddShareUserView extends AddSharerViewInterface {
    void onGetUserByQrCode(String userAccount);
}
