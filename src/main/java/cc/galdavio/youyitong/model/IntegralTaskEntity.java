/*
 * Plain data bean of four int fields and three string fields with getters, setters and a toString
 * that prints all seven. The ints are stored raw, and no accessor turns them into booleans. It
 * does not extend Entity, so it is not Serializable.
 */
package cc.galdavio.youyitong.model;

public class IntegralTaskEntity {

    /**
     * Unlike CheckTokenEntity.isValid, nothing here interprets these ints, so callers decide what
     * values such as 1 or 0 mean.
     */
    private int issignin;
    private int isshare;
    private int firstlogin;
    private String name;
    private int isfull;
    private String comment;
    private String value;


    @Override
    public String toString() {
        // String fields are quoted and int fields are not, e.g. IntegralTaskEntity{issignin=1,
        // isshare=0, firstlogin=0, name='x', isfull=0, comment='y', value='z'}; a null string
        // prints as 'null'.
        return "IntegralTaskEntity{" +
                "issignin=" + issignin +
                ", isshare=" + isshare +
                ", firstlogin=" + firstlogin +
                ", name='" + name + '\'' +
                ", isfull=" + isfull +
                ", comment='" + comment + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    public int getIssignin() {
        return issignin;
    }

    public void setIssignin(int issignin) {
        this.issignin = issignin;
    }

    public int getIsshare() {
        return isshare;
    }

    public void setIsshare(int isshare) {
        this.isshare = isshare;
    }

    public int getFirstlogin() {
        return firstlogin;
    }

    public void setFirstlogin(int firstlogin) {
        this.firstlogin = firstlogin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsfull() {
        return isfull;
    }

    public void setIsfull(int isfull) {
        this.isfull = isfull;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
