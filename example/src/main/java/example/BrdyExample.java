/*
 * Runs the mod end to end outside the game. It installs a sector, settings and factory in Global,
 * then adds two factions, four hulls with their variants, the Blackrock and Dusty markets, and a
 * player fleet with cargo and credits. It reads the plugin class from mod_info.json, creates it by
 * reflection, calls onGameLoad and advances one day. It then opens the Blackrock bar, picks the
 * portside event and then the first option twice, printing new dialog text and options after each
 * step. Finally it prints the fleet, the Stenography intel text and the mothballed ships in
 * Dusty's open submarket.
 */
package example;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.impl.campaign.ids.Submarkets;
import com.fs.starfarer.api.impl.campaign.intel.bar.PortsideBarEvent;

import data.campaign.intel.BRDY_StenographyEventIntel;

import plainworld.PlainDialog;
import plainworld.PlainEntity;
import plainworld.PlainFaction;
import plainworld.PlainFactory;
import plainworld.PlainFleet;
import plainworld.PlainHullSpec;
import plainworld.PlainLocation;
import plainworld.PlainMarket;
import plainworld.PlainOptionPanel;
import plainworld.PlainSector;
import plainworld.PlainSettings;
import plainworld.PlainSubmarket;
import plainworld.PlainTooltip;
import plainworld.PlainVariant;
import plainworld.PlainBar;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does the game's part and no more: builds a small world on the stand-in, loads the game through
 * the plugin that mod_info.json names, advances a day, visits the Blackrock bar, accepts the Stenos
 * and prints what the player sees.
 */
public class BrdyExample {
    public static void main(String[] args) throws Exception {
        PlainSector sector = new PlainSector();
        PlainSettings settings = new PlainSettings();
        // Global is filled first, because createFleetMember below and the plugin's onGameLoad both
        // reach the sector, settings and factory through it.
        Global.setSector(sector);
        Global.setSettings(settings);
        Global.setFactory(new PlainFactory());

        // The player faction and blackrock_driveyards each get one portrait, whose path is built
        // from the id (for example graphics/portraits/blackrock_driveyards.png); both markets
        // below belong to blackrock_driveyards.
        for (String id : new String[]{PlainSector.PLAYER_FACTION, "blackrock_driveyards"}) {
            PlainFaction faction = new PlainFaction(id, id, Color.GRAY, Color.WHITE);
            faction.addPortrait(FullName.Gender.ANY, "graphics/portraits/" + id + ".png");
            sector.addFaction(faction);
        }
        // The last two variant ids are the ones the player's fleet members are created from below,
        // so these registrations must come before those members are made.
        ship(settings, "brdy_stenos", HullSize.FRIGATE, 100f, "brdy_stenos_event");
        ship(settings, "brdy_retribution", HullSize.CAPITAL_SHIP, 500f, "brdy_retribution_Hull");
        ship(settings, "freighter", HullSize.DESTROYER, 400f, "freighter_Standard");
        ship(settings, "escort", HullSize.FRIGATE, 50f, "escort_Standard");

        sector.getHyperspace().addEntity(new PlainEntity("core_label_id"));
        PlainLocation system = new PlainLocation("br_system");
        sector.addStarSystem(system);
        PlainMarket blackrock = new PlainMarket("blackrock_market", "Blackrock", "blackrock_driveyards");
        PlainEntity blackrockEntity = new PlainEntity("blackrock");
        blackrockEntity.setMarket(blackrock);
        system.addEntity(blackrockEntity);
        PlainMarket dusty = new PlainMarket("blackrock_dusty", "Dusty", "blackrock_driveyards");
        // Dusty gets only the open submarket, and the final loop reads that submarket's mothballed
        // ships as the ships on sale.
        PlainSubmarket open = new PlainSubmarket(Submarkets.SUBMARKET_OPEN);
        dusty.addSubmarket(open);
        PlainEntity dustyEntity = new PlainEntity("blackrock_dusty");
        dustyEntity.setMarket(dusty);
        system.addEntity(dustyEntity);
        sector.getEconomy().addMarket(blackrock);
        sector.getEconomy().addMarket(dusty);

        PlainFleet player = new PlainFleet("player_fleet", "Player", PlainSector.PLAYER_FACTION, true);
        sector.setPlayerFleet(player);
        system.addEntity(player);
        player.getFleetData().addFleetMember(Global.getFactory().createFleetMember(FleetMemberType.SHIP, "freighter_Standard"));
        player.getFleetData().addFleetMember(Global.getFactory().createFleetMember(FleetMemberType.SHIP, "escort_Standard"));
        player.getCargo().setMaxCapacity(450f);
        player.getCargo().addCommodity("metals", 100f);
        player.getCargo().addCommodity("supplies", 50f);
        player.getCargo().getCredits().add(10000f);

        String modInfo = Files.readString(Path.of("mod_info.json"));
        // Captures the first string value of "modPlugin" with a regex instead of a JSON parser;
        // whitespace around the colon is accepted, and the captured class name runs up to the next
        // double quote.
        Matcher m = Pattern.compile("\"modPlugin\"\\s*:\\s*\"([^\"]+)\"").matcher(modInfo);
        if (!m.find()) throw new IllegalStateException("mod_info.json names no modPlugin");
        // The named class must be on the classpath, have a no-argument constructor and extend
        // BaseModPlugin; otherwise the lookup, the construction or the cast throws and main ends.
        BaseModPlugin plugin = (BaseModPlugin) Class.forName(m.group(1)).getDeclaredConstructor().newInstance();
        plugin.onGameLoad(false);
        System.out.println("== Loaded " + m.group(1) + "; advancing a day");
        // One day passes after loading and before the bar visit, so anything registered during
        // onGameLoad is in place when the sector advances.
        sector.advanceDays(1f);

        PlainDialog dialog = PlainBar.visit(blackrock, blackrockEntity);
        show("Blackrock bar", dialog);
        // The option is chosen by the type of its data, so the bar event is found wherever it sits
        // among the bar's options.
        pick(dialog, PortsideBarEvent.class);
        show("Talking to the representative", dialog);
        // From here the first option is taken each time: once to accept and once to complete the
        // hand-over, matching the section titles printed after each pick.
        dialog.pickOption(dialog.getOptionPanel().getOptions().get(0).getData());
        show("Accepting", dialog);
        dialog.pickOption(dialog.getOptionPanel().getOptions().get(0).getData());
        show("Handed over", dialog);

        System.out.println("== Fleet");
        for (FleetMemberAPI member : player.getFleetData().getMembersListCopy()) {
            System.out.println("  " + member.getHullId() + " (" + member.getVariant().getHullSize() + ")");
        }
        System.out.println("== Intel: Stenography");
        PlainTooltip info = new PlainTooltip();
        // The intel's list text is rendered in INTEL mode into a fresh tooltip and printed
        // indented.
        BRDY_StenographyEventIntel.getOrCreate().createIntelInfo(info, IntelInfoPlugin.ListInfoMode.INTEL);
        System.out.println(indent(info.getText()));
        System.out.println("== On sale at blackrock_dusty (" + open.getSpecId() + ")");
        // Each ship on sale is printed with its hull id, its mothball flag and its CR from the
        // repair tracker.
        for (FleetMemberAPI member : open.getCargo().getMothballedShips().getMembersListCopy()) {
            System.out.println("  " + member.getHullId() + ", mothballed " + member.isMothballed()
                    + ", CR " + member.getRepairTracker().getCR());
        }
    }

    /**
     * Registers a hull with base value 10000 and the given cargo capacity, then one variant built
     * on that same hull spec object.
     */
    private static void ship(PlainSettings settings, String hullId, HullSize size, float cargo, String variantId) {
        PlainHullSpec hull = new PlainHullSpec(hullId, size, 10000f, cargo);
        settings.addHullSpec(hull);
        settings.addVariant(new PlainVariant(variantId, hull));
    }

    /**
     * Picks the first option whose data is an instance of the given type and returns; if none
     * matches it throws, so a missing event ends the run with a message naming the type.
     */
    private static void pick(PlainDialog dialog, Class<?> dataType) {
        for (PlainOptionPanel.Option o : dialog.getOptionPanel().getOptions()) {
            if (dataType.isInstance(o.getData())) {
                dialog.pickOption(o.getData());
                return;
            }
        }
        throw new IllegalStateException("no option of " + dataType.getSimpleName());
    }

    /**
     * Number of text panel paragraphs already printed. It is shared across show calls so each call
     * prints only the paragraphs added since the last call, which holds only while one dialog is
     * shown and its paragraph list only grows.
     */
    private static int printed = 0;

    private static void show(String title, PlainDialog dialog) {
        System.out.println("== " + title);
        java.util.List<String> paragraphs = dialog.getTextPanel().getParagraphs();
        // Resumes from printed; for example, with 3 paragraphs after the first call and 5 after
        // the second, the second call prints only the fourth and fifth.
        for (; printed < paragraphs.size(); printed++) System.out.println(indent(paragraphs.get(printed)));
        // All current options are printed on every call, labelled disabled where isEnabled is
        // false and followed by their tooltip when one is set.
        for (PlainOptionPanel.Option o : dialog.getOptionPanel().getOptions()) {
            System.out.println("  [" + (o.isEnabled() ? "option" : "disabled") + "] " + o.getText()
                    + (o.getTooltip() != null ? "  (" + o.getTooltip() + ")" : ""));
        }
    }

    private static String indent(String text) {
        // Indents every line by two spaces, so "a\nb" becomes "  a\n  b".
        return "  " + text.replace("\n", "\n  ");
    }
}
