/*
 * Abstract per-frame contract: subclasses implement update and render. The four shared SyncVector
 * fields exist only between cinitclone, which runs on class load, and clears, which nulls them.
 */
package app.settings;

public abstract class Scene {
	public static SyncVector idleState;
	
	public static SyncVector activeState;
	
	public static SyncVector pausedState;
	
	public static SyncVector overState;
	
	public abstract void update();
	
	public abstract void render(ScaledGraphics graphics);

	static {
		Static.regClass(20);
		cinitclone();
	}
	
	public static void cinitclone() {
		idleState=new SyncVector();
		activeState=new SyncVector();
		pausedState=new SyncVector();
		overState=new SyncVector();
	}
	
	public static void clears() {
		idleState=null;
		activeState=null;
		pausedState=null;
		overState=null;
	}
} // endclass Scene
