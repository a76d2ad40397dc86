// Stand-in for AndroidEventBus (org.simple.eventbus.ThreadMode), written from the app's callers: they all use MAIN.
package org.simple.eventbus;

public enum ThreadMode {
    /**
     * The library also has POST and ASYNC.
     */
    MAIN
}
