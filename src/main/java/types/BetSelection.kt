/*
 * Eleven bet selections in declared order: NONE first, then NUMBER_SET, BIG, SMALL, A1 to A6 and
 * ABC.
 */
package types

enum class BetSelection {
    NONE, NUMBER_SET, BIG, SMALL, A1, A2, A3, A4, A5, A6, ABC
}
