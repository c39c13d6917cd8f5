// Small stand-in for the RxTool library (com.tamsiree.rxkit) in this project, not the library itself.
package com.tamsiree.rxkit.crash;

/**
 * Settings for RxCrashTool; only the on/off switch.
 */
public class RxCrashConfig {

    boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
