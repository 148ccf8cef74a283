/*
 * Checks the date, map, conversion, reflection and placeholder helpers. Dates parse from several
 * lengths of text, and any part left out gets its lowest value. Map lookups try keys in order and
 * fall back to a default. Placeholders are filled by PlaceholderAPI when it is enabled; otherwise
 * only %player% is replaced with the player's name. The placeholder test disables PlaceholderAPI
 * and resets the flag, then restores both in finally so later tests see the plugin again.
 */
package com.dalmelia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dalmelia.ServerTest;
import com.dalmelia.error.FailException;
import com.dalmelia.util.inventory.MenuCommand;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

class UtilsTest extends ServerTest {

    @Test
    void datesToAndFromText() {
        Date date = UtilsDateTime.parse("2024-02-28 13:45:30");
        assertEquals("2024-02-28 13:45:30", UtilsDateTime.toString(date));
        assertEquals("28/02/2024", UtilsDateTime.toString(date, "dd/MM/yyyy"));
        // A year alone becomes January 1 at midnight, and a month without a day becomes the first
        // day of that month.
        assertEquals("2024-01-01 00:00:00", UtilsDateTime.toString(UtilsDateTime.parse("2024")));
        assertEquals("2024-03-01 00:00:00", UtilsDateTime.toString(UtilsDateTime.parse("2024-03")));
        assertEquals("2024-03-05 00:00:00", UtilsDateTime.toString(UtilsDateTime.parse("2024-03-05")));
        assertEquals("2024-03-05 07:08:00", UtilsDateTime.toString(UtilsDateTime.parse("2024-03-05 07:08")));
        assertEquals("2024-03-05 00:00:00", UtilsDateTime.toString(UtilsDateTime.parse("05/03/2024", "dd/MM/yyyy")));
        // Text that fits no pattern throws FailException, and its message ends with the input.
        assertEquals("转日期异常!soon", assertThrows(FailException.class, () -> UtilsDateTime.parse("soon")).getMessage());
        assertThrows(FailException.class, () -> UtilsDateTime.parse("soon", "yyyy"));

        // 2024 is a leap year, so one day after February 28 is February 29.
        assertEquals("2024-02-29 13:45:30", UtilsDateTime.toString(UtilsDateTime.addDay(date, 1)));
        assertEquals("2024-03-28 13:45:30", UtilsDateTime.toString(UtilsDateTime.addMonth(date, 1)));
        assertEquals("2023-02-28 13:45:30", UtilsDateTime.toString(UtilsDateTime.addYear(date, -1)));
    }

    @Test
    void valuesFromMaps() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", "5");
        data.put("price", new BigDecimal("2.50"));
        data.put("lore", Arrays.asList("a", null, "b"));
        data.put("command", "x,y");
        // Keys are tried in order: count is absent, so amount is used and its text 5 becomes an
        // int; when no key is found the default 9 comes back.
        assertEquals(5, (int) UtilCollection.getValue(data, int.class, 0, "count", "amount"));
        assertEquals(9, (int) UtilCollection.getValue(data, int.class, 9, "count"));
        // BigDecimal 2.50 asked for as String comes back as 2.5, without the trailing zero.
        assertEquals("2.5", UtilCollection.getValue(data, String.class, "", "price"));
        // With true, null entries are dropped and comma-separated text is split, giving a, b, x,
        // y; without it the text stays whole.
        assertEquals(Arrays.asList("a", "b", "x", "y"), UtilCollection.getValues(data, true, "lore", "command"));
        assertEquals(Arrays.asList("x,y"), UtilCollection.getValues(data, "command"));
        assertEquals("amount", UtilCollection.getFirstKey(data));
        // An empty map gives null.
        assertNull(UtilCollection.getFirstKey(new LinkedHashMap<>()));
        List<Object> keys = new ArrayList<>();
        UtilCollection.each(data, entry -> keys.add(entry.getKey()));
        UtilCollection.each(data, (entry, index) -> keys.add(index));
        // each visits entries in insertion order, and the two-argument form also passes a
        // zero-based index.
        assertEquals(Arrays.asList("amount", "price", "lore", "command", 0, 1, 2, 3), keys);

        // A double 2.7 converted to int gives 2, so the fraction is dropped; text such as 7 or
        // TRUE is parsed into the requested type.
        assertEquals(2, (int) UtilsObject.convert(2.7, int.class));
        assertEquals(7L, (long) UtilsObject.convert("7", long.class));
        assertEquals(true, UtilsObject.convert("TRUE", Boolean.class));
        assertEquals(3, (short) UtilsObject.convert("3", short.class));
        assertEquals(1.5, UtilsObject.convert("1.5", double.class));
        assertEquals(4, (int) UtilsObject.convert("four", int.class, 4));
        assertEquals(1f, UtilsObject.convert("2", float.class, 1f));
    }

    /**
     * Its private field is read and written only through UtilsClass, so that helper must reach
     * non-public fields.
     */
    private static class Shop {
        private String owner = "Steve";
    }

    @Test
    void reflection() {
        Shop shop = new Shop();
        UtilsClass.setFieldValue(shop, "owner", "Alex");
        assertEquals("Alex", UtilsClass.getFieldValue(shop, "owner", String.class));
        // An unknown field name gives null instead of throwing, and so does an unknown method name
        // below.
        assertNull(UtilsClass.getFieldValue(shop, "price", Integer.class));
        // invokeMethod finds String.concat by name and argument, giving ab.
        assertEquals("ab", UtilsClass.invokeMethod("a", "concat", "b"));
        assertNull(UtilsClass.invokeMethod("a", "nothing"));
    }

    @Test
    void placeholdersThroughPlaceholderApiElsePlayerName() {
        Player player = SERVER.join("Herobrine");
        // With PlaceholderAPI on, its own %player_name% is filled and %player% is left as it is.
        assertEquals("Herobrine %player%", UtilsPlaceholderAPI.setPlaceholders(player, "%player_name% %player%"));
        assertEquals(Arrays.asList("Herobrine"), UtilsPlaceholderAPI.setPlaceholders(player, Arrays.asList("%player_name%")));

        Plugin api = SERVER.getPluginManager().getPlugin("PlaceholderAPI");
        SERVER.getPluginManager().disablePlugin(api);
        // The flag is reset to null so the helper does not keep the state it saw before the plugin
        // was disabled.
        UtilsPlaceholderAPI.PlaceholderAPIEnabled = null;
        try {
            // Without PlaceholderAPI only %player% is replaced, a null player leaves the text
            // unchanged, and console commands get the same replacement.
            assertEquals("%player_name% Herobrine", UtilsPlaceholderAPI.setPlaceholders(player, "%player_name% %player%"));
            assertEquals(Arrays.asList("Herobrine"), UtilsPlaceholderAPI.setPlaceholders(player, new ArrayList<>(Arrays.asList("%player%"))));
            assertEquals("%player%", UtilsPlaceholderAPI.setPlaceholders(null, "%player%"));
            LOG.clear();
            MenuCommand.executeCommand(player, "console:say %player%");
            assertEquals(Arrays.asList("CONSOLE (op) issued server command: /say Herobrine"), LOG);
        } finally {
            // Re-enabling the plugin and resetting the flag again returns the shared server to its
            // earlier state for other tests.
            SERVER.getPluginManager().enablePlugin(api);
            UtilsPlaceholderAPI.PlaceholderAPIEnabled = null;
        }
    }
}
