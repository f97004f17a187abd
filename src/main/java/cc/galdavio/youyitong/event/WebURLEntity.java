/*
 * Event that pairs a URL with a type code for a load success (1) or a share success (2).
 */
package cc.galdavio.youyitong.event;

public class WebURLEntity {
    public static final int TYPE_LOAD_SUCCESS = 1 ;
    public static final int TYPE_SHARE_SUCCESS = 2 ;
    public int type;
    public String url ;


    public WebURLEntity(int type,String url) {
        this.type = type;
        this.url = url;
    }
}
