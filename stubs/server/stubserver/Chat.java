/*
 * The server stand-in's endpoints for chat and the colleague directory (J64, J28).
 */
package stubserver;

final class Chat {
    private Chat() {
    }

    static void register(final StubServer server) {
    }
}
