package cc.galdavio.youyitong.model;

/**
 * Banner or launch ad. type tells what a click opens: 1 in-app web page, 2 external browser, 3 web page or app route by the url scheme.
 */
public class BannerEntity extends Entity {

    private int id;
    private String title;
    private String image;
    private String url;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
