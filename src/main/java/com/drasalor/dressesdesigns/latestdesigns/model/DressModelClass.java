/*
 * Plain holder for one dress: an id, a category value and an image reference. GalleryAdapter
 * passes the image to the loader, and the list of these is copied into the shared view-pager list.
 */
package com.drasalor.dressesdesigns.latestdesigns.model;

public class DressModelClass {

    String dressId;
    String dresscategory;

    /**
     * The value the gallery grid passes to GlideUtils.loadImageWithProgress as the image source.
     */
    String dressImage;

    public DressModelClass(String dressId, String dresscategory, String dressImage) {
        this.dressId = dressId;
        this.dresscategory = dresscategory;
        this.dressImage = dressImage;
    }

    public String getDressId() {
        return dressId;
    }

    public void setDressId(String dressId) {
        this.dressId = dressId;
    }

    public String getDresscategory() {
        return dresscategory;
    }

    public void setDresscategory(String dresscategory) {
        this.dresscategory = dresscategory;
    }

    public String getDressImage() {
        return dressImage;
    }

    public void setDressImage(String dressImage) {
        this.dressImage = dressImage;
    }
}
