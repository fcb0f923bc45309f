/*
 * Keeps one shared instance of nine integer settings in current, built with fixed defaults when
 * the class loads; reset swaps in a fresh default instance and returns it, and clears sets current
 * to null until reset or cinitclone runs again.
 */
package app.settings;

public class Limits
{
    public static Limits current;
    public int alpha;
    public int beta;
    public int gamma;
    public int delta;
    public int epsilon;
    public int zeta;
    public int eta;
    public int theta;
    public int iota;
    
    static {
        Static.regClass(155);
        cinitclone();
    }
    
    public static void cinitclone() {
        Limits.current = new Limits();
    }
    
    public static Limits reset() {
        return Limits.current = new Limits();
    }
    
    public Limits() {
        this.alpha = 0;
        this.beta = 13;
        this.gamma = 6;
        this.delta = 4;
        this.epsilon = 11;
        this.zeta = 2;
        this.eta = 7;
        this.theta = 8;
        this.iota = 15;
    }
    
    public static void clears() {
        Limits.current = null;
    }
}
