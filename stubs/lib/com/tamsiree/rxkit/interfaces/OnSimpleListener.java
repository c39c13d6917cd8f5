// Small stand-in for the RxTool library (com.tamsiree.rxkit) in this project, not the library itself.
package com.tamsiree.rxkit.interfaces;

/**
 * A task with no arguments, run later by RxTool.delayToDo.
 */
public interface OnSimpleListener {
    void doSomething();
}
