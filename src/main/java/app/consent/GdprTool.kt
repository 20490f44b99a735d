package app.consent

/**
 * The consent tool that asks for GDPR consent. [code] is the value kept under the "gdpr_tool" preference.
 */
enum class GdprTool(val code: Int) {
    MAX(1),
    GOOGLE(2),
}
