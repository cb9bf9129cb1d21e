// Stand-in for FML's event bus (cpw.mods.fml.common.eventhandler.EventBus): only what the mod and the host use.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class EventBus {

    private static final class Listener {
        final Object target;
        final Method method;

        Listener(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
    }

    private final List<Listener> listeners = new ArrayList<Listener>();

    /** Subscribes the object's public @SubscribeEvent methods that take one parameter. */
    public void register(Object target) {
        Method[] methods = target.getClass().getMethods();
        // getMethods() has no fixed order; sorting by name keeps one object's subscribers in a stable order.
        Arrays.sort(methods, new Comparator<Method>() {
            @Override
            public int compare(Method a, Method b) {
                return a.toString().compareTo(b.toString());
            }
        });
        List<Listener> found = new ArrayList<Listener>();
        for (Method method : methods) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                found.add(new Listener(target, method));
            }
        }
        synchronized (listeners) {
            listeners.addAll(found);
        }
    }

    /**
     * Calls, in registration order, every subscriber whose parameter type the event is an instance of.
     * A subscriber's exception propagates. Events are not cancelable here, so this returns false.
     */
    public boolean post(Object event) {
        List<Listener> snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<Listener>(listeners);
        }
        for (Listener listener : snapshot) {
            if (!listener.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                listener.method.invoke(listener.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }
}
