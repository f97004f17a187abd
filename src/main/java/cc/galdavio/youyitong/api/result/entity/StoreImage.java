/*
 * Holds one store image: a url string and a second text field.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class StoreImage implements Serializable {

    public String url;
    public String alit;
}
