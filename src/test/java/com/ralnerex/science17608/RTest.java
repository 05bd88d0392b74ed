/*
 * Walks R's nested classes by reflection and checks each static int field's value against the id
 * layout, tracking type bytes across classes and ids across all fields.
 */
package com.ralnerex.science17608;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    /** Every id is 0x7fTTEEEE: one type byte TT per nested class, no id twice. */
    @Test
    public void idsFollowPackageTypeEntryRule() throws Exception {
        Map<Integer, String> classOfType = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> c : R.class.getDeclaredClasses()) {
            Integer type = null;
            for (Field f : c.getDeclaredFields()) {
                // Passing null reads a static value, so a non-static or non-integer field throws
                // instead of failing an assertion.
                int id = f.getInt(null);
                String name = c.getSimpleName() + "." + f.getName();
                // For 0x7f020001 this gives 0x02.
                int idType = (id >>> 16) & 0xff;
                assertEquals(name, 0x7f, id >>> 24);
                // The first field fixes the class's type byte.
                if (type == null) {
                    type = idType;
                    String other = classOfType.put(type, c.getSimpleName());
                    assertEquals(name + " shares its type with " + other, null, other);
                }
                assertEquals(name, (int) type, idType);
                assertTrue(name + " is used twice", ids.add(id));
            }
        }
        // Counts only classes with at least one field.
        assertEquals(8, classOfType.size());
    }
}
