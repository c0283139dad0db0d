/*
 * Declares typed get and put access to named values, alongside a replaceable extras map.
 */
package app.attribution

interface ExtrasHolder {
    fun <E> getValue(name: String): E
    fun <E> putValue(name: String, value: E)

    var extras: Map<String, Any>
}
