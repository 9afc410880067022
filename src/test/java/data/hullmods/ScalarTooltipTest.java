/*
 * Renders the post-description tooltip of BlackrockScalarCloak, BlackrockScalarRepulsor and their
 * BAK twins into a PlainTooltip, then checks that the text holds fixed rows and figures. Each
 * system check runs once for the mod and once for its twin. The two differ only in the range line:
 * the twins print a whole number where the others print one decimal place. Ships get a collision
 * radius of 100, so a range of 1000 is ten times that radius.
 */
package data.hullmods;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.BaseHullMod;
import data.TestWorld;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import plainworld.PlainShip;
import plainworld.PlainShipSystem;
import plainworld.PlainTooltip;

class ScalarTooltipTest {
    @BeforeEach
    void setUp() {
        new TestWorld();
    }

    /**
     * The added newline lets an expected part end in a newline even when the range is the last
     * line, so "吸收范围 1000\n" cannot match a printed "1000.0".
     */
    static String tip(BaseHullMod mod, PlainShip ship) {
        PlainTooltip t = new PlainTooltip();
        mod.addPostDescriptionSection(t, null, ship, 400f, false);
        return t.getText() + "\n";
    }

    static PlainShip ship(boolean system) {
        PlainShip s = new PlainShip(0, 0, 0);
        s.setCollisionRadius(100f);
        // The system is built as (300, 700), but the tooltip must list it as 700.0 then 300.0.
        if (system) s.setPhaseCloak(new PlainShipSystem(300f, 700f));
        return s;
    }

    static void has(String text, String... parts) {
        for (String p : parts) assertTrue(text.contains(p), p + " in\n" + text);
    }

    static final String TYPES = "伤害类型 | 能量 | 碎片 | 高爆 | 动能 | 其他\n转换率 | 105% | 40% | 100% | 100% | 50%\n";

    @Test
    void cloakShowsSystemFluxRangeTenTimesRadiusAndBothTables() {
        Object[][] mods = {{new BlackrockScalarCloak(), "1000.0"}, {new BlackrockScalarCloakBAK(), "1000"}};
        for (Object[] m : mods) {
            has(tip((BaseHullMod) m[0], ship(true)), "700.0 | 300.0 | 2.35 秒", "吸收范围 " + m[1] + "\n", TYPES,
                    "系统吸收最大能量值 10000", "(最大为 1020.0)",
                    "舰船级别 | 战机 | 护卫 | 驱逐 | 巡洋 | 主力\n倍率 | 0.95 | 0.9 | 0.45 | 0.2 | 0.15\n");
        }
    }

    @Test
    void repulsorShowsSystemFluxRangeAndProjectileBurst() {
        Object[][] mods = {{new BlackrockScalarRepulsor(), "1000.0"}, {new BlackrockScalarRepulsorBAK(), "1000"}};
        for (Object[] m : mods) {
            has(tip((BaseHullMod) m[0], ship(true)), "700.0 | 300.0 | 2.35 秒", "吸收范围 " + m[1] + "\n", TYPES,
                    "系统吸收最大能量值 15000", "弹开 0.7 X 能量值 (最大为 3000.0)",
                    "发射 (积累的能量/1000) X 5.5(取整) 枚", "200 能量伤害 与 200 EMP");
        }
    }

    @Test
    void kotlinTooltipsUseOwnFiguresWithoutShipOrSystem() {
        // With no ship, or with a ship that has no system, each mod shows its own fixed figures;
        // the range is 1000.0 once a ship with radius 100 is given.
        has(tip(new BlackrockScalarCloak(), null), "50.0 | 1210.0 |", "吸收范围 862.0\n");
        has(tip(new BlackrockScalarCloak(), ship(false)), "50.0 | 1210.0 |", "吸收范围 1000.0\n");
        has(tip(new BlackrockScalarRepulsor(), null), "850.0 | 1487.5 |", "吸收范围 1445.0\n");
    }

    @Test
    void bakTooltipsUseTheKotlinFiguresWithoutShipOrSystem() {
        has(tip(new BlackrockScalarCloakBAK(), null), "50.0 | 1210.0 |", "吸收范围 862\n");
        has(tip(new BlackrockScalarRepulsorBAK(), ship(false)), "850.0 | 1487.5 |", "吸收范围 1000\n");
    }
}
