/*
 * Holds what is shown before paying coins to a machine, as fields only: its name, image and text,
 * the coins one game costs, the user's balance and its packages.
 */
package cc.galdavio.youyitong.module.coinpay.model;

import cc.galdavio.youyitong.model.Entity;
import java.util.List;

/**
 * Machine to pay coins to: coins per game, the user's coin balance (mycoin) and the coin packages.
 */
public class CoinPayMachineInfoEntity extends Entity {

    private String name;
    private String image;
    private String introduction;
    /**
     * mycoin and coin are both ints. With coin 2 and mycoin 5, integer division 5 / 2 gives two
     * games the balance covers, but nothing here computes that.
     */
    private int mycoin;
    private int store_id;
    private int coin;
    /**
     * Packages of the machine, each a MachinePackageEntity; null until it is set.
     */
    private List<MachinePackageEntity> machine_package;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getMycoin() {
        return mycoin;
    }

    public void setMycoin(int mycoin) {
        this.mycoin = mycoin;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public List<MachinePackageEntity> getMachine_package() {
        return machine_package;
    }

    public void setMachine_package(List<MachinePackageEntity> machine_package) {
        this.machine_package = machine_package;
    }
}
