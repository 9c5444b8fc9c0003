// Stand-in for Forge 47's @Mod (not served here): marks the class that the loader constructs.
package net.minecraftforge.fml.common;

public @interface Mod {
    String value();
}
