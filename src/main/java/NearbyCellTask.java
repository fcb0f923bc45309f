/**
 * Moves up to twelve of the current player's inactive cells to the player named targetName through
 * a trade session, either cells of one type or, when cellType is -1, cells of any type. Each call
 * to process walks toward that player until both axes are within 50 units and then sends sendIntS
 * at most every 5000 ms. Once TradeSession.connected is true it picks cells with findCellsByType
 * or findCells, stores them in TradeSession.pendingCells and offers them. It then clears their
 * slots in the player's units and blocks until the session closes. All numbers come from the
 * constants table, which the static initializer fills before any instance can use it.
 */
public class NearbyCellTask extends Actor3 {

	private String targetName;
	/**
	 * A value of -1 (constants[2]) selects cells of any type; any other value selects only cells
	 * whose stats.type equals it.
	 */
	private int cellType;
	/**
	 * Starts at 0, so the first sendIntS goes out as soon as the player is in range; after that,
	 * sends are at least 5000 ms apart.
	 */
	private long lastSendTime;

	// table of both the array indices and the values used below
	private static int[] constants;

	static {
		// The table must be filled here, because every method indexes constants and would throw
		// NullPointerException if it were still null.
		Static.regClass(21);
		cinitclone();
	}
	
	public NearbyCellTask(String targetName, int cellType) {
		this.targetName = targetName;
		this.cellType = cellType;
	}
	
	/**
	 * Scans units in slot order and copies up to num2 matching cells into a fresh array of 12
	 * (constants[0]), filling from index 0 and leaving the rest null. num2 must not exceed 12 or
	 * the copy overruns aux; process keeps it within that by clamping the count to 12.
	 */
	public Cell[] findCellsByType(int num2, int cellType) {
		
		Cell[] tmp = Player.current().units;
		Cell[] aux = new Cell[constants[0]];
		int i = constants[1], cur = constants[1];
		
		while (i < tmp.length) {
			if(tmp[i] != null && tmp[i].stats.type==cellType && !tmp[i].active) {
				// Once num2 reaches 0, the scan keeps going but adds nothing, so the earliest
				// matching slots win.
				if(num2 > 0) {
					aux[cur++] = tmp[i];
					--num2;
				}
			}	
			i++;
		}
		return aux;
	}

	/**
	 * Same selection as findCellsByType without the type test: for example, with num2 = 3 and
	 * inactive cells in slots 2, 5, 7 and 9, it returns slots 2, 5 and 7 at indices 0 to 2.
	 */
	public Cell[] findCells(int num2) {

		Cell[] tmp = Player.current().units;
		Cell[] aux = new Cell[constants[0]];
		int i = constants[1], cur = constants[1];

		while (i < tmp.length) {
			if(tmp[i] != null && !tmp[i].active) {
				if (num2 > 0) {
					aux[cur++] = tmp[i];
					--num2;
				}
			}	
			i++;
		}
		return aux;
	}

	/**
	 * Runs once per scheduling of the task. Each return, including the early one while the session
	 * is still open, ends this pass only.
	 */
	@Override
	protected void process() {
		Player vunit = Player.current();
		if (shouldStop(vunit)) {
			// constants[1] is 0, so this passes false and stops the task.
			setRunning(constants[1]!=0);
			return;
		}
		Cell[] ucell = new Cell[constants[0]];
		
		if(cellType != constants[2]){
			if(Inventory.hasCellType(cellType)){
				Player target = GameUtils.findByName(targetName);
				if(target != null){
					// Range is a square: the offset on each axis must be at most constants[3]
					// (50). Outside it, the player walks to the target's position instead of
					// sending.
					if(Math.abs(target.posX-Player.current().posX)<= constants[3] && Math.abs(target.posY-Player.current().posY)<= constants[3]){
						if(System.currentTimeMillis()-lastSendTime >= 5000){
							PacketSender.getInstance().sendIntS(target.id);
							lastSendTime = System.currentTimeMillis();
						}
					}else{
						Player.walkTo(target.posX, target.posY);
					}
				}
				if (TradeSession.connected) {
					// The count is clamped to 12 so findCellsByType never writes past its 12-slot
					// array; with 20 cells of the type, 12 are offered.
					ucell = findCellsByType(Inventory.countOfType(this.cellType) >= constants[0] ? constants[0] : Inventory.countOfType(this.cellType), this.cellType);
					TradeSession.getInstance().slotIndex = constants[1];
					TradeSession.pendingCells = ucell;
					PacketSender.getInstance().sendIndexedCards(constants[1], TradeSession.pendingCells);
					// Setting state to constants[4] (1) follows the offer. The same state is set
					// again after sendEmptyJ.
					TradeSession.getInstance().state = constants[4];
					long ini = System.currentTimeMillis();
					// wait until the session ends or the timeout passes
					while(true) {
						// This branch waits 5000 ms for the trade; the any-type branch waits only
						// 1000 ms. If the session disconnects during the wait, process returns
						// before sendEmptyJ and no slots are cleared.
						if(!(System.currentTimeMillis()-ini < 5000)) {
							break;
						}
						GameUtils.sleepFor(100);
						if(!(TradeSession.connected)) {
							return;
						}
					}
					PacketSender.getInstance().sendEmptyJ();
					TradeSession.getInstance().state = constants[4];
					long fin = System.currentTimeMillis();
					// Each offered cell's rank indexes its slot in units, which is set to null so
					// later scans no longer find it. The null entries past the chosen count are
					// skipped.
					for(int i = constants[1];i < constants[0];i++){
						if(ucell[i] == null){
							continue;
						}
						Player.current().units[ucell[i].rank]=null;
					}
					// Blocks this pass, polling every 200 ms, until the other side closes the
					// session.
					while(true) {
						if(!(TradeSession.connected)) {
							break;
						}
						GameUtils.sleepFor(200);
					}
				}
			}
			else{
				// No cell of the requested type is held: the task shows a message built from the
				// constant table and detaches itself by clearing Inventory.currentTask.
				Inventory.showMessage(StringCodec.toStringFromPairs(new byte[]{ (byte) constants[4], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[27], (byte) constants[29], (byte) constants[31], (byte) constants[1], (byte) constants[34], (byte) constants[1], (byte) constants[37], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[37], (byte) constants[29], (byte) constants[44], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[53]}));
				Inventory.currentTask = null;
			}	
		}
		else{
			// totalCells counts cells of all types, so any held cell lets the transfer proceed.
			if (Inventory.totalCells() > 0) {
				Player target = GameUtils.findByName(targetName);
				if(target != null){
					if(Math.abs(target.posX-Player.current().posX)<= constants[3] && Math.abs(target.posY-Player.current().posY)<= constants[3]){
						if(System.currentTimeMillis()-lastSendTime >= 5000){
							PacketSender.getInstance().sendIntS(target.id);
							lastSendTime = System.currentTimeMillis();
						}
					}else{
						Player.walkTo(target.posX, target.posY);
					}
				}
				if (TradeSession.connected) {
					// Clamped to 12 for the same reason as in the typed branch.
					ucell = findCells(Inventory.totalCells() >= constants[0] ? constants[0] : Inventory.totalCells());
					TradeSession.getInstance().slotIndex = constants[1];
					TradeSession.pendingCells = ucell;
					PacketSender.getInstance().sendIndexedCards(constants[1], TradeSession.pendingCells);
					TradeSession.getInstance().state = constants[4];
					long ini = System.currentTimeMillis();

					// wait until the session ends or the timeout passes
					while (true) {
						// Shorter 1000 ms window than the typed branch; an early disconnect again
						// skips sendEmptyJ and slot clearing.
						if (!(System.currentTimeMillis() - ini < 1000)) {
							break;
						}
						GameUtils.sleepFor(100);
						if (!(TradeSession.connected)) {
							return;
						}
					}
					PacketSender.getInstance().sendEmptyJ();
					TradeSession.getInstance().state = constants[4];
					long fin = System.currentTimeMillis();
					for (int i = constants[1]; i < constants[0]; i++) {
						if (ucell[i] == null) {
							continue;
						}
						Player.current().units[ucell[i].rank] = null;
					}

					while (true) {
						if (!(TradeSession.connected)) {
							break;
						}
						GameUtils.sleepFor(200);
					}
				}
			}
			else{
				// Same handling as the typed branch when no cells are held, with a longer message.
				Inventory.showMessage(StringCodec.toStringFromPairs(new byte[]{ (byte) constants[4], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[27], (byte) constants[29], (byte) constants[31], (byte) constants[1], (byte) constants[34], (byte) constants[1], (byte) constants[37], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[37], (byte) constants[29], (byte) constants[44], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[58], (byte) constants[1], (byte) constants[37], (byte) constants[1], (byte) constants[63], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[58], (byte) constants[1], (byte) constants[37], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[78]}));
				Inventory.currentTask = null;
			}
		}
	}
	/**
	 * Builds the task's label from the constant table through StringCodec.toStringFromPairs.
	 */
	@Override
	public String toString() {
		return StringCodec.toStringFromPairs(new byte[]{ (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[80], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[27], (byte) constants[29], (byte) constants[31], (byte) constants[1], (byte) constants[34], (byte) constants[1], (byte) constants[37]});
	}


	/**
	 * Public entry that fills the table; the static initializer calls it, and calling it again
	 * rebuilds the same 81 values.
	 */
	public static void cinitclone() {
		initConstantTable();
	}

	/**
	 * Values are stored by index: entries 0 to 4 are the numbers used directly by the logic, and
	 * the remaining entries are used only as bytes in the message and label arrays.
	 */
	private static void initConstantTable() {
		constants = new int[81];
		constants[0] = 12;
		constants[1] = 0;
		constants[2] = -1;
		constants[3] = 50;
		constants[4] = 1;
		constants[5] = 38;
		constants[6] = 16;
		constants[7] = 2;
		constants[8] = 3;
		constants[9] = -29;
		constants[10] = 4;
		constants[11] = 5;
		constants[12] = 32;
		constants[13] = 6;
		constants[14] = 7;
		constants[15] = 103;
		constants[16] = 8;
		constants[17] = 9;
		constants[18] = 105;
		constants[19] = 10;
		constants[20] = 11;
		constants[21] = 97;
		constants[22] = 13;
		constants[23] = 111;
		constants[24] = 14;
		constants[25] = 15;
		constants[26] = 17;
		constants[27] = 100;
		constants[28] = 18;
		constants[29] = 30;
		constants[30] = 19;
		constants[31] = -53;
		constants[32] = 20;
		constants[33] = 21;
		constants[34] = 99;
		constants[35] = 22;
		constants[36] = 23;
		constants[37] = 104;
		constants[38] = 24;
		constants[39] = 25;
		constants[40] = 26;
		constants[41] = 27;
		constants[42] = 28;
		constants[43] = 29;
		constants[44] = -65;
		constants[45] = 31;
		constants[46] = 116;
		constants[47] = 33;
		constants[48] = 34;
		constants[49] = 35;
		constants[50] = 118;
		constants[51] = 36;
		constants[52] = 37;
		constants[53] = 112;
		constants[54] = 60;
		constants[55] = 39;
		constants[56] = 40;
		constants[57] = 41;
		constants[58] = 107;
		constants[59] = 42;
		constants[60] = 43;
		constants[61] = 44;
		constants[62] = 45;
		constants[63] = -12;
		constants[64] = 46;
		constants[65] = 47;
		constants[66] = 110;
		constants[67] = 48;
		constants[68] = 49;
		constants[69] = 51;
		constants[70] = 52;
		constants[71] = 53;
		constants[72] = 54;
		constants[73] = 55;
		constants[74] = 56;
		constants[75] = 57;
		constants[76] = 58;
		constants[77] = 59;
		constants[78] = -31;
		constants[79] = 65;
		constants[80] = 117;
	}

	/**
	 * Releases the table; after this, any method of the class throws NullPointerException until
	 * cinitclone runs again.
	 */
	public static void clears() {
		constants = null;
	}
}
