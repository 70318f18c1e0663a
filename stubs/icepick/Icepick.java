// Stand-in for the Icepick library (not served): finds the generated <Class>$$Icepick of an
// object (or of the nearest superclass that has one) and lets it save the object's @State fields
// into a Bundle or restore them from it.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {
    private static final Injector.Object<Object> NONE = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).save(target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> type) {
        Injector.Object<Object> injector = INJECTORS.get(type);
        if (injector == null) {
            try {
                injector = (Injector.Object<Object>) Class.forName(type.getName() + "$$Icepick", true,
                        type.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                Class<?> parent = type.getSuperclass();
                injector = parent == null || parent.getName().startsWith("android")
                        || parent.getName().startsWith("java.") ? NONE : injectorFor(parent);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the state helper for " + type.getName(), e);
            }
            INJECTORS.put(type, injector);
        }
        return injector;
    }
}
