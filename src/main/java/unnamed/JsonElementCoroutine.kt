/*
 * Reads one JSON element by peeking at the lexer's next token code and sending it to the object,
 * value or array reader. Codes 0 and 1 both read a value and differ only in the flag passed.
 */
package unnamed

class JsonElementCoroutine(
    private val decoder: JsonElementDecoder
) {

    suspend operator fun invoke(holder: JsonValueHolder): JsonElementResult? {
        val lexer = decoder.lexer as JsonReaderBase
        return when (lexer.peekToken()) {

            6 -> {
                JsonElementDecoder.readObject(
                    decoder,
                    holder
                )
            }

            0 -> decoder.readValue(false)

            1 -> decoder.readValue(true)

            8 -> decoder.readArray()

            else -> {
                JsonReaderBase.fail(
                    lexer,
                    "Can't begin reading element, unexpected token",
                    0,
                    null,
                    6
                )
                // Gives the else branch type Nothing so the when expression type-checks; it runs
                // only if fail returns.
                throw kotlin.KotlinNothingValueException()
            }
        }
    }
}
