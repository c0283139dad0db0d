/*
 * Two referral tabs, each identified by a lowercase snake_case tabKey.
 */
package enums

enum class ReferralTab(val tabKey: String) {
    REFERRAL_INFO("referral_info"),
    MY_REWARDS("my_rewards");
}
