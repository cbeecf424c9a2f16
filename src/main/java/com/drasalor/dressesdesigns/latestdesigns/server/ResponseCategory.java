/*
 * Holds the category list that myapi's getCategory call returns as its response body, handed to
 * callers through the getter and setter below.
 */
package com.drasalor.dressesdesigns.latestdesigns.server;

import com.drasalor.dressesdesigns.latestdesigns.model.CategoryModelClass;

import java.util.List;

public class ResponseCategory {
    /**
     * Stored exactly as passed, with no copy or null check.
     */
    List<CategoryModelClass> categories;

    public ResponseCategory(List<CategoryModelClass> categories) {
        this.categories = categories;
    }

    public List<CategoryModelClass> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryModelClass> categories) {
        this.categories = categories;
    }
}
