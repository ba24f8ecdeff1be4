/*
 * The server stand-in's endpoints for the course player, its comments, favourites and face gate (J39-J42, J47, J31, J10).
 */
package stubserver;

final class Player {
    private Player() {
    }

    static void register(final StubServer server) {
    }
}
