// Stand-in for Bukkit's Enchantment, used by YHCode's tests and stand-in server only.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment DURABILITY = new Enchantment();
}
