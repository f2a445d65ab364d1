package dev.pelbebex.hsglib.event;

import java.util.Optional;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the non-null client, player and world.
 */
@SuppressWarnings("unused")
public class ClientContext {

    /**
     * @return optional containing a {@link ClientContext} instance if context fields are non-null, empty otherwise.
     * @see MinecraftClient#getInstance()
     */
    public static Optional<ClientContext> getContext() {
        // Empty whenever getContextNullable would return null, so callers can chain on Optional
        // instead of checking null.
        return Optional.ofNullable(getContextNullable());
    }

    /**
     * Convenience method to get null-mixed ClientContext instances
     *
     * @return {@link ClientContext} instance if all values are non-null, otherwise null.
     * @see MinecraftClient#getInstance()
     */
    public static @Nullable ClientContext getContextNullable() {
        // A fresh snapshot per call: the references are captured now, and a later change of player
        // or world is not reflected in an older context.
        var client = MinecraftClient.getInstance();
        if (client == null) return null;

        var player = client.player;
        var world = client.world;
        // No context unless client, player and world are all present, which is what lets
        // ClientTask rely on non-null fields.
        if (player == null || world == null) return null;

        return new ClientContext(client, player, world);
    }

    /**
     *  Fields are not meant to be null.
     */
    public final @NotNull MinecraftClient client;
    public final @NotNull ClientPlayerEntity player;
    public final @NotNull ClientWorld world;

    /**
     * The constructor does not check its arguments; the non-null guarantee holds only for
     * instances built by getContextNullable.
     */
    public ClientContext(
            @NotNull MinecraftClient client,
            @NotNull ClientPlayerEntity player,
            @NotNull ClientWorld world)
    {
        this.client = client;
        this.player = player;
        this.world = world;
    }

}
