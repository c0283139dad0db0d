/*
 * Six spinner kinds as plain constants that carry no values.
 */
package app.spinner

enum class SpinnerType {
    BANK, BET_ONE_DATE, BET_ONE_PROVIDER, COUNTRY_CODE, GENDER, PRINTER
}
