// Stand-in for Minecraft's NarrationMessageBuilder (Minecraft is not served here): the stand-in client narrates nothing.
package net.minecraft.client.gui.screen.narration;

public class NarrationMessageBuilder {
}
