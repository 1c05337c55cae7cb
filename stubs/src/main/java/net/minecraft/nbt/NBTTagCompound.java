// Stand-in for Minecraft/Forge 1.12.2: holds only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

/** A compound tag, handed on to adventure-nbt's immutable CompoundBinaryTag. */
public class NBTTagCompound {
    private CompoundBinaryTag tag;

    public NBTTagCompound() {
        this(CompoundBinaryTag.empty());
    }

    NBTTagCompound(CompoundBinaryTag tag) {
        this.tag = tag;
    }

    /** hasKey: true when the key holds a tag of the given type id. */
    public boolean func_150297_b(String key, int type) {
        BinaryTag value = tag.get(key);
        return value != null && value.type().id() == type;
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tag.get(key) != null;
    }

    /** getString: "" when missing. */
    public String func_74779_i(String key) {
        return tag.getString(key);
    }

    /** getShort: 0 when missing. */
    public short func_74765_d(String key) {
        return tag.getShort(key);
    }

    /** getInteger: 0 when missing. */
    public int func_74762_e(String key) {
        return tag.getInt(key);
    }

    /** getByteArray: empty when missing. */
    public byte[] func_74770_j(String key) {
        return tag.getByteArray(key);
    }

    /** getTagList: empty when missing or holding elements of another type id. */
    public NBTTagList func_150295_c(String key, int type) {
        ListBinaryTag list = tag.getList(key);
        return new NBTTagList(list.elementType().id() == type ? list : ListBinaryTag.empty());
    }

    /** setString */
    public void func_74778_a(String key, String value) {
        tag = tag.putString(key, value);
    }

    /** setInteger */
    public void func_74768_a(String key, int value) {
        tag = tag.putInt(key, value);
    }

    /** copy */
    public NBTTagCompound func_74737_b() {
        return new NBTTagCompound(tag);
    }
}
