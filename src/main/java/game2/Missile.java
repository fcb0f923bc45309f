/*
 * Moving projectiles queued in Scene.idleState: each update steers a missile toward its
 * destination, advances it, and removes it on arrival or after about 60 ticks. Mode 0 missiles
 * chase a Player and call its applyState on arrival; mode 1 missiles fly to a ResourceEntry and
 * set its active flag. Tier, frame, the trail effects and the lookup tables are static and shared
 * by all missiles, so cinitclone must have run before update or render, since clears nulls them.
 */
package game2;

import java.util.Vector;

public final class Missile extends Scene {
    private int heading;
    private int deltaX;
    private int deltaY;
    /**
     * Chasing missiles add 1024 per tick while below 8192, so from 256 the speed climbs 1280,
     * 2304, and so on up to 8448, where it stops.
     */
    private short speed = 256;
    private int posX;
    private int posY;
    private int age;
    private boolean active = false;
    private int impactX;
    private int impactY;
    private int mode;
    private Player target;
    private ResourceEntry origin;
    private boolean homing;
    private int kind;
    /**
     * Rotates the starting heading of homing missiles through 90, 180, 270 and back to 90.
     */
    private static int homingSpawns = 1;
    /**
     * Set by every spawnHoming call, so the most recent level picks trail type and sprite size for
     * all live missiles.
     */
    private static int tier;
    /**
     * Trail effects shared by all missiles; update adds one per missile per tick and drops those
     * older than 3.
     */
    private static Vector trails;
    /**
     * Last transform chosen by any steering missile; render passes it in the transform position of
     * drawRegion for every plain missile.
     */
    private static int frame;
    private int imageIndex = 0;
    private int direction;
    private static byte[] imageMap;
    private static int[] frameMap;
    /**
     * Sector edges in degrees: entries i and i+1 bound sector i, and the last pair, 345 to 370,
     * maps back to sector 0.
     */
    private static int[] angleBounds;

    /**
     * The shift by 10 divides speed times the trig value by 1024, rounding toward negative
     * infinity.
     */
    private void setHeading(int angle) {
        this.heading = angle;
        this.deltaX = this.speed * MathUtil.cos(angle) >> 10;
        this.deltaY = this.speed * MathUtil.sin(angle) >> 10;
    }

    /**
     * Records level in the shared tier before queuing, so the new level governs every live
     * missile.
     */
    public static void spawnHoming(int x, int y, boolean homing, short level, int kind, int impactX, int impactY,
            Player target) {
        tier = level;
        Scene.idleState.addElement(new Missile(x, y, homing, level, kind, impactX, impactY, target));
    }

    public static void spawnFixed(int x, int y, ResourceEntry origin) {
        Scene.idleState.addElement(new Missile(x, y, origin));
    }

    private Missile(int x, int y, boolean homing, short level, int kind, int impactX, int impactY, Player target) {
        this.mode = 0;
        this.posX = x;
        this.posY = y;
        this.homing = homing;
        this.kind = kind;
        this.impactX = impactX;
        this.impactY = impactY;
        this.target = target;
        if (homing) {
            this.setHeading(this.homingSpawns * 90);
            this.homingSpawns += 1;
            if (this.homingSpawns > 3) {
                this.homingSpawns = 1;
            }

        } else if (x > target.x) {
            this.setHeading(240);
        } else {
            this.setHeading(300);

        }
    }

    private Missile(int x, int y, ResourceEntry origin) {
        this.mode = 1;
        this.posX = x;
        this.posY = y;
        this.origin = origin;
        // origin.code and origin.slot act as the destination x and y in update.
        if (x > origin.code) {
            this.setHeading(240);
        } else {
            this.setHeading(300);
        }

        // These lines replace the heading chosen above, so every mode 1 missile starts at heading
        // 180 with speed 256.
        this.speed = 256;
        this.heading = 180;
        this.deltaX = this.speed * MathUtil.cos(this.heading) >> 10;
        this.deltaY = this.speed * MathUtil.sin(this.heading) >> 10;
    }

    @Override
    public final void update() {
        // Adds one trail effect per tick, its type chosen by tier band: above 100, 51 to 100, 31
        // to 50, or 1 to 30; tier 0 or below adds none.
        if (tier > 100) {
            Effect effect = new Effect(this.posX, this.posY, 2);
            trails.addElement(effect);
        } else if (tier > 50 && tier <= 100) {
            Effect effect = new Effect(this.posX, this.posY, 5);
            trails.addElement(effect);
        } else if (tier > 30 && tier <= 50) {
            Effect effect = new Effect(this.posX, this.posY, 4);
            trails.addElement(effect);
        } else if (tier > 0 && tier <= 30) {
            Effect effect = new Effect(this.posX, this.posY, 3);
            trails.addElement(effect);
        }

        // Only mode 0 missiles have a target; this block and the mode 0 block below both advance
        // age and position, so such a missile ages by two per update.
        if (this.target != null) {
            int dx = this.target.x - this.posX;
            // Aims at a point half the target's height above its y.
            int dy = this.target.y - (this.target.height >> 1) - this.posY;
            this.age += 1;
            // Steering continues only while at least 16 pixels away on some axis and within the
            // first 60 ticks.
            if ((MathUtil.abs(dx) >= 16
                            || MathUtil.abs(dy) >= 16)
                    && this.age <= 60) {
                // turn towards the target in steps of 15
                int targetAngle;
                // Turns only when the target lies within 90 degrees of the heading or farther than
                // 64 pixels (4096 is 64 squared). Within 15 degrees the heading snaps; otherwise
                // it steps 15 the shorter way: heading 90 with target 120 gives 105, and heading
                // 350 with target 10 has difference -340, below -180, so it adds 15.
                if (Math.abs((targetAngle = MathUtil.atan2(dx, dy)) - this.heading) < 90
                        || dx * dx + dy * dy > 4096) {
                    if (Math.abs(targetAngle - this.heading) < 15) {
                        this.heading = targetAngle;
                    } else if (targetAngle - this.heading >= 0
                                    && targetAngle - this.heading < 180
                            || targetAngle - this.heading < -180) {
                        this.heading = MathUtil
                                .normalizeAngle(this.heading + 15);
                    } else {
                        this.heading = MathUtil
                                .normalizeAngle(this.heading - 15);
                    }
                }

                if (this.speed < 8192) {
                    this.speed += 1024;
                }

                this.deltaX = this.speed * MathUtil.cos(this.heading) >> 10;
                this.deltaY = this.speed * MathUtil.sin(this.heading) >> 10;
                // Precedence makes this (dx + deltaX) >> 10, a 1/1024 share of the remaining
                // offset plus velocity; dx 2048 with deltaX 0 moves 2 pixels.
                int stepX = dx + this.deltaX >> 10;
                this.posX += stepX;
                int stepY = dy + this.deltaY >> 10;
                this.posY += stepY;
                // stepY is negated before atan2 to get the flight angle that selects the sprite
                // sector.
                int moveAngle = MathUtil.atan2(stepX, -stepY);

                // pick the sprite sector that contains the flight direction
                int index = 0;
                int sector;
                // Bounds are inclusive at both ends, so an angle on an edge such as 15 takes the
                // lower sector, 0; angles outside 0 to 370 fall to sector 0.
                while (true) {
                    if (index >= angleBounds.length - 1) {
                        sector = 0;
                        break;
                    }
                    if (moveAngle >= angleBounds[index]
                            && moveAngle <= angleBounds[index + 1]) {
                        sector = index >= 16 ? 0 : index;
                        break;
                    }
                    index++;
                }

                this.direction = sector;
                // The sector picks the sprite row from imageMap and the transform from frameMap;
                // for example, sector 4 gives row 0 and frame 6.
                this.imageIndex = imageMap[this.direction];
                frame = frameMap[this.direction];
            }
        }

        int dx = 0;
        int dy = 0;
        // Modes other than 0 and 1 leave dx and dy at 0; the constructors set only these two.
        if (this.mode != 0) {
            if (this.mode == 1) {
                // The mode 1 destination sits 10 pixels above origin.slot.
                dx = this.origin.code - this.posX;
                dy = this.origin.slot - 10 - this.posY;
                ++this.age;
                if (MathUtil.abs(dx) < 16
                                && MathUtil.abs(dy) < 16
                        || this.age > 60) {
                    this.origin.active = true;
                    Scene.idleState.removeElement(this);
                    return;
                }
            }
        } else {
            dx = this.target.x - this.posX;
            dy = this.target.y - 10 - this.posY;
            ++this.age;
            // In target states 5 and 14 the missile halves its gap each tick; 40 pixels away
            // becomes 20.
            if (this.target.state == 5
                            || this.target.state == 14) {
                this.posX += (this.target.x - this.posX) / 2;
                this.posY += (this.target.y - this.posY) / 2;
            }

            if (MathUtil.abs(dx) < 16
                            && MathUtil.abs(dy) < 16
                    || this.age > 60) {
                // The impact values and kind go to the target even when the missile only timed
                // out.
                this.target.applyState(this.impactX,
                        this.impactY, this.homing, this.kind);
                Scene.idleState.removeElement(this);
                return;
            }
        }

        int targetAngle;
        // Same steering rule as above; the step below still uses deltaX and deltaY from before
        // this turn.
        if (Math.abs((targetAngle = MathUtil.atan2(dx, dy)) - this.heading) < 90
                || dx * dx + dy * dy > 4096) {
            if (Math.abs(targetAngle - this.heading) < 15) {
                this.heading = targetAngle;
            } else if (targetAngle - this.heading >= 0
                            && targetAngle - this.heading < 180
                    || targetAngle - this.heading < -180) {
                this.heading = MathUtil
                        .normalizeAngle(this.heading + 15);
            } else {
                this.heading = MathUtil
                        .normalizeAngle(this.heading - 15);
            }
        }

        int stepX = dx + this.deltaX >> 10;
        this.posX += stepX;
        int stepY = dy + this.deltaY >> 10;
        this.posY += stepY;

        // Each trail effect ages here and is removed once its age passes 3.
        for (int index = 0; index < trails.size(); ++index) {
            Effect effect;
            (effect = (Effect) trails.elementAt(index)).update();
            if (effect.age > 3) {
                trails.removeElementAt(index);
            }
        }

    }

    @Override
    public final void render(ScaledGraphics g) {
        // Plain missiles draw a missileImage region sized by tier, then the shared trails; homing
        // ones animate by kind.
        if (!this.homing) {
            if (tier > 100) {
                // Tiers above 100 take a 31x23 cell from row imageIndex; lower tiers draw the
                // top-left 14x14 or 8x8 region.
                g.drawRegion(
                        Viewport.missileImage, 0, this.imageIndex * 23,
                        31, 23, frame, this.posX,
                        this.posY, 0);
            } else if (tier > 50 && tier <= 100) {
                g.drawRegion(
                        Viewport.missileImage, 0, 0, 14, 14, frame,
                        this.posX, this.posY, 0);
            } else if (tier > 30 && tier <= 50) {
                g.drawRegion(
                        Viewport.missileImage, 0, 0, 8, 8, frame,
                        this.posX, this.posY, 0);
            } else if (tier > 0 && tier <= 30) {
                g.drawRegion(
                        Viewport.missileImage, 0, 0, 8, 8, frame,
                        this.posX, this.posY, 0);
            }

            for (int index = 0; index < trails.size(); ++index) {
                Effect effect;
                if ((effect = (Effect) trails.elementAt(index)) != null) {
                    effect.draw(g);
                }
            }
            return;
        }

        // Kind 114 alternates on a 7-tick cycle: four ticks of one frame, then three of another.
        int period = 7;
        int phase = GameScreen2.frameCounter % period;
        if (this.kind == 114) {
            if (phase < 4) {
                SpriteCache.drawFrame(g, 1299, this.posX, this.posY, 0, 3);
                return;
            }
            SpriteCache.drawFrame(g, 1307, this.posX, this.posY, 0, 3);
            return;
        }
        // Kinds 115, 139, 144 and 163 show four 4-tick frames on a 20-tick cycle and draw nothing
        // for steps 16 to 19; kind 116 uses a 17-tick cycle, so only step 16 is blank. Any other
        // kind draws nothing.
        if (this.kind == 115) {
            int cycle = 20;
            int step;
            if ((step = GameScreen2.frameCounter % cycle) < 4) {
                SpriteCache.drawFrame(g, 1379, this.posX, this.posY, 0, 3);
                return;
            }
            if (step < 8) {
                SpriteCache.drawFrame(g, 1380, this.posX, this.posY, 0, 3);
                return;
            }
            if (step < 12) {
                SpriteCache.drawFrame(g, 1379, this.posX, this.posY, 0, 3);
                return;
            }
            if (step < 16) {
                SpriteCache.drawFrame(g, 1382, this.posX, this.posY, 0, 3);
                return;
            }
        } else if (this.kind == 116) {
            int cycle = 17;
            int step;
            if ((step = GameScreen2.frameCounter % cycle) < 4) {
                SpriteCache.drawFrame(g, 1399, this.posX, this.posY, 0, 3);
                return;
            }
            if (step < 8) {
                SpriteCache.drawFrame(g, 1400, this.posX, this.posY, 0, 3);
                return;
            }
            if (step < 12) {
                SpriteCache.drawFrame(g, 1401, this.posX, this.posY, 0, 3);
                return;
            }
            if (step < 16) {
                SpriteCache.drawFrame(g, 1402, this.posX, this.posY, 0, 3);
                return;
            }
        } else if (this.kind == 139) {
            int cycle = 20;
            int step;
            if ((step = GameScreen2.frameCounter % cycle) < 4) {
                SpriteCache.drawFrame(g, 1459, this.posX, this.posY, 0, 3);
                return;
            }
            if (step < 8) {
                SpriteCache.drawFrame(g, 1380, this.posX, this.posY, 0, 3);
                return;
            }
            if (step < 12) {
                SpriteCache.drawFrame(g, 1461, this.posX, this.posY, 0, 3);
                return;
            }
            if (step < 16) {
                SpriteCache.drawFrame(g, 1382, this.posX, this.posY, 0, 3);
                return;
            }
        } else if (this.kind == 144 || this.kind == 163) {
            int cycle = 20;
            int step;
            if ((step = GameScreen2.frameCounter % cycle) < 4) {
                SpriteCache.drawFrame(g, 1459, this.posX, this.posY, 0, 3);
                return;
            }
            if (step < 8) {
                SpriteCache.drawFrame(g, 1380, this.posX, this.posY, 0, 3);
                return;
            }
            if (step < 12) {
                SpriteCache.drawFrame(g, 1461, this.posX, this.posY, 0, 3);
                return;
            }
            if (step < 16) {
                SpriteCache.drawFrame(g, 1382, this.posX, this.posY, 0, 3);
                return;
            }
        }
    }

    /**
     * Builds the shared tables: 25 image rows, 16 transforms and 18 angle edges.
     */
    public static void cinitclone() {
        trails = new Vector<>();
        frame = 0;
        imageMap = new byte[] { 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0,
                1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0 };
        frameMap = new int[] { 0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5,
                5, 5, 1 };
        angleBounds = new int[] { 0, 15, 37, 52, 75, 105, 127, 142, 165,
                195, 217, 232, 255, 285, 307, 322, 345, 370 };
    }

    /**
     * Drops the shared tables and trails; cinitclone must run again before any missile updates or
     * renders.
     */
    public static void clears() {
        tier = 0;
        trails = null;
        frame = 0;
        imageMap = null;
        frameMap = null;
        angleBounds = null;
    }

    static {
        Static.regClass(36);
        cinitclone();
    }
}
