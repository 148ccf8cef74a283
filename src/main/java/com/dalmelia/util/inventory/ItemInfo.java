/*
 * Holds an item description as plain fields that can be filled from a live ItemStack, from a
 * config map through parse, or from a type string, and rebuilds a new ItemStack from them in
 * getItemStack. The rebuild starts from type and damage joined as text. It then adds NBT,
 * enchantments, amount, lore and display name in that order, converting & to § in the lore and the
 * name. MenuNode keeps one of these per slot, and MenuInventoryHolder and the give command turn it
 * into stacks.
 */
package com.dalmelia.util.inventory;

import com.dalmelia.core.MapEntry;
import com.dalmelia.util.UtilCollection;
import com.dalmelia.util.UtilsItemStack;
import com.dalmelia.util.UtilsString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemInfo implements Cloneable {
	private String type;
	/**
	 * Boxed, and compared against UtilsItemStack.ANY_DAMAGE by getDamage and isAnyAamage.
	 */
	private Short damage;
	private int amount = 1;
	private String nbt;
	private List<String> lores = new ArrayList<String>();
	private Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();
	private String displayName;

	/**
	 * @return the damage
	 */
	public short getDamage() {
		// Reports the ANY_DAMAGE marker as 0, otherwise the stored value.
		return damage == UtilsItemStack.ANY_DAMAGE ? 0 : damage;
	}
	public boolean isAnyAamage() {
		return this.damage == UtilsItemStack.ANY_DAMAGE;
	}
	/**
	 * Copies the type name, durability and NBT text, and takes the display name and lore only when
	 * the stack has item meta; amount stays at 1 and enchantments are not read.
	 */
	public ItemInfo(ItemStack item) {
		type=item.getType().name();
		damage = item.getDurability();
		nbt = UtilsItemStack.getTagNBTString(item);
		ItemMeta itemMeta = item.getItemMeta();
		if (itemMeta == null) {
			return;
		}
		displayName = itemMeta.getDisplayName();
		if(itemMeta.getLore() != null) {
			lores.addAll(itemMeta.getLore());
		}
	}

	public ItemInfo(String type, Short damage) {
		this.type = type;
		this.damage = damage;
	}

	/**
	 * 
	 * @param lore 如果含有\n 直接切割
	 */
	public void addLore(String lore) {
		// Looks for the two characters backslash and n written as text, not a newline character;
		// the split regex matches that same pair, so the text a\nb becomes the two lines a and b.
		if (lore.contains("\\n")) {
			lores.addAll(Arrays.asList(lore.split("\\\\n")));
		} else {
			lores.add(lore);
		}
	}

	/**
	 * Replaces an existing line, so index must be inside the current lore size or List.set throws.
	 */
	public void setLore(int index, String lore) {
		lores.set(index, lore);
	}

	/**
	 * Returns null when type is empty; otherwise the base stack comes from type and damage joined
	 * with a colon, e.g. type STONE and damage 3 give "STONE:3".
	 */
	public ItemStack getItemStack() {
		if (UtilsString.isEmpty(type)) {
			return null;
		}
		ItemStack itemStack = UtilsItemStack.toItemStack(type + ":" + damage);
		if (!UtilsString.isEmpty(nbt)) {
			itemStack = UtilsItemStack.toItemStack(itemStack, nbt);
		}
		if(!enchantments.isEmpty()) {
			for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
				// Unsafe enchanting accepts levels above the enchantment's normal maximum and
				// skips item-type checks.
				itemStack.addUnsafeEnchantment(entry.getKey(), entry.getValue());
			}
		}
		itemStack.setAmount(amount);
		if (lores != null && !lores.isEmpty()) {
			// Rewrites the stored lore list in place, so getLores afterwards returns the § form of
			// the text.
			lores.replaceAll(x -> x.replace("&", "§"));
			itemStack = UtilsItemStack.addLore(itemStack, lores);
		}
		if (!UtilsString.isEmpty(displayName)) {
			itemStack = UtilsItemStack.setDisplayName(itemStack, displayName.replace("&", "§"));
		}
		return itemStack;
	}

	public static ItemInfo parse(Map<?, ?> menu) {
		// Each value is requested under several alternative key spellings, with "" passed for text
		// and 0 for damage.
		String item = UtilCollection.getValue(menu, String.class, "", "item", "id");
		String name = UtilCollection.getValue(menu, String.class, "", "displayName", "displayname", "name");
		ItemInfo itemInfo = new ItemInfo();
		itemInfo.setType(item);
		itemInfo.setDisplayName(name);
		int damage = UtilCollection.getValue(menu, int.class, 0, "damage");
		itemInfo.setDamage((short)damage);
		itemInfo.setLores(UtilCollection.getValues(menu, "lore", "lores"));
		itemInfo.setNbt(UtilCollection.getValue(menu, String.class, "", "itemnbt", "itemNbt", "nbt"));
		return itemInfo;
	}

	public ItemInfo() {
	}

	public ItemInfo(String type) {
		// The key returned by dealName becomes the type and its value becomes the damage.
		MapEntry<String, Short> entry = UtilsItemStack.dealName(type);
		this.type = entry.getKey();
		damage = entry.getValue();
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		this.enchantments.put(enchantment, level);
	}

	@Override
	public String toString() {
		return "ItemStack{" + "type='" + type + '\'' + ", damage=" + damage + ", amount=" + amount + ", nbt='" + nbt
				+ '\'' + ", lores=" + lores + ", displayName='" + displayName + '\'' + '}';
	}

	@Override
	public ItemInfo clone() {
		try {
			// Object.clone copies field references, so the clone shares the same lore list and
			// enchantment map as the original.
			return (ItemInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the amount
	 */
	public int getAmount() {
		return amount;
	}

	/**
	 * @return the nbt
	 */
	public String getNbt() {
		return nbt;
	}

	/**
	 * @return the lores
	 */
	public List<String> getLores() {
		// Returns the live list, not a copy, so edits show up in later getItemStack calls.
		return lores;
	}

	/**
	 * @return the enchantments
	 */
	public Map<Enchantment, Integer> getEnchantments() {
		return enchantments;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param damage the damage to set
	 */
	public void setDamage(Short damage) {
		this.damage = damage;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * @param nbt the nbt to set
	 */
	public void setNbt(String nbt) {
		this.nbt = nbt;
	}

	/**
	 * @param lores the lores to set
	 */
	public void setLores(List<String> lores) {
		this.lores = lores;
	}

	/**
	 * @param enchantments the enchantments to set
	 */
	public void setEnchantments(Map<Enchantment, Integer> enchantments) {
		this.enchantments = enchantments;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
}
