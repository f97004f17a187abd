/*
 * Three strings, name, image and scheme, each stored and returned unchanged by its setter and
 * getter; all are null until set.
 */
package cc.galdavio.youyitong.model;

/**
 * Home function module: an image and the scheme opened on click.
 */
public class HomeFunctionModuleEntity extends Entity {

    private String name;
    private String image;
    /**
     * Stored verbatim; nothing here checks that it forms a valid URI.
     */
    private String scheme;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
