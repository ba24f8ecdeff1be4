/*
 * The server stand-in's endpoints for announcements and mien posts (J12-J14).
 */
package stubserver;

final class Notices {
    private Notices() {
    }

    static void register(final StubServer server) {
    }
}
