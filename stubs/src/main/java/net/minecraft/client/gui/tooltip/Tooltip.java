// Stand-in for Minecraft's Tooltip (Minecraft is not served here): the text shown on hover.
package net.minecraft.client.gui.tooltip;

import net.minecraft.text.Text;

public record Tooltip(Text message) {

    public static Tooltip of(Text message) {
        return new Tooltip(message);
    }
}
