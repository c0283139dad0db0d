/*
 * The six menu tabs in declaration order; the enum holds no data.
 */
package app.menu.tab

enum class MenuTab {
    HOME, JOIN_NOW, LOGIN, WALLET, SETTING, LIVECHAT
}
