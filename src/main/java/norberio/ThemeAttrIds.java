/*
 * Five static arrays of attribute resource ids, each in ascending order; when one is read through
 * a TypedArray, an attribute's index is its position in its array.
 */
package norberio;

// Attribute id arrays used to read styled attributes.
public abstract class ThemeAttrIds {
    
    public final static int[] dialogAttrs = new int[] {
    0x010101a5
    ,0x0101031f
    ,0x01010647
    ,0x7f040034
    ,0x7f0402ec
};


    /**
     * Seven consecutive ids.
     */
    public final static int[] switchAttrs = new int[] {
    0x7f040241
    ,0x7f040242
    ,0x7f040243
    ,0x7f040244
    ,0x7f040245
    ,0x7f040246
    ,0x7f040247
};


    public final static int[] textAttrs = new int[] {
    0x01010532
    ,0x01010533
    ,0x0101053f
    ,0x0101056f
    ,0x01010570
    ,0x7f04023f
    ,0x7f040248
    ,0x7f040249
    ,0x7f04024a
    ,0x7f0405b6
};


    public final static int[] listAttrs = new int[] {
    0x0101019d
    ,0x0101019e
    ,0x010101a0
    ,0x010101a1
    ,0x010101a2
    ,0x010101a3
    ,0x01010201
    ,0x0101020b
    ,0x01010510
    ,0x01010511
    ,0x01010512
    ,0x01010513
};


    /**
     * Two ids; the first is also the first entry of dialogAttrs.
     */
    public final static int[] buttonAttrs = new int[] {
    0x010101a5
    ,0x01010514
};


}
