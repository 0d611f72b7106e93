/*
 * Holds one image entry's name, image URL, app URL, position and priority in public fields, each
 * returned unchanged by its getter.
 */
package com.melsavex.forcelte.firebase;

public class ImageUploadInfo {

    public String imageName;
    public String imageURL;
    public String appURL;
    /**
     * Defaults to 0 when unset, while the String fields default to null.
     */
    public int appPosition;


    public String appPriority;

    public String getImageName() {
        return imageName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getAppURL() {
        return appURL;
    }
    public int getAppPosition() {return appPosition;}

    public String getAppPriority() {return appPriority;}
}
