/*
 * Builds a tooltip for a hullmod whose figures describe a projectile-absorbing cloak and the arc
 * burst it releases. addPostDescriptionSection is the class's only method, and it reads just three
 * values from the ship: phase cloak flux per use, flux per second, and collision radius. When
 * there is no ship or no phase cloak, it uses fixed defaults instead. Every other number comes
 * from the constants or from literals, rendered as tables and highlighted paragraphs.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

public class BlackrockScalarCloakBAK extends BaseHullMod {

    /**
     * Scales both the shown absorption range (collision radius × 10) and the maximum explosion
     * radius.
     */
    private static final float MAX_RANGE_MULTIPLIER = 10f;// 最大范围倍率
    /**
     * Kept as display strings because they are only printed in the tooltip, never used in
     * arithmetic.
     */
    private static final String POWER_PER_FRIENDLY_DAMAGE_ABSORBED = "25%";// 友伤转化为能量的效率
    private static final String POWER_PER_HOSTILE_DAMAGE_ABSORBED = "50%";// 敌伤转化为能量的效率
    private static final String ABSORBED_ENERGY = "105%";// 吸收能量为本体能量的 %N
    private static final String ABSORBED_FRAGMENTATION = "40%";//吸收碎片为本体能量的	%N
    private static final String ABSORBED_HIGH_EXPLOSIVE = "100%";//吸收高爆为本体能量的 %N
    private static final String ABSORBED_KINETIC = "100%";//吸收动能为本体能量的 %N
    private static final String ABSORBED_OTHER = "50%";//吸收其他弹药类型为本体能量的	%N
    /**
     * 102 × 10 = 1020, printed as "1020.0" because it is concatenated as a float.
     */
    private static final float MAX_EXPLOSION_RADIUS = 102f * MAX_RANGE_MULTIPLIER;// 爆炸最大范围
    /**
     * Shown in the last table under the matching hull-size column.
     */
    private static final float DAMAGE_MOD_VS_CAPITAL = 0.15f;// 爆炸对主力舰的伤害倍率为	%n
    private static final float DAMAGE_MOD_VS_CRUISER = 0.2f;// 爆炸对巡洋舰的伤害倍率为	%n
    private static final float DAMAGE_MOD_VS_DESTROYER = 0.45f;// 爆炸 对 驱逐舰的伤害倍率为	%n
    private static final float DAMAGE_MOD_VS_FIGHTER = 0.95f;// 爆炸对战机的伤害倍率为	%n
    private static final float DAMAGE_MOD_VS_FRIGATE = 0.9f;// 爆炸对护卫舰的伤害倍率为	%n

    /**
     * Without a ship, as on a spec screen, or without a phase cloak, the Kotlin tooltip's own
     * figures are shown.
     */
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {

        float opad = 10f;

        Color h = Misc.getHighlightColor();
        Color t = Misc.getTextColor();

        float pad = 5f;

        tooltip.addSectionHeading("防御系统基础信息", Alignment.MID, opad);

        float col1W = 120f;
        float col2W = 80f;
        // Fourth column fills what remains, e.g. width 400 gives 400 − 5 − 120 − 160 = 115.
        float colW = (int) (width - pad - col1W - col2W * 2);

        ShipSystemAPI phaseCloak = ship == null ? null : ship.getPhaseCloak();
        // Defaults of 1210 flux per second and 50 per use are used when no cloak is available.
        float fluxPerSecond = phaseCloak == null ? 1210f : phaseCloak.getFluxPerSecond();
        float fluxPerUse = phaseCloak == null ? 50f : phaseCloak.getFluxPerUse();

        tooltip.beginTable(
                Misc.getBasePlayerColor(),
                Misc.getDarkPlayerColor(),
                Misc.getBrightPlayerColor(),
                20f,
                "激活产生幅能", col1W,
                "幅能/秒", col2W,
                "持续时间", col2W,
                "冷却时间", colW
        );

        // String.valueOf on a float shows a decimal, e.g. "1210.0"; duration and cooldown are
        // fixed text, not read from the system.
        tooltip.addRow(
                Alignment.MID,
                h,
                String.valueOf(fluxPerUse),
                Alignment.MID,
                h,
                String.valueOf(fluxPerSecond),
                Alignment.MID,
                h,
                "2.35 秒",
                Alignment.MID,
                h,
                "4  秒"
        );

        tooltip.addTable("", 0, opad);

        tooltip.addSectionHeading("防御系统详细信息", Alignment.MID, opad);
        // Falls back to 86.2 without a ship, giving a shown range of (int)(86.2 × 10) = 862.
        float collisionRadius = ship == null ? 86.2f : ship.getCollisionRadius();


        tooltip.addPara("系统投射物吸收范围 %s",
                0f,
                h,
                String.valueOf((int) (collisionRadius * MAX_RANGE_MULTIPLIER)));

        tooltip.addPara("吸收值计算 %s",
                0f,
                h,
                "投射物伤害 X 投射物所属转换率 X 伤害类型转换率");


        tooltip.addPara("友方投射物转换率 %s    敌方投射物转换率 %s",
                0f,
                h,
                POWER_PER_FRIENDLY_DAMAGE_ABSORBED, POWER_PER_HOSTILE_DAMAGE_ABSORBED);

        float col1W2 = 80f;
        // Five equal data columns share the width left after the label column, e.g. width 400
        // gives (400 − 5 − 80) / 5 = 63.
        float colW2 = (int) ((width - pad - col1W2) / 5f);
        tooltip.beginTable(
                Misc.getBasePlayerColor(),
                Misc.getDarkPlayerColor(),
                Misc.getBrightPlayerColor(),
                20f,
                "伤害类型", col1W2,
                "能量", colW2,
                "碎片", colW2,
                "高爆", colW2,
                "动能", colW2,
                "其他", colW2
        );

        // First cell uses the plain text color as a row label; the value cells are highlighted and
        // follow the header order.
        tooltip.addRow(
                Alignment.MID,
                t,
                "转换率",
                Alignment.MID,
                h,
                ABSORBED_ENERGY,
                Alignment.MID,
                h,
                ABSORBED_FRAGMENTATION,
                Alignment.MID,
                h,
                ABSORBED_HIGH_EXPLOSIVE,
                Alignment.MID,
                h,
                ABSORBED_KINETIC,
                Alignment.MID,
                h,
                ABSORBED_OTHER
        );

        // Smaller padding than the earlier tables keeps the following lines closer together.
        tooltip.addTable("", 0, pad);
        tooltip.addPara("系统吸收最大能量值 %s", pad, h, "10000");
        tooltip.addSectionHeading("系统伤害信息", Alignment.MID, pad);
        tooltip.addPara("系统结束时对 %s 范围内的所有舰船", 0f, h,
                "0.65 X 能量值 (最大为 " + MAX_EXPLOSION_RADIUS + ")");

        tooltip.addPara("分别对舰船中心与中心附近范围各造成 %s ", 0f, h,
                4 + " 次电弧打击");

        tooltip.addPara("每道电弧基本伤害为 %s " , 0f, h,
                "100 能量伤害 与 150 EMP (友方极大衰减)");

        tooltip.addPara("并乘上 %s " , 0f, h,
                " (积蓄能量/1000)的开方 X 距离百分比 / 舰船级别倍率");

        tooltip.beginTable(
                Misc.getBasePlayerColor(),
                Misc.getDarkPlayerColor(),
                Misc.getBrightPlayerColor(),
                20f,
                "舰船级别", col1W2,
                "战机", colW2,
                "护卫", colW2,
                "驱逐", colW2,
                "巡洋", colW2,
                "主力", colW2
        );


        // Values follow the header order fighter, frigate, destroyer, cruiser, capital, which
        // differs from the order the constants are declared in.
        tooltip.addRow(
                Alignment.MID,
                t,
                "倍率",
                Alignment.MID,
                h,
                String.valueOf(DAMAGE_MOD_VS_FIGHTER),
                Alignment.MID,
                h,
                String.valueOf(DAMAGE_MOD_VS_FRIGATE),
                Alignment.MID,
                h,
                String.valueOf(DAMAGE_MOD_VS_DESTROYER),
                Alignment.MID,
                h,
                String.valueOf(DAMAGE_MOD_VS_CRUISER),
                Alignment.MID,
                h,
                String.valueOf(DAMAGE_MOD_VS_CAPITAL)
        );

        tooltip.addTable("", 0, pad);

    }

}
