/*
 * Holds two sets of constants that callers use together: int arrays listing attribute ids, and
 * zero-based int positions into those arrays. A caller hands one array to the code that resolves
 * attributes and then reads each result by position. It uses an index constant whose value must
 * equal where the wanted id sits in that same array. There are no methods or instance state; the
 * index fields are compile-time constants, and the arrays are built once during class
 * initialization. Nothing in the class ties an index to its array, so pairing them correctly is up
 * to the caller.
 */
package app.resources;

/**
 * Styleable attribute arrays and the indices of single attributes within them.
 */
public final class StyleableIds {
  /**
   * Each index_ field is a zero-based slot number written in hex, so 0x00000003 is 3, the fourth
   * slot of whichever array it is used with. These are static final ints with constant
   * initializers, so the compiler copies each value into every class that reads it. Reading one
   * also does not trigger creation of the arrays below. After a value is changed here, every class
   * using it must be recompiled, or it keeps reading the old slot.
   */
  public static final int index_A = 0x00000003;
  /**
   * A value of 2 is in bounds for any array of three or more entries. On a shorter array the read
   * throws ArrayIndexOutOfBoundsException rather than returning a default.
   */
  public static final int index_A2 = 0x00000002;
  /**
   * 0x0000000b is 11, so the array it is paired with needs at least 12 entries; the one- and
   * two-entry arrays such as attrs_b or attrs_f would throw on it.
   */
  public static final int index_A5 = 0x0000000b;
  public static final int index_A6 = 0x0000000c;
  /**
   * 0x00000014 is 20. The same number is also held by index_R, index_Y2, index_a1, index_J5,
   * index_I6 and index_w0. Equal values in this list therefore do not mean the same attribute;
   * each is only meaningful against its own array.
   */
  public static final int index_A7 = 0x00000014;
  public static final int index_B = 0x00000004;
  /**
   * Position 0 is in bounds for every non-empty array, including single-entry ones such as
   * attrs_b, attrs_c, attrs_z0 and attrs_Q1. It still throws on the two zero-length arrays,
   * attrs_d and attrs_q.
   */
  public static final int index_B1 = 0x00000000;
  public static final int index_B2 = 0x00000003;
  public static final int index_B3 = 0x00000000;
  public static final int index_B5 = 0x0000000c;
  public static final int index_B6 = 0x0000000d;
  public static final int index_B7 = 0x00000015;
  public static final int index_B8 = 0x00000000;
  /**
   * The names made of one capital letter rise in steps of one: index_A is 3, index_B 4, index_C 5,
   * and so on up to index_X at 0x1a, 26. If a run like this addresses one array, inserting or
   * removing an entry before a slot moves every later slot. Each affected constant must then move
   * by the same amount.
   */
  public static final int index_C = 0x00000005;
  public static final int index_C0 = 0x00000003;
  public static final int index_C1 = 0x00000001;
  public static final int index_C2 = 0x00000004;
  public static final int index_C3 = 0x00000001;
  /**
   * The names ending in 5 climb the same way, from index_A5 at 11 to index_S5 at 0x1d, 29. They
   * then drop back to 0 at index_V5, and drop again at index_a5 and index_k5, so the suffix does
   * not mark one array.
   */
  public static final int index_C5 = 0x0000000d;
  public static final int index_C6 = 0x0000000e;
  /**
   * Upper-case names ending in 7 rise by one from index_A7 at 20 to index_Z7 at 0x2d, 45, and
   * lower-case names ending in 8 continue from index_a8 at 0x2e, 46. A slot that high is in bounds
   * only for attrs_v, attrs_I1, attrs_J1, attrs_L1, attrs_q2 and attrs_f7, the arrays holding more
   * than 46 entries.
   */
  public static final int index_C7 = 0x00000016;
  public static final int index_C8 = 0x00000001;
  public static final int index_D = 0x00000006;
  public static final int index_D1 = 0x00000002;
  public static final int index_D2 = 0x00000005;
  public static final int index_D3 = 0x00000002;
  public static final int index_D5 = 0x0000000e;
  public static final int index_D6 = 0x0000000f;
  public static final int index_D7 = 0x00000017;
  public static final int index_D8 = 0x00000002;
  public static final int index_E = 0x00000007;
  /**
   * index_E0 and index_H0 are both 0, index_I0 is 1, and index_J0 jumps to 3. Neighbouring names
   * need not hold neighbouring values, so read each value rather than inferring it from the name.
   */
  public static final int index_E0 = 0x00000000;
  public static final int index_E2 = 0x00000006;
  public static final int index_E3 = 0x00000003;
  public static final int index_E5 = 0x0000000f;
  public static final int index_E6 = 0x00000010;
  public static final int index_E7 = 0x00000018;
  public static final int index_F = 0x00000008;
  public static final int index_F3 = 0x00000004;
  public static final int index_F5 = 0x00000010;
  public static final int index_F6 = 0x00000011;
  public static final int index_F7 = 0x00000019;
  public static final int index_G = 0x00000009;
  /**
   * index_G2 is 0, index_H2 is 1 and index_I2 is 2, and this run keeps rising by one up to
   * index_W2 at 0x10. It then steps straight to index_X2 at 0x13, so slots 0x11 and 0x12 have no
   * constant in this run.
   */
  public static final int index_G2 = 0x00000000;
  public static final int index_G3 = 0x00000005;
  public static final int index_G5 = 0x00000011;
  public static final int index_G6 = 0x00000012;
  public static final int index_G7 = 0x0000001a;
  public static final int index_G8 = 0x00000000;
  public static final int index_H = 0x0000000a;
  public static final int index_H0 = 0x00000000;
  public static final int index_H2 = 0x00000001;
  public static final int index_H3 = 0x00000006;
  public static final int index_H5 = 0x00000012;
  public static final int index_H6 = 0x00000013;
  public static final int index_H7 = 0x0000001b;
  public static final int index_H8 = 0x00000001;
  public static final int index_I = 0x0000000b;
  public static final int index_I0 = 0x00000001;
  public static final int index_I2 = 0x00000002;
  public static final int index_I3 = 0x00000007;
  public static final int index_I5 = 0x00000013;
  public static final int index_I6 = 0x00000014;
  public static final int index_I7 = 0x0000001c;
  public static final int index_I8 = 0x00000002;
  public static final int index_J = 0x0000000c;
  public static final int index_J0 = 0x00000003;
  public static final int index_J2 = 0x00000003;
  /**
   * index_I3 is 7 and index_J3 is 0x0b, 11, so values 8 to 10 are skipped between these adjacent
   * names. index_M3 then falls back to 0.
   */
  public static final int index_J3 = 0x0000000b;
  public static final int index_J5 = 0x00000014;
  public static final int index_J6 = 0x00000015;
  public static final int index_J7 = 0x0000001d;
  public static final int index_J8 = 0x00000003;
  public static final int index_K = 0x0000000d;
  public static final int index_K0 = 0x00000004;
  public static final int index_K2 = 0x00000004;
  public static final int index_K3 = 0x0000000c;
  public static final int index_K5 = 0x00000015;
  public static final int index_K6 = 0x00000016;
  public static final int index_K7 = 0x0000001e;
  public static final int index_K8 = 0x00000004;
  public static final int index_L = 0x0000000e;
  public static final int index_L0 = 0x00000005;
  public static final int index_L2 = 0x00000005;
  public static final int index_L5 = 0x00000016;
  public static final int index_L6 = 0x00000017;
  public static final int index_L7 = 0x0000001f;
  public static final int index_L8 = 0x00000005;
  public static final int index_M = 0x0000000f;
  public static final int index_M0 = 0x00000006;
  public static final int index_M2 = 0x00000006;
  public static final int index_M3 = 0x00000000;
  public static final int index_M5 = 0x00000017;
  public static final int index_M6 = 0x00000018;
  public static final int index_M7 = 0x00000020;
  public static final int index_M8 = 0x00000006;
  public static final int index_N = 0x00000010;
  public static final int index_N0 = 0x00000007;
  public static final int index_N2 = 0x00000007;
  public static final int index_N3 = 0x00000001;
  /**
   * Names ending in 4 stay small: most are 0, 1 or 2, and the largest, index_t4, is 4. Any of them
   * is therefore in bounds for an array of at least five entries.
   */
  public static final int index_N4 = 0x00000000;
  public static final int index_N5 = 0x00000018;
  public static final int index_N6 = 0x00000019;
  public static final int index_N7 = 0x00000021;
  public static final int index_N8 = 0x00000007;
  public static final int index_O = 0x00000011;
  public static final int index_O0 = 0x00000008;
  public static final int index_O2 = 0x00000008;
  public static final int index_O3 = 0x00000002;
  public static final int index_O5 = 0x00000019;
  public static final int index_O6 = 0x0000001a;
  public static final int index_O7 = 0x00000022;
  public static final int index_O8 = 0x00000008;
  public static final int index_P = 0x00000012;
  public static final int index_P0 = 0x00000009;
  public static final int index_P2 = 0x00000009;
  public static final int index_P3 = 0x00000003;
  public static final int index_P5 = 0x0000001a;
  public static final int index_P7 = 0x00000023;
  public static final int index_Q = 0x00000013;
  public static final int index_Q0 = 0x0000000a;
  public static final int index_Q2 = 0x0000000a;
  public static final int index_Q3 = 0x00000004;
  public static final int index_Q5 = 0x0000001b;
  /**
   * The names ending in 6 restart here at 0 and rise by one through index_Z6 at 9. index_a6 then
   * drops to 5, while earlier names such as index_A6 sit at 0x0c, 12.
   */
  public static final int index_Q6 = 0x00000000;
  public static final int index_Q7 = 0x00000024;
  public static final int index_R = 0x00000014;
  public static final int index_R0 = 0x0000000b;
  public static final int index_R2 = 0x0000000b;
  public static final int index_R3 = 0x00000006;
  public static final int index_R4 = 0x00000000;
  public static final int index_R5 = 0x0000001c;
  public static final int index_R6 = 0x00000001;
  public static final int index_R7 = 0x00000025;
  public static final int index_S = 0x00000015;
  public static final int index_S0 = 0x0000000c;
  public static final int index_S2 = 0x0000000c;
  public static final int index_S3 = 0x00000007;
  public static final int index_S5 = 0x0000001d;
  public static final int index_S6 = 0x00000002;
  public static final int index_S7 = 0x00000026;
  public static final int index_T = 0x00000016;
  public static final int index_T0 = 0x0000000d;
  public static final int index_T1 = 0x00000000;
  public static final int index_T2 = 0x0000000d;
  public static final int index_T3 = 0x00000008;
  public static final int index_T6 = 0x00000003;
  public static final int index_T7 = 0x00000027;
  public static final int index_U = 0x00000017;
  public static final int index_U0 = 0x0000000e;
  public static final int index_U1 = 0x00000001;
  public static final int index_U2 = 0x0000000e;
  public static final int index_U3 = 0x00000009;
  public static final int index_U4 = 0x00000000;
  public static final int index_U6 = 0x00000004;
  public static final int index_U7 = 0x00000028;
  public static final int index_V = 0x00000018;
  public static final int index_V0 = 0x0000000f;
  public static final int index_V2 = 0x0000000f;
  public static final int index_V3 = 0x0000000a;
  public static final int index_V5 = 0x00000000;
  public static final int index_V6 = 0x00000005;
  public static final int index_V7 = 0x00000029;
  public static final int index_W = 0x00000019;
  public static final int index_W0 = 0x00000010;
  public static final int index_W2 = 0x00000010;
  public static final int index_W5 = 0x00000001;
  public static final int index_W6 = 0x00000006;
  public static final int index_W7 = 0x0000002a;
  public static final int index_X = 0x0000001a;
  public static final int index_X0 = 0x00000011;
  public static final int index_X1 = 0x00000000;
  public static final int index_X2 = 0x00000013;
  public static final int index_X5 = 0x00000002;
  public static final int index_X6 = 0x00000007;
  public static final int index_X7 = 0x0000002b;
  public static final int index_Y0 = 0x00000012;
  public static final int index_Y2 = 0x00000014;
  public static final int index_Y4 = 0x00000000;
  public static final int index_Y5 = 0x00000003;
  public static final int index_Y6 = 0x00000008;
  public static final int index_Y7 = 0x0000002c;
  public static final int index_Z0 = 0x00000013;
  public static final int index_Z2 = 0x00000015;
  public static final int index_Z3 = 0x00000000;
  public static final int index_Z4 = 0x00000001;
  public static final int index_Z5 = 0x00000004;
  public static final int index_Z6 = 0x00000009;
  public static final int index_Z7 = 0x0000002d;
  /**
   * The lower-case names ending in 1 rise from index_a1 at 0x14, 20, to index_u1 at 0x29, 41.
   * index_r1 is 0x25 and index_s1 is 0x27, so slot 0x26 has no name in that run.
   */
  public static final int index_a1 = 0x00000014;
  public static final int index_a4 = 0x00000001;
  public static final int index_a5 = 0x00000002;
  public static final int index_a6 = 0x00000005;
  public static final int index_a7 = 0x0000000a;
  public static final int index_a8 = 0x0000002e;
  public static final int index_b1 = 0x00000015;
  public static final int index_b3 = 0x00000000;
  public static final int index_b5 = 0x00000003;
  public static final int index_b6 = 0x00000006;
  public static final int index_b7 = 0x0000000c;
  public static final int index_b8 = 0x0000002f;
  public static final int index_c0 = 0x00000000;
  public static final int index_c1 = 0x00000016;
  public static final int index_c2 = 0x00000000;
  public static final int index_c3 = 0x00000001;
  public static final int index_c4 = 0x00000000;
  public static final int index_c5 = 0x00000004;
  public static final int index_c6 = 0x00000007;
  public static final int index_c7 = 0x0000000e;
  public static final int index_c8 = 0x00000030;
  public static final int index_d0 = 0x00000001;
  public static final int index_d1 = 0x00000017;
  public static final int index_d2 = 0x00000001;
  public static final int index_d3 = 0x00000002;
  public static final int index_d4 = 0x00000001;
  public static final int index_d5 = 0x00000005;
  public static final int index_d6 = 0x00000008;
  public static final int index_d8 = 0x00000031;
  public static final int index_e0 = 0x00000002;
  public static final int index_e1 = 0x00000018;
  public static final int index_e2 = 0x00000002;
  public static final int index_e3 = 0x00000003;
  public static final int index_e5 = 0x00000006;
  public static final int index_e6 = 0x00000009;
  /**
   * index_e7 and index_g7 are both 0. The following names run by one from index_h7 at 1 to
   * index_z7 at 0x13, 19, reusing the suffix that the upper-case names use for 20 and above.
   */
  public static final int index_e7 = 0x00000000;
  public static final int index_e8 = 0x00000032;
  public static final int index_f0 = 0x00000003;
  public static final int index_f1 = 0x00000019;
  public static final int index_f5 = 0x00000007;
  public static final int index_f8 = 0x00000033;
  public static final int index_g0 = 0x00000004;
  public static final int index_g1 = 0x0000001a;
  public static final int index_g3 = 0x00000001;
  public static final int index_g4 = 0x00000000;
  public static final int index_g5 = 0x00000008;
  public static final int index_g7 = 0x00000000;
  public static final int index_g8 = 0x00000034;
  public static final int index_h0 = 0x00000005;
  public static final int index_h1 = 0x0000001b;
  public static final int index_h3 = 0x00000002;
  public static final int index_h4 = 0x00000001;
  public static final int index_h5 = 0x00000009;
  public static final int index_h7 = 0x00000001;
  public static final int index_h8 = 0x00000035;
  public static final int index_i0 = 0x00000006;
  public static final int index_i1 = 0x0000001c;
  public static final int index_i3 = 0x00000003;
  public static final int index_i4 = 0x00000002;
  public static final int index_i7 = 0x00000002;
  public static final int index_i8 = 0x00000036;
  public static final int index_j0 = 0x00000007;
  public static final int index_j1 = 0x0000001d;
  public static final int index_j3 = 0x00000004;
  public static final int index_j7 = 0x00000003;
  public static final int index_j8 = 0x00000037;
  public static final int index_k0 = 0x00000008;
  public static final int index_k1 = 0x0000001e;
  public static final int index_k3 = 0x00000005;
  public static final int index_k4 = 0x00000000;
  public static final int index_k5 = 0x00000002;
  public static final int index_k7 = 0x00000004;
  public static final int index_k8 = 0x00000038;
  public static final int index_l0 = 0x00000009;
  public static final int index_l1 = 0x0000001f;
  public static final int index_l3 = 0x00000007;
  public static final int index_l4 = 0x00000001;
  public static final int index_l5 = 0x00000003;
  public static final int index_l7 = 0x00000005;
  public static final int index_l8 = 0x00000039;
  public static final int index_m0 = 0x0000000a;
  public static final int index_m1 = 0x00000020;
  public static final int index_m3 = 0x00000008;
  public static final int index_m4 = 0x00000002;
  public static final int index_m5 = 0x00000004;
  public static final int index_m7 = 0x00000006;
  public static final int index_m8 = 0x0000003a;
  /**
   * index_n, index_o and index_p hold 0, 1 and 2, as do index_x, index_y and index_z further down.
   * Either trio is in bounds for a three-entry array such as attrs_m, attrs_w1 or attrs_t2, though
   * nothing here says which array each trio is meant for.
   */
  public static final int index_n = 0x00000000;
  public static final int index_n0 = 0x0000000b;
  public static final int index_n1 = 0x00000021;
  public static final int index_n3 = 0x00000009;
  public static final int index_n5 = 0x00000005;
  public static final int index_n7 = 0x00000007;
  public static final int index_n8 = 0x0000003b;
  public static final int index_o = 0x00000001;
  public static final int index_o0 = 0x0000000c;
  public static final int index_o1 = 0x00000022;
  public static final int index_o3 = 0x0000000a;
  public static final int index_o5 = 0x00000006;
  public static final int index_o6 = 0x00000000;
  public static final int index_o7 = 0x00000008;
  public static final int index_o8 = 0x0000003c;
  public static final int index_p = 0x00000002;
  public static final int index_p0 = 0x0000000d;
  public static final int index_p1 = 0x00000023;
  public static final int index_p4 = 0x00000000;
  public static final int index_p6 = 0x00000001;
  public static final int index_p7 = 0x00000009;
  public static final int index_p8 = 0x0000003d;
  public static final int index_q0 = 0x0000000e;
  public static final int index_q1 = 0x00000024;
  public static final int index_q3 = 0x00000000;
  public static final int index_q4 = 0x00000001;
  public static final int index_q5 = 0x00000000;
  public static final int index_q6 = 0x00000002;
  public static final int index_q7 = 0x0000000a;
  /**
   * The names ending in 8 climb by one from index_a8 at 46 to index_p8 at 0x3d, 61, and then jump
   * to index_q8 at 0x40, 64. Slots 0x3e and 0x3f have no constant in this run.
   */
  public static final int index_q8 = 0x00000040;
  public static final int index_r0 = 0x0000000f;
  public static final int index_r1 = 0x00000025;
  public static final int index_r3 = 0x00000001;
  public static final int index_r4 = 0x00000002;
  public static final int index_r5 = 0x00000002;
  public static final int index_r6 = 0x00000003;
  public static final int index_r7 = 0x0000000b;
  public static final int index_r8 = 0x00000041;
  public static final int index_s0 = 0x00000010;
  public static final int index_s1 = 0x00000027;
  public static final int index_s3 = 0x00000002;
  public static final int index_s4 = 0x00000003;
  public static final int index_s5 = 0x00000003;
  public static final int index_s6 = 0x00000004;
  public static final int index_s7 = 0x0000000c;
  public static final int index_s8 = 0x00000042;
  public static final int index_t0 = 0x00000011;
  public static final int index_t1 = 0x00000028;
  public static final int index_t3 = 0x00000003;
  public static final int index_t4 = 0x00000004;
  public static final int index_t5 = 0x00000004;
  public static final int index_t6 = 0x00000005;
  public static final int index_t7 = 0x0000000d;
  public static final int index_t8 = 0x00000043;
  public static final int index_u0 = 0x00000012;
  public static final int index_u1 = 0x00000029;
  public static final int index_u3 = 0x00000004;
  public static final int index_u5 = 0x00000005;
  public static final int index_u6 = 0x00000006;
  public static final int index_u7 = 0x0000000e;
  public static final int index_u8 = 0x00000044;
  public static final int index_v0 = 0x00000013;
  public static final int index_v3 = 0x00000005;
  public static final int index_v5 = 0x00000006;
  public static final int index_v6 = 0x00000007;
  public static final int index_v7 = 0x0000000f;
  public static final int index_v8 = 0x00000045;
  public static final int index_w0 = 0x00000014;
  public static final int index_w3 = 0x00000006;
  public static final int index_w5 = 0x00000007;
  public static final int index_w6 = 0x00000008;
  public static final int index_w7 = 0x00000010;
  public static final int index_w8 = 0x00000046;
  public static final int index_x = 0x00000000;
  public static final int index_x0 = 0x00000015;
  public static final int index_x3 = 0x00000007;
  public static final int index_x5 = 0x00000008;
  public static final int index_x6 = 0x00000009;
  public static final int index_x7 = 0x00000011;
  public static final int index_x8 = 0x00000047;
  public static final int index_y = 0x00000001;
  public static final int index_y0 = 0x00000017;
  public static final int index_y1 = 0x00000000;
  public static final int index_y2 = 0x00000000;
  public static final int index_y3 = 0x00000008;
  public static final int index_y5 = 0x00000009;
  public static final int index_y6 = 0x0000000a;
  public static final int index_y7 = 0x00000012;
  public static final int index_y8 = 0x00000048;
  public static final int index_z = 0x00000002;
  public static final int index_z1 = 0x00000001;
  public static final int index_z2 = 0x00000001;
  public static final int index_z3 = 0x00000009;
  public static final int index_z5 = 0x0000000a;
  public static final int index_z6 = 0x0000000b;
  public static final int index_z7 = 0x00000013;
  /**
   * index_z8 is 0x49, 73, the largest slot number in the class, and only an array of 74 or more
   * entries can take it. attrs_f7 has exactly 74 entries, so 73 is its last slot. attrs_q2, at 76,
   * has two slots beyond it, and the four arrays above 100 entries have far more room.
   */
  public static final int index_z8 = 0x00000049;
  /**
   * Each attrs_ array lists attribute ids, and an id's position in the array is what an index
   * constant names. The same id can sit at different positions: 0x7f0401c2 is slot 12 here, slot 3
   * in attrs_k, slot 2 in attrs_Z and slot 0 in attrs_Q1. That is why a position cannot be shared
   * between arrays. This array has 29 entries, so slots 0 to 28 are valid.
   */
  public static final int[] attrs_a = new int[] {
    0x7f04004f, 0x7f040057, 0x7f040058, 0x7f040158, 0x7f040159, 0x7f04015a, 0x7f04015b, 0x7f04015c,
    0x7f04015d, 0x7f040187, 0x7f04019e, 0x7f04019f, 0x7f0401c2, 0x7f040252, 0x7f04025a, 0x7f040260,
    0x7f040261, 0x7f040265, 0x7f040278, 0x7f040292, 0x7f040313, 0x7f0403b2, 0x7f0403f9, 0x7f040405,
    0x7f040406, 0x7f04049e, 0x7f0404a2, 0x7f04052b, 0x7f040539
  };
  /**
   * The final modifier fixes only the field's reference, so any code can still assign the array's
   * elements. Every reader gets the same array object, so such a write changes what every later
   * lookup sees. With one entry, only slot 0 is in bounds.
   */
  public static final int[] attrs_b = new int[] {
    0x010100b3
  };
  /**
   * The arrays are created in the class's static initializer, in the order written, when the class
   * is first initialized. Reading an attrs_ field triggers that step, while reading an index
   * constant alone does not.
   */
  public static final int[] attrs_c = new int[] {
    0x0101013f
  };
  /**
   * With zero entries, no index is in bounds: even slot 0 throws ArrayIndexOutOfBoundsException,
   * and a loop over the array runs no times. Each new int[] expression creates its own object, so
   * this array and attrs_q are distinct and compare unequal with ==.
   */
  public static final int[] attrs_d = new int[] {
  };
  /**
   * The first two entries match attrs_a at the same slots, but slot 2 already differs: 0x7f0400f5
   * here, 0x7f040058 there. An index built for one of these arrays reads a different id when
   * reused on the other, even though they start alike.
   */
  public static final int[] attrs_e = new int[] {
    0x7f04004f, 0x7f040057, 0x7f0400f5, 0x7f040252, 0x7f0404a2, 0x7f040539
  };
  public static final int[] attrs_f = new int[] {
    0x7f0401e2, 0x7f040280
  };
  /**
   * Entries rise in value through the array, with those beginning 0x0101 ahead of those beginning
   * 0x7f04; attrs_a and attrs_v follow the same order. If that order is kept when an id is added,
   * every later entry moves up one slot. Every index constant for those slots must then be raised
   * to match.
   */
  public static final int[] attrs_g = new int[] {
    0x010100f2, 0x7f04009e, 0x7f0400a1, 0x7f040308, 0x7f040309, 0x7f0403ad, 0x7f04045c, 0x7f040464
  };
  /**
   * Holds the same six ids, in the same order, as attrs_h6, but the two fields are separate
   * arrays. == between them is false while java.util.Arrays.equals is true, and assigning an
   * element of one leaves the other unchanged.
   */
  public static final int[] attrs_h = new int[] {
    0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
  };
  public static final int[] attrs_i = new int[] {
    0x010100d0, 0x01010199
  };
  /**
   * 0x01010199 is slot 0 here and in attrs_i6, but slot 1 in attrs_i, so one id can need different
   * index values depending on which array was used.
   */
  public static final int[] attrs_j = new int[] {
    0x01010199, 0x01010449, 0x0101044a, 0x0101044b
  };
  /**
   * Nine entries, slots 0 to 8; 0x7f0401c2 is at slot 3, after three entries beginning 0x0101.
   */
  public static final int[] attrs_k = new int[] {
    0x010100d4, 0x0101048f, 0x01010540, 0x7f0401c2, 0x7f0401e3, 0x7f0402fd, 0x7f0402fe, 0x7f0402ff,
    0x7f040494
  };
  public static final int[] attrs_l = new int[] {
    0x7f04048b, 0x7f04048c, 0x7f040490, 0x7f040491
  };
  public static final int[] attrs_m = new int[] {
    0x7f0402f9, 0x7f0402fa, 0x7f0402fb
  };
  /**
   * Also empty, like attrs_d. These two are the only zero-length arrays here, and no index
   * constant is in bounds for either of them.
   */
  public static final int[] attrs_q = new int[] {
  };
  public static final int[] attrs_r = new int[] {
    0x01010119, 0x7f04047b, 0x7f040528, 0x7f040529
  };
  public static final int[] attrs_s = new int[] {
    0x01010142, 0x7f040522, 0x7f040523, 0x7f040524
  };
  /**
   * Seven entries, all beginning 0x0101, so slots 0 to 6; 0x01010034 at slot 0 also opens attrs_u,
   * attrs_j4, attrs_V4, attrs_W4, attrs_A8 and attrs_F8.
   */
  public static final int[] attrs_t = new int[] {
    0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393
  };
  /**
   * 22 entries, slots 0 to 21. Four of its ids, 0x7f04022f, 0x7f040239, 0x7f0404cd and 0x7f040504,
   * also end attrs_P6 at slots 12 to 15. Here they sit at 16, 17, 20 and 21, because 0x7f0402b1
   * and 0x7f040301 come between them.
   */
  public static final int[] attrs_u = new int[] {
    0x01010034, 0x7f040048, 0x7f040049, 0x7f04004a, 0x7f04004b, 0x7f04004c, 0x7f0401ac, 0x7f0401ad,
    0x7f0401ae, 0x7f0401af, 0x7f0401b1, 0x7f0401b2, 0x7f0401b3, 0x7f0401b4, 0x7f0401c6, 0x7f04020a,
    0x7f04022f, 0x7f040239, 0x7f0402b1, 0x7f040301, 0x7f0404cd, 0x7f040504
  };
  /**
   * At 127 entries, slots 0 to 126, this is the longest array in the class. It is the only one
   * with a slot above 123, and it is far longer than the largest index constant, 73, needs.
   */
  public static final int[] attrs_v = new int[] {
    0x01010057, 0x010100ae, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007, 0x7f040008,
    0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f04000f, 0x7f040011,
    0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019,
    0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 0x7f040021,
    0x7f040022, 0x7f040023, 0x7f040029, 0x7f04002f, 0x7f040030, 0x7f040031, 0x7f040032, 0x7f040046,
    0x7f040083, 0x7f040096, 0x7f040097, 0x7f040098, 0x7f040099, 0x7f04009a, 0x7f0400a3, 0x7f0400a4,
    0x7f0400bf, 0x7f0400ca, 0x7f040102, 0x7f040103, 0x7f040104, 0x7f040106, 0x7f040107, 0x7f040108,
    0x7f040109, 0x7f040122, 0x7f040124, 0x7f04013a, 0x7f040167, 0x7f04019b, 0x7f04019c, 0x7f04019d,
    0x7f0401a1, 0x7f0401a6, 0x7f0401b9, 0x7f0401ba, 0x7f0401bd, 0x7f0401bf, 0x7f0401c0, 0x7f040260,
    0x7f040272, 0x7f040304, 0x7f040305, 0x7f040306, 0x7f040307, 0x7f04030a, 0x7f04030b, 0x7f04030c,
    0x7f04030d, 0x7f04030e, 0x7f04030f, 0x7f040310, 0x7f040311, 0x7f040312, 0x7f0403cf, 0x7f0403d0,
    0x7f0403d1, 0x7f0403f8, 0x7f0403fa, 0x7f04040d, 0x7f04040f, 0x7f040410, 0x7f040411, 0x7f04043d,
    0x7f040440, 0x7f040441, 0x7f040442, 0x7f04046e, 0x7f04046f, 0x7f0404a9, 0x7f0404e4, 0x7f0404e6,
    0x7f0404e7, 0x7f0404e8, 0x7f0404ea, 0x7f0404eb, 0x7f0404ec, 0x7f0404ed, 0x7f0404f8, 0x7f0404f9,
    0x7f04053c, 0x7f04053d, 0x7f04053f, 0x7f040540, 0x7f04056a, 0x7f040579, 0x7f04057a, 0x7f04057b,
    0x7f04057c, 0x7f04057d, 0x7f04057e, 0x7f04057f, 0x7f040580, 0x7f040581, 0x7f040582
  };
  /**
   * 27 entries, slots 0 to 25 and 26; the first 18 ids run closely through the 0x7f0400 range
   * before the later ones spread out.
   */
  public static final int[] attrs_w = new int[] {
    0x7f040044, 0x7f040050, 0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f04005e, 0x7f04005f, 0x7f040061,
    0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065, 0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069,
    0x7f04006a, 0x7f04006b, 0x7f040262, 0x7f040263, 0x7f0402ae, 0x7f040364, 0x7f040368, 0x7f0403b9,
    0x7f0403bb, 0x7f040567, 0x7f040568
  };
  public static final int[] attrs_Y = new int[] {
    0x01010139, 0x7f040257, 0x7f040279, 0x7f04027e, 0x7f040374, 0x7f040454, 0x7f040456, 0x7f040548,
    0x7f04054b, 0x7f040552
  };
  /**
   * 17 entries, slots 0 to 16; 0x7f040059 is slot 1 here, in attrs_b0 it is slot 3, and in
   * attrs_v2 it is slot 4.
   */
  public static final int[] attrs_Z = new int[] {
    0x7f04002e, 0x7f040059, 0x7f0401c2, 0x7f0401f6, 0x7f0401f7, 0x7f0401f8, 0x7f0401f9, 0x7f0401fa,
    0x7f0401fb, 0x7f0401fc, 0x7f04025b, 0x7f04036e, 0x7f0403b1, 0x7f0403c7, 0x7f0403c9, 0x7f0403ca,
    0x7f04041b
  };
  public static final int[] attrs_a0 = new int[] {
    0x01010140, 0x7f04014e, 0x7f04028c, 0x7f040446, 0x7f04044e
  };
  /**
   * 24 entries, slots 0 to 23. Its first five ids, ending with 0x7f040059 and 0x7f040072, also
   * open attrs_j5 in the same slots 0 to 4. The two arrays differ from slot 5 on, so a shared
   * index is only valid for those first five slots.
   */
  public static final int[] attrs_b0 = new int[] {
    0x0101011f, 0x01010120, 0x01010440, 0x7f040059, 0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075,
    0x7f040076, 0x7f040078, 0x7f040079, 0x7f04007a, 0x7f04007b, 0x7f040240, 0x7f04032e, 0x7f04032f,
    0x7f040330, 0x7f0403c7, 0x7f0403c9, 0x7f0403ca, 0x7f0403ce, 0x7f040446, 0x7f04044e, 0x7f040452
  };
  public static final int[] attrs_z0 = new int[] {
    0x7f040033
  };
  public static final int[] attrs_A0 = new int[] {
    0x7f04040c, 0x7f040451
  };
  /**
   * 13 entries. 0x7f040161 is slot 10 here but slot 3 in attrs_i5, because attrs_i5 starts with
   * 0x7f04015e and includes 0x7f040160, which this array lacks.
   */
  public static final int[] attrs_B0 = new int[] {
    0x0101013f, 0x01010140, 0x7f0400a7, 0x7f0400a8, 0x7f0400a9, 0x7f0400ab, 0x7f0400ac, 0x7f0400ad,
    0x7f04015e, 0x7f04015f, 0x7f040161, 0x7f040162, 0x7f040164
  };
  public static final int[] attrs_D0 = new int[] {
    0x7f0400af, 0x7f0400b0, 0x7f0400b1, 0x7f0400b2, 0x7f0400b3, 0x7f0400b4, 0x7f0400b5, 0x7f0400b6,
    0x7f0400b7, 0x7f0400b8, 0x7f0400b9
  };
  public static final int[] attrs_F0 = new int[] {
    0x01010108, 0x7f0400bc, 0x7f0400bd, 0x7f0400be
  };
  /**
   * 42 entries, slots 0 to 41, the longest array below the four that exceed 100 entries and
   * attrs_q2 and attrs_f7.
   */
  public static final int[] attrs_G0 = new int[] {
    0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f0400c2,
    0x7f0400c3, 0x7f0400c7, 0x7f0400c8, 0x7f0400cb, 0x7f0400cc, 0x7f0400cd, 0x7f0400cf, 0x7f0400d0,
    0x7f0400d1, 0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400da, 0x7f0400db, 0x7f0400dc,
    0x7f0400de, 0x7f0400ee, 0x7f0400ef, 0x7f0400f0, 0x7f0400f1, 0x7f0400f2, 0x7f0400f3, 0x7f0400f4,
    0x7f0401d5, 0x7f040258, 0x7f040266, 0x7f04026a, 0x7f040420, 0x7f040446, 0x7f04044e, 0x7f040459,
    0x7f0404fa, 0x7f040509
  };
  public static final int[] attrs_v1 = new int[] {
    0x7f0400c1, 0x7f0400d6, 0x7f0400d7, 0x7f0400d8, 0x7f040443, 0x7f040465, 0x7f040466
  };
  public static final int[] attrs_w1 = new int[] {
    0x7f04027a, 0x7f04027c, 0x7f04027d
  };
  public static final int[] attrs_x1 = new int[] {
    0x7f0400ea, 0x7f0400ed
  };
  public static final int[] attrs_A1 = new int[] {
    0x7f0400eb, 0x7f04034e, 0x7f040444
  };
  public static final int[] attrs_E1 = new int[] {
    0x7f0400f9, 0x7f0400fa, 0x7f0400fb, 0x7f040165, 0x7f0401e5, 0x7f0401e6, 0x7f0401e7, 0x7f0401e8,
    0x7f0401e9, 0x7f0401ea, 0x7f0401eb, 0x7f0401ec, 0x7f0401f5, 0x7f04023b, 0x7f040367, 0x7f040437,
    0x7f040439, 0x7f040495, 0x7f04052b, 0x7f04052d, 0x7f04052e, 0x7f040535, 0x7f040538, 0x7f04053b
  };
  public static final int[] attrs_F1 = new int[] {
    0x7f0402bb, 0x7f0402bc
  };
  public static final int[] attrs_G1 = new int[] {
    0x010101a5, 0x0101031f, 0x01010647, 0x7f040034, 0x7f0402a9
  };
  public static final int[] attrs_H1 = new int[] {
    0x01010107, 0x7f04009b, 0x7f0400a5, 0x7f0400a6
  };
  /**
   * 124 entries, slots 0 to 123; it shares long stretches with attrs_J1, attrs_L1 and attrs_q2,
   * but at different slots in each.
   */
  public static final int[] attrs_I1 = new int[] {
    0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
    0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320, 0x01010321,
    0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5,
    0x010103b6, 0x010103fa, 0x01010440, 0x7f040038, 0x7f04003b, 0x7f04006d, 0x7f04006e, 0x7f04006f,
    0x7f0400bb, 0x7f040153, 0x7f040154, 0x7f0401ab, 0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e,
    0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226,
    0x7f040227, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c, 0x7f04022d, 0x7f04024e, 0x7f0402bd,
    0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5,
    0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd,
    0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5,
    0x7f0402d6, 0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd,
    0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e1, 0x7f0402e2, 0x7f0402e3, 0x7f0402e4, 0x7f0402e5,
    0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f0402e9, 0x7f0402ea, 0x7f0402ec, 0x7f0402ed, 0x7f0402ee,
    0x7f0402ef, 0x7f0402f0, 0x7f0402f1, 0x7f0402f2, 0x7f0402f3, 0x7f0402f4, 0x7f0402f7, 0x7f0402fc,
    0x7f0403a7, 0x7f0403a8, 0x7f0403d8, 0x7f0403e9, 0x7f0403f1, 0x7f040407, 0x7f040408, 0x7f040409,
    0x7f040555, 0x7f040557, 0x7f040559, 0x7f04056f
  };
  /**
   * 115 entries, slots 0 to 114. Its opening differs from attrs_I1 after slot 0, with 0x010100d5
   * at slot 1 where attrs_I1 has 0x010100d0, so the later shared ids land at other slots.
   */
  public static final int[] attrs_J1 = new int[] {
    0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc, 0x010100f4,
    0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120,
    0x0101013f, 0x01010140, 0x010103b3, 0x010103b4, 0x010103b5, 0x010103b6, 0x01010440, 0x0101053b,
    0x0101053c, 0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f0400bb, 0x7f0400e2, 0x7f0400e3, 0x7f0400e4,
    0x7f0400e5, 0x7f0400e6, 0x7f040150, 0x7f040153, 0x7f040154, 0x7f04021b, 0x7f04021c, 0x7f04021d,
    0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225,
    0x7f040226, 0x7f040227, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c, 0x7f04022d, 0x7f04024e,
    0x7f0402b5, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3,
    0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb,
    0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3,
    0x7f0402d4, 0x7f0402d5, 0x7f0402d6, 0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db,
    0x7f0402dc, 0x7f0402dd, 0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e1, 0x7f0402e2, 0x7f0402e3,
    0x7f0402e4, 0x7f0402e5, 0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f0402e9, 0x7f0402ea, 0x7f0402ec,
    0x7f0402ed, 0x7f0402ee, 0x7f0402ef, 0x7f0402f0, 0x7f0402f1, 0x7f0402f2, 0x7f0402f3, 0x7f0402f4,
    0x7f0402f7, 0x7f0402f8, 0x7f0402fc
  };
  public static final int[] attrs_K1 = new int[] {
    0x7f040156, 0x7f0403f0
  };
  /**
   * 123 entries, slots 0 to 122. It matches attrs_I1 through slot 12, then inserts 0x010101b5 and
   * 0x010101b6, which pushes later entries along by two. For example, 0x0101031f is slot 13 in
   * attrs_I1 and 15 here, and 0x7f040038 is slot 27 there and 29 here.
   */
  public static final int[] attrs_L1 = new int[] {
    0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
    0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010101b5, 0x010101b6, 0x0101031f,
    0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327,
    0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f040038, 0x7f04003b, 0x7f04006d,
    0x7f04006e, 0x7f04006f, 0x7f0400bb, 0x7f04014f, 0x7f040153, 0x7f040154, 0x7f040199, 0x7f0401ab,
    0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222,
    0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040229, 0x7f04022a, 0x7f04022b,
    0x7f04022c, 0x7f04022d, 0x7f04024e, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1,
    0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9,
    0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2,
    0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6, 0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da,
    0x7f0402db, 0x7f0402dc, 0x7f0402dd, 0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e1, 0x7f0402e2,
    0x7f0402e3, 0x7f0402e4, 0x7f0402e5, 0x7f0402e7, 0x7f0402e8, 0x7f0402e9, 0x7f0402ea, 0x7f0402ec,
    0x7f0402ed, 0x7f0402ee, 0x7f0402ef, 0x7f0402f0, 0x7f0402f1, 0x7f0402f2, 0x7f0402f3, 0x7f0402f4,
    0x7f0402f7, 0x7f0402fc, 0x7f0403a7, 0x7f0403a8, 0x7f0403d8, 0x7f0403e9, 0x7f0403f1, 0x7f040409,
    0x7f040489, 0x7f040557, 0x7f040559
  };
  public static final int[] attrs_M1 = new int[] {
    0x7f0402a8, 0x7f040493
  };
  public static final int[] attrs_N1 = new int[] {
    0x010100b3, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402eb, 0x7f0402f5, 0x7f0402f6
  };
  public static final int[] attrs_O1 = new int[] {
    0x7f040043, 0x7f040181, 0x7f040182, 0x7f040183, 0x7f040184, 0x7f040185, 0x7f040186, 0x7f040188,
    0x7f040189, 0x7f04018a, 0x7f040370
  };
  public static final int[] attrs_P1 = new int[] {
    0x7f040041, 0x7f040042, 0x7f04006c, 0x7f040101, 0x7f0401b0, 0x7f04023f, 0x7f04046d, 0x7f04050f
  };
  public static final int[] attrs_Q1 = new int[] {
    0x7f0401c2
  };
  public static final int[] attrs_R1 = new int[] {
    0x7f0400f8, 0x7f0401c2, 0x7f0401ed, 0x7f0401ee, 0x7f040258, 0x7f040459, 0x7f04045d
  };
  /**
   * Two entries; attrs_W1 holds only the first of them, 0x7f040070, so slot 0 reads the same id in
   * both arrays while slot 1 exists only here.
   */
  public static final int[] attrs_S1 = new int[] {
    0x7f040070, 0x7f040071
  };
  public static final int[] attrs_V1 = new int[] {
    0x0101000e, 0x7f040059, 0x7f04005a, 0x7f040082, 0x7f0401c2, 0x7f0401d5, 0x7f0401fd, 0x7f0401fe,
    0x7f040258, 0x7f040264, 0x7f040366, 0x7f040400, 0x7f040420, 0x7f040446, 0x7f04044e, 0x7f040459,
    0x7f040562
  };
  public static final int[] attrs_W1 = new int[] {
    0x7f040070
  };
  public static final int[] attrs_Y1 = new int[] {
    0x7f04029d, 0x7f040302
  };
  /**
   * Eight ids in unbroken sequence from 0x7f040230 to 0x7f040237. Slot n here holds 0x7f040230
   * plus n, for instance slot 5 holds 0x7f040235.
   */
  public static final int[] attrs_Z1 = new int[] {
    0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f040235, 0x7f040236, 0x7f040237
  };
  public static final int[] attrs_a2 = new int[] {
    0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04022e, 0x7f040238, 0x7f040239,
    0x7f04023a, 0x7f04055f
  };
  public static final int[] attrs_b2 = new int[] {
    0x01010109, 0x01010200, 0x7f04023d
  };
  /**
   * Three entries. attrs_g2 is this array without its middle id, so 0x010100d1 is slot 2 here and
   * slot 1 there.
   */
  public static final int[] attrs_f2 = new int[] {
    0x01010003, 0x010100d0, 0x010100d1
  };
  public static final int[] attrs_g2 = new int[] {
    0x01010003, 0x010100d1
  };
  public static final int[] attrs_h2 = new int[] {
    0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
    0x01010510, 0x01010511, 0x01010512, 0x01010513
  };
  public static final int[] attrs_i2 = new int[] {
    0x010101a5, 0x01010514
  };
  public static final int[] attrs_j2 = new int[] {
    0x7f040036, 0x7f04007c, 0x7f040095, 0x7f040166, 0x7f04017c, 0x7f040273, 0x7f040274, 0x7f040275,
    0x7f040276, 0x7f0403c4, 0x7f040422, 0x7f040428, 0x7f040434, 0x7f040571
  };
  public static final int[] attrs_k2 = new int[] {
    0x7f04032e, 0x7f04032f, 0x7f040330, 0x7f0403c7, 0x7f0403c9, 0x7f0403ca, 0x7f0403cc, 0x7f0403ce
  };
  public static final int[] attrs_l2 = new int[] {
    0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326,
    0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f040180, 0x7f04023e, 0x7f0403a7, 0x7f0403a9,
    0x7f040555, 0x7f040557, 0x7f040559
  };
  /**
   * 21 entries, and its first 16 match attrs_o2 exactly. The tails are offset by one: this one
   * ends with 0x7f040573 to 0x7f040577, attrs_o2 with 0x7f040572 to 0x7f040576. As a result,
   * 0x7f040573 is slot 16 here and 17 there.
   */
  public static final int[] attrs_m2 = new int[] {
    0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
    0x010103fa, 0x01010440, 0x7f040180, 0x7f04023e, 0x7f0403a7, 0x7f0403a9, 0x7f040557, 0x7f040559,
    0x7f040573, 0x7f040574, 0x7f040575, 0x7f040576, 0x7f040577
  };
  public static final int[] attrs_n2 = new int[] {
    0x7f040180, 0x7f0401ab, 0x7f04023e, 0x7f0402a6, 0x7f0403a9, 0x7f0403d8, 0x7f0403da, 0x7f0403db,
    0x7f0403dc, 0x7f0403dd, 0x7f040467, 0x7f040557
  };
  public static final int[] attrs_o2 = new int[] {
    0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
    0x010103fa, 0x01010440, 0x7f040180, 0x7f04023e, 0x7f0403a7, 0x7f0403a9, 0x7f040557, 0x7f040559,
    0x7f040572, 0x7f040573, 0x7f040574, 0x7f040575, 0x7f040576
  };
  public static final int[] attrs_p2 = new int[] {
    0x7f04023e, 0x7f0403a9, 0x7f0403aa, 0x7f0403ab, 0x7f0403bc, 0x7f0403be, 0x7f0403bf, 0x7f04055b,
    0x7f04055c, 0x7f04055d, 0x7f04056c, 0x7f04056d, 0x7f04056e
  };
  /**
   * 76 entries, slots 0 to 75, one of the six arrays long enough for index values above 46.
   */
  public static final int[] attrs_q2 = new int[] {
    0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5,
    0x010103b6, 0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f0400bb, 0x7f040153, 0x7f040154, 0x7f04024e,
    0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4,
    0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc,
    0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d4,
    0x7f0402d5, 0x7f0402d6, 0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402dc,
    0x7f0402dd, 0x7f0402de, 0x7f0402e0, 0x7f0402e1, 0x7f0402e2, 0x7f0402e3, 0x7f0402e4, 0x7f0402e5,
    0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f0402e9, 0x7f0402ea, 0x7f0402ec, 0x7f0402ed, 0x7f0402ee,
    0x7f0402ef, 0x7f0402f0, 0x7f0402f1, 0x7f0402f2, 0x7f0402f3, 0x7f0402f4, 0x7f0402f7, 0x7f0402fc,
    0x7f040365, 0x7f04036a, 0x7f040373, 0x7f040377
  };
  public static final int[] attrs_r2 = new int[] {
    0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f04019f, 0x7f0401a4, 0x7f04036c,
    0x7f040457
  };
  public static final int[] attrs_s2 = new int[] {
    0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
  };
  public static final int[] attrs_t2 = new int[] {
    0x7f040277, 0x7f04027b, 0x7f040551
  };
  public static final int[] attrs_u2 = new int[] {
    0x010102ac, 0x010102ad
  };
  public static final int[] attrs_v2 = new int[] {
    0x7f040052, 0x7f040053, 0x7f040054, 0x7f040055, 0x7f040059
  };
  public static final int[] attrs_w2 = new int[] {
    0x7f040332, 0x7f040333, 0x7f040334, 0x7f040335, 0x7f040336, 0x7f040337
  };
  public static final int[] attrs_x2 = new int[] {
    0x01010220, 0x0101048c, 0x7f0401b8, 0x7f040460, 0x7f040461, 0x7f040462, 0x7f040463
  };
  /**
   * 22 entries, slots 0 to 21, beginning with six ids that start 0x0101 before the 0x7f04 ones.
   */
  public static final int[] attrs_F2 = new int[] {
    0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5, 0x7f040059, 0x7f04005a,
    0x7f04016f, 0x7f0401c2, 0x7f040265, 0x7f040267, 0x7f040268, 0x7f040269, 0x7f04026b, 0x7f04026c,
    0x7f040420, 0x7f040446, 0x7f04044e, 0x7f040496, 0x7f040497, 0x7f04053a
  };
  public static final int[] attrs_a3 = new int[] {
    0x0101000e, 0x7f0400c0, 0x7f040443, 0x7f040466
  };
  public static final int[] attrs_f3 = new int[] {
    0x0101020d, 0x7f040059, 0x7f04018d, 0x7f04018e, 0x7f04018f, 0x7f040190, 0x7f0403b7, 0x7f04040e,
    0x7f040583, 0x7f040584, 0x7f040585
  };
  public static final int[] attrs_p3 = new int[] {
    0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f04028a, 0x7f040296, 0x7f040297, 0x7f04029e,
    0x7f04029f, 0x7f0402a4
  };
  public static final int[] attrs_A3 = new int[] {
    0x010101e5, 0x7f0400aa, 0x7f0400c2, 0x7f0400c4, 0x7f0400c5, 0x7f0400c6, 0x7f0400c7, 0x7f040420,
    0x7f040446, 0x7f04044e, 0x7f04048d, 0x7f040496, 0x7f040497
  };
  public static final int[] attrs_L3 = new int[] {
    0x01010107, 0x7f04009b, 0x7f04009d, 0x7f04009f, 0x7f0400a0, 0x7f0400a5, 0x7f0400ba, 0x7f0400c9,
    0x7f0401d7, 0x7f0401de, 0x7f040564
  };
  public static final int[] attrs_W3 = new int[] {
    0x7f04048e, 0x7f04048f
  };
  public static final int[] attrs_X3 = new int[] {
    0x7f0401a0, 0x7f0401a2, 0x7f0401a3, 0x7f0401a5, 0x7f0402b2
  };
  /**
   * Both ids also appear in attrs_L3, at slots 5 and 10 there against 0 and 1 here. attrs_H1 holds
   * 0x7f0400a5 at slot 2, and attrs_l6 holds 0x7f040564 at slot 0.
   */
  public static final int[] attrs_Y3 = new int[] {
    0x7f0400a5, 0x7f040564
  };
  public static final int[] attrs_b4 = new int[] {
    0x7f040446, 0x7f04044e
  };
  public static final int[] attrs_e4 = new int[] {
    0x7f040513, 0x7f040514, 0x7f040515, 0x7f040516, 0x7f04054c, 0x7f04054d, 0x7f04054e
  };
  /**
   * Same length as attrs_j4, with the same ids at slots 1 and 2. Only slot 0 differs, 0x010104b6
   * here and 0x01010034 there, so indices 1 and 2 read the same ids from either array.
   */
  public static final int[] attrs_f4 = new int[] {
    0x010104b6, 0x0101057f, 0x7f040301
  };
  public static final int[] attrs_j4 = new int[] {
    0x01010034, 0x0101057f, 0x7f040301
  };
  public static final int[] attrs_n4 = new int[] {
    0x7f040059, 0x7f0400ec, 0x7f0402a7
  };
  public static final int[] attrs_o4 = new int[] {
    0x7f040314, 0x7f040316, 0x7f0403b1, 0x7f04049f, 0x7f04052c
  };
  public static final int[] attrs_u4 = new int[] {
    0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0
  };
  /**
   * 23 entries, slots 0 to 22; 0x7f04026b and 0x7f04026c sit at 18 and 19 here but at 14 and 15 in
   * attrs_F2.
   */
  public static final int[] attrs_v4 = new int[] {
    0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1,
    0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f040010, 0x7f040024, 0x7f040026,
    0x7f040035, 0x7f040157, 0x7f04026b, 0x7f04026c, 0x7f0403ba, 0x7f040455, 0x7f040542
  };
  public static final int[] attrs_w4 = new int[] {
    0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f0403fe,
    0x7f040498
  };
  public static final int[] attrs_x4 = new int[] {
    0x7f040378, 0x7f040379, 0x7f04037a, 0x7f04037b, 0x7f04037c, 0x7f04037d
  };
  public static final int[] attrs_y4 = new int[] {
    0x7f040038, 0x7f04003b, 0x7f0401ab, 0x7f0403a6, 0x7f0403a8, 0x7f0403d8, 0x7f040407, 0x7f040408,
    0x7f040409, 0x7f040557
  };
  public static final int[] attrs_z4 = new int[] {
    0x7f0403bd, 0x7f0403c0
  };
  public static final int[] attrs_A4 = new int[] {
    0x7f04003e, 0x7f04017d, 0x7f0402b5, 0x7f04037f, 0x7f0403a7, 0x7f04045a
  };
  public static final int[] attrs_B4 = new int[] {
    0x7f040191, 0x7f0402b6
  };
  public static final int[] attrs_C4 = new int[] {
    0x7f0404ca, 0x7f0404cb, 0x7f0404cc
  };
  public static final int[] attrs_D4 = new int[] {
    0x01010155, 0x01010159, 0x010101a5, 0x7f04032d, 0x7f040446
  };
  public static final int[] attrs_E4 = new int[] {
    0x7f040027, 0x7f040059, 0x7f0401c2, 0x7f040288, 0x7f040289, 0x7f04028e, 0x7f04028f, 0x7f040293,
    0x7f040294, 0x7f040295, 0x7f0402a1, 0x7f0402a2, 0x7f0402a3, 0x7f0402a4, 0x7f0402ad, 0x7f04036d
  };
  public static final int[] attrs_F4 = new int[] {
    0x7f040251, 0x7f040291, 0x7f04036f, 0x7f0403c7, 0x7f0403cc, 0x7f0403ce, 0x7f040446, 0x7f04044e
  };
  /**
   * 36 entries, slots 0 to 35; several ids shared with attrs_E4, such as 0x7f040289, sit at
   * different slots in the two arrays.
   */
  public static final int[] attrs_G4 = new int[] {
    0x010100b3, 0x010100d4, 0x010100dd, 0x0101011f, 0x7f040085, 0x7f0401a2, 0x7f0401a3, 0x7f0401b6,
    0x7f0401c2, 0x7f040251, 0x7f040289, 0x7f04028b, 0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f040290,
    0x7f040295, 0x7f040296, 0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c,
    0x7f0402a0, 0x7f0402a2, 0x7f0402a4, 0x7f0402a5, 0x7f04036d, 0x7f040446, 0x7f04044e, 0x7f040499,
    0x7f04049a, 0x7f04049b, 0x7f04049c, 0x7f040543
  };
  public static final int[] attrs_H4 = new int[] {
    0x7f0400e9, 0x7f0404c8
  };
  public static final int[] attrs_I4 = new int[] {
    0x7f040045, 0x7f0401a7, 0x7f0401a9, 0x7f0401aa, 0x7f040300, 0x7f040361, 0x7f040369, 0x7f0403ac,
    0x7f0403b5, 0x7f0403c2, 0x7f040421, 0x7f040475, 0x7f040476, 0x7f040477, 0x7f040478, 0x7f040479,
    0x7f040544, 0x7f040545, 0x7f040546
  };
  public static final int[] attrs_J4 = new int[] {
    0x01010176, 0x010102c9, 0x7f0403c3
  };
  public static final int[] attrs_K4 = new int[] {
    0x7f04048a
  };
  public static final int[] attrs_L4 = new int[] {
    0x010100dc, 0x0101031f, 0x7f0402df, 0x7f0403a7, 0x7f04056f
  };
  public static final int[] attrs_M4 = new int[] {
    0x7f04034e
  };
  public static final int[] attrs_O4 = new int[] {
    0x7f040375, 0x7f040566
  };
  public static final int[] attrs_P4 = new int[] {
    0x7f0403c6, 0x7f0403cd
  };
  public static final int[] attrs_Q4 = new int[] {
    0x010100c4, 0x010100eb, 0x010100f1, 0x7f040202, 0x7f040203, 0x7f040204, 0x7f040205, 0x7f040206,
    0x7f0402b7, 0x7f04041f, 0x7f04046c, 0x7f04047c
  };
  public static final int[] attrs_S4 = new int[] {
    0x7f040281
  };
  public static final int[] attrs_T4 = new int[] {
    0x7f040077
  };
  public static final int[] attrs_V4 = new int[] {
    0x01010034, 0x0101014f, 0x01010150, 0x7f040059, 0x7f040192, 0x7f040195, 0x7f0401c2, 0x7f04023c,
    0x7f040259, 0x7f0403b1, 0x7f040496, 0x7f040497, 0x7f04052a
  };
  /**
   * 29 entries, slots 0 to 28, the same length as attrs_a, yet the two hold different ids, so
   * equal lengths do not make their indices interchangeable.
   */
  public static final int[] attrs_W4 = new int[] {
    0x01010034, 0x010100da, 0x0101011f, 0x0101014f, 0x01010150, 0x01010220, 0x01010264, 0x7f040039,
    0x7f04003a, 0x7f040047, 0x7f04004e, 0x7f040059, 0x7f0400ee, 0x7f04014d, 0x7f040194, 0x7f040241,
    0x7f040251, 0x7f040259, 0x7f04026d, 0x7f0402b4, 0x7f04040a, 0x7f04040b, 0x7f04043a, 0x7f04043b,
    0x7f04043c, 0x7f04049d, 0x7f0404a6, 0x7f040563, 0x7f040570
  };
  public static final int[] attrs_X4 = new int[] {
    0x7f04016a, 0x7f04016b, 0x7f04016c, 0x7f04016d, 0x7f04016e, 0x7f040171, 0x7f040172, 0x7f040173,
    0x7f040174, 0x7f040175
  };
  public static final int[] attrs_i5 = new int[] {
    0x7f04015e, 0x7f04015f, 0x7f040160, 0x7f040161, 0x7f040162, 0x7f040163, 0x7f040164, 0x7f040446,
    0x7f04044e, 0x7f040496, 0x7f040497
  };
  public static final int[] attrs_j5 = new int[] {
    0x0101011f, 0x01010120, 0x01010440, 0x7f040059, 0x7f040072, 0x7f040169, 0x7f040446, 0x7f04044e
  };
  /**
   * 30 entries, slots 0 to 29; index values up to 29 are in bounds here.
   */
  public static final int[] attrs_p5 = new int[] {
    0x0101000e, 0x01010024, 0x01010146, 0x010102de, 0x010102df, 0x7f04024f, 0x7f040250, 0x7f0402aa,
    0x7f0402ab, 0x7f040376, 0x7f040510, 0x7f040511, 0x7f040512, 0x7f040517, 0x7f040518, 0x7f040519,
    0x7f04051d, 0x7f04051e, 0x7f04051f, 0x7f040520, 0x7f040521, 0x7f040525, 0x7f040526, 0x7f040527,
    0x7f040548, 0x7f040549, 0x7f04054a, 0x7f04054f, 0x7f040550, 0x7f040551
  };
  public static final int[] attrs_T5 = new int[] {
    0x7f040469, 0x7f04046a, 0x7f04046b
  };
  public static final int[] attrs_U5 = new int[] {
    0x0101011f, 0x7f040025, 0x7f04003c, 0x7f040056, 0x7f040059, 0x7f04005a, 0x7f0401c2, 0x7f040362,
    0x7f040446, 0x7f04044e
  };
  public static final int[] attrs_f6 = new int[] {
    0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0403f9
  };
  public static final int[] attrs_g6 = new int[] {
    0x010100d0, 0x7f040155
  };
  /**
   * Identical in content to attrs_h but a separate object; see the note there on == and element
   * writes.
   */
  public static final int[] attrs_h6 = new int[] {
    0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
  };
  public static final int[] attrs_i6 = new int[] {
    0x01010199
  };
  public static final int[] attrs_j6 = new int[] {
    0x7f040196
  };
  public static final int[] attrs_k6 = new int[] {
    0x01010124, 0x01010125, 0x01010142, 0x7f04045b, 0x7f040474, 0x7f0404a7, 0x7f0404a8, 0x7f0404aa,
    0x7f04051a, 0x7f04051b, 0x7f04051c, 0x7f040547, 0x7f040553, 0x7f040554
  };
  public static final int[] attrs_l6 = new int[] {
    0x7f040564
  };
  public static final int[] attrs_m6 = new int[] {
    0x01010002, 0x010100f2, 0x0101014f
  };
  /**
   * 27 entries, slots 0 to 26, nearly all in one dense run of ids from 0x7f0404ab onward.
   */
  public static final int[] attrs_n6 = new int[] {
    0x7f0404ab, 0x7f0404ac, 0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
    0x7f0404b3, 0x7f0404b4, 0x7f0404b5, 0x7f0404b6, 0x7f0404b7, 0x7f0404b8, 0x7f0404b9, 0x7f0404ba,
    0x7f0404bb, 0x7f0404bc, 0x7f0404bd, 0x7f0404be, 0x7f0404bf, 0x7f0404c0, 0x7f0404c2, 0x7f0404c3,
    0x7f0404c5, 0x7f0404c6, 0x7f0404c7
  };
  public static final int[] attrs_P6 = new int[] {
    0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
    0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f04022f, 0x7f040239, 0x7f0404cd, 0x7f040504
  };
  public static final int[] attrs_d7 = new int[] {
    0x7f0404ff
  };
  /**
   * 74 entries, slots 0 to 73, so the largest index value in the class, 73, addresses its final
   * entry and any value from 74 up would throw.
   */
  public static final int[] attrs_f7 = new int[] {
    0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150, 0x01010157, 0x0101015a, 0x7f04008a,
    0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091, 0x7f040092,
    0x7f040093, 0x7f040094, 0x7f040176, 0x7f040177, 0x7f040178, 0x7f040179, 0x7f04017a, 0x7f04017b,
    0x7f04017e, 0x7f04017f, 0x7f0401ca, 0x7f0401cc, 0x7f0401cd, 0x7f0401ce, 0x7f0401cf, 0x7f0401d0,
    0x7f0401d1, 0x7f0401d2, 0x7f0401d8, 0x7f0401d9, 0x7f0401da, 0x7f0401db, 0x7f0401dc, 0x7f0401dd,
    0x7f0401df, 0x7f0401e0, 0x7f0401e4, 0x7f040253, 0x7f040254, 0x7f040255, 0x7f040256, 0x7f04025c,
    0x7f04025d, 0x7f04025e, 0x7f04025f, 0x7f0403d3, 0x7f0403d4, 0x7f0403d5, 0x7f0403d6, 0x7f0403d7,
    0x7f0403ed, 0x7f0403ee, 0x7f0403ef, 0x7f0403fb, 0x7f0403fc, 0x7f0403fd, 0x7f040446, 0x7f04044e,
    0x7f040480, 0x7f040482, 0x7f040483, 0x7f040485, 0x7f040486, 0x7f040487, 0x7f040488, 0x7f0404a3,
    0x7f0404a4, 0x7f0404a5
  };
  public static final int[] attrs_A8 = new int[] {
    0x01010034, 0x7f0401d3, 0x7f0401d4
  };
  /**
   * 30 entries. 0x7f040158 is slot 5 here but slot 3 in attrs_a, because this array starts with
   * five ids that attrs_a lacks before that point.
   */
  public static final int[] attrs_E8 = new int[] {
    0x010100af, 0x01010140, 0x7f04009c, 0x7f0400f6, 0x7f0400f7, 0x7f040158, 0x7f040159, 0x7f04015a,
    0x7f04015b, 0x7f04015c, 0x7f04015d, 0x7f040313, 0x7f040315, 0x7f040363, 0x7f04036d, 0x7f0403af,
    0x7f0403b0, 0x7f0403f9, 0x7f04049e, 0x7f0404a0, 0x7f0404a1, 0x7f04052b, 0x7f04052f, 0x7f040530,
    0x7f040531, 0x7f040532, 0x7f040533, 0x7f040534, 0x7f040536, 0x7f040537
  };
  public static final int[] attrs_F8 = new int[] {
    0x01010034, 0x01010098, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f040059,
    0x7f040458
  };
  /**
   * Twelve entries ending with 0x7f040555, which sits at slot 11 here but at slot 16 in attrs_l2,
   * whose earlier entries include ids absent here.
   */
  public static final int[] attrs_P8 = new int[] {
    0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327,
    0x01010328, 0x010103fa, 0x01010440, 0x7f040555
  };
  public static final int[] attrs_Q8 = new int[] {
    0x010100d0, 0x7f04004d, 0x7f040151, 0x7f040152, 0x7f0401bb, 0x7f0402b6, 0x7f0403a4, 0x7f0403d8,
    0x7f04047d, 0x7f040556, 0x7f040558
  };
  public static final int[] attrs_R8 = new int[] {
    0x7f040155, 0x7f040417, 0x7f040418, 0x7f040419, 0x7f04041a
  };
  public static final int[] attrs_S8 = new int[] {
    0x01010000, 0x010100da, 0x7f0403c8, 0x7f0403cb, 0x7f04050e
  };
  public static final int[] attrs_T8 = new int[] {
    0x010100d4, 0x7f040059, 0x7f04005a
  };
  public static final int[] attrs_U8 = new int[] {
    0x010100c4
  };
  /**
   * Three entries, slots 0 to 2. 0x010100d0 at slot 0 also opens attrs_i and attrs_g6, while
   * attrs_f2 holds it at slot 1.
   */
  public static final int[] attrs_V8 = new int[] {
    0x010100d0, 0x010100f2, 0x010100f3
  };
}
