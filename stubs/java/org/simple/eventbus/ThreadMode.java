// Stand-in for AndroidEventBus (org.simple.eventbus.ThreadMode), written from the app's callers.
package org.simple.eventbus;

public enum ThreadMode {
    /** Delivered on the main thread. */
    MAIN,
    /** Delivered on the posting thread. */
    POST,
    /** Delivered on a new background thread. */
    ASYNC
}
