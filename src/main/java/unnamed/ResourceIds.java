/*
 * Declares only constant data: int fields that act as positions, and int arrays whose elements
 * those positions select. No logic runs here. Each array is built once when the class is
 * initialized and then shared by every reader. Many values appear in several arrays at different
 * positions, so a position valid for one array can select a different value in another, or fall
 * outside it. An index is only usable with an array long enough to hold it; otherwise the access
 * throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

/**
 * Styleable attribute arrays and the indices of attributes within them.
 */
public final class ResourceIds {

	/**
	 * Each int field below is static final and set from a literal, which makes it a compile-time
	 * constant. javac copies the value into every class that reads it, so a changed value reaches
	 * those classes only when they are recompiled. Many fields share a value: resIdB1, resIdC3,
	 * resIdC5 and resIdG are all 0. A value therefore does not tell which field it came from.
	 */
	static public final int resIdA0 = 18;
	static public final int resIdA2 = 3;
	static public final int resIdA3 = 1;
	/**
	 * Across the fields whose names end in 6, the values run from 8 (resIda6) up to 61 (resIdZ6).
	 * No such field holds 53 or 54: resIdS6 is 52 and resIdT6 jumps to 55. An array read with the
	 * highest of them, 61, needs at least 62 entries.
	 */
	static public final int resIdA6 = 34;
	static public final int resIdB0 = 19;
	static public final int resIdB1 = 0;
	static public final int resIdB2 = 4;
	static public final int resIdB6 = 35;
	static public final int resIdC0 = 20;
	static public final int resIdC1 = 1;
	static public final int resIdC2 = 5;
	static public final int resIdC3 = 0;
	static public final int resIdC5 = 0;
	static public final int resIdC6 = 36;
	static public final int resIdD0 = 21;
	static public final int resIdD2 = 6;
	static public final int resIdD3 = 1;
	static public final int resIdD4 = 0;
	static public final int resIdD5 = 1;
	static public final int resIdD6 = 37;
	static public final int resIdE0 = 22;
	static public final int resIdE1 = 0;
	static public final int resIdE2 = 7;
	static public final int resIdE5 = 2;
	static public final int resIdE6 = 38;
	static public final int resIdF0 = 23;
	static public final int resIdF1 = 1;
	static public final int resIdF2 = 8;
	static public final int resIdF3 = 0;
	static public final int resIdF5 = 3;
	static public final int resIdF6 = 39;
	/**
	 * resIdG through resIdR hold 0 through 11 with no gap or repeat. Index 11 is the twelfth
	 * position, so any array read with resIdR needs at least 12 entries. Reading styleableArrayK,
	 * which has 8, would throw.
	 */
	static public final int resIdG = 0;
	static public final int resIdG0 = 24;
	static public final int resIdG1 = 2;
	static public final int resIdG2 = 9;
	static public final int resIdG3 = 1;
	static public final int resIdG5 = 4;
	static public final int resIdG6 = 40;
	/**
	 * resIdH is 1, the same as resIdC1, resIdD3, resIdF1 and others. Two fields with equal values
	 * give the same element only when they are applied to the same array.
	 */
	static public final int resIdH = 1;
	static public final int resIdH0 = 25;
	static public final int resIdH1 = 3;
	static public final int resIdH2 = 10;
	static public final int resIdH5 = 5;
	static public final int resIdH6 = 41;
	static public final int resIdI = 2;
	static public final int resIdI0 = 26;
	static public final int resIdI1 = 4;
	static public final int resIdI2 = 11;
	static public final int resIdI3 = 0;
	static public final int resIdI4 = 0;
	static public final int resIdI5 = 6;
	static public final int resIdI6 = 42;
	static public final int resIdJ = 3;
	static public final int resIdJ0 = 27;
	static public final int resIdJ1 = 5;
	static public final int resIdJ2 = 12;
	static public final int resIdJ3 = 1;
	static public final int resIdJ5 = 7;
	static public final int resIdJ6 = 43;
	static public final int resIdK = 4;
	static public final int resIdK0 = 28;
	static public final int resIdK1 = 6;
	static public final int resIdK2 = 13;
	static public final int resIdK3 = 2;
	static public final int resIdK4 = 0;
	static public final int resIdK5 = 8;
	static public final int resIdK6 = 44;
	static public final int resIdL = 5;
	static public final int resIdL0 = 29;
	static public final int resIdL1 = 7;
	static public final int resIdL2 = 14;
	static public final int resIdL5 = 9;
	static public final int resIdL6 = 45;
	static public final int resIdM = 6;
	static public final int resIdM0 = 30;
	static public final int resIdM1 = 8;
	static public final int resIdM2 = 15;
	static public final int resIdM3 = 0;
	static public final int resIdM5 = 10;
	static public final int resIdM6 = 46;
	static public final int resIdN = 7;
	static public final int resIdN0 = 31;
	static public final int resIdN1 = 9;
	static public final int resIdN2 = 16;
	static public final int resIdN3 = 1;
	static public final int resIdN4 = 0;
	static public final int resIdN5 = 12;
	static public final int resIdN6 = 47;
	static public final int resIdO = 8;
	static public final int resIdO0 = 32;
	static public final int resIdO1 = 10;
	/**
	 * Among the fields whose names end in 2, resIdA2 through resIdN2 run 3 through 16, then
	 * resIdO2 is 19. No field ending in 2 holds 17 or 18. The lowercase and later uppercase
	 * 2-suffixed fields start again near 0.
	 */
	static public final int resIdO2 = 19;
	static public final int resIdO3 = 2;
	static public final int resIdO4 = 1;
	static public final int resIdO5 = 14;
	static public final int resIdO6 = 48;
	static public final int resIdP = 9;
	static public final int resIdP0 = 33;
	static public final int resIdP1 = 11;
	static public final int resIdP2 = 20;
	static public final int resIdP4 = 2;
	static public final int resIdP6 = 49;
	static public final int resIdQ = 10;
	static public final int resIdQ0 = 34;
	static public final int resIdQ1 = 12;
	static public final int resIdQ4 = 3;
	/**
	 * resIdQ5 restarts the 5-suffixed values at 0, right after resIdO5 = 14. Fields sharing a
	 * suffix therefore do not all lie in one ascending run.
	 */
	static public final int resIdQ5 = 0;
	static public final int resIdQ6 = 50;
	static public final int resIdR = 11;
	static public final int resIdR0 = 35;
	static public final int resIdR1 = 15;
	static public final int resIdR2 = 0;
	static public final int resIdR3 = 0;
	static public final int resIdR4 = 4;
	static public final int resIdR6 = 51;
	static public final int resIdS0 = 36;
	static public final int resIdS1 = 16;
	static public final int resIdS2 = 1;
	static public final int resIdS4 = 5;
	static public final int resIdS5 = 0;
	static public final int resIdS6 = 52;
	/**
	 * resIdT through resIdZ hold 0 through 6 without gaps. An array read with resIdZ needs at
	 * least 7 entries; styleableArrayZ has exactly 7, for example, so 6 would be its last valid
	 * index.
	 */
	static public final int resIdT = 0;
	static public final int resIdT0 = 37;
	static public final int resIdT2 = 2;
	static public final int resIdT4 = 6;
	static public final int resIdT5 = 1;
	/**
	 * Index 55 needs an array of at least 56 entries. Only six arrays here are that long:
	 * styleableArrayBUpper (127), styleableArrayU1 (112), styleableArrayR1 (110), styleableArrayS1
	 * (91), styleableArrayN2 (68) and styleableArrayR5 (63). Any other array throws on this index.
	 */
	static public final int resIdT6 = 55;
	static public final int resIdU = 1;
	/**
	 * Among the fields ending in 0, none holds 38: resIdT0 is 37 and resIdU0 is 39. resIdA0
	 * through resIdT0 otherwise climb by one from 18.
	 */
	static public final int resIdU0 = 39;
	static public final int resIdU1 = 0;
	static public final int resIdU4 = 7;
	static public final int resIdU5 = 2;
	static public final int resIdU6 = 56;
	static public final int resIdV = 2;
	static public final int resIdV0 = 40;
	static public final int resIdV2 = 1;
	static public final int resIdV4 = 8;
	static public final int resIdV5 = 3;
	static public final int resIdV6 = 57;
	static public final int resIdW = 3;
	static public final int resIdW0 = 41;
	static public final int resIdW1 = 0;
	static public final int resIdW2 = 2;
	static public final int resIdW4 = 9;
	static public final int resIdW5 = 4;
	static public final int resIdW6 = 58;
	static public final int resIdX = 4;
	static public final int resIdX1 = 1;
	static public final int resIdX2 = 3;
	static public final int resIdX5 = 5;
	static public final int resIdX6 = 59;
	static public final int resIdY = 5;
	static public final int resIdY0 = 0;
	static public final int resIdY2 = 4;
	static public final int resIdY4 = 0;
	static public final int resIdY5 = 6;
	static public final int resIdY6 = 60;
	static public final int resIdZ = 6;
	static public final int resIdZ0 = 1;
	static public final int resIdZ2 = 6;
	static public final int resIdZ4 = 1;
	static public final int resIdZ5 = 7;
	static public final int resIdZ6 = 61;
	static public final int resIda0 = 7;
	static public final int resIda1 = 2;
	static public final int resIda3 = 7;
	static public final int resIda5 = 2;
	static public final int resIda6 = 8;
	/**
	 * 62 is the largest value of any int field here. It is the last valid position of
	 * styleableArrayR5, which has 63 entries (indices 0 to 62). It is out of range for every array
	 * shorter than 63.
	 */
	static public final int resIda7 = 62;
	static public final int resIdb0 = 8;
	static public final int resIdb1 = 3;
	static public final int resIdb2 = 0;
	static public final int resIdb3 = 8;
	static public final int resIdb5 = 3;
	static public final int resIdb6 = 9;
	static public final int resIdc0 = 9;
	static public final int resIdc1 = 4;
	static public final int resIdc2 = 1;
	static public final int resIdc3 = 9;
	static public final int resIdc4 = 0;
	static public final int resIdc5 = 4;
	static public final int resIdc6 = 10;
	static public final int resIdc7 = 0;
	static public final int resIdd0 = 10;
	static public final int resIdd1 = 5;
	static public final int resIdd2 = 2;
	static public final int resIdd4 = 1;
	static public final int resIdd5 = 5;
	static public final int resIdd6 = 11;
	static public final int resIdd7 = 1;
	static public final int resIde0 = 11;
	static public final int resIde1 = 6;
	static public final int resIde3 = 0;
	static public final int resIde4 = 2;
	static public final int resIde5 = 6;
	static public final int resIde6 = 12;
	static public final int resIde7 = 2;
	static public final int resIdf3 = 1;
	static public final int resIdf4 = 3;
	static public final int resIdf5 = 9;
	static public final int resIdf6 = 13;
	static public final int resIdg3 = 2;
	static public final int resIdg4 = 4;
	static public final int resIdg5 = 10;
	static public final int resIdg6 = 14;
	/**
	 * resIdh0 and resIdl0 both hold 3. resIda0 and resIdp0 both hold 7. Field names that differ
	 * can still pick the same position.
	 */
	static public final int resIdh0 = 3;
	static public final int resIdh1 = 0;
	static public final int resIdh3 = 3;
	static public final int resIdh4 = 5;
	static public final int resIdh6 = 15;
	static public final int resIdi1 = 1;
	static public final int resIdi3 = 4;
	static public final int resIdi4 = 6;
	static public final int resIdi6 = 16;
	static public final int resIdj0 = 0;
	static public final int resIdj3 = 5;
	static public final int resIdj4 = 7;
	static public final int resIdj6 = 17;
	static public final int resIdk0 = 1;
	static public final int resIdk1 = 0;
	static public final int resIdk3 = 6;
	static public final int resIdk4 = 8;
	static public final int resIdk5 = 0;
	static public final int resIdk6 = 18;
	/**
	 * resIdl through resIds hold 0 through 7 in order. An array read with resIds needs at least 8
	 * entries.
	 */
	static public final int resIdl = 0;
	static public final int resIdl0 = 3;
	static public final int resIdl1 = 1;
	static public final int resIdl3 = 7;
	static public final int resIdl4 = 9;
	static public final int resIdl5 = 1;
	static public final int resIdl6 = 19;
	static public final int resIdm = 1;
	static public final int resIdm0 = 4;
	static public final int resIdm1 = 2;
	static public final int resIdm3 = 8;
	static public final int resIdm4 = 10;
	static public final int resIdm5 = 2;
	static public final int resIdm6 = 20;
	static public final int resIdn = 2;
	static public final int resIdn0 = 5;
	static public final int resIdn3 = 9;
	static public final int resIdn4 = 11;
	static public final int resIdn5 = 3;
	static public final int resIdn6 = 21;
	static public final int resIdo = 3;
	static public final int resIdo0 = 6;
	static public final int resIdo4 = 12;
	static public final int resIdo5 = 4;
	static public final int resIdo6 = 22;
	static public final int resIdp = 4;
	static public final int resIdp0 = 7;
	static public final int resIdp3 = 0;
	static public final int resIdp4 = 13;
	static public final int resIdp5 = 5;
	static public final int resIdp6 = 23;
	static public final int resIdq = 5;
	static public final int resIdq0 = 8;
	static public final int resIdq3 = 1;
	static public final int resIdq4 = 14;
	static public final int resIdq5 = 6;
	static public final int resIdq6 = 24;
	static public final int resIdr = 6;
	static public final int resIdr0 = 9;
	static public final int resIdr3 = 2;
	static public final int resIdr4 = 15;
	static public final int resIdr5 = 7;
	static public final int resIdr6 = 25;
	static public final int resIds = 7;
	static public final int resIds0 = 10;
	static public final int resIds3 = 3;
	static public final int resIds4 = 16;
	static public final int resIds6 = 26;
	static public final int resIdt0 = 11;
	static public final int resIdt3 = 4;
	static public final int resIdt4 = 17;
	static public final int resIdt6 = 27;
	static public final int resIdu0 = 12;
	static public final int resIdu3 = 5;
	static public final int resIdu4 = 18;
	static public final int resIdu6 = 28;
	/**
	 * resIdv and resIdw hold 0 and 1. Any array of two or more entries accepts both; a one-entry
	 * array such as styleableArrayB accepts only resIdv.
	 */
	static public final int resIdv = 0;
	static public final int resIdv0 = 13;
	static public final int resIdv2 = 0;
	static public final int resIdv3 = 6;
	static public final int resIdv4 = 19;
	static public final int resIdv6 = 29;
	static public final int resIdw = 1;
	static public final int resIdw0 = 14;
	static public final int resIdw3 = 10;
	static public final int resIdw4 = 20;
	static public final int resIdw6 = 30;
	static public final int resIdx0 = 15;
	static public final int resIdx2 = 0;
	static public final int resIdx3 = 11;
	static public final int resIdx6 = 31;
	static public final int resIdy0 = 16;
	static public final int resIdy2 = 1;
	static public final int resIdy6 = 32;
	static public final int resIdz0 = 17;
	static public final int resIdz2 = 2;
	static public final int resIdz3 = 0;
	static public final int resIdz6 = 33;
	/**
	 * Each int[] field below is final only as a reference. The field cannot be reassigned, but its
	 * elements can be written, and a write is seen by every reader because all of them share one
	 * array object. This array has 29 entries, so valid indices are 0 to 28. Its entries rise
	 * strictly from first to last. 2130968986 sits at index 12 here, but at index 3 in
	 * styleableArrayK and index 1 in styleableArrayEUpper, so a position taken for this array
	 * selects something else elsewhere.
	 */
	static public final int[] styleableArrayA = new int[] {
		2130968641,
		2130968648,
		2130968649,
		2130968859,
		2130968860,
		2130968861,
		2130968862,
		2130968863,
		2130968864,
		2130968943,
		2130968960,
		2130968961,
		2130968986,
		2130969076,
		2130969083,
		2130969091,
		2130969092,
		2130969095,
		2130969108,
		2130969126,
		2130969240,
		2130969309,
		2130969402,
		2130969411,
		2130969412,
		2130969524,
		2130969527,
		2130969623,
		2130969633
	};
	/**
	 * One entry, so only index 0 is valid. The same value is also the first entry of
	 * styleableArrayW1 and styleableArrayP2.
	 */
	static public final int[] styleableArrayB = new int[] {
		16842931
	};
	/**
	 * One entry, so only index 0 is valid. Its value also opens styleableArrayG0 and appears at
	 * index 11 of styleableArrayR1.
	 */
	static public final int[] styleableArrayC = new int[] {
		16843071
	};
	/**
	 * A zero-length array: length is 0, a loop over it runs no times, and any index, including 0,
	 * throws ArrayIndexOutOfBoundsException.
	 */
	static public final int[] styleableArrayD = new int[0];
	/**
	 * Six entries, all also found in styleableArrayA. Only the first two sit at the same positions
	 * (0 and 1) in both arrays. 2130969076 is at index 3 here but index 13 in styleableArrayA.
	 */
	static public final int[] styleableArrayE = new int[] {
		2130968641,
		2130968648,
		2130968820,
		2130969076,
		2130969527,
		2130969633
	};
	static public final int[] styleableArrayF = new int[] {
		2130969005,
		2130969114
	};
	static public final int[] styleableArrayG = new int[] {
		16842994,
		2130968750,
		2130968751,
		2130969228,
		2130969229,
		2130969305,
		2130969473,
		2130969480
	};
	/**
	 * Six entries, the same values in the same order as styleableArrayU5. They are still two
	 * separate objects: comparing them with == gives false, while java.util.Arrays.equals gives
	 * true, and a write to one leaves the other unchanged.
	 */
	static public final int[] styleableArrayH = new int[] {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};
	/**
	 * 16843161 is at index 1 here, at index 0 in styleableArrayJ, and the only entry of
	 * styleableArrayV5. Each array needs its own position for that value.
	 */
	static public final int[] styleableArrayI = new int[] {
		16842960,
		16843161
	};
	static public final int[] styleableArrayJ = new int[] {
		16843161,
		16843849,
		16843850,
		16843851
	};
	/**
	 * Eight entries, indices 0 to 7. 2130968986 sits at index 3 here, against index 12 in
	 * styleableArrayA.
	 */
	static public final int[] styleableArrayK = new int[] {
		16842964,
		16843919,
		16844096,
		2130968986,
		2130969006,
		2130969218,
		2130969219,
		2130969516
	};
	static public final int[] styleableArrayT = new int[] {
		2130969510,
		2130969511,
		2130969513,
		2130969514
	};
	static public final int[] styleableArrayU = new int[] {
		2130969215,
		2130969216
	};
	static public final int[] styleableArrayX = new int[] {
		16843033,
		2130969501,
		2130969621,
		2130969622
	};
	static public final int[] styleableArrayY = new int[] {
		16843074,
		2130969616,
		2130969617,
		2130969618
	};
	static public final int[] styleableArrayZ = new int[] {
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667
	};
	/**
	 * 21 entries, indices 0 to 20. Its last four values also end styleableArrayB5, at indices 12
	 * to 15 there. Here the first two of them are at 15 and 16, followed by two other values, and
	 * the last two are at 19 and 20.
	 */
	static public final int[] styleableArrayAUpper = new int[] {
		16842804,
		2130968634,
		2130968635,
		2130968636,
		2130968637,
		2130968638,
		2130968969,
		2130968970,
		2130968971,
		2130968972,
		2130968974,
		2130968975,
		2130968976,
		2130968977,
		2130969032,
		2130969056,
		2130969065,
		2130969151,
		2130969221,
		2130969572,
		2130969600
	};
	/**
	 * At 127 entries this is the longest array here, with indices 0 to 126. It is one of the few
	 * arrays that accept the large positions held by fields such as resIdT6 (55) and resIda7 (62).
	 */
	static public final int[] styleableArrayBUpper = new int[] {
		16842839,
		16842926,
		2130968576,
		2130968577,
		2130968578,
		2130968579,
		2130968580,
		2130968581,
		2130968582,
		2130968583,
		2130968584,
		2130968585,
		2130968586,
		2130968587,
		2130968588,
		2130968590,
		2130968591,
		2130968592,
		2130968593,
		2130968594,
		2130968595,
		2130968596,
		2130968597,
		2130968598,
		2130968599,
		2130968600,
		2130968601,
		2130968602,
		2130968603,
		2130968604,
		2130968605,
		2130968606,
		2130968607,
		2130968608,
		2130968612,
		2130968615,
		2130968616,
		2130968617,
		2130968618,
		2130968633,
		2130968724,
		2130968743,
		2130968744,
		2130968745,
		2130968746,
		2130968747,
		2130968753,
		2130968754,
		2130968769,
		2130968778,
		2130968828,
		2130968829,
		2130968830,
		2130968831,
		2130968832,
		2130968833,
		2130968834,
		2130968841,
		2130968842,
		2130968849,
		2130968874,
		2130968957,
		2130968958,
		2130968959,
		2130968962,
		2130968964,
		2130968979,
		2130968980,
		2130968982,
		2130968983,
		2130968984,
		2130969091,
		2130969106,
		2130969224,
		2130969225,
		2130969226,
		2130969227,
		2130969230,
		2130969231,
		2130969232,
		2130969233,
		2130969234,
		2130969235,
		2130969236,
		2130969237,
		2130969238,
		2130969343,
		2130969344,
		2130969345,
		2130969401,
		2130969403,
		2130969415,
		2130969419,
		2130969420,
		2130969421,
		2130969452,
		2130969455,
		2130969456,
		2130969457,
		2130969497,
		2130969498,
		2130969537,
		2130969583,
		2130969585,
		2130969586,
		2130969587,
		2130969589,
		2130969590,
		2130969591,
		2130969592,
		2130969595,
		2130969596,
		2130969635,
		2130969636,
		2130969637,
		2130969638,
		2130969670,
		2130969679,
		2130969680,
		2130969681,
		2130969682,
		2130969683,
		2130969684,
		2130969685,
		2130969686,
		2130969687,
		2130969688
	};
	/**
	 * Seven entries, so indices 0 to 6 are valid.
	 */
	static public final int[] styleableArrayCUpper = new int[] {
		2130968642,
		2130968652,
		2130968654,
		2130969093,
		2130969275,
		2130969326,
		2130969669
	};
	static public final int[] styleableArrayDUpper = new int[] {
		16843065,
		2130969081,
		2130969109,
		2130969286,
		2130969466,
		2130969468,
		2130969646,
		2130969649,
		2130969651
	};
	/**
	 * Eleven entries. The last three, at indices 8 to 10, are exactly the three entries of
	 * styleableArrayH2, where they sit at indices 0 to 2.
	 */
	static public final int[] styleableArrayEUpper = new int[] {
		2130968650,
		2130968986,
		2130969017,
		2130969018,
		2130969019,
		2130969020,
		2130969021,
		2130969084,
		2130969337,
		2130969339,
		2130969340
	};
	/**
	 * Twelve entries. It shares its first two values with styleableArrayEUpper, at the same
	 * indices 0 and 1. From index 2 on, the two arrays differ.
	 */
	static public final int[] styleableArrayFUpper = new int[] {
		2130968650,
		2130968986,
		2130969118,
		2130969121,
		2130969123,
		2130969124,
		2130969127,
		2130969139,
		2130969140,
		2130969141,
		2130969148,
		2130969283
	};
	/**
	 * Thirteen entries, indices 0 to 12. Its last two values also appear as an adjacent pair in
	 * many other arrays, as noted at styleableArrayE3.
	 */
	static public final int[] styleableArraySUpper = new int[] {
		16843840,
		2130968650,
		2130968705,
		2130968706,
		2130968707,
		2130968708,
		2130968709,
		2130968711,
		2130968712,
		2130968713,
		2130969070,
		2130969460,
		2130969463
	};
	static public final int[] styleableArrayF0 = new int[] {
		2130968619
	};
	/**
	 * Thirteen entries. Its first value equals the single entry of styleableArrayC.
	 */
	static public final int[] styleableArrayG0 = new int[] {
		16843071,
		16843072,
		2130968758,
		2130968759,
		2130968760,
		2130968762,
		2130968763,
		2130968764,
		2130968865,
		2130968866,
		2130968868,
		2130968869,
		2130968871
	};
	/**
	 * 42 entries, indices 0 to 41.
	 */
	static public final int[] styleableArrayI0 = new int[] {
		16842804,
		16842901,
		16842904,
		16842923,
		16843039,
		16843087,
		16843237,
		2130968772,
		2130968773,
		2130968776,
		2130968777,
		2130968779,
		2130968780,
		2130968781,
		2130968783,
		2130968784,
		2130968785,
		2130968786,
		2130968787,
		2130968788,
		2130968789,
		2130968794,
		2130968795,
		2130968796,
		2130968798,
		2130968813,
		2130968814,
		2130968815,
		2130968816,
		2130968817,
		2130968818,
		2130968819,
		2130968997,
		2130969082,
		2130969096,
		2130969100,
		2130969432,
		2130969460,
		2130969463,
		2130969470,
		2130969597,
		2130969601
	};
	static public final int[] styleableArrayX0 = new int[] {
		2130968771,
		2130968790,
		2130968791,
		2130968792,
		2130969458,
		2130969481,
		2130969482
	};
	static public final int[] styleableArrayF1 = new int[] {
		2130969110,
		2130969112,
		2130969113
	};
	static public final int[] styleableArrayG1 = new int[] {
		2130968809,
		2130968812
	};
	static public final int[] styleableArrayJ1 = new int[] {
		2130968810,
		2130969267,
		2130969459
	};
	static public final int[] styleableArrayN1 = new int[] {
		2130968824,
		2130968825,
		2130968872,
		2130969008,
		2130969009,
		2130969010,
		2130969011,
		2130969012,
		2130969013,
		2130969014,
		2130969278,
		2130969442,
		2130969444,
		2130969517,
		2130969623,
		2130969624,
		2130969634
	};
	static public final int[] styleableArrayO1 = new int[] {
		2130969159,
		2130969160
	};
	static public final int[] styleableArrayP1 = new int[] {
		16843173,
		16843551,
		2130968620
	};
	static public final int[] styleableArrayQ1 = new int[] {
		16843015,
		2130968748,
		2130968755,
		2130968756
	};
	/**
	 * 110 entries in strictly rising order. 16843551 is at index 13 here but at index 15 in
	 * styleableArrayU1. 2130968968 is at index 34 here but 37 there. The longer the shared prefix
	 * of inserted values grows, the further the positions drift apart.
	 */
	static public final int[] styleableArrayR1 = new int[] {
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130968623,
		2130968657,
		2130968658,
		2130968659,
		2130968766,
		2130968854,
		2130968855,
		2130968968,
		2130969036,
		2130969037,
		2130969038,
		2130969039,
		2130969040,
		2130969041,
		2130969042,
		2130969043,
		2130969044,
		2130969045,
		2130969046,
		2130969047,
		2130969048,
		2130969050,
		2130969051,
		2130969052,
		2130969053,
		2130969054,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969172,
		2130969173,
		2130969174,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
		2130969179,
		2130969180,
		2130969181,
		2130969182,
		2130969183,
		2130969184,
		2130969185,
		2130969186,
		2130969187,
		2130969188,
		2130969189,
		2130969190,
		2130969191,
		2130969192,
		2130969193,
		2130969194,
		2130969195,
		2130969196,
		2130969197,
		2130969198,
		2130969199,
		2130969200,
		2130969201,
		2130969202,
		2130969204,
		2130969205,
		2130969206,
		2130969207,
		2130969208,
		2130969209,
		2130969210,
		2130969211,
		2130969299,
		2130969300,
		2130969351,
		2130969392,
		2130969655,
		2130969657,
		2130969671
	};
	/**
	 * 91 entries, indices 0 to 90. Much of its content overlaps styleableArrayR1, but at shifted
	 * positions, so indices are not shared between the two.
	 */
	static public final int[] styleableArrayS1 = new int[] {
		16842948,
		16842965,
		16842966,
		16842967,
		16842968,
		16842969,
		16842972,
		16843039,
		16843040,
		16843071,
		16843072,
		16843699,
		16843700,
		16843840,
		2130968657,
		2130968658,
		2130968659,
		2130968766,
		2130968851,
		2130968854,
		2130968855,
		2130969036,
		2130969037,
		2130969038,
		2130969039,
		2130969040,
		2130969041,
		2130969042,
		2130969043,
		2130969044,
		2130969045,
		2130969046,
		2130969047,
		2130969048,
		2130969050,
		2130969051,
		2130969052,
		2130969053,
		2130969054,
		2130969153,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969172,
		2130969173,
		2130969174,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
		2130969179,
		2130969180,
		2130969181,
		2130969182,
		2130969183,
		2130969184,
		2130969185,
		2130969186,
		2130969187,
		2130969188,
		2130969189,
		2130969190,
		2130969191,
		2130969192,
		2130969193,
		2130969194,
		2130969195,
		2130969196,
		2130969197,
		2130969198,
		2130969199,
		2130969200,
		2130969201,
		2130969202,
		2130969204,
		2130969205,
		2130969206,
		2130969207,
		2130969208,
		2130969209,
		2130969210,
		2130969211,
		2130969214
	};
	static public final int[] styleableArrayT1 = new int[] {
		2130968857,
		2130969396
	};
	/**
	 * 112 entries. It holds styleableArrayR1's values plus three more (16843189, 16843190 and
	 * 2130968956), minus R1's last value, 2130969671: 110 + 3 - 1 = 112. The inserted values shift
	 * every later position up by two, then by three.
	 */
	static public final int[] styleableArrayU1 = new int[] {
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843189,
		16843190,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130968623,
		2130968657,
		2130968658,
		2130968659,
		2130968766,
		2130968854,
		2130968855,
		2130968956,
		2130968968,
		2130969036,
		2130969037,
		2130969038,
		2130969039,
		2130969040,
		2130969041,
		2130969042,
		2130969043,
		2130969044,
		2130969045,
		2130969046,
		2130969047,
		2130969048,
		2130969050,
		2130969051,
		2130969052,
		2130969053,
		2130969054,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969172,
		2130969173,
		2130969174,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
		2130969179,
		2130969180,
		2130969181,
		2130969182,
		2130969183,
		2130969184,
		2130969185,
		2130969186,
		2130969187,
		2130969188,
		2130969189,
		2130969190,
		2130969191,
		2130969192,
		2130969193,
		2130969194,
		2130969195,
		2130969196,
		2130969197,
		2130969198,
		2130969199,
		2130969200,
		2130969201,
		2130969202,
		2130969204,
		2130969205,
		2130969206,
		2130969207,
		2130969208,
		2130969209,
		2130969210,
		2130969211,
		2130969299,
		2130969300,
		2130969351,
		2130969392,
		2130969655,
		2130969657
	};
	/**
	 * Two entries, so only indices 0 and 1 are valid.
	 */
	static public final int[] styleableArrayV1 = new int[] {
		2130969145,
		2130969515
	};
	static public final int[] styleableArrayW1 = new int[] {
		16842931,
		2130969156,
		2130969157,
		2130969158,
		2130969203,
		2130969212,
		2130969213
	};
	static public final int[] styleableArrayX1 = new int[] {
		2130968632,
		2130968937,
		2130968938,
		2130968939,
		2130968940,
		2130968941,
		2130968942,
		2130968944,
		2130968945
	};
	static public final int[] styleableArrayY1 = new int[] {
		2130968630,
		2130968631,
		2130968655,
		2130968827,
		2130968973,
		2130969069,
		2130969496,
		2130969604
	};
	static public final int[] styleableArrayZ1 = new int[] {
		2130968823,
		2130968986,
		2130969015,
		2130969082,
		2130969470,
		2130969478
	};
	static public final int[] styleableArrayA1 = new int[] {
		2130968703,
		2130968704
	};
	/**
	 * 17 entries. Its values 2130968650 and 2130968986 sit at indices 1 and 4 here, but at 0 and 1
	 * in styleableArrayEUpper.
	 */
	static public final int[] styleableArrayD1 = new int[] {
		16842766,
		2130968650,
		2130968651,
		2130968721,
		2130968986,
		2130968997,
		2130969022,
		2130969023,
		2130969082,
		2130969094,
		2130969277,
		2130969408,
		2130969432,
		2130969460,
		2130969463,
		2130969470,
		2130969664
	};
	/**
	 * One entry, equal to the first entry of styleableArrayA1. Index 0 gives the same value in
	 * both, while index 1 exists only in styleableArrayA1.
	 */
	static public final int[] styleableArrayT1b = new int[] {
		2130968703
	};
	static public final int[] styleableArrayV1b = new int[] {
		2130969135,
		2130969222
	};
	static public final int[] styleableArrayY1b = new int[] {
		2130969057,
		2130969058,
		2130969059,
		2130969060,
		2130969061,
		2130969062,
		2130969063
	};
	/**
	 * Ten entries, strictly rising, indices 0 to 9.
	 */
	static public final int[] styleableArrayZ1b = new int[] {
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130969055,
		2130969064,
		2130969065,
		2130969066,
		2130969662
	};
	static public final int[] styleableArrayA2 = new int[] {
		16843017,
		16843264,
		2130969067
	};
	/**
	 * Twelve entries, indices 0 to 11.
	 */
	static public final int[] styleableArrayE2 = new int[] {
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051
	};
	static public final int[] styleableArrayF2 = new int[] {
		16843173,
		16844052
	};
	static public final int[] styleableArrayG2 = new int[] {
		2130968622,
		2130968740,
		2130968873,
		2130968934,
		2130969335,
		2130969433,
		2130969434,
		2130969436,
		2130969673
	};
	/**
	 * Three entries, equal to the last three of styleableArrayEUpper. Index 0 here matches index 8
	 * there.
	 */
	static public final int[] styleableArrayH2 = new int[] {
		2130969337,
		2130969339,
		2130969340
	};
	/**
	 * 18 entries. Indices 1 to 11 hold exactly the eleven entries of styleableArrayH7, in order.
	 */
	static public final int[] styleableArrayI2 = new int[] {
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968936,
		2130969068,
		2130969299,
		2130969301,
		2130969655,
		2130969657
	};
	/**
	 * 20 entries. The first 16 match styleableArrayL2 position for position, but index 16 holds
	 * 2130969675 here and 2130969674 there. An index of 16 or higher selects different values in
	 * the two arrays.
	 */
	static public final int[] styleableArrayJ2 = new int[] {
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968936,
		2130969068,
		2130969299,
		2130969301,
		2130969655,
		2130969657,
		2130969675,
		2130969676,
		2130969677,
		2130969678
	};
	static public final int[] styleableArrayK2 = new int[] {
		2130968936,
		2130968968,
		2130969068,
		2130969143,
		2130969301,
		2130969351,
		2130969387,
		2130969388,
		2130969389,
		2130969390,
		2130969489,
		2130969655
	};
	/**
	 * 20 entries. After index 16 its values are those of styleableArrayJ2 shifted one place:
	 * 2130969675 is at 17 here and 16 there.
	 */
	static public final int[] styleableArrayL2 = new int[] {
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968936,
		2130969068,
		2130969299,
		2130969301,
		2130969655,
		2130969657,
		2130969674,
		2130969675,
		2130969676,
		2130969677
	};
	static public final int[] styleableArrayM2 = new int[] {
		2130969068,
		2130969301,
		2130969302,
		2130969303,
		2130969328,
		2130969330,
		2130969331,
		2130969659,
		2130969660,
		2130969661
	};
	/**
	 * 68 entries, indices 0 to 67, so it accepts every int field value up to 67.
	 */
	static public final int[] styleableArrayN2 = new int[] {
		16842948,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843701,
		16843702,
		2130968657,
		2130968658,
		2130968659,
		2130968766,
		2130968854,
		2130968855,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969172,
		2130969173,
		2130969174,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
		2130969179,
		2130969180,
		2130969181,
		2130969182,
		2130969183,
		2130969184,
		2130969185,
		2130969186,
		2130969187,
		2130969188,
		2130969189,
		2130969190,
		2130969191,
		2130969193,
		2130969194,
		2130969195,
		2130969196,
		2130969197,
		2130969198,
		2130969199,
		2130969200,
		2130969201,
		2130969202,
		2130969204,
		2130969205,
		2130969206,
		2130969207,
		2130969208,
		2130969209,
		2130969210,
		2130969211,
		2130969276,
		2130969280,
		2130969285,
		2130969289
	};
	static public final int[] styleableArrayO2 = new int[] {
		16842927,
		16842948,
		16843046,
		16843047,
		16843048,
		2130968961,
		2130968963,
		2130969282,
		2130969469
	};
	static public final int[] styleableArrayP2 = new int[] {
		16842931,
		16842996,
		16842997,
		16843137
	};
	static public final int[] styleableArrayQ2 = new int[] {
		2130969107,
		2130969111
	};
	/**
	 * Two entries, indices 0 and 1.
	 */
	static public final int[] styleableArrayR2 = new int[] {
		16843436,
		16843437
	};
	static public final int[] styleableArrayS2 = new int[] {
		2130968643,
		2130968644,
		2130968645,
		2130968646
	};
	static public final int[] styleableArrayT2 = new int[] {
		2130969244,
		2130969245,
		2130969246,
		2130969247,
		2130969248
	};
	/**
	 * One entry, so only index 0 is valid.
	 */
	static public final int[] styleableArrayU2 = new int[] {
		16843296
	};
	static public final int[] styleableArrayW2 = new int[] {
		16842964,
		16843191,
		16843192,
		16843193,
		16843194,
		16843237,
		2130968650,
		2130968651,
		2130968882,
		2130968986,
		2130969095,
		2130969097,
		2130969098,
		2130969099,
		2130969101,
		2130969102,
		2130969432,
		2130969460,
		2130969463,
		2130969520,
		2130969521
	};
	/**
	 * Three entries. Its last two values also appear, in the same order, at indices 4 and 6 of
	 * styleableArrayX0.
	 */
	static public final int[] styleableArrayQ2Upper = new int[] {
		2130968770,
		2130969458,
		2130969482
	};
	static public final int[] styleableArrayU2Upper = new int[] {
		16843277,
		2130968946,
		2130968947,
		2130968948,
		2130968949,
		2130969325,
		2130969418,
		2130969689,
		2130969690,
		2130969691
	};
	/**
	 * Ten entries. The first four values also appear at indices 1 to 4 of styleableArrayW2.
	 */
	static public final int[] styleableArrayD3 = new int[] {
		16843191,
		16843192,
		16843193,
		16843194,
		2130969119,
		2130969128,
		2130969129,
		2130969136,
		2130969137,
		2130969141
	};
	static public final int[] styleableArrayO3 = new int[] {
		16843237,
		2130968761,
		2130968772,
		2130968774,
		2130968775,
		2130968776,
		2130969432,
		2130969460,
		2130969463,
		2130969512,
		2130969520,
		2130969521
	};
	/**
	 * Two entries with the same values as styleableArrayB3, yet a separate object. == between them
	 * is false and a write to one does not reach the other.
	 */
	static public final int[] styleableArrayY3 = new int[] {
		2130968755,
		2130969665
	};
	/**
	 * Same contents as styleableArrayY3. Its second value is also the only entry of
	 * styleableArrayY5, where it is at index 0 rather than 1.
	 */
	static public final int[] styleableArrayB3 = new int[] {
		2130968755,
		2130969665
	};
	/**
	 * Two entries. The same pair appears next to each other in several longer arrays, for example
	 * as the last two entries of styleableArrayB4, at indices 21 and 22 of its 23.
	 */
	static public final int[] styleableArrayE3 = new int[] {
		2130969460,
		2130969463
	};
	/**
	 * Three entries. Only index 0 differs from styleableArrayL3; indices 1 and 2 hold the same
	 * values in both.
	 */
	static public final int[] styleableArrayH3 = new int[] {
		16843958,
		16844159,
		2130969221
	};
	static public final int[] styleableArrayL3 = new int[] {
		16842804,
		16844159,
		2130969221
	};
	static public final int[] styleableArrayP3 = new int[] {
		2130968811,
		2130969144
	};
	static public final int[] styleableArrayQ3 = new int[] {
		2130969308
	};
	static public final int[] styleableArrayS3 = new int[] {
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232
	};
	/**
	 * 23 entries, indices 0 to 22.
	 */
	static public final int[] styleableArrayT3 = new int[] {
		16842754,
		16842766,
		16842960,
		16843014,
		16843156,
		16843230,
		16843231,
		16843233,
		16843234,
		16843235,
		16843236,
		16843237,
		16843375,
		2130968589,
		2130968609,
		2130968611,
		2130968621,
		2130968858,
		2130969101,
		2130969102,
		2130969327,
		2130969467,
		2130969640
	};
	static public final int[] styleableArrayU3 = new int[] {
		16842926,
		16843052,
		16843053,
		16843054,
		16843055,
		16843056,
		16843057,
		2130969407,
		2130969522
	};
	static public final int[] styleableArrayV3 = new int[] {
		2130969290,
		2130969291,
		2130969292,
		2130969293,
		2130969294,
		2130969295
	};
	static public final int[] styleableArrayW3 = new int[] {
		2130968623,
		2130968968,
		2130969298,
		2130969300,
		2130969351,
		2130969655
	};
	static public final int[] styleableArrayX3 = new int[] {
		2130969329,
		2130969332
	};
	static public final int[] styleableArrayY3b = new int[] {
		2130968628,
		2130968935,
		2130969153,
		2130969296,
		2130969299,
		2130969471
	};
	static public final int[] styleableArrayZ3 = new int[] {
		2130968950,
		2130969154
	};
	static public final int[] styleableArrayA4 = new int[] {
		2130969567,
		2130969568,
		2130969569
	};
	/**
	 * 23 entries. The values at indices 21 and 22 are the two entries of styleableArrayE3.
	 */
	static public final int[] styleableArrayB4 = new int[] {
		16842964,
		16842973,
		16843039,
		2130968986,
		2130969075,
		2130969118,
		2130969120,
		2130969122,
		2130969123,
		2130969124,
		2130969125,
		2130969128,
		2130969129,
		2130969130,
		2130969131,
		2130969132,
		2130969133,
		2130969134,
		2130969138,
		2130969141,
		2130969283,
		2130969460,
		2130969463
	};
	static public final int[] styleableArrayX4 = new int[] {
		2130968808,
		2130969566
	};
	static public final int[] styleableArrayY4 = new int[] {
		2130968965,
		2130968966,
		2130968967,
		2130969220,
		2130969272,
		2130969279,
		2130969304,
		2130969324,
		2130969333,
		2130969641,
		2130969642,
		2130969643
	};
	/**
	 * Three entries. Its first value also sits at index 1 of styleableArrayS5.
	 */
	static public final int[] styleableArrayZ4 = new int[] {
		16843126,
		16843465,
		2130969334
	};
	static public final int[] styleableArrayA4b = new int[] {
		2130969509
	};
	static public final int[] styleableArrayB4b = new int[] {
		16842972,
		16843551,
		2130969192,
		2130969299,
		2130969671
	};
	static public final int[] styleableArrayC4 = new int[] {
		2130969267
	};
	static public final int[] styleableArrayE4 = new int[] {
		2130969287,
		2130969668
	};
	static public final int[] styleableArrayF4 = new int[] {
		2130969336,
		2130969342
	};
	static public final int[] styleableArrayG4 = new int[] {
		16842948,
		16842987,
		16842993,
		2130969024,
		2130969025,
		2130969026,
		2130969027,
		2130969028,
		2130969155,
		2130969429,
		2130969495,
		2130969502
	};
	static public final int[] styleableArrayH4 = new int[] {
		2130969115
	};
	static public final int[] styleableArrayJ4 = new int[] {
		2130968710
	};
	/**
	 * 17 entries, indices 0 to 16.
	 */
	static public final int[] styleableArrayL4 = new int[] {
		16842970,
		16843039,
		16843296,
		16843364,
		2130968813,
		2130968850,
		2130968951,
		2130969071,
		2130969103,
		2130969152,
		2130969413,
		2130969414,
		2130969450,
		2130969451,
		2130969523,
		2130969531,
		2130969672
	};
	static public final int[] styleableArrayM4 = new int[] {
		2130968877,
		2130968878,
		2130968879,
		2130968880,
		2130968881,
		2130968883,
		2130968884,
		2130968885,
		2130968886,
		2130968887
	};
	/**
	 * Eleven entries. Its first seven, 2130968865 to 2130968871, run without gaps, while
	 * styleableArrayG0 holds only five of those seven values.
	 */
	static public final int[] styleableArrayX4b = new int[] {
		2130968865,
		2130968866,
		2130968867,
		2130968868,
		2130968869,
		2130968870,
		2130968871,
		2130969460,
		2130969463,
		2130969520,
		2130969521
	};
	/**
	 * 22 entries, indices 0 to 21.
	 */
	static public final int[] styleableArrayH5 = new int[] {
		16842766,
		16842788,
		16843078,
		16843486,
		16843487,
		2130969073,
		2130969074,
		2130969146,
		2130969147,
		2130969605,
		2130969606,
		2130969607,
		2130969608,
		2130969609,
		2130969613,
		2130969614,
		2130969615,
		2130969619,
		2130969646,
		2130969647,
		2130969648,
		2130969650
	};
	static public final int[] styleableArrayI5 = new int[] {
		2130969491,
		2130969492,
		2130969493
	};
	static public final int[] styleableArrayJ5 = new int[] {
		16843039,
		2130968610,
		2130968624,
		2130968647,
		2130968650,
		2130968651,
		2130968986,
		2130969273
	};
	static public final int[] styleableArrayS5 = new int[] {
		16842930,
		16843126,
		16843131,
		16843362,
		2130969402
	};
	static public final int[] styleableArrayT5 = new int[] {
		16842960,
		2130968856
	};
	/**
	 * Same six values, in the same order, as styleableArrayH. The two arrays stay independent, so
	 * a change made to one is not seen through the other.
	 */
	static public final int[] styleableArrayU5 = new int[] {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};
	/**
	 * One entry, the value found at index 1 of styleableArrayI and at index 0 of styleableArrayJ.
	 */
	static public final int[] styleableArrayV5 = new int[] {
		16843161
	};
	static public final int[] styleableArrayW5 = new int[] {
		2130968952
	};
	static public final int[] styleableArrayX5 = new int[] {
		16843044,
		16843045,
		16843074,
		2130969472,
		2130969499,
		2130969535,
		2130969536,
		2130969538,
		2130969610,
		2130969611,
		2130969612,
		2130969645,
		2130969652,
		2130969653
	};
	/**
	 * One entry, equal to index 1 of both styleableArrayY3 and styleableArrayB3.
	 */
	static public final int[] styleableArrayY5 = new int[] {
		2130969665
	};
	static public final int[] styleableArrayZ5 = new int[] {
		16842754,
		16842994,
		16843087
	};
	/**
	 * 26 entries, indices 0 to 25.
	 */
	static public final int[] styleableArrayA5 = new int[] {
		2130969539,
		2130969540,
		2130969541,
		2130969542,
		2130969543,
		2130969544,
		2130969545,
		2130969546,
		2130969547,
		2130969548,
		2130969549,
		2130969550,
		2130969551,
		2130969552,
		2130969553,
		2130969554,
		2130969555,
		2130969556,
		2130969557,
		2130969558,
		2130969559,
		2130969560,
		2130969561,
		2130969563,
		2130969564,
		2130969565
	};
	/**
	 * 16 entries in strictly rising order. Indices 12 to 15 hold the four values that end
	 * styleableArrayAUpper.
	 */
	static public final int[] styleableArrayB5 = new int[] {
		16842901,
		16842902,
		16842903,
		16842904,
		16842906,
		16842907,
		16843105,
		16843106,
		16843107,
		16843108,
		16843692,
		16844165,
		2130969056,
		2130969065,
		2130969572,
		2130969600
	};
	static public final int[] styleableArrayP5 = new int[] {
		2130969598
	};
	/**
	 * 63 entries, so its last valid index is 62, the value of resIda7. Index 63 or more throws.
	 */
	static public final int[] styleableArrayR5 = new int[] {
		16842766,
		16842906,
		16843088,
		2130968729,
		2130968730,
		2130968731,
		2130968732,
		2130968733,
		2130968734,
		2130968735,
		2130968736,
		2130968737,
		2130968738,
		2130968739,
		2130968888,
		2130968889,
		2130968890,
		2130968891,
		2130968892,
		2130968893,
		2130968989,
		2130968990,
		2130968991,
		2130968992,
		2130968993,
		2130968994,
		2130968998,
		2130968999,
		2130969000,
		2130969001,
		2130969002,
		2130969003,
		2130969004,
		2130969007,
		2130969077,
		2130969078,
		2130969079,
		2130969080,
		2130969087,
		2130969088,
		2130969089,
		2130969090,
		2130969346,
		2130969347,
		2130969348,
		2130969349,
		2130969350,
		2130969393,
		2130969394,
		2130969395,
		2130969404,
		2130969405,
		2130969406,
		2130969460,
		2130969463,
		2130969504,
		2130969505,
		2130969506,
		2130969507,
		2130969508,
		2130969528,
		2130969529,
		2130969530
	};
	static public final int[] styleableArrayB7 = new int[] {
		16842804,
		2130968995,
		2130968996
	};
	/**
	 * 30 entries. The six values 2130968859 to 2130968864 sit at indices 5 to 10 here but at 3 to
	 * 8 in styleableArrayA.
	 */
	static public final int[] styleableArrayF7 = new int[] {
		16842927,
		16843072,
		2130968749,
		2130968821,
		2130968822,
		2130968859,
		2130968860,
		2130968861,
		2130968862,
		2130968863,
		2130968864,
		2130969240,
		2130969241,
		2130969274,
		2130969283,
		2130969306,
		2130969307,
		2130969402,
		2130969524,
		2130969525,
		2130969526,
		2130969623,
		2130969625,
		2130969626,
		2130969627,
		2130969628,
		2130969629,
		2130969630,
		2130969631,
		2130969632
	};
	static public final int[] styleableArrayG7 = new int[] {
		16842804,
		16842965,
		16842998,
		16843071,
		16843072,
		16843087,
		2130968650
	};
	/**
	 * Eleven entries, identical in order to indices 1 to 11 of styleableArrayI2. Index k here
	 * equals index k + 1 there.
	 */
	static public final int[] styleableArrayH7 = new int[] {
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840
	};
	static public final int[] styleableArrayI7 = new int[] {
		16842960,
		2130968639,
		2130968852,
		2130968853,
		2130968981,
		2130969154,
		2130969297,
		2130969351,
		2130969503,
		2130969654,
		2130969656
	};
	static public final int[] styleableArrayJ7 = new int[] {
		2130968856,
		2130969423,
		2130969424,
		2130969425,
		2130969426
	};
	static public final int[] styleableArrayK7 = new int[] {
		16842752,
		16842970,
		2130969338,
		2130969341,
		2130969602
	};
	static public final int[] styleableArrayL7 = new int[] {
		16842964,
		2130968650,
		2130968651
	};
	/**
	 * One entry, so only index 0 is valid.
	 */
	static public final int[] styleableArrayM7 = new int[] {
		16842948
	};
	/**
	 * Three entries, indices 0 to 2. Its first value also appears in styleableArrayI and
	 * styleableArrayT5, at index 0 in each.
	 */
	static public final int[] styleableArrayN7 = new int[] {
		16842960,
		16842994,
		16842995
	};
}
