/*
 * Holds fixed tables of integer attribute resource ids, one public int array per kind of
 * component. The class has no methods and no state besides these constants, and nothing in it
 * reads them. Within every array the ids appear in ascending numeric order, and several arrays
 * share values. Adding or moving an id therefore changes the position of every later entry for any
 * reader that indexes by position, and may need the same change in the arrays that share it.
 */
package material.theme;

/**
 * Final, with only static constants, so it acts purely as a namespace for the tables.
 */
public final class AttrIds {
    public static final int[] ATTRS_ALERT_DIALOG = new int[]
            {2130969104, 2130969105};

    /**
     * Ends with the same two ids as ATTRS_GUIDE; ATTRS_BOTTOM_APP_BAR, ATTRS_DRAWER and
     * ATTRS_SHAPE contain that pair too.
     */
    public static final int[] ATTRS_APP_BAR = new int[]
            {16843840, 2130968647, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968664, 2130968665, 2130968666, 2130968961, 2130969275, 2130969278};
    /**
     * Holds 42 ids. The values below 2130968000 come first, keeping the ascending order used in
     * every table.
     */
    public static final int[] ATTRS_BOTTOM_APP_BAR = new int[]
            {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968718, 2130968719, 2130968722, 2130968723, 2130968725, 2130968726, 2130968727, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968740, 2130968741, 2130968742, 2130968744, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968894, 2130968972, 2130968984, 2130968988, 2130969259, 2130969275, 2130969278, 2130969284, 2130969391, 2130969395};
    /**
     * Shares 2130969273 and 2130969291 with ATTRS_EXPAND, at the same relative order.
     */
    public static final int[] ATTRS_BUTTON = new int[]
            {2130968717, 2130968736, 2130968737, 2130968738, 2130969273, 2130969290, 2130969291};
    public static final int[] ATTRS_CARD = new int[]
            {2130968749, 2130968752};
    /**
     * Its middle id, 2130969154, is also the only entry of ATTRS_INDICATOR.
     */
    public static final int[] ATTRS_CHECKABLE =new int[]
            {2130968750, 2130969154, 2130969274};
    /**
     * ATTRS_CHIP_SINGLE holds only this array's first id, so a change to that entry must be made
     * in both.
     */
    public static final int[] ATTRS_CHIP = new int[]
            {2130968656, 2130968657};
    public static final int[] ATTRS_CHIP_SINGLE = new int[]
            {2130968656};
    public static final int[] ATTRS_COLLAPSING =new int[]
            {2130969023, 2130969110};
    public static final int[] ATTRS_COORDINATOR =new int[]
            {16843017, 16843264, 2130968958};
    public static final int[] ATTRS_DIVIDER =new int[]
            {16843296};
    public static final int[] ATTRS_DRAWER =new int[]
            {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968647, 2130968648, 2130968821, 2130968883, 2130968983, 2130968985, 2130968986, 2130968987, 2130968989, 2130968990, 2130969259, 2130969275, 2130969278, 2130969319, 2130969320};
    public static final int[] ATTRS_EXPAND =new int[]
            {2130968716, 2130969273, 2130969291};
    public static final int[] ATTRS_FAB =new int[]
            {16843277, 2130968845, 2130968846, 2130968847, 2130968848, 2130969197, 2130969249, 2130969487, 2130969488, 2130969489};
    public static final int[] ATTRS_FLOATING =new int[]
            {16843191, 16843192, 16843193, 16843194, 2130969007, 2130969016, 2130969017, 2130969024, 2130969025, 2130969029};
    /**
     * ATTRS_FORM_ALT holds exactly the same two ids in the same order.
     */
    public static final int[] ATTRS_FORM =new int[]
            {2130968697, 2130969464};
    public static final int[] ATTRS_FORM_ALT =new int[]
            {2130968697, 2130969464};
    public static final int[] ATTRS_GUIDE =new int[]
            {2130969275, 2130969278};
    /**
     * Differs from ATTRS_HEADER_ALT only in its first id; the other two ids match position for
     * position.
     */
    public static final int[] ATTRS_HEADER =new int[]
            {16843958, 16844159, 2130969109};
    public static final int[] ATTRS_HEADER_ALT= new int[]
            {16842804, 16844159, 2130969109};
    public static final int[] ATTRS_ICON =new int[]
            {2130969193};
    public static final int[] ATTRS_INDICATOR =new int[]
            {2130969154};
    public static final int[] ATTRS_LABEL =new int[]
            {2130968663};
    public static final int[] ATTRS_LIST =new int[]
            {2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826};
    /**
     * Shares 2130968647, 2130968648 and 2130968883 with ATTRS_DRAWER.
     */
    public static final int[] ATTRS_MENU =new int[]
            {16843039, 2130968608, 2130968624, 2130968644, 2130968647, 2130968648, 2130968883, 2130969160};
    public static final int[] ATTRS_NAV =new int[]
            {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968948, 2130968956, 2130969366, 2130969394};
    public static final int[] ATTRS_PROGRESS = new int[]
            {2130969392};
    /**
     * The longest table, made of ascending runs of ids; it includes both ids of ATTRS_GUIDE near
     * its end.
     */
    public static final int[] ATTRS_SHAPE =new int[]
            {16842766, 16842906, 16843088, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968904, 2130968967, 2130968968, 2130968969, 2130968970, 2130968975, 2130968976, 2130968977, 2130968978, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969231, 2130969232, 2130969233, 2130969239, 2130969240, 2130969241, 2130969275, 2130969278, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969327, 2130969328, 2130969329};
    public static final int[] ATTRS_TAB =new int[]
            {16842804, 2130968892, 2130968893};




}
