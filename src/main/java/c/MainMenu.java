/*
 * Runs the login and registration form: it lays out up to four text fields from canvas metrics,
 * animates them, sends keys and touches to whichever field has focus, and turns command ids into
 * validation, dialogs, stored settings and network requests. Every numeric literal is read from
 * the static constants table, which the static initializer fills before any instance exists and
 * clears() later nulls. registerMode decides whether the confirm and optional fields are ticked,
 * painted and reachable. focusIndex, from 0 to 3, picks the focused field. Commands built with
 * this screen as listener come back through onCommand with ids taken from the table.
 */
package c;

import javax.microedition.lcdui.Image;

public final class MainMenu extends GameScreen2 implements Listener {

   /**
    * Name field: focused at start, labelled with the name label, and the only field checked for
    * allowed characters and a minimum length during registration.
    */
   private InputField gap;
   private InputField passwordField;
   private InputField confirmField;
   private InputField optionalField;
   private static MainMenu instance;
   /**
    * Index of the focused row: 0 name, 1 password, 2 confirm, 3 optional. In login mode, rows 2
    * and 3 have no field, and on non-touch layouts row 2 makes update offer the option command.
    */
   private int focusIndex;
   private int fieldWidth;
   /**
    * Current vertical offset, reset to -50 on activate and eased toward targetOffsetY in update.
    */
   private int offsetY;
   private int targetOffsetY;
   /**
    * Both flags start false because constants[1] is 0. The table is already filled here because
    * the static initializer runs before any instance field initializer.
    */
   private boolean optionOn = constants[1] != 0;
   private boolean registerMode = constants[1] != 0;
   private MenuItem loginCommand;
   private MenuItem optionCommand;
   private MenuItem registerCommand;
   private MenuItem currentCommand;
   public static Image headerImage;
   private int fieldY;
   private String[] tipLines;
   /**
    * Starts at -1, and update only advances tips while tipIndex is at least 0, so tipLines stays
    * null until tipIndex is raised.
    */
   private int tipIndex = constants[6];
   /**
    * Bounce state starts with step 2, speed 0, offset -40 and direction 1, and is advanced in
    * update.
    */
   private int bounceStep = constants[2];
   private int bounceSpeed = constants[1];
   private int bounceOffset = constants[7];
   private int bounceDirection = constants[4];
   public static boolean paused;
   private String inputText = "";
   /**
    * Lookup table for every literal in this class, filled by initConstantTable. Index 1 holds 0
    * and index 4 holds 1, so "constants[4] != 0" means true and "constants[1] != 0" means false.
    */
   private static int[] constants;

   static {
      Static.regClass(90);
      // Fills the constants table before the first instance is built, because field initializers
      // and the constructor index into it.
      cinitclone();
   }

   @Override
   public final void activate() {
      // Writes a generated value under this key only when none is stored yet, so the value
      // survives later activations.
      if(RecordStorage.readString(StringCipher.decode("")) == null) {
         RecordStorage.writeString(StringCipher.decode(""), MenuScreen2.randomCode());
      }

      // Puts the form back above its target so it slides in again, and returns to login mode.
      this.offsetY = constants[0];
      this.registerMode = constants[1] != 0;
      World.worldHeight = GameCanvas.screenHeight;
      // Map type 2 sends event 0; any other map type re-sends the random flag chosen in the
      // constructor.
      if(GameCanvas.mapType == constants[2]) {
         GameCanvas.onEvent(constants[1]);
      } else {
         GameCanvas.onEvent(TileMap.flagM);
      }

      // The parent activation runs after worldHeight is set to the screen height.
      super.activate();
      if(World.worldCache != null) {
         World.worldCache = null;
      }

      // The menu is replaced with a fresh CarouselView only when one already exists; a null menu
      // stays null.
      if(GameCanvas.menu != null) {
         GameCanvas.menu = new CarouselView();
      }

      GameCanvas.compactLayout = constants[1] != 0;
      // The left soft key becomes the login-label item with id 2005, which onCommand answers with
      // a two-choice menu.
      this.leftCommand = this.currentCommand = new MenuItem(Strings.loginLabel, this, constants[3], (Object)null);
      World.worldQueue.removeAllElements();
   }

   /**
    * Does the same reset as activate, but turns registration mode on, gives the left key id 20051,
    * and leaves World.worldQueue alone.
    */
   public final void restart(boolean z) {
      this.registerMode = constants[4] != 0;
      this.offsetY = constants[0];
      World.worldHeight = GameCanvas.screenHeight;
      if(GameCanvas.mapType == constants[2]) {
         GameCanvas.onEvent(constants[1]);
      } else {
         GameCanvas.onEvent(TileMap.flagM);
      }

      super.activate();
      if(World.worldCache != null) {
         World.worldCache = null;
      }

      if(GameCanvas.menu != null) {
         GameCanvas.menu = new CarouselView();
      }

      GameCanvas.compactLayout = constants[1] != 0;
      this.leftCommand = this.currentCommand = new MenuItem(StringCipher.decode(""), this, constants[5], (Object)null);
   }

   /**
    * Registers itself as the shared instance and builds all four fields, whatever the mode, so
    * that switching modes later only changes which fields are ticked, painted and focusable.
    */
   public MainMenu() {
      instance = this;
      this.registerMode = constants[1] != 0;
      // The current time modulo 9 gives a value from 0 to 8. The values 5 and 6 are replaced by 4,
      // so the flag is never 5 or 6. For example, a millisecond count with remainder 6 yields 4.
      TileMap.flagM = (byte)((int)(System.currentTimeMillis() % 9L));
      if(TileMap.flagM == constants[8] || TileMap.flagM == constants[9]) {
         TileMap.flagM = (byte)constants[10];
      }

      World.setFlag(constants[4] != 0);
      World.worldTimer = constants[11];
      // Screens taller than 200 put the target 80 above cellHeight; shorter screens put it 65
      // above.
      if(GameCanvas.screenHeight > constants[12]) {
         this.targetOffsetY = GameCanvas.cellHeight - constants[13];
      } else {
         this.targetOffsetY = GameCanvas.cellHeight - constants[14];
      }

      this.offsetY = constants[0];
      // The field width is the screen width minus 30, clamped to the range 135 to 155. A 240-wide
      // screen gives 210, which becomes 155. A 128-wide screen gives 98, which becomes 135.
      this.fieldWidth = GameCanvas.screenWidth - constants[15];
      if(this.fieldWidth < constants[16]) {
         this.fieldWidth = constants[16];
      }

      if(this.fieldWidth > constants[17]) {
         this.fieldWidth = constants[17];
      }

      // The first field sits itemHeight plus 5 above cellHeight. Screens 160 or fewer pixels tall
      // pin it at y=20 instead.
      this.fieldY = GameCanvas.cellHeight - GameScreen2.itemHeight - constants[8];
      if(GameCanvas.screenHeight <= constants[18]) {
         this.fieldY = constants[19];
      }

      this.gap = new InputField();
      this.gap.label = Strings.nameLabel;
      // Every field shares x = cellWidth - 77, from 20 + 57.
      this.gap.posX = GameCanvas.cellWidth - constants[19] - constants[20];
      this.gap.posY = this.fieldY;
      this.gap.width = this.fieldWidth;
      this.gap.height = GameScreen2.itemHeight + constants[2];
      this.gap.focused = constants[4] != 0;
      // The name and optional fields use input mode 3; the password and confirm fields use mode 2.
      this.gap.setInputMode(constants[21]);
      // These static references are shared by every InputField and are set once here.
      InputField.midlet = AppMidlet.instance;
      InputField.canvas = GameCanvas2.instance;
      this.passwordField = new InputField();
      this.passwordField.label = Strings.passwordLabel;
      this.passwordField.posX = GameCanvas.cellWidth - constants[19] - constants[20];
      // The compound assignment moves fieldY down 35 for each following field, so the fields land
      // at fieldY, +35, +70 and +105, and fieldY ends at the last row.
      this.passwordField.posY = this.fieldY += constants[22];
      this.passwordField.width = this.fieldWidth;
      this.passwordField.height = GameScreen2.itemHeight + constants[2];
      this.passwordField.focused = constants[1] != 0;
      this.passwordField.setInputMode(constants[2]);
      this.confirmField = new InputField();
      this.confirmField.label = Strings.confirmFieldLabel;
      this.confirmField.posX = GameCanvas.cellWidth - constants[19] - constants[20];
      this.confirmField.posY = this.fieldY += constants[22];
      this.confirmField.width = this.fieldWidth;
      this.confirmField.height = GameScreen2.itemHeight + constants[2];
      this.confirmField.focused = constants[1] != 0;
      this.confirmField.setInputMode(constants[2]);
      this.optionalField = new InputField();
      this.optionalField.label = StringCipher.decode("");
      this.optionalField.posX = GameCanvas.cellWidth - constants[19] - constants[20];
      this.optionalField.posY = this.fieldY += constants[22];
      this.optionalField.width = this.fieldWidth;
      this.optionalField.height = GameScreen2.itemHeight + constants[2];
      this.optionalField.focused = constants[1] != 0;
      this.optionalField.setInputMode(constants[21]);
      this.optionOn = constants[4] != 0;
      // A saved name pre-fills the name and password fields. A name starting with the decoded
      // prefix clears both fields instead.
      if(MenuScreen2.saveName != null) {
         if(MenuScreen2.saveName.startsWith(StringCipher.decode(""))) {
            this.gap.setText("");
            this.passwordField.setText("");
         } else {
            this.gap.setText(MenuScreen2.saveName);
            this.passwordField.setText(MenuScreen2.saveKey);
         }
      }

      // Starts on row 0, matching the name field's focused flag set above.
      this.focusIndex = constants[1];
      // Ids 2000, 2001 and 2002 route to tutorial/save, option toggle and registration checks in
      // onCommand.
      this.loginCommand = new MenuItem(Strings.acceptLabel, this, constants[23], (Object)null);
      this.optionCommand = new MenuItem(Strings.optionLabel, this, constants[24], (Object)null);
      this.registerCommand = new MenuItem(Strings.registerLabel, this, constants[25], (Object)null);
      new MenuItem(Strings.loginLabel, this, constants[26], (Object)null);
      // registerMode is always false at this point, so the first branch is the one taken when the
      // screen is built.
      if(!this.registerMode) {
         this.leftCommand = this.currentCommand = new MenuItem(Strings.loginLabel, this, constants[3], (Object)null);
      } else {
         this.leftCommand = this.currentCommand = new MenuItem(Strings.backLabel, this, constants[5], (Object)null);
      }

      // Wide touch screens (320 or more pixels) get no center key and login on the right.
      // Otherwise login goes in the center and the right key is the name field's own item.
      if(GameCanvas.touchLayout && GameCanvas.screenWidth >= constants[27]) {
         this.centerCommand = null;
         this.rightCommand = this.loginCommand;
      } else {
         this.centerCommand = this.loginCommand;
         this.rightCommand = this.gap.menuItem;
      }

   }

   public static MainMenu getInstance() {
      return instance;
   }

   /**
    * Keeps the flag in GameCanvas.compactLayout and stores 1 for true or 2 for false. Command 3001
    * enables it and 3000 disables it.
    */
   private static void setSoundEnabled(boolean enabled) {
      GameCanvas.compactLayout = enabled;
      RecordStorage.writeInt(StringCipher.decode(""), enabled?constants[4]:constants[2]);
   }

   /**
    * Shows the wait prompts, then sends client info before the account packet. The account packet
    * carries the given name plus the current password and optional field text.
    */
   private void loginWith(String name) {
      AppMidlet.label = AppMidlet.values[constants[1]];
      GameCanvas.showPrompt(Strings.waitText);
      GameCanvas.showInfo(constants[21]);
      GameCanvas.showPrompt(Strings.accountWaitText);
      PacketSender.getInstance().sendClientInfo();
      PacketSender.getInstance().sendAccountDetails(name, this.passwordField.getText(), this.optionalField.getText());
   }

   @Override
   public final void update() {
      // The timer counts up by 1 and wraps to 100 once it passes screenWidth*3 + 100. For a
      // 240-wide screen, that is 820.
      World.worldTimer += constants[4];
      if(World.worldTimer > GameCanvas.screenWidth * constants[21] + constants[11]) {
         World.worldTimer = constants[11];
      }

      // Only visible fields are ticked, so the confirm and optional fields stay idle in login
      // mode.
      this.gap.tick();
      this.passwordField.tick();
      if(this.registerMode) {
         this.confirmField.tick();
         this.optionalField.tick();
      }

      if(this.targetOffsetY != this.offsetY) {
         // Halves the remaining distance each frame with an arithmetic shift. For example, from
         // -50 toward 100 the gap of 150 gives a step of 75, landing on 25.
         this.offsetY += this.targetOffsetY - this.offsetY >> constants[4];
      }

      // Touch layouts show only a right key: register or login, depending on mode. Key layouts
      // pick the center key from the mode and focus row, and relabel the option command to show
      // optionOn.
      if(GameCanvas.touchLayout) {
         this.centerCommand = null;
         if(this.registerMode) {
            this.rightCommand = this.registerCommand;
         } else {
            this.rightCommand = this.loginCommand;
         }
      } else if(this.registerMode) {
         this.centerCommand = this.registerCommand;
      } else if(this.focusIndex == constants[2]) {
         this.centerCommand = this.optionCommand;
         if(this.optionOn) {
            this.centerCommand.label = Strings.optionOnLabel;
         } else {
            this.centerCommand.label = Strings.optionLabel;
         }
      } else {
         this.centerCommand = this.loginCommand;
      }

      // Bounce step from the initial state: the offset holds at -40 while the speed grows by 2
      // each frame. The offset climbs through -38, -34, -28, -20 and -10 to 2. There the direction
      // flips and the speed drops by 4 to 10. The offset then falls until the speed reaches 0, and
      // the direction flips back.
      if(this.bounceSpeed >= 0) {
         this.bounceOffset += this.bounceDirection * this.bounceSpeed;
         this.bounceSpeed += this.bounceDirection * this.bounceStep;
         if(this.bounceSpeed <= 0) {
            this.bounceDirection = -this.bounceDirection;
         }

         if(this.bounceOffset > 0) {
            this.bounceDirection = -this.bounceDirection;
            this.bounceSpeed -= constants[2] * this.bounceStep;
         }
      }

      // Advances the tip every 100 frames, wraps to the first tip past the end, and re-splits it
      // to the screen width minus 40.
      if(this.tipIndex >= 0 && GameCanvas.frameCounter % constants[11] == 0) {
         this.tipIndex += constants[4];
         if(this.tipIndex >= Strings.tips.length) {
            this.tipIndex = constants[1];
         }

         this.tipLines = BitmapFont.fontTitle.splitLines(Strings.tips[this.tipIndex], GameCanvas.screenWidth - constants[28]);
      }

   }

   @Override
   public final void onEvent(int key) {
      // The key goes only to the first focused field in this order; the confirm and optional
      // fields are considered only in registration mode. The parent handler always sees the key
      // afterwards.
      if(this.gap.focused) {
         this.gap.handleKey(key);
      } else if(this.passwordField.focused) {
         this.passwordField.handleKey(key);
      } else if(this.registerMode && this.confirmField.focused) {
         this.confirmField.handleKey(key);
      } else if(this.registerMode && this.optionalField.focused) {
         this.optionalField.handleKey(key);
      }

      super.onEvent(key);
   }

   @Override
   public final void deactivate() {
      super.deactivate();
   }

   @Override
   public final void paint(ScaledGraphics graphics) {
      // Clears the screen with colour 0 before drawing the background. The header image sits 45
      // above the name field, or 40 above it on screens 220 or fewer pixels tall.
      graphics.setColor(constants[1]);
      graphics.fillRect(constants[1], constants[1], GameCanvas.screenWidth, GameCanvas.screenHeight);
      GameCanvas.paintBackground(graphics);
      int imageY = this.gap.posY - constants[29];
      if(GameCanvas.screenHeight <= constants[30]) {
         imageY += 5;
      }

      // With no overlay, the form is drawn. While an overlay such as the confirmation dialog is
      // up, only the tip lines are drawn in its place.
      if(GameCanvas.overlay == null) {
         if(this.registerMode) {
            // The border is 170 wide and starts 85 left of center and 15 above the name field. It
            // is 150 tall in registration mode and 90 in login mode, to cover two or four fields.
            Utils.drawBorder(GameCanvas.cellWidth - constants[31], this.gap.posY - constants[32], constants[33], constants[34], graphics);
         } else {
            Utils.drawBorder(GameCanvas.cellWidth - constants[31], this.gap.posY - constants[32], constants[33], constants[35], graphics);
         }

         // The header image is skipped on screens 160 or fewer pixels tall, where fieldY is pinned
         // to 20 and leaves no room above the form.
         if(GameCanvas.screenHeight > constants[18] && headerImage != null) {
            graphics.drawImage(headerImage, GameCanvas.cellWidth, imageY - constants[2], constants[21]);
         }

         this.gap.paint(graphics);
         this.passwordField.paint(graphics);
         if(this.registerMode) {
            this.confirmField.paint(graphics);
            this.optionalField.paint(graphics);
         }

         // Resets the clip to the whole screen before drawing placeholder text, so that text is
         // not limited by any clip left by the field painting above.
         graphics.setClip(constants[1], constants[1], GameCanvas.screenWidth, GameCanvas.screenHeight);
         int row = constants[1];
         // On screens wider than 200, an empty field shows its label inside it, in a different
         // font when focused. On narrower screens, short labels are drawn 35 to the left of the
         // fields.
         if(GameCanvas.screenWidth > constants[12]) {
            if(this.gap.getText().equals("")) {
               if(!this.gap.focused) {
                  BitmapFont.fontLarge.drawString(graphics, Strings.nameLabel, this.gap.posX + constants[8], this.gap.posY + constants[36], constants[1]);
               } else {
                  BitmapFont.kindEleven.drawString(graphics, Strings.nameLabel, this.gap.posX + constants[8], this.gap.posY + constants[36], constants[1]);
               }
            }

            if(this.passwordField.getText().equals("")) {
               if(!this.passwordField.focused) {
                  BitmapFont.fontLarge.drawString(graphics, Strings.passwordLabel, this.passwordField.posX + constants[8], this.passwordField.posY + constants[36], constants[1]);
               } else {
                  BitmapFont.kindEleven.drawString(graphics, Strings.passwordLabel, this.passwordField.posX + constants[8], this.passwordField.posY + constants[36], constants[1]);
               }
            }

            if(this.registerMode) {
               if(this.confirmField.getText().equals("")) {
                  if(!this.confirmField.focused) {
                     BitmapFont.fontLarge.drawString(graphics, Strings.confirmLabel, this.confirmField.posX + constants[8], this.confirmField.posY + constants[36], constants[1]);
                     BitmapFont.fontLarge.drawString(graphics, Strings.passwordLabel, this.confirmField.posX + constants[37], this.confirmField.posY + constants[36], constants[1]);
                  } else {
                     BitmapFont.kindEleven.drawString(graphics, Strings.confirmLabel, this.confirmField.posX + constants[8], this.confirmField.posY + constants[36], constants[1]);
                     BitmapFont.kindEleven.drawString(graphics, Strings.passwordLabel, this.confirmField.posX + constants[37], this.confirmField.posY + constants[36], constants[1]);
                  }
               }

               if(this.optionalField.getText().equals("")) {
                  if(!this.optionalField.focused) {
                     BitmapFont.fontLarge.drawString(graphics, StringCipher.decode(""), this.optionalField.posX + constants[8], this.optionalField.posY + constants[8], constants[1]);
                  } else {
                     BitmapFont.kindEleven.drawString(graphics, StringCipher.decode(""), this.optionalField.posX + constants[8], this.optionalField.posY + constants[8], constants[1]);
                  }
               }
            }
         } else {
            if(this.gap.getText().equals("")) {
               BitmapFont.fontLarge.drawString(graphics, Strings.nameShortLabel, this.gap.posX - constants[22], this.gap.posY + constants[36], constants[1]);
            }

            if(this.passwordField.getText().equals("")) {
               BitmapFont.fontLarge.drawString(graphics, Strings.passwordShortLabel, this.passwordField.posX - constants[22], this.passwordField.posY + constants[36], constants[1]);
            }

            // On narrow screens in registration mode, the confirm and optional labels are drawn
            // whether or not those fields hold text.
            if(this.registerMode) {
               BitmapFont.fontLarge.drawString(graphics, Strings.confirmShortLabel, this.confirmField.posX - constants[22], this.confirmField.posY - constants[4], constants[1]);
               BitmapFont.fontLarge.drawString(graphics, Strings.passwordShortLabel, this.confirmField.posX - constants[22], this.confirmField.posY + constants[38], constants[1]);
               BitmapFont.fontLarge.drawString(graphics, StringCipher.decode(""), this.optionalField.posX - constants[22], this.optionalField.posY + constants[8], constants[1]);
            }
         }
      } else if(this.tipLines != null) {
         // Tip lines are centered on half the screen width and spaced 10 apart, starting 15 above
         // the name field.
         for(int line = constants[1]; line < this.tipLines.length; ++line) {
            BitmapFont.fontTitle.drawStringWithShadow(graphics, this.tipLines[line], GameCanvas.screenWidth / constants[2], this.gap.posY - constants[32] + line * constants[39], constants[2], BitmapFont.kindEleven);
         }
      }

      String text = StringCipher.decode("");
      // Drawn 5 pixels in from the top-right corner.
      BitmapFont.kindEleven.drawString(graphics, text, GameCanvas.screenWidth - constants[8], constants[8], constants[4]);
      // The parent paints last, so its output covers the form.
      super.paint(graphics);
   }

   @Override
   public final void processInput() {
      // Key index 2 moves focus up and index 8 moves it down, wrapping within 0 to 3. For example,
      // up from row 0 gives -1, which becomes row 3.
      if(GameCanvas.keyDown[constants[2]]) {
         this.focusIndex -= constants[4];
         if(this.focusIndex < 0) {
            this.focusIndex = constants[21];
         }
      } else if(GameCanvas.keyDown[constants[40]]) {
         this.focusIndex += constants[4];
         if(this.focusIndex > constants[21]) {
            this.focusIndex = constants[1];
         }
      }

      // Focus flags and the right soft key follow focusIndex only after a key move. In login mode,
      // rows 2 and 3 leave every field unfocused and keep the previous right key.
      if(GameCanvas.keyDown[constants[2]] || GameCanvas.keyDown[constants[40]]) {
         GameCanvas.clearKeys();
         if(this.focusIndex == constants[4]) {
            this.gap.focused = constants[1] != 0;
            this.passwordField.focused = constants[4] != 0;
            this.confirmField.focused = constants[1] != 0;
            this.optionalField.focused = constants[1] != 0;
            this.rightCommand = this.passwordField.menuItem;
         } else if(this.focusIndex == 0) {
            this.gap.focused = constants[4] != 0;
            this.passwordField.focused = constants[1] != 0;
            this.confirmField.focused = constants[1] != 0;
            this.optionalField.focused = constants[1] != 0;
            this.rightCommand = this.gap.menuItem;
         } else {
            this.gap.focused = constants[1] != 0;
            this.passwordField.focused = constants[1] != 0;
            if(this.registerMode) {
               if(this.focusIndex == constants[2]) {
                  this.confirmField.focused = constants[4] != 0;
                  this.optionalField.focused = constants[1] != 0;
                  this.rightCommand = this.confirmField.menuItem;
               } else if(this.focusIndex == constants[21]) {
                  this.optionalField.focused = constants[4] != 0;
                  this.confirmField.focused = constants[1] != 0;
                  this.rightCommand = this.optionalField.menuItem;
               }
            }
         }
      }

      // Touch changes only focusIndex here; the fields' focused flags are not updated by presses.
      if(GameCanvas.pointerActive) {
         if(GameCanvas.isPressedIn(this.gap.posX, this.gap.posY, this.gap.width, this.gap.height)) {
            this.focusIndex = constants[1];
         } else if(GameCanvas.isPressedIn(this.passwordField.posX, this.passwordField.posY, this.passwordField.width, this.passwordField.height)) {
            this.focusIndex = constants[4];
         } else {
            if(this.registerMode) {
               if(GameCanvas.isPressedIn(this.confirmField.posX, this.confirmField.posY, this.confirmField.width, this.confirmField.height)) {
                  this.focusIndex = constants[2];
               } else if(GameCanvas.isPressedIn(this.optionalField.posX, this.optionalField.posY, this.optionalField.width, this.optionalField.height)) {
                  this.focusIndex = constants[21];
               }
            } else if(GameCanvas.isPressedIn(this.gap.posX - constants[19], GameCanvas.cellHeight + constants[28], constants[13], constants[19])) {
               this.optionOn = this.optionOn?(constants[1] & 1) != 0:(constants[4] & 1) != 0;
            }

            this.focusIndex = constants[2];
         }
      }

      // Pending key states are cleared after the parent handler, so a key is handled only once per
      // frame.
      super.processInput();
      GameCanvas.clearKeys();
   }

   @Override
   public final void onCommand(int id, Object data) {
      switch(id) {
      // Switches to registration mode, focuses the name field, and gives the left key id 10021,
      // which switches back.
      case 1002:
         this.registerMode = constants[4] != 0;
         this.confirmField.focused = constants[1] != 0;
         this.optionalField.focused = constants[1] != 0;
         this.passwordField.focused = constants[1] != 0;
         this.gap.focused = constants[4] != 0;
         this.rightCommand = this.gap.menuItem;
         this.leftCommand = new MenuItem(Strings.backLabel, this, constants[41], (Object)null);
         return;
      case 1003:
         // Any exception from the platform request is printed and otherwise ignored.
         try {
            AppMidlet.instance.platformRequest(StringCipher.decode(""));
         } catch (Exception ex) {
            ex.printStackTrace();
         }
         break;
      case 1004:
         {
            // Builds the settings list. The stored byte picks a disable (id 10041) or enable (id
            // 10042) entry, on non-touch layouts only. Exit is always added, and reset only while
            // this screen is current.
            ItemList list = new ItemList();
            int flag = RecordStorage.readByte(StringCipher.decode(""));
            if(!GameCanvas.touchLayout) {
               if(flag == constants[4]) {
                  list.addElement(new MenuItem(Strings.disableOptionLabel, this, constants[42], (Object)null));
               } else {
                  list.addElement(new MenuItem(Strings.enableOptionLabel, this, constants[43], (Object)null));
               }
            }

            list.addElement(new MenuItem(Strings.exitLabel, this, constants[44], (Object)null));
            if(GameCanvas.currentScreen == this) {
               list.addElement(new MenuItem(Strings.resetLabel, this, constants[45], (Object)null));
            }

            GameCanvas.menu.setItems(list);
            break;
         }
      case 1005:
         GameCanvas.showMenu(Strings.settingQuestion, new MenuItem(StringCipher.decode(""), this, constants[46], (Object)null), new MenuItem(StringCipher.decode(""), this, constants[47], (Object)null));
         return;
      case 1006:
         GameCanvas.showMenu(Strings.exitQuestion, new MenuItem(Strings.yesLabel, this, constants[48], (Object)null), new MenuItem(Strings.cancelLabel, GameCanvas.getInstance(), constants[49], (Object)null));
         return;
      case 1009:
         RecordStorage.resetRecords();
         break;
      case 2000:
         // Pending credentials are saved only when both the name and password are non-empty. The
         // tutorial is shown in either case.
         if(!this.gap.getText().equals("") && !this.passwordField.getText().equals("")) {
            MenuScreen2.pendingName = this.gap.getText();
            MenuScreen2.pendingKey = this.passwordField.getText();
         }

         GameCanvas.tutorial.show();
         break;
      case 2001:
         if(this.optionOn) {
            this.optionOn = constants[1] != 0;
         } else {
            this.optionOn = constants[4] != 0;
         }
         break;
      case 2002:
         {
            // Checks run in this order, and the first failure shows its message and stops: empty
            // name, a disallowed character, empty password, empty confirmation, name shorter than
            // 5 characters, then a password mismatch.
            if(this.gap.getText().equals("")) {
               GameCanvas.showMessage(Strings.emptyNameMessage);
               break;
            }

            char[] chars = this.gap.getText().toCharArray();

            for(int i = constants[1]; i < chars.length; ++i) {
               if(!InputField.isAllowedChar(chars[i])) {
                  GameCanvas.showMessage(Strings.invalidNameMessage);
                  return;
               }
            }

            if(this.passwordField.getText().equals("")) {
               GameCanvas.showMessage(Strings.emptyPasswordMessage);
               break;
            }

            if(this.confirmField.getText().equals("")) {
               GameCanvas.showMessage(Strings.emptyConfirmMessage);
               break;
            }

            this.confirmField.getText().equals("");
            if(this.gap.getText().length() < constants[8]) {
               GameCanvas.showMessage(Strings.shortNameMessage);
               break;
            }

            if(!this.passwordField.getText().equals(this.confirmField.getText())) {
               GameCanvas.showMessage(Strings.passwordMismatchMessage);
               break;
            }

            // A non-empty optional field asks for confirmation through the dialog, and setting it
            // as the overlay makes paint show tips instead of the form. Otherwise a plain menu
            // asks. Both paths end in loginWith through id 4000 or 4001.
            if(!this.optionalField.getText().equals("")) {
               GameCanvas.dialog.showDialog(new StringBuilder(String.valueOf(Strings.confirmParts[constants[1]])).append(StringCipher.decode("")).append(this.gap.getText()).append(StringCipher.decode("")).append(Strings.confirmParts[constants[4]]).toString(), new MenuItem(Strings.yesLabel, this, constants[50], (Object)null), (MenuItem)null, new MenuItem(Strings.cancelLabel, GameCanvas.instance, constants[49], (Object)null));
               GameCanvas.overlay = GameCanvas.dialog;
               return;
            }

            GameCanvas.showMenu(StringCipher.decode(""), new MenuItem(Strings.okLabel, this, constants[51], (Object)null), new MenuItem(Strings.cancelLabel, GameCanvas.instance, constants[49], (Object)null));
            break;
         }
      case 2003:
         AppMidlet.openUrl(StringCipher.decode(""));
         break;
      case 2004:
         // Opens text input; accepting it returns id 20041.
         GameCanvas.inputMenu.open(Strings.inputTitle, new MenuItem(Strings.acceptLabel, this, constants[52], (Object)null), constants[1]);
         break;
      case 2005:
         GameCanvas.showMenu(StringCipher.decode(""), new MenuItem(Strings.acceptLabel, this, constants[53], (Object)null), new MenuItem(Strings.cancelLabel, GameCanvas.instance, constants[49], (Object)null));
         break;
      case 3000:
         // Id 3000 stores the flag as false and id 3001 as true, and both close the menu.
         setSoundEnabled(constants[1] != 0);
         GameCanvas.closeMenu();
         break;
      case 3001:
         setSoundEnabled(constants[4] != 0);
         GameCanvas.closeMenu();
         break;
      case 4000:
         this.loginWith(this.gap.getText());
         break;
      case 4001:
         this.loginWith(this.gap.getText());
         break;
      case 10021:
         // Returns to login mode with the name field focused and restores the left key saved in
         // currentCommand.
         this.registerMode = constants[1] != 0;
         this.confirmField.focused = constants[1] != 0;
         this.passwordField.focused = constants[1] != 0;
         this.gap.focused = constants[4] != 0;
         this.rightCommand = this.gap.menuItem;
         this.leftCommand = this.currentCommand;
         return;
      case 10041:
         // Stores 0 for id 10041 or 1 for id 10042, then shows the saved notice.
         RecordStorage.writeInt(StringCipher.decode(""), constants[1]);
         GameCanvas.showOption(Strings.savedText, constants[54], (MenuItem)null);
         break;
      case 10042:
         RecordStorage.writeInt(StringCipher.decode(""), constants[4]);
         GameCanvas.showOption(Strings.savedText, constants[54], (MenuItem)null);
         break;
      case 10061:
         // Closes the menu, calls MenuScreen.stageFor(-1), and then ends the MIDlet through
         // notifyDestroyed.
         GameCanvas.closeMenu();
         MenuScreen.stageFor(constants[6]);
         AppMidlet.instance.notifyDestroyed();
         break;
      case 20041:
         // Keeps the entered text for ids 200421 and 200422. Empty input shows the empty-name
         // message instead of the send question.
         this.inputText = GameCanvas.inputMenu.field.getText().toString();
         GameCanvas.closeMenu();
         if(this.inputText.equals("")) {
            GameCanvas.showMessage(Strings.emptyNameMessage);
         } else {
            GameCanvas.showMenu(Strings.sendQuestion, new MenuItem(Strings.sendLabel, this, constants[55], (Object)null), new MenuItem(Strings.cancelLabel, this, constants[56], (Object)null));
         }
         break;
      case 20051:
         World.current().restart();
         break;
      case 20052:
         AppMidlet.openUrl(StringCipher.decode(""));
         break;
      case 200421:
         {
            GameCanvas.closeMenu();
            // Sends the text captured under id 20041 after showing the wait prompts with info code
            // 1.
            String recipient = this.inputText;
            AppMidlet.label = AppMidlet.values[constants[1]];
            GameCanvas.showPrompt(Strings.waitText);
            GameCanvas.showInfo(constants[4]);
            GameCanvas.showPrompt(Strings.sendWaitText);
            PacketSender.getInstance().sendMessage(recipient);
            break;
         }
      case 200422:
         // Shows the text captured under id 20041, formatted with sentFormat.
         GameCanvas.showMessage(Strings.format(Strings.sentFormat, this.inputText));
         break;
      default:
         break;
      }

   }

   public static void cinitclone() {
      initConstantTable();
   }

   private static void initConstantTable() {
      // Holds 57 entries. Indices 1 and 4 supply false/0 and true/1 across the class, and the
      // entries from 3 upward include the command ids that onCommand switches on.
      constants = new int[57];
      constants[0] = -50;
      constants[1] = 0;
      constants[2] = 2;
      constants[3] = 2005;
      constants[4] = 1;
      constants[5] = 20051;
      constants[6] = -1;
      constants[7] = -40;
      constants[8] = 5;
      constants[9] = 6;
      constants[10] = 4;
      constants[11] = 100;
      constants[12] = 200;
      constants[13] = 80;
      constants[14] = 65;
      constants[15] = 30;
      constants[16] = 135;
      constants[17] = 155;
      constants[18] = 160;
      constants[19] = 20;
      constants[20] = 57;
      constants[21] = 3;
      constants[22] = 35;
      constants[23] = 2000;
      constants[24] = 2001;
      constants[25] = 2002;
      constants[26] = 2004;
      constants[27] = 320;
      constants[28] = 40;
      constants[29] = 45;
      constants[30] = 220;
      constants[31] = 85;
      constants[32] = 15;
      constants[33] = 170;
      constants[34] = 150;
      constants[35] = 90;
      constants[36] = 7;
      constants[37] = 50;
      constants[38] = 13;
      constants[39] = 10;
      constants[40] = 8;
      constants[41] = 10021;
      constants[42] = 10041;
      constants[43] = 10042;
      constants[44] = 1006;
      constants[45] = 1009;
      constants[46] = 3000;
      constants[47] = 3001;
      constants[48] = 10061;
      constants[49] = 8882;
      constants[50] = 4000;
      constants[51] = 4001;
      constants[52] = 20041;
      constants[53] = 20052;
      constants[54] = 8885;
      constants[55] = 200421;
      constants[56] = 200422;
   }

   /**
    * Drops all static state, including the constants table. cinitclone must run again before any
    * constructor or method reads the table.
    */
   public static void clears() {
      instance = null;
      headerImage = null;
      paused = false;
      constants = null;
   }
}
