/*
 * Ten static arrays of attribute resource ids, each listed in ascending order. When one is used to
 * read styled attributes, each value's index in the result is its position here, so adding,
 * removing or reordering entries moves the index of every later attribute in that array.
 */
package viewattrs;

// Attribute id arrays used to read styled attributes.
public abstract class ViewAttrIds {
    
    /**
     * 51 consecutive ids, 0x7f040253 through 0x7f040285 with no gaps, so position n holds
     * 0x7f040253 plus n; e.g. position 16 is 0x7f040263.
     */
    public final static int[] viewAttrs = new int[] {
    0x7f040253
    ,0x7f040254
    ,0x7f040255
    ,0x7f040256
    ,0x7f040257
    ,0x7f040258
    ,0x7f040259
    ,0x7f04025a
    ,0x7f04025b
    ,0x7f04025c
    ,0x7f04025d
    ,0x7f04025e
    ,0x7f04025f
    ,0x7f040260
    ,0x7f040261
    ,0x7f040262
    ,0x7f040263
    ,0x7f040264
    ,0x7f040265
    ,0x7f040266
    ,0x7f040267
    ,0x7f040268
    ,0x7f040269
    ,0x7f04026a
    ,0x7f04026b
    ,0x7f04026c
    ,0x7f04026d
    ,0x7f04026e
    ,0x7f04026f
    ,0x7f040270
    ,0x7f040271
    ,0x7f040272
    ,0x7f040273
    ,0x7f040274
    ,0x7f040275
    ,0x7f040276
    ,0x7f040277
    ,0x7f040278
    ,0x7f040279
    ,0x7f04027a
    ,0x7f04027b
    ,0x7f04027c
    ,0x7f04027d
    ,0x7f04027e
    ,0x7f04027f
    ,0x7f040280
    ,0x7f040281
    ,0x7f040282
    ,0x7f040283
    ,0x7f040284
    ,0x7f040285
};


    /**
     * 67 ids, ascending but with gaps, so unlike viewAttrs a position cannot be computed from the
     * first id; e.g. position 1 is 0x7f04009c, not 0x7f040079.
     */
    public final static int[] layoutAttrs = new int[] {
    0x7f040078
    ,0x7f04009c
    ,0x7f04009d
    ,0x7f04009e
    ,0x7f04009f
    ,0x7f0400a0
    ,0x7f0400a1
    ,0x7f0400a2
    ,0x7f0400a3
    ,0x7f0400a4
    ,0x7f0400a5
    ,0x7f0400a6
    ,0x7f040198
    ,0x7f040199
    ,0x7f04019f
    ,0x7f0401a0
    ,0x7f0401a1
    ,0x7f0401a2
    ,0x7f0401a3
    ,0x7f0401aa
    ,0x7f0401ab
    ,0x7f0401ac
    ,0x7f0401ad
    ,0x7f0401ee
    ,0x7f04028a
    ,0x7f04028b
    ,0x7f0402af
    ,0x7f0402b0
    ,0x7f0402b1
    ,0x7f0402b2
    ,0x7f0402b3
    ,0x7f0402b4
    ,0x7f0402e7
    ,0x7f0403fc
    ,0x7f0403fd
    ,0x7f0403fe
    ,0x7f040420
    ,0x7f040421
    ,0x7f040422
    ,0x7f040423
    ,0x7f040424
    ,0x7f040425
    ,0x7f040426
    ,0x7f040427
    ,0x7f040428
    ,0x7f040429
    ,0x7f04042a
    ,0x7f04042b
    ,0x7f04042c
    ,0x7f04042d
    ,0x7f04042e
    ,0x7f04042f
    ,0x7f040430
    ,0x7f040431
    ,0x7f040432
    ,0x7f040433
    ,0x7f040434
    ,0x7f040435
    ,0x7f040470
    ,0x7f040471
    ,0x7f040472
    ,0x7f040474
    ,0x7f040475
    ,0x7f040476
    ,0x7f040477
    ,0x7f040488
    ,0x7f04048d
};


    /**
     * Seven ids; the first three are 0x7f040043, 0x7f040044 and 0x7f040046, skipping 0x7f040045.
     */
    public final static int[] cardAttrs = new int[] {
    0x7f040043
    ,0x7f040044
    ,0x7f040046
    ,0x7f0401ba
    ,0x7f0401bb
    ,0x7f0401bc
    ,0x7f04033e
};


    public final static int[] gridAttrs = new int[] {
    0x010100af
    ,0x01010114
    ,0x01010115
    ,0x7f04023b
    ,0x7f04023c
    ,0x7f04023d
    ,0x7f04023e
    ,0x7f04029f
    ,0x7f0405c1
};


    public final static int[] searchAttrs = new int[] {
    0x0101033f
    ,0x01010340
    ,0x7f040193
};


    public final static int[] rowAttrs = new int[] {
    0x7f0403e7
    ,0x7f040473
};


    public final static int[] tabAttrs = new int[] {
    0x7f04035c
    ,0x7f040463
    ,0x7f040465
    ,0x7f040466
    ,0x7f040467
};


    /**
     * Four consecutive ids, 0x7f040484 to 0x7f040487, so position n is 0x7f040484 plus n.
     */
    public final static int[] iconAttrs = new int[] {
    0x7f040484
    ,0x7f040485
    ,0x7f040486
    ,0x7f040487
};


    public final static int[] textAppearanceAttrs = new int[] {
    0x01010141
    ,0x01010198
    ,0x010103e2
    ,0x7f040340
};


    public final static int[] colorAttrs = new int[] {
    0x7f040152
    ,0x7f0403e6
};


}
