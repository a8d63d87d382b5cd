/*
 * Exercises the plugin through AnvilExample under JUnit 5, giving each test a fresh temporary
 * plugins folder. start writes BEC/config.yml before building the server, so the plugin finds the
 * file when it is enabled. The tests then compare the strings that prepare and takeResult return,
 * which hold the result slot with its cost and the contents of the player's inventory.
 */
package me.aaron.bec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.entity.HumanEntity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BECTest {

    private static final String SWORD = "DIAMOND_SWORD:SHARPNESS=5,UNBREAKING=3";

    @TempDir
    File plugins;

    /**
     * The BEC folder must exist first, as Files.writeString creates no parent directories; the
     * file must also be written before the constructor, since building the Server enables the
     * plugin.
     */
    private AnvilExample start(String config) throws IOException {
        new File(plugins, "BEC").mkdir();
        Files.writeString(new File(plugins, "BEC/config.yml").toPath(), config);
        return new AnvilExample(plugins, new HumanEntity("anvil.combine"));
    }

    @Test
    void enableWritesDefaultsAndReadsOwnersValues() throws IOException {
        AnvilExample server = start("settings:\n  sword-axe-enchantment:\n    level-multiplier-per-enchantment: 7\n"
                + "    count-duplicate-enchants-to-levels: true\n");
        String config = Files.readString(new File(plugins, "BEC/config.yml").toPath());
        // The owner's 7 is kept, while item-after-craft, absent from the written file, shows that
        // the defaults were added.
        assertTrue(config.contains("per-enchantment: 7") && config.contains("item-after-craft: true"));
        assertTrue(server.prepare(SWORD, "IRON_AXE:UNBREAKING=1").endsWith("cost 14"));
    }

    @Test
    void swordOntoAxeThenTheBareSwordBack() throws IOException {
        AnvilExample server = start("");
        assertEquals("1 IRON_AXE {SHARPNESS=5, UNBREAKING=3, EFFICIENCY=2}, stored {}, cost 5",
                server.prepare(SWORD, "IRON_AXE:EFFICIENCY=2,UNBREAKING=1"));
        assertEquals("[1 DIAMOND_SWORD {}, stored {}]", server.takeResult());
    }

    @Test
    void disenchantThenSpareBooksAndBareToolBack() throws IOException {
        AnvilExample server = start("");
        assertEquals("1 ENCHANTED_BOOK {}, stored {SHARPNESS=5, UNBREAKING=3}, cost 4", server.prepare(SWORD, "BOOK*3"));
        assertEquals("[2 BOOK {}, stored {}, 1 DIAMOND_SWORD {}, stored {}]", server.takeResult());
    }

    @Test
    void noResultForAnAxeWithEveryTypeOrWithoutPermission() throws IOException {
        assertEquals("none, cost 0", start("").prepare(SWORD, "IRON_AXE:SHARPNESS=1,UNBREAKING=1,EFFICIENCY=2"));
        // Reuses the config that start wrote on the line above, with a player who has no
        // permissions.
        assertEquals("none, cost 0", new AnvilExample(plugins, new HumanEntity()).prepare(SWORD, "IRON_AXE"));
    }

    @Test
    void aClickAfterClosingOrWithTooFewLevelsGivesNothing() throws IOException {
        AnvilExample server = start("");
        server.prepare(SWORD, "IRON_AXE");
        server.prepare(SWORD, "BOOK");
        server.close();
        server.takeResult();
        server.tooFewLevels = true;
        server.prepare(SWORD, "IRON_AXE");
        server.takeResult();
        server.prepare(SWORD, "BOOK");
        // The inventory accumulates, so an empty list means none of the three clicks handed
        // anything over.
        assertEquals("[]", server.takeResult());
    }

}
