/*
 * Tracks a multi-stage exploration event that unlocks fleet bonuses while a ship with hull id
 * "brdy_stenos" is in the player fleet. One instance lives in sector memory under KEY. The
 * constructor builds the six stage objects and the contact person. advanceImpl applies or removes
 * the stat modifiers each frame and accrues hyperspace travel points for stages 1 and 2, while the
 * survey and loot listener callbacks feed stages 3 and 4. Each of stages 1 to 4 adds a one-time
 * 100-point factor when it completes; stage 5 is completed from a rule call through callEvent,
 * after which the bonuses stay without the ship.
 */
package data.campaign.intel;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.CoreInteractionListener;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.SpecialItemSpecAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.listeners.ShowLootListener;
import com.fs.starfarer.api.campaign.listeners.SurveyPlanetListener;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.MutableFleetStatsAPI;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.impl.campaign.ids.Ranks;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.impl.campaign.ids.Tags;
import com.fs.starfarer.api.impl.campaign.intel.events.BaseEventIntel;
import com.fs.starfarer.api.impl.campaign.intel.events.BaseFactorTooltip;
import com.fs.starfarer.api.impl.campaign.intel.events.BaseOneTimeFactor;
import com.fs.starfarer.api.impl.campaign.procgen.SalvageEntityGenDataSpec;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.SalvageEntity;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class BRDY_StenographyEventIntel extends BRDY_BaseIntelPlugin implements
	SurveyPlanetListener, ShowLootListener {

	public static String KEY = "$brdy_stenography_ref";
	public static final String HULL_ID = "brdy_stenos";
	private static final String ID = "blackrock_stenography";

	public static final String BR_STENOS_HULL_ID = "brdy_stenos";

	/**
	 * Only reads sector memory, so unlike getOrCreate it never creates or registers the event.
	 */
	public static boolean hasEvent() {
		BRDY_StenographyEventIntel brdyStenographyEventIntel = (BRDY_StenographyEventIntel) Global.getSector()
			.getMemoryWithoutUpdate()
			.get(KEY);
		return null != brdyStenographyEventIntel;
	}

	/**
	 * When nothing is stored under KEY, the constructor both stores the new instance in memory and
	 * adds it to the intel manager, so later calls return that same instance.
	 */
	public static BRDY_StenographyEventIntel getOrCreate() {
		BRDY_StenographyEventIntel brdyStenographyEventIntel = (BRDY_StenographyEventIntel)
			Global.getSector().getMemoryWithoutUpdate().get(KEY);
		if (null == brdyStenographyEventIntel) {
			brdyStenographyEventIntel = new BRDY_StenographyEventIntel(null);
		}
		return brdyStenographyEventIntel;
	}

	/**
	 * True when stages 1 through 4 are all complete; stage 5 is ignored. It calls getOrCreate, so
	 * asking before the event exists creates it. The loop matches stages by their Stage id, so it
	 * relies on setup having added one stage of each type.
	 */
	public static boolean eventDone(){
		StenographyStage1 stage1Data = null;
		StenographyStage2 stage2Data = null;
		StenographyStage3 stage3Data = null;
		StenographyStage4 stage4Data = null;
		BRDY_StenographyEventIntel intel = getOrCreate();
		for (EventStageData curr : intel.getStages()) {
			if (curr instanceof BR_EventStageData) {
				BR_EventStageData stageData = (BR_EventStageData) curr;
				switch ((Stage) stageData.id) {
					case STAGE_1:
						stage1Data = (StenographyStage1) stageData;
						break;
					case STAGE_2:
						stage2Data = (StenographyStage2) stageData;
						break;
					case STAGE_3:
						stage3Data = (StenographyStage3) stageData;
						break;
					case STAGE_4:
						stage4Data = (StenographyStage4) stageData;
						break;
				}
			}
		}

		return stage1Data.isComplete()
			&& stage2Data.isComplete()
			&& stage3Data.isComplete()
			&& stage4Data.isComplete()
			;
	}

	/**
	 * Same lookup as eventDone but also requires stage 5, which is marked by
	 * setStageComplete(Stage.STAGE_5) in callEvent.
	 */
	public static boolean allDone(){
		StenographyStage1 stage1Data = null;
		StenographyStage2 stage2Data = null;
		StenographyStage3 stage3Data = null;
		StenographyStage4 stage4Data = null;
		StenographyStage5 stage5Data = null;
		BRDY_StenographyEventIntel intel = getOrCreate();
		for (EventStageData curr : intel.getStages()) {
			if (curr instanceof BR_EventStageData) {
				BR_EventStageData stageData = (BR_EventStageData) curr;
				switch ((Stage) stageData.id) {
					case STAGE_1:
						stage1Data = (StenographyStage1) stageData;
						break;
					case STAGE_2:
						stage2Data = (StenographyStage2) stageData;
						break;
					case STAGE_3:
						stage3Data = (StenographyStage3) stageData;
						break;
					case STAGE_4:
						stage4Data = (StenographyStage4) stageData;
						break;
					case STAGE_5:
						stage5Data = (StenographyStage5) stageData;
						break;
				}
			}
		}

		return stage1Data.isComplete()
			&& stage2Data.isComplete()
			&& stage3Data.isComplete()
			&& stage4Data.isComplete()
			&& stage5Data.isComplete()
			;
	}

	/**
	 * START is complete from creation; STAGE_1 to STAGE_5 line up with PROGRESS_1 to PROGRESS_5
	 * through each stage class's constructor.
	 */
	public enum Stage {
		START,
		STAGE_1,
		STAGE_2,
		STAGE_3,
		STAGE_4,
		STAGE_5,
	}

	/**
	 * Values read from listInfoParam in addBulletPoints; CALLBACK selects the message about
	 * reporting back, and NORMAL has no text of its own there.
	 */
	public enum MESSAGE {
		NORMAL,
		CALLBACK
	}

	/**
	 * Progress thresholds per stage, with PROGRESS_5 as the maximum. Stages 1 to 4 each add a
	 * 100-point factor, so finishing all four gives 400, and stage 5's 500 is reached through
	 * setStageComplete.
	 */
	public static int PROGRESS_START = 0;
	public static int PROGRESS_1 = 100;
	public static int PROGRESS_2 = 200;
	public static int PROGRESS_3 = 300;
	public static int PROGRESS_4 = 400;
	public static int PROGRESS_5 = 500;

	private static final EnumSet<BRDY_StenographyEventIntel.Stage> StageEnum = EnumSet.allOf(BRDY_StenographyEventIntel.Stage.class);



	/**
	 * MISSION_STENOS_PERSON_KEY also serves as the person id; PERSON_CONTACT_KEY is a
	 * sector-memory flag marking that the contact was already placed in the comm directory.
	 */
	public static final String MISSION_STENOS_PERSON_KEY = "$BRDY_stenos_key";
	public static final String MISSION_STENOS_PERSON_MEMORY = "$BRDY_stenos_memory";
	public static final String MISSION_STENOS_PERSON_PORTRAIT_KEY = "$BRDY_stenos_portrait";
	public static final String PERSON_CONTACT_KEY = "$BRDY_stenos_contact";

	/**
	 * Returns the contact person, looked up by the fixed id so repeat calls reuse it. An existing
	 * person gets faction and important flag reapplied on every call; a new one is built with a
	 * fixed portrait, post, rank and id, registered in important people and checked out as
	 * permanent staff.
	 */
	public static PersonAPI createOrGetPerson() {
		PersonAPI preload = Global.getSector().getImportantPeople().getPerson(MISSION_STENOS_PERSON_KEY);
		if (preload != null) {
			preload.setFaction("blackrock_driveyards");
			Misc.makeImportant(preload,"速记项目");
			return preload;
		}
		PersonAPI person = Global.getSector().getFaction("blackrock_driveyards").createRandomPerson(FullName.Gender.FEMALE);
		person.setPortraitSprite("graphics/BR/portraits/BR_femaleofficer2.png");
		person.getMemoryWithoutUpdate().set(MISSION_STENOS_PERSON_PORTRAIT_KEY,"graphics/BR/portraits/BR_femaleofficer2.png");
		person.setPostId(Ranks.POST_SCIENTIST);
		person.setRankId("seniorExecutive");
		person.setId(MISSION_STENOS_PERSON_KEY);
		person.getMemoryWithoutUpdate().set(MISSION_STENOS_PERSON_MEMORY, true);
		Global.getSector().getImportantPeople().addPerson(person);
		Misc.makeImportant(person,"速记项目");
		Global.getSector().getImportantPeople().checkOutPerson(person, "permanent_staff");
		return person;
	}

	/**
	 * Runs from setup and from every advanceImpl call, but the sector-memory flag limits adding
	 * the contact to the comm directory of the "blackrock" entity's market to the first run.
	 */
	public void ensurePerson() {
		if ( Global.getSector().getMemoryWithoutUpdate().is(PERSON_CONTACT_KEY,true))
			return;
		MarketAPI blackrock = Global.getSector().getEntityById("blackrock").getMarket();
		PersonAPI contactPerson = BRDY_StenographyEventIntel.createOrGetPerson();
		blackrock.getCommDirectory().addPerson(contactPerson);
		Global.getSector().getMemory().set(PERSON_CONTACT_KEY, true);
	}

	/**
	 * setup runs first so the stages exist before the instance is stored under KEY and handed to
	 * the intel manager.
	 */
	public BRDY_StenographyEventIntel(TextPanelAPI text) {
		setup();
		Global.getSector().getMemoryWithoutUpdate().set(KEY, this);
		Global.getSector().getIntelManager().addIntel(this, false, text);
	}

	/**
	 * Clears factors and stages before rebuilding so a repeated call does not stack duplicates;
	 * stages are added in Stage order with START first.
	 */
	protected void setup() {
		factors.clear();
		stages.clear();

		setMaxProgress(PROGRESS_5);

		stages.add(new StenographyStart(Stage.START));
		sendUpdateIfPlayerHasIntel(BRDY_StenographyEventIntel.Stage.START, false);

		stages.add(new StenographyStage1(Stage.STAGE_1));
		stages.add(new StenographyStage2(Stage.STAGE_2));
		stages.add(new StenographyStage3(Stage.STAGE_3));
		stages.add(new StenographyStage4(Stage.STAGE_4));
		stages.add(new StenographyStage5(Stage.STAGE_5));

		ensurePerson();
	}

	/**
	 * Adds the exploration tag and a faction tag on top of the base tags so the intel can be
	 * filtered by either.
	 */
	public Set<String> getIntelTags(SectorMapAPI map) {
		Set<String> tags = super.getIntelTags(map);
		tags.add(Tags.INTEL_EXPLORATION);
		tags.add("blackrock_driveyards");
		return tags;
	}

	public String getIcon() {
		return Global.getSettings().getSpriteName("bdy_event", "br_stenos_icno");
	}

	public String getSmallDescriptionTitle() {
		return "深空中的速记";
	}

	/**
	 * The map marker points at the "blackrock" entity, where the contact is placed.
	 */
	public SectorEntityToken getMapLocation(SectorMapAPI map) {
		return Global.getSector().getEntityById("blackrock");
	}

	/**
	 * Delegates straight to advanceImpl.
	 */
	public void advance(float amount) {
		advanceImpl(amount);
	}

	/**
	 * Entry point for rule commands, where the first token names the action. eventDone, allDone
	 * and checkStenoExist return their check. returnShipRewardAndEndEvent shows a generated loot
	 * screen, completes stage 5 and clears the contact's important flag. The reward action and any
	 * unmatched action return true.
	 */
	public boolean callEvent(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
		String action = params.get(0).getString(memoryMap);
		CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();

		if (action.equals("eventDone")) {
			// 是否完成了整个事件
			return eventDone();
		}

		if (action.equals("allDone")) {
			// 是否完成了整个事件
			return allDone();
		}
		if (action.equals("checkStenoExist")) {
			// 舰队中是否有速记级舰船
			List<FleetMemberAPI> members = playerFleet.getFleetData().getMembersListCopy();
			FleetMemberAPI memberAPI = null;
			if (null != members) {
				memberAPI = members.stream().filter(fleetMemberAPI -> BR_STENOS_HULL_ID.contentEquals(fleetMemberAPI.getHullId())).findFirst().orElse(null);
			}
			return null != memberAPI;
		}
		if (action.equals("returnShipRewardAndEndEvent")) {
			// The drop lists of the "stenography_event" salvage spec are copied into new lists, so
			// generateSalvage receives copies rather than the spec's own lists.
			SalvageEntityGenDataSpec spec = (SalvageEntityGenDataSpec) Global.getSettings().getSpec(SalvageEntityGenDataSpec.class, "stenography_event", false);
			Misc.stopPlayerFleet();

			Random random = Misc.getRandom(0, 100);

			// Reads the player fleet's own salvage dynamic stats to scale rare-item and fuel
			// drops.
			float rareItemSkillMult = playerFleet.getStats().getDynamic().getValue("salvage_value_bonus_fleet");
			float fuelMult = playerFleet.getStats().getDynamic().getValue("fuel_salvage_value_mult_fleet");

			List<SalvageEntityGenDataSpec.DropData> dropValue = new ArrayList<>(spec.getDropValue());
			List<SalvageEntityGenDataSpec.DropData> dropRandom = new ArrayList<>(spec.getDropRandom());

			CargoAPI salvage = SalvageEntity.generateSalvage(
				random,
				1f,
				rareItemSkillMult,
				2f,
				fuelMult,
				dropValue,
				dropRandom
			);

			dialog.getVisualPanel().showLoot("报酬", salvage, false, true, true, new CoreInteractionListener() {
				public void coreUIDismissed() {
				}
			});

			// Marks stage 5 complete and raises progress to PROGRESS_5; from then on advanceImpl
			// keeps all bonuses active and stops accruing points.
			setStageComplete(Stage.STAGE_5);

			Misc.makeUnimportant(createOrGetPerson(),"速记项目");
		}

		return true;
	}









	/**
	 * Each survey made while an active Stenos hull is present records the planet's type name for
	 * stage 3; a type already recorded adds nothing because the stage keeps a set.
	 */
	@Override
	public void reportPlayerSurveyedPlanet(PlanetAPI planet) {
		if(hasStenographyInFleet()){
			StenographyStage3 stage3 = (StenographyStage3) getDataFor(Stage.STAGE_3);
			stage3.addPlanetType(planet.getTypeNameWithWorld());
		}
	}

	/**
	 * Before loot is shown, and only while an active Stenos hull is present, each special-item
	 * stack's name is recorded for stage 4; ordinary stacks are ignored.
	 */
	@Override
	public void reportAboutToShowLootToPlayer(CargoAPI loot, InteractionDialogAPI dialog) {
		if(hasStenographyInFleet()){
			List<CargoStackAPI> stacksCopy = loot.getStacksCopy();

			StenographyStage4 stage4 = (StenographyStage4) getDataFor(Stage.STAGE_4);
			for (CargoStackAPI cargoStackAPI : stacksCopy) {
				if(cargoStackAPI.isSpecialStack()){
					SpecialItemSpecAPI specAPI = cargoStackAPI.getSpecialItemSpecIfSpecial();
					stage4.addSpecialItems(specAPI.getName());
				}
			}
		}
	}

	/*
	 * ################################
	 *           事件进度方法
	 * ################################
	 */

	protected static float CHECK_DAYS = 0.05f;
	protected static final float MAX_DISTANCE = 2f;
	/**
	 * Check period for point accrual, randomised between 0.04 and 0.06 days (CHECK_DAYS plus or
	 * minus 20%); each elapsed interval can add at most MAX_DISTANCE points.
	 */
	protected IntervalUtil interval = new IntervalUtil(CHECK_DAYS * 0.8f, CHECK_DAYS * 1.2f);
	/**
	 * Fleet position at the previous accrual check, shared by stage 1 and stage 2; null means the
	 * next check only records a position.
	 */
	protected Vector2f lastLocation = null;

	/**
	 * SALVAGE_MULT is applied as 15 × 0.01 = 0.15 to the non-rare salvage stat; SALVAGE_COST_MULT
	 * is a flat 40 on survey cost reduction.
	 */
	public static final float SALVAGE_MULT = 15f;
	public static final float SALVAGE_COST_MULT = 40f;
	/**
	 * FLEET_BURN_BONUS is a flat +1 max burn outside the core; FUEL_USE_REDUCTION_PERCENT gives
	 * -15% fuel use inside it.
	 */
	public static float FLEET_BURN_BONUS = 1;
	public static float FUEL_USE_REDUCTION_PERCENT = 15;

	/**
	 * Source id for every modifier here, so unmodify(EFFECT_ID) removes exactly what this class
	 * added.
	 */
	public static String EFFECT_ID = ID;

	/**
	 * Counts of distinct planet type names needed for stage 3 and of distinct special item names
	 * needed for stage 4.
	 */
	public static final int TYPE_COMPLETE_NUMS = 8;
	public static final int SPECIAL_ITEM_COMPLETE_NUMS = 20;

	/**
	 * 检查舰队是否有目标事件舰
	 */
	protected static boolean hasStenographyInFleet() {
		// Only counts a ship whose hull spec id matches and that is not mothballed.
		SectorAPI sector = Global.getSector();
		CampaignFleetAPI playerFleet = sector.getPlayerFleet();
		CampaignFleetAPI fleet = playerFleet.getFleetData().getFleet();

		List<FleetMemberAPI> membersListCopy = fleet.getFleetData().getMembersListCopy();
		for (FleetMemberAPI fleetMemberAPI : membersListCopy) {
			if (BR_STENOS_HULL_ID.equals(fleetMemberAPI.getHullSpec().getHullId())
				&& !fleetMemberAPI.isMothballed()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fallback centre of the core region in hyperspace coordinates, used when the hyperspace
	 * entity "core_label_id" is missing or has no location; Range is the radius of that region.
	 */
	private static final Vector2f CORE_DEFAULT = new Vector2f(0f, -6000f);
	private static final float Range = 24000f;

	/**
	 * 检查目标是否在目标核心区域
	 */
	protected static boolean isPlayerFleetInCore(CampaignFleetAPI playerFleet) {
		// True only in hyperspace within 24000 units of the core centre. A null argument falls
		// back to the sector's player fleet, and a fleet outside hyperspace returns false.
		SectorAPI sector = Global.getSector();
		if (playerFleet == null) playerFleet = sector.getPlayerFleet();
		if (playerFleet == null || !playerFleet.isInHyperspace()) return false;

		Vector2f location = playerFleet.getLocation();
		LocationAPI hyperspace = sector.getHyperspace();
		SectorEntityToken coreLabel = hyperspace.getEntityById("core_label_id");

		Vector2f coreLabelLocation = coreLabel == null || coreLabel.getLocation() == null ? CORE_DEFAULT : coreLabel.getLocation();
		if (MathUtils.isPointWithinCircle(location, coreLabelLocation, Range)) {
			return true;
		}
		return false;
	}

	/**
	 * Marks the stage complete, posts an update, and raises progress to the stage's threshold only
	 * if that is higher, so progress never moves backwards. Example: completing STAGE_5 at 400
	 * progress sets it to 500.
	 */
	public void setStageComplete(Stage stage) {
		if (null == stage) return;
		BR_EventStageData stageData = getDataFor(stage);
		stageData.setComplete(true);
		sendUpdateIfPlayerHasIntel(stage, false);
		// 装填进度百分比
		if (getProgress() < stageData.progress) {
			setProgress(stageData.progress);
		}
	}

	/**
	 * Each frame it first ensures the contact and then collects the stage objects by id. It then
	 * applies or removes the bonus modifiers and, until stage 5 is done, accrues hyperspace travel
	 * points toward stages 1 and 2.
	 */
	@Override
	protected void advanceImpl(float amount) {

		StenographyStage1 stage1Data = null;
		StenographyStage2 stage2Data = null;
		StenographyStage3 stage3Data = null;
		StenographyStage4 stage4Data = null;
		StenographyStage5 stage5Data = null;

		ensurePerson();

		for (EventStageData curr : getStages()) {
			if (curr instanceof BR_EventStageData) {
				BR_EventStageData stageData = (BR_EventStageData) curr;
				switch ((Stage) stageData.id) {
					case STAGE_1:
						stage1Data = (StenographyStage1) stageData;
						break;
					case STAGE_2:
						stage2Data = (StenographyStage2) stageData;
						break;
					case STAGE_3:
						stage3Data = (StenographyStage3) stageData;
						break;
					case STAGE_4:
						stage4Data = (StenographyStage4) stageData;
						break;
					case STAGE_5:
						stage5Data = (StenographyStage5) stageData;
						break;
				}
			}
		}

		SectorAPI sector = Global.getSector();
		CampaignFleetAPI playerFleet = sector.getPlayerFleet();
		if (null == playerFleet) return;
		MutableFleetStatsAPI stats = playerFleet.getStats();
		if (null == stats) return;
		boolean inHyperspace = playerFleet.isInHyperspace();
		boolean playerFleetInCore = isPlayerFleetInCore(playerFleet);
		boolean hasStenographyInFleet = hasStenographyInFleet();
		boolean effectStage5 = stage5Data.isComplete();
		// Once stage 5 is complete every bonus stays on. Before that, a completed stage gives its
		// bonus only while an active Stenos hull is in the fleet.
		boolean effectStage1 = effectStage5 || stage1Data.isComplete() && hasStenographyInFleet;
		boolean effectStage2 = effectStage5 || stage2Data.isComplete() && hasStenographyInFleet;
		boolean effectStage3 = effectStage5 || stage3Data.isComplete() && hasStenographyInFleet;
		boolean effectStage4 = effectStage5 || stage4Data.isComplete() && hasStenographyInFleet;

		/* ***************************************************************
		 *   开始执行buff相关的逻辑
		 *****************************************************************/
		if ((effectStage1 || effectStage2) && inHyperspace) {
			// Inside the core the fuel reduction applies and the burn bonus is removed; outside
			// the core it is the reverse. Both are refreshed every frame, so crossing the boundary
			// swaps them.
			if (playerFleetInCore) {
				if (effectStage1){
					// The fuel modifier is set per member, so ships that join later receive it on
					// the next frame.
					for (FleetMemberAPI fleetMemberAPI : playerFleet.getFleetData().getMembersListCopy()) {
						MutableShipStatsAPI shipStatsAPI = fleetMemberAPI.getStats();
						shipStatsAPI.getFuelUseMod().modifyPercent(EFFECT_ID, -FUEL_USE_REDUCTION_PERCENT,"速记-航迹规划-内");
					}
				}
				if (effectStage2) {
					stats.getFleetwideMaxBurnMod().unmodify(EFFECT_ID);
				}
			} else {
				if (effectStage1){
					for (FleetMemberAPI fleetMemberAPI : playerFleet.getFleetData().getMembersListCopy()) {
						MutableShipStatsAPI shipStatsAPI = fleetMemberAPI.getStats();
						shipStatsAPI.getFuelUseMod().unmodify(EFFECT_ID);
					}
				}
				if (effectStage2) {
					stats.getFleetwideMaxBurnMod().modifyFlat(EFFECT_ID,FLEET_BURN_BONUS,"速记-航迹规划-外");
				}
			}
		} else {
			// Outside hyperspace, or once the bonuses lapse, fuel use and burn are restored.
			for (FleetMemberAPI fleetMemberAPI : playerFleet.getFleetData().getMembersListCopy()) {
				fleetMemberAPI.getStats().getFuelUseMod().unmodify(EFFECT_ID);
			}
			stats.getFleetwideMaxBurnMod().unmodify(EFFECT_ID);
		}
		// Survey cost reduction for heavy machinery and supplies, flat 40 each, removed again
		// whenever the stage bonus is not active.
		if (effectStage3) {
			stats.getDynamic().getMod(Stats.getSurveyCostReductionId(Commodities.HEAVY_MACHINERY)).modifyFlat(EFFECT_ID, SALVAGE_COST_MULT,"速记-识星录文");
			stats.getDynamic().getMod(Stats.getSurveyCostReductionId(Commodities.SUPPLIES)).modifyFlat(EFFECT_ID, SALVAGE_COST_MULT,"速记-识星录文");
		} else {
			stats.getDynamic().getMod(Stats.getSurveyCostReductionId(Commodities.HEAVY_MACHINERY)).unmodify(EFFECT_ID);
			stats.getDynamic().getMod(Stats.getSurveyCostReductionId(Commodities.SUPPLIES)).unmodify(EFFECT_ID);
		}
		if (effectStage4) {
			// Adds 0.15 (SALVAGE_MULT × 0.01) to the fleet's non-rare salvage value stat.
			stats.getDynamic().getStat("salvage_value_bonus_fleet_not_rare").modifyFlat(EFFECT_ID, SALVAGE_MULT * 0.01f,"速记-特征识别");
		} else {
			stats.getDynamic().getStat("salvage_value_bonus_fleet_not_rare").unmodify(EFFECT_ID);
		}

		// After stage 5 no further points are accrued.
		if (effectStage5) return;

		/* ***************************************************************
		 *   开始执行事件的逻辑
		 *****************************************************************/
		if (!stage1Data.isComplete() || !stage2Data.isComplete()) {
			// 不满足条件终止
			if (!hasStenographyInFleet()) {
				// Clearing lastLocation means travel while the ship is absent is not counted once
				// it returns.
				lastLocation = null;
				return;
			}

			// Game time is converted to days so the interval follows campaign days, not real
			// seconds.
			float days = Global.getSector().getClock().convertToDays(amount);
			interval.advance(days);
			if (interval.intervalElapsed()) {
				// 航迹规划-内，航迹规划-外
				if (inHyperspace) {
					// At most one of the two stages advances per check: stage 1 if it is
					// unfinished and the fleet is inside the core, otherwise stage 2 if it is
					// unfinished and the fleet is outside the core.
					if (!stage1Data.isComplete() && playerFleetInCore) {
						Vector2f location = playerFleet.getLocation();
						if (null != lastLocation) {
							float distance = MathUtils.getDistance(lastLocation, location);
							// Movement per check is capped at MAX_DISTANCE and truncated to int,
							// so 1.7 units gives 1 point and 5 units gives 2. With require at
							// 20000 that means at least 10000 checks, roughly 500 days at the
							// 0.05-day average interval.
							stage1Data.addPoints((int) Math.min(distance, MAX_DISTANCE));
						}
						lastLocation = new Vector2f(location);
					} else if (!playerFleetInCore && !stage2Data.isComplete()) {
						Vector2f location = playerFleet.getLocation();
						if (null != lastLocation) {
							float distance = MathUtils.getDistance(lastLocation, location);
							stage2Data.addPoints((int) Math.min(distance, MAX_DISTANCE));
						}
						lastLocation = new Vector2f(location);
					}
				}
			}
		}
	}

	@Override
	protected void addTopDesc(TooltipMakerAPI main, float width, float height) {
		// Banner at the top of the event panel, drawn at 750 by 150.
		String spriteName = Global.getSettings().getSpriteName("bdy_event", "br_stenography");
		main.addImage(spriteName, 750, 150, 0f);
	}

	@Override
	protected void addBulletPoints(TooltipMakerAPI info, ListInfoMode mode, boolean isUpdate, Color tc, float initPad) {
		// Update notices get text chosen by the type and value of listInfoParam. The plain list
		// entry instead shows one summary line, picked in the order allDone, then eventDone, then
		// still in progress.
		Color h = Misc.getHighlightColor();
		Color g = Misc.getGrayColor();
		float pad = 3f;
		float opad = 10f;

		// In the description view the first line gets the larger 10-pixel padding.
		if (mode == ListInfoMode.IN_DESC) {
			initPad = opad;
		}

		bullet(info);
		if (isUpdate) {
			if (listInfoParam instanceof Stage) {
				LabelAPI label;
				switch ((Stage) listInfoParam) {
					case STAGE_1:
						label = info.addPara("深空中的速记-航迹规划内", initPad, tc, h, "深空中的速记-航迹规划内");
						label.setHighlight("深空中的速记", "航迹规划内");
						info.addPara("核心星域 测绘完成,燃料消耗减少", pad, h, "核心星域", "燃料消耗减少");
						break;
					case STAGE_2:
						label = info.addPara("深空中的速记-航迹规划外", initPad, tc, h, "深空中的速记-航迹规划外");
						label.setHighlight("深空中的速记", "航迹规划外");
						info.addPara("外部星域 测绘完成,舰队航速增加", pad, h, "外部星域", "舰队航速增加");
						break;
					case STAGE_3:
						label = info.addPara("深空中的速记-识星录文", initPad, tc, h, "深空中的速记-识星录文");
						label.setHighlight("深空中的速记", "识星录文");
						info.addPara("探勘星球所需的资源减少", pad, h, "探勘星球所需的资源减少");
						break;
					case STAGE_4:
						label = info.addPara("深空中的速记-特征识别", initPad, tc, h, "深空中的速记-特征识别");
						label.setHighlight("深空中的速记", "特征识别");
						info.addPara("打捞时更容易获得稀有物品", pad, h, "打捞时更容易获得稀有物品");
						break;
					case STAGE_5:
						label = info.addPara("深空中的速记", initPad, tc, h, "深空中的速记");
						label.setHighlight("深空中的速记");
						info.addPara("完成", pad, h, "完成");
						break;
				}
			}

			if (listInfoParam instanceof MESSAGE) {
				LabelAPI label;
				switch ((MESSAGE) listInfoParam) {
					case CALLBACK:
						label = info.addPara("深空中的速记-最后一步", initPad, tc, h, "深空中的速记-最后一步");
						label.setHighlight("深空中的速记", "最后一步");
						info.addPara("已经完成所有的项目，回到 Blackrock 报告项目完成", pad, h, "Blackrock");
						break;
				}
			}
		} else {

			// allDone is checked first because it implies eventDone; with the order reversed the
			// final message would never show.
			if(allDone()){
				LabelAPI label = info.addPara("深空中的速记", initPad);
				label.setHighlightColors(h);
				info.addPara("事件已经全部完成", opad, h, "事件已经全部完成");
			}else if(eventDone()){
				LabelAPI label = info.addPara("深空中的速记", initPad);
				label.setHighlightColors(h);
				info.addPara("已经完成探索项目，回到 Blackrock 报告项目完成", opad, h, "Blackrock");
			}else {
				LabelAPI label = info.addPara("深空中的速记", initPad);
				label.setHighlightColors(h);
				info.addPara("继续完成深空探索的任务", opad, h, "继续完成深空探索的任务");
			}

		}

		unindent(info);
	}

	protected static class StenographyStart extends BR_EventStageData {

		/**
		 * The starting stage is complete at creation with progress 0, so it shows as reached from
		 * the start and does not repeat.
		 */
		StenographyStart(Object id) {
			super(id);
			progress = PROGRESS_START;
			keepIconBrightWhenLaterStageReached = true;
			setComplete(true);
			isRepeatable = false;
			displayStageIconWithDesc = false;
			displayDataIcon = Global.getSettings().getSpriteName("bdy_event", "br_stenos_stage");
		}

		@Override
		protected String getStageImage() {
			return Global.getSettings().getSpriteName("bdy_event", "br_stenos_stage");
		}

		@Override
		public void addStageDescriptionText(TooltipMakerAPI info, float width) {
			float opad = 10f;
			Color h = Misc.getHighlightColor();

			info.addPara("速记-级纪念项目", h, opad);
			info.setBulletedListMode(" - ");
			// Shows as done while an active Stenos hull is in the fleet, or once everything is
			// finished.
			String status = (allDone() || hasStenographyInFleet())?"完成":"未完成" ;
			info.addPara("获得一艘 %s 级舰船，开始记录你在英仙座的见闻.(%s)  ", opad, h, "速记",status);
		}
	}

	protected static class StenographyStage1 extends BR_EventStageData {

		StenographyStage1(Object id) {
			super(id);
			progress = PROGRESS_1;
			keepIconBrightWhenLaterStageReached = true;
			displayDataIcon = Global.getSettings().getSpriteName("bdy_event", "br_stenos_stage1");
		}

		/**
		 * Points accumulated from hyperspace travel inside the core; require is the total needed.
		 */
		protected int current = 0;
		protected int require = 20000;

		/**
		 * On reaching require, the count is clamped, the stage completes, a 100-point factor is
		 * added and an update is posted. Calls after completion return at once, so the factor is
		 * added only once.
		 */
		public void addPoints(int points) {
			if (isComplete()) return;
			current += points;
			if (current >= require) {
				current = require;
				setComplete(true);
				BRDY_StenographyEventIntel intel = getOrCreate();
				intel.addFactor(new ScoreFactor("航迹规划-内", 100));
				intel.sendUpdateIfPlayerHasIntel(Stage.STAGE_1, false);
			}
		}

		@Override
		protected String getStageImage() {
			return Global.getSettings().getSpriteName("bdy_event", "br_stenos_stage1");
		}

		@Override
		public void addStageDescriptionText(TooltipMakerAPI info, float width) {
			float opad = 10f;
			Color h = Misc.getHighlightColor();

			if (!isComplete()) {
				info.addPara("航迹规划-内", h, opad);
				info.setBulletedListMode(" - ");
				info.addPara("解锁需要在超空间核心星域内航行 (%s / %s)", opad, h, String.valueOf(current), String.valueOf(require));
				info.setBulletedListMode(null);
			} else {
				info.addPara("航迹规划-内", h, opad);
				info.setBulletedListMode(" - ");
				info.addPara("经过一段时间的摸索，你对核心星域内航路驾轻就熟，在核心星域 %s 航行时燃料消耗减少 %s.  ", opad, h, "内", "15");
				info.setBulletedListMode(null);
			}
		}

	}

	protected static class StenographyStage2 extends BR_EventStageData {

		StenographyStage2(Object id) {
			super(id);
			progress = PROGRESS_2;
			keepIconBrightWhenLaterStageReached = true;
			displayDataIcon = Global.getSettings().getSpriteName("bdy_event", "br_stenos_stage2");
		}

		protected int current = 0;
		protected int require = 20000;

		/**
		 * Same accrual as stage 1 but for travel outside the core; completion adds its own
		 * 100-point factor once.
		 */
		public void addPoints(int points) {
			if (isComplete()) return;
			current += points;
			if (current >= require) {
				current = require;
				setComplete(true);
				BRDY_StenographyEventIntel intel = getOrCreate();
				intel.addFactor(new ScoreFactor("航迹规划-外", 100));
				intel.sendUpdateIfPlayerHasIntel(Stage.STAGE_2, false);
			}
		}

		@Override
		protected String getStageImage() {
			return Global.getSettings().getSpriteName("bdy_event", "br_stenos_stage2");
		}

		@Override
		public void addStageDescriptionText(TooltipMakerAPI info, float width) {
			float opad = 10f;
			Color h = Misc.getHighlightColor();

			if (!isComplete()) {
				info.addPara("航迹规划-外", h, opad);
				info.setBulletedListMode(" - ");
				info.addPara("解锁需要在超空间核心星域外航行 (%s / %s)", opad, h, String.valueOf(current), String.valueOf(require));
				info.setBulletedListMode(null);
			} else {
				info.addPara("航迹规划-外", h, opad);
				info.setBulletedListMode(" - ");
				info.addPara("经过一段时间的摸索，你对核心星域外的航路了然于心，舰队在核心星域 %s 航行速度提升 %s.  ", opad, h, "外", "1");
				info.setBulletedListMode(null);
			}
		}
	}

	protected static class StenographyStage3 extends BR_EventStageData {

		StenographyStage3(Object id) {
			super(id);
			progress = PROGRESS_3;
			keepIconBrightWhenLaterStageReached = true;
			displayDataIcon = Global.getSettings().getSpriteName("bdy_event", "br_stenos_stage3");
		}

		/**
		 * Distinct surveyed planet type names in first-seen order; getSubString reads from the
		 * newest end.
		 */
		public LinkedHashSet<String> planetTypes = new LinkedHashSet<>();

		/**
		 * Completes when the set reaches TYPE_COMPLETE_NUMS (8). Duplicates do not grow the set,
		 * so eight different types are needed.
		 */
		public void addPlanetType(String planetType) {
			if (isComplete()) return;
			planetTypes.add(planetType);
			if (planetTypes.size() >= TYPE_COMPLETE_NUMS) {
				setComplete(true);
				BRDY_StenographyEventIntel intel = getOrCreate();
				intel.addFactor(new ScoreFactor("识星录文", 100));
				intel.sendUpdateIfPlayerHasIntel(Stage.STAGE_3, false);
			}
		}

		@Override
		protected String getStageImage() {
			return Global.getSettings().getSpriteName("bdy_event", "br_stenos_stage3");
		}

		@Override
		public void addStageDescriptionText(TooltipMakerAPI info, float width) {
			float opad = 10f;
			Color h = Misc.getHighlightColor();

			if (!isComplete()) {
				info.addPara("识星录文", h, opad);
				info.setBulletedListMode(" - ");
				info.addPara("解锁需要进行对未知的行星种类调查,调查行星的种类数 (%s / %s)", opad, h, String.valueOf(planetTypes.size()), String.valueOf(TYPE_COMPLETE_NUMS));
				// Shows up to the three most recently added types, newest first.
				info.addPara("上次调查的有效行星种类 %s ", opad, h, BRDY_StenographyEventIntel.getSubString(planetTypes, 3));
				info.setBulletedListMode(null);
			} else {
				info.addPara("识星录文", h, opad);
				info.setBulletedListMode(" - ");
				info.addPara("对于核心星系外的星系探索各种星球早已不是纸上谈兵，丰富的实践经验可以减少勘探星球所需的补给和重型机械 %s ", opad, h, "40");
				info.addPara("上次调查的有效行星种类 %s ", opad, h, BRDY_StenographyEventIntel.getSubString(planetTypes, 3));
				info.setBulletedListMode(null);
			}
		}
	}

	protected static class StenographyStage4 extends BR_EventStageData {

		StenographyStage4(Object id) {
			super(id);
			progress = PROGRESS_4;
			keepIconBrightWhenLaterStageReached = true;
			displayDataIcon = Global.getSettings().getSpriteName("bdy_event", "br_stenos_stage4");
		}

		/**
		 * Distinct special item names from looted stacks, kept in first-seen order.
		 */
		public LinkedHashSet<String> specialItems = new LinkedHashSet<>();

		/**
		 * Completes at SPECIAL_ITEM_COMPLETE_NUMS (20) distinct names and adds a 100-point factor
		 * once.
		 */
		public void addSpecialItems(String specialItem) {
			if (isComplete()) return;
			specialItems.add(specialItem);
			if (specialItems.size() >= SPECIAL_ITEM_COMPLETE_NUMS) {
				setComplete(true);
				BRDY_StenographyEventIntel intel = getOrCreate();
				intel.addFactor(new ScoreFactor("特征识别", 100));
				intel.sendUpdateIfPlayerHasIntel(Stage.STAGE_4, false);
			}
		}

		@Override
		protected String getStageImage() {
			return Global.getSettings().getSpriteName("bdy_event", "br_stenos_stage4");
		}

		@Override
		public void addStageDescriptionText(TooltipMakerAPI info, float width) {
			float opad = 10f;
			Color h = Misc.getHighlightColor();

			if (!isComplete()) {
				info.addPara("特征识别", h, opad);
				info.setBulletedListMode(" - ");
				info.addPara("解锁需要从打捞行动中获取稀有物品种类 (%s / %s)", opad, h, String.valueOf(specialItems.size()), String.valueOf(SPECIAL_ITEM_COMPLETE_NUMS));
				info.addPara("上次识别的有效稀有物品 %s ", opad, h, BRDY_StenographyEventIntel.getSubString(specialItems, 3));
				info.setBulletedListMode(null);
			} else {
				info.addPara("特征识别", h, opad);
				info.setBulletedListMode(" - ");
				info.addPara("辨识物品，从打捞中获取资源及稀有物增加 %s", opad, h, "15");
				info.addPara("上次识别的有效稀有物品 %s ", opad, h, BRDY_StenographyEventIntel.getSubString(specialItems, 3));
				info.setBulletedListMode(null);
			}
		}
	}

	protected static class StenographyStage5 extends BR_EventStageData {

		/**
		 * Final stage at progress 500; it has no data icon until it is completed.
		 */
		StenographyStage5(Object id) {
			super(id);
			progress = PROGRESS_5;
			keepIconBrightWhenLaterStageReached = true;
		}

		@Override
		protected String getStageImage() {
			// Sets displayDataIcon as a side effect the first time the image is requested after
			// completion.
			if (isComplete()) {
				displayDataIcon = Global.getSettings().getSpriteName("bdy_event", "br_stenos_stage5");
				return Global.getSettings().getSpriteName("bdy_event", "br_stenos_stage5");
			}
			return super.getStageImage();
		}

		@Override
		public void addStageDescriptionText(TooltipMakerAPI info, float width) {
			float opad = 10f;
			Color h = Misc.getHighlightColor();

			BRDY_StenographyEventIntel intel = getOrCreate();
			if (!isComplete()) {
				info.addPara("???", h, opad);
				// Shows the event's overall progress against 500.
				info.addPara("解锁需要 ( %s / %s)", opad, h, String.valueOf(intel.getProgress()), String.valueOf(PROGRESS_5));
				info.setBulletedListMode(null);
			} else {
				info.addPara("深空中的速记", h, opad);
				info.setBulletedListMode(" - ");
				info.addPara("你已经完成的所有的数据收集，即使 %s 离开了舰队，以上的加成也会 %s ", opad, h, "速记-级", "生效");
				info.setBulletedListMode(null);
			}
		}
	}

	/**
	 * Returns the last num entries of the set, newest first, joined by single spaces; an empty set
	 * gives "无". Example: entries a, b, c, d, e with num 3 give start 2 and the output "e d c".
	 * With two entries and num 3, start is 0 and both are shown.
	 */
	public static String getSubString(LinkedHashSet<String> set, int num) {
		if (set.isEmpty()) return "无";

		Object[] array = set.toArray();

		StringBuilder sb = new StringBuilder();
		int start = array.length > num ? array.length - num : 0;
		for (int i = array.length - 1; i >= start; i--) {
			sb.append(array[i]);
			if (i > start) sb.append(' ');
		}

		return sb.toString();
	}

	/**
	 * One-time progress factor worth a fixed number of points with a text label; its tooltip
	 * reports the label and the points.
	 */
	public static class ScoreFactor extends BaseOneTimeFactor {

		protected String desc;
		private Integer points;

		/**
		 * The points go to BaseOneTimeFactor for progress and are also kept here for the tooltip
		 * text.
		 */
		public ScoreFactor(String desc, int points) {
			super(points);
			this.desc = desc;
			this.points = points;
		}

		public String getDesc(BaseEventIntel intel) {
			return desc;
		}

		protected String getBulletPointText(BaseEventIntel intel) {
			return desc;
		}

		public TooltipMakerAPI.TooltipCreator getMainRowTooltip(BaseEventIntel intel) {
			return new BaseFactorTooltip() {
				public void createTooltip(TooltipMakerAPI tooltip, boolean expanded, Object tooltipParam) {
					tooltip.addPara("%s 完成了一项任务添加 %s 分", 0f, Misc.getHighlightColor(),
						desc, String.valueOf(points));
				}
			};
		}
	}


}
