/*
 * Response model that carries three independent RegionEntity lists on top of BaseResult: located,
 * hot and all cities. Each list stays null until its own setter is called.
 */
package cc.galdavio.youyitong.result;

import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.model.RegionEntity;

import java.util.List;

public class GetRegionsResult extends BaseResult {
    /**
     * This is a list like the other two, so callers read entries from it rather than a single
     * RegionEntity.
     */
    private List<RegionEntity> locatedCity;
    private List<RegionEntity> hotCitys;
    private List<RegionEntity> allCitys;

    public List<RegionEntity> getLocatedCity() {
        return locatedCity;
    }

    public void setLocatedCity(List<RegionEntity> locatedCity) {
        this.locatedCity = locatedCity;
    }

    public List<RegionEntity> getHotCitys() {
        return hotCitys;
    }

    public void setHotCitys(List<RegionEntity> hotCitys) {
        this.hotCitys = hotCitys;
    }

    public List<RegionEntity> getAllCitys() {
        return allCitys;
    }

    public void setAllCitys(List<RegionEntity> allCitys) {
        this.allCitys = allCitys;
    }
}
