package com.lanrera.townworld;

import com.lanrera.townworld.common.FoodManager;
import com.lanrera.townworld.common.ItemManager;
import com.lanrera.townworld.common.KaburimonManager;
import com.lanrera.townworld.common.MallManager;

import java.lang.reflect.Field;

/**
 * The managers keep their entries in static singletons, which survive between tests in one
 * sandbox: reset() drops them, so each test starts from fresh ones.
 */
public final class Managers {

    private Managers() {
    }

    public static void reset() throws ReflectiveOperationException {
        for (Class<?> c : new Class<?>[] {KaburimonManager.class, MallManager.class, ItemManager.class, FoodManager.class}) {
            Field f = c.getDeclaredField("manager");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
