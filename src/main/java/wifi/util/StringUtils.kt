@file:JvmName("StringUtils")

package wifi.util

/**
 * The empty string, for Kotlin as `String.empty()` and for Java as
 * `StringUtils.empty(StringCompanionObject.INSTANCE)` or `StringUtils.getEmptyString(...)`.
 */
fun String.Companion.empty(): String = ""

val String.Companion.emptyString: String
    get() = ""
