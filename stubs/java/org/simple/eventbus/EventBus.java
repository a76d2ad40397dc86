// Stand-in for AndroidEventBus (org.simple.eventbus.EventBus), written from the app's callers:
// getDefault(), register(Object), unregister(Object), post(Object event, String tag) to @Subscriber methods,
// delivered on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    /** One entry per subscribing method of a registered object. */
    private final List<Subscription> subscriptions = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) if (s.target == subscriber) return;
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1) continue;
                // an overridden subscriber method is delivered once, through the subclass
                if (!seen.add(method.getName() + "(" + method.getParameterTypes()[0].getName() + ")")) continue;
                method.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, method, annotation.tag()));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).target == subscriber) subscriptions.remove(i);
        }
    }

    /**
     * Only the two-argument post exists here, while AndroidEventBus also offers post(event) with
     * the default tag and sticky posting.
     */
    public void post(Object event, String tag) {
        List<Subscription> matches = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                Class<?> type = s.method.getParameterTypes()[0];
                // a primitive parameter takes its boxed event
                if (type.isPrimitive()) type = Array.get(Array.newInstance(type, 1), 0).getClass();
                if (s.tag.equals(tag == null ? "" : tag) && type.isInstance(event)) matches.add(s);
            }
        }
        for (final Subscription s : matches) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                s.invoke(event);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> deliver(s, event));
            }
        }
    }

    /** Later delivery: skipped when the subscriber was unregistered in between. */
    private void deliver(Subscription s, Object event) {
        synchronized (this) {
            if (!subscriptions.contains(s)) return;
        }
        s.invoke(event);
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;

        Subscription(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
        }

        void invoke(Object event) {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
