/*
 * Bridges Bukkit items, blocks and entities to the server's internal classes by reflection. It
 * reads item tags, item ids, block ids and block-entity data as strings, and rebuilds items from
 * tag text or from an id and a count. A static initializer resolves the class, constructor and
 * method handles once, in order, into static fields. The conversion methods then invoke those
 * handles on internal objects obtained through BukkitHelper. Each method catches its own
 * exceptions, prints the trace and returns a fallback value instead of throwing.
 */
package com.dalmelia.util.version;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class NBTHelper_1_18 {

	/**
	 * These handles are set once by the static initializer below, and each stays null if its own
	 * lookup or any earlier one failed.
	 */
	protected static Method World_GetBlockEntity_Method;
	protected static Method BlockEntity_Save_Method;
	protected static Class BlockEntity_Class;

	public static Method BlockState_To_Block_Method;
	public static Class ItemStack_Class;
	public static Class NBTTagCompound_Class;
	public static Method ItemStack_GetTag;
	public static Method ItemStack_SetTag;
	public static Method ItemStack_ToNBTTagCompound;
	public static Method NBTTagCompound_GetString;
	public static Method NBTTagCompound_SetInt;
	public static Method NBTTagCompound_SetString;
	public static Method ToNbt_Method;

	public static Class BlockPosClass;
	public static Constructor BlockPosClass_Constructor_XYZ;
	public static Method ItemStack_ParseNBTTagCompound;
	public static Method Block_GetName_Method;
	static {
		// The lookups run in sequence, so one failure skips every later assignment. Methods that
		// then use a null handle throw inside their own try and return their fallback.
		try {
			Method CraftWorld_GetHandle_Method = BukkitHelper.CraftWorldClass.getMethod("getHandle");

			BlockState_To_Block_Method = Class.forName("net.minecraft.world.level.block.state.BlockState").getMethod("m_60734_");
			World_GetBlockEntity_Method = CraftWorld_GetHandle_Method.getReturnType()
					.getMethod("m_7702_", Class.forName("net.minecraft.core.BlockPos"));
			BlockEntity_Class = World_GetBlockEntity_Method.getReturnType();
			BlockEntity_Save_Method = World_GetBlockEntity_Method.getReturnType().getMethod("m_187482_");

			Block_GetName_Method = Class.forName("net.minecraft.world.level.block.Block").getMethod("h");

			BlockPosClass = Class.forName("net.minecraft.core.BlockPos");
			BlockPosClass_Constructor_XYZ = BlockPosClass.getDeclaredConstructor(int.class, int.class, int.class);

			NBTTagCompound_Class = Class.forName("net.minecraft.nbt.CompoundTag");
			ItemStack_Class = Class.forName("net.minecraft.world.item.ItemStack");

			ItemStack_GetTag = ItemStack_Class.getMethod("m_41783_");
			ItemStack_ToNBTTagCompound = ItemStack_Class.getMethod("m_41739_", NBTTagCompound_Class);
			ItemStack_ParseNBTTagCompound = ItemStack_Class.getMethod("m_41712_", NBTTagCompound_Class);

			NBTTagCompound_GetString = NBTTagCompound_Class.getMethod("m_128461_", String.class);
			NBTTagCompound_SetInt = NBTTagCompound_Class.getMethod("m_128405_", String.class, int.class);
			NBTTagCompound_SetString = NBTTagCompound_Class.getMethod("m_128359_", String.class, String.class);
			ItemStack_SetTag = ItemStack_Class.getMethod("m_41751_", NBTTagCompound_Class);

			ToNbt_Method = Class.forName("net.minecraft.nbt.TagParser").getMethod("m_129359_", String.class);
		} catch (Exception e) {
			// This only logs, so the class still loads and callers get fallback values rather than
			// an initialization error.
			System.out.println("1.18初始化异常!" + e.getMessage());
			e.printStackTrace();
		}
	}

	public static Object toNMSBlockPos(Location location) {
		try {
			// Block coordinates floor each axis, so x = -0.5 becomes -1 rather than 0.
			return BlockPosClass_Constructor_XYZ.newInstance(location.getBlockX(), location.getBlockY(),
					location.getBlockZ());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public static String getNbtString(ItemStack itemStack) {
		try {
			Object item = BukkitHelper.toNMSItemStack(itemStack);
			Object nbt = NBTHelper.StaticInvoke(item, ItemStack_GetTag);
			// A stack with no tag gives an empty string, while any failure gives the Bukkit
			// material name instead.
			return nbt == null ? "" : nbt.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return itemStack.getType().name();
		}

	}

	public static String getTypeString(ItemStack itemStack) {
		try {
			Object item = BukkitHelper.toNMSItemStack(itemStack);
			// The stack is written into a fresh, empty compound, so the string read under "id"
			// comes only from this stack's own data.
			Object nbt = NBTTagCompound_Class.newInstance();
			NBTHelper.StaticInvoke(item, ItemStack_ToNBTTagCompound, nbt);
			return (String) NBTHelper.StaticInvoke(nbt, NBTTagCompound_GetString, "id");
		} catch (Exception e) {
			e.printStackTrace();
			return itemStack.getType().name();
		}

	}

	public static String getTypeString(Block block) {
		try {
			// Returning early here keeps the catch branch from dereferencing a null block.
			if(block==null)return "";
			Object blockState = BukkitHelper.toNMSBlockState(block);
			// For example, a name of "block.ns.stone" loses its six-character prefix and becomes
			// "ns:stone".
			Object nmsBlock=	BlockState_To_Block_Method.invoke(blockState);
			// drop the leading "block." and turn the first remaining dot into a namespace colon
			return Block_GetName_Method.invoke(nmsBlock).toString().substring(6).replaceFirst("\\.", ":");
		} catch (Exception e) {
			e.printStackTrace();
			return block.getType().name();
		}

	}
	public static String getNbtString(Block block) {
		try {
			Object blockpos = toNMSBlockPos(block.getLocation());
			Object nmsWorld = BukkitHelper.toNMSWorld(block.getWorld());
			// A position with no block entity yields null, which is reported as an empty string,
			// the same value returned on failure.
			Object blockentity = World_GetBlockEntity_Method.invoke(nmsWorld, blockpos);
			if (blockentity == null)
				return "";
			return BlockEntity_Save_Method.invoke(blockentity).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	public static ItemStack toItemStack(ItemStack itemStack, String strNBT) {
		try {
			// The text is parsed before the stack is converted, so malformed text fails here and
			// the passed stack object is returned as the fallback.
			Object nbt = ToNbt_Method.invoke(itemStack, strNBT);
			Object item = BukkitHelper.toNMSItemStack(itemStack);
			// The Bukkit stack returned is rebuilt from the internal object that received the
			// parsed tag.
			NBTHelper.StaticInvoke(item, ItemStack_SetTag, nbt);
			return BukkitHelper.toBukkitItemStack(item);
		} catch (Exception e) {
			e.printStackTrace();
			return itemStack;
		}
	}

	public static ItemStack toItemStack(String type, int count, short damage) {
		try {

			Object nbt = NBTTagCompound_Class.newInstance();

			// The compound holds only the id and Count keys, so the parsed stack starts with no
			// other tag data.
			NBTHelper.StaticInvoke(nbt, NBTTagCompound_SetString, "id", type);
			NBTHelper.StaticInvoke(nbt, NBTTagCompound_SetInt, "Count", count);

			Object item = NBTHelper.StaticInvoke(ItemStack_ParseNBTTagCompound, nbt);

			ItemStack itemStack = BukkitHelper.toBukkitItemStack(item);
			// Durability is set only for positive values, so a damage of 0 or below leaves what
			// the parsed stack already had.
			if (damage > 0)
				itemStack.setDurability(damage);
			return itemStack;
		} catch (Exception e) {
			e.printStackTrace();
			// On failure this yields an air stack rather than null.
			return new ItemStack(Material.AIR);
		}
	}

	public static Object toMCEntity(Entity entity) {
		try {
			// This wrapper turns a conversion exception into a printed trace and a null result.
			return BukkitHelper.toNMSEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
}
