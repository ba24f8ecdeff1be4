/*
 * The server stand-in's endpoints for training tasks, exams and the enterprise diagnosis (J24-J27, J29).
 */
package stubserver;

final class Training {
    private Training() {
    }

    static void register(final StubServer server) {
    }
}
