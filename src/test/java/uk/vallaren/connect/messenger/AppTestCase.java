/*
 * After each test, reflection sets three private static fields back to null: DeviceConnection's
 * instance and appContext, and RequestManager's instance. Subclasses may also call clearSingletons
 * in the middle of a test when they need a second start.
 */
package uk.vallaren.connect.messenger;

import java.lang.reflect.Field;

import org.junit.After;

import app.ble.DeviceConnection;
import app.ble.RequestManager;

/**
 * Base of the tests that run the app as its manifest declares it. Robolectric makes a new
 * MessengerApplication for each test, whose onCreate starts the process-wide singletons again:
 * each test clears the ones that refuse a second start or hold the previous application.
 * Tests under a plain Application that start DeviceConnection themselves clear it the same way.
 */
public abstract class AppTestCase {
    @After
    public void clearSingletons() throws Exception {
        clear(DeviceConnection.class, "instance");
        clear(DeviceConnection.class, "appContext");
        clear(RequestManager.class, "instance");
    }

    /**
     * getDeclaredField throws NoSuchFieldException if the field is renamed, and set(null, null) is
     * allowed only because the field is static, so no owning object is needed.
     */
    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
