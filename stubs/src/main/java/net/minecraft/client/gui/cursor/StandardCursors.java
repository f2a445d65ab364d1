// Stand-in for Minecraft's StandardCursors (Minecraft is not served here).
package net.minecraft.client.gui.cursor;

public class StandardCursors {

    public static final Cursor POINTING_HAND = new Cursor("pointing_hand");
    public static final Cursor RESIZE_EW = new Cursor("resize_ew");
}
