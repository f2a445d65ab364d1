// An example host for hsglib, not part of the mod: it does Minecraft's part on the stand-ins, and registers a key
// binding as a calling mod would. Usage: ExampleHost <seconds> <string>...
package example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import dev.pelbebex.hsglib.event.ClientContext;
import dev.pelbebex.hsglib.gui.screen.HSGMultiColStringConfigScreenFactory;
import dev.pelbebex.hsglib.keybind.HSGKeyBind;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;

import org.lwjgl.glfw.GLFW;

public final class ExampleHost {

    private static final long TICK_MILLIS = 50;
    private static final int COLUMN_WIDTH = 60;

    public static void main(String[] args) throws IOException, InterruptedException {
        long end = System.currentTimeMillis() + Long.parseLong(args[0]) * 1000;
        List<String> strings = new ArrayList<>(List.of(args).subList(1, args.length));

        MinecraftClient client = new MinecraftClient();
        client.player = new ClientPlayerEntity();
        client.world = new ClientWorld();
        HSGKeyBind openEditor = new HSGKeyBind("key.example.editor", "Edit the strings", GLFW.GLFW_KEY_K);
        Path frame = Files.createTempFile("hsglib-example-", ".png");
        Path next = frame.resolveSibling(frame.getFileName() + ".part");
        System.out.println("Frames are written to " + frame);

        while (!GLFW.glfwWindowShouldClose(client.getWindow().getHandle()) && System.currentTimeMillis() < end) {
            client.tick();
            if (openEditor.onPress() && !openEditor.hasScreen()) {
                ClientContext ctx = ClientContext.getContextNullable();
                client.setScreen(HSGMultiColStringConfigScreenFactory.create(ctx, COLUMN_WIDTH, strings,
                        closed -> System.out.println("Edited: " + strings)));
            }
            openEditor.onClientTickEnd();
            // Written beside it, then moved over it, so the file is always a whole frame.
            ImageIO.write(client.render().getImage(), "png", next.toFile());
            Files.move(next, frame, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            Thread.sleep(TICK_MILLIS);
        }
        System.exit(0);
    }
}
