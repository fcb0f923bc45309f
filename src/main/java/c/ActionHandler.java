/*
 * Runs a scripted sequence one step per call. update reads the player's stage and progress and
 * then does one of four things: finishes, stops, runs a fallback for a missing or final step, or
 * passes the step to handleState. handleState switches on stage 0–8 and then on progress.step.
 * Each branch issues a map move, a name search and select, a packet select, an item use, or a
 * setPending followed by advance. Every number comes from the static constants table, which the
 * class initializer fills and which clears sets to null.
 */
package c;

public class ActionHandler extends Task 
{
    static {
        Static.regClass(157);
        // cinitclone must run inside the initializer so that constants is filled before isReady,
        // update, handleState or toString read it.
        cinitclone();
    }

	public ActionHandler()
	{
        // Setup is left to Task.init; this class sets no instance state of its own.
        super.init();
	}
	
    /**
     * With constants[0]=9, [1]=1 and [2]=0, stage 9 or higher returns true and any lower stage
     * returns false. For example, stage 8 gives false, so update keeps working, and stage 9 gives
     * true.
     */
    public boolean isReady(Game player) {
    	if(player.stage >= constants[0])
    		return constants[1]!=0;
    	return constants[2]!=0;
    }

    /**
     * update passes the World tile X as x and the tile Y as triggerPlayernum. A stage outside 0–8,
     * or a step with no matching branch, takes no action in this call.
     */
    public void handleState(Game player,int x,byte triggerPlayernum)
    {
    	switch(player.stage)
    	{
    	case 0:
    	{
    		// Takes the entry for the tile Y index and scans its names from row 0 for the first
    		// row whose first column equals a fixed string decoded by StringDecoder. The matching
    		// row index i is what gets selected; if no row matches, nothing is selected and there
    		// is no wait.
    		CreatureType tl = Tower.tileTypes[triggerPlayernum];
    		for(int i=constants[2]; i < tl.names.length; i++) {
    		if(tl.names[i][constants[2]].equals(StringDecoder.bytesToString(new byte[]{(byte)constants[2],(byte)constants[4],(byte)constants[2],(byte)constants[7],(byte)constants[2],(byte)constants[10],(byte)constants[2],(byte)constants[13],(byte)constants[2],(byte)constants[15],(byte)constants[2],(byte)constants[18],(byte)constants[2],(byte)constants[21],(byte)constants[2],(byte)constants[24],(byte)constants[26],(byte)constants[28],(byte)constants[2],(byte)constants[31]}
    			) )) {
    			World.select(triggerPlayernum, i, constants[2]);
    			Waiter.awaitSync();
    			break;
    		}}
    		break;
    	}
    	case 1:
    	{
    		// Each step sends one option index, with -1 as the last argument. Step 0 first selects
    		// entry 0 and sends 1, step 1 sends 0, step 2 sends 1, step 3 sends 2 and step 4 sends
    		// 0.
    		if(player.progress.step == constants[2]) {
    		World.select(triggerPlayernum, constants[2], constants[2]);
    		PacketSender.getInstance().sendSelect(triggerPlayernum, constants[1], constants[32]);
    		Waiter.awaitSync();
    		} else if(player.progress.step == constants[1]) {
    			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[2], constants[32]);
    			Waiter.awaitSync();
    		} else if(player.progress.step == constants[5]) {
    			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[1], constants[32]);
    			Waiter.awaitSync();
    		} else if(player.progress.step == constants[6]) {
    			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[5], constants[32]);
    			Waiter.awaitSync();
    		} else if(player.progress.step == constants[8]) {
    			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[2], constants[32]);
    			Waiter.awaitSync();
    		}
    		break;
    	}
    	case 2:
    	{
    		if(player.progress.step == constants[2]) {
	   	    	 // Uses the first non-null inventory item whose kind id is 194, identified by its
	   	    	 // serial, and skips null slots. If no item matches, nothing is used, but
	   	    	 // awaitSync still runs.
	   	    	 for(int i=constants[2]; i < player.items.length; i++) {
	   	    		 Item2 he;
	   	    		if( (he=player.items[i]) != null && he.kind.id == constants[33]) {
	   	    			 PacketSender.getInstance().useItem(he.serial);
	   	    			break;
	   	    		}
	   	    	 }
	   	     	Waiter.awaitSync();
    		} else if(player.progress.step == constants[1]) {
    			// On map 22, this calls setPending(-1) and then advance(0, 1, false). Otherwise it
    			// calls moveToMap(22, -1, -1, -1), which leaves the step unchanged, so the next
    			// call at this step checks the map again.
    			if(GameMap.currentId == constants[34]) {
    			 setPending(constants[32]);
    			 advance(constants[2], constants[1],constants[2]!=0);
    			} else {
    		     moveToMap(constants[34],constants[32],constants[32],constants[32]);
    			}
    		}
    		break;
    	}
    	case 3:
    	{
    		if(player.progress.step == constants[2]) {
    			// Step 0 pauses 2 s, selects entry 0 of World index 4, then sends an action with
    			// the arguments 9, 0 and 3.
    			GameSession.sleep(2000L);
    			World.select(constants[8], constants[2], constants[2]);
    			PacketSender.getInstance().sendAction(constants[0], constants[2], constants[6]);
    			Waiter.awaitSync();
    		} else if(player.progress.step == constants[1]) {
   	    	 // This is the same inventory scan as stage 2, but it matches kind id 23.
   	    	 for(int i=constants[2]; i < player.items.length; i++) {
   	    		 Item2 he;
   	    		if( (he=player.items[i]) != null && he.kind.id == constants[35]) {
   	    			PacketSender.getInstance().useItem(he.serial);
   	    			break;
   	    		}
   	    	 }
   	     	Waiter.awaitSync();
    		} else if(player.progress.step == constants[5]) {
    			// Steps 2 and 3 both require map 23 and differ only in the first advance argument,
    			// 1 versus 2.
    			if(GameMap.currentId == constants[35]) {
    			 setPending(constants[32]);
    			 advance(constants[1], constants[1],constants[2]!=0);
    			} else {
    		     moveToMap(constants[35],constants[32],constants[32],constants[32]);
    			}
    		} else if(player.progress.step == constants[6]) {
    			if(GameMap.currentId == constants[35]) {
    				 setPending(constants[32]);
    				 advance(constants[5], constants[1],constants[2] != 0);
    				} else {
    				     moveToMap(constants[35],constants[32],constants[32],constants[32]);
    				}
    		}
    		break;
    	}
    	case 4:
    	{
    		// Steps 0 and 1 require map 21 and step 2 requires map 23. The pending values are -1,
    		// 209 and 210, and advance's first argument is -1, 3 and 4 respectively.
    		if(player.progress.step == constants[2]) {
    			if(GameMap.currentId == constants[36]) {
    			 setPending(constants[32]);
    			 advance(constants[32], constants[1], constants[2]!=0);
    			} else {
    			this.moveToMap(constants[36], constants[32],constants[32],constants[32]);
    			}
    		} else if(player.progress.step == constants[1]) {
    			if(GameMap.currentId == constants[36]) {
        			 setPending(constants[37]);
        			 advance(constants[6], constants[1], constants[2]!=0);
    			} else {
        			this.moveToMap(constants[36], constants[32],constants[32],constants[32]);
        			}
    		} else if(player.progress.step == constants[5]) {
    			if(GameMap.currentId == constants[35]) {
        			 setPending(constants[38]);
        			 advance(constants[8], constants[1], constants[2]!=0);
    			} else {
        			this.moveToMap(constants[35], constants[32],constants[32],constants[32]);
        			}
    		}
    		break;
    	}
    	case 5:
    	{
    		// Both steps require map 20. Step 0 sets pending -1 and advances with 3; step 1 sets
    		// pending 211 and advances with 54.
    		if(player.progress.step == constants[2]) {
    			if(GameMap.currentId == constants[3]) {
    			 setPending(constants[32]);
    			 advance(constants[6], constants[1], constants[2]!=0);
    			} else {
    			this.moveToMap(constants[3], constants[32],constants[32],constants[32]);
    			}
    		} else if(player.progress.step == constants[1]) {
    			if(GameMap.currentId == constants[3]) {
        			 setPending(constants[39]);
        			 advance(constants[40], constants[1], constants[2]!=0);
        			} else {
        			this.moveToMap(constants[3], constants[32],constants[32],constants[32]);
        			}
    		}
    		break;
    	}
    	case 6:
    	{
    		if(player.progress.step == constants[2]) {
    			// Step 0 waits until the map id is 26 before calling setPending(-1) and
    			// advance(-1, 1, false).
    			if(GameMap.currentId == constants[41]) {
       			 setPending(constants[32]);
       			 advance(constants[32], constants[1], constants[2]!=0);
       			} else {
       			this.moveToMap(constants[41], constants[32],constants[32],constants[32]);
       			}
    		} else if(player.progress.step == constants[1]) {
    			// Steps 1, 2 and 3 move to maps 2, 71 and 26 respectively, with -2 as the second
    			// argument, and pause 500 ms. None of them calls advance.
    			this.moveToMap(constants[5], constants[42], constants[32],constants[32]);
    			GameSession.sleep(500L);
    		} else if(player.progress.step == constants[5]) {
    			this.moveToMap(constants[43], constants[42], constants[32],constants[32]);
    			GameSession.sleep(500L);
    		} else if(player.progress.step == constants[6]) {
    			this.moveToMap(constants[41], constants[42], constants[32],constants[32]);
    			GameSession.sleep(500L);
    		}
    		break;
    	}
    	case 7:
    	{
    		if(player.progress.step == constants[2]) {
    			// Step 0 follows the same pattern on map 71: it advances when there and moves
    			// there when not.
    			if(GameMap.currentId == constants[43]) {
          			 setPending(constants[32]);
          			 advance(constants[32], constants[1], constants[2]!=0);
          			} else {
          			this.moveToMap(constants[43], constants[32],constants[32],constants[32]);
          			}
    		} else if(player.progress.step == constants[1]) { 
    			// Step 1 moves to the tile X map with -2. It then selects entry 0 for tile Y and
    			// sends option 1 straight away, without checking GameMap.currentId.
    			this.moveToMap(x, constants[42], constants[32],constants[32]);
   	    	 	  	World.select(triggerPlayernum, constants[2], constants[2]);
   	    	 		PacketSender.getInstance().sendSelect(triggerPlayernum, constants[1], constants[32]);
   	    	 		Waiter.awaitSync();
   	    	 }  else if(player.progress.step == constants[5]) {
   	    		 PacketSender.getInstance().sendSelect(triggerPlayernum, constants[2], constants[32]);
    			Waiter.awaitSync();
   	    	 } else if(player.progress.step == constants[6]) {
    			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[1], constants[32]);
    			Waiter.awaitSync();
   	    	 } else if(player.progress.step == constants[8]) {
    			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[1], constants[32]);
    			Waiter.awaitSync();
   	    	 } else if(player.progress.step == constants[9]) {
    			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[5], constants[32]);
    			Waiter.awaitSync();
   	    	} else if(player.progress.step == constants[11]) {
   	    		 // Steps 6 and 11, like step 1, call World.select on entry 0 before sending; the
   	    		 // other steps send without it.
   	    		 World.select(triggerPlayernum, constants[2],constants[2]);
       	    	PacketSender.getInstance().sendSelect(triggerPlayernum, constants[5], constants[32]);
       	    	Waiter.awaitSync();
      	    	}  else if(player.progress.step == constants[12]) {
       	    		PacketSender.getInstance().sendSelect(triggerPlayernum, constants[2], constants[32]);
        			Waiter.awaitSync();
       	    	 } else if(player.progress.step == constants[14]) {
        			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[5], constants[32]);
        			Waiter.awaitSync();
       	    	 }
        			 else if(player.progress.step == constants[0]) {
        			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[5], constants[32]);
        			Waiter.awaitSync();
       	    	}
        			 else if(player.progress.step == constants[16]) {
        			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[1], constants[32]);
        			Waiter.awaitSync();
       	    	} else if(player.progress.step == constants[17]) {
       	    		World.select(triggerPlayernum, constants[2], constants[2]);
       	    		PacketSender.getInstance().sendSelect(triggerPlayernum, constants[2], constants[32]);
       	    		Waiter.awaitSync();
      	    	}  else if(player.progress.step == constants[19]) {
       	    		PacketSender.getInstance().sendSelect(triggerPlayernum, constants[1], constants[32]);
        			Waiter.awaitSync();
       	    	 } else if(player.progress.step == constants[20]) {
        			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[5], constants[32]);
        			Waiter.awaitSync();
       	    	 } else if(player.progress.step == constants[22]) {
            			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[5], constants[32]);
            			Waiter.awaitSync();
           	    	 }  else if(player.progress.step == constants[23]) {
            			PacketSender.getInstance().sendSelect(triggerPlayernum, constants[1], constants[32]);
            			Waiter.awaitSync();
           	    	}
    		break;
    	}
    	case 8:
    	{
    		if(player.progress.step == constants[2]) {
    			// Step 0 waits for map 26 before calling setPending(-1) and advance(-1, 1, false).
    			if(GameMap.currentId == constants[41]) {
         			 setPending(constants[32]);
         			 advance(constants[32], constants[1], constants[2]!=0);
         			} else {
         			this.moveToMap(constants[41], constants[32],constants[32],constants[32]);
         			}
    		} else {
    			// Every step other than 0 moves to the tile X map and resets the tile Y entry in
    			// World. It then repeats stage 0's name search and select, adding a 1 s pause
    			// after the wait.
    			this.moveToMap(x, constants[42], constants[32],constants[32]);
    			World.reset(triggerPlayernum);
    			CreatureType tl = Tower.tileTypes[triggerPlayernum];
        		for(int i=constants[2]; i < tl.names.length; i++) {
        			if(tl.names[i][constants[2]].equals(StringDecoder.bytesToString(new byte[]{(byte)constants[2],(byte)constants[4],(byte)constants[2],(byte)constants[7],(byte)constants[2],(byte)constants[10],(byte)constants[2],(byte)constants[13],(byte)constants[2],(byte)constants[15],(byte)constants[2],(byte)constants[18],(byte)constants[2],(byte)constants[21],(byte)constants[2],(byte)constants[24],(byte)constants[26],(byte)constants[28],(byte)constants[2],(byte)constants[31]}
        			) )) {
        			World.select(triggerPlayernum, i, constants[2]);
        			Waiter.awaitSync();
        			GameSession.sleep(1000L);
        			break;
        		}}
    		}
    		break;
    	}
    	}
    }    

    @Override
    protected void update()
    {
        Game player = Game.getInstance();
        // Once the stage reaches 9, this logs a fixed decoded message and sets
        // GameEngine.currentScreen to null; stop is not called on this path.
        if(isReady(player)) 
        {
        	byte[] b = new byte[]{(byte)constants[2],(byte)constants[44],(byte)constants[2],(byte)constants[45],(byte)constants[2],(byte)constants[31],(byte)constants[2],(byte)constants[46],(byte)constants[2],(byte)constants[47]};
        	GameEngine.logMessage(StringDecoder.bytesToString(b));
        	GameEngine.currentScreen = null;
        }
        else
        {
            // The tile X value serves both as the map id compared against GameMap.currentId and as
            // the moveToMap target; tile Y is the index used for selects.
            byte tileX = World.getTileX();
            byte tileY = World.getTileY();
            // shouldStop is checked before progress is read, so a player with null progress still
            // goes through it first. stop receives false.
            if (shouldStop(player))            	
                stop(constants[2]!=0);
            else if(player.progress==null) {
            	if(GameMap.currentId != tileX) {
                    moveToMap(tileX, constants[42], constants[32],constants[32]);            		
            	} else {
            		    	 World.select(tileY, constants[2], constants[2]);
            		PacketSender.getInstance().sendSelect(tileY, constants[2], constants[32]);
            		Waiter.awaitSync();
            		pending = constants[32];
            	}
            }
            else if(player.progress.step >= player.progress.steps.length - constants[1]) {
            	if(GameMap.currentId != tileX) {
                    moveToMap(tileX, constants[42], constants[32],constants[32]);            		
            	} else {
            		World.select(tileY, constants[2], constants[2]);
            		PacketSender.getInstance().sendSelect(tileY, constants[2], constants[32]);
            		Waiter.awaitSync();
            		pending = constants[32];
            	}
            }
            else 
                handleState(player, tileX, tileY);
        }
    
    }    
    
    @Override
    public String toString() {
        // The label is built from table bytes decoded by StringDecoder and reads no instance
        // state.
        return StringDecoder.bytesToString(new byte[]{(byte)constants[2],(byte)constants[48],(byte)constants[2],(byte)constants[21],(byte)constants[2],(byte)constants[49],(byte)constants[2],(byte)constants[45],(byte)constants[2],(byte)constants[13],(byte)constants[2],(byte)constants[4],(byte)constants[2],(byte)constants[50],(byte)constants[2],(byte)constants[13],(byte)constants[2],(byte)constants[51],(byte)constants[2],(byte)constants[52]}
        );
    }
    // Integer table filled once at class initialization and used for all values above.
    private static int[] constants;

    /**
     * This is public, so it can rebuild the table after clears has set it to null.
     */
    public static void cinitclone() {
        initTable();
    }

    private static void initTable() {
        // Each entry is computed at run time from XOR, shifts, sums and string lengths. For
        // example, constants[2] is 0x39 & ~0x39 = 0, constants[1] is " ".length() = 1,
        // constants[32] is -1 and constants[42] is -2. These are the zero index, the value that
        // compares true with != 0, and the -1 and -2 arguments used throughout.
        constants = new int[53];
        constants[0] = 0xB1 ^ 0xB8;
        constants[1] = " ".length();
        constants[2] = (0x84 ^ 0xBD) & ~(0x5F ^ 0x66);
        constants[3] = (0xAB ^ 0xAE) << (" ".length() << " ".length());
        constants[4] = (0x52 ^ 0x75) << " ".length();
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = -(0x7E ^ 0x73);
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0x29 ^ 0x2C;
        constants[10] = 0x76 ^ 0x1F;
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0x80 ^ 0x87;
        constants[13] = " ".length() << (0x60 ^ 0x65);
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0x77 ^ 0x14;
        constants[16] = (0x4F ^ 0x4A) << " ".length();
        constants[17] = 0xA7 ^ 0xAC;
        constants[18] = (0 ^ 0xD) << "   ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x61 ^ 0x6C;
        constants[21] = 0x10 ^ 0x65;
        constants[22] = (0x9F ^ 0x98) << " ".length();
        constants[23] = 0x6E ^ 0x61;
        constants[24] = 0x65 ^ 0x1C;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = (0x77 ^ 0x78) << " ".length();
        constants[27] = 0x58 ^ 0x49;
        constants[28] = -(0x94 ^ 0xAD);
        constants[29] = (0x5C ^ 0x55) << " ".length();
        constants[30] = 0x3F ^ 0x2C;
        constants[31] = (0x11 ^ 0x26) << " ".length();
        constants[32] = -" ".length();
        constants[33] = (0x6F ^ 0xE) << " ".length();
        constants[34] = (0xBB ^ 0xB0) << " ".length();
        constants[35] = 0x81 ^ 0x96;
        constants[36] = 0xAE ^ 0xBB;
        constants[37] = 0 + 49 - -139 + 21;
        constants[38] = (0xF8 ^ 0x91) << " ".length();
        constants[39] = 12 + 187 - 137 + 149;
        constants[40] = (0x5E ^ 0x45) << " ".length();
        constants[41] = (0x74 ^ 0x79) << " ".length();
        constants[42] = -"  ".length();
        constants[43] = 0x3F ^ 0x78;
        constants[44] = (0x28 ^ 0x23) << "   ".length();
        constants[45] = 0xAE ^ 0xC1;
        constants[46] = 0xE ^ 0x69;
        constants[47] = 0x2B ^ 0xA;
        constants[48] = 0x67 ^ 0x26;
        constants[49] = (0x77 ^ 0x6A) << (" ".length() << " ".length());
        constants[50] = (0x66 ^ 0x4D) << " ".length();
        constants[51] = 0x97 ^ 0xA6;
        constants[52] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    }
    public static void clears() {
        // After this call, isReady, update, handleState and toString throw NullPointerException on
        // their first table read until cinitclone runs again.
        constants = null;
    }
}
