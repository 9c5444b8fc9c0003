// Stand-in for Forge 47's IForgeRegistry (not served here): the mod only names one.
package net.minecraftforge.registries;

public interface IForgeRegistry<T> {
}
