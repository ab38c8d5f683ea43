/*
 * Checks that every field of each class nested in R holds an id with top byte 0x7f, that each type
 * byte belongs to one nested class, and that no id repeats.
 */
package syrenia.abgkaa.app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsArePackagedTypedAndUnique() throws Exception {
        Map<Integer, String> typeOwner = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                int id = f.getInt(null);
                String name = type.getSimpleName() + "." + f.getName();
                // The unsigned shift keeps the top byte whole, so 0x7f010005 gives 0x7f.
                assertEquals(name, 0x7f, id >>> 24);
                // The type byte is bits 16 to 23, so 0x7f010005 gives 0x01; putIfAbsent returns
                // the class that claimed it first, or null.
                String owner = typeOwner.putIfAbsent((id >> 16) & 0xff, type.getSimpleName());
                assertTrue(name + " in the range of " + owner, owner == null || owner.equals(type.getSimpleName()));
                assertTrue(name + " repeats an id", seen.add(id));
            }
        }
        // Equal sizes mean each nested class claimed its own type byte; a nested class with no
        // fields claims none and fails here.
        assertEquals("one type byte a class", R.class.getDeclaredClasses().length, typeOwner.size());
    }
}
