// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import net.minecraft.util.EnumFacing;

public class PropertyDirection implements IProperty<EnumFacing> {
    private final String name;
    private final Collection<EnumFacing> allowedValues;

    public PropertyDirection(String name, EnumFacing... allowedValues) {
        this.name = name;
        // Duplicates are kept here, unlike vanilla's set of allowed values.
        this.allowedValues = Collections.unmodifiableList(Arrays.asList(allowedValues));
    }

    @Override
    public String func_177701_a() {
        return name;
    }

    @Override
    public Collection<EnumFacing> func_177700_c() {
        return allowedValues;
    }

    @Override
    public Class<EnumFacing> func_177699_b() {
        return EnumFacing.class;
    }
}
