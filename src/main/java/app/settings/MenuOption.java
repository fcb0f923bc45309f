/*
 * Holds one menu entry. The constructor turns a type code from 0 to 6 into a stored typeId from
 * the constants table and copies the position, label, numeric value and enabled flag. cost is
 * never set here and stays zero until other code assigns it.
 */
package app.settings;

public final class MenuOption
{

    public MenuOption(int type, int x, int y, String text, int value, boolean active)
    {
        // A type outside 0–6 matches no case, so typeId keeps its default of zero.
        switch(type)
        {
        case 0:
            typeId = MenuOption.constants[0];
            break;

        case 1:
            typeId = MenuOption.constants[1];
            break;

        case 2:
            typeId = MenuOption.constants[2];
            break;

        case 3:
            typeId = MenuOption.constants[3];
            break;

        case 4:
            typeId = MenuOption.constants[4];
            break;

        case 5:
            typeId = MenuOption.constants[5];
            break;

        case 6:
            typeId = MenuOption.constants[6];
            break;
        }
        posX = x;
        posY = y;
        label = text;
        // The constructor's value argument is stored as level.
        level = value;
        enabled = active;
    }

    public int typeId;
    public int posX;
    public int posY;
    public String label;
    public boolean enabled;
    public int level;
    public int cost;

    static 
    {
        // The constructor indexes constants, so this table must be built before any MenuOption is
        // created.
        Static.regClass(96);
        cinitclone();
    }

    public static void cinitclone()
    {
        initConstants();
    }

    private static void initConstants()
    {
        MenuOption.constants = new int[7];
        MenuOption.constants[0] = ((602 + 160) - 631) + 516;
        MenuOption.constants[1] = ((329 + 552) - 842) + 552 << " ".length();
        MenuOption.constants[2] = ((367 + 139) - 195) + 870;
        MenuOption.constants[3] = ((418 + 398) - 244) + 71;
        MenuOption.constants[4] = ((184 + 390) - 255) + 326;
        MenuOption.constants[5] = ((74 + 44) - 51) + 102 << (" ".length() << " ".length());
        MenuOption.constants[6] = ((146 + 181) - -79) + 713;
    }

    public static void clears()
    {
        MenuOption.constants = null;
    }

    private static int[] constants;
}
