/*
 * Binds the arcade_area string and has no extra values to set.
 */
package com.rallaria.router;

public class MachineActivityHelper extends ActivityHelper {
    public MachineActivityHelper() {
        super("arcade_area");
    }

}
