// Replacement for FlycoTabLayout (com.flyco.tablayout), a library no registry serves here; written for this project.
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and its icons for the selected and unselected state. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
