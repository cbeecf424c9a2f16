package com.drasalor.dressesdesigns.latestdesigns.model;

/**
 * Holds one category entry: an id, its name and the image reference that CategoryAdapter passes
 * to GlideUtils.
 */
public class CategoryModelClass {

    String categoryId;
    String categoryName;

    String categoryImage;

    public CategoryModelClass(String categoryId, String categoryName, String categoryImage) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }
}
