/*
 * One city where the service runs: region id, name, area code, two pinyin forms and a hot flag,
 * each behind a plain accessor pair.
 */
package cc.galdavio.youyitong.model;

/**
 * City the service is open in. code is the area code compared with the located city.
 */
public class ServiceCityEntity extends Entity {

    private int region_id;
    private String region_name;
    /**
     * A String, so comparing it with the located city's code takes equals(), and a code with
     * leading zeros stays intact.
     */
    private String code;
    private String first_pinyin;
    private String full_pinyin;
    /**
     * Named isHot, so the accessors are isHot() and setHot(); it defaults to false.
     */
    private boolean isHot;

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFirst_pinyin() {
        return first_pinyin;
    }

    public void setFirst_pinyin(String first_pinyin) {
        this.first_pinyin = first_pinyin;
    }

    public String getFull_pinyin() {
        return full_pinyin;
    }

    public void setFull_pinyin(String full_pinyin) {
        this.full_pinyin = full_pinyin;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean isHot) {
        this.isHot = isHot;
    }
}
