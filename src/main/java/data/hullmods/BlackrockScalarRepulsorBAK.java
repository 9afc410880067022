/*
 * Builds the hull mod's description tooltip for a scalar repulsor system. It shows a table with
 * the phase cloak's flux per use and flux per second, plus fixed duration and cooldown text. It
 * then shows the absorption range, the per-source and per-damage-type conversion rates, the cap on
 * absorbed energy and the effects when the system ends. Only text is produced: the rate strings
 * and multipliers here are display values and no combat logic reads them.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

public class BlackrockScalarRepulsorBAK extends BaseHullMod {

    /**
     * Multiplies the ship's collision radius to give the absorption range shown. With the fallback
     * radius of 144.5 the tooltip prints (int)(144.5 * 10) = 1445.
     */
    private final static float MAX_RANGE_MULTIPLIER = 1f * 10f;// X倍投射物碰撞范围

    private final static String POWER_PER_FRIENDLY_DAMAGE_ABSORBED = "25%";

    private final static String POWER_PER_HOSTILE_DAMAGE_ABSORBED = "50%";

    private final static String ABSORBED_ENERGY = "105%";
    private final static String ABSORBED_FRAGMENTATION = "40%";
    private final static String ABSORBED_HIGH_EXPLOSIVE = "100%";
    private final static String ABSORBED_KINETIC = "100%";
    private final static String ABSORBED_OTHER = "50%";

    /**
     * Equals 3000. Five times this value is shown as the absorbed-energy cap, and it is also
     * concatenated into the end-of-system text as a float.
     */
    private final static float MAX_EXPLOSION_RADIUS = 2f * 1500f;

    @Override
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {

        float opad = 10f;
        Color highlight = Misc.getHighlightColor();
        Color textColor = Misc.getTextColor();

        tooltip.addSectionHeading("防御系统基础信息", Alignment.MID, opad);

        float col1W = 120f;
        float col2W = 80f;
        // The last column takes the width left after a 5-pixel margin and the three fixed columns.
        // For a width of 400 that is 400 - 5 - 120 - 160 = 115, truncated to a whole number.
        float last = (int) (width - 5f - col1W - col2W * 2f);

        // Without a ship or its phase cloak system, the Kotlin tooltip's own figures are shown.
        ShipSystemAPI phaseCloak = ship == null ? null : ship.getPhaseCloak();
        float fluxPerSecond = phaseCloak == null ? 1487.5f : phaseCloak.getFluxPerSecond();
        float fluxPerUse = phaseCloak == null ? 850f : phaseCloak.getFluxPerUse();

        tooltip.beginTable(
                Misc.getBasePlayerColor(), Misc.getDarkPlayerColor(),
                Misc.getBrightPlayerColor(), 20f,
                "激活产生幅能", col1W,
                "幅能/秒", col2W,
                "持续时间", col2W,
                "冷却时间", last
        );
        // Flux values go through String.valueOf on floats, so 850 appears as "850.0". Duration and
        // cooldown are fixed text and do not follow the ship system.
        tooltip.addRow(Alignment.MID, highlight, String.valueOf(fluxPerUse),
                Alignment.MID, highlight, String.valueOf(fluxPerSecond),
                Alignment.MID, highlight, "2.35 秒",
                Alignment.MID, highlight, "4  秒"
        );
        tooltip.addTable("", 0, opad);

        tooltip.addSectionHeading("防御系统详细信息", Alignment.MID, opad);

        // Follows the same fallback pattern as the flux figures: with no ship, a radius of 144.5
        // is used.
        float collisionRadius = ship == null ? 144.5f : ship.getCollisionRadius();

        tooltip.addPara("系统投射物吸收范围 %s", 0f,
                highlight,
                String.valueOf((int) (collisionRadius * MAX_RANGE_MULTIPLIER)));

        tooltip.addPara("吸收值计算 %s", 0f,
                highlight,
                "投射物伤害 X 投射物所属转换率 X 伤害类型转换率"
        );

        tooltip.addPara("友方投射物转换率 %s    敌方投射物转换率 %s", 0f,
                highlight,
                POWER_PER_FRIENDLY_DAMAGE_ABSORBED, POWER_PER_HOSTILE_DAMAGE_ABSORBED);

        float col1W2 = 80f;
        // Splits the space after the 80-pixel label column evenly across five damage-type columns.
        // A width of 400 gives (int)(315 / 5) = 63 pixels each.
        float colW2 = (int) ((width - 5f - col1W2) / 5f);

        tooltip.beginTable(
                Misc.getBasePlayerColor(), Misc.getDarkPlayerColor(),
                Misc.getBrightPlayerColor(), 20f,
                "伤害类型", col1W2,
                "能量", colW2,
                "碎片", colW2,
                "高爆", colW2,
                "动能", colW2,
                "其他", colW2
        );
        tooltip.addRow(Alignment.MID, textColor, "转换率",
                Alignment.MID, highlight, ABSORBED_ENERGY,
                Alignment.MID, highlight, ABSORBED_FRAGMENTATION,
                Alignment.MID, highlight, ABSORBED_HIGH_EXPLOSIVE,
                Alignment.MID, highlight, ABSORBED_KINETIC,
                Alignment.MID, highlight, ABSORBED_OTHER
        );
        tooltip.addTable("", 0, 5f);

        // The cap is the explosion radius constant times five, printed as the integer 15000.
        tooltip.addPara("系统吸收最大能量值 %s", 5f, highlight, String.valueOf((int) (MAX_EXPLOSION_RADIUS * 5f)));

        tooltip.addSectionHeading("系统伤害信息", Alignment.MID, 5f);

        // Concatenating the float constant makes the maximum appear as "3000.0" in the text.
        tooltip.addPara("系统结束立即 %s 范围内弹体", 0f, highlight,
                "弹开 0.7 X 能量值 (最大为 " + MAX_EXPLOSION_RADIUS + ")");

        tooltip.addPara("并立刻发射 %s 枚能量弹体 ", 0f, highlight,
                "(积累的能量/1000) X 5.5(取整)"
        );

        tooltip.addPara("每枚能量弹体造成 %s 与 %s", 0f, highlight,
                "200 能量伤害", "200 EMP");

    }
}
