/*
 * Wraps the dress list that myapi's getDresses call returns as its response body.
 */
package com.drasalor.dressesdesigns.latestdesigns.server;

import com.drasalor.dressesdesigns.latestdesigns.model.DressModelClass;

import java.util.List;

public class ResponseDress {

    /**
     * Kept as passed, without copying or null checks.
     */
    List<DressModelClass> dresses;

    public ResponseDress(List<DressModelClass> dresses) {
        this.dresses = dresses;
    }

    public List<DressModelClass> getDresses() {
        return dresses;
    }

    public void setDresses(List<DressModelClass> dresses) {
        this.dresses = dresses;
    }
}
