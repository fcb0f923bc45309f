package game2;

/**
 * Script driven by the local player's stage and current step; finishes once the stage reaches the last one.
 */
public class ActionHandler extends Action {

	static {
		// Registers with id 157, then fills the table. Every method reads the table, so it must be
		// filled here before any instance runs.
		Static.regClass(157);
		cinitclone();
	}

	/**
	 * Only calls the superclass init.
	 */
	public ActionHandler() {
		super.reset();
	}
	
	/**
	 * Returns true when state is at least entry 0 (9), since entry 1 is 1. Below that it returns
	 * false, since entry 2 is 0.
	 */
	public boolean isReady(final Player localPlayer) {
		if (localPlayer.state >= ActionHandler.constants[0])
			return ActionHandler.constants[1] != 0;
		return ActionHandler.constants[2] != 0;
	}
	
	/**
	 * Performs one move for the current stage and step. id is the stair map id and type the stair
	 * location type, both supplied by update. Stages 0 to 7 do nothing for a step they do not
	 * list, stage 8 handles every step above 0 the same way, and any other stage does nothing.
	 */
	public void handleState(final Player player, final int id, final byte type) {
		switch (player.state) {
			case 0: {
				final CreatureType creatureType = Creature2.types[type];
				// Targets the first row whose column 0 equals the name built from the 20-byte
				// array. Every index from 0 to 19 is set on each pass. If no row matches, the
				// method returns without targeting or waiting.
				for (int creatureID = ActionHandler.constants[2]; creatureID < creatureType.names.length; ++creatureID) {
					final String creatureName = creatureType.names[creatureID][ActionHandler.constants[2]];
					final byte[] locationTypes = new byte[ActionHandler.constants[3]];
					locationTypes[ActionHandler.constants[2]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[1]] = (byte) ActionHandler.constants[4];
					locationTypes[ActionHandler.constants[5]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[6]] = (byte) ActionHandler.constants[7];
					locationTypes[ActionHandler.constants[8]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[9]] = (byte) ActionHandler.constants[10];
					locationTypes[ActionHandler.constants[11]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[12]] = (byte) ActionHandler.constants[13];
					locationTypes[ActionHandler.constants[14]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[0]] = (byte) ActionHandler.constants[15];
					locationTypes[ActionHandler.constants[16]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[17]] = (byte) ActionHandler.constants[18];
					locationTypes[ActionHandler.constants[19]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[20]] = (byte) ActionHandler.constants[21];
					locationTypes[ActionHandler.constants[22]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[23]] = (byte) ActionHandler.constants[24];
					locationTypes[ActionHandler.constants[25]] = (byte) ActionHandler.constants[26];
					locationTypes[ActionHandler.constants[27]] = (byte) ActionHandler.constants[28];
					locationTypes[ActionHandler.constants[29]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[30]] = (byte) ActionHandler.constants[31];
					if (creatureName.equals(StringDecoder.decodePairs(locationTypes))) {
						Viewport.openMenu(type, creatureID, ActionHandler.constants[2]);
						Waiter.awaitReadyH();
						return;
					}
				}
				return;
			}
			case 1: {
				// Steps 0 to 4 each send one sendTripleB on type, and only step 0 sets the target
				// first. The middle argument per step is 1, 0, 1, 2, 0, and the last one is always
				// -1.
				if (player.sequence.step == 0 ) {
					Viewport.openMenu(type, ActionHandler.constants[2], ActionHandler.constants[2]);
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[1], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[1]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[2], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[5]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[1], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[6]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[5], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[8]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[2], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				break;
			}
			case 2: {
				if (player.sequence.step == 0) {
					Reminder unit;
					// Sends at most one item interaction, for the first non-null unit whose type
					// id matches. The load wait runs even when no unit matches.
					for (int loopIndex = ActionHandler.constants[2]; loopIndex < player.cells.length; ++loopIndex) {
						unit = player.cells[loopIndex];
						if (unit != null) {
							if (unit.owner.id != ActionHandler.constants[33])
								continue;
							PacketSender.getInstance().sendAttackTarget(unit.rank);
							break;
						}
					}
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[1]) {
					// The interaction happens only when the player is already on the map.
					// Otherwise travelTo is issued and the step is left unchanged, so the next call
					// with the same step checks the map again.
					if (TileMap.currentLevel == ActionHandler.constants[34]) {
						setTarget(ActionHandler.constants[32]);
						walkTo(ActionHandler.constants[2], ActionHandler.constants[1], ActionHandler.constants[2] != 0);
						return;
					}
					travelTo(ActionHandler.constants[34], ActionHandler.constants[32], ActionHandler.constants[32], ActionHandler.constants[32]);
					return;
				}
				break;
			}
			case 3: {
				if (player.sequence.step == 0) {
					// The 2000 ms pause comes before targeting location 4 and sending the action
					// with 9, 0 and 3.
					GameUtil.sleepFor(2000L);
					Viewport.openMenu(ActionHandler.constants[8], ActionHandler.constants[2], ActionHandler.constants[2]);
					PacketSender.getInstance().sendActionWithValue(ActionHandler.constants[0], ActionHandler.constants[2], ActionHandler.constants[6]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[1]) {
					Reminder unit;
					for (int loopIndex = ActionHandler.constants[2]; loopIndex < player.cells.length; ++loopIndex) {
						unit = player.cells[loopIndex];
						if (unit != null) {
							// The wanted unit type id here is entry 35, the same value used as the
							// map id in steps 2 and 3.
							if (unit.owner.id != ActionHandler.constants[35])
								continue;
							PacketSender.getInstance().sendAttackTarget(unit.rank);
							break;
						}
					}
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[5]) {
					if (TileMap.currentLevel == ActionHandler.constants[35]) {
						setTarget(ActionHandler.constants[32]);
						walkTo(ActionHandler.constants[1], ActionHandler.constants[1], ActionHandler.constants[2] != 0);
						return;
					}
					travelTo(ActionHandler.constants[35], ActionHandler.constants[32], ActionHandler.constants[32], ActionHandler.constants[32]);
					return;
				}
				if (player.sequence.step == ActionHandler.constants[6]) {
					if (TileMap.currentLevel == ActionHandler.constants[35]) {
						setTarget(ActionHandler.constants[32]);
						walkTo(ActionHandler.constants[5], ActionHandler.constants[1], ActionHandler.constants[2] != 0);
						return;
					}
					travelTo(ActionHandler.constants[35], ActionHandler.constants[32], ActionHandler.constants[32], ActionHandler.constants[32]);
					return;
				}
				break;
			}
			case 4: {
				if (player.sequence.step == 0) {
					if (TileMap.currentLevel == ActionHandler.constants[36]) {
						setTarget(ActionHandler.constants[32]);
						walkTo(ActionHandler.constants[32], ActionHandler.constants[1], ActionHandler.constants[2] != 0);
						return;
					}
					travelTo(ActionHandler.constants[36], ActionHandler.constants[32], ActionHandler.constants[32], ActionHandler.constants[32]);
					return;
				}
				if (player.sequence.step == ActionHandler.constants[1]) {
					if (TileMap.currentLevel == ActionHandler.constants[36]) {
						setTarget(ActionHandler.constants[37]);
						walkTo(ActionHandler.constants[6], ActionHandler.constants[1], ActionHandler.constants[2] != 0);
						return;
					}
					travelTo(ActionHandler.constants[36], ActionHandler.constants[32], ActionHandler.constants[32], ActionHandler.constants[32]);
					return;
				}
				// Step 2 uses map entry 35, not the entry 36 used by steps 0 and 1.
				if (player.sequence.step == ActionHandler.constants[5]) {
					if (TileMap.currentLevel == ActionHandler.constants[35]) {
						setTarget(ActionHandler.constants[38]);
						walkTo(ActionHandler.constants[8], ActionHandler.constants[1], ActionHandler.constants[2] != 0);
						return;
					}
					travelTo(ActionHandler.constants[35], ActionHandler.constants[32], ActionHandler.constants[32], ActionHandler.constants[32]);
					return;
				}
				break;
			}
			case 5: {
				if (player.sequence.step == 0) {
					if (TileMap.currentLevel == ActionHandler.constants[3]) {
						setTarget(ActionHandler.constants[32]);
						walkTo(ActionHandler.constants[6], ActionHandler.constants[1], ActionHandler.constants[2] != 0);
						return;
					}
					travelTo(ActionHandler.constants[3], ActionHandler.constants[32], ActionHandler.constants[32], ActionHandler.constants[32]);
					return;
				}
				if (player.sequence.step == ActionHandler.constants[1]) {
					if (TileMap.currentLevel == ActionHandler.constants[3]) {
						setTarget(ActionHandler.constants[39]);
						walkTo(ActionHandler.constants[40], ActionHandler.constants[1], ActionHandler.constants[2] != 0);
						return;
					}
					travelTo(ActionHandler.constants[3], ActionHandler.constants[32], ActionHandler.constants[32], ActionHandler.constants[32]);
					return;
				}
				break;
			}
			case 6: {
				if (player.sequence.step == 0) {
					if (TileMap.currentLevel == ActionHandler.constants[41]) {
						setTarget(ActionHandler.constants[32]);
						walkTo(ActionHandler.constants[32], ActionHandler.constants[1], ActionHandler.constants[2] != 0);
						return;
					}
					travelTo(ActionHandler.constants[41], ActionHandler.constants[32], ActionHandler.constants[32], ActionHandler.constants[32]);
					return;
				}
				if (player.sequence.step == ActionHandler.constants[1]) {
					// Steps 1 to 3 walk to map 2, then entry 43, then entry 41, with -2 as the
					// second argument. Each pauses 500 ms and sends no interaction.
					travelTo(ActionHandler.constants[5], ActionHandler.constants[42], ActionHandler.constants[32], ActionHandler.constants[32]);
					GameUtil.sleepFor(500L);
					return;
				}
				if (player.sequence.step == ActionHandler.constants[5]) {
					travelTo(ActionHandler.constants[43], ActionHandler.constants[42], ActionHandler.constants[32], ActionHandler.constants[32]);
					GameUtil.sleepFor(500L);
					return;
				}
				if (player.sequence.step == ActionHandler.constants[6]) {
					travelTo(ActionHandler.constants[41], ActionHandler.constants[42], ActionHandler.constants[32], ActionHandler.constants[32]);
					GameUtil.sleepFor(500L);
					return;
				}
				break;
			}
			case 7: {
				if (player.sequence.step == 0) {
					if (TileMap.currentLevel == ActionHandler.constants[43]) {
						setTarget(ActionHandler.constants[32]);
						walkTo(ActionHandler.constants[32], ActionHandler.constants[1], ActionHandler.constants[2] != 0);
						return;
					}
					travelTo(ActionHandler.constants[43], ActionHandler.constants[32], ActionHandler.constants[32], ActionHandler.constants[32]);
					return;
				}
				if (player.sequence.step == ActionHandler.constants[1]) {
					// Step 1 walks to the stair map first, then targets the location at index 0.
					// Steps 2 to 15 send one sendTripleB each, and steps 6 and 11 set the target
					// again first.
					travelTo(id, ActionHandler.constants[42], ActionHandler.constants[32], ActionHandler.constants[32]);
					Viewport.openMenu(type, ActionHandler.constants[2], ActionHandler.constants[2]);
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[1], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[5]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[2], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[6]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[1], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[8]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[1], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[9]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[5], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[11]) {
					Viewport.openMenu(type, ActionHandler.constants[2], ActionHandler.constants[2]);
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[5], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[12]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[2], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[14]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[5], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[0]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[5], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[16]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[1], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[17]) {
					Viewport.openMenu(type, ActionHandler.constants[2], ActionHandler.constants[2]);
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[2], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[19]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[1], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[20]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[5], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[22]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[5], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				if (player.sequence.step == ActionHandler.constants[23]) {
					PacketSender.getInstance().sendTripleBytes(type, ActionHandler.constants[1], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					return;
				}
				break;
			}
			case 8: {
				if (player.sequence.step == 0) {
					if (TileMap.currentLevel == ActionHandler.constants[41]) {
						setTarget(ActionHandler.constants[32]);
						walkTo(ActionHandler.constants[32], ActionHandler.constants[1], ActionHandler.constants[2] != 0);
						return;
					}
					travelTo(ActionHandler.constants[41], ActionHandler.constants[32], ActionHandler.constants[32], ActionHandler.constants[32]);
					return;
				}
				// Every step above 0 lands here. The script walks to the stair map, clears the
				// target on type, and then searches the names as stage 0 does. The 1000 ms pause
				// follows a match only; with no match the target stays cleared.
				travelTo(id, ActionHandler.constants[42], ActionHandler.constants[32], ActionHandler.constants[32]);
				Viewport.clearTarget(type);
				final CreatureType creatureType = Creature2.types[type];
				for (int creatureID = ActionHandler.constants[2]; creatureID < creatureType.names.length; ++creatureID) {
					final String creatureName = creatureType.names[creatureID][ActionHandler.constants[2]];
					final byte[] locationTypes = new byte[ActionHandler.constants[3]];
					locationTypes[ActionHandler.constants[2]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[1]] = (byte) ActionHandler.constants[4];
					locationTypes[ActionHandler.constants[5]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[6]] = (byte) ActionHandler.constants[7];
					locationTypes[ActionHandler.constants[8]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[9]] = (byte) ActionHandler.constants[10];
					locationTypes[ActionHandler.constants[11]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[12]] = (byte) ActionHandler.constants[13];
					locationTypes[ActionHandler.constants[14]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[0]] = (byte) ActionHandler.constants[15];
					locationTypes[ActionHandler.constants[16]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[17]] = (byte) ActionHandler.constants[18];
					locationTypes[ActionHandler.constants[19]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[20]] = (byte) ActionHandler.constants[21];
					locationTypes[ActionHandler.constants[22]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[23]] = (byte) ActionHandler.constants[24];
					locationTypes[ActionHandler.constants[25]] = (byte) ActionHandler.constants[26];
					locationTypes[ActionHandler.constants[27]] = (byte) ActionHandler.constants[28];
					locationTypes[ActionHandler.constants[29]] = (byte) ActionHandler.constants[2];
					locationTypes[ActionHandler.constants[30]] = (byte) ActionHandler.constants[31];
					if (creatureName.equals(StringDecoder.decodePairs(locationTypes))) {
						Viewport.openMenu(type, creatureID, ActionHandler.constants[2]);
						Waiter.awaitReadyH();
						GameUtil.sleepFor(1000L);
						return;
					}
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void update() {
		final Player localPlayer = Player.current();
		// This holds once state is 9 or more. The 10-byte array has every index from 0 to 9 set
		// before it is shown, and currentState is cleared after the message.
		if (this.isReady(localPlayer)) {
			final byte[] packetSig = new byte[ActionHandler.constants[16]];
			packetSig[ActionHandler.constants[2]] = (byte) ActionHandler.constants[2];
			packetSig[ActionHandler.constants[1]] = (byte) ActionHandler.constants[44];
			packetSig[ActionHandler.constants[5]] = (byte) ActionHandler.constants[2];
			packetSig[ActionHandler.constants[6]] = (byte) ActionHandler.constants[45];
			packetSig[ActionHandler.constants[8]] = (byte) ActionHandler.constants[2];
			packetSig[ActionHandler.constants[9]] = (byte) ActionHandler.constants[31];
			packetSig[ActionHandler.constants[11]] = (byte) ActionHandler.constants[2];
			packetSig[ActionHandler.constants[12]] = (byte) ActionHandler.constants[46];
			packetSig[ActionHandler.constants[14]] = (byte) ActionHandler.constants[2];
			packetSig[ActionHandler.constants[0]] = (byte) ActionHandler.constants[47];
			GameLoop.log(StringDecoder.decodePairs(packetSig));
			GameLoop.currentScreen = null;
			return;
		}
		final byte stairMapID = Viewport.getStairMapId();
		final byte stairLocType = Viewport.getStairLocType();
		// An interrupt takes priority over every stage, and nothing else runs on that call.
		if (this.shouldStop(localPlayer)) {
			this.setRunning(ActionHandler.constants[2] != 0);
		}
		else {
			// With no task, and again when the task is done, the script walks to the stair map and
			// then uses the stair location. The same map check gates both branches.
			if (localPlayer.sequence == null) {
				if (TileMap.currentLevel != stairMapID) {
					this.travelTo(stairMapID, ActionHandler.constants[42], ActionHandler.constants[32], ActionHandler.constants[32]);
				}
				else {
					Viewport.openMenu(stairLocType, ActionHandler.constants[2], ActionHandler.constants[2]);
					PacketSender.getInstance().sendTripleBytes(stairLocType, ActionHandler.constants[2], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					// stepState becomes -1 only after the load wait has returned.
					this.stepState = ActionHandler.constants[32];
				}
				return;
			}
			// A task counts as done once its step reaches the last index, so the last step itself
			// is never passed to handleState. With an empty steps array the bound is -1, so every step
			// qualifies.
			if (localPlayer.sequence.step >= localPlayer.sequence.steps.length - ActionHandler.constants[1]) {
				if (TileMap.currentLevel != stairMapID) {
					this.travelTo(stairMapID, ActionHandler.constants[42], ActionHandler.constants[32], ActionHandler.constants[32]);
				}
				else {
					Viewport.openMenu(stairLocType, ActionHandler.constants[2], ActionHandler.constants[2]);
					PacketSender.getInstance().sendTripleBytes(stairLocType, ActionHandler.constants[2], ActionHandler.constants[32]);
					Waiter.awaitReadyH();
					this.stepState = ActionHandler.constants[32];
				}
				return;
			}
			this.handleState(localPlayer, stairMapID, stairLocType);
		}
	}

	@Override
	public String toString() {
		// Builds a 20-byte array with every index from 0 to 19 set. The result of
		// decodePairs on it is the returned name.
		final byte[] array2 = new byte[ActionHandler.constants[3]];
		array2[ActionHandler.constants[2]] = (byte) ActionHandler.constants[2];
		array2[ActionHandler.constants[1]] = (byte) ActionHandler.constants[48];
		array2[ActionHandler.constants[5]] = (byte) ActionHandler.constants[2];
		array2[ActionHandler.constants[6]] = (byte) ActionHandler.constants[21];
		array2[ActionHandler.constants[8]] = (byte) ActionHandler.constants[2];
		array2[ActionHandler.constants[9]] = (byte) ActionHandler.constants[49];
		array2[ActionHandler.constants[11]] = (byte) ActionHandler.constants[2];
		array2[ActionHandler.constants[12]] = (byte) ActionHandler.constants[45];
		array2[ActionHandler.constants[14]] = (byte) ActionHandler.constants[2];
		array2[ActionHandler.constants[0]] = (byte) ActionHandler.constants[13];
		array2[ActionHandler.constants[16]] = (byte) ActionHandler.constants[2];
		array2[ActionHandler.constants[17]] = (byte) ActionHandler.constants[4];
		array2[ActionHandler.constants[19]] = (byte) ActionHandler.constants[2];
		array2[ActionHandler.constants[20]] = (byte) ActionHandler.constants[50];
		array2[ActionHandler.constants[22]] = (byte) ActionHandler.constants[2];
		array2[ActionHandler.constants[23]] = (byte) ActionHandler.constants[13];
		array2[ActionHandler.constants[25]] = (byte) ActionHandler.constants[2];
		array2[ActionHandler.constants[27]] = (byte) ActionHandler.constants[51];
		array2[ActionHandler.constants[29]] = (byte) ActionHandler.constants[2];
		array2[ActionHandler.constants[30]] = (byte) ActionHandler.constants[52];
		return StringDecoder.decodePairs(array2);
	}
	
	public static void cinitclone() {
		initTable();
	}

	/**
	 * Fills the table of integer constants used by this class.
	 */
	private static void initTable() {
		// Table entries are shared by unrelated uses. Entry 3 (20) is both a byte-array length and
		// a map id, and entry 35 is both a unit type id and a map id. Entries 0 to 30 also serve
		// as step numbers and as array indices, so changing one value changes every place that
		// reads it.
		constants = new int[53];
		ActionHandler.constants[0] = 0xb1 ^ 0xb8;
		ActionHandler.constants[1] = " ".length();
		// Evaluates to 0. This is the first array index, the start of every loop, and the source
		// of the false flag passed as "constants[2] != 0".
		ActionHandler.constants[2] = (0x84 ^ 0xbd) & ~(0x5f ^ 0x66);
		ActionHandler.constants[3] = (0xab ^ 0xae) << (" ".length() << " ".length());
		ActionHandler.constants[4] = (0x52 ^ 0x75) << " ".length();
		ActionHandler.constants[5] = " ".length() << " ".length();
		ActionHandler.constants[6] = "   ".length();
		ActionHandler.constants[7] = -(0x7e ^ 0x73);
		ActionHandler.constants[8] = " ".length() << (" ".length() << " ".length());
		ActionHandler.constants[9] = 0x29 ^ 0x2c;
		ActionHandler.constants[10] = 0x76 ^ 0x1f;
		ActionHandler.constants[11] = "   ".length() << " ".length();
		ActionHandler.constants[12] = 0x80 ^ 0x87;
		ActionHandler.constants[13] = " ".length() << (0x60 ^ 0x65);
		ActionHandler.constants[14] = " ".length() << "   ".length();
		ActionHandler.constants[15] = 0x77 ^ 0x14;
		ActionHandler.constants[16] = (0x4f ^ 0x4a) << " ".length();
		ActionHandler.constants[17] = 0xa7 ^ 0xac;
		ActionHandler.constants[18] = (0 ^ 0xd) << "   ".length();
		ActionHandler.constants[19] = "   ".length() << (" ".length() << " ".length());
		ActionHandler.constants[20] = 0x61 ^ 0x6c;
		ActionHandler.constants[21] = 0x10 ^ 0x65;
		ActionHandler.constants[22] = (0x9f ^ 0x98) << " ".length();
		ActionHandler.constants[23] = 0x6e ^ 0x61;
		ActionHandler.constants[24] = 0x65 ^ 0x1c;
		ActionHandler.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		ActionHandler.constants[26] = (0x77 ^ 0x78) << " ".length();
		ActionHandler.constants[27] = 0x58 ^ 0x49;
		ActionHandler.constants[28] = -(0x94 ^ 0xad);
		ActionHandler.constants[29] = (0x5c ^ 0x55) << " ".length();
		ActionHandler.constants[30] = 0x3f ^ 0x2c;
		ActionHandler.constants[31] = (0x11 ^ 0x26) << " ".length();
		// Entry 32 (-1) and entry 42 (-2) are the fixed trailing arguments passed to travelTo,
		// setTarget and sendTripleBytes throughout the class.
		ActionHandler.constants[32] = -" ".length();
		ActionHandler.constants[33] = (0x6f ^ 0xe) << " ".length();
		ActionHandler.constants[34] = (0xbb ^ 0xb0) << " ".length();
		ActionHandler.constants[35] = 0x81 ^ 0x96;
		ActionHandler.constants[36] = 0xae ^ 0xbb;
		ActionHandler.constants[37] = 0 + 49 - -139 + 21;
		ActionHandler.constants[38] = (0xf8 ^ 0x91) << " ".length();
		ActionHandler.constants[39] = 12 + 187 - 137 + 149;
		ActionHandler.constants[40] = (0x5e ^ 0x45) << " ".length();
		ActionHandler.constants[41] = (0x74 ^ 0x79) << " ".length();
		ActionHandler.constants[42] = -"  ".length();
		ActionHandler.constants[43] = 0x3f ^ 0x78;
		ActionHandler.constants[44] = (0x28 ^ 0x23) << "   ".length();
		ActionHandler.constants[45] = 0xae ^ 0xc1;
		ActionHandler.constants[46] = 0xe ^ 0x69;
		ActionHandler.constants[47] = 0x2b ^ 0xa;
		ActionHandler.constants[48] = 0x67 ^ 0x26;
		ActionHandler.constants[49] = (0x77 ^ 0x6a) << (" ".length() << " ".length());
		ActionHandler.constants[50] = (0x66 ^ 0x4d) << " ".length();
		ActionHandler.constants[51] = 0x97 ^ 0xa6;
		ActionHandler.constants[52] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
	}
	
	private static int[] constants;
	
	/**
	 * After this call, every method that reads constants throws NullPointerException until
	 * initTable runs again.
	 */
	public static void clears() {
		ActionHandler.constants = null;
	}
}
