// Stand-in for Minecraft's Text (Minecraft is not served here): a plain literal string.
package net.minecraft.text;

public final class Text {

    private final String string;

    private Text(String string) {
        this.string = string;
    }

    public static Text empty() {
        return new Text("");
    }

    public static Text literal(String string) {
        return new Text(string);
    }

    public String getString() {
        return string;
    }

    public OrderedText asOrderedText() {
        return new OrderedText(string);
    }
}
