// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTagTypes;
import net.kyori.adventure.nbt.ListBinaryTag;

/** A list tag, handed on to adventure-nbt's ListBinaryTag. */
public class NBTTagList {
    private final ListBinaryTag list;

    NBTTagList(ListBinaryTag list) {
        this.list = list;
    }

    /** tagCount */
    public int func_74745_c() {
        return list.size();
    }

    /** getCompoundTagAt: an empty compound when the list holds no compounds. */
    public NBTTagCompound func_150305_b(int index) {
        return list.elementType() == BinaryTagTypes.COMPOUND ? new NBTTagCompound(list.getCompound(index)) : new NBTTagCompound();
    }
}
