/*
 * Outcomes of one email check, which AiCheckViewModel posts together with the answer text.
 */
package app.viewmodel

enum class CheckStatus {
    NO_NETWORK,
    ERROR,
    SUCCESS
}
