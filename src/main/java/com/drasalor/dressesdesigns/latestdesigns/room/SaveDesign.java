/*
 * One row of the SaveDesign table: an integer key and a stored file URI. The query code rebuilds
 * rows through the constructor, and the insert binds the public fields directly.
 */
package com.drasalor.dressesdesigns.latestdesigns.room;

public class SaveDesign {

    /**
     * Key column; the insert sends 0 as NULL.
     */
    public int designId;

    /**
     * May be null; it is stored as SQL NULL.
     */
    public String fileUri;

    public SaveDesign(int designId, String fileUri) {
        this.designId = designId;
        this.fileUri = fileUri;
    }

    public int getDesignId() {
        return designId;
    }

    public void setDesignId(int designId) {
        this.designId = designId;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }
}
