/*
 * Checks that ClientContext exists only while the client has both a player and a world. When it
 * exists, its client, player and world fields are the very objects held by the client.
 */
package dev.pelbebex.hsglib.event;

import static org.junit.jupiter.api.Assertions.*;

import dev.pelbebex.hsglib.TestClient;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.world.ClientWorld;

import org.junit.jupiter.api.Test;

class ClientContextTest {

    @Test
    void presentOnlyWhileThereIsAPlayerAndAWorld() {
        MinecraftClient client = TestClient.inWorld();
        ClientContext ctx = ClientContext.getContext().orElseThrow();
        assertSame(client, ctx.client);
        assertSame(client.player, ctx.player);
        assertSame(client.world, ctx.world);

        // Losing only the world is enough to make both lookups come back empty.
        client.world = null;
        assertNull(ClientContext.getContextNullable());
        assertTrue(ClientContext.getContext().isEmpty());

        client.world = new ClientWorld();
        // The reverse case: with a world present but no player, the context is still absent.
        client.player = null;
        assertTrue(ClientContext.getContext().isEmpty());
    }
}
