/*
 * The server stand-in's endpoints for the "me" pages: profile, favourites, orders, mall, feedback, help (J43-J53).
 */
package stubserver;

final class Me {
    private Me() {
    }

    static void register(final StubServer server) {
    }
}
