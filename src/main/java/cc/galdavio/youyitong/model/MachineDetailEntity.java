/*
 * Holds a machine's detail as plain fields plus a nested Machine object whose single flag gives
 * the online state. Reading that state takes two calls, getMachine() then isOnline(), and
 * getMachine() returns null until setMachine has been called, so check it first. setGallery keeps
 * the list it is given and getGallery hands back that same reference without a copy, so a change
 * made through either side shows in the entity.
 */
package cc.galdavio.youyitong.model;

import java.util.List;

/**
 * Machine detail. machine carries the online state.
 */
public class MachineDetailEntity extends Entity {

    private String productName;
    private String image;
    private String serialNo;
    private String storeName;
    private int storeId;
    private int coinQty;
    private int playerNum;
    /**
     * Null when never set, which differs from an empty list; check for null before iterating.
     */
    private List<String> gallery;
    private String guide;
    private String introduction;
    private String url;
    /**
     * Null until set; the online flag is only reachable through this object.
     */
    private Machine machine;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getCoinQty() {
        return coinQty;
    }

    public void setCoinQty(int coinQty) {
        this.coinQty = coinQty;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(int playerNum) {
        this.playerNum = playerNum;
    }

    public List<String> getGallery() {
        return gallery;
    }

    public void setGallery(List<String> gallery) {
        this.gallery = gallery;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Machine getMachine() {
        return machine;
    }

    public void setMachine(Machine machine) {
        this.machine = machine;
    }

    /**
     * Online state of the machine itself.
     */
    public static class Machine extends Entity {

        /**
         * Defaults to false, so a Machine whose flag was never set reads as offline.
         */
        private boolean online;

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }
    }
}
