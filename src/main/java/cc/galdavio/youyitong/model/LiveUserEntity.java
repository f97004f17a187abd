package cc.galdavio.youyitong.model;

public class LiveUserEntity extends Entity {

    /**
     * Only field of this Entity; it is read and written through the accessors alone.
     */
    private String ex;

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }
}
