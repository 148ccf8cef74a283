// Stand-in for Bukkit's Material, a few types with their legacy ids; used by YHCode's tests and stand-in server only.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), WOOL(35), CHEST(54);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
