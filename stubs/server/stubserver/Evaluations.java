/*
 * The server stand-in's endpoints for talent evaluations (J21-J23).
 */
package stubserver;

final class Evaluations {
    private Evaluations() {
    }

    static void register(final StubServer server) {
    }
}
