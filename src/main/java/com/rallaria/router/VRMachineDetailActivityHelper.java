/*
 * Helper for the "vr_machine_detail" route. It records an int store id under "storeId" and an int
 * machine id under "machineId", and each setter returns this.
 */
package com.rallaria.router;

public class VRMachineDetailActivityHelper extends ActivityHelper {

    public VRMachineDetailActivityHelper() {
        super("vr_machine_detail");
    }

    public VRMachineDetailActivityHelper withStoreId(int storeId){
        put("storeId", storeId);
        return this;
    }

    public VRMachineDetailActivityHelper withMachineId(int machineId){
        put("machineId", machineId);
        return this;
    }
}
