/*
 * Plain holder that pairs one preset point's SDK info with an image location string, with no logic
 * beyond getters and setters.
 */
package video.psp;

import com.velravik.sdk.device.bean.Psp_PspInfo;

public class PspPoint {

    Psp_PspInfo psp_pspInfo;
    String imgUrl;

    public Psp_PspInfo getPsp_pspInfo() {
        return psp_pspInfo;
    }

    public void setPsp_pspInfo(Psp_PspInfo psp_pspInfo) {
        this.psp_pspInfo = psp_pspInfo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
