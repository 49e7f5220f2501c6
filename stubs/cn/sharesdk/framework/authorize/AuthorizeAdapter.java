// Stand-in for ShareSDK's cn.sharesdk.framework.authorize.AuthorizeAdapter (a social share and sign-in service
// not served by any registry): the hook for customising ShareSDK's authorization page. No such page is shown
// here; it only keeps whether the logo was asked to be hidden.
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {
    private boolean shareSDKLogoHidden;

    public void onCreate() {
    }

    public void hideShareSDKLogo() {
        shareSDKLogoHidden = true;
    }
}
