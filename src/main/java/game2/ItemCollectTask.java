package game2;

/**
 * Task that walks to the player named playerName, asks it for an exchange (43) and, once the
 * exchange is open (Viewport.waiting), offers it any cells or the cells of item itemId (45).
 */
public class ItemCollectTask extends Action {
	private String playerName;
	
	private int itemId;
	private long lastSendTime;

	
	static {
		// Runs once at class load. The constants table must be built before any instance method
		// runs, because every method indexes it.
		Static.regClass(21);
		cinitclone();
	}

	public ItemCollectTask(String playerName, int itemId) {
		this.playerName=playerName;
		this.itemId=itemId;
	}
	
	/**
	 * Picks up to count cells of the given owner kind with a matching active flag. The result
	 * array has constants[0] slots and unfilled slots stay null, so count must not exceed
	 * constants[0].
	 */
	public Reminder[] findItemsOfKind(int count, int kind) {
		Reminder[] cells=Player.current().cells;
		Reminder[] ret=new Reminder[constants[0]];
		int idx=constants[1];
		for(int i=constants[1];i<cells.length;++i)
			if((cells[i]==null)==(constants[-" ".length()+"  ".length()]!=0) && cells[i].owner.id==kind
					&& (cells[i].active==(constants[1]!=0)) && count>constants[1])
					{ret[idx++]=cells[i];count-=" ".length()&~(" ".length()-" ".length());}
		return ret;
	}
	/**
	 * Same selection as findItemsOfKind but without the kind filter, and with the same limit on
	 * count.
	 */
	public Reminder[] findAnyItems(int count) {
		Reminder[] cells=Player.current().cells;
		Reminder[] ret=new Reminder[constants[0]];
		int idx=constants[1];
		for(int i=constants[1];i<cells.length;++i)
			if((cells[i]==null)==(constants[1]!=0) && (cells[i].active==(constants[1]!=0)) && count>constants[1])
					{ret[idx++]=cells[i];count-=" ".length();}
		return ret;
	}
	
	@Override
	protected void update() {
		// Once isBlocked matches, the task only calls handleBlocked(false) and does nothing else
		// this tick.
		if((isBlocked(Player.current())==(constants[4]!=0))) handleBlocked(constants[1]!=0);
		else if(itemId==constants[2]) {//Any item
			// With no active items there is nothing to send, so the task builds a message, passes
			// it to log and clears currentScreen.
			if(!(GameLoop.countActive()>constants[1])) {
				byte[] bb=new byte[constants[54]];
				bb[constants[1]]=(byte)(constants[4]&~0);
				bb[constants[4]]=(byte)(constants[6]&~0);
				bb[constants[7]]=(byte)(constants[1]&~0);
				bb[constants[8]]=(byte)(constants[9]&~0);
				bb[constants[10]]=(byte)(constants[1]&~0);
				bb[constants[11]]=(byte)(constants[12]&~0);
				bb[constants[13]]=(byte)(constants[1]&~0);
				bb[constants[14]]=(byte)(constants[15]&~0);
				bb[constants[16]]=(byte)(constants[1]&~0);
				bb[constants[17]]=(byte)(constants[18]&~0);
				bb[constants[19]]=(byte)(constants[1]&~0);
				bb[constants[20]]=(byte)(constants[21]&~0);
				bb[constants[0]]=(byte)(constants[1]&~0);
				bb[constants[22]]=(byte)(constants[23]&~0);
				bb[constants[24]]=(byte)(constants[1]&~0);
				bb[constants[25]]=(byte)(constants[12]&~0);
				bb[constants[6]]=(byte)(constants[1]&~0);
				bb[constants[26]]=(byte)(constants[27]&~0);
				bb[constants[28]]=(byte)(constants[29]&~0);
				bb[constants[30]]=(byte)(constants[31]&~0);
				bb[constants[32]]=(byte)(constants[1]&~0);
				bb[constants[33]]=(byte)(constants[34]&~0);
				bb[constants[35]]=(byte)(constants[1]&~0);
				bb[constants[36]]=(byte)(constants[37]&~0);
				bb[constants[38]]=(byte)(constants[1]&~0);
				bb[constants[39]]=(byte)(constants[12]&~0);
				bb[constants[40]]=(byte)(constants[1]&~0);
				bb[constants[41]]=(byte)(constants[37]&~0);
				bb[constants[42]]=(byte)(constants[29]&~0);
				bb[constants[43]]=(byte)(constants[44]&~0);
				bb[constants[29]]=(byte)(constants[1]&~0);
				bb[constants[45]]=(byte)(constants[46]&~0);
				bb[constants[12]]=(byte)(constants[1]&~0);
				bb[constants[47]]=(byte)(constants[12]&~0);
				bb[constants[48]]=(byte)(constants[1]&~0);
				bb[constants[49]]=(byte)(constants[50]&~0);
				bb[constants[51]]=(byte)(constants[1]&~0);
				bb[constants[52]]=(byte)(constants[53]&~0);
				bb[constants[5]]=(byte)(constants[1]&~0);
				bb[constants[55]]=(byte)(constants[12]&~0);
				bb[constants[56]]=(byte)(constants[1]&~0);
				bb[constants[57]]=(byte)(constants[58]&~0);
				bb[constants[59]]=(byte)(constants[1]&~0);
				bb[constants[60]]=(byte)(constants[37]&~0);
				bb[constants[61]]=(byte)(constants[1]&~0);
				bb[constants[62]]=(byte)(constants[63]&~0);
				bb[constants[64]]=(byte)(constants[1]&~0);
				bb[constants[65]]=(byte)(constants[66]&~0);
				bb[constants[67]]=(byte)(constants[1]&~0);
				bb[constants[68]]=(byte)(constants[15]&~0);
				bb[constants[3]]=(byte)(constants[1]&~0);
				bb[constants[69]]=(byte)(constants[12]&~0);
				bb[constants[70]]=(byte)(constants[1]&~0);
				bb[constants[71]]=(byte)(constants[58]&~0);
				bb[constants[72]]=(byte)(constants[1]&~0);
				bb[constants[73]]=(byte)(constants[37]&~0);
				bb[constants[74]]=(byte)(constants[1]&~0);
				bb[constants[75]]=(byte)(constants[23]&~0);
				bb[constants[76]]=(byte)(constants[1]&~0);
				bb[constants[77]]=(byte)(constants[78]&~0);
				String text = StringDecoder.decodePairs(bb);
				GameLoop.log(text);
				GameLoop.currentScreen=null;
			}
			else {
				Player target;
				// If the named player is not found, movement and sending are skipped, but a
				// pending waiting state is still handled below.
				if((target=GameUtil.findByName(playerName))!=null) {
					// The player counts as close enough only within constants[3] on both axes;
					// otherwise the task walks toward them.
					if(!(Math.abs(target.x-Player.current().x)<=constants[3] && Math.abs(target.y-Player.current().y)<=constants[3]))
						Player.moveTo(target.x, target.y);
					else {
						// The request goes out at most once per 5000 ms. lastSendTime starts at 0, so
						// the first send happens immediately.
						if(!(System.currentTimeMillis()-lastSendTime<5000L)) {
							PacketSender.getInstance().sendIntA(target.id);
							lastSendTime=System.currentTimeMillis();
						}
					}
				}
				if(Viewport.waiting) {
					// The count is capped at constants[0] so findAnyItems never writes past its
					// result array.
					Reminder[] cc=findAnyItems(GameLoop.countActive()>=constants[0]?constants[0]:GameLoop.countActive());
					Viewport.getInstance().mode=constants[1];
					// pendingCells is set before the send and is the same array passed to it.
					Viewport.pendingCells=cc;
					PacketSender.getInstance().sendIntAndItems(constants[1], Viewport.pendingCells);
					Viewport.getInstance().status=constants[4];
					// Polls every 100 ms for up to 1000 ms, waiting for the waiting flag to clear.
					long start=System.currentTimeMillis();
					while(Viewport.waiting && System.currentTimeMillis()-start<1000L) GameUtil.sleepFor(100L);
					// still waiting after the timeout: the offer is made final (46) and the offered
					// cells leave the bag; the other side's confirmation closes the exchange
					if(Viewport.waiting) {
						PacketSender.getInstance().sendEmptyC();
						Viewport.getInstance().status=constants[4];
						start=System.currentTimeMillis();
						// Removes each offered cell from the player's cells by its rank. Null
						// slots past the filled ones are skipped.
						for(int i=constants[1];i<constants[0];++i) if(cc[i]!=null) Player.current().cells[cc[i].level]=null;
						// This loop has no time limit and returns only once waiting clears.
						while(Viewport.waiting)
							GameUtil.sleepFor(200L);
					}
				}
			}
		}
		else {
			// Kind mode acts only while the player holds a cell with this itemId. Otherwise it
			// falls through to the message branch below.
			if(GameLoop.hasItem(itemId)) {
				Player target;
				if((target=GameUtil.findByName(playerName))!=null) {
					if(!(Math.abs(target.x-Player.current().x)<=constants[3] && Math.abs(target.y-Player.current().y)<=constants[3]))
						Player.moveTo(target.x, target.y);
					else {
						if(!(System.currentTimeMillis()-lastSendTime<5000L)) {
							PacketSender.getInstance().sendIntA(target.id);
							lastSendTime=System.currentTimeMillis();
						}
					}
				}
				if(Viewport.waiting) {
					// Same cap as the any-item branch, so findItemsOfKind stays within its result
					// array.
					Reminder[] cc=findItemsOfKind(GameLoop.countItem(itemId)>=constants[0]?constants[0]:GameLoop.countItem(itemId), itemId);
					Viewport.getInstance().mode=constants[1];
					Viewport.pendingCells=cc;
					PacketSender.getInstance().sendIntAndItems(constants[1], Viewport.pendingCells);
					Viewport.getInstance().status=constants[4];
					long start=System.currentTimeMillis();
					while(Viewport.waiting && System.currentTimeMillis()-start<5000L) GameUtil.sleepFor(100L);
					// still waiting after the timeout: the offer is made final (46) and the offered
					// cells leave the bag; the other side's confirmation closes the exchange
					if(Viewport.waiting) {
						PacketSender.getInstance().sendEmptyC();
						Viewport.getInstance().status=constants[4];
						start=System.currentTimeMillis();
						for(int i=constants[1];i<constants[0];++i) if(cc[i]!=null) Player.current().cells[cc[i].level]=null;
						while(Viewport.waiting)
							GameUtil.sleepFor(200L);
					}
				}
			}
			else {
				// This array is shorter than the any-item message. Its entries match the first
				// entries of that message.
				byte[] bb=new byte[constants[5]];
				bb[constants[1]]=(byte)(constants[4]&~0);
				bb[constants[4]]=(byte)(constants[6]&~0);
				bb[constants[7]]=(byte)(constants[1]&~0);
				bb[constants[8]]=(byte)(constants[9]&~0);
				bb[constants[10]]=(byte)(constants[1]&~0);
				bb[constants[11]]=(byte)(constants[12]&~0);
				bb[constants[13]]=(byte)(constants[1]&~0);
				bb[constants[14]]=(byte)(constants[15]&~0);
				bb[constants[16]]=(byte)(constants[1]&~0);
				bb[constants[17]]=(byte)(constants[18]&~0);
				bb[constants[19]]=(byte)(constants[1]&~0);
				bb[constants[20]]=(byte)(constants[21]&~0);
				bb[constants[0]]=(byte)(constants[1]&~0);
				bb[constants[22]]=(byte)(constants[23]&~0);
				bb[constants[24]]=(byte)(constants[1]&~0);
				bb[constants[25]]=(byte)(constants[12]&~0);
				bb[constants[6]]=(byte)(constants[1]&~0);
				bb[constants[26]]=(byte)(constants[27]&~0);
				bb[constants[28]]=(byte)(constants[29]&~0);
				bb[constants[30]]=(byte)(constants[31]&~0);
				bb[constants[32]]=(byte)(constants[1]&~0);
				bb[constants[33]]=(byte)(constants[34]&~0);
				bb[constants[35]]=(byte)(constants[1]&~0);
				bb[constants[36]]=(byte)(constants[37]&~0);
				bb[constants[38]]=(byte)(constants[1]&~0);
				bb[constants[39]]=(byte)(constants[12]&~0);
				bb[constants[40]]=(byte)(constants[1]&~0);
				bb[constants[41]]=(byte)(constants[37]&~0);
				bb[constants[42]]=(byte)(constants[29]&~0);
				bb[constants[43]]=(byte)(constants[44]&~0);
				bb[constants[29]]=(byte)(constants[1]&~0);
				bb[constants[45]]=(byte)(constants[46]&~0);
				bb[constants[12]]=(byte)(constants[1]&~0);
				bb[constants[47]]=(byte)(constants[12]&~0);
				bb[constants[48]]=(byte)(constants[1]&~0);
				bb[constants[49]]=(byte)(constants[50]&~0);
				bb[constants[51]]=(byte)(constants[1]&~0);
				bb[constants[52]]=(byte)(constants[53]&~0);
				
				// Same reporting path as the any-item branch: log, then currentScreen is
				// cleared.
				String text = StringDecoder.decodePairs(bb);
				GameLoop.log(text);
				GameLoop.currentScreen=null;
			}
		}
	}
	
	@Override
	public String toString() {
		// The label is rebuilt from pairs on every call, and nothing is cached.
		byte[] bb=new byte[constants[42]];
		bb[constants[1]]=(byte)((1+50)*0);
		bb[constants[4]]=(byte)(constants[79]&~0);
		bb[constants[7]]=(byte)(constants[1]&~0);
		bb[constants[8]]=(byte)(constants[80]&~0);
		bb[constants[10]]=(byte)(constants[1]&~0);
		bb[constants[11]]=(byte)(constants[46]&~0);
		bb[constants[13]]=(byte)(constants[1]&~0);
		bb[constants[14]]=(byte)(constants[23]&~0);
		bb[constants[16]]=(byte)(constants[1]&~0);
		bb[constants[17]]=(byte)(constants[12]&~0);
		bb[constants[19]]=(byte)(constants[1]&~0);
		bb[constants[20]]=(byte)(constants[15]&~0);
		bb[constants[0]]=(byte)(constants[1]&~0);
		bb[constants[22]]=(byte)(constants[18]&~0);
		bb[constants[24]]=(byte)(constants[1]&~0);
		bb[constants[25]]=(byte)(constants[21]&~0);
		bb[constants[6]]=(byte)(constants[1]&~0);
		bb[constants[26]]=(byte)(constants[23]&~0);
		bb[constants[28]]=(byte)(constants[1]&~0);
		bb[constants[30]]=(byte)(constants[12]&~0);
		bb[constants[32]]=(byte)(constants[1]&~0);
		bb[constants[33]]=(byte)(constants[27]&~0);
		bb[constants[35]]=(byte)(constants[29]&~0);
		bb[constants[36]]=(byte)(constants[31]&~0);
		bb[constants[38]]=(byte)(constants[1]&~0);
		bb[constants[39]]=(byte)(constants[34]&~0);
		bb[constants[40]]=(byte)(constants[1]&~0);
		bb[constants[41]]=(byte)(constants[37]&~0);
		
		String text = StringDecoder.decodePairs(bb);
		return text;
	}
	
	/**
	 * Filled only by buildConstants. After clears() any method that indexes it throws
	 * NullPointerException until cinitclone runs again.
	 */
	private static int[] constants;
	public static void cinitclone() {
		buildConstants();
	}
	private static void buildConstants() {
		// Indices 0 to 80 are all assigned below, and callers read no index beyond 80.
		constants=new int[81];
		constants[0]=("   ".length()<<(" ".length()<<" ".length()));
		constants[1]=((0x10^0xD)<<" ".length()&~((0x19^0x4)<<" ".length()));
		constants[2]=-" ".length();
		constants[3]=((0xDA^0xC3)<<" ".length());
		constants[4]=" ".length();
		constants[5]=((0x86^0x95)<<" ".length());
		constants[6]=(" ".length()<<(" ".length()<<(" ".length()<<" ".length())));
		constants[7]=(" ".length()<<" ".length());
		constants[8]="   ".length();
		constants[9]=-(0x83^0x9E);
		constants[10]=(" ".length()<<(" ".length()<<" ".length()));
		constants[11]=0x65^0x60;
		constants[12]=" ".length()<<(0xAB^0xAE);
		constants[13]=("   ".length()<<" ".length());
		constants[14]=(0x5E^0x59);
		constants[15]=(0xC6^0xA1);
		constants[16]=(" ".length()<<"   ".length());
		constants[17]=(2^0xB);
		constants[18]=(0x74^0x1D);
		constants[19]=((0x1D^0x18)<<" ".length());
		constants[20]=(0xCA^0xC1);
		constants[21]=(0x15^0x74);
		constants[22]=(0x87^0x8A);
		constants[23]=(0xAB^0xC4);
		constants[24]=((0x87^0x80)<<" ".length());
		constants[25]=(0x54^0x5B);
		constants[26]=(0xA8^0xB9);
		constants[27]=((0x32^0x2B)<<(" ".length()<<" ".length()));
		constants[28]=((0x7C^0x75)<<" ".length());
		constants[29]=((0x12^0x1D)<<" ".length());
		constants[30]=(0x52^0x41);
		constants[31]=-(0x90^0xA5);
		constants[32]=((4^1)<<(" ".length()<<" ".length()));
		constants[33]=(0x7F^0x6A);
		constants[34]=(0xC0^0xA3);
		constants[35]=((0x83^0x88)<<" ".length());
		constants[36]=(0x30^0x27);
		constants[37]=((0x3C^0x31)<<"   ".length());
		constants[38]=("   ".length()<<"   ".length());
		constants[39]=(0x1F^6);
		constants[40]=((0xA0^0xAD)<<" ".length());
		constants[41]=(0xD8^0xC3);
		constants[42]=((0x5C^0x5B)<<(" ".length()<<" ".length()));
		constants[43]=(0x4E^0x53);
		constants[44]=-(0x45^0x4);
		constants[45]=(0xA8^0xB7);
		constants[46]=((0xF^0x12)<<(" ".length()<<" ".length()));
		constants[47]=(0x56^0x77);
		constants[48]=((0xD5^0xC4)<<" ".length());
		constants[49]=(0xA8^0x8B);
		constants[50]=((0x6B^0x50)<<" ".length());
		constants[51]=((0x66^0x6F)<<(" ".length()<<" ".length()));
		constants[52]=(0x59^0x7C);
		constants[53]=((0x8E^0x89)<<(" ".length()<<(" ".length()<<" ".length())));
		constants[54]=((0x9E^0x91)<<(" ".length()<<" ".length()));
		constants[55]=(0x7F^0x58);
		constants[56]=((0xC1^0xC4)<<"   ".length());
		constants[57]=(0x4B^0x62);
		constants[58]=(0xD4^0xBF);
		constants[59]=((0xBA^0xAF)<<" ".length());
		constants[60]=(0x79^0x52);
		constants[61]=((0x74^0x7F)<<(" ".length()<<" ".length()));
		constants[62]=(0x49^0x64);
		constants[63]=-(8^4);
		constants[64]=((0x53^0x44)<<" ".length());
		constants[65]=(0xB7^0x98);
		constants[66]=((7^0x30)<<" ".length());
		constants[67]=("   ".length()<<(" ".length()<<(" ".length()<<" ".length())));
		constants[68]=(0x23^0x12);
		constants[69]=(0x80^0xB3);
		constants[70]=((0x94^0x99)<<(" ".length()<<" ".length()));
		constants[71]=(0x1D^0x28);
		constants[72]=((0x25^0x3E)<<" ".length());
		constants[73]=(0x39^0xE);
		constants[74]=((0xA8^0xAF)<<"   ".length());
		constants[75]=(0x9A^0xA3);
		constants[76]=((0x40^0x5D)<<" ".length());
		constants[77]=(0x3E^5);
		constants[78]=-(0x8F^0x90);
		constants[79]=(0xDC^0x9D);
		constants[80]=(0x7B^0xE);
	}
	public static void clears() {
		constants=null;
	}
}
