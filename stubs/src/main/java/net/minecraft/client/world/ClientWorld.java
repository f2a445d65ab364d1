// Stand-in for Minecraft's ClientWorld (Minecraft is not served here): an empty world.
package net.minecraft.client.world;

public class ClientWorld {
}
