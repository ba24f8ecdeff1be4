/*
 * The server stand-in's endpoints for the course catalogue, interviews and offline courses (J32-J38, J11, J43).
 */
package stubserver;

final class Catalogue {
    private Catalogue() {
    }

    static void register(final StubServer server) {
    }
}
