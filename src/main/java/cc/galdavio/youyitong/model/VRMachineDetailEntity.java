/*
 * Groups a VR machine's store, held in the nested StoreInfo, with the games it offers, each a
 * VRGameEntity; both parts are plain fields.
 */
package cc.galdavio.youyitong.model;

import java.util.List;

/**
 * VR machine page: the store it stands in and its games.
 */
public class VRMachineDetailEntity extends Entity {

    private StoreInfo storeInfo;
    /**
     * Games of the machine. The list is null until it is set, so a caller should check for null
     * before iterating it.
     */
    private List<VRGameEntity> items;

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public List<VRGameEntity> getItems() {
        return items;
    }

    public void setItems(List<VRGameEntity> items) {
        this.items = items;
    }

    /**
     * Store of the VR machine.
     */
    public static class StoreInfo extends Entity {

        /**
         * Logo, name and brand of the store are separate fields, and nothing here joins them.
         */
        private String logo;
        private String name;
        private String brandName;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
