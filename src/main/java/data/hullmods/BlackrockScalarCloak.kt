/*
 * Builds the extra tooltip section for this hull mod: a table of the ship's phase-cloak flux
 * costs, the projectile absorption range and conversion rates, a damage-type table, text about the
 * end-of-system arcs, and a table of ship-size multipliers. Only the flux figures and the range
 * depend on the ship. When no ship is given, fixed fallback numbers stand in for them. Every other
 * value is a private constant or literal text that is printed without any calculation. Each table
 * is built in order: beginTable sets the columns, addRow fills them, and addTable places the
 * result.
 */
package data.hullmods

import com.fs.starfarer.api.combat.BaseHullMod
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.combat.ShipSystemAPI
import com.fs.starfarer.api.ui.Alignment
import com.fs.starfarer.api.ui.TooltipMakerAPI
import com.fs.starfarer.api.util.Misc

class BlackrockScalarCloak : BaseHullMod() {
    private val MAX_RANGE_MULTIPLIER = 10f
    /**
     * These rates are ready-made percent strings that go straight into the text; changing them
     * affects only what is displayed.
     */
    private val POWER_PER_FRIENDLY_DAMAGE_ABSORBED = "25%"
    private val POWER_PER_HOSTILE_DAMAGE_ABSORBED = "50%"
    private val ABSORBED_ENERGY = "105%"
    private val ABSORBED_FRAGMENTATION = "40%"
    private val ABSORBED_HIGH_EXPLOSIVE = "100%"
    private val ABSORBED_KINETIC = "100%"
    private val ABSORBED_OTHER = "50%"
    private val MAX_EXPLOSION_RADIUS = 1020f
    /**
     * Each multiplier is printed with toString in the last table, so 0.15 appears as "0.15".
     */
    private val DAMAGE_MOD_VS_CAPITAL = 0.15f
    private val DAMAGE_MOD_VS_CRUISER = 0.2f
    private val DAMAGE_MOD_VS_DESTROYER = 0.45f
    private val DAMAGE_MOD_VS_FIGHTER = 0.95f
    private val DAMAGE_MOD_VS_FRIGATE = 0.9f

    override fun addPostDescriptionSection(
        tooltip: TooltipMakerAPI,
        hullSize: ShipAPI.HullSize?,
        ship: ShipAPI?,
        width: Float,
        isForModSpec: Boolean
    ) {
        val opad = 10f
        val h = Misc.getHighlightColor()
        val t = Misc.getTextColor()

        // Base Data
        tooltip.addSectionHeading("防御系统基础信息", Alignment.MID, opad)
        val col1W = 120f
        val col2W = 80f
        // The last column takes the width left after a 5-pixel margin, the 120 column and two 80
        // columns, truncated to whole pixels. For example, a width of 400.7 gives 115.7, which
        // becomes 115.
        val last = (width - 5 - col1W - col2W * 2).toInt().toFloat()
        // If ship is null or has no phase-cloak system, the elvis fallbacks below supply the
        // figures shown.
        val wSystem: ShipSystemAPI? = ship?.getPhaseCloak()
        val fluxPerSecond = wSystem?.getFluxPerSecond() ?: 1210f
        val fluxPerUse = wSystem?.getFluxPerUse() ?: 50f
        val collisionRadius = ship?.collisionRadius ?: 86.2f
        tooltip.beginTable(
            Misc.getBasePlayerColor(), Misc.getDarkPlayerColor(), Misc.getBrightPlayerColor(), 20f,
            "激活产生幅能", col1W, "幅能/秒", col2W, "持续时间", col2W, "冷却时间", last
        )
        // Arguments come in groups of alignment, colour and text, one group per column in header
        // order. Duration and cooldown are fixed text and are not read from the system.
        tooltip.addRow(
            Alignment.MID, h, fluxPerUse.toString(),
            Alignment.MID, h, fluxPerSecond.toString(),
            Alignment.MID, h, "2.35 秒",
            Alignment.MID, h, "4  秒"
        )
        // This places the table built since beginTable, so it must follow the row it contains.
        tooltip.addTable("", 0, opad)

        // EFFECT INFO
        tooltip.addSectionHeading("防御系统详细信息", Alignment.MID, opad)
        // This is the only calculated figure in the section: collision radius times 10, printed
        // with Float formatting.
        tooltip.addPara(
            "系统投射物吸收范围 %s",
            0f,
            h,
            (collisionRadius * MAX_RANGE_MULTIPLIER).toString()
        )
        tooltip.addPara(
            "吸收值计算 %s",
            0f,
            h,
            "投射物伤害 X 投射物所属转换率 X 伤害类型转换率"
        )
        tooltip.addPara(
            "友方投射物转换率 %s    敌方投射物转换率 %s",
            0f, h, POWER_PER_FRIENDLY_DAMAGE_ABSORBED, POWER_PER_HOSTILE_DAMAGE_ABSORBED,
        )

        val col1W2 = 80f
        // Five equal damage-type columns share the width left after the label column. For example,
        // width 400 gives (400 - 5 - 80) / 5 = 63.
        val colW2 = ((width - 5 - col1W2) / 5).toInt().toFloat()
        tooltip.beginTable(
            Misc.getBasePlayerColor(), Misc.getDarkPlayerColor(), Misc.getBrightPlayerColor(), 20f,
            "伤害类型", col1W2, "能量", colW2, "碎片", colW2, "高爆", colW2, "动能", colW2, "其他", colW2
        )
        tooltip.addRow(
            Alignment.MID, t, "转换率",
            Alignment.MID, h, ABSORBED_ENERGY,
            Alignment.MID, h, ABSORBED_FRAGMENTATION,
            Alignment.MID, h, ABSORBED_HIGH_EXPLOSIVE,
            Alignment.MID, h, ABSORBED_KINETIC,
            Alignment.MID, h, ABSORBED_OTHER
        )
        tooltip.addTable("", 0, 5f)
        tooltip.addPara("系统吸收最大能量值 %s", 5f, h, "10000")

        // Explosion damage
        tooltip.addSectionHeading("系统伤害信息", Alignment.MID, 5f)
        // This describes the radius formula in words; the cap appears as "1020.0" because of Float
        // concatenation.
        tooltip.addPara("系统结束时对 %s 范围内的所有舰船", 0f, h, "0.65 X 能量值 (最大为 " + MAX_EXPLOSION_RADIUS + ")")
        tooltip.addPara("分别对舰船中心与中心附近范围各造成 %s ", 0f, h, "4 次电弧打击")
        tooltip.addPara("每道电弧基本伤害为 %s ", 0f, h, "100 能量伤害 与 150 EMP (友方极大衰减)")
        tooltip.addPara("并乘上 %s ", 0f, h, " (积蓄能量/1000)的开方 X 距离百分比 / 舰船级别倍率")

        // Vs ship size
        val col1W3 = 80f
        val colW3 = ((width - 5 - col1W3) / 5).toInt().toFloat()
        tooltip.beginTable(
            Misc.getBasePlayerColor(), Misc.getDarkPlayerColor(), Misc.getBrightPlayerColor(), 20f,
            "舰船级别", col1W3, "战机", colW3, "护卫", colW3, "驱逐", colW3, "巡洋", colW3, "主力", colW3
        )
        // The values must follow the header order fighter, frigate, destroyer, cruiser, capital,
        // or the labels will not match their multipliers.
        tooltip.addRow(
            Alignment.MID,
            t,
            "倍率",
            Alignment.MID,
            h,
            DAMAGE_MOD_VS_FIGHTER.toString(),
            Alignment.MID,
            h,
            DAMAGE_MOD_VS_FRIGATE.toString(),
            Alignment.MID,
            h,
            DAMAGE_MOD_VS_DESTROYER.toString(),
            Alignment.MID,
            h,
            DAMAGE_MOD_VS_CRUISER.toString(),
            Alignment.MID,
            h,
            DAMAGE_MOD_VS_CAPITAL.toString()
        )
        tooltip.addTable("", 0, 5f)
    }
}
