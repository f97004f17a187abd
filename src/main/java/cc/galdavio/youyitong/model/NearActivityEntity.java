/*
 * One activity held as plain fields: id, title, image, link, start and end times, view and share
 * counts and a recommend flag, each with an accessor pair that only stores and returns.
 */
package cc.galdavio.youyitong.model;

/**
 * Nearby activity. Dates are epoch seconds; isRecommend marks the one shown as the home picture.
 */
public class NearActivityEntity extends Entity {

    private int id;
    private String title;
    private String image;
    private String link;
    /**
     * Nothing ties startDate to endDate; an activity whose endDate is below its startDate is
     * stored as given.
     */
    private long startDate;
    private long endDate;
    /**
     * Counts start at 0, and nothing in this class increments them.
     */
    private int views;
    private int shares;
    /**
     * Because the field name begins with is, the accessors are isRecommend() and setRecommend();
     * bean tools that derive names from accessors see a property called recommend. It defaults to
     * false.
     */
    private boolean isRecommend;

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }
}
