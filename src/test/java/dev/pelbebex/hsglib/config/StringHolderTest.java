/*
 * Checks that a new StringHolder holds an empty str, prints as its string, and equals another
 * holder by content but never a plain String or null.
 */
package dev.pelbebex.hsglib.config;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StringHolderTest {

    @Test
    void holdsAStringComparedByContent() {
        StringHolder holder = new StringHolder();
        assertEquals("", holder.str);
        holder.str = "abc";
        assertEquals("abc", "" + holder);
        assertEquals(holder, new StringHolder("abc"));
        // An anonymous subclass still compares equal, so equality does not require the exact same
        // class.
        assertEquals(holder, new StringHolder("abc") { });
        assertNotEquals(holder, new StringHolder("abd"));
        assertNotEquals(holder, "abc");
        assertNotEquals(holder, null);
    }
}
