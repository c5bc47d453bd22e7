/*
 * Holds attribute sets as static int arrays ATTRS_1 to ATTRS_37, with int constants naming
 * positions inside them, so an entry is read as ATTRS_n[ATTRS_n_k]. Each constant's value equals
 * its own k suffix, so the name alone gives the index. For example, ATTRS_36_57 is 57 and reads
 * ATTRS_36[57], the value 2130970010. The constants are declared in no index order, and some sets
 * skip positions. Each constant is a compile-time constant, so code that uses one keeps the number
 * it was compiled with until it is recompiled.
 */
package app.resources2;

/**
 * Description: 属性集合 ATTRS_n 及其中各属性的下标 ATTRS_n_k (k 为在 ATTRS_n 中的位置)
 */
public final class StyleableResources {
    /**
     * ATTRS_6_23 reads ATTRS_6[23], which is 2130968784. Indices count from zero, so this is the
     * twenty-fourth entry.
     */
    public static final int ATTRS_6_23 = 23;
    /**
     * ATTRS_10_18 reads 2130970174 at ATTRS_10[18]. The five constants 18 to 22 cover the tail of
     * that 23-entry array.
     */
    public static final int ATTRS_10_18 = 18;
    public static final int ATTRS_20_3 = 3;
    public static final int ATTRS_30_9 = 9;
    public static final int ATTRS_34_4 = 4;
    /**
     * ATTRS_36_40 reads ATTRS_36[40], which is 2130969167. Constants for one set are scattered
     * through this list, so find a position's constant by its name, not by where it is declared.
     */
    public static final int ATTRS_36_40 = 40;
    /**
     * ATTRS_4_1 is the lowest ATTRS_4 constant. The array's first value, 16843065 at position 0,
     * has no constant.
     */
    public static final int ATTRS_4_1 = 1;
    public static final int ATTRS_6_24 = 24;
    public static final int ATTRS_10_19 = 19;
    public static final int ATTRS_20_4 = 4;
    public static final int ATTRS_34_5 = 5;
    public static final int ATTRS_36_41 = 41;
    public static final int ATTRS_4_2 = 2;
    public static final int ATTRS_6_25 = 25;
    public static final int ATTRS_10_20 = 20;
    public static final int ATTRS_20_6 = 6;
    public static final int ATTRS_31_0 = 0;
    public static final int ATTRS_34_6 = 6;
    public static final int ATTRS_36_42 = 42;
    public static final int ATTRS_4_3 = 3;
    public static final int ATTRS_6_26 = 26;
    public static final int ATTRS_10_21 = 21;
    public static final int ATTRS_20_7 = 7;
    public static final int ATTRS_31_1 = 1;
    public static final int ATTRS_34_7 = 7;
    public static final int ATTRS_36_43 = 43;
    public static final int ATTRS_4_4 = 4;
    public static final int ATTRS_6_27 = 27;
    public static final int ATTRS_10_22 = 22;
    public static final int ATTRS_20_8 = 8;
    public static final int ATTRS_31_2 = 2;
    public static final int ATTRS_34_8 = 8;
    public static final int ATTRS_36_44 = 44;
    public static final int ATTRS_4_5 = 5;
    public static final int ATTRS_6_28 = 28;
    public static final int ATTRS_20_9 = 9;
    public static final int ATTRS_31_3 = 3;
    public static final int ATTRS_34_9 = 9;
    public static final int ATTRS_36_45 = 45;
    public static final int ATTRS_4_6 = 6;
    public static final int ATTRS_6_29 = 29;
    public static final int ATTRS_11_0 = 0;
    public static final int ATTRS_31_4 = 4;
    public static final int ATTRS_34_10 = 10;
    public static final int ATTRS_36_46 = 46;
    public static final int ATTRS_4_7 = 7;
    public static final int ATTRS_6_30 = 30;
    public static final int ATTRS_11_1 = 1;
    public static final int ATTRS_21_0 = 0;
    public static final int ATTRS_31_5 = 5;
    /**
     * ATTRS_34_12 reads ATTRS_34[12], which is 2130969111. No constant names position 11.
     */
    public static final int ATTRS_34_12 = 12;
    public static final int ATTRS_36_47 = 47;
    public static final int ATTRS_4_8 = 8;
    public static final int ATTRS_6_31 = 31;
    public static final int ATTRS_21_1 = 1;
    public static final int ATTRS_31_6 = 6;
    /**
     * ATTRS_34_14 reads ATTRS_34[14], which is 2130970095. Position 13 before it and 15 after it,
     * the array's last, have no constant.
     */
    public static final int ATTRS_34_14 = 14;
    public static final int ATTRS_36_48 = 48;
    public static final int ATTRS_6_32 = 32;
    public static final int ATTRS_12_0 = 0;
    public static final int ATTRS_21_2 = 2;
    public static final int ATTRS_31_9 = 9;
    public static final int ATTRS_36_49 = 49;
    public static final int ATTRS_5_0 = 0;
    public static final int ATTRS_6_33 = 33;
    public static final int ATTRS_12_1 = 1;
    public static final int ATTRS_21_3 = 3;
    public static final int ATTRS_31_10 = 10;
    public static final int ATTRS_35_0 = 0;
    public static final int ATTRS_36_50 = 50;
    public static final int ATTRS_5_1 = 1;
    public static final int ATTRS_6_34 = 34;
    public static final int ATTRS_21_4 = 4;
    public static final int ATTRS_36_51 = 51;
    public static final int ATTRS_5_2 = 2;
    public static final int ATTRS_6_35 = 35;
    public static final int ATTRS_13_0 = 0;
    public static final int ATTRS_21_5 = 5;
    public static final int ATTRS_32_0 = 0;
    public static final int ATTRS_36_0 = 0;
    public static final int ATTRS_36_52 = 52;
    public static final int ATTRS_5_3 = 3;
    public static final int ATTRS_6_36 = 36;
    public static final int ATTRS_21_6 = 6;
    public static final int ATTRS_32_1 = 1;
    public static final int ATTRS_36_1 = 1;
    public static final int ATTRS_36_53 = 53;
    public static final int ATTRS_5_4 = 4;
    public static final int ATTRS_6_37 = 37;
    public static final int ATTRS_14_0 = 0;
    public static final int ATTRS_21_7 = 7;
    public static final int ATTRS_32_2 = 2;
    public static final int ATTRS_36_2 = 2;
    public static final int ATTRS_36_54 = 54;
    public static final int ATTRS_5_5 = 5;
    /**
     * ATTRS_6_39 reads ATTRS_6[39], which is 2130969869. It follows ATTRS_6_37 because position 38
     * has no constant.
     */
    public static final int ATTRS_6_39 = 39;
    public static final int ATTRS_14_1 = 1;
    public static final int ATTRS_21_8 = 8;
    public static final int ATTRS_32_3 = 3;
    public static final int ATTRS_36_3 = 3;
    /**
     * No constant names ATTRS_36 positions 55 or 56, the pair that ATTRS_24 also holds.
     * ATTRS_36_57 resumes at 2130970010.
     */
    public static final int ATTRS_36_57 = 57;
    public static final int ATTRS_5_6 = 6;
    public static final int ATTRS_6_40 = 40;
    public static final int ATTRS_21_9 = 9;
    public static final int ATTRS_32_4 = 4;
    public static final int ATTRS_36_4 = 4;
    public static final int ATTRS_36_58 = 58;
    public static final int ATTRS_5_7 = 7;
    public static final int ATTRS_6_41 = 41;
    public static final int ATTRS_15_0 = 0;
    public static final int ATTRS_32_5 = 5;
    public static final int ATTRS_36_5 = 5;
    public static final int ATTRS_36_59 = 59;
    public static final int ATTRS_5_8 = 8;
    public static final int ATTRS_15_1 = 1;
    public static final int ATTRS_22_0 = 0;
    public static final int ATTRS_32_6 = 6;
    public static final int ATTRS_36_6 = 6;
    public static final int ATTRS_36_60 = 60;
    public static final int ATTRS_5_9 = 9;
    public static final int ATTRS_7_0 = 0;
    public static final int ATTRS_15_2 = 2;
    public static final int ATTRS_22_1 = 1;
    public static final int ATTRS_32_7 = 7;
    public static final int ATTRS_36_7 = 7;
    public static final int ATTRS_36_61 = 61;
    public static final int ATTRS_5_10 = 10;
    public static final int ATTRS_7_1 = 1;
    public static final int ATTRS_36_8 = 8;
    public static final int ATTRS_36_62 = 62;
    public static final int ATTRS_5_11 = 11;
    public static final int ATTRS_7_2 = 2;
    public static final int ATTRS_16_0 = 0;
    public static final int ATTRS_23_0 = 0;
    public static final int ATTRS_33_0 = 0;
    public static final int ATTRS_36_9 = 9;
    public static final int ATTRS_36_63 = 63;
    public static final int ATTRS_5_12 = 12;
    public static final int ATTRS_7_3 = 3;
    public static final int ATTRS_16_1 = 1;
    public static final int ATTRS_23_1 = 1;
    public static final int ATTRS_33_1 = 1;
    public static final int ATTRS_36_10 = 10;
    public static final int ATTRS_36_64 = 64;
    public static final int ATTRS_5_13 = 13;
    public static final int ATTRS_7_4 = 4;
    public static final int ATTRS_33_2 = 2;
    public static final int ATTRS_36_11 = 11;
    public static final int ATTRS_5_14 = 14;
    public static final int ATTRS_7_5 = 5;
    public static final int ATTRS_17_0 = 0;
    public static final int ATTRS_24_0 = 0;
    public static final int ATTRS_33_3 = 3;
    public static final int ATTRS_36_12 = 12;
    public static final int ATTRS_37_0 = 0;
    public static final int ATTRS_5_15 = 15;
    public static final int ATTRS_7_6 = 6;
    public static final int ATTRS_24_1 = 1;
    public static final int ATTRS_33_4 = 4;
    public static final int ATTRS_36_13 = 13;
    public static final int ATTRS_37_1 = 1;
    public static final int ATTRS_5_16 = 16;
    public static final int ATTRS_18_0 = 0;
    public static final int ATTRS_33_5 = 5;
    public static final int ATTRS_36_14 = 14;
    public static final int ATTRS_37_2 = 2;
    public static final int ATTRS_1_0 = 0;
    public static final int ATTRS_5_17 = 17;
    public static final int ATTRS_8_0 = 0;
    public static final int ATTRS_18_1 = 1;
    public static final int ATTRS_25_0 = 0;
    public static final int ATTRS_33_6 = 6;
    public static final int ATTRS_36_15 = 15;
    public static final int ATTRS_1_1 = 1;
    public static final int ATTRS_8_1 = 1;
    public static final int ATTRS_18_2 = 2;
    public static final int ATTRS_25_1 = 1;
    public static final int ATTRS_33_7 = 7;
    public static final int ATTRS_36_16 = 16;
    public static final int ATTRS_1_2 = 2;
    public static final int ATTRS_6_0 = 0;
    public static final int ATTRS_18_3 = 3;
    public static final int ATTRS_25_2 = 2;
    public static final int ATTRS_33_8 = 8;
    public static final int ATTRS_36_17 = 17;
    public static final int ATTRS_1_3 = 3;
    public static final int ATTRS_6_1 = 1;
    public static final int ATTRS_9_0 = 0;
    public static final int ATTRS_18_4 = 4;
    public static final int ATTRS_33_9 = 9;
    public static final int ATTRS_36_18 = 18;
    public static final int ATTRS_1_4 = 4;
    public static final int ATTRS_6_2 = 2;
    public static final int ATTRS_9_1 = 1;
    public static final int ATTRS_18_5 = 5;
    public static final int ATTRS_26_0 = 0;
    public static final int ATTRS_33_10 = 10;
    public static final int ATTRS_36_19 = 19;
    public static final int ATTRS_1_5 = 5;
    public static final int ATTRS_6_3 = 3;
    public static final int ATTRS_9_2 = 2;
    public static final int ATTRS_18_6 = 6;
    public static final int ATTRS_26_1 = 1;
    public static final int ATTRS_33_11 = 11;
    public static final int ATTRS_36_20 = 20;
    public static final int ATTRS_1_6 = 6;
    public static final int ATTRS_6_4 = 4;
    public static final int ATTRS_18_7 = 7;
    public static final int ATTRS_26_2 = 2;
    public static final int ATTRS_33_12 = 12;
    public static final int ATTRS_36_21 = 21;
    public static final int ATTRS_1_7 = 7;
    public static final int ATTRS_6_5 = 5;
    public static final int ATTRS_10_0 = 0;
    public static final int ATTRS_18_8 = 8;
    public static final int ATTRS_33_13 = 13;
    public static final int ATTRS_36_22 = 22;
    public static final int ATTRS_6_6 = 6;
    public static final int ATTRS_10_1 = 1;
    public static final int ATTRS_18_9 = 9;
    public static final int ATTRS_27_0 = 0;
    public static final int ATTRS_33_14 = 14;
    public static final int ATTRS_36_23 = 23;
    public static final int ATTRS_2_0 = 0;
    public static final int ATTRS_6_7 = 7;
    public static final int ATTRS_10_2 = 2;
    public static final int ATTRS_18_10 = 10;
    public static final int ATTRS_27_1 = 1;
    public static final int ATTRS_33_15 = 15;
    public static final int ATTRS_36_24 = 24;
    public static final int ATTRS_2_1 = 1;
    public static final int ATTRS_6_8 = 8;
    public static final int ATTRS_10_3 = 3;
    public static final int ATTRS_18_11 = 11;
    public static final int ATTRS_27_2 = 2;
    public static final int ATTRS_33_16 = 16;
    public static final int ATTRS_36_25 = 25;
    public static final int ATTRS_2_2 = 2;
    public static final int ATTRS_6_9 = 9;
    public static final int ATTRS_10_4 = 4;
    public static final int ATTRS_18_12 = 12;
    public static final int ATTRS_33_17 = 17;
    public static final int ATTRS_36_26 = 26;
    public static final int ATTRS_6_10 = 10;
    public static final int ATTRS_10_5 = 5;
    public static final int ATTRS_18_13 = 13;
    public static final int ATTRS_28_0 = 0;
    public static final int ATTRS_33_18 = 18;
    public static final int ATTRS_36_27 = 27;
    public static final int ATTRS_3_0 = 0;
    public static final int ATTRS_6_11 = 11;
    public static final int ATTRS_10_6 = 6;
    public static final int ATTRS_18_14 = 14;
    public static final int ATTRS_33_19 = 19;
    public static final int ATTRS_36_28 = 28;
    public static final int ATTRS_3_1 = 1;
    public static final int ATTRS_6_12 = 12;
    public static final int ATTRS_10_7 = 7;
    public static final int ATTRS_18_15 = 15;
    public static final int ATTRS_29_0 = 0;
    public static final int ATTRS_33_20 = 20;
    public static final int ATTRS_36_29 = 29;
    public static final int ATTRS_3_2 = 2;
    public static final int ATTRS_6_13 = 13;
    public static final int ATTRS_10_8 = 8;
    public static final int ATTRS_18_16 = 16;
    public static final int ATTRS_33_21 = 21;
    public static final int ATTRS_36_30 = 30;
    public static final int ATTRS_3_3 = 3;
    public static final int ATTRS_6_14 = 14;
    public static final int ATTRS_10_9 = 9;
    /**
     * ATTRS_18_19 comes after ATTRS_18_16, leaving positions 17 and 18 unnamed. Position 19 reads
     * 2130970025.
     */
    public static final int ATTRS_18_19 = 19;
    public static final int ATTRS_30_0 = 0;
    public static final int ATTRS_33_22 = 22;
    public static final int ATTRS_36_31 = 31;
    public static final int ATTRS_3_4 = 4;
    public static final int ATTRS_6_15 = 15;
    public static final int ATTRS_10_10 = 10;
    public static final int ATTRS_18_20 = 20;
    public static final int ATTRS_30_1 = 1;
    public static final int ATTRS_33_23 = 23;
    public static final int ATTRS_36_32 = 32;
    public static final int ATTRS_3_5 = 5;
    public static final int ATTRS_6_16 = 16;
    public static final int ATTRS_10_11 = 11;
    public static final int ATTRS_30_2 = 2;
    public static final int ATTRS_33_24 = 24;
    public static final int ATTRS_36_33 = 33;
    public static final int ATTRS_3_6 = 6;
    public static final int ATTRS_6_17 = 17;
    public static final int ATTRS_10_12 = 12;
    public static final int ATTRS_19_0 = 0;
    public static final int ATTRS_30_3 = 3;
    public static final int ATTRS_33_25 = 25;
    public static final int ATTRS_36_34 = 34;
    public static final int ATTRS_3_7 = 7;
    public static final int ATTRS_6_18 = 18;
    public static final int ATTRS_10_13 = 13;
    public static final int ATTRS_19_1 = 1;
    public static final int ATTRS_30_4 = 4;
    public static final int ATTRS_36_35 = 35;
    public static final int ATTRS_3_8 = 8;
    public static final int ATTRS_6_19 = 19;
    public static final int ATTRS_10_14 = 14;
    public static final int ATTRS_19_2 = 2;
    public static final int ATTRS_30_5 = 5;
    public static final int ATTRS_34_0 = 0;
    public static final int ATTRS_36_36 = 36;
    public static final int ATTRS_3_9 = 9;
    public static final int ATTRS_6_20 = 20;
    public static final int ATTRS_10_15 = 15;
    public static final int ATTRS_30_6 = 6;
    public static final int ATTRS_34_1 = 1;
    public static final int ATTRS_36_37 = 37;
    public static final int ATTRS_3_10 = 10;
    public static final int ATTRS_6_21 = 21;
    public static final int ATTRS_10_16 = 16;
    /**
     * ATTRS_20 has no constant for position 0 or 5, so its named run starts here. ATTRS_20_1 reads
     * 2130968924.
     */
    public static final int ATTRS_20_1 = 1;
    public static final int ATTRS_30_7 = 7;
    public static final int ATTRS_34_2 = 2;
    public static final int ATTRS_36_38 = 38;
    public static final int ATTRS_3_11 = 11;
    public static final int ATTRS_6_22 = 22;
    public static final int ATTRS_10_17 = 17;
    public static final int ATTRS_20_2 = 2;
    public static final int ATTRS_30_8 = 8;
    public static final int ATTRS_34_3 = 3;
    public static final int ATTRS_36_39 = 39;
    /**
     * Eight values, named by ATTRS_1_0 through ATTRS_1_7 with no gap. Like every array here, its
     * values rise from first to last, so inserting a value in order shifts every later index and
     * its constants.
     */
    public static final int[] ATTRS_1 = new int[]{16842964, 16843919, 16844096, 2130969000, 2130969029, 2130969430, 2130969431, 2130970023};
    /**
     * Three consecutive integers, named by ATTRS_2_0 to ATTRS_2_2.
     */
    public static final int[] ATTRS_2 = new int[]{2130969414, 2130969415, 2130969416};
    /**
     * Twelve values, each named from ATTRS_3_0 to ATTRS_3_11, so ATTRS_3_11 reads the last,
     * 2130970302.
     */
    public static final int[] ATTRS_3 = new int[]{2130968648, 2130968660, 2130968661, 2130968663, 2130968664, 2130968665, 2130969213, 2130969214, 2130969502, 2130969634, 2130970301, 2130970302};
    /**
     * Nine values at indices 0 to 8, with ATTRS_4_8 reading the last, 2130970250.
     */
    public static final int[] ATTRS_4 = new int[]{16843065, 2130969161, 2130969243, 2130969546, 2130969861, 2130969864, 2130970245, 2130970248, 2130970250};
    /**
     * Nineteen values. ATTRS_5_0 to ATTRS_5_17 name all but the last, leaving position 18, which
     * holds 2130969847, without a constant.
     */
    public static final int[] ATTRS_5 = new int[]{16843039, 16843040, 16843840, 2130968657, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968680, 2130968681, 2130968682, 2130969134, 2130969647, 2130969649, 2130969650, 2130969653, 2130969844, 2130969847};
    /**
     * Forty-two values at indices 0 to 41. Positions 37 and 38 hold the same pair that makes up
     * ATTRS_24.
     */
    public static final int[] ATTRS_6 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968760, 2130968761, 2130968764, 2130968765, 2130968767, 2130968768, 2130968769, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968782, 2130968783, 2130968784, 2130968786, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130969018, 2130969162, 2130969221, 2130969225, 2130969777, 2130969844, 2130969847, 2130969869, 2130970135, 2130970146};
    /**
     * Seven values, all named by ATTRS_7_0 to ATTRS_7_6.
     */
    public static final int[] ATTRS_7 = new int[]{2130968759, 2130968778, 2130968779, 2130968780, 2130969837, 2130969894, 2130969895};
    /**
     * Two values, named by ATTRS_8_0 and ATTRS_8_1.
     */
    public static final int[] ATTRS_8 = new int[]{2130968798, 2130968801};
    /**
     * Three values, named by ATTRS_9_0 to ATTRS_9_2. Its middle entry, 2130969490, is also the
     * sole entry of ATTRS_28.
     */
    public static final int[] ATTRS_9 = new int[]{2130968799, 2130969490, 2130969838};
    /**
     * Twenty-three values, all named by ATTRS_10_0 to ATTRS_10_22. Indices 4 through 11 hold the
     * eight consecutive values 2130969031 to 2130969038.
     */
    public static final int[] ATTRS_10 = new int[]{2130968813, 2130968814, 2130968815, 2130968885, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969045, 2130969122, 2130969507, 2130969819, 2130969821, 2130970024, 2130970174, 2130970176, 2130970179, 2130970186, 2130970228};
    /**
     * Two consecutive values, named by ATTRS_11_0 and ATTRS_11_1.
     */
    public static final int[] ATTRS_11 = new int[]{2130969350, 2130969351};
    /**
     * Two values. The first, 2130968672, is the only value of ATTRS_13, so ATTRS_12_0 and
     * ATTRS_13_0 both give index 0 for it.
     */
    public static final int[] ATTRS_12 = new int[]{2130968672, 2130968673};
    /**
     * Single value. ATTRS_13_0 is its only valid index; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_13 = new int[]{2130968672};
    /**
     * Two values, named by ATTRS_14_0 and ATTRS_14_1.
     */
    public static final int[] ATTRS_14 = new int[]{2130969288, 2130969435};
    /**
     * Three values, named by ATTRS_15_0 to ATTRS_15_2.
     */
    public static final int[] ATTRS_15 = new int[]{16843017, 16843264, 2130969123};
    /**
     * Two values, named by ATTRS_16_0 and ATTRS_16_1.
     */
    public static final int[] ATTRS_16 = new int[]{2130969241, 2130969245};
    /**
     * Single value at ATTRS_17_0.
     */
    public static final int[] ATTRS_17 = new int[]{16843296};
    /**
     * Twenty-one values at indices 0 to 20. Positions 1 to 4 match the first four values of
     * ATTRS_21.
     */
    public static final int[] ATTRS_18 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968657, 2130968658, 2130968897, 2130969000, 2130969220, 2130969222, 2130969223, 2130969224, 2130969226, 2130969228, 2130969777, 2130969844, 2130969847, 2130970025, 2130970026};
    /**
     * Three values, named by ATTRS_19_0 to ATTRS_19_2. Its last two values also appear in ATTRS_7,
     * at positions 4 and 6.
     */
    public static final int[] ATTRS_19 = new int[]{2130968758, 2130969837, 2130969895};
    /**
     * Ten values at indices 0 to 9. The last three, 2130970349 to 2130970351, are consecutive.
     */
    public static final int[] ATTRS_20 = new int[]{16843277, 2130968924, 2130968925, 2130968926, 2130968927, 2130969605, 2130969740, 2130970349, 2130970350, 2130970351};
    /**
     * Ten values, all named by ATTRS_21_0 to ATTRS_21_9.
     */
    public static final int[] ATTRS_21 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969269, 2130969281, 2130969282, 2130969289, 2130969290, 2130969294};
    /**
     * Two values, named by ATTRS_22_0 and ATTRS_22_1.
     */
    public static final int[] ATTRS_22 = new int[]{2130968738, 2130970297};
    /**
     * Same two values in the same order as ATTRS_22, but a separate array. ATTRS_22 == ATTRS_23 is
     * false even though their contents match.
     */
    public static final int[] ATTRS_23 = new int[]{2130968738, 2130970297};
    /**
     * Two values that also sit side by side in ATTRS_5, ATTRS_6, ATTRS_18, ATTRS_31 and ATTRS_36.
     * ATTRS_24_0 and ATTRS_24_1 name them here.
     */
    public static final int[] ATTRS_24 = new int[]{2130969844, 2130969847};
    /**
     * Three values, named by ATTRS_25_0 to ATTRS_25_2. Positions 1 and 2 equal those of ATTRS_26.
     */
    public static final int[] ATTRS_25 = new int[]{16843958, 16844159, 2130969434};
    /**
     * Differs from ATTRS_25 only at position 0. ATTRS_26_0 to ATTRS_26_2 name all three values.
     */
    public static final int[] ATTRS_26 = new int[]{16842804, 16844159, 2130969434};
    /**
     * Three values, named by ATTRS_27_0 to ATTRS_27_2.
     */
    public static final int[] ATTRS_27 = new int[]{2130969599, 2130970034, 2130970175};
    /**
     * Single value at ATTRS_28_0.
     */
    public static final int[] ATTRS_28 = new int[]{2130969490};
    /**
     * Single value at ATTRS_29_0.
     */
    public static final int[] ATTRS_29 = new int[]{2130968679};
    /**
     * Ten values, all named from ATTRS_30_0 to ATTRS_30_9. The first five are consecutive, then
     * the sequence jumps to 2130968900.
     */
    public static final int[] ATTRS_30 = new int[]{2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904};
    /**
     * Eleven values. The constants skip positions 7 and 8, so ATTRS_31_9 and ATTRS_31_10 read the
     * last two, 2130970025 and 2130970026.
     */
    public static final int[] ATTRS_31 = new int[]{2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130969844, 2130969847, 2130970025, 2130970026};
    /**
     * Eight values, all named by ATTRS_32_0 to ATTRS_32_7.
     */
    public static final int[] ATTRS_32 = new int[]{16843039, 2130968611, 2130968628, 2130968654, 2130968657, 2130968658, 2130969000, 2130969500};
    /**
     * Twenty-six values, each named from ATTRS_33_0 to ATTRS_33_25. The first twenty-two are
     * consecutive, running from 2130970050 to 2130970071.
     */
    public static final int[] ATTRS_33 = new int[]{2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970070, 2130970071, 2130970073, 2130970075, 2130970076, 2130970078};
    /**
     * Sixteen values at indices 0 to 15. Constants name 0 to 10, then only 12 and 14.
     */
    public static final int[] ATTRS_34 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969111, 2130969120, 2130970095, 2130970144};
    /**
     * Single value at ATTRS_35_0.
     */
    public static final int[] ATTRS_35 = new int[]{2130970139};
    /**
     * Sixty-five values at indices 0 to 64, the largest set. ATTRS_36_64 reads the last,
     * 2130970040.
     */
    public static final int[] ATTRS_36 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969030, 2130969157, 2130969158, 2130969159, 2130969160, 2130969167, 2130969168, 2130969170, 2130969171, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969704, 2130969705, 2130969706, 2130969720, 2130969721, 2130969722, 2130969844, 2130969847, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970038, 2130970039, 2130970040};
    /**
     * Three values, named by ATTRS_37_0 to ATTRS_37_2. Its first value, 16842804, is also the
     * first value of ATTRS_6 and ATTRS_26.
     */
    public static final int[] ATTRS_37 = new int[]{16842804, 2130969016, 2130969017};
}
