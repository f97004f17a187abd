/*
 * Passes a single String to the ACTIVITY_MACHINESTATUS helper under the key
 * machineStatusEntityStr, returning this for chaining.
 */
package com.rallaria.router;

public class MachineStatusActivityHelper extends ActivityHelper {
    public MachineStatusActivityHelper() {
        super("ACTIVITY_MACHINESTATUS");
    }

    public MachineStatusActivityHelper withMachineStatusEntityStr(String value) {
        put("machineStatusEntityStr", value);
        return this;
    }

}
