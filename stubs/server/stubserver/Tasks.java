/*
 * The server stand-in's endpoints for company tasks and the message centre (J15-J19, J30).
 */
package stubserver;

final class Tasks {
    private Tasks() {
    }

    static void register(final StubServer server) {
    }
}
