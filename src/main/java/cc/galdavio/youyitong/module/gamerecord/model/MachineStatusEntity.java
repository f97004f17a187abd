package cc.galdavio.youyitong.module.gamerecord.model;

import cc.galdavio.youyitong.model.Entity;

/**
 * Machine state after a scan. state -1 to -4 means the machine cannot be used; error says why.
 */
public class MachineStatusEntity extends Entity {

    private int state;
    private String error;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
