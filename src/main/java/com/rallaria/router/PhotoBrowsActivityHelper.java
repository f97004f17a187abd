/*
 * Passes an images string and an int index to the photo_brows helper, with chained setters that
 * each return this.
 */
package com.rallaria.router;

public class PhotoBrowsActivityHelper extends ActivityHelper {
    public PhotoBrowsActivityHelper() {
        super("photo_brows");
    }

    /**
     * The value is stored under the key images, not imagesJson.
     */
    public PhotoBrowsActivityHelper withImagesJson(String value) {
        put("images", value);
        return this;
    }

    public PhotoBrowsActivityHelper withIndex(int value) {
        put("index", value);
        return this;
    }

}
