package dev.pelbebex.hsglib.config;

/**
 * Holds a single STRING value and implements common operations on it.
 * <br>
 * Consider using this class if you want to add a STRING option to your config.
 */
@SuppressWarnings("unused")
public class StringHolder {

    /**
     * Contained string value.
     * <p>Defaults to empty.
     */
    public String str;

    public StringHolder() {
        this.str = "";
    }

    public StringHolder(String str) {
        this.str = str;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another StringHolder, subclasses included, whose contents match by
        // String.equals; any other type, null included, is unequal.
        if (obj instanceof StringHolder s) {
            return this.str.equals(s.str);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal holders find each other in hash sets and maps.
        return this.str.hashCode();
    }

    @Override
    public String toString() {
        // The raw contents, so string concatenation and printing show the value without
        // decoration.
        return this.str;
    }

}
