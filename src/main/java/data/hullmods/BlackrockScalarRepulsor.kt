/*
 * Builds the tooltip section for the repulsor variant, using the same heading, flux table,
 * absorption range and damage-type table pattern as the cloak mod. The flux figures and range come
 * from the ship's phase-cloak system when a ship is present and from fixed fallbacks otherwise.
 * The damage part describes projectiles being pushed away and energy projectiles being fired, and
 * there is no ship-size table. Column widths are not truncated to whole pixels.
 */
package data.hullmods

import com.fs.starfarer.api.combat.BaseHullMod
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.combat.ShipSystemAPI
import com.fs.starfarer.api.ui.Alignment
import com.fs.starfarer.api.ui.TooltipMakerAPI
import com.fs.starfarer.api.util.Misc

class BlackrockScalarRepulsor : BaseHullMod() {
    private val MAX_RANGE_MULTIPLIER = 10f
    private val POWER_PER_FRIENDLY_DAMAGE_ABSORBED = "25%"
    private val POWER_PER_HOSTILE_DAMAGE_ABSORBED = "50%"
    private val ABSORBED_ENERGY = "105%"
    private val ABSORBED_FRAGMENTATION = "40%"
    private val ABSORBED_HIGH_EXPLOSIVE = "100%"
    private val ABSORBED_KINETIC = "100%"
    private val ABSORBED_OTHER = "50%"
    private val MAX_EXPLOSION_RADIUS = 3000f

    override fun addPostDescriptionSection(
        tooltip: TooltipMakerAPI?,
        hullSize: ShipAPI.HullSize?,
        ship: ShipAPI?,
        width: Float,
        isForModSpec: Boolean
    ) {
        val opad = 10f
        val h = Misc.getHighlightColor()
        val t = Misc.getTextColor()

        // Base Data
        tooltip!!.addSectionHeading("防御系统基础信息", Alignment.MID, opad)
        val col1W = 120f
        val col2W = 80f
        // Unlike the cloak mod, this width is not truncated: a width of 400.7 gives a 115.7
        // column.
        val last = width - 5 - col1W - col2W * 2
        val wSystem: ShipSystemAPI? = ship?.getPhaseCloak()
        // These fallbacks apply when ship or its system is null. The fallback radius of 144.5
        // gives a displayed range of 1445.0.
        val fluxPerSecond = wSystem?.getFluxPerSecond() ?: 1487.5f
        val fluxPerUse = wSystem?.getFluxPerUse() ?: 850f
        val collisionRadius = ship?.collisionRadius ?: 144.5f
        tooltip.beginTable(
            Misc.getBasePlayerColor(), Misc.getDarkPlayerColor(), Misc.getBrightPlayerColor(), 20f,
            "激活产生幅能", col1W, "幅能/秒", col2W, "持续时间", col2W, "冷却时间", last
        )
        tooltip.addRow(
            Alignment.MID, h, fluxPerUse.toString(),
            Alignment.MID, h, fluxPerSecond.toString(),
            Alignment.MID, h, "2.35 秒",
            Alignment.MID, h, "4 秒"
        )
        tooltip.addTable("", 0, opad)

        // EFFECT INFO
        tooltip.addSectionHeading("防御系统详细信息", Alignment.MID, opad)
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
        // The fractional result is kept as is. For example, width 400.7 gives 63.14 per column.
        val colW2 = (width - 5 - col1W2) / 5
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
        // The maximum energy is literal text and is not tied to any constant.
        tooltip.addPara("系统吸收最大能量值 %s", 5f, h, "15000")

        // Explosion damage
        tooltip.addSectionHeading("系统伤害信息", Alignment.MID, 5f)
        // The repel radius and its cap are text only; nothing here computes them.
        tooltip.addPara("系统结束立即 %s 范围内弹体", 0f, h, "弹开 0.7 X 能量值 (最大为 $MAX_EXPLOSION_RADIUS)")
        tooltip.addPara("并立刻发射 %s 枚能量弹体 ", 0f, h, "(积累的能量/1000) X 5.5(取整)")
        // The two %s slots are filled in order with the two highlighted strings.
        tooltip.addPara("每枚能量弹体造成 %s 与 %s", 0f, h, "200 能量伤害", "200 EMP")
    }
}
