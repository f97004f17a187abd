/*
 * Bundles three result lists on top of Entity: stores, machines and activities. Each list is kept
 * by reference as set and starts null. An absent category must be told apart from an empty one
 * with a null check.
 */
package cc.galdavio.youyitong.model;

import java.util.List;

public class SearchAllEntity extends Entity {

    /**
     * 店铺
     */
    private List<StoreItemEntity> storesList;

    /**
     * 售货机
     */
    private List<MachineEntity> cabinetListlist;
    /**
     * 活动
     */
    private List<ActivityInformationEntity> informationListlist;

    public List<StoreItemEntity> getStoresList() {
        return storesList;
    }

    public void setStoresList(List<StoreItemEntity> storesList) {
        this.storesList = storesList;
    }

    public List<MachineEntity> getCabinetListlist() {
        return cabinetListlist;
    }

    public void setCabinetListlist(List<MachineEntity> cabinetListlist) {
        this.cabinetListlist = cabinetListlist;
    }

    public List<ActivityInformationEntity> getInformationListlist() {
        return informationListlist;
    }

    public void setInformationListlist(List<ActivityInformationEntity> informationListlist) {
        this.informationListlist = informationListlist;
    }
}
