/*
 * Plays a frame animation from World.spriteFrames, either at a fixed point or pinned to a player.
 * Each spawn method fills a new instance and adds it to the inherited primary list; draw and
 * update then act on it every frame until update removes it. An effect ends after a set number of
 * passes through its frames or, when expireAt is set, once the clock passes that time. An effect
 * tied to a player is also dropped once that player is neither the current player nor in
 * World.targets.
 */
package app.settings;

public final class SpriteEffect
  extends Screen
{
  private EffectSheet sheet;
  private int frameIndex;
  private int posX;
  private int posY;
  /**
   * 1 draws unmirrored; any other value multiplies each frame's offsetX and selects transform 2.
   */
  private int direction = constants[0];
  private Player target;
  /**
   * Passes still to play, starting at 0 because constants[1] is 0. A counted effect spawned with
   * repeats 0 or 1 plays once.
   */
  private short loopsLeft = ((short)constants[1]);
  /**
   * 0 means counted mode; any other value is the System.currentTimeMillis time after which update
   * removes the effect.
   */
  private long expireAt = 0L;
  private static int[] constants;
  
  static
  {
    Static.regClass(123);
    cinitclone();
  }
  
  public static void spawn(int spriteId, int x, int y, int repeats)
  {
    SpriteEffect spriteEffect2;
    (spriteEffect2 = new SpriteEffect()).sheet = World.spriteFrames[spriteId];
    spriteEffect2.posX = x;
    spriteEffect2.posY = y;
    spriteEffect2.loopsLeft = ((short)repeats);
    primary.addElement(spriteEffect2);
  }
  
  /**
   * Same as spawn plus a direction; -1, for example, flips each frame's x offset.
   */
  public static void spawnWithDirection(int index, int x, int y, int repeats, byte dir)
  {
    SpriteEffect spriteEffect2;
    (spriteEffect2 = new SpriteEffect()).sheet = World.spriteFrames[index];
    spriteEffect2.posX = x;
    spriteEffect2.posY = y;
    spriteEffect2.loopsLeft = ((short)repeats);
    spriteEffect2.direction = dir;
    primary.addElement(spriteEffect2);
  }
  
  /**
   * draw copies the player's position every frame, so the effect moves with them.
   */
  public static void spawnFollowing(int index, Player player, int repeats)
  {
    SpriteEffect spriteEffect2;
    (spriteEffect2 = new SpriteEffect()).sheet = World.spriteFrames[index];
    spriteEffect2.target = player;
    spriteEffect2.loopsLeft = ((short)repeats);
    primary.addElement(spriteEffect2);
  }
  
  /**
   * Loops until the clock passes now plus durationSeconds times 1000; for example, 3 gives now +
   * 3000. loopsLeft plays no part in this mode.
   */
  public static void spawnTimed(int index, Player player, int durationSeconds)
  {
    SpriteEffect spriteEffect2;
    (spriteEffect2 = new SpriteEffect()).sheet = World.spriteFrames[index];
    spriteEffect2.target = player;
    spriteEffect2.expireAt = System.currentTimeMillis() + durationSeconds * constants[2];
    primary.addElement(spriteEffect2);
  }
  
  @Override
  public final void draw(ScaledGraphics g)
  {
    if (this.target != null)
    {
      this.posX = this.target.posX;
      this.posY = this.target.posY;
    }
    // Frame offsets are relative to the anchor point, with x scaled by direction. The frame is
    // drawn only when GameCanvas.isInView accepts the point, using transform 0 for direction 1 and
    // 2 otherwise, and anchor value 3.
    int x = this.posX + this.sheet.frames[this.frameIndex].offsetX * this.direction;
    int y = this.posY + this.sheet.frames[this.frameIndex].offsetY;
    if (GameCanvas.isInView(x, y)) {
      SpriteAtlas.drawFrame(g, this.sheet.frames[this.frameIndex].imageId, x, y, this.direction == constants[0] ? 
        constants[1] : constants[3], constants[4]);
    }
  }
  
  @Override
  public final void update()
  {
    // Timed effects wrap the frame index back to 0 and keep looping; only the clock removes them.
    if (this.expireAt != 0L)
    {
      this.frameIndex += 1;
      if (this.frameIndex >= this.sheet.frames.length) {
        this.frameIndex = constants[1];
      }
      if (System.currentTimeMillis() - this.expireAt > 0L)
      {
        // A sheet whose count is 120 also turns GameCanvas.specialMode off when its effect ends,
        // in both modes.
        if (this.sheet.count == constants[5]) {
          GameCanvas.specialMode = false;
        }
        primary.removeElement(this);
      }
    }
    else
    {
      // Counted effects spend one loop per pass. For example, repeats 2 restarts once at frame 0
      // and is removed at the end of the second pass.
      this.frameIndex += 1;
      if (this.frameIndex >= this.sheet.frames.length)
      {
        this.loopsLeft = ((short)(this.loopsLeft - 1));
        if (this.loopsLeft <= 0)
        {
          if (this.sheet.count == constants[5]) {
            GameCanvas.specialMode = false;
          }
          primary.removeElement(this);
        }
        else
        {
          this.frameIndex = constants[1];
        }
      }
    }
    // Periodically drop effects whose followed player is gone
    if ((GameCanvas.frameCounter % constants[6] == 0) && (this.target != null) && (this.target != 
      Player.current()) && (!World.targets.contains(this.target))) {
      primary.removeElement(this);
    }
  }
  
  public static void cinitclone()
  {
    initConstants();
  }
  
  private static void initConstants()
  {
    // Seven numbers: entry 0 is 1, entry 1 is 0, entry 3 is 2, entry 5 is 120, and entry 6 is 11,
    // so the followed-player check runs every 11th frame.
    constants = new int[7];
    constants[0] = " ".length();
    constants[1] = (0x71 ^ 0x7e) << " ".length() & ~((0x85 ^ 0x8a) << " ".length());
    constants[2] = (0xc0 ^ 0xbd) << "   ".length();
    constants[3] = " ".length() << " ".length();
    constants[4] = "   ".length();
    constants[5] = (1 ^ 0xe) << "   ".length();
    constants[6] = 0xb2 ^ 0xb9;
  }
  
  /**
   * Field initialisers read constants, so new instances and spawn calls need cinitclone to run
   * again after this.
   */
  public static void clears()
  {
    constants = null;
  }
}
