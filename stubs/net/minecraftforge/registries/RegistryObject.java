// Stand-in for Forge 47's RegistryObject (not served here): empty until its register is added to a bus.
package net.minecraftforge.registries;

public class RegistryObject<T> {
    T value;

    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present");
        return value;
    }
}
