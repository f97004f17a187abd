/*
 * Collects an int produceId, a string serialNo and an int tag for the machine_detail helper. Each
 * is stored through put under a fixed key, and each setter returns this for chaining.
 */
package com.rallaria.router;

public class MachineDetailActivityHelper extends ActivityHelper {
    public MachineDetailActivityHelper() {
        super("machine_detail");
    }

    public MachineDetailActivityHelper withProduceId(int value) {
        put("produceId", value);
        return this;
    }

    public MachineDetailActivityHelper withSerialNo(String value) {
        put("serialNo", value);
        return this;
    }

    public MachineDetailActivityHelper withTag(int value) {
        put("tag", value);
        return this;
    }

}
